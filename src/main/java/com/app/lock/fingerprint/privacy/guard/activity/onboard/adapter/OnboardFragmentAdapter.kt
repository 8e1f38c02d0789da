/*
 * Supplies a ViewPager2 with three onboarding pages, each an OnboardFragment built from its page
 * index 0 to 2. FragmentStateAdapter creates these pages on demand and keeps their saved state.
 */
package com.app.lock.fingerprint.privacy.guard.activity.onboard.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.lock.fingerprint.privacy.guard.activity.onboard.OnboardFragment

class OnboardFragmentAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return OnboardFragment.newInstance(position)
    }

}
