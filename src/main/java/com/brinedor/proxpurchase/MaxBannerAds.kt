/*
 * Shows an AppLovin MAX banner inside a FrameLayout supplied by the caller, as a BannerAds
 * subclass. loadAds creates the MaxAdView, stores it in ads at once, sizes it and starts the
 * request, so showAds can attach the view before the load finishes. The view stays invisible while
 * loading, and onAdLoaded makes it visible and removes the shimmer placeholder. showAds moves the
 * one banner view between containers, pauseAds and resumeAds stop and restart MAX auto refresh,
 * and destroyAds releases the view. Load and display errors go to Firebase Analytics as
 * DEV_ads_error events.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

internal class MaxBannerAds(
    activity: Activity,
    container: FrameLayout?,
    adsId: String,
    private val tag: String
) :
    BannerAds<MaxAdView>(activity, container, adsId) {
    /**
     * True from the start of showAds until its posted block runs. A second showAds call in that
     * window returns at once, so only one move of the view is ever queued.
     */
    private var showing = false
    override fun loadAds() {
        super.loadAds()
        val maxBannerAds = MaxAdView(adsId, activity)
        // The view is stored before it loads because showAds places it in the layout while the
        // request is still running.
        this.ads = maxBannerAds
        val isTablet = AppLovinSdkUtils.isTablet(activity)
        // The height is 90 dp on tablets and 50 dp elsewhere, converted to pixels for the device;
        // the width fills the container.
        val heightDp = if (isTablet) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(activity, heightDp)
        maxBannerAds.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            heightPx
        )
        maxBannerAds.setRevenueListener { ad ->
            trackPaidEvent(ad)
        }
        maxBannerAds.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                Log.d("AdsManager1", "${buildInfo(maxAd, "ad")}$tag onAdLoaded${Gson().toJson(maxAd.revenue)}")
                onLoadSuccess()
                // Makes the banner visible in case showAds attached it as INVISIBLE while it was
                // loading.
                ads?.visibility = View.VISIBLE
                container?.removeView(shimmer)
            }

            override fun onAdExpanded(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdExpanded", "AdsManager1")
            }

            override fun onAdCollapsed(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdCollapsed", "AdsManager1")
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                Log.d("AdsManager1", "${buildInfo(maxAd, "ad")}$tag onAdDisplayed${Gson().toJson(maxAd)}")
                onShowSuccess()
            }

            override fun onAdHidden(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdHidden", "AdsManager1")
            }

            override fun onAdClicked(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdClicked", "AdsManager1")
                // Records the click on the shared AppOpenAdsManager.isAdOtherClicked flag.
                AppOpenAdsManager.isAdOtherClicked = true
            }

            override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdLoadFailed")
                bundle.putInt("error_code", maxError.code)
                // A message of 100 characters or more is cut to its first 100 before it is logged.
                if (maxError.message.length < 100) {
                    bundle.putString("error_message", maxError.message)
                } else {
                    bundle.putString("error_message", maxError.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tag onAdLoadFailed: ${maxError.message}")
                // Load failures are passed on once, with no retry or backoff in this class.
                onLoadFailed(maxError.message)
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdDisplayFailed")
                bundle.putInt("error_code", maxError.getCode())
                if (maxError.message.length < 100) {
                    bundle.putString("error_message", maxError.message)
                } else {
                    bundle.putString("error_message", maxError.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tag onAdDisplayFailed: ${maxError.message}")
                onShowFailed(maxError.message)
            }
        })
        AdsLogger.log(StringBuilder(), tag, " loadAds", "AdsManager1")
        maxBannerAds.loadAd()
        turnOffAutoReload()
    }

    override fun pauseAds() {
        super.pauseAds()
        AdsLogger.log(StringBuilder(), tag, " pauseAds: ", "AdsManager1")
        // These null-safe calls make pause, resume and the posted show block do nothing after
        // destroyAds has cleared ads.
        ads?.stopAutoRefresh()
    }

    override fun resumeAds() {
        super.resumeAds()
        AdsLogger.log(StringBuilder(), tag, " resumeAds: ", "AdsManager1")
        ads?.startAutoRefresh()
    }

    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager1", "$tag destroyAds: ")
        // Callbacks are cleared before the view is destroyed. ads is then set to null, so later
        // calls skip the view.
        clearAllAdsCallback()
        ads?.destroy()
        ads = null
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        if (showing) return
        showing = true
        // A null container releases the guard right away, because no posted block would run to
        // reset it.
        if (container == null) {
            showing = false
            return
        }
        // Anything already in the target container is removed before the banner goes in.
        container.removeAllViews()
        // The new container is remembered because onAdLoaded removes the shimmer from this
        // container.
        this.container = container
        // move the banner view into the new container once it is laid out
        container.post {
            ads?.let { ads ->
                ads.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                (ads.parent as? ViewGroup)?.removeView(ads)
                container.addView(ads)
            }
            // The guard is reset inside the posted block, so it covers the whole wait for the post
            // to run.
            showing = false
        }
    }

    private fun trackPaidEvent(maxAd: MaxAd) {
        Log.d("AdsManager1",  "$tag onPaidEvent"+ Gson().toJson(maxAd.revenue))
        AdRevenueTracker.trackMaxRevenue(activity, maxAd, tag)
    }

}
