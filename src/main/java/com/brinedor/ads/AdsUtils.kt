/*
 * Static entry points for Java callers in front of the ad library: the remote config key,
 * activities excluded from app-open ads, native layout styles, and load calls passed straight to
 * AdsManager. showInterstitialAds checks the remote config, purchase and consent state, a
 * per-placement click counter and a minimum delay since the last fetch. It then picks the MAX or
 * AdMob id and manager. Each show path wraps the caller's callback so that failure and close are
 * reported at most once between them.
 */
package com.brinedor.ads

import android.app.Activity
import android.graphics.Color
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brinedor.proxads.R
import com.brinedor.proxpurchase.AdsManager
import com.brinedor.proxpurchase.AdsSettings
import com.brinedor.proxpurchase.BaseAdsManager
import com.brinedor.proxpurchase.RemoteAdsConfig
import com.brinedor.proxpurchase.RemoteConfig
import com.brinedor.proxpurchase.billing.ProxPurchase
import com.consent.ConsentManager
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback

object AdsUtils {
    /**
     * ProxApplication.onCreate passes this list to AppOpenAdsManager; as a plain list it keeps
     * duplicates.
     */
    internal val disabledOpenAdsAt = ArrayList<Class<*>>()

    @JvmStatic
    fun setKeyRemoteConfig(key: String) {
        RemoteAdsConfig.key = key
    }

    @JvmStatic
    fun registerDisableOpenAdsAt(activityClass: Class<*>) {
        disabledOpenAdsAt.add(activityClass)
    }

    @JvmStatic
    fun addStyleNative(style: Int, layoutId: Int) {
        // A later call with the same style replaces its layout.
        BaseAdsManager.styleNativeAdsStorage[style] = layoutId
    }

    @JvmStatic
    fun loadNativeAds(activity: Activity, container: FrameLayout?, idShowAds: String, callback: LoadAdsCallback): NativeAds<*>? =
        AdsManager.loadNative(activity, container, idShowAds, null, callback)

    @JvmStatic
    fun loadBannerAds(activity: Activity, container: FrameLayout?, idShowAds: String, callback: LoadAdsCallback): BannerAds<*>? =
        AdsManager.loadBanner(activity, container, idShowAds, null, callback, R.layout.ads_loading_banner, Color.LTGRAY, Color.DKGRAY)

    @JvmStatic
    fun loadInterstitialAds(activity: Activity, idShowAds: String, callback: LoadAdsCallback?) {
        AdsManager.loadInterstitial(activity, idShowAds, callback)
    }

    @JvmStatic
    fun showInterstitialAds(activity: Activity, idShowAds: String, callback: ShowAdsCallback) {
        val once = once(callback)
        val config = AdsManager.adsConfig
        // First interstitial entry whose idShowAds matches; if none matches, the show fails.
        val item = config?.interstitials?.values?.firstOrNull { it.idShowAds == idShowAds }
        val consent = ConsentManager(activity)
        // Consent only blocks when ads cannot be shown and the user is under GDPR, while removing
        // ads by purchase blocks in every case.
        if (config == null || !config.status || !config.interstitials.status || item == null || !item.status ||
            ProxPurchase.isRemoveAds() || (!consent.canShowAds(activity) && consent.isGDPR(activity))
        ) return once.onShowFailed("status false")
        // The counter grows on each call that passes the checks above, including calls then
        // refused below.
        val count = (AdsManager.counters[idShowAds] ?: 0) + 1
        AdsManager.counters[idShowAds] = count
        // Shows on counts 1, 1+n, 1+2n and so on: with countClick 3, counts 1 and 4 go on while 2,
        // 3 and 5 fail.
        if ((count - 1) % (item.countClick ?: config.interstitials.countClick) != 0) return once.onShowFailed("countClick")
        val delay = item.delayCountClick ?: config.interstitials.delayCountClick
        // With a delay of 10000 ms, a call 4 s after AdsManager.lastFetchTime fails with
        // "delayCountClick".
        if (System.currentTimeMillis() - AdsManager.lastFetchTime < delay) return once.onShowFailed("delayCountClick")
        // Any adsType other than "max" picks the AdMob id and RemoteConfig.
        val max = config.adsType == "max"
        val id = (if (max) item.idAds.idMax else item.idAds.idAdmob) ?: return once.onShowFailed("idAds null")
        val manager = if (max) AdsSettings.getInstance() else RemoteConfig.getInstance()
        // As with countClick and the delay, the item's own timeout wins over the interstitial
        // group default.
        manager.showInterstitial(activity, id, once, item.timeoutClick ?: config.interstitials.timeoutClick)
    }

    @JvmStatic
    fun showSplashAds(activity: AppCompatActivity, callback: ShowAdsCallback) {
        val once = once(callback)
        var started = false
        // The observer may be called more than once, and started lets the splash show only the
        // first time.
        AdsManager.observeConfigLoaded(activity) {
            if (!started) {
                started = true
                AdsManager.showSplash(activity, null, once)
            }
        }
    }

    /**
     * Success and reward pass through on every call, while failure and close share one done flag,
     * so after either one the other is dropped.
     */
    private fun once(callback: ShowAdsCallback) = object : ShowAdsCallback() {
        private var done = false

        override fun onShowSuccess() = callback.onShowSuccess()

        override fun onShowFailed(message: String?) {
            if (!done) {
                done = true
                callback.onShowFailed(message)
            }
        }

        override fun onAdClosed() {
            if (!done) {
                done = true
                callback.onAdClosed()
            }
        }

        override fun onGetReward(amount: Int, type: String) = callback.onGetReward(amount, type)
    }
}
