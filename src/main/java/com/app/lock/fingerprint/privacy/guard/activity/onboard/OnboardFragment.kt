/*
 * Shows one onboarding page, choosing its layout from an index passed in the arguments bundle.
 * newInstance stores that index, and onCreate reads it back before onCreateView picks the layout.
 */
package com.app.lock.fingerprint.privacy.guard.activity.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.lock.fingerprint.privacy.guard.R

class OnboardFragment : Fragment() {
    /**
     * Defaults to 0, so a fragment created without arguments shows the first page.
     */
    private var index: Int = 0

    companion object {
        const val INDEX = "INDEX"
        fun newInstance(index: Int): OnboardFragment {
            val args = Bundle().apply {
                putInt(INDEX, index)
            }
            return OnboardFragment().apply { arguments = args }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            index = it.getInt(INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            when (index) {
                0 -> inflater.inflate(R.layout.fragment_onboard_0, container, false)
                1 -> inflater.inflate(R.layout.fragment_onboard_1, container, false)
                else -> inflater.inflate(R.layout.fragment_onboard_2, container, false)
            }
        } catch (e: Exception) {
            // If inflation throws, null is returned and the page is left without a view instead of
            // crashing.
            null
        }
    }
}
