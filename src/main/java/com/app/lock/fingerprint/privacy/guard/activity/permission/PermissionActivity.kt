/*
 * Shows the onboarding permission screen, with one switch for usage access, one for drawing over
 * other apps, a native ad and a Next button. Tapping a switch whose permission is missing opens
 * the matching system settings page for a result. It also starts a delayed tutorial screen on top,
 * and a background task that polls until the permission appears and then closes that settings page
 * by its request code. onResume redraws both switches when the user returns, and shows Next once
 * at least one permission is granted. Next shows an interstitial, and whether the ad closes or
 * fails to show, the user moves on to the language screen.
 */
package com.app.lock.fingerprint.privacy.guard.activity.permission

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.app.lock.databinding.ActivityPermissionBinding
import com.app.lock.fingerprint.privacy.guard.R
import com.app.lock.fingerprint.privacy.guard.activity.OverlayPermissionTutorialActivity
import com.app.lock.fingerprint.privacy.guard.activity.language.LanguageActivity
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity
import com.app.lock.fingerprint.privacy.guard.helper.PermissionHelper
import com.app.lock.fingerprint.privacy.guard.utils.logFirebaseEvent
import com.app.lock.fingerprint.privacy.guard.utils.MyAdsUtils
import com.google.ads.pro.callback.ShowAdsCallback
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils

class PermissionActivity : BaseActivity() {

