/*
 * Loads and shows an AdMob rewarded interstitial ad through the InterstitialAds base, which keeps
 * the current ad in ads and exposes its state through isReadyShowAds. A load request sets LOADING.
 * A loaded ad gets the manager's single full-screen callback and a paid-event listener that sends
 * revenue to trackAdRevenue, and the state becomes LOADED. Load errors are logged to Firebase and
 * retried on the main thread with growing delays. After maxRetries retries the state becomes ERROR
 * and onLoadFailed runs. Show results and rewards are forwarded to the base hooks, and readiness
 * drops to NONE once the ad is shown or fails to show.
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
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.ranges.coerceAtMost

class RewardedInterstitialAdManager(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tag: String,
) : InterstitialAds<RewardedInterstitialAd>(activity, adsId) {
    /**
     * Built lazily on the first loaded ad, then attached to every ad this manager loads
     * afterwards.
     */
    private var callback: RewardedInterstitialCallback? = null
    /**
     * Retries made since the last success or give-up. It is stored as a Double to feed 3.0.pow.
     */
    private var retryCount = 0.0
    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().build()
        Log.d("AdsManager1", "$tag loadAds")
        isReadyShowAds.value = Status.LOADING
        RewardedInterstitialAd.load(activity, adsId, adRequest, object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                Log.d(
                    "AdsManager1", "$tag onAdLoaded (" + retryCount + "): " +
                            rewardedInterstitialAd.responseInfo.mediationAdapterClassName
                )

                if (callback == null) {
                    callback = RewardedInterstitialCallback()
                }
                rewardedInterstitialAd.fullScreenContentCallback = callback

                // The listener captures this ad, so revenue is reported with its own response
                // info. Because adsId is passed as the id, the AppsFlyer branch of trackAdRevenue
                // runs.
                rewardedInterstitialAd.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
                    Log.d("AdsManager1", "$tag onPaidEvent1")
                    trackAdRevenue(activity, adValue, rewardedInterstitialAd.responseInfo.toString(), adsId, tag)
                }
                // The loaded ad is stored before the state turns LOADED, so observers of LOADED
                // can show it right away.
                ads = rewardedInterstitialAd
                retryCount = 0.0
                isReadyShowAds.value = Status.LOADED
                onLoadSuccess()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val params = Bundle()
                params.putString("error_ads", tag)
                params.putString("error_id_ads", adsId)
                params.putString("error_event", "onAdFailedToLoad")
                params.putInt("error_code", loadAdError.code)
                // Keeps at most the first 100 characters. A 150-character message is logged as
                // characters 0 to 99.
                params.putString("error_message",
                    if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", params)
                Log.d(
                    "AdsManager1",
                    "$tag onAdFailedToLoad (${retryCount}): ${loadAdError.message}"
                )
                // Backoff example: failures one to three wait 3, 9 and 27 seconds. The exponent
                // stops growing at 6, so later retries wait 729 s. Once retryCount equals
                // maxRetries, the failure goes to onLoadFailed instead of another retry.
                if (maxRetries > retryCount) {
                    retryCount += 1
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(retryCount.coerceAtMost(6.0)).toLong()
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        { loadAds() }, delayMillis
                    )
                } else {
                    // Clearing the counter means a later loadAds begins again with a 3-second
                    // first retry.
                    retryCount = 0.0
                    isReadyShowAds.value = Status.ERROR
                    onLoadFailed(loadAdError.message)
                }
            }
        })

    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // A null ads does nothing apart from super.showAds. The reward amount and type reach
        // onGetReward only after the SDK grants the reward.
        ads?.show(activity) { rewardItem: RewardItem ->
            // Lấy phần thưởng tại đây
            Log.d(
                "AdsManager1", "$tag onUserEarnedReward: amount=" + rewardItem.amount
                        + ", type=" + rewardItem.type
            )
            onGetReward(rewardItem.amount, rewardItem.type)
        }
    }

    inner class RewardedInterstitialCallback : FullScreenContentCallback() {
        override fun onAdClicked() {
            Log.d("AdsManager1", "$tag onAdClicked")
            // Called when a click is recorded for an ad.
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d("AdsManager1", "$tag onAdDismissedFullScreenContent")
            // Called when ad is dismissed.
            AppOpenAdsManager.isAdOtherShowFullScreen = false
            onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val params = Bundle()
            params.putString("error_ads", tag)
            params.putString("error_id_ads", adsId)
            params.putString("error_event", "onAdFailedToShowFullScreenContent")
            params.putInt("error_code", adError.code)
            params.putString("error_message",
                if (adError.message.length < 100) adError.message else adError.message.substring(
                    0,
                    100
                )
            )
            Firebase.analytics.logEvent("DEV_ads_error", params)
            Log.d("AdsManager1", "$tag onAdFailedToShowFullScreenContent: ${adError.message}")
            // Called when ad fails to show.
            isReadyShowAds.value = Status.NONE
            onShowFailed(adError.message)
        }

        override fun onAdImpression() {
            Log.d("AdsManager1", "$tag onAdImpression")
            // Called when an impression is recorded for an ad.
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("AdsManager1", "$tag onAdShowedFullScreenContent2")
            AppOpenAdsManager.isAdOtherShowFullScreen = true
            // A rewarded interstitial is shown once per load, so the state returns to NONE here.
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }
    }
}
