/*
 * Applies the saved app language before the activity is created and tints the status bar with the
 * theme colour. It also ties any banner and native ad objects that a subclass assigns to the
 * activity lifecycle. Banner ads are resumed and paused with the activity, and both kinds are
 * destroyed with it.
 */
package com.app.lock.fingerprint.privacy.guard.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.app.lock.fingerprint.privacy.guard.R
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds

open class BaseActivity: AppCompatActivity() {
    /**
     * Stays null unless a subclass assigns it; while null, every lifecycle call on it is skipped.
     */
    var native : NativeAds<*>? = null
    var banner : BannerAds<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever LocaleHelper applies is already in effect when
        // the base class sets up.
        LocaleHelper.loadLanguage(this)
        super.onCreate(savedInstanceState)
        changeColorStatusBar()
    }

    private fun changeColorStatusBar() {
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.theme_main_color)
    }

    override fun onResume() {
        super.onResume()
        banner?.resumeAds()
    }

    override fun onPause() {
        // Pauses before the superclass call, the reverse of onResume, which resumes after it.
        banner?.pauseAds()
        super.onPause()
    }

    override fun onDestroy() {
        banner?.destroyAds()
        native?.destroyAds()
        super.onDestroy()
    }
}