    private lateinit var binding: ActivityPermissionBinding

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadAds()
        addEvent()
    }

    private fun loadAds() {
        // The key passed here is the same one that onDestroy releases.
        MyAdsUtils.showNativeAds(this, binding.containerNativeAds, "ID_Native_Permission", "ID_Native_Permission")
    }

        override fun onResume() {
        super.onResume()

        // Both checks run on every resume, so coming back from either settings page updates the
        // switches without any other callback.
        val hasPermissionUsageStats = PermissionHelper.checkUsagePermission(this)
        val hasPermissionOverlay = PermissionHelper.canDrawOverlays(this)

        binding.switchUsage.setImageResource(
            if (hasPermissionUsageStats) {
                R.drawable.ic_switch_enable_48dp
            } else {
                R.drawable.ic_switch_disable_48dp
            }
        )

        binding.switchFloatingWindow.setImageResource(
            if (hasPermissionOverlay) {
                R.drawable.ic_switch_enable_48dp
            } else {
                R.drawable.ic_switch_disable_48dp
            }
        )
        // Next stays hidden only when both permissions are missing, so one granted permission is
        // enough to show it. The matching event is logged on every resume.
        if (!hasPermissionUsageStats && !hasPermissionOverlay) {
            binding.next.visibility = View.GONE
            logFirebaseEvent("Permission_Click_No")
        } else {
            binding.next.visibility = View.VISIBLE
            logFirebaseEvent("Permission_Click_Yes")
        }
    }

  
    private fun addEvent() {
        binding.switchUsage.setOnClickListener {
            if (!PermissionHelper.checkUsagePermission(this)) {
                // The first intent points at this package directly. If starting it throws, the
                // plain usage access list opens with the same request code.
                try {
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_USAGE_ACCESS_SETTINGS,
                            Uri.parse("package:$packageName")
                        ), CODE_REQUEST_PERMISSION_USAGE
                    )
                } catch (e: Exception) {
                    startActivityForResult(
                        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                        CODE_REQUEST_PERMISSION_USAGE
                    )
                }
                // execute() runs the poller on AsyncTask's default serial executor while the
                // settings page is in front.
                TaskCheckUsage(this).execute()

                // The tutorial starts 100 ms later from a separate thread, so it opens after the
                // settings page launched above.
                startActivityTutorial(OverlayPermissionTutorialActivity::class.java, 100)

            }
        }

        binding.switchFloatingWindow.setOnClickListener {
            if (!PermissionHelper.canDrawOverlays(this)) {
                try {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                    startActivityForResult(intent, CODE_REQUEST_PERMISSION_OVERLAY)
                } catch (e: Exception) {
                    // Retries without the package URI. If this also fails, the error is printed
                    // and neither the tutorial nor the polling starts.
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        startActivityForResult(intent, CODE_REQUEST_PERMISSION_OVERLAY)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@setOnClickListener
                    }
                }

                // For this permission the tutorial waits 1000 ms before opening over the overlay
                // settings page.
                startActivityTutorial(OverlayPermissionTutorialActivity::class.java, 1000)

                // This task runs on the thread pool instead of the serial executor, so a
                // TaskCheckUsage that is still looping cannot hold it back.
                TaskCheckOverlay(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        binding.next.setOnClickListener {
            logFirebaseEvent("Permission_Click_Done")
            // Preloads the native ad for the language screen before the interstitial is shown.
            MyAdsUtils.loadNativeAds(this, null, "ID_Native_Language", "ID_Native_Language")

            AdsUtils.showInterstitialAds(
                this,
                "ID_Inter_Permission",
                object : ShowAdsCallback() {
                    override fun onShowFailed(message: String?) {
                        super.onShowFailed(message)
                        // A failed show takes the same path as a closed ad, so not getting an ad
                        // still moves the user on.
                        nextScreen()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        nextScreen()
                    }

                    private fun nextScreen() {
                        // Stores false under GO_TO_PERMISSION in Hawk before leaving this screen.
                        Hawk.put(GO_TO_PERMISSION, false)
                        val intent = Intent(this@PermissionActivity, LanguageActivity::class.java)
                        intent.putExtra(LanguageActivity.START_FROM_PERMISSION, true)
                        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        startActivity(intent)
                        // finish() removes this screen from the back stack, so pressing Back on
                        // the language screen does not return here.
                        finish()
                    }
                })
        }
    }

    override fun onDestroy() {
        // Releases the native ad that loadAds showed under the same key.
        MyAdsUtils.destroyNativeAds("ID_Native_Permission")
        native?.destroyAds()
        super.onDestroy()
    }


 
    /**
     * Sleeps on a new plain thread and then calls startActivity from that thread, leaving the main
     * thread free. An interrupt is only printed, and the activity still starts.
     */
    private fun startActivityTutorial(activity: Class<*>, sleep: Long) {
        Thread {
            try {
                Thread.sleep(sleep)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            startActivity(Intent(this, activity))
        }.start()
    }

    companion object {
        /**
         * These request codes tie each startActivityForResult call to the finishActivity call in
         * the matching polling task.
         */
        private const val CODE_REQUEST_PERMISSION_USAGE = 66
        private const val CODE_REQUEST_PERMISSION_OVERLAY = 102
        /**
         * Public Hawk key, which nextScreen sets to false.
         */
        const val GO_TO_PERMISSION = "GO_TO_PERMISSION"
    }

    /**
     * The loop ends when the permission is granted, so finishActivity runs only after usage
     * access is on, or without closing anything once the activity is destroyed.
     */
    class TaskCheckUsage(private val permissionActivity: PermissionActivity) :
        AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            // The loop checks again immediately with no pause between tries, and exits on a grant
            // or once the activity is destroyed.
            while (true) {
                if (PermissionHelper.checkUsagePermission(permissionActivity)) {
                    break
                }
                if (permissionActivity.isDestroyed) return null
            }
            // finishActivity closes the settings page started with this request code, which brings
            // the user back to this screen.
            permissionActivity.finishActivity(CODE_REQUEST_PERMISSION_USAGE)
            return null
        }
    }

    /**
     * Polls for the overlay permission the same way TaskCheckUsage polls for usage access. Here a
     * failure in finishActivity is caught and printed.
     */
    class TaskCheckOverlay(private val permissionActivity: PermissionActivity) :
        AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void?): Void? {
            while (true) {
                if (PermissionHelper.canDrawOverlays(permissionActivity)) {
                    break
                }
                if (permissionActivity.isDestroyed) return null
            }
            try {
                permissionActivity.finishActivity(CODE_REQUEST_PERMISSION_OVERLAY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
