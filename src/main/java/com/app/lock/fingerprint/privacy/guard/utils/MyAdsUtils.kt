/*
 * Caches native ads by a local key, so a screen can show a preloaded ad or load one on demand.
 * nativeAdsMap holds the ad object for each key, and nativeAdsLoadSuccessMap records keys whose
 * load reported success. showNativeAds reads both maps and falls back to loadNativeAds, which
 * replaces any earlier ad under that key.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.app.Activity
import android.widget.FrameLayout

import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.brinedor.ads.AdsUtils

object MyAdsUtils {

    private val nativeAdsMap = mutableMapOf<String, NativeAds<*>?>()
    private val nativeAdsLoadSuccessMap = mutableMapOf<String, Boolean?>()

    @JvmStatic
    fun loadNativeAds(
        activity: Activity,
        container: FrameLayout? = null,
        idShowAdsLocal: String,
        idShowAds: String,
        onLoadListener: ((Boolean) -> Unit)? = null
    ): NativeAds<*>? {
        // The earlier ad under this key is destroyed and its callbacks cleared, so the old object
        // is released before the new one takes its place.
        nativeAdsMap[idShowAdsLocal]?.apply {
            destroyAds()
            clearAllAdsCallback()
        }
        nativeAdsMap.remove(idShowAdsLocal)
        AdsUtils.loadNativeAds(
            activity,
            container,
            idShowAds,
            object : LoadAdsCallback() {
                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    // Only success writes this map, so a failed load leaves any earlier entry as
                    // it was.
                    nativeAdsLoadSuccessMap[idShowAdsLocal] = true
                    onLoadListener?.invoke(true)
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    onLoadListener?.invoke(false)
                }
            }
        ).let {
            if (it != null) {
                nativeAdsMap[idShowAdsLocal] = it
            }
            return it
        }
    }

    @JvmStatic
    fun showNativeAds(
        activity: Activity,
        container: FrameLayout?,
        idShowAdsLocal: String,
        idShowAds: String
    ) {
        container?.removeAllViews()
        when {
            // The cached ad is shown only when it is available and a load under this key once
            // succeeded. Otherwise a new load starts with shimmer on, and the ad is shown when the
            // callback reports success.
            nativeAdsMap[idShowAdsLocal]?.isAvailable == true && nativeAdsLoadSuccessMap[idShowAdsLocal] ?: false -> {
                nativeAdsMap[idShowAdsLocal]?.let {
                    if(it.isLoading){
                        it.enableShimmer()
                    }
                    it.showAds(container)
                }
            }
            else -> {
                loadNativeAds(activity, container, idShowAdsLocal, idShowAds){ isSuccessLoad ->
                    if(isSuccessLoad){
                        container?.removeAllViews()
                        nativeAdsMap[idShowAdsLocal]?.showAds(container)
                    }
                }?.enableShimmer()
            }
        }
    }

    @JvmStatic
    fun destroyNativeAds(idShowAds: String) {
        nativeAdsMap[idShowAds]?.apply {
            destroyAds()
            clearAllAdsCallback()
        }
        nativeAdsMap.remove(idShowAds)
    }

    @JvmStatic
    fun destroyAllNativeAds() {
        nativeAdsMap.forEach { entry ->
            entry.value?.destroyAds()
            // The value is set to null rather than the key removed, so a later showNativeAds sees
            // no available ad and reloads.
            nativeAdsMap[entry.key] = null
        }
    }
}
