/*
 * Robolectric tests run the app's ad helpers where no ad fills and check that each flow ends in
 * one outcome: a single callback, an emptied native slot, or one logged app-open error. Time
 * passes only through idle, which advances the paused main looper's clock so delayed callbacks and
 * timeouts run.
 */
package com.brinedor.ads

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.brinedor.proxads.R
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsUtilsTest {
    /**
     * The AppCompat theme is set before setup because AppCompatActivity needs an AppCompat theme
     * when onCreate runs.
     */
    private val screen by lazy {
        Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup()
    }
    private val activity by lazy { screen.get() }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun splashAdEndsInShowFailedAndCallerProceeds() {
        var failed = 0
        AdsUtils.showSplashAds(activity, object : ShowAdsCallback() {
            override fun onShowFailed(message: String?) {
                failed++
                activity.startActivity(Intent(activity, Activity::class.java))
            }

            // Reaching onAdClosed would mean an ad was shown, so it fails the test.
            override fun onAdClosed() = throw AssertionError("no ad fills")
        })
        idle(20)
        // Exactly one failure is expected: none would leave the splash caller stuck, and two would
        // start the next screen twice.
        assertEquals(1, failed)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun interstitialShowOnNeverFillingNetworkCallsBackOnce() {
        // The activity is lazy and not built yet, so any tasks already on the main looper finish
        // before loading starts.
        idle(7)
        AdsUtils.loadInterstitialAds(activity, "ID_Inter_Fake_Icon", null)
        idle(10)
        var calls = 0
        AdsUtils.showInterstitialAds(activity, "ID_Inter_Fake_Icon", object : ShowAdsCallback() {
            override fun onShowFailed(message: String?) { calls++ }
            override fun onAdClosed() { calls++ }
        })
        idle(30)
        // Both callbacks bump one counter, so 1 means the show ended through exactly one of them.
        assertEquals(1, calls)
    }

    @Test
    fun nativeSlotIsEmptiedAfterFailedLoad() {
        idle(7)
        val slot = FrameLayout(activity)
        var failed = false
        val ads = AdsUtils.loadNativeAds(activity, slot, "ID_Native_Home", object : LoadAdsCallback() {
            override fun onLoadFailed(message: String?) { failed = true }
        })
        // A view is put in the slot at once, before any load result arrives.
        assertEquals(1, slot.childCount)
        idle(5)
        assertTrue(failed)
        ads!!.showAds(slot)
        idle(1)
        // Showing the failed native ad clears the slot instead of leaving that first view in
        // place.
        assertEquals(0, slot.childCount)
    }

    @Test
    fun appOpenAdIsAskedForWhenTheAppReturnsToTheFront() {
        val app = RuntimeEnvironment.getApplication()
        // A device creates every manifest provider as the process starts; Robolectric only on first use.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)!!.close() }
        // The manager is a process singleton: an earlier test's Application may hold it.
        AppOpenAdsManager.instance!!.takeIf { it.application !== app }?.init(app)
        // Touching screen creates the activity only now, after the providers and the manager are
        // set up for this Application.
        screen
        idle(7)
        val failures = {
            FirebaseAnalytics.getInstance(app).loggedEvents.count { it.first == "DEV_ads_error" && it.second.getString("error_ads") == "AdmobAppOpen" }
        }
        // The baseline is taken after setup, since earlier requests may already have logged this
        // error.
        val before = failures()
        screen.pause().stop()
        idle(2)
        screen.restart().resume()
        idle(5)
        // One more error event means one app-open request was made on return to the front and
        // failed.
        assertEquals(before + 1, failures())
        assertFalse(AppOpenAdsManager.instance!!.isLoading)
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
