/*
 * Loads and shows a full-screen app-open ad through AppLovin MAX, retrying failed loads with
 * growing delays and reporting each stage through the InterstitialAds base callbacks. loadAds
 * builds a fresh MaxAppOpenAd, wires the revenue and event listeners, sets isReadyShowAds to
 * LOADING and starts the request. Only a successful load stores the instance in ads, which showAds
 * later checks with isReady. Load and display errors go to Firebase Analytics as DEV_ads_error
 * events. While the ad is on screen, the shared AppOpenAdsManager.isAdOtherShowFullScreen flag is
 * true.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class MaxAppOpenAds(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tag: String
) :
    InterstitialAds<MaxAppOpenAd>(activity, adsId) {

    /**
     * Counts the retries made since the last success or final failure. It is compared with
     * maxRetries and used as the backoff exponent, and it is reset to 0 on both outcomes, so each
     * new load cycle starts again at a 3 second wait.
     */
    private var retryAttempt = 0.0
    /**
     * A single main-looper handler holds every pending retry, so the destroy observer below can
     * cancel all of them in one call.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // A retry still pending when the screen is destroyed is dropped with it.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacksAndMessages(null)
        })
    }

    override fun loadAds() {
        super.loadAds()
        // Each call makes a new ad object, because the listener destroys a failed or closed one.
        val appOpenAds = MaxAppOpenAd(adsId, activity)
        appOpenAds.setRevenueListener { ad ->
            this.trackPaidEvent(ad)
        }
        appOpenAds.setListener(object :
            MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                Log.d("AdsManager1", "${buildInfo(maxAd, "ad")}$tag onAdLoaded ${maxAd.networkName}")
                // ads is assigned only here, so showAds never sees an instance that has not
                // loaded.
                ads = appOpenAds
                retryAttempt = 0.0
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()

            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdDisplayed", "AdsManager1")
                AppOpenAdsManager.isAdOtherShowFullScreen = true
                isReadyShowAds.value = Status.NONE
                onShowSuccess()
            }

            override fun onAdHidden(maxAd: MaxAd) {
                AdsLogger.log(buildInfo(maxAd, "ad"), tag, " onAdHidden", "AdsManager1")
                AppOpenAdsManager.isAdOtherShowFullScreen= false
                // The ad is destroyed after it closes, so showing another one needs a new loadAds
                // call.
                appOpenAds.destroy()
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
                // A message of 100 characters or more keeps only its first 100; for example, a
                // 150-character message is stored as characters 0 to 99.
                if (maxError.message.length < 100) {
                    bundle.putString("error_message", maxError.message)
                } else {
                    bundle.putString("error_message", maxError.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tag onAdLoadFailed ($retryAttempt): ${maxError.message}")
                appOpenAds.destroy()
                // With maxRetries = 3, the ad is requested up to four times, with retries after 3
                // s, 9 s and 27 s. The fourth failure resets the counter, sets ERROR and calls
                // onLoadFailed. With maxRetries = 0, the first failure goes straight to the error
                // branch.
                if (retryAttempt < maxRetries.toDouble()) {
                    retryAttempt++
                    // exponential backoff: 3^attempt seconds, exponent capped at 6
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(minOf(6.0, retryAttempt)).toLong()
                    )
                    // Each retry calls loadAds again, which builds a new ad object. Once
                    // retryAttempt passes 6, every wait stays at 3^6 = 729 s, which is 729000 ms.
                    handler.postDelayed({ loadAds() }, delayMillis)
                } else {
                    retryAttempt = 0.0
                    this@MaxAppOpenAds.isReadyShowAds.value = Status.ERROR
                    onLoadFailed(maxError.message)
                }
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
                appOpenAds.destroy()
                // A display failure leaves no ready ad, so the status drops back to NONE rather
                // than ERROR.
                this@MaxAppOpenAds.isReadyShowAds.value = Status.NONE
                onShowFailed(maxError.message)
            }
        })
        Log.d("AdsManager1", "$tag loadAds")
        // The status moves to LOADING before the request starts. The listener later sets it to
        // LOADED, or to ERROR once the retries run out.
        isReadyShowAds.value = Status.LOADING
        appOpenAds.loadAd()
    }

    override fun showAds(container: FrameLayout?) {
        super.showAds(container)
        // Showing needs both a stored ad and MAX reporting it ready. Otherwise the caller gets
        // onShowFailed and the status becomes NONE.
        if (ads != null && ads!!.isReady) {
            ads!!.showAd()
        } else {
            isReadyShowAds.value = Status.NONE
            onShowFailed("Ads are not ready")
        }
    }

    /**
     * Called by the MAX revenue listener for each paid impression; it logs the revenue and passes
     * the ad to AdRevenueTracker with this slot's tag.
     */
    private fun trackPaidEvent(maxAd: MaxAd) {
        Log.d("AdsManager1",  "$tag onPaidEvent"+ maxAd.revenue)
        AdRevenueTracker.trackMaxRevenue(activity, maxAd, tag)
    }

}
