/*
 * Builds and manages a Google Mobile Ads banner on top of BannerAds. loadAds creates an AdView,
 * sizes it, wires its listener and paid-event handler, starts the request and then stores the view
 * in ads. Listener callbacks report back through onLoadSuccess, onLoadFailed and onShowSuccess,
 * and log load failures to Firebase Analytics. showAds can run before or after loading: in a
 * posted block it moves whatever AdView is in ads into the given container, hidden while isLoading
 * is true, and onAdLoaded later makes it visible and removes the shimmer. pauseAds, resumeAds and
 * destroyAds forward to the AdView's lifecycle calls.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.sdk.AppLovinSdkUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.BannerAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AdMobBanner(
    activity: Activity,
    containerView: FrameLayout?,
    adsId: String,
    private val adSize: AdSize?,
    private val position: String?,
    private val tagAds: String
) :
    BannerAds<AdView>(activity, containerView, adsId) {

    /**
     * Guards showAds against re-entry: a second call before the posted attach block runs returns
     * at once, and the flag is cleared only inside that block or when the container is null.
     */
    private var attaching = false


    /**
     * Callbacks are cleared before the AdView is destroyed, and ads is nulled so later pause,
     * resume or show calls find no view and skip it.
     */
    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager1", "$tagAds destroyAds: ")
        clearAllAdsCallback()
        ads?.destroy()
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().apply {
            // Collapsible banners are requested through AdMob network extras
            if (position == "top" || position == "bottom") {
                val extras = Bundle().apply {
                    // The extra's value is the position itself, so the request names the same edge
                    // the banner sits on; any other position, including null, sends a plain
                    // request.
                    putString("collapsible", position)
                }
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }

            val adView = AdView(activity)
        adView.apply {
            var adViewSize = adSize
            // With no fixed size, an anchored adaptive size is derived from the screen width in
            // dp. For example, 1080 px at density 2.75 gives 392 dp, and the adaptive size for
            // that width in the current orientation is used.
            if (adViewSize == null) {
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()
                adViewSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity, adWidth)
            }
            setAdSize(adViewSize)
            adUnitId = adsId
            adListener = object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        val bundle = Bundle().apply {
                            putString("error_ads", tagAds)
                            putString("error_id_ads", adsId)
                            putString("error_event", "onAdFailedToLoad")
                            putInt("error_code", loadAdError.code)
                            // Messages are cut to their first 100 characters; one of exactly 100
                            // characters takes the substring branch and stays whole.
                            if (loadAdError.message.length < 100) {
                                putString("error_message", loadAdError.message)
                            } else {
                                putString("error_message", loadAdError.message.substring(0, 100))
                            }
                        }
                        Firebase.analytics.logEvent("DEV_ads_error", bundle)
                        Log.d("AdsManager1", "$tagAds onAdFailedToLoad: ${loadAdError.message}")
                        this@AdMobBanner.onLoadFailed(loadAdError.message)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdLoaded", "AdsManager1")
                        this@AdMobBanner.onLoadSuccess()
                        // Shows the banner that showAds may have attached as INVISIBLE while
                        // loading, and drops the shimmer placeholder from the container.
                        ads?.visibility = View.VISIBLE
                        container?.removeView(shimmer)
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdOpened", "AdsManager1")
                        // For collapsible banners the container height is set to the ad size's dp
                        // height in pixels, or 0 when no size is known. For example, 50 dp at
                        // density 3 becomes 150 px.
                        if ((position == "top" || position == "bottom")) {
                            container?.let {
                                it.layoutParams = it.layoutParams.apply {
                                    height = AppLovinSdkUtils.dpToPx(activity, ads?.adSize?.height ?: 0)
                                }
                            }
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdClosed", "AdsManager1")
                        // The same resize as in onAdOpened is applied again when the expanded ad
                        // closes.
                        if ((position == "top" || position == "bottom")) {
                            container?.let {
                                it.layoutParams = it.layoutParams.apply {
                                    height = AppLovinSdkUtils.dpToPx(activity, ads?.adSize?.height ?: 0)
                                }
                            }
                        }
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdClicked", "AdsManager1")
                        // Sets the shared AppOpenAdsManager flag recording that a click on another
                        // ad happened.
                        AppOpenAdsManager.isAdOtherClicked = true
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdImpression", "AdsManager1")
                        // An impression, not the load, is what counts as a successful show.
                        onShowSuccess()
                    }

                    override fun onAdSwipeGestureClicked() {
                        super.onAdSwipeGestureClicked()
                        AdsLogger.log(StringBuilder(), this@AdMobBanner.tagAds," onAdSwipeGestureClicked", "AdsManager1")
                    }

                }

            // Each paid event passes the value, the response info as text, the ad unit id and the
            // tag to AdRevenueTracker.
            setOnPaidEventListener { adValue: AdValue ->
                Log.d("AdsManager1", "$tagAds onPaidEvent")
                AdRevenueTracker.trackAdRevenue(
                    activity,
                    adValue,
                    "$responseInfo",
                    adsId,
                    tagAds
                )
            }
        }
        Log.d("AdsManager1", "$tagAds loadAds")
        adView.loadAd(adRequest.build())
        // ads is assigned only after loadAd is issued; showAds attaches whatever ads holds, so a
        // call before this point attaches nothing.
        ads = adView
        turnOffAutoReload()
    }

    override fun pauseAds() {
        super.pauseAds()
        AdsLogger.log(StringBuilder(), tagAds," pauseAds: ", "AdsManager1")
        ads?.pause()
    }

    override fun resumeAds() {
        super.resumeAds()
        AdsLogger.log(StringBuilder(), tagAds," resumeAds: ", "AdsManager1")
        ads?.resume()
    }

    /**
     * Clears the container and stores it as container so listener callbacks can resize it and
     * remove the shimmer. The attach itself runs in a block posted to the container.
     */
    override fun showAds(containerView: FrameLayout?) {
        super.showAds(containerView)
        if (attaching) return
        attaching = true
        // A null container resets the guard and returns without touching any view.
        if (containerView == null) {
            attaching = false
            return
        }
        containerView.removeAllViews()
        this@AdMobBanner.container = containerView
        containerView.post {
            ads?.let {
                if (isLoading) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                }
                (it.parent as ViewGroup?)?.removeView(it)
                containerView.addView(it)
            }
            attaching = false
        }
    }
}
