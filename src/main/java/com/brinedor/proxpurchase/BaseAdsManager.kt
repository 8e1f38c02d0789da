/*
 * Keeps one full-screen ad object per ad unit id, built by the subclass's create factory, and
 * drives loading and showing on the main thread. loadInterstitial and loadReward both go through
 * loadFullScreen, which reuses the stored object for an id and points it at the current activity
 * before loading. showInterstitial later looks up the same id and polls while that object is still
 * loading. Every loadSplash or showSplash call creates a fresh object that is never stored, and
 * reports progress through LiveData or a timeout-guarded callback chain.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback

abstract class BaseAdsManager {
    val cachedAds = HashMap<String, NativeAds<*>>()
    /**
     * Keyed by ad unit id alone: the first load for an id fixes its kind, retry count and tag. A
     * later loadReward with an id first passed to loadInterstitial therefore reuses the
     * interstitial object.
     */
    private val fullScreenAds = HashMap<String, InterstitialAds<*>>()
    private val handler = Handler(Looper.getMainLooper())

    protected abstract fun create(activity: Activity, kind: String, id: String, maxRetryAttempt: Int, tag: String): InterstitialAds<*>

    protected fun loadFullScreen(activity: Activity, kind: String, id: String, callback: LoadAdsCallback?, maxRetryAttempt: Int, tag: String) {
        val ads = fullScreenAds.getOrPut(id) { create(activity, kind, id, maxRetryAttempt, tag) }
        ads.setCurrentActivity(activity)
        ads.load(callback)
    }

    fun loadInterstitial(activity: Activity, id: String, callback: LoadAdsCallback?, maxRetryAttempt: Int, tag: String) =
        loadFullScreen(activity, "inter", id, callback, maxRetryAttempt, tag)

    fun loadReward(activity: Activity, id: String, callback: LoadAdsCallback?, maxRetryAttempt: Int, tag: String) =
        loadFullScreen(activity, "reward", id, callback, maxRetryAttempt, tag)

    fun showInterstitial(activity: Activity, id: String, callback: ShowAdsCallback, timeoutMillis: Long) {
        // Fails immediately when no load call has stored an object for this id.
        val ads = fullScreenAds[id] ?: return callback.onShowFailed("ads not loaded")
        ads.setCurrentActivity(activity)
        // While loading, re-check every 200 ms, spending 200 ms of the budget each time. With 1000
        // that is five re-checks (800, 600, 400, 200, 0) before show is tried. With 300 it is two
        // (100, -100), so the wait rounds up to a multiple of 200.
        if (ads.isLoading && timeoutMillis > 0) {
            handler.postDelayed({ showInterstitial(activity, id, callback, timeoutMillis - 200) }, 200)
        } else if (!ads.show(callback)) {
            callback.onShowFailed("ads not ready")
        }
    }

    fun loadSplash(
        activity: Activity, type: String, idAds: String, timeout: Long, owner: LifecycleOwner,
        onStateChange: (AdsManager2State<*>) -> Unit, maxRetryAttempt: Int
    ): InterstitialAds<*> = create(activity, type, idAds, maxRetryAttempt, "Splash").apply {
        // LOADED maps to Loaded with this ad, ERROR to Failed(null), and NONE or LOADING to
        // Loading. load() runs only after the observer is attached.
        isReadyShowAds.observe(owner) {
            onStateChange(
                when (it) {
                    InterstitialAds.Status.LOADED -> AdsManager2State.Loaded(this)
                    InterstitialAds.Status.ERROR -> AdsManager2State.Failed(null)
                    else -> AdsManager2State.Loading
                }
            )
        }
        load()
    }

    fun showSplash(
        activity: Activity, type: String, idAds: String, timeout: Long, callback: ShowAdsCallback,
        maxRetryAttempt: Int, dialogLoading: Boolean
    ) {
        val ads = create(activity, type, idAds, maxRetryAttempt, "Splash")
        ads.turnOffAutoReload()
        val expire = Runnable {
            ads.clearAllAdsCallback()
            callback.onShowFailed("timeout")
        }
        // With timeout 0 or less no expiry is posted, and only the load result ends the wait.
        if (timeout > 0) handler.postDelayed(expire, timeout)
        ads.load(object : LoadAdsCallback() {
            override fun onLoadFailed(message: String?) {
                handler.removeCallbacks(expire)
                callback.onShowFailed(message)
            }

            override fun onLoadSuccess() {
                handler.removeCallbacks(expire)
                // Shown only for an AppCompatActivity, which has a supportFragmentManager. It
                // stays up after onShowSuccess and is dismissed on failure, on close, or when show
                // refuses.
                val dialog = if (dialogLoading && activity is AppCompatActivity) {
                    LoadingDialogFragment().also { it.show(activity.supportFragmentManager, "LoadingDialog") }
                } else null
                val shown = ads.show(object : ShowAdsCallback() {
                    override fun onShowSuccess() = callback.onShowSuccess()

                    override fun onShowFailed(message: String?) {
                        dialog?.dismiss()
                        callback.onShowFailed(message)
                    }

                    override fun onAdClosed() {
                        dialog?.dismiss()
                        callback.onAdClosed()
                    }
                })
                if (!shown) {
                    dialog?.dismiss()
                    callback.onShowFailed("ads not ready")
                }
            }
        })
    }

    /**
     * With no config loaded the safe calls yield null, and null == true is false.
     */
    fun isInterstitial(adsId: String) = AdsManager.adsConfig?.interstitials?.values
        ?.any { it.status && (it.idAds.idAdmob == adsId || it.idAds.idMax == adsId) } == true

    companion object {
        val styleNativeAdsStorage = HashMap<Int, Int>()
    }
}
