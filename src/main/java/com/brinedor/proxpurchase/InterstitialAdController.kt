/*
 * Loads and shows one full-screen interstitial through the Mobile Ads SDK, reporting progress
 * through the inherited isReadyShowAds status and the onLoadSuccess, onLoadFailed, onShowSuccess,
 * onShowFailed and onAdClosed hooks. loadAds marks the status LOADING. On failure it reposts
 * itself on the main looper with growing delays until maxRetries is used up, then reports ERROR. A
 * loaded ad is kept in ads, which showAds presents on the activity. A single reused
 * FullScreenListener follows the shown ad, toggling a shared full-screen flag on AppOpenAdsManager
 * and returning the status to NONE once the ad has shown or failed to show.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class InterstitialAdController(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tag: String
) : InterstitialAds<InterstitialAd>(activity, adsId) {

    /**
     * Counts failed attempts since the last success or give-up; as a Double it goes straight into
     * the coerceAtMost and pow exponent below.
     */
    private var retryCount = 0.0
    /**
     * Created on the first successful load and then handed to every later ad.
     */
    private var fullScreenCallback: FullScreenListener? = null

    override fun loadAds() {
        super.loadAds()
        val request = AdRequest.Builder().build()
        Log.d("AdsManager1", "$tag loadAds")
        isReadyShowAds.value = Status.LOADING
        InterstitialAd.load(activity, adsId, request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(
                        "AdsManager1",
                        "$tag onAdLoaded ($retryCount): ${ad.responseInfo.mediationAdapterClassName}"
                    )
                    if (fullScreenCallback == null) fullScreenCallback = FullScreenListener()
                    ad.fullScreenContentCallback = fullScreenCallback
                    // Each paid event is forwarded with the ad's response info, unit id and tag
                    // for revenue tracking.
                    ad.setOnPaidEventListener {
                        Log.d(
                            "AdsManager1",
                            "$tag onPaidEvent1"
                        )
                        AdRevenueTracker.trackAdRevenue(
                            activity, it, ad.responseInfo.toString(), adsId, tag
                        )
                    }
                    // Storing the ad and zeroing retryCount before flagging LOADED means a later
                    // failure cycle starts its backoff from 3 seconds again.
                    ads = ad
                    retryCount = 0.0
                    isReadyShowAds.value = Status.LOADED
                    onLoadSuccess()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val bundle = Bundle()
                    bundle.putString("error_ads", tag)
                    bundle.putString("error_id_ads", adsId)
                    bundle.putString("error_event", "onAdFailedToLoad")
                    bundle.putInt("error_code", adError.code)
                    // Messages of 100 characters or more are cut to their first 100; for example,
                    // a 140-character message keeps characters 0 to 99.
                    bundle.putString("error_message",
                        if (adError.message.length < 100) adError.message else adError.message.substring(0, 100))
                    Firebase.analytics.logEvent("DEV_ads_error", bundle)
                    Log.d("AdsManager1",
                        "$tag onAdFailedToLoad ($retryCount): ${adError.message}")
                    // Example with maxRetries 3: failures one to three schedule reloads after 3, 9
                    // and 27 seconds, and the fourth finds 3 > 3 false and gives up. From the
                    // sixth retry on, the delay stays at 729 seconds.
                    if (maxRetries > retryCount) {
                        retryCount++
                        // Retry with a backoff of 3^n seconds, capped at 3^6
                        val delayInMillis = TimeUnit.SECONDS.toMillis(
                            3.0.pow(6.0.coerceAtMost(retryCount)).toLong()
                        )
                        // The reload runs on the main thread through a fresh Handler and re-enters
                        // loadAds, which sets LOADING again.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { loadAds() }, delayInMillis
                        )
                    } else {
                        // Resetting here gives a later external loadAds call the full retry
                        // budget.
                        retryCount = 0.0
                        isReadyShowAds.value = Status.ERROR
                        onLoadFailed(adError.message)
                    }
                }
            })
    }

    override fun showAds(adContainer: FrameLayout?) {
        super.showAds(adContainer)
        // Does nothing if no ad has loaded yet.
        ads?.show(activity)
    }

    private inner class FullScreenListener : FullScreenContentCallback() {
        override fun onAdClicked() {
            AdsLogger.log(StringBuilder(), tag, " onAdClicked", "AdsManager1")
        }

        override fun onAdDismissedFullScreenContent() {
            AdsLogger.log(StringBuilder(), tag, " onAdDismissedFullScreenContent", "AdsManager1")
            // Clears the shared flag raised in onAdShowedFullScreenContent before reporting the
            // close.
            AppOpenAdsManager.isAdOtherShowFullScreen = false
            onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val bundle = Bundle()
            bundle.putString("error_ads", tag)
            bundle.putString("error_id_ads", adsId)
            bundle.putString("error_event", "onAdFailedToShowFullScreenContent")
            bundle.putInt("error_code", adError.code)
            bundle.putString("error_message",
                if (adError.message.length < 100) adError.message else adError.message.substring(0, 100))
            Firebase.analytics.logEvent("DEV_ads_error", bundle)
            Log.d("AdsManager1", "$tag onAdFailedToShowFullScreenContent: ${adError.message}")
            // An ad that failed to show no longer counts as ready.
            isReadyShowAds.value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdImpression() {
            AdsLogger.log(StringBuilder(), tag, " onAdImpression", "AdsManager1")
        }

        override fun onAdShowedFullScreenContent() {
            AdsLogger.log(StringBuilder(), tag, " onAdShowedFullScreenContent1", "AdsManager1")
            AppOpenAdsManager.isAdOtherShowFullScreen = true
            // AdsManager.lastFetchTime is stamped with the current time only when RemoteConfig's
            // isInterstitial check passes for this unit.
            if (RemoteConfig.getInstance().isInterstitial(adsId)) {
                AdsManager.lastFetchTime = System.currentTimeMillis()
            }
            // The shown ad counts as used, so the status drops to NONE rather than staying LOADED.
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }
    }
}
