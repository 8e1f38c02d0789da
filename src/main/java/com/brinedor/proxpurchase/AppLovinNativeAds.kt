/*
 * Loads one AppLovin MAX native ad into a view inflated from layoutId and attaches that view to a
 * FrameLayout host, building on the NativeAds base. loadAds builds the view binder, creates the
 * loader, and registers a listener. When the ad loads, the listener copies each asset into the
 * bound views, then reports success or failure to the base and to Firebase Analytics. showAds
 * records the host as container and posts the attach step. If a load is still running, the view is
 * added hidden behind a shimmer, and onNativeAdLoaded later makes it visible and removes the
 * shimmer. destroyAds releases the ad and the loader that loadAds created.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class AppLovinNativeAds(
    activity: Activity,
    layout: FrameLayout?,
    @JvmField val layoutId: Int,
    adId: String,
    @JvmField val analyticsEnabled: Boolean,
    @JvmField val tag: String
) : NativeAds<MaxNativeAdView?>(
    activity, layout, layoutId, adId
) {
    /**
     * Guards showAds against a second attach while one is still posted. It is set in showAds and
     * cleared by attachAdsToLayout, or at once when the layout is null.
     */
    @JvmField
    var isAttaching = false
    private var loader: MaxNativeAdLoader? = null
    /**
     * Last ad delivered to onNativeAdLoaded. destroyAds hands it back to the loader for release
     * before destroying the loader itself.
     */
    private var loadedAd: MaxAd? = null
    /**
     * Both callbacks are cleared first, so no load or show result reaches a caller after teardown.
     * ads is nulled last, which makes the base's isAvailable false.
     */
    override fun destroyAds() {
        super.destroyAds()
        Log.d(TAG, "$tag destroyAds: ")
        clearAllAdsCallback()
        loadedAd?.let { loader?.destroy(it) }
        loader?.destroy()
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        // The container is passed only so the inflated root gets matching layout params;
        // attachToRoot is false, and the view is wrapped by MaxNativeAdView below.
        val view = LayoutInflater.from(activity).inflate(layoutId, container, false)
        // Maps the layout's view ids onto MAX asset slots. The load listener reads these slots
        // back through adView to fill them.
        val binder: MaxNativeAdViewBinder =
            MaxNativeAdViewBinder.Builder(view)
                .setTitleTextViewId(com.brinedor.proxads.R.id.ad_headline)
                .setBodyTextViewId(com.brinedor.proxads.R.id.ad_body)
                .setAdvertiserTextViewId(com.brinedor.proxads.R.id.ad_advertiser)
                .setIconImageViewId(com.brinedor.proxads.R.id.ad_app_icon)
                .setMediaContentViewGroupId(com.brinedor.proxads.R.id.ad_media)
                .setOptionsContentViewGroupId(com.brinedor.proxads.R.id.ad_options_view)
                .setCallToActionButtonId(com.brinedor.proxads.R.id.ad_call_to_action)
                .build()
        // ads holds the empty view before the request starts, so isAvailable is already true
        // during loading, and attachAdsToLayout has a view to place behind the shimmer.
        ads = MaxNativeAdView(binder, activity)
        val adLoader = MaxNativeAdLoader(adsId, activity)
        loader = adLoader
        // Every paid event is forwarded to AdRevenueTracker with this instance's tag.
        adLoader.setRevenueListener { ad: MaxAd -> handlePaidEvent(this, ad) }
        val adListener = object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
                // time is the number of milliseconds since timeStartLoadAds was stamped just
                // before loadAd. For example, a start at 10000 and a callback at 12500 logs 2500
                // under the event named tag plus _request.
                if (analyticsEnabled) {
                    val metadata = Bundle()
                    metadata.putBoolean("isLoaded", true)
                    metadata.putLong(
                        "time",
                        System.currentTimeMillis() - timeStartLoadAds
                    )
                    Firebase.analytics.logEvent("${tag}_request", metadata)
                }
                Log.d(TAG, "$tag onNativeAdLoaded ${ad.getNetworkName()}")
                loadedAd = ad
                // onLoadSuccess runs before the assets are bound, so the base's isLoading is
                // already false and the load callback fires while the view is still being filled.
                onLoadSuccess()
                val nativeAd = ad.nativeAd
                // Each asset sits in its own try block, so a missing asset or view skips only that
                // slot. Absent optional assets are made INVISIBLE rather than GONE, which keeps
                // their space in the layout.
                try {
                    adView!!.titleTextView.text = nativeAd!!.title
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.body == null) {
                        adView!!.bodyTextView.visibility = View.INVISIBLE
                    } else {
                        adView!!.bodyTextView.visibility = View.VISIBLE
                        adView.bodyTextView.text = nativeAd.body
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.advertiser == null) {
                        adView!!.advertiserTextView.visibility = View.INVISIBLE
                    } else {
                        adView!!.advertiserTextView.visibility = View.VISIBLE
                        adView.advertiserTextView.text = nativeAd.advertiser
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.icon == null) {
                        adView!!.iconImageView.visibility = View.INVISIBLE
                    } else {
                        adView!!.iconImageView.visibility = View.VISIBLE
                        adView.iconImageView.setImageURI(nativeAd.icon!!.uri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.mediaView == null) {
                        adView!!.mediaContentViewGroup.visibility = View.INVISIBLE
                    } else {
                        adView!!.mediaContentViewGroup.visibility = View.VISIBLE
                        // The group is emptied first so it holds only the current ad's media view
                        // and never stacks views from earlier loads.
                        adView.mediaContentViewGroup.removeAllViews()
                        adView.mediaContentViewGroup.addView(nativeAd.mediaView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.optionsView == null) {
                        adView!!.optionsContentViewGroup.visibility = View.INVISIBLE
                    } else {
                        adView!!.optionsContentViewGroup.visibility = View.VISIBLE
                        // As with media, old options views are removed so only the current one
                        // remains.
                        adView.optionsContentViewGroup.removeAllViews()
                        adView.optionsContentViewGroup.addView(nativeAd.optionsView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (nativeAd!!.callToAction == null) {
                        adView!!.callToActionButton.visibility = View.INVISIBLE
                    } else {
                        adView!!.callToActionButton.visibility = View.VISIBLE
                        // Only the part before the first comma is shown on the button
                        adView.callToActionButton.text = TextFormatter.format(
                            nativeAd.callToAction!!.split(",").toTypedArray()[0]
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The rendered adView replaces ads and is made visible. This undoes the INVISIBLE
                // that attachAdsToLayout set if the view was attached while the load was running.
                ads = adView
                ads?.visibility = View.VISIBLE
                try {
                    // container is still null if showAds has not run yet, and then nothing is
                    // removed. Any failure while removing the shimmer is swallowed.
                    container?.removeView(shimmer)

                } catch (e: Exception) {
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                if (analyticsEnabled) {
                    val metadata = Bundle()
                    metadata.putBoolean("isLoaded", false)
                    metadata.putLong(
                        "time",
                        System.currentTimeMillis() - timeStartLoadAds
                    )
                    Firebase.analytics.logEvent("${tag}_request", metadata)
                }
                val errorMetadata = Bundle()
                errorMetadata.putString("error_ads", tag)
                errorMetadata.putString("error_id_ads", adsId)
                errorMetadata.putString("error_event", "onNativeAdLoadFailed")
                errorMetadata.putInt("error_code", error.code)
                // Only the first 100 characters are kept. For example, a 140-character message
                // logs characters 0 to 99.
                errorMetadata.putString(
                    "error_message", if (error.message.length < 100) error.message else error.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", errorMetadata)
                Log.d(TAG, "$tag onNativeAdLoadFailed: ${error.message}")
                onLoadFailed(error.message)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                Log.d(TAG, "$tag onNativeAdClicked")
                // Tells AppOpenAdsManager that another ad was clicked. This class only sets the
                // flag and never clears it.
                AppOpenAdsManager.isAdOtherClicked = true
            }

            override fun onNativeAdExpired(ad: MaxAd) {
                Log.d(TAG, "$tag onNativeAdExpired")
            }
        }
        adLoader.setNativeAdListener(adListener)
        Log.d(TAG, "$tag loadAds")
        // The start time is stamped right before the request, so both listener callbacks measure
        // latency from this point.
        timeStartLoadAds = System.currentTimeMillis()
        adLoader.loadAd(ads)
        // With auto-reload off, the base's close, show-failed and show-success handlers no longer
        // start a new load for this instance, and neither does show() on a missing ad. Reloading
        // is left to the caller.
        turnOffAutoReload()
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        // Returns at once while an attach is pending. The flag is reset on the null-layout path,
        // so a later call with a real layout is not blocked.
        if (isAttaching) return
        isAttaching = true
        if (layout == null) {
            isAttaching = false
            return
        }
        // The host is emptied and recorded as container, so onNativeAdLoaded can remove the
        // shimmer from it later.
        layout.removeAllViews()
        container = layout
        // Attaching is posted to the layout's message queue instead of running inline, so it
        // happens on the UI thread after this call returns.
        layout.post { attachAdsToLayout(this, layout) }
    }

    companion object {
        private fun handlePaidEvent(nativeAds: AppLovinNativeAds, ad: MaxAd) {
            Log.d(TAG, "${nativeAds.tag} onPaidEvent${ad.getRevenue()}")
            AdRevenueTracker.trackMaxRevenue(nativeAds.activity, ad, nativeAds.tag)
        }

        private fun attachAdsToLayout(
            nativeAds: AppLovinNativeAds,
            layout: FrameLayout
        ) {
            val parent: ViewGroup?
            val ads = nativeAds.ads
            // When ads is null nothing is added and only the flag is reset, which leaves the
            // layout empty after showAds cleared it.
            if (ads != null) {
                if (nativeAds.isLoading) {
                    nativeAds.enableShimmer()
                    ads.visibility = View.INVISIBLE
                } else {
                    ads.visibility = View.VISIBLE
                }
                // A View can have only one parent, and addView throws if the child already has
                // one, so the view is detached from any earlier host first.
                parent = ads.parent as ViewGroup?
                if (parent != null) {
                    parent.removeView(ads)
                }
                layout.addView(ads)
            }
            nativeAds.isAttaching = false
        }


    }
}
