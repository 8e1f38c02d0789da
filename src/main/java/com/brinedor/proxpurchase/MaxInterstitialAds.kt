/*
 * Loads and shows an AppLovin MAX full-screen interstitial, retrying failed loads with growing
 * delays and reporting results through the InterstitialAds base callbacks. loadAds creates a fresh
 * MaxInterstitialAd each time and sets isReadyShowAds to LOADING. The listener stores the ad in
 * ads only on success and sets the status to LOADED on success, ERROR after the last retry, or
 * NONE once the ad has shown or failed to show. showAds plays the stored ad only when MAX reports
 * it ready. Errors are logged to Firebase Analytics as DEV_ads_error events.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class MaxInterstitialAds(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tag: String
) :
    InterstitialAds<MaxInterstitialAd>(activity, adsId) {
    /**
     * Counts the retries made since the last success or final failure. It serves as the backoff
     * exponent and is reset to 0 on both outcomes.
     */
    private var retryAttempt = 0.0
    override fun loadAds() {
        super.loadAds()
        val interstitialAds = MaxInterstitialAd(adsId, activity)
        interstitialAds.setRevenueListener { ad ->
            this.trackPaidEvent(ad)
        }
        interstitialAds.setListener(object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                Log.d("AdsManager1", "${buildInfo(maxAd, "ad")}$tag onAdLoaded ${maxAd.networkName}${Gson().toJson(maxAd.revenue)}")
                // ads changes only on a successful load, so a failed retry never replaces an ad
                // that is already loaded.
                ads = interstitialAds
                retryAttempt = 0.0
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdDisplayed", "AdsManager1")
                // The shared AppOpenAdsManager.isAdOtherShowFullScreen flag stays true from this
                // display until onAdHidden.
                AppOpenAdsManager.isAdOtherShowFullScreen = true
                // The display time in milliseconds goes into AdsManager.lastFetchTime only when
                // AdsSettings treats this adsId as an interstitial unit.
                if (AdsSettings.getInstance().isInterstitial(adsId)) {
                    AdsManager.lastFetchTime = System.currentTimeMillis()
                }
                isReadyShowAds.value = Status.NONE
                onShowSuccess()
            }

            override fun onAdHidden(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdHidden", "AdsManager1")
                AppOpenAdsManager.isAdOtherShowFullScreen = false
                onAdClosed()
            }

            override fun onAdClicked(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdClicked", "AdsManager1")
            }

            override fun onAdLoadFailed(adUnitId: String, maxError: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdLoadFailed")
                bundle.putInt("error_code", maxError.code)
                if (maxError.message.length < 100) {
                    bundle.putString("error_message", maxError.message)
                } else {
                    bundle.putString("error_message", maxError.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tag onAdLoadFailed ($retryAttempt): ${maxError.message}")
                // With maxRetries = 2, a load that keeps failing is retried after 3 s and then
                // after 9 s. The third failure resets the counter, sets ERROR and calls
                // onLoadFailed once.
                if (retryAttempt < maxRetries.toDouble()) {
                    retryAttempt++
                    // exponential backoff: 3^attempt seconds, exponent capped at 6
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(minOf(6.0, retryAttempt)).toLong()
                    )
                    // Each retry is posted on the main looper and calls loadAds again, which
                    // creates a new ad object. From the seventh retry on, the wait stays at 3^6 =
                    // 729 s.
                    Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
                } else {
                    retryAttempt = 0.0
                    this@MaxInterstitialAds.isReadyShowAds.value = Status.ERROR
                    onLoadFailed(maxError.message)
                }
            }

            override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onAdDisplayFailed")
                bundle.putInt("error_code", maxError.getCode())
                // A message of 100 characters or more keeps only its first 100 characters.
                if (maxError.message.length < 100) {
                    bundle.putString("error_message", maxError.message)
                } else {
                    bundle.putString("error_message", maxError.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tag onAdDisplayFailed: ${maxError.message}")
                // After a display failure, the status returns to NONE and the caller gets
                // onShowFailed with the MAX error message.
                this@MaxInterstitialAds.isReadyShowAds.value = Status.NONE
                onShowFailed(maxError.message)
            }
        })
        Log.d("AdsManager1", "$tag loadAds")
        // The status moves to LOADING before the request begins, and only the listener moves it on
        // from there.
        isReadyShowAds.value = Status.LOADING
        interstitialAds.loadAd()
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        // If ads is null or not ready, the status becomes NONE and onShowFailed receives "Ads are
        // not ready" without any MAX call.
        if (ads != null && ads!!.isReady) {
            ads!!.showAd()
        } else {
            isReadyShowAds.value = Status.NONE
            onShowFailed("Ads are not ready")
        }
    }

    /**
     * Called by the MAX revenue listener for each paid impression; it logs the revenue as JSON and
     * forwards the ad to AdRevenueTracker with this slot's tag.
     */
    private fun trackPaidEvent(maxAd: MaxAd) {
        Log.d("AdsManager1",  "$tag onPaidEvent"+ Gson().toJson(maxAd.revenue))
        AdRevenueTracker.trackMaxRevenue( activity, maxAd, tag)
    }
}
