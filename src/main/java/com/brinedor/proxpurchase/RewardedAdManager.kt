/*
 * Loads and shows an AdMob rewarded ad on top of the InterstitialAds base, which holds the loaded
 * ad in ads and publishes state through isReadyShowAds. loadAds sets LOADING. On success it
 * attaches the full-screen callback and a paid-event listener that feeds trackAdRevenue, then sets
 * LOADED. Failures are logged to Firebase and retried with a growing delay until maxRetries is
 * reached, after which the state becomes ERROR. showAds needs a prior successful load, and the
 * reward and full-screen events are passed on to the base class hooks.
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
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.ranges.coerceAtMost

class RewardedAdManager(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tag: String,
) : InterstitialAds<RewardedAd>(activity, adsId) {
    /**
     * Created on the first successful load and reused for every later ad from this manager.
     */
    private var callback: RewardedCallback? = null
    /**
     * Counts retries since the last success or final failure. It is a Double so it can go straight
     * into pow.
     */
    private var retryCount = 0.0
    override fun loadAds() {
        super.loadAds()
        val adRequest = AdRequest.Builder().build()
        Log.d("AdsManager1", "$tag loadAds")
        isReadyShowAds.value = Status.LOADING
        RewardedAd.load(activity, adsId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(
                    "AdsManager1", "$tag onAdLoaded (" + retryCount + "): " +
                            rewardedAd.responseInfo.mediationAdapterClassName
                )

                if (callback == null) {
                    callback = RewardedCallback()
                }
                rewardedAd.fullScreenContentCallback = callback

                rewardedAd.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
                    Log.d("AdsManager1", "$tag onPaidEvent")
                    // adsId is non-null here, so trackAdRevenue also reports to AppsFlyer. The
                    // response info is taken from this particular ad.
                    trackAdRevenue(activity, adValue, rewardedAd.responseInfo.toString(), adsId, tag)
                }
                ads = rewardedAd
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
                // Messages of 100 characters or more are cut to their first 100 characters before
                // logging.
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
                // Each failure while retryCount is below maxRetries schedules a full loadAds on
                // the main looper after 3^retryCount seconds, capped at 3^6 = 729 s. The first
                // retry waits 3 s, the second 9 s and the third 27 s. With maxRetries = 2, the
                // third failure finds retryCount equal to 2, so the failure is reported, giving
                // three attempts in all.
                if (maxRetries > retryCount) {
                    retryCount += 1
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(retryCount.coerceAtMost(6.0)).toLong()
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        { loadAds() }, delayMillis
                    )
                } else {
                    // Resetting here lets a later loadAds call start again with the short delays.
                    retryCount = 0.0
                    isReadyShowAds.value = Status.ERROR
                    onLoadFailed(loadAdError.message)
                }
            }
        })

    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // When nothing is loaded, ads is null and only super.showAds runs. The lambda runs when
        // the SDK reports that the user earned the reward.
        ads?.show(activity) { rewardItem: RewardItem ->
            // Lấy phần thưởng tại đây
            Log.d(
                "AdsManager1", "$tag onUserEarnedReward: amount=" + rewardItem.amount
                        + ", type=" + rewardItem.type
            )
            onGetReward(rewardItem.amount, rewardItem.type)
        }
    }

    inner class RewardedCallback : FullScreenContentCallback() {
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
            Log.d("AdsManager1", "$tag onAdShowedFullScreenContent3")
            AppOpenAdsManager.isAdOtherShowFullScreen = true
            // A shown rewarded ad cannot be shown again, so readiness drops to NONE until the next
            // load.
            isReadyShowAds.value = Status.NONE
            onShowSuccess()
        }
    }
}
