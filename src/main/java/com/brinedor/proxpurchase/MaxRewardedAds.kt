/*
 * Loads and shows an AppLovin MAX rewarded ad through the InterstitialAds base, tracking progress
 * in isReadyShowAds as LOADING, LOADED, ERROR or NONE. loadAds gets the rewarded ad for adsId,
 * attaches the revenue and event listeners, then starts the load. Only onAdLoaded stores it in
 * ads, so showAds reports "Ads are not ready" until then. Load failures are logged to Firebase
 * Analytics and retried on the main thread with growing delays up to maxRetries, after which the
 * state becomes ERROR and onLoadFailed is called. onUserRewarded passes the reward amount and
 * label to onGetReward.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.InterstitialAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class MaxRewardedAds(
    activity: Activity,
    adsId: String,
    private val maxRetries: Int,
    private val tagAds: String
) :
    InterstitialAds<MaxRewardedAd>(activity, adsId) {

    /**
     * Counts retries scheduled since the last success or final failure. It is kept as a Double so
     * it can feed pow directly.
     */
    private var retryCount = 0.0

    override fun loadAds() {
        super.loadAds()
        val rewardedAd = MaxRewardedAd.getInstance(adsId, activity)
        rewardedAd.setRevenueListener {
            Log.d("AdsManager1", "$tagAds onPaidEvent" + it.revenue)
            AdRevenueTracker.trackMaxRevenue(activity, it, tagAds)
        }
        rewardedAd.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.d("AdsManager1", buildInfo(ad, "ad").append("$tagAds onAdLoaded ")
                    .append(ad.revenue).toString())
                // ads is set only here, so showAds can display an ad only after a successful load.
                this@MaxRewardedAds.ads = rewardedAd
                retryCount = 0.0
                isReadyShowAds.setValue(Status.LOADED)
                this@MaxRewardedAds.onLoadSuccess()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                AdsLogger.log(buildInfo(ad, "ad"),tagAds, " onAdDisplayed", "AdsManager1")
                AppOpenAdsManager.isAdOtherShowFullScreen = true
                // The state drops to NONE once the ad is displayed, so the ad that was just shown
                // is no longer reported as ready.
                isReadyShowAds.setValue(Status.NONE)
                this@MaxRewardedAds.onShowSuccess()
            }

            override fun onAdHidden(ad: MaxAd) {
                AdsLogger.log(buildInfo(ad, "ad"),tagAds, " onAdHidden", "AdsManager1")
                // The full-screen flag set in onAdDisplayed is cleared before the close is
                // reported.
                AppOpenAdsManager.isAdOtherShowFullScreen = false
                this@MaxRewardedAds.onAdClosed()
            }

            override fun onAdClicked(ad: MaxAd) {
                AdsLogger.log(buildInfo(ad, "ad"),tagAds, " onAdClicked", "AdsManager1")
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                val bundle = Bundle().apply {
                    putString("error_ads", tagAds)
                    putString("error_id_ads", this@MaxRewardedAds.adsId)
                    putString("error_event", "onAdLoadFailed")
                    putInt("error_code", error.code)
                    if (error.message.length < 100) {
                        putString("error_message", error.message)
                    } else {
                        putString("error_message", error.message.substring(0, 100))
                    }
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)

                Log.d("AdsManager1", "$tagAds onAdLoadFailed ($retryCount): ${error.message}")
                // With maxRetries 3, failures one to three schedule retries, and the fourth
                // consecutive failure takes the else branch. A maxRetries of zero or less never
                // retries.
                if (maxRetries > retryCount) {
                    retryCount++
                    // Exponential backoff: 3^n seconds, with the exponent capped at 6
                    val delayMillis = TimeUnit.SECONDS.toMillis(3.0.pow(6.0.coerceAtMost(retryCount)).toLong())
                    Handler(Looper.getMainLooper()).postDelayed({
                        // Each retry runs loadAds again, which re-attaches the listeners and sets
                        // the state back to LOADING.
                        this@MaxRewardedAds.loadAds()
                    }, delayMillis)
                } else {
                    // Resetting the count gives a later loadAds call the full retry budget again.
                    retryCount = 0.0
                    isReadyShowAds.setValue(Status.ERROR)
                    this@MaxRewardedAds.onLoadFailed(error.message)
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                val bundle = Bundle().apply {
                    putString("error_ads", tagAds)
                    putString("error_id_ads", this@MaxRewardedAds.adsId)
                    putString("error_event", "onAdDisplayFailed")
                    putInt("error_code", error.code)
                    if (error.message.length < 100) {
                        putString("error_message", error.message)
                    } else {
                        putString("error_message", error.message.substring(0, 100))
                    }
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "$tagAds onAdDisplayFailed: ${error.message}")
                // A display failure returns the state to NONE and reports the message through
                // onShowFailed.
                isReadyShowAds.setValue(Status.NONE)
                this@MaxRewardedAds.onShowFailed(error.message)
            }

            override fun onRewardedVideoStarted(ad: MaxAd) {
                AdsLogger.log(buildInfo(ad, "ad"),tagAds, " onRewardedVideoStarted", "AdsManager1")
            }

            override fun onRewardedVideoCompleted(ad: MaxAd) {
                AdsLogger.log(buildInfo(ad, "ad"),tagAds, " onRewardedVideoCompleted", "AdsManager1")
            }

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                Log.d("AdsManager1", "$tagAds onUserRewarded: amount=${reward.amount}, label=${reward.label}")
                onGetReward(reward.amount , reward.label)
            }

        })
        Log.d("AdsManager1", "$tagAds loadAds")
        // LOADING is set before loadAd starts, so the result callbacks above are what move the
        // state on.
        isReadyShowAds.setValue(Status.LOADING)
        rewardedAd.loadAd()
        turnOffAutoReloadAfterShowSuccess()
    }

    /**
     * Shows only when ads holds an ad whose isReady is true. A null ads and an ad that is not
     * ready both set the state to NONE and report the same message.
     */
    override fun showAds(containerView: FrameLayout?) {
        super.showAds(containerView)
        ads?.let {
            if (it.isReady) {
                it.showAd()
            } else {
                isReadyShowAds.setValue(Status.NONE)
                onShowFailed( "Ads are not ready")
            }
        } ?: kotlin.run {
            isReadyShowAds.setValue(Status.NONE)
            onShowFailed( "Ads are not ready")
        }
    }


}
