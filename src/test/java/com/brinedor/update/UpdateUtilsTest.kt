/*
 * A Robolectric test of the update prompt: each round sets the remote-config default for the
 * latest-version key, calls UpdateUtils.show with 401, idles the main looper and reads the latest
 * alert dialog. Remote 401 must give no dialog, and 402 a showing dialog titled with the given app
 * name, so only a higher remote version prompts.
 */
package com.brinedor.update

import android.app.Activity
import android.os.Looper
import com.brinedor.proxads.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UpdateUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun showWithRemoteVersion(version: String) {
        // With nothing fetched, remote-config getters read these defaults, so this sets the
        // version the prompt compares against.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(UpdateUtils.KEY_LATEST_VERSION to version))
        UpdateUtils.show(activity, 401, R.drawable.ic_app_splash, "App Lock", false, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun promptShowsOnlyForHigherRemoteVersion() {
        showWithRemoteVersion("401")
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        showWithRemoteVersion("402")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("App Lock", shadowOf(dialog).title)
    }
}
