/*
 * Runs the app's launch screen. It logs an open event, hides the task from recents, fetches remote
 * config and may ask for consent once. It then calls startAds, which preloads ads for the next
 * screen and shows a splash ad. When that ad closes or fails to show, nextToMain may start the
 * foreground service and then routes to onboarding, permission, app selection or the lock screen
 * before finishing. The shared main-thread handler holds the delayed preloads, and onStop and
 * onDestroy clear it.
 */
package com.app.lock.fingerprint.privacy.guard.activity

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.app.lock.databinding.ActivitySplashBinding
import com.app.lock.fingerprint.privacy.guard.activity.login.FirtsProtectedApplicationsActivity
import com.app.lock.fingerprint.privacy.guard.activity.onboard.OnboardActivity
import com.app.lock.fingerprint.privacy.guard.activity.permission.PermissionActivity
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity
import com.app.lock.fingerprint.privacy.guard.helper.PermissionHelper
import com.app.lock.fingerprint.privacy.guard.service.ForegroundService
import com.app.lock.fingerprint.privacy.guard.utils.logFirebaseEvent
import com.app.lock.fingerprint.privacy.guard.utils.MyAdsUtils
import com.app.lock.fingerprint.privacy.guard.utils.RemoteConfigManager
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils
import com.consent.ConsentManager
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

class SplashActivity : BaseActivity() {
    private var binding: ActivitySplashBinding? = null
    private val consentManager by lazy {
        ConsentManager(this)
    }

    companion object {
        /**
         * Three slots, one per onboarding page, filled by index 0..2 in startAds. They live in the
         * companion so the onboarding screen can use them after this activity finishes.
         */
        var nativeOnboard = arrayListOf<NativeAds<*>?>(null, null, null)
    }
    /**
     * Holds only the delayed ad-load runnables posted by startAds, so clearing its queue cancels
     * any preload that has not started yet.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        logFirebaseEvent("Open_app")
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.appTasks
        // Only the first app task is marked, so the splash task stays out of the recents list.
        if (tasks != null && tasks.size > 0) {
            tasks[0].setExcludeFromRecents(true)
        }
        RemoteConfigManager().fetchRemoteConfig {
            // Consent is asked only when the remote CMP status is on and SHOW_CMP still has its
            // default true. A fresh RemoteConfigManager is read after the fetch callback fires.
            if (RemoteConfigManager().getCMP().status && Hawk.get("SHOW_CMP", true)) {
                // Resetting first makes the request ask again rather than reuse an earlier answer.
                consentManager.reset()
                consentManager.request {
                    // The flag is cleared whatever the answer, so later launches take the else
                    // branch straight to startAds.
                    Hawk.put("SHOW_CMP", false)
                    if (it) {
                        FirebaseAnalytics.getInstance(this)
                            .logEvent("CMP_Click_Consent", Bundle())
                    } else {
                        FirebaseAnalytics.getInstance(this)
                            .logEvent("CMP_Not_Consent", Bundle())
                    }
                    // Both consent outcomes continue the same way; only the logged event differs.
                    startAds()
                }
            } else {
                startAds()
            }
        }
    }

    override fun onStop() {
        // Dropping queued posts stops a preload from running against a stopped activity. finish
        // then removes the splash, so leaving it, for example by pressing Home, ends the launch
        // flow.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun startAds() {
        // Both flags default to true, so a first launch takes the onboarding branch. At most one
        // branch preloads, and the flag order matches nextToMain so the ads fit the screen that
        // opens.
        if (Hawk.get(OnboardActivity.GO_TO_ONBOARD, true)) {
            handler.postDelayed({
                // The loop variable is captured by each callback only to label its log line with
                // the slot index.
                for (i in 0..2) {
                    nativeOnboard[i] = AdsUtils.loadNativeAds(this, null, "ID_Native_Onboard",
                        object : LoadAdsCallback() {
                            override fun onLoadSuccess() {
                                super.onLoadSuccess()
                                Log.d("app_debug", "ID_Native_Onboard $i onLoadSuccess: ")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                Log.d("app_debug", "ID_Native_Onboard $i onLoadFailed: $message")
                            }
                        })
                }
            }, 2000)
        } else if (Hawk.get(PermissionActivity.GO_TO_PERMISSION, true)) {
            handler.postDelayed({
                AdsUtils.loadInterstitialAds(this, "ID_Inter_Permission",
                    object : LoadAdsCallback() {
                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            Log.d("app_debug", "ID_Inter_Permission onLoadFailed: ")
                        }

                        override fun onLoadSuccess() {
                            super.onLoadSuccess()
                            Log.d("app_debug", "ID_Inter_Permission onLoadSuccess: ")
                        }
                    })
                MyAdsUtils.loadNativeAds(
                    this,
                    null,
                    "ID_Native_Permission",
                    "ID_Native_Permission"
                )
            }, 1000)
        }
        // The splash ad is requested on every path. Navigation happens only in its closed or
        // show-failed callback, so the screen waits for one of them.
        AdsUtils.showSplashAds(this, object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                nextToMain()
            }

            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                nextToMain()
            }

            private fun nextToMain() {
                // The service starts only when both overlay and usage access are granted, and it
                // starts before any routing.
                if (PermissionHelper.canDrawOverlays(this@SplashActivity) && PermissionHelper.checkUsagePermission(
                        this@SplashActivity
                    )
                ) {
                    startService()
                }

                if (Hawk.get(OnboardActivity.GO_TO_ONBOARD, true)) {
                    this@SplashActivity.startActivity(
                        Intent(
                            this@SplashActivity,
                            OnboardActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    )
                } else if (Hawk.get(PermissionActivity.GO_TO_PERMISSION, true)) {
                    this@SplashActivity.startActivity(
                        Intent(
                            this@SplashActivity,
                            PermissionActivity::class.java
                        ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    )
                } else {
                    // An empty stored pattern means no lock has been set yet, so the user picks
                    // apps first. Otherwise the lock screen opens with isLockUninstall set to
                    // true.
                    val pass = SharedUtils.getInstance(this@SplashActivity)
                        .getString("PASS_PATTERN")
                    if (pass.isEmpty()) {
                        this@SplashActivity.startActivity(
                            Intent(
                                this@SplashActivity,
                                FirtsProtectedApplicationsActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        )
                    } else {
                        this@SplashActivity.startActivity(
                            Intent(
                                this@SplashActivity,
                                LockActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                .putExtra("isLockUninstall", true)
                        )
                    }
                }
                // Finishing here keeps the splash out of the back stack behind the next screen.
                this@SplashActivity.finish()
            }
        })
    }

    private fun startService() {
        // Any exception from starting the service is printed and ignored, so navigation still goes
        // ahead.
        try {
            if (!isMyServiceRunning(ForegroundService::class.java)) {
                // From Android O, a background-capable start needs startForegroundService, and the
                // service must then call startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.startForegroundService(Intent(this, ForegroundService::class.java))
                } else {
                    this.startService(Intent(this, ForegroundService::class.java))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Scans running services and matches on the class name. On newer Android this list is
        // limited to the caller's own services, which is enough for this check.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }
}
