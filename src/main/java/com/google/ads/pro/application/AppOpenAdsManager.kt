/*
 * Shows an app-open ad each time the whole app comes back to the foreground. It uses either an
 * AdMob AppOpenAd or an AppLovin MAX MaxAppOpenAd, chosen by AdsManager.lastAdsSource. One
 * instance, built through getInstance, registers for per-activity callbacks, which keep
 * currentActivity and activity pointing at the latest started screen. It also registers for
 * process lifecycle events, and each process ON_START runs onStart. onStart checks purchase state,
 * consent, the other-ad flags and the isLoading/isShowing flags, then either shows a ready ad or
 * starts a load, while the SDK callbacks keep those flags, the cached ads and loadTime in step and
 * load a fresh ad after each close or display failure.
 */
package com.google.ads.pro.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.ironsource.mediationsdk.IronSource
import com.brinedor.proxpurchase.AdsManager
import com.brinedor.proxpurchase.LoadingDialogFragment
import com.brinedor.proxpurchase.AdRevenueTracker
import com.brinedor.proxpurchase.billing.ProxPurchase
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * One process-wide object: the constructor is private, so callers go through getInstance, which
 * also sets adUnitId, excludedActivities and showEnabled.
 */
class AppOpenAdsManager private constructor() : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Shown over the AppCompatActivity while an AdMob ad is on screen and dismissed when it
     * closes; created once in init.
     */
    var loadingDialog: LoadingDialogFragment? = null
    var appOpenAd: AppOpenAd? = null
    var maxAppOpenAd: MaxAppOpenAd? = null
    /**
     * Last started AppCompatActivity, whose fragment manager hosts loadingDialog; cleared when
     * that same activity is destroyed.
     */
    var activity: AppCompatActivity? = null
    var application: Application? = null
    /**
     * Last started activity of any type; AdMob loads and shows need it, and onStart returns early
     * while it is null.
     */
    var currentActivity: Activity? = null
    var adUnitId: String? = null
    /**
     * True from display until dismissal or display failure; it blocks new shows in onStart and
     * activity tracking in onActivityStarted.
     */
    var isShowing = false
    /**
     * True while a load is in flight, so onStart neither shows an ad nor starts a second load.
     */
    var isLoading = false
    /**
     * Activity classes on which onStart never shows an ad, matched by exact runtime class.
     */
    var excludedActivities: ArrayList<Class<*>>? = null
    var showEnabled = true
    var retryAttempt = 0.0
    /**
     * Wall-clock milliseconds of the last successful AdMob load, read by isAdAvailable.
     */
    var loadTime: Long = 0
    /**
     * Must run before the other members are used: it wires both lifecycle sources and creates the
     * empty exclusion list, which getInstance may then replace.
     */
    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(this)
        excludedActivities = ArrayList()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        loadingDialog = LoadingDialogFragment()
    }

    /**
     * Returns without touching isLoading when there is no current activity or when the unit id is
     * null or empty; otherwise it marks a load in flight and requests an ad.
     */
    fun loadAdmobAd() {
        if (currentActivity == null) return
        if (adUnitId == null) return
        if (adUnitId!!.isEmpty()) return
        retryAttempt = 0.0
        isLoading = true
        val adRequest = AdRequest.Builder().build()
        Log.d("AdsManager1", "AppOpenAds loadAds")
        AppOpenAd.load(currentActivity!!, adUnitId!!, adRequest, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val bundle = Bundle()
                bundle.putString("error_ads", "AdmobAppOpen")
                bundle.putString("error_id_ads", adUnitId)
                bundle.putString("error_event", "onAdFailedToLoad")
                bundle.putInt("error_code", loadAdError.code)
                // Firebase Analytics string parameter values are kept within 100 characters, so a
                // 150-character message is cut to its first 100.
                bundle.putString(
                    "error_message",
                    if (loadAdError.message.length < 100) loadAdError.message else loadAdError.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "AppOpenAds onAdFailedToLoad: " + loadAdError.message)
                if (retryAttempt < 0) {
                    retryAttempt = retryAttempt + 1
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(
                            Math.min(
                                6.0,
                                retryAttempt
                            )
                        ).toLong()
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        { loadAdmobAd() }, delayMillis
                    )
                } else {
                    // Clearing isLoading lets a later ON_START in onStart start another load.
                    retryAttempt = 0.0
                    isLoading = false
                }
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d("AdsManager1", "AppOpenAds onAdLoaded: " + ad.responseInfo.mediationAdapterClassName)
                // One callback object is created lazily and then shared by every AdMob ad this
                // manager loads.
                if (fullScreenCallback == null) {
                    fullScreenCallback = AdmobFullScreenCallback()
                }
                ad.fullScreenContentCallback = fullScreenCallback
                ad.setOnPaidEventListener { adValue: AdValue ->
                    Log.d("AdsManager1", "AppOpenAds onPaidEvent")
                    // Reads application with a non-null assertion, which holds for instances built
                    // by getInstance because init sets it.
                    AdRevenueTracker.trackAdRevenue(
                        application!!,
                        adValue,
                        ad.responseInfo.toString(),
                        adUnitId,
                        "AppOpenAds"
                    )
                }
                // Storing the ad and stamping loadTime together starts the freshness window that
                // isAdAvailable checks.
                appOpenAd = ad
                isLoading = false
                retryAttempt = 0.0
                loadTime = Date().time
            }
        })
    }

    var fullScreenCallback: AdmobFullScreenCallback? = null

    /**
     * Builds a new MaxAppOpenAd on every call; the local appOpenAd hides the AdMob field of the
     * same name, so every reference inside this method is to the MAX object.
     */
    fun loadMaxAd() {
        if (application == null) return
        if (adUnitId == null) return
        if (adUnitId!!.isEmpty()) return
        val appOpenAd = MaxAppOpenAd(adUnitId!!, application!!)
        // Revenue goes through the companion's trackMaxPaidEvent, which reads application from
        // this manager.
        appOpenAd.setRevenueListener { maxAd: MaxAd -> trackMaxPaidEvent(this, maxAd) }
        appOpenAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                Log.d("AdsManager1", "AppOpenAds onAdLoaded " + ad.networkName)
                // maxAppOpenAd is assigned only here, so for the max source isAdAvailable turns
                // true only after a successful load.
                maxAppOpenAd = appOpenAd
                retryAttempt = 0.0
                isLoading = false
            }

            override fun onAdDisplayed(ad: MaxAd) {
                Log.d("AdsManager1", "AppOpenAds onAdDisplayed")
                isShowing = true
            }

            // Clearing the reference and destroying the object before loadMaxAd means the next
            // foreground finds either a fresh ad or isLoading set.
            override fun onAdHidden(ad: MaxAd) {
                Log.d("AdsManager1", "AppOpenAds onAdHidden")
                maxAppOpenAd = null
                appOpenAd.destroy()
                isShowing = false
                // Reload ads
                loadMaxAd()
            }

            override fun onAdClicked(ad: MaxAd) {
                Log.d("AdsManager1", "AppOpenAds onAdClicked")
            }

            // The adUnitId parameter hides the field, which is why the bundle below uses the
            // qualified this@AppOpenAdsManager reference.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", "MaxAppOpen")
                bundle.putString("error_id_ads", this@AppOpenAdsManager.adUnitId)
                bundle.putString("error_event", "onAdLoadFailed")
                bundle.putInt("error_code", error.code)
                bundle.putString(
                    "error_message",
                    if (error.message.length < 100) error.message else error.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "AppOpenAds onAdLoadFailed: " + error.message)
                // Only this failed object is destroyed; the maxAppOpenAd field is not changed
                // here.
                appOpenAd.destroy()
                if (retryAttempt < 0) {
                    retryAttempt = retryAttempt + 1
                    val delayMillis = TimeUnit.SECONDS.toMillis(
                        3.0.pow(
                            Math.min(
                                6.0,
                                retryAttempt
                            )
                        ).toLong()
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                        { loadMaxAd() }, delayMillis
                    )
                } else {
                    // Clearing isLoading lets a later ON_START start another MAX load.
                    retryAttempt = 0.0
                    isLoading = false
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                val bundle = Bundle()
                bundle.putString("error_ads", "MaxAppOpen")
                bundle.putString("error_id_ads", adUnitId)
                bundle.putString("error_event", "onAdDisplayFailed")
                bundle.putInt("error_code", error.code)
                bundle.putString(
                    "error_message",
                    if (error.message.length < 100) error.message else error.message.substring(
                        0,
                        100
                    )
                )
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                Log.d("AdsManager1", "AppOpenAds onAdDisplayFailed: " + error.message)
                // A display failure is handled like a close: the ad is dropped, isShowing is
                // cleared and a new load begins.
                maxAppOpenAd = null
                appOpenAd.destroy()
                isShowing = false
                // Reload ads
                loadMaxAd()
            }
        })
        Log.d("AdsManager1", "AppOpenAds loadAds")
        appOpenAd.loadAd()
        retryAttempt = 0.0
        isLoading = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("activitylifecycle", "onActivityCreated: $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d("activitylifecycle", "onActivityDestroyed: $activity")
        // Identity checks clear only references to the destroyed activity, so an activity that
        // started later stays tracked.
        if (currentActivity === activity) currentActivity = null
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityPaused(activity: Activity) {
        // IronSource receives pause and resume only when the last ad source is admob.
        if (AdsManager.lastAdsSource == "admob") {
            IronSource.onPause(activity)
        }
        Log.d("activitylifecycle", "onActivityPaused: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        if (AdsManager.lastAdsSource == "admob") {
            IronSource.onResume(activity)
        }
        Log.d("activitylifecycle", "onActivityResumed: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d("activitylifecycle", "onActivitySaveInstanceState: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        // Any activity started while an ad is showing is ignored, so the screen the ad was shown
        // over stays current for the dialog and for later shows.
        if (!isShowing) {
            currentActivity = activity
            if (activity is AppCompatActivity) {
                this.activity = activity
            }
        }
        Log.d("activitylifecycle", "onActivityStarted: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("activitylifecycle", "onActivityStopped: $activity")
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole returns to the foreground, not
     * on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Users who bought ad removal never see or load app-open ads.
        if (ProxPurchase.Companion.getInstance().isRemoveAds) return
        if (application == null) {
            Log.d("AdsManager1", "AppOpenAds cannot show because application is null")
            return
        }
        if (currentActivity == null) {
            Log.d("AdsManager1", "AppOpenAds cannot show because currentActivity is null")
            return
        }
        // Returns only when consent does not allow ads and the user is under GDPR; when isGDPR is
        // false, a false canShowAds does not block the show.
        val consentManager = ConsentManager(currentActivity!!)
        if (!consentManager.canShowAds(currentActivity!!) && ConsentManager(currentActivity!!).isGDPR(
                currentActivity!!
            )
        ) {
            return
        }
        // The flag is consumed here, so one click on another ad blocks exactly one app-open show
        // and is then reset.
        if (isAdOtherClicked) {
            Log.d("AdsManager1", "AppOpenAds cannot show because isAdOtherClicked is true")
            isAdOtherClicked = false
            return
        }
        // Unlike isAdOtherClicked, this flag is left as it is, so it keeps blocking shows for as
        // long as it stays true.
        if (isAdOtherShowFullScreen) {
            Log.d("AdsManager1", "AppOpenAds cannot show because isAdOtherShowFullScreen is true")
            return
        }
        if (isLoading) {
            Log.d("AdsManager1", "AppOpenAds cannot show because ads are being loading")
            return
        }
        if (isShowing) {
            Log.d("AdsManager1", "AppOpenAds cannot show because ads are being showing")
            return
        }
        // A null source becomes unknown, which matches neither branch, so nothing is shown or
        // loaded.
        val source = AdsManager.lastAdsSource ?: "unknown"
        when (source) {
            "admob" -> if (isAdAvailable) {
                // When an ad is ready but the activity is excluded or showEnabled is false, the ad
                // is kept for a later foreground.
                if (currentActivity != null && !excludedActivities!!.contains(
                        currentActivity!!.javaClass
                    ) && showEnabled
                ) {
                    appOpenAd!!.show(currentActivity!!)
                }
            } else {
                // With no fresh ad, this foreground only starts a load; the ad can appear on a
                // later ON_START.
                Log.d("AdsManager1", "AppOpenAds cannot show because ads have just started loading")
                loadAdmobAd()
            }
            "max" -> if (isAdAvailable) {
                // MAX also requires isReady, and currentActivity was already checked for null
                // above.
                if (application != null && !excludedActivities!!.contains(currentActivity!!.javaClass) && showEnabled && maxAppOpenAd!!.isReady) maxAppOpenAd!!.showAd()
            } else {
                Log.d("AdsManager1", "AppOpenAds cannot show because ads have just started loading")
                loadMaxAd()
            }
        }
    }

    // AdMob ads count as available for four hours after loading
    val isAdAvailable: Boolean
        get() =
            if (AdsManager.lastAdsSource == "admob") {
                // For example, checked three hours after loadTime the gap is 10,800,000 ms, under
                // 14,400,000, so the ad counts as available; one millisecond past four hours it
                // does not.
                appOpenAd != null && Date().time - loadTime < 14400000L
            } else if (AdsManager.lastAdsSource == "max") {
                // MAX ads have no age limit here: any loaded object counts, and any other source
                // is never available.
                maxAppOpenAd != null
            } else false

    /** Full-screen callbacks for the AdMob app open ad.  */
    inner class AdmobFullScreenCallback : FullScreenContentCallback() {
        /**
         * Clears the cached ad and isShowing, removes the loading dialog, then starts the next
         * load so a later foreground can show again.
         */
        override fun onAdDismissedFullScreenContent() {
            // Set the reference to null so isAdAvailable() returns false.
            Log.d("AdsManager1", "AppOpenAds onAdDismissedFullScreenContent")
            appOpenAd = null
            isShowing = false
            // The dialog is dismissed only while the activity is alive, so no fragment work runs
            // on a finishing or destroyed activity.
            if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing) {
                if (loadingDialog != null) loadingDialog!!.dismiss()
            }
            loadAdmobAd()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            val bundle = Bundle()
            bundle.putString("error_ads", "AdmobAppOpen")
            bundle.putString("error_id_ads", adUnitId)
            bundle.putString("error_event", "onAdFailedToShowFullScreenContent")
            bundle.putInt("error_code", adError.code)
            bundle.putString(
                "error_message",
                if (adError.message.length < 100) adError.message else adError.message.substring(
                    0,
                    100
                )
            )
            Firebase.analytics.logEvent("DEV_ads_error", bundle)
            Log.d("AdsManager1", "AppOpenAds onAdFailedToShowFullScreenContent: " + adError.message)
            // A failed show is handled like a dismissal, except that no loading dialog was shown,
            // so none is dismissed.
            appOpenAd = null
            isShowing = false
            loadAdmobAd()
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("AdsManager1", "AppOpenAds onAdShowedFullScreenContent4")
            // isShowing is set before the activity checks, so the flag holds even when no dialog
            // can be shown.
            isShowing = true
            if (activity == null) return
            if (activity!!.isDestroyed) return
            if (activity!!.isFinishing) return
            if (loadingDialog != null) {
                // The dialog sits over the app's screen behind the ad and stays until
                // onAdDismissedFullScreenContent dismisses it.
                loadingDialog!!.show(activity!!.supportFragmentManager, "AppOpenDialogFragment")
            }
        }

        override fun onAdClicked() {
            Log.d("AdsManager1", "AppOpenAds onAdClicked")
        }

        override fun onAdImpression() {
            Log.d("AdsManager1", "AppOpenAds onAdImpression")
        }
    }

    /**
     * The two flags are static so they can be set without a reference to the instance; onStart
     * reads both of them.
     */
    companion object {
        /**
         * Volatile makes a write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        var instance: AppOpenAdsManager? = null
        var isAdOtherClicked = false
        var isAdOtherShowFullScreen = false

        /**
         * Arguments matter only on the call that creates the instance; later calls return the
         * existing one and ignore them. On that first call application must be non-null, and a
         * null excludedActivities keeps the empty list made by init.
         */
        @JvmOverloads
        fun getInstance(
            application: Application?,
            adUnitId: String?,
            excludedActivities: ArrayList<Class<*>>? = null,
            showEnabled: Boolean = true
        ): AppOpenAdsManager? {
            if (instance == null) {
                synchronized(AppOpenAdsManager::class.java) {
                    if (instance == null) {
                        instance = AppOpenAdsManager()
                        instance!!.init(application!!)
                        instance!!.adUnitId = adUnitId
                        if (excludedActivities != null) instance!!.excludedActivities =
                            excludedActivities
                        instance!!.showEnabled = showEnabled
                    }
                }
            }
            return instance
        }

        /**
         * Requires adsManager.application to be set, as it is after init.
         */
        fun trackMaxPaidEvent(adsManager: AppOpenAdsManager, maxAd: MaxAd) {
            Log.d("AdsManager1", "AppOpenAds onPaidEvent")
            AdRevenueTracker.trackMaxRevenue(adsManager.application!!, maxAd, "AppOpenAds")
        }
    }
}
