/*
 * Walks the user through three pattern entries on one lock view: the stored pattern, a new one,
 * and the new one again. The verified and newPattern fields carry the progress between onComplete
 * calls. Each completed dot list is turned into a string by PatternLockUtils before onPattern
 * compares it or stores it in SharedUtils under PASS_PATTERN.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings;

import android.os.Bundle;
import android.widget.Toast;

import com.app.lock.databinding.ActivityChangePatternBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.ntduc.patternlockview.PatternLockView;
import com.ntduc.patternlockview.listener.PatternLockViewListener;
import com.ntduc.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Changes the unlock pattern: the current one first, then the new one twice; stores PASS_PATTERN as SetPasswordActivity does.
 */
public class ChangePatternActivity extends BaseActivity {
    private ActivityChangePatternBinding binding;
    /**
     * Becomes true once an entry matches the stored PASS_PATTERN and is never reset. All later
     * entries count as the new pattern.
     */
    private boolean verified;
    /**
     * First entry of the new pattern, held until the confirming entry. null means the next
     * accepted entry starts a new attempt.
     */
    private String newPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePatternBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(view -> onBackPressed());
        binding.lockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                onPattern(PatternLockUtils.patternToString(binding.lockView, pattern));
            }

            @Override
            public void onCleared() {
            }
        });
    }

    private void onPattern(String password) {
        SharedUtils sharedUtils = SharedUtils.getInstance(this);
        if (!verified) {
            // The comparison is on the string form of the dots, so the same dots drawn in a
            // different order do not match.
            verified = password.equals(sharedUtils.getString("PASS_PATTERN"));
            if (!verified) {
                // The wrong entry stays on screen in WRONG mode, because this path returns before
                // clearPattern.
                binding.lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                Toast.makeText(this, getString(R.string.change_pattern_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            binding.tvTitle.setText(R.string.change_pattern_new);
        } else if (password.length() < 4) {
            Toast.makeText(this, getString(R.string.change_pattern_at_least_4), Toast.LENGTH_SHORT).show();
        } else if (newPattern == null) {
            newPattern = password;
            binding.tvTitle.setText(R.string.change_pattern_confirm);
        } else if (newPattern.equals(password)) {
            sharedUtils.putString("PASS_PATTERN", password);
            Toast.makeText(this, getString(R.string.change_pattern_done), Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            // A mismatch drops the first entry, so the user draws the new pattern again from the
            // start, not just the confirmation.
            newPattern = null;
            binding.tvTitle.setText(R.string.change_pattern_new);
            Toast.makeText(this, getString(R.string.change_pattern_mismatch), Toast.LENGTH_SHORT).show();
        }
        // Clears the dots for the next entry in every branch that does not return early.
        binding.lockView.clearPattern();
    }
}
