package com.consent

import android.app.Activity
import android.os.Looper
import com.app.lock.fingerprint.privacy.guard.utils.RemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {
    @Test
    fun consentRunsOnceWhenRemoteConfigAsksForIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("CMP" to "{\"status\":true}"))
        var runs = 0
        repeat(2) {
            RemoteConfigManager().fetchRemoteConfig {
                if (RemoteConfigManager().getCMP().status && Hawk.get("SHOW_CMP", true)) {
                    val consentManager = ConsentManager(activity)
                    consentManager.reset()
                    consentManager.request {
                        Hawk.put("SHOW_CMP", false)
                        runs++
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, runs)
        assertFalse(Hawk.get("SHOW_CMP", true))
    }
}
