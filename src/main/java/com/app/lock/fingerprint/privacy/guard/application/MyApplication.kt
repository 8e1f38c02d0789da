/*
 * Sets up the application: ad library settings, Hawk storage, a fixed light theme, and the shared
 * folder and asset paths kept in Common that the rest of the app reads. All of this runs once in
 * onCreate, so the values are in place before any activity starts.
 */
package com.app.lock.fingerprint.privacy.guard.application

import android.os.Environment
import androidx.appcompat.app.AppCompatDelegate
import com.app.lock.fingerprint.privacy.guard.R
import com.app.lock.fingerprint.privacy.guard.activity.OverlayPermissionTutorialActivity
import com.app.lock.fingerprint.privacy.guard.activity.SplashActivity
import com.app.lock.fingerprint.privacy.guard.activity.permission.PermissionActivity
import com.app.lock.fingerprint.privacy.guard.utils.Common
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import com.brinedor.ads.application.ProxApplication
import java.io.IOException

class MyApplication : ProxApplication() {

    // Hàm khởi tạo đối tượng và các dịch vụ bên thứ ba
    override fun onCreate() {

        // This is set before super.onCreate(), so the key is already in place when the base
        // class's onCreate runs.
        AdsUtils.setKeyRemoteConfig("config_ads_v401")
        super.onCreate()

        // Hawk must be built before any get or put, such as the GO_TO_PERMISSION write in
        // PermissionActivity.
        Hawk.init(this).build()


        // Registers the splash, overlay tutorial and permission screens with the ad library's list
        // of screens where open ads are disabled.
        AdsUtils.registerDisableOpenAdsAt(SplashActivity::class.java)
        AdsUtils.registerDisableOpenAdsAt(OverlayPermissionTutorialActivity::class.java)
        AdsUtils.registerDisableOpenAdsAt(PermissionActivity::class.java)

        AdsUtils.addStyleNative(21, R.layout.ads_native_medium_21_custom)
        AdsUtils.addStyleNative(100, R.layout.ads_native_small_100)
        AdsUtils.addStyleNative(300, R.layout.ads_native_big_300)
        AdsUtils.addStyleNative(301, R.layout.ads_native_big_301)
        AdsUtils.addStyleNative(302, R.layout.ads_native_big_302)



        // Forces light mode for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        Common.PATH_PICTURE_INTRUDER = "${filesDir.absolutePath}/picture_intruder"
        // The hidden media folders sit under a folder named after the app, for example
        // filesDir/<app name>/.images. Intruder pictures go directly under filesDir.
        var basePath = "${filesDir.absolutePath}/${getString(R.string.app_name)}"
        Common.PATH_IMAGES = "$basePath/.images"
        Common.PATH_DOCUMENTS = "$basePath/.documents"
        Common.PATH_VIDEOS = "$basePath/.videos"
        Common.PATH_MUSIC = "$basePath/.musics"

        Common.PATH_FILES_UN_LOCK = "${
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath
        }/Media"

        // --------------------------- theme -------------------------------------------------
        try {
            // The theme count is the number of entries in the assets folder theme/bg. If listing
            // them throws an IOException, the count falls back to 3.
            val imageNames = assets.list("theme/bg")
            Common.TOTAL_THEME = imageNames!!.size
        } catch (e: IOException) {
            e.printStackTrace()
            Common.TOTAL_THEME = 3
        }
        Common.PATH_ASSETS_THEME_THUMB = "theme/thumb/"
        Common.PATH_ASSETS_THEME_BG = "theme/bg/"
        Common.PATH_ASSETS_THEME_ICON = "theme/icon/"
        Common.PATH_ASSETS_THEME_ICON_ANIM = "theme/icon_anim/"
        Common.PATH_ASSETS_THEME_BACKGROUND_ANIM = "theme/bg_anim/"
    }

}
