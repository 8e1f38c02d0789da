/*
 * Loads a native ad into a NativeAdView built from a caller-supplied layout and attaches that view
 * to a FrameLayout container. loadAds creates the view first, then starts an AdLoader. The
 * loader's native-ad callback fills the view's asset slots through bindNativeAd, and its listener
 * reports loads, failures, clicks and impressions to the inherited hooks and to Firebase
 * Analytics. showAds can run before or after the load finishes: it moves the same view into the
 * given container, hidden behind a shimmer while loading, and onAdLoaded later reveals it and
 * removes the shimmer. destroyAds destroys the ad and drops the view.
 */
package com.brinedor.proxpurchase

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class NativeAdController(
    activity: Activity,
    container: FrameLayout?,
    private val layoutId: Int,
    adsId: String,
    private val adOptions: NativeAdOptions?,
    private val logRequests: Boolean,
    private val tag: String
) : NativeAds<NativeAdView>(activity, container, layoutId, adsId) {

    /**
     * True from the start of showAds until its posted attach has run, so overlapping calls are
     * ignored rather than attaching twice.
     */
    private var attaching = false

    override fun destroyAds() {
        super.destroyAds()
        Log.d("AdsManager1", "$tag destroyAds: ")
        clearAllAdsCallback()
        // The ad is destroyed and the field nulled, so a later showAds finds nothing to attach
        // until loadAds builds a new view.
        ads?.destroy()
        ads = null
    }

    override fun loadAds() {
        super.loadAds()
        // Each load inflates a fresh copy of the layout without attaching it to container, and
        // wraps it in a new NativeAdView that replaces any previous one in ads.
        val layoutView =
            LayoutInflater.from(activity).inflate(layoutId, container, false)
        ads = NativeAdView(activity).apply {
            addView(layoutView)
        }
        val adLoader =
            AdLoader.Builder(activity, adsId).apply {
                adOptions?.let { withNativeAdOptions(it) }
                // bindNativeAd fills the view created above, so that view must already be in ads
                // when the ad arrives.
                forNativeAd { bindNativeAd(it) }
                withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdsLogger.log(StringBuilder(), tag, " onAdClicked", "AdsManager1")
                        // A native click also raises a shared flag on AppOpenAdsManager.
                        AppOpenAdsManager.isAdOtherClicked = true
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        AdsLogger.log(StringBuilder(), tag, " onAdClosed", "AdsManager1")
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        // With logRequests on, each outcome logs a "<tag>_request" event with
                        // isLoaded and the milliseconds since timeStartLoadAds; for example, a
                        // failure 1200 ms after loadAd logs isLoaded false and time 1200.
                        if (logRequests) {
                            val bundle = Bundle()
                            bundle.putBoolean("isLoaded", false)
                            bundle.putLong(
                                "time",
                                System.currentTimeMillis() - timeStartLoadAds
                            )
                            Firebase.analytics.logEvent("${tag}_request", bundle)
                        }
                        // The error event is logged whether or not logRequests is set, with the
                        // message cut to its first 100 characters.
                        val bundle = Bundle()
                        bundle.putString("error_ads", tag)
                        bundle.putString("error_id_ads", adsId)
                        bundle.putString("error_event", "onAdFailedToLoad")
                        bundle.putInt("error_code", adError.code)
                        bundle.putString("error_message",
                            if (adError.message.length < 100) adError.message else adError.message.substring(0, 100))
                        Firebase.analytics.logEvent("DEV_ads_error", bundle)
                        Log.d("AdsManager1", "$tag onAdFailedToLoad: ${adError.message}")
                        onLoadFailed(adError.message)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        AdsLogger.log(StringBuilder(), tag, " onAdImpression", "AdsManager1")
                        // Show success is reported on the SDK's impression callback, not when
                        // showAds attaches the view.
                        onShowSuccess()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        if (logRequests) {
                            val bundle = Bundle()
                            bundle.putBoolean("isLoaded", true)
                            bundle.putLong(
                                "time",
                                System.currentTimeMillis() - timeStartLoadAds
                            )
                            Firebase.analytics.logEvent("${tag}_request", bundle)
                        }
                        AdsLogger.log(StringBuilder(), tag, " onAdLoaded", "AdsManager1")
                        onLoadSuccess()
                        // Reveals the view that showAds may have attached invisibly while the load
                        // was running.
                        ads?.isVisible = true
                        // Any exception from removing the shimmer is ignored, so it cannot break
                        // the load callback.
                        try {
                            container?.removeView(shimmer)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        AdsLogger.log(StringBuilder(), tag, " onAdOpened", "AdsManager1")
                    }
                })
            }.build()
        Log.d("AdsManager1", "$tag loadAds")
        // Stamped just before the request, so the timing events measure only the SDK load.
        timeStartLoadAds = System.currentTimeMillis()
        adLoader.loadAd(AdRequest.Builder().build())
        turnOffAutoReload()
    }

    override fun showAds(adContainer: FrameLayout?) {
        super.showAds(adContainer)
        // Repeated calls while a posted attach is pending return here.
        if (attaching) {
            return
        }
        attaching = true
        // A null container clears the guard at once, so a later call can still attach.
        if (adContainer == null) {
            attaching = false
            return
        }
        adContainer.removeAllViews()
        // Recording the new container makes the shimmer removal in onAdLoaded act on this
        // container.
        container = adContainer
        // The attach is deferred to the container's message queue, and the guard stays set until
        // it runs.
        adContainer.post {
            ads?.let {
                // While still loading, the view is added INVISIBLE, keeping its space, with the
                // shimmer enabled; onAdLoaded makes it visible later.
                if (isLoading) {
                    enableShimmer()
                    it.isInvisible = true
                } else {
                    it.isVisible = true
                }
                (it.parent as ViewGroup?)?.removeView(it)
                adContainer.addView(it)
            }
            attaching = false
        }
    }

    private fun bindNativeAd(nativeAd: NativeAd) {
        // Binds the loaded ad's assets to the views of the inflated layout
        Log.d(
            "AdsManager1",
            "$tag: Adapter class name: ${nativeAd.responseInfo?.mediationAdapterClassName}"
        )
        // Paid events go to AdRevenueTracker with the response info rendered as a string.
        nativeAd.setOnPaidEventListener {
            Log.d("AdsManager1", "$tag onPaidEvent")
            AdRevenueTracker.trackAdRevenue(activity, it, "${nativeAd.responseInfo}", adsId, tag)
        }
        val adView = ads
        // Asset views are looked up by ids from com.brinedor.proxads.R, so the supplied layout
        // must use those ids for each asset to be registered.
        adView?.mediaView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_media)
        adView?.headlineView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_headline)
        adView?.bodyView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_body)
        adView?.callToActionView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_call_to_action)
        adView?.iconView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_app_icon)
        adView?.advertiserView =
            adView?.findViewById(com.brinedor.proxads.R.id.ad_advertiser)
        // The rating view alone is resolved by name at runtime through getIdentifier, against the
        // app's own package.
        adView?.starRatingView =
            adView?.findViewById(
                adView.resources.getIdentifier(
                    "ad_rating",
                    "id",
                    adView.context.packageName
                )
            )

        // Each asset is set in its own try block, so an exception in one leaves the others still
        // bound.
        try {
            (adView?.headlineView as? TextView)?.apply {
                text = nativeAd.headline
            }
        } catch (e: Exception) {
        }
        try {
            // A missing asset makes its view INVISIBLE, which keeps its space in the layout rather
            // than collapsing it.
            if (nativeAd.body == null) {
                adView?.bodyView?.isInvisible = true
            } else {
                adView?.bodyView?.isVisible = true
                (adView?.bodyView as? TextView)?.apply {
                    text = nativeAd.body
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.callToAction == null) {
                adView?.callToActionView?.isInvisible = true
            } else {
                adView?.callToActionView?.isVisible = true
                (adView?.callToActionView as? Button)?.apply {
                    // Only the text before the first comma is shown; for example, "Install,Free"
                    // becomes "Install", and text without a comma is kept whole.
                    text = nativeAd.callToAction!!.split(",")[0].format()
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.icon == null) {
                adView?.iconView?.isInvisible = true
            } else {
                adView?.iconView?.isVisible = true
                (adView?.iconView as? ImageView)?.apply {
                    setImageDrawable(nativeAd.icon?.drawable)
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.price == null) {
                adView?.priceView?.isInvisible = true
            } else {
                adView?.priceView?.isVisible = true
                (adView?.priceView as? TextView)?.apply {
                    text = nativeAd.price
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.store == null) {
                adView?.storeView?.isInvisible = true
            } else {
                adView?.storeView?.isVisible = true
                (adView?.storeView as? TextView)?.apply {
                    text = nativeAd.store
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.starRating == null) {
                adView?.starRatingView?.isInvisible = true
            } else {
                adView?.starRatingView?.isVisible = true
                (adView?.starRatingView as? RatingBar)?.apply {
                    // The Double rating is narrowed to Float for RatingBar; for example, 4.5
                    // becomes 4.5f.
                    rating = nativeAd.starRating!!.toFloat()
                }
            }
        } catch (e: Exception) {
        }
        try {
            if (nativeAd.advertiser == null) {
                adView?.advertiserView?.isInvisible = true
            } else {
                adView?.advertiserView?.isVisible = true
                (adView?.advertiserView as? TextView)?.apply {
                    text = nativeAd.advertiser
                }
            }
        } catch (e: Exception) {
        }
        // Handing the ad to the view comes last, after every asset view is registered and filled.
        adView?.setNativeAd(nativeAd)
    }
}
