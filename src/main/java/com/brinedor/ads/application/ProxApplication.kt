/*
 * At process start, creates the app-open manager with the excluded activities, then loads the ads
 * config. A config that validates sets the ads source and, when both its global and app-open
 * status are on, the app-open unit id for MAX or AdMob. One that throws in validation clears
 * AdsManager.adsConfig. Both outcomes, and the failure callback, mark loading done.
 */
package com.brinedor.ads.application

import android.app.Application
import com.brinedor.ads.AdsUtils
import com.brinedor.proxpurchase.AdsManager
import com.google.ads.pro.application.AppOpenAdsManager

open class ProxApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppOpenAdsManager.getInstance(this, null, AdsUtils.disabledOpenAdsAt)
        AdsManager.loadConfig(this, { config ->
            if (runCatching { AdsManager.validateConfig(config) }.isSuccess) {
                AdsManager.lastAdsSource = config.adsType
                val idAds = config.appOpen.idAds
                if (config.status && config.appOpen.status) {
                    AppOpenAdsManager.instance?.adUnitId = if (config.adsType == "max") idAds.idMax else idAds.idAdmob
                }
            } else {
                AdsManager.adsConfig = null
            }
            AdsManager.loadedLiveData.value = true
        }, { AdsManager.loadedLiveData.value = true }, {})
    }
}
