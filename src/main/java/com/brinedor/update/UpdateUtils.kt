/*
 * Prompts for an update when the version code published in Firebase Remote Config is higher than
 * the running one. show fetches and activates the config, and on completion builds an AlertDialog
 * whose update button opens the store listing through openStore.
 */
package com.brinedor.update

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.brinedor.proxads.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object UpdateUtils {
    const val KEY_LATEST_VERSION = "latest_version_code"

    @JvmStatic
    fun show(activity: Activity, currentVersionCode: Int, iconRes: Int, appName: String, forceUpdate: Boolean, listener: Runnable?) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // The listener runs even after a failed fetch, reading whatever value is active. The
            // value is trimmed and a blank or unparsable one becomes 0: " 42 " with current 41
            // prompts, while "abc" prompts for no non-negative version.
            val latest = remoteConfig.getString(KEY_LATEST_VERSION).trim().toIntOrNull() ?: 0
            // A finishing activity gets no dialog, since it would attach to a window being torn
            // down.
            if (latest <= currentVersionCode || activity.isFinishing) return@addOnCompleteListener
            // With forceUpdate the dialog can't be cancelled and has no later button. Otherwise
            // listener runs only from later, not on update or cancel.
            AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(appName)
                .setMessage(R.string.update_message)
                .setCancelable(!forceUpdate)
                .setPositiveButton(R.string.update_now) { _, _ -> openStore(activity) }
                .apply { if (!forceUpdate) setNegativeButton(R.string.update_later) { _, _ -> listener?.run() } }
                .show()
        }
    }

    private fun openStore(activity: Activity) {
        val id = activity.packageName
        try {
            // When no app handles the market scheme, the web listing is opened instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
