/*
 * Non-cancelable dialog fragment that shows only a progress spinner. Its dismiss acts only while
 * the fragment is added and allows state loss, so it can run after the host saved its state.
 */
package com.brinedor.proxpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

class LoadingDialogFragment : DialogFragment() {
    init {
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(requireContext())

    override fun dismiss() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
