/*
 * Screen for the notification-lock feature. A switch shows and writes the KEY_IS_LOCK_NOTIFICATION
 * flag, and the list reuses the adapter held by the ListAppLockNotification singleton rather than
 * building one here. NotificationService receives ACTION_HIDE_NOTIFICATION on create and again on
 * destroy, the second time after the singleton has refreshed its status. The settings button opens
 * IntroNotificationLockActivity to change which apps are covered. Leaving while the singleton
 * reports 21 or more notifications first asks whether to clear them.
 */
package com.app.lock.fingerprint.privacy.guard.activity.messenger;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.lock.databinding.ActivityLockNotificationBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.model.notification_lock.ListAppLockNotification;
import com.app.lock.fingerprint.privacy.guard.service.NotificationService;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

public class LockNotificationActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLockNotificationBinding binding;
    private BannerAds bannerAds;

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAds != null) {
            bannerAds.resumeAds();
        }
    }

    @Override
    protected void onPause() {
        if (bannerAds != null) {
            bannerAds.pauseAds();
        }
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLockNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The saved state is applied before the listener is attached, so loading it neither logs
        // the tracking event nor writes the value back.
        binding.switchLock.setChecked(SharedUtils.getInstance(LockNotificationActivity.this).getBoolean("KEY_IS_LOCK_NOTIFICATION", false));
        binding.btnBack.setOnClickListener(this);
        binding.btnSetting.setOnClickListener(this);
        binding.switchLock.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                Tracking.log("Message_Click_On");
            }
            // The value is written on every toggle, on or off; only switching on is logged.
            SharedUtils.getInstance(LockNotificationActivity.this).putBoolean("KEY_IS_LOCK_NOTIFICATION", isChecked);
        });

        // Posting to the main looper defers attaching the shared adapter until after onCreate
        // returns, on a later pass of the UI message queue.
        new Handler(getMainLooper()).post(() -> {
            binding.rcv.setAdapter(ListAppLockNotification.getInstance().getAdapter());
            binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        });

        // The banner is shown only after a successful load, and only if the field has already been
        // assigned.
        bannerAds = AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Function", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String error) {
                super.onLoadFailed(error);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (bannerAds != null) {
                    bannerAds.showAds(binding.bannerAdContainer);
                }
            }
        });

        startService(new Intent(this, NotificationService.class).setAction("ACTION_HIDE_NOTIFICATION"));
    }

    @Override
    protected void onDestroy() {
        if (bannerAds != null) {
            bannerAds.destroyAds();
        }
        super.onDestroy();
        // These run after super.onDestroy on every destruction, including when a dialog button
        // ends the screen, so the service is told to hide again with the refreshed status.
        ListAppLockNotification.getInstance().updateStatusNotification();
        startService(new Intent(this, NotificationService.class).setAction("ACTION_HIDE_NOTIFICATION"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, IntroNotificationLockActivity.class));
                break;
        }
    }

    //xu li backpress
    @Override
    public void onBackPressed() {
        //alert tao xoa notification
        if (ListAppLockNotification.getInstance().getNumberNotification() >= 21) {
            // Example: with 20 notifications back goes straight through; with 21 the dialog
            // appears, and each of its buttons then leaves the screen.
            showDialogClearNotification();
        } else {
            super.onBackPressed();
        }
    }

    private void showDialogClearNotification() {

        // The dialog is sized to 90% of this width; a 1080 px wide screen gives a 972 px dialog.
        int width = getResources().getDisplayMetrics().widthPixels;

        //call dialog
        Dialog dialog = new Dialog(LockNotificationActivity.this);
        //setup layout
        LocaleHelper.loadLanguage(this);
        // The view is inflated without a parent because the dialog supplies its own window, and
        // the lint warning for that is suppressed.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(LockNotificationActivity.this).inflate(R.layout.dialog_clear_notification, null, false);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnOk = view.findViewById(R.id.btnOk);
        //set onclick
        btnCancel.setOnClickListener(view1 -> {
            dialog.dismiss();
            // The base class back handling is called directly because this class's own
            // onBackPressed would open the dialog again, as the count has not changed.
            LockNotificationActivity.super.onBackPressed();
        });
        btnOk.setOnClickListener(view1 -> {
            dialog.dismiss();
            // Only OK clears the singleton's notifications before leaving; Cancel leaves them in
            // place.
            ListAppLockNotification.getInstance().clear();
            LockNotificationActivity.super.onBackPressed();
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) (0.9f * width);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not cancelable, so the back key and outside taps can't close the dialog; the user must
        // choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // The attributes are applied after show() so the 90% width and wrap-content height take
        // effect on the window as shown.
        dialog.getWindow().setAttributes(layoutParams);
    }

}
