/*
 * Singleton BaseAdsManager whose create maps "open" and "reward" to MAX app-open and rewarded ads
 * and any other kind to a MAX interstitial, passing id, retry limit and tag through. AdsUtils uses
 * it when adsType is "max".
 */
package com.brinedor.proxpurchase

import android.app.Activity
import com.google.ads.pro.base.InterstitialAds

class AdsSettings private constructor() : BaseAdsManager() {
    override fun create(activity: Activity, kind: String, id: String, maxRetryAttempt: Int, tag: String): InterstitialAds<*> =
        when (kind) {
            "open" -> MaxAppOpenAds(activity, id, maxRetryAttempt, tag)
            "reward" -> MaxRewardedAds(activity, id, maxRetryAttempt, tag)
            else -> MaxInterstitialAds(activity, id, maxRetryAttempt, tag)
        }

    companion object {
        private val instance = AdsSettings()
        fun getInstance() = instance
    }
}
