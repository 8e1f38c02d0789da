/*
 * Lets the user pick an app language from a list and then moves on to the next screen. The list
 * adapter holds the current choice, and the Done handler reads it to apply the locale. The
 * START_FROM_PERMISSION extra decides whether Done leads to HomeActivity or to
 * FirtsProtectedApplicationsActivity.
 */
package com.app.lock.fingerprint.privacy.guard.activity.language

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.lock.databinding.ActivityLanguageBinding
import com.app.lock.fingerprint.privacy.guard.activity.HomeActivity
import com.app.lock.fingerprint.privacy.guard.activity.language.adapter.LanguageAdapter
import com.app.lock.fingerprint.privacy.guard.activity.login.FirtsProtectedApplicationsActivity
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity
import com.app.lock.fingerprint.privacy.guard.model.Language
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper
import com.app.lock.fingerprint.privacy.guard.utils.logFirebaseEvent
import com.app.lock.fingerprint.privacy.guard.utils.MyAdsUtils

class LanguageActivity : BaseActivity() {

    private lateinit var binding: ActivityLanguageBinding
    private lateinit var languageAdapter: LanguageAdapter

    companion object {
        /**
         * Intent extra key. When it is true, Done continues to FirtsProtectedApplicationsActivity
         * instead of HomeActivity, and it defaults to false when absent.
         */
        const val START_FROM_PERMISSION = "START_FROM_PERMISSION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadAds()
        initView()
        addEvent()
    }

    private fun loadAds() {
        MyAdsUtils.showNativeAds(this, binding.adContainer, "ID_Native_Language", "ID_Native_Language")
    }

    private fun initView() {
        // Kept in a field because the Done handler later reads its languageSelected.
        languageAdapter = LanguageAdapter(this, Language.listLanguages)
        binding.rcv.adapter = languageAdapter
        binding.rcv.layoutManager = LinearLayoutManager(this)
    }

    private fun addEvent() {
        binding.done.setOnClickListener {
            logFirebaseEvent("Language_Click_Done")
            // Applies the locale before starting the next activity, so that screen is built in the
            // chosen language. The `!!` expects the adapter to hold a selection, either restored
            // from storage or tapped by the user.
            LocaleHelper.setLocale(this, languageAdapter.languageSelected!!.code)
            if (!intent.getBooleanExtra(START_FROM_PERMISSION, false)) {
                startActivity(Intent(this, HomeActivity::class.java).apply {
                    // Clearing the task leaves the new screen alone in the back stack, so Back
                    // cannot return here.
                    this.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("SCREEN_NAME", "Setting")
                    this.flags = this.flags or Intent.FLAG_ACTIVITY_NO_ANIMATION
                })
                finish()
            } else {
                startActivity(Intent(this, FirtsProtectedApplicationsActivity::class.java).apply {
                    this.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.flags = this.flags or Intent.FLAG_ACTIVITY_NO_ANIMATION
                })
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Releases the native ad under the same key that loadAds used to show it.
        MyAdsUtils.destroyNativeAds("ID_Native_Language")
        native?.destroyAds()
        super.onDestroy()
    }
}
