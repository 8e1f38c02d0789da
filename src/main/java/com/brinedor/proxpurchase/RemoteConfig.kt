/*
 * Singleton manager that supplies BaseAdsManager's factory. Kind "open" builds AppOpenAds,
 * "reward" builds RewardedAdManager and "rewardInterstitial" builds RewardedInterstitialAdManager.
 * Every other kind gets InterstitialAdController, including the "inter" passed by
 * loadInterstitial.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.callback.LoadAdsCallback

class RemoteConfig private constructor() : BaseAdsManager() {
    override fun create(activity: Activity, kind: String, id: String, maxRetryAttempt: Int, tag: String): InterstitialAds<*> =
        when (kind) {
            "open" -> AppOpenAds(activity, id, maxRetryAttempt, tag)
            "reward" -> RewardedAdManager(activity, id, maxRetryAttempt, tag)
            "rewardInterstitial" -> RewardedInterstitialAdManager(activity, id, maxRetryAttempt, tag)
            else -> InterstitialAdController(activity, id, maxRetryAttempt, tag)
        }

    fun loadRewardInterstitial(activity: Activity, id: String, callback: LoadAdsCallback?, maxRetryAttempt: Int, tag: String) =
        loadFullScreen(activity, "rewardInterstitial", id, callback, maxRetryAttempt, tag)

    companion object {
        // The only instance, so every caller shares one fullScreenAds map.
        private val instance = RemoteConfig()
        fun getInstance() = instance
    }
}
