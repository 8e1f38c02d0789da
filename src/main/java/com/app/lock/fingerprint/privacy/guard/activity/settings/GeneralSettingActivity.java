/*
 * Settings screen whose three switches, for fingerprint unlock, uninstall lock and recent-task
 * lock, are read from and written straight to SharedUtils under fixed keys. Each settings row
 * flips its matching switch, opens another activity, or shows a maintenance toast. The fingerprint
 * switch is gated by checkFinger, which onResume refreshes from FingerPrintHelper.checkDevice. A
 * result of -1 is the only one that lets the switch turn on; a result of 2 offers a dialog leading
 * to fingerprint enrollment, and any other code shows the text from getResponseMessage.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.app.lock.databinding.ActivityGeneralSettingBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.language.LanguageActivity;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

public class GeneralSettingActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private ActivityGeneralSettingBinding binding;
    /**
     * Last status code from checkDevice.
     */
    private int checkFinger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGeneralSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);
        binding.btnChangePattern.setOnClickListener(this);
        binding.btnChangePin.setOnClickListener(this);
        binding.btnFingerPrint.setOnClickListener(this);
        binding.btnLockMode.setOnClickListener(this);
        binding.btnUninstall.setOnClickListener(this);
        binding.btnLanguage.setOnClickListener(this);
        binding.btnRecentTask.setOnClickListener(this);

        // The stored state is applied before the listener is attached, so loading it writes
        // nothing back.
        binding.switchFingerprint.setChecked(SharedUtils.getInstance(this).getBoolean("KEY_SETTING_FINGERPRINT", false));
        binding.switchFingerprint.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Turning it off is always stored. Turning it on is stored only when checkDevice gave
            // -1; any other code shows a message and forces the switch back off, so on is not saved.
            if (checkFinger == -1 || !isChecked) {
                SharedUtils.getInstance(this).putBoolean("KEY_SETTING_FINGERPRINT", isChecked);
            } else {
                if (checkFinger == 2) {
                    showGoToSecuritySetting();
                } else Toast.makeText(this, getResponseMessage(checkFinger), Toast.LENGTH_SHORT).show();
                // Unchecking fires this listener again with isChecked false, which takes the first
                // branch and stores false. Example: checkFinger 0 shows the unsupported-device
                // toast, resets the switch, and saves false.
                binding.switchFingerprint.setChecked(false);
            }
        });
        binding.switchFingerprint.setOnClickListener(this);

        binding.switchUninstall.setChecked(SharedUtils.getInstance(this).getBoolean("KEY_SETTING_LOCK_UNINSTALL", false));
        binding.switchUninstall.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedUtils.getInstance(this).putBoolean("KEY_SETTING_LOCK_UNINSTALL", isChecked);
        });

        binding.switchRecentTask.setChecked(SharedUtils.getInstance(this).getBoolean("KEY_IS_LOCK_RECETN", false));
        binding.switchRecentTask.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedUtils.getInstance(this).putBoolean("KEY_IS_LOCK_RECETN", isChecked);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so checkFinger is set before the user can touch the
        // switch. It runs again on return from the Settings screen, so a fingerprint enrolled
        // there counts on the next toggle.
        checkFinger = FingerPrintHelper.getInstance().checkDevice(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

            case R.id.btnChangePattern:
                startActivity(new Intent(context, ChangePatternActivity.class));
                break;

            case R.id.btnChangePin:
                Toast.makeText(context, getString(R.string.function_is_under_maintenance), Toast.LENGTH_SHORT).show();
                break;

            case R.id.btnFingerPrint:
                // Flipping the switch here fires its change listener, so a row tap goes through
                // the same checkFinger gate as a direct tap on the switch.
                binding.switchFingerprint.setChecked(!binding.switchFingerprint.isChecked());
                break;

            case R.id.btnLanguage:
                startActivity(new Intent(this, LanguageActivity.class));
                break;

            case R.id.btnLockMode:
                Toast.makeText(context, getString(R.string.function_is_under_maintenance), Toast.LENGTH_SHORT).show();
                break;

            case R.id.btnUninstall:
                // As with the fingerprint row, the switch's own listener does the storing; this
                // row only flips it.
                binding.switchUninstall.setChecked(!binding.switchUninstall.isChecked());
                break;

            case R.id.btnRecentTask:
                binding.switchRecentTask.setChecked(!binding.switchRecentTask.isChecked());
                break;
        }
    }

    private void showGoToSecuritySetting() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(getResponseMessage(2))
                .setPositiveButton("Setup", (dialogInterface, i) -> {
                    // The switch stays off meanwhile. After the user returns, onResume runs
                    // checkDevice again, and the user has to toggle once more.
                    goToSecuritySetting();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
        dialog.show();

    }

    /**
     * Opens fingerprint enrollment, or the security settings on older versions,
     * so the user can register a fingerprint
     */
    private void goToSecuritySetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        } else {
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        }
    }

    /**
     * Maps a checkDevice code to the message shown when fingerprint cannot be turned on: 0 uses a
     * localized string, 1 and 2 use fixed English text, and any other code, e.g. 3, gets the
     * default text. The calls here never pass -1, since that code lets the switch turn on.
     */
    public String getResponseMessage(int code) {
        String info = "";
        switch (code) {
            case 0:
                info = getString(R.string.unsupported_device);
                break;
            case 1:
                info = "Fingerprint authentication permission not enabled";
                break;
            case 2:
                info = "Register at least one fingerprint in Settings";
                break;
            default:
                info = "Unsupported device ";
                break;
        }
        return info;
    }
}
