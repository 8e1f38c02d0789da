/*
 * Runs a three-page onboarding pager and hands off to PermissionActivity at the end. Native ads
 * held in SplashActivity.nativeOnboard, indexed by page, are swapped into a single container each
 * time a page is selected. Next advances the pager until the last page. There it records in Hawk
 * that onboarding is done, starts loading the interstitial for the permission step and opens
 * PermissionActivity. Back steps to the previous page, or closes the screen from the first page.
 */
package com.app.lock.fingerprint.privacy.guard.activity.onboard

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import com.app.lock.databinding.ActivityOnboardBinding
import com.app.lock.fingerprint.privacy.guard.R
import com.app.lock.fingerprint.privacy.guard.activity.SplashActivity
import com.app.lock.fingerprint.privacy.guard.activity.onboard.adapter.OnboardFragmentAdapter
import com.app.lock.fingerprint.privacy.guard.activity.permission.PermissionActivity
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity
import com.app.lock.fingerprint.privacy.guard.utils.logFirebaseEvent
import com.app.lock.fingerprint.privacy.guard.utils.MyAdsUtils
import com.app.lock.fingerprint.privacy.guard.utils.setGradientTextColor
import com.google.ads.pro.callback.LoadAdsCallback
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import androidx.viewpager2.widget.ViewPager2

class OnboardActivity : BaseActivity() {

    private lateinit var binding: ActivityOnboardBinding
    private lateinit var onboardFragmentAdapter: OnboardFragmentAdapter

    companion object {
        /**
         * Hawk key, written as false once the user finishes onboarding.
         */
        const val GO_TO_ONBOARD = "GO_TO_ONBOARD"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        loadAds()
        addEvent()
    }

    private fun loadAds() {
        // Shows the first page's ad at start, and later pages get theirs from the page-change
        // callback. A null slot shows nothing.
        SplashActivity.nativeOnboard[0]?.showAds(binding.containerNativeAds)
    }

    private fun initView() {
        onboardFragmentAdapter = OnboardFragmentAdapter(supportFragmentManager, lifecycle)
        binding.vp.adapter = onboardFragmentAdapter

        binding.txtNext.setGradientTextColor(
            1f,
            intArrayOf(
                Color.parseColor("#FF54FBE7"),
                Color.parseColor("#FF0E6354")
            ),
        )
    }

    private fun addEvent() {
        // Enabled from the start, so this replaces the default back handling for as long as the
        // activity lives.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.vp.currentItem > 0) {
                    binding.vp.currentItem--
                } else {
                    finish()
                }
            }

        })

        binding.next.setOnClickListener {
            // Logged only when Next is pressed on the first page.
            if (binding.vp.currentItem == 0) {
                logFirebaseEvent("Onboard_Click_Next")
            }
            // Pages 0 and 1 just advance, while index 2 is treated as the last page and ends
            // onboarding.
            if (binding.vp.currentItem < 2) {
                binding.vp.currentItem++
            } else {
                logFirebaseEvent("Onboard_Click_Begin")
                Hawk.put(GO_TO_ONBOARD, false)
                // The load is started without waiting for it: the callbacks only log, and the
                // activity moves on at once.
                AdsUtils.loadInterstitialAds(
                    this,
                    "ID_Inter_Permission",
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
                startActivity(Intent(this, PermissionActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                })
                finish()
            }
        }

        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Clears the previous page's ad before showing the one stored for the new
                // position, so at most one is in the container. For example, moving to position 1
                // shows nativeOnboard[1], and a null slot leaves the container empty.
                binding.containerNativeAds.removeAllViews()
                SplashActivity.nativeOnboard[position]?.showAds(binding.containerNativeAds)
                when (position) {
                    0 -> binding.indicator.setImageResource(R.drawable.ic_indicator_0)
                    1 -> binding.indicator.setImageResource(R.drawable.ic_indicator_1)
                    2 -> {
                        binding.indicator.setImageResource(R.drawable.ic_indicator_2)
                        // Reaching page 2 starts a native ad load keyed for the permission screen,
                        // passing null where a container would go.
                        MyAdsUtils.loadNativeAds(
                            this@OnboardActivity,
                            null,
                            "ID_Native_Permission",
                            "ID_Native_Permission"
                        )
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        native?.destroyAds()
        super.onDestroy()
    }
}
