/*
 * Robolectric test that FingerprintActivity turns scan results into local broadcasts. A failed
 * then a successful scan must arrive as ACTION_UNLOCK_FAILED then ACTION_UNLOCK_SUCCESS, after
 * which the activity finishes.
 */
package com.app.lock.fingerprint.privacy.guard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    /**
     * Makes the emulated device fingerprint-capable before FingerPrintHelper.setup runs:
     * permission granted, hardware reported and one fingerprint enrolled. Returns the shadow so
     * the caller can fire authentication results.
     */
    public static ShadowFingerprintManager fingerprintDevice(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        FingerPrintHelper.getInstance().setup(app);
        return fingerprints;
    }

    @Test
    public void fingerprintResultsReachTheLockService() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = fingerprintDevice(app);
        List<String> results = new ArrayList<>();
        IntentFilter filter = new IntentFilter("ACTION_UNLOCK_FAILED");
        filter.addAction("ACTION_UNLOCK_SUCCESS");
        // Registered before the activity is built, so no broadcast sent from its start onward is
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getAction());
            }
        }, filter);
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();

        fingerprints.authenticationFails();
        fingerprints.authenticationSucceeds();
        // LocalBroadcastManager.sendBroadcast delivers through a main-looper handler, so results
        // stays empty until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // A list rather than a set, so order and count are both checked.
        assertEquals(List.of("ACTION_UNLOCK_FAILED", "ACTION_UNLOCK_SUCCESS"), results);
        assertTrue(activity.isFinishing());
    }
}
