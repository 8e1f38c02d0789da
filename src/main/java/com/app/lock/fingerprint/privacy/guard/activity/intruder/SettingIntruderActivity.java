/*
 * A second settings screen for intruder detection, with a switch for the on or off flag and a
 * dialog for the count, both stored through SharedUtils under the same keys as the other settings
 * screen. onCreate shows the stored count and flag. Only after that does it attach the switch
 * listener, which saves each change and sends ACTION_CHANGE_SETTING_INTRUDER_DETECTION when
 * detection is turned on. The row button toggles the switch itself, so every change goes through
 * that one listener. The count dialog holds its pending choice in a shared one-element array and
 * saves it on submit.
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

import com.app.lock.databinding.ActivitySettingIntruderBinding;
import com.app.lock.databinding.DialogIntruderBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.utils.LocaleHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

public class SettingIntruderActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingIntruderBinding binding;
    /**
     * Set to the activity when it is constructed, and used for the broadcast inside the switch
     * listener.
     */
    private Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivitySettingIntruderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This shows the stored count with 3 as the default. Nothing is written to storage here.
        binding.tvNumber.setText(String.valueOf(SharedUtils.getInstance(this).getInt(
                "KEY_NUMBER_INTRUDER",3)));
        // The switch is set before its listener is attached, so this starting value is not saved
        // again and sends no broadcast.
        binding.switchIntruder.setChecked(SharedUtils.getInstance(this).getBoolean(
                "KEY_IS_ACTIVE_INTRUDER",false));
        binding.switchIntruder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedUtils.getInstance(this).putBoolean("KEY_IS_ACTIVE_INTRUDER",isChecked);
            // The broadcast goes out only when detection is turned on. Turning it off only updates
            // the stored flag.
            if(isChecked){
                ReceiverLocalHelper.sendBroadcast(context,ReceiverLocalHelper.ReceiverType.ACTION_CHANGE_SETTING_INTRUDER_DETECTION);
            }
        });
        binding.btnBack.setOnClickListener(this);
        binding.btnSettingNumber.setOnClickListener(this);
        binding.btnSwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSwitch:
                // setChecked fires the switch listener, so a tap on the row saves and broadcasts
                // exactly as a direct switch toggle does.
                binding.switchIntruder.setChecked(!binding.switchIntruder.isChecked());
                break;
            case R.id.btnSettingNumber:
                showDialogLockNumber();
                break;
        }
    }

    private void showDialogLockNumber() {
        // The choice is held in an array so the lambdas can change it. It starts at the stored
        // count (default 3), so an immediate submit keeps the current value.
        final int[] selectedNumber = {SharedUtils.getInstance(this).getInt("KEY_NUMBER_INTRUDER", 3)};
        Dialog dialog = new Dialog(this);
        LocaleHelper.loadLanguage(this);
        // This local binding hides the activity field, so the submit listener uses this.binding to
        // update tvNumber on the screen.
        DialogIntruderBinding binding = DialogIntruderBinding.inflate(getLayoutInflater(), null, false);
        binding.btnSubmit.setOnClickListener(view -> {
            this.binding.tvNumber.setText(selectedNumber[0] + "");
            SharedUtils.getInstance(SettingIntruderActivity.this).putInt("KEY_NUMBER_INTRUDER", selectedNumber[0]);
            dialog.dismiss();
        });
        // The highlight comes from the stored value. If that value is outside 1 to 4, no button
        // starts highlighted.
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
        // The width is 0.9 of the screen width in pixels. For example, 720 px gives 648.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The copied attributes keep the window's current settings, and only the width and height
        // are replaced. They are applied after show().
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = dialogWidth;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Back presses and outside taps are ignored, so only submit closes the dialog and saves
        // the value.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void setSelect(DialogIntruderBinding bindingDialog) {
        // This uses the saved count rather than the pending selection, so it is meant for setting
        // up the dialog.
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
        // Every button is reset before the tapped one is highlighted, which keeps a single button
        // selected. Passing null leaves all four plain.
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
