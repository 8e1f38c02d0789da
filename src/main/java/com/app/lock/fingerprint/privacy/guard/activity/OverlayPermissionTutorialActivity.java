package com.app.lock.fingerprint.privacy.guard.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.app.lock.fingerprint.privacy.guard.R;

/**
 * See-through hint shown over a system settings page; it closes on a tap or after a few seconds.
 */
public class OverlayPermissionTutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_permission_tutorial);
        findViewById(R.id.tvTutorial).setOnClickListener(v -> finish());
        new Handler(getMainLooper()).postDelayed(this::finish, 4000);
    }
}
