/*
 * Base for native ads that shows a faded copy of the ad's own style layout in container while
 * loading. A failed load clears both that placeholder and the ad view before the base handler
 * runs.
 */
package com.google.ads.pro.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class NativeAds<T>(
    activity: Activity,
    var container: FrameLayout?,
    private val styleLayoutId: Int,
    adsId: String
) : AdsManager<T>(activity, adsId) {
    var shimmer: View? = null
    var timeStartLoadAds = 0L

    open fun enableShimmer() {
        val view = container ?: return
        // Acts only with a container and a load in progress; the placeholder is inflated once and
        // moved here from any other parent.
        if (!isLoading) return
        val placeholder = shimmer ?: LayoutInflater.from(activity).inflate(styleLayoutId, view, false).also {
            it.alpha = 0.3f
            shimmer = it
        }
        if (placeholder.parent !== view) {
            (placeholder.parent as? ViewGroup)?.removeView(placeholder)
            view.addView(placeholder)
        }
    }

    open fun destroyAds() {
        (shimmer?.parent as? ViewGroup)?.removeView(shimmer)
    }

    override fun onLoadFailed(message: String?) {
        (shimmer?.parent as? ViewGroup)?.removeView(shimmer)
        (ads as? View)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Nulling ads after detaching its view means a failed load leaves nothing on screen and no
        // stale ad.
        ads = null
        super.onLoadFailed(message)
    }
}
