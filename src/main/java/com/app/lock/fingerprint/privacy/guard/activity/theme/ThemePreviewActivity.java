/*
 * Previews one lock-screen theme and lets the user adopt it. The theme number arrives in the
 * intent and is applied to all four preview views. Saving stores it under KEY_POSITION_THEME and
 * returns RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.app.lock.fingerprint.privacy.guard.activity.theme;

import android.os.Bundle;
import android.view.View;

import com.app.lock.databinding.ActivityThemePreviewBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

public class ThemePreviewActivity extends BaseActivity implements View.OnClickListener {
    private ActivityThemePreviewBinding binding;
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThemePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Theme numbers are 1-based, as sent by ThemeAdapter; a missing extra falls back to theme
        // 1.
        pos = getIntent().getIntExtra("KEY_PUT_POS_DEMO", 1);
        binding.img.setPosTheme(pos);
        binding.imgBGAnim.setPosTheme(pos);
        binding.imgIconAnim.setPosTheme(pos);
        binding.viewLock.setPosTheme(pos);

        binding.btnBack.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                setResult(RESULT_CANCELED);
                break;

            case R.id.btnSave:
                Tracking.log("Them_Click_Done");
                SharedUtils.getInstance(this).putInt("KEY_POSITION_THEME", pos);
                setResult(RESULT_OK);
                break;
        }
        // Both buttons reach this line, so the screen closes after either result is set.
        finish();
    }
}
