/*
 * Shows a full-screen lock view and closes once the user unlocks, either through the view's own
 * input or, when enabled in settings, by fingerprint. onCreate reads the isLockUninstall extra and
 * broadcasts the camera start. It then hides the task from recents, wires the lock callback, loads
 * a native ad into a frame inside the pattern view and starts fingerprint listening. Both unlock
 * paths end in mCallback.onUnLockSuccess, which broadcasts the camera stop, may open HomeActivity,
 * and finishes. onDestroy sends the stop again, releases the ad and stops fingerprint listening,
 * which also covers leaving without unlocking.
 */
package com.app.lock.fingerprint.privacy.guard.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.app.lock.databinding.ActivityLockUnInstallAppBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.view.lock.LockView;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

import java.util.List;

public class LockActivity extends BaseActivity {

    /**
     * Set in onCreate before any callback is registered. The ad and fingerprint callbacks reach
     * the lock view through it.
     */
    private ActivityLockUnInstallAppBinding binding;

    /**
     * Holds whatever AdsUtils.loadNativeAds returned, which the code treats as possibly null.
     * Every use is therefore guarded.
     */
    private NativeAds nativeAds;
    /**
     * Read from the intent with a default of false. When it is true, a successful unlock opens
     * HomeActivity before this screen finishes.
     */
    private boolean isLockUninstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLockUnInstallAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isLockUninstall = getIntent().getBooleanExtra("isLockUninstall", false);

        // The camera is started here, and ACTION_STOP_CAMERA is sent from onUnLockSuccess and
        // onDestroy.
        ReceiverLocalHelper.sendBroadcast(this, ReceiverLocalHelper.ReceiverType.ACTION_START_CAMERA);

        // Forces the window to fill the screen whatever size the theme would give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            // getAppTasks lists this app's tasks. Only the first one is hidden from recents, and
            // nothing happens if the list is empty.
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && tasks.size() > 0) {
                tasks.get(0).setExcludeFromRecents(true);
            }
        }


        // mCallback is a field initializer, so it is already non-null here. It must be set before
        // startFingerService, because a fingerprint match calls it directly.
        binding.lockView.setCallback(mCallback);
        loadAds();

        startFingerService();
    }

    @Override
    protected void onDestroy() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        ReceiverLocalHelper.sendBroadcast(this, ReceiverLocalHelper.ReceiverType.ACTION_STOP_CAMERA);
        // This runs whether or not startFingerService got past its settings check.
        FingerPrintHelper.getInstance().stop();
        super.onDestroy();
    }

    /**
     * Shared by the lock view and the fingerprint success path, so both unlock routes stop the
     * camera and navigate in the same way.
     */
    private LockView.LockViewCallback mCallback = new LockView.LockViewCallback() {
        @Override
        public void onUnLockSuccess() {
            ReceiverLocalHelper.sendBroadcast(LockActivity.this, ReceiverLocalHelper.ReceiverType.ACTION_STOP_CAMERA);
            if (isLockUninstall) {
                startActivity(new Intent(LockActivity.this, HomeActivity.class));
            }
            // finish comes after startActivity, so HomeActivity is launched while this activity is
            // still a valid context.
            finish();
        }
    };

    /**
     * Load Native
     */
    private void loadAds() {
        // The ad container is looked up again inside the lock view's pattern view each time it is
        // needed. A failed load hides it so no blank frame remains. On success the frame is shown
        // before the ad is rendered into it. If success arrives before loadNativeAds has returned,
        // nativeAds is still null and nothing is shown.
        nativeAds = AdsUtils.loadNativeAds(this, binding.lockView.binding.patternView.findViewById(R.id.frameLayout), "ID_Native_Unlock", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String err) {
                super.onLoadFailed(err);
                binding.lockView.binding.patternView.findViewById(R.id.frameLayout).setVisibility(View.GONE);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (nativeAds != null) {
                    binding.lockView.binding.patternView.findViewById(R.id.frameLayout).setVisibility(View.VISIBLE);
                    nativeAds.showAds(binding.lockView.binding.patternView.findViewById(R.id.frameLayout));
                }
            }
        });
    }


    private void startFingerService() {
        // When KEY_SETTING_FINGERPRINT has never been stored, the default false skips fingerprint
        // entirely. In that case only the lock view can unlock.
        if (!SharedUtils.getInstance(this).getBoolean("KEY_SETTING_FINGERPRINT", false)) {
            return;
        }
        // setup is called before start on the same shared helper instance.
        FingerPrintHelper.getInstance().setup(this);
        FingerPrintHelper.getInstance().start(new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Only error code -69 shows its message on the lock view. Every other error is
                // ignored here.
                if (errorCode == -69) {
                    binding.lockView.showMessageText(errString.toString());
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                mCallback.onUnLockSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected finger triggers the lock view's takePhoto and a retry message. This
                // callback is not terminal, so listening continues.
                binding.lockView.takePhoto();
                binding.lockView.showMessageText("Try again");
            }
        });
    }

}
