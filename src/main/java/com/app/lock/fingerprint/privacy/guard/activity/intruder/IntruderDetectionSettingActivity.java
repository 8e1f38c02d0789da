/*
 * A settings screen that turns intruder detection on or off and sets a count from 1 to 4, stored
 * under KEY_NUMBER_INTRUDER through SharedUtils. onCreate puts in a default count, and labels the
 * activate button from KEY_IS_ACTIVE_INTRUDER. Pressing activate flips the stored flag, logs the
 * choice, sends ACTION_CHANGE_SETTING_INTRUDER_DETECTION through ReceiverLocalHelper, and closes
 * the screen. The count dialog keeps its pending choice in a one-element array that its button
 * listeners share, and saves it only on submit. A banner ad follows the activity's resume, pause
 * and destroy calls.
 */
package com.app.lock.fingerprint.privacy.guard.activity.intruder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.lock.databinding.ActivityIntruderDetectionSettingBinding;
import com.app.lock.databinding.DialogIntruderBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.google.ads.pro.base.BannerAds;
import com.google.ads.pro.callback.LoadAdsCallback;
import com.brinedor.ads.AdsUtils;

public class IntruderDetectionSettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivityIntruderDetectionSettingBinding binding;
    /**
     * Set to the activity when it is constructed, and used as the context for the broadcast sent
     * from onClick.
     */
    private Context context = this;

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
    protected void onDestroy() {
        if(bannerAds!=null){
            bannerAds.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntruderDetectionSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bannerAds=AdsUtils.loadBannerAds(this, binding.bannerAdContainer, "ID_Collap_Function", new LoadAdsCallback() {
            @Override
            public void onLoadFailed(String errorMessage) {
                super.onLoadFailed(errorMessage);
            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if(bannerAds!=null){
                    bannerAds.showAds(binding.bannerAdContainer);
                }
            }
        });

        // A stored 0 is treated as unset, so 3 is written as the default. In that branch tvNumber
        // is not set and keeps the layout's text. Any other stored value is shown as is.
        if (SharedUtils.getInstance(this).getInt("KEY_NUMBER_INTRUDER", 0) == 0) {
            SharedUtils.getInstance(this).putInt("KEY_NUMBER_INTRUDER", 3);
        } else {
            binding.tvNumber.setText(SharedUtils.getInstance(this).getInt("KEY_NUMBER_INTRUDER", 3) + "");
        }

        // Only the active state changes the button label. When inactive, the layout's own text
        // remains.
        if (SharedUtils.getInstance(this).getBoolean("KEY_IS_ACTIVE_INTRUDER", false)) {
            binding.btnActivate.setText(getString(R.string.inactive));
        }

        binding.btnActivate.setOnClickListener(this);
        binding.btnSettingNumber.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnActivate:
                // The tracking event is chosen from the flag before it is flipped. For example, a
                // stored false logs the activate event and then stores true.
                if(SharedUtils.getInstance(this).getBoolean("KEY_IS_ACTIVE_INTRUDER",false)){
                    Tracking.log("Intruder_Click_Inactive");
                }else {
                    Tracking.log("Intruder_Click_Activate");
                }
                SharedUtils.getInstance(this).putBoolean("KEY_IS_ACTIVE_INTRUDER", !SharedUtils.getInstance(this)
                        .getBoolean("KEY_IS_ACTIVE_INTRUDER", false));
                // The broadcast tells registered receivers that the detection setting changed. It
                // is sent after the new value is written, so they read the updated flag.
                ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_CHANGE_SETTING_INTRUDER_DETECTION);
                finish();
                break;
            case R.id.btnSettingNumber:
                showDialogLockNumber();
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    private void showDialogLockNumber() {
        // Lambdas can capture only effectively final locals, so the choice is held in a
        // one-element array that the listeners can change. It starts at the stored count (default
        // 3), so submitting without a tap saves the current value again.
        final int[] selectedNumber = {SharedUtils.getInstance(this).getInt("KEY_NUMBER_INTRUDER", 3)};
        Dialog dialog = new Dialog(this);
        LocaleHelper.loadLanguage(this);
        // This local binding hides the field of the same name, so the submit listener uses
        // this.binding to reach the activity's tvNumber.
        DialogIntruderBinding binding = DialogIntruderBinding.inflate(getLayoutInflater(), null, false);
        binding.btnSubmit.setOnClickListener(view -> {
            Tracking.log("Intruder_Click_Count_"+selectedNumber[0]);
            this.binding.tvNumber.setText(selectedNumber[0] + "");
            SharedUtils.getInstance(IntruderDetectionSettingActivity.this).putInt("KEY_NUMBER_INTRUDER", selectedNumber[0]);
            dialog.dismiss();
        });
        // This highlights the saved count before any button is tapped. A stored value outside 1 to
        // 4 leaves all four buttons plain.
        setSelect(binding);
        binding.btn1.setOnClickListener(view -> {
            updateViewSelect(binding, (TextView) view);
            selectedNumber[0] = 1;
        });
        binding.btn2.setOnClickListener(view -> {
            updateViewSelect(binding, (TextView) view);
            selectedNumber[0] = 2;
        });
        binding.btn3.setOnClickListener(view -> {
            updateViewSelect(binding, (TextView) view);
            selectedNumber[0] = 3;
        });
        binding.btn4.setOnClickListener(view -> {
            updateViewSelect(binding, (TextView) view);
            selectedNumber[0] = 4;
        });
        // The dialog is 90% of the screen width. For example, 1080 px gives 972.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the window's existing attributes so that only the width and height
        // change. The params are applied just after show().
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = dialogWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Back presses and outside taps do not close the dialog, so submit is its only way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void setSelect(DialogIntruderBinding bindingDialog) {
        // This reads the stored count, not the pending selection, so it is meant for the dialog's
        // initial state.
        switch (SharedUtils.getInstance(this).getInt("KEY_NUMBER_INTRUDER", 3)) {
            case 1:
                bindingDialog.btn1.setTextColor(ContextCompat.getColor(this, R.color.white));
                bindingDialog.btn1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv_select));
                break;
            case 2:
                bindingDialog.btn2.setTextColor(ContextCompat.getColor(this, R.color.white));
                bindingDialog.btn2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv_select));
                break;
            case 3:
                bindingDialog.btn3.setTextColor(ContextCompat.getColor(this, R.color.white));
                bindingDialog.btn3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv_select));
                break;
            case 4:
                bindingDialog.btn4.setTextColor(ContextCompat.getColor(this, R.color.white));
                bindingDialog.btn4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv_select));
                break;
        }
    }


    private void updateViewSelect(DialogIntruderBinding bindingDialog, TextView view) {
        // All four buttons are reset to the plain style first, so exactly one is highlighted after
        // a tap. A null view leaves all of them plain.
        bindingDialog.btn1.setTextColor(ContextCompat.getColor(this, R.color.black));
        bindingDialog.btn1.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv));

        bindingDialog.btn2.setTextColor(ContextCompat.getColor(this, R.color.black));
        bindingDialog.btn2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv));

        bindingDialog.btn3.setTextColor(ContextCompat.getColor(this, R.color.black));
        bindingDialog.btn3.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv));

        bindingDialog.btn4.setTextColor(ContextCompat.getColor(this, R.color.black));
        bindingDialog.btn4.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv));
        if (view != null) {
            view.setTextColor(ContextCompat.getColor(this, R.color.white));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_intruder_tv_select));
        }
    }
}
