/*
 * Base for full-screen ads whose load status is LiveData starting at NONE, which
 * BaseAdsManager.loadSplash observes.
 */
package com.google.ads.pro.base

import android.app.Activity
import androidx.lifecycle.MutableLiveData

abstract class InterstitialAds<T>(activity: Activity, adsId: String) : AdsManager<T>(activity, adsId) {
    val isReadyShowAds = MutableLiveData(Status.NONE)

    enum class Status { NONE, LOADING, LOADED, ERROR }
}
