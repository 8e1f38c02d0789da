/*
 * Base state machine for one ad slot. Subclasses implement loadAds and showAds and report results
 * through the AdsHandler overrides, which update isLoading and isShowing and forward each result
 * to the latest callbacks. An ad counts as available while ads is non-null, and show() uses it up
 * by nulling ads after showAds. After a close, a failed show or a successful show, load runs again
 * with the stored load callback, unless auto-reload has been turned off. For a successful show,
 * reload after show success must also still be on.
 */
package com.google.ads.pro.base

import android.app.Activity
import android.widget.FrameLayout
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.brinedor.proxpurchase.AdsHandler

abstract class AdsManager<T>(
    var activity: Activity,
    var adsId: String
) : AdsHandler() {
    private var loadCallback: LoadAdsCallback? = null
    private var showCallback: ShowAdsCallback? = null
    protected var ads: T? = null
    private var autoReload = true
    private var autoReloadAfterShowSuccess = true
    var isLoading = false
        private set
    var isShowing = false
        private set

    private fun clearLoadAdsCallback() {
        loadCallback = null
    }

    private fun clearShowAdsCallback() {
        showCallback = null
    }

    private fun setLoadAdsCallback(callback: LoadAdsCallback?) {
        loadCallback = callback
    }

    private fun setShowAdsCallback(callback: ShowAdsCallback?) {
        showCallback = callback
    }

    fun clearAllAdsCallback() {
        clearLoadAdsCallback()
        clearShowAdsCallback()
    }

    val isAvailable: Boolean
        get() = ads != null

    /**
     * The callback is stored even when the call is refused, replacing the previous one. The method
     * returns false without loading while an ad is stored or a load is in flight.
     */
    override fun load(callback: LoadAdsCallback?): Boolean {
        setLoadAdsCallback(callback)
        return if (isAvailable || isLoading) {
            false
        } else {
            loadAds()
            true
        }
    }

    /**
     * Subclass overrides call this first. isLoading stays true until onLoadSuccess or
     * onLoadFailed.
     */
    open fun loadAds() {
        isLoading = true
    }

    override fun onAdClosed() {
        isShowing = false
        showCallback?.onAdClosed()
        if (autoReload) {
            // The stored load callback is reused, so the last caller of load also receives the
            // results of automatic reloads.
            load(loadCallback)
        }
    }

    override fun onGetReward(amount: Int, type: String) {
        showCallback?.onGetReward(amount, type)
    }

    override fun onLoadFailed(message: String?) {
        isLoading = false
        loadCallback?.onLoadFailed(message)
    }

    override fun onLoadSuccess() {
        isLoading = false
        loadCallback?.onLoadSuccess()
    }

    override fun onShowFailed(message: String?) {
        isShowing = false
        showCallback?.onShowFailed(message)
        if (autoReload) {
            load(loadCallback)
        }
    }

    override fun onShowSuccess() {
        isShowing = true
        showCallback?.onShowSuccess()
        if (autoReload && autoReloadAfterShowSuccess) {
            load(loadCallback)
        }
    }

    fun setCurrentActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * The show callback is replaced before the checks, even when the call then returns false.
     */
    override fun show(callback: ShowAdsCallback?): Boolean {
        setShowAdsCallback(callback)
        if (isShowing || isLoading) {
            return false
        }
        return if (!isAvailable) {
            // Calls loadAds directly instead of load, which keeps the stored load callback
            // unchanged.
            if (autoReload) {
                loadAds()
            }
            false
        } else {
            // ads is cleared right after showAds, so the ad is single-use. A second show() returns
            // false and, with auto-reload on, starts a new load.
            showAds(null)
            ads = null
            true
        }
    }

    open fun showAds(layout: FrameLayout?) {
    }

    fun turnOffAutoReload() {
        autoReload = false
    }

    fun turnOffAutoReloadAfterShowSuccess() {
        autoReloadAfterShowSuccess = false
    }

    fun turnOnAutoReload() {
        autoReload = true
    }

    fun turnOnAutoReloadAfterShowSuccess() {
        autoReloadAfterShowSuccess = true
    }

    companion object {
        const val TAG = "AdsManager1"
    }
}
