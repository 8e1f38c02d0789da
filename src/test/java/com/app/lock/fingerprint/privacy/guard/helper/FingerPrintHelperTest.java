/*
 * Sets the shadow fingerprint manager's hardware and enrolled state and checks the code returned
 * by FingerPrintHelper.checkDevice: 0 with no hardware, and -1 with hardware and one enrolled
 * finger.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintHelperTest {

    /**
     * Grants the fingerprint permission before the helper queries the manager, and returns the
     * manager's shadow so each test can set hardware and enrolled fingers.
     */
    private ShadowFingerprintManager fingerprints(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void deviceWithoutFingerprintHardwareIsUnsupported() {
        Application app = RuntimeEnvironment.getApplication();
        fingerprints(app).setIsHardwareDetected(false);
        assertEquals(0, FingerPrintHelper.getInstance().checkDevice(app));
    }

    @Test
    public void deviceWithAnEnrolledFingerIsReady() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager shadow = fingerprints(app);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        assertEquals(-1, FingerPrintHelper.getInstance().checkDevice(app));
    }
}
