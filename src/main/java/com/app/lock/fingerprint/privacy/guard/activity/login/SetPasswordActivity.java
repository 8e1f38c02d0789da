/*
 * Has the user draw an unlock pattern twice, saves it under "PASS_PATTERN" once both drawings
 * match, and then opens HomeActivity. Each completed drawing is kept in password until "next" is
 * pressed. The button's handler passes it to PasswordSetting, which holds the first drawing and
 * the confirmed one. Setting the first pattern refreshes the data binding and the step image,
 * while setting the confirmation writes the preference and leaves the screen.
 */
package com.app.lock.fingerprint.privacy.guard.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.app.lock.databinding.ActivitySetPasswordBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.HomeActivity;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.ntduc.patternlockview.PatternLockView;
import com.ntduc.patternlockview.listener.PatternLockViewListener;
import com.ntduc.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySetPasswordBinding binding;
    private PasswordSetting setting;
    private Vibrator vibrator;
    /**
     * Last completed drawing. It is reset to null after every press of "next", so each step needs
     * a fresh drawing.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setting = new PasswordSetting();
        binding.setSetting(setting);
        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));

        binding.lockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // onComplete only records the drawing, so nothing is checked until "next" is
                // pressed.
                password = PatternLockUtils.patternToString(binding.lockView, pattern);
            }

            @Override
            public void onCleared() {
            }
        });

        binding.reset.setOnClickListener(this);
        binding.next.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset: {
                Tracking.log("Lock_Click_Reset_Pattern");
                // Clearing the confirmation first stores an empty string under "PASS_PATTERN"
                // without navigating away. Clearing the pattern then sends the screen back to the
                // first step.
                setting.setPatternCF(null);
                setting.setPattern(null);
                break;
            }
            case R.id.next: {
                // A drawing that is missing or under 4 characters is rejected. Otherwise the first
                // valid drawing becomes the pattern, and a later drawing equal to it is the
                // confirmation. A different drawing keeps the first pattern and reports an error.
                if (password == null || password.length() < 4) {
                    Toast.makeText(this, getString(R.string.connect_at_least_4_points), Toast.LENGTH_SHORT).show();
                    useVibrate();
                } else if (setting.getPattern() == null) {
                    Tracking.log("Lock_Draw_Pattern1");
                    setting.setPattern(password);
                } else if (setting.getPattern().equals(password)) {
                    Tracking.log("Lock_Draw_Pattern2");
                    setting.setPatternCF(password);
                } else {
                    useVibrate();
                    Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
                // The view and password are cleared on every branch, so a rejected or accepted
                // drawing cannot be reused.
                binding.lockView.clearPattern();
                password = null;
                break;

            }
        }
    }

    /**
     * Vibrates for 150 ms, using VibrationEffect on Android O and later and the millisecond
     * overload before that.
     */
    private void useVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(150);
        }
    }

    /**
     * State shared with the layout binding. The pattern setters refresh the view, while
     * setPatternCF persists the value and, when it is non-null, ends the flow.
     */
    public class PasswordSetting {
        private String pattern;
        private String patternCF;
        private String pin;
        private String pinCF;

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
            updateView();
        }

        public String getPatternCF() {
            return patternCF;
        }

        public void setPatternCF(String patternCF) {
            // Null is written as an empty string. Only a non-null confirmation starts HomeActivity
            // and finishes this activity.
            SharedUtils.getInstance(SetPasswordActivity.this).putString("PASS_PATTERN", patternCF == null ? "" : patternCF);
            this.patternCF = patternCF;
            if (patternCF != null) {
                startActivity(new Intent(SetPasswordActivity.this, HomeActivity.class));
                finish();
            }
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
            updateView();
        }

    }

    /**
     * Pushes the current setting into the binding and executes it at once, so the bound views
     * match before the step image is chosen.
     */
    private void updateView() {
        binding.setSetting(setting);
        binding.executePendingBindings();
        nextStep();
    }

    /**
     * The step image is the white variant only while no first pattern exists. Both later states
     * use the same image.
     */
    private void nextStep() {
        if (setting.getPattern() == null) {
            binding.step2.setImageResource(com.app.lock.R.drawable.ic_step_2_white_70dp);
        } else if (setting.getPatternCF() == null) {
            binding.step2.setImageResource(com.app.lock.R.drawable.ic_step_2_70dp);
        } else {
            binding.step2.setImageResource(com.app.lock.R.drawable.ic_step_2_70dp);
        }
    }

    /**
     * Shows the given view only between the two steps, when a first pattern exists but no
     * confirmation. It is invisible rather than gone, so it keeps its layout space.
     */
    public static void setVisibilityButtonResetPattern(View view, SetPasswordActivity.PasswordSetting setting) {
        if ((setting.getPattern() != null) && (setting.getPatternCF() == null)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
