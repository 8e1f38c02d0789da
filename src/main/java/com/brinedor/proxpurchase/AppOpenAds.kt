/*
 * Loads and shows a Google Mobile Ads app open ad on top of the InterstitialAds base, and retries
 * failed loads with growing delays. loadAds publishes LOADING through isReadyShowAds and requests
 * the ad. On success, the shared FullScreenCallback and paid-event tracking are installed, the ad
 * is stored and LOADED is reported. On failure, the error is logged to Firebase Analytics, and the
 * code either schedules another loadAds or gives up with ERROR. showAds shows the stored ad, and
 * FullScreenCallback passes show results to the base and to the AppOpenAdsManager full-screen
 * flag.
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
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class AppOpenAds(
    activity: Activity,
    adsId: String,
    @JvmField val maxRetries: Int,
    @JvmField val tagAds: String
) : InterstitialAds<AppOpenAd?>(activity, adsId) {
    @JvmField
    var fullScreenCallback: FullScreenCallback? = null
    /**
     * Counts consecutive failed loads that have already been retried. It is a Double so it can
     * feed pow directly, and it returns to zero on success and when retries run out.
     */
    @JvmField
    var retryCount = 0.0
    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().build()
        Log.d(TAG, "$tagAds loadAds")
        isReadyShowAds.value = InterstitialAds.Status.LOADING
        AppOpenAd.load(activity, adsId, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(
                    TAG,
                    tagAds + " onAdLoaded (" + retryCount + "): " + ad.getResponseInfo()
                        .getMediationAdapterClassName()
                )
                // One callback instance is created lazily and reused for every loaded ad.
                if (fullScreenCallback == null) {
                    fullScreenCallback = FullScreenCallback()
                }
                ad.setFullScreenContentCallback(fullScreenCallback)
                // Paid events are forwarded to AdRevenueTracker with the response info, ad unit id
                // and tag.
                ad.setOnPaidEventListener { adValue: AdValue ->
                    Log.d(TAG, "$tagAds onPaidEvent")
                    AdRevenueTracker.trackAdRevenue(
                        activity,
                        adValue,
                        ad.getResponseInfo().toString(),
                        adsId,
                        tagAds
                    )
                }
                // The ad is stored before the status change and the success callback, so anything
                // reacting to LOADED already finds the ad available.
                ads = ad
                retryCount = 0.0
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val metadata = Bundle()
                metadata.putString("error_ads", tagAds)
                metadata.putString("error_id_ads", adsId)
                metadata.putString("error_event", "onAdFailedToLoad")
                metadata.putInt("error_code", loadAdError.code)
                metadata.putString(
                    "error_message",
                    if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", metadata)
                Log.d(
                    TAG,
                    tagAds + " onAdFailedToLoad (" + retryCount + "): " + loadAdError.message
                )
                // Example with maxRetries 2: the first failure retries after 3 s, the second after
                // 9 s, and the third reports ERROR. With maxRetries 0, the first failure goes
                // straight to ERROR. After six retries the delay stays at 729 s.
                if (maxRetries > retryCount) {
                    retryCount += 1.0
                    // Exponential backoff: 3^retryCount seconds, capped at 3^6
                    val delayMillis =
                        TimeUnit.SECONDS.toMillis(3.0.pow(6.0.coerceAtMost(retryCount)).toLong())
                    // The retry reruns loadAds on the main looper, which calls super.loadAds again
                    // and republishes LOADING. isLoading stays true through the wait because
                    // onLoadFailed is not called on this path.
                    Handler(Looper.getMainLooper()).postDelayed({ loadAds() }, delayMillis)
                } else {
                    retryCount = 0.0
                    isReadyShowAds.value = Status.ERROR
                    onLoadFailed(loadAdError.message)
                }
            }
        })
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Nothing happens if no ad is stored. The base show() nulls ads right after this call, so
        // each AppOpenAd is shown only once.
        ads?.show(activity)
    }

    inner class FullScreenCallback : FullScreenContentCallback() {
        override fun onAdClicked() {
            Log.d(TAG, "$tagAds onAdClicked")
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdDismissedFullScreenContent")
            // Clears the flag set in onAdShowedFullScreenContent, then onAdClosed lets the base
            // reload when auto-reload is on.
            AppOpenAdsManager.isAdOtherShowFullScreen = false
            onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val metadata = Bundle()
            metadata.putString("error_ads", tagAds)
            metadata.putString("error_id_ads", adsId)
            metadata.putString("error_event", "onAdFailedToShowFullScreenContent")
            metadata.putInt("error_code", adError.code)
            metadata.putString(
                "error_message",
                if (adError.message.length < 100) adError.message else adError.message.substring(
                    0,
                    100
                )
            )
            Firebase.analytics.logEvent("DEV_ads_error", metadata)
            Log.d(TAG, "$tagAds onAdFailedToShowFullScreenContent: " + adError.message)
            // A failed show resets the status to NONE rather than ERROR, and the base's
            // onShowFailed may then start a new load.
            isReadyShowAds.value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdImpression() {
            Log.d(TAG, "$tagAds onAdImpression")
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "$tagAds onAdShowedFullScreenContent6")
            // Tells AppOpenAdsManager that a full-screen ad is on screen until the dismissal
            // callback clears the flag.
            AppOpenAdsManager.isAdOtherShowFullScreen = true
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }
    }
}
