/*
 * Shows a two-column grid of alternative icons and, once the user confirms one in a dialog,
 * switches which of this app's components is enabled. The activity passes itself to
 * IconFakeAdapter as the ActivityEvent.FakeIconActivity listener, so a tap in the grid comes back
 * through showDialogChanger, and that dialog's submit button leads to changeIcon. A native ad is
 * loaded into frameLayout at creation, shown once the load succeeds, and destroyed in onDestroy.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.lock.databinding.ActivityFakeIconBinding;
import com.app.lock.databinding.DialogFakeIconBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.adapter.setting.IconFakeAdapter;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.google.ads.pro.base.NativeAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brinedor.ads.AdsUtils;

import java.util.List;

public class FakeIconActivity extends BaseActivity implements ActivityEvent.FakeIconActivity {
    private ActivityFakeIconBinding binding;
    /**
     * Holds the handle returned by AdsUtils.loadNativeAds; the load callback shows it and
     * onDestroy releases it.
     */
    private NativeAds nativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFakeIconBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadAds();
        binding.rcv.setAdapter(new IconFakeAdapter(this, this));
        binding.rcv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.btnBack.setOnClickListener(view -> onBackPressed());
    }


    @Override
    protected void onDestroy() {
        if (nativeAds != null) {
            nativeAds.destroyAds();
        }
        super.onDestroy();
    }

    private void loadAds() {
        // The callback reads nativeAds, so it can show the ad only after this call has returned
        // and the field is assigned; before that the null check skips showing.
        nativeAds = AdsUtils.loadNativeAds(this, binding.frameLayout, "ID_Native_Fake_Icon", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (nativeAds != null) {
                    nativeAds.showAds(binding.frameLayout);
                }
            }
        });
    }

    @Override
    public void showDialogChanger(List<String> pkgList, IconFakeAdapter.IconApp iconApp) {
        Dialog dialog = new Dialog(this);
        LocaleHelper.loadLanguage(this);
        // The dialog is 90% of the screen width in pixels, e.g. 1080 px gives 972.
        float screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = (int) (screenWidth * 0.9f);

        DialogFakeIconBinding binding = DialogFakeIconBinding.inflate(getLayoutInflater(), null, false);
        binding.tvName.setText(iconApp.getName() + " ");

        binding.btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // The dialog closes before changeIcon starts, and changeIcon then puts up its own progress
        // HUD.
        binding.btnSubmit.setOnClickListener(view -> {
            Tracking.log("Icon_Click_Submit");
            dialog.dismiss();
            changeIcon(pkgList, iconApp);
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the dialog's current attributes keeps every setting except the width and height
        // set below.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // The width computed above, e.g. 972 px, replaces the copied width, while the height wraps
        // the content.
        layoutParams.width = dialogWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Back presses and outside taps cannot close the dialog, so only the cancel and submit
        // buttons end it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Each entry of pkgList is a component class name inside this app, not a package. The HUD is
     * not cancellable, so the user cannot dismiss it; it closes once the chosen icon is enabled.
     */
    private void changeIcon(List<String> pkgList, IconFakeAdapter.IconApp iconApp) {
        KProgressHUD hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        // Every listed name is disabled first, including the chosen one if it is in the list;
        // DONT_KILL_APP asks the system not to stop this app's process because of the change.
        for (String pkg : pkgList) {
            getPackageManager().setComponentEnabledSetting(
                    new ComponentName(this, pkg),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
            );
        }
        // A Handler built without a looper uses the calling thread's looper, which is the main
        // thread here because changeIcon runs from a click. For 1500 ms the listed components stay
        // disabled; then the chosen one is enabled and the HUD is closed.
        new Handler().postDelayed(() -> {
            getPackageManager().setComponentEnabledSetting(
                    new ComponentName(this, iconApp.getPkgName()),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            );
            hud.dismiss();
        }, 1500);
    }

}
