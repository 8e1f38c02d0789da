/*
 * Base for banner ads that puts a loading placeholder into a container while the ad loads, and
 * removes it when loading fails or the ad is destroyed.
 */
package com.google.ads.pro.base

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

abstract class BannerAds<T>(activity: Activity, var container: FrameLayout?, adsId: String) :
    AdsManager<T>(activity, adsId) {
    var shimmer: View? = null

    fun enableShimmer(view: FrameLayout?, loadingViewId: Int, shimmerBackgroundColor: Int, shimmerColor: Int) {
        // Does nothing unless a load is in progress and a view is given; the given view also
        // becomes container.
        if (!isLoading || view == null) return
        container = view
        // Inflated once, then the same view is reused; text color applies only if the layout root
        // is a TextView.
        val placeholder = shimmer ?: LayoutInflater.from(activity).inflate(loadingViewId, view, false).also {
            it.setBackgroundColor(shimmerBackgroundColor)
            (it as? TextView)?.setTextColor(shimmerColor)
            shimmer = it
        }
        // A view has one parent, so it is detached from any other container before being added.
        if (placeholder.parent !== view) {
            (placeholder.parent as? ViewGroup)?.removeView(placeholder)
            view.addView(placeholder)
        }
    }

    open fun pauseAds() {}

    open fun resumeAds() {}

    open fun destroyAds() {
        (shimmer?.parent as? ViewGroup)?.removeView(shimmer)
    }

    override fun onLoadFailed(message: String?) {
        (shimmer?.parent as? ViewGroup)?.removeView(shimmer)
        super.onLoadFailed(message)
    }
}
