/*
 * Keeps one process-wide fingerprint session. setup stores an application context, start cancels
 * any running session and begins a new one, and stop cancels it. checkDevice reports the first
 * missing requirement, and start turns any failure into an immediate error callback.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

/**
 * One shared fingerprint listener for the lock screens.
 */
public class FingerPrintHelper {
    private static FingerPrintHelper instance;
    /**
     * Application context set by setup. It is null until setup runs, and start fails while it is
     * null.
     */
    private Context context;
    private CancellationSignal cancellationSignal;

    public static synchronized FingerPrintHelper getInstance() {
        if (instance == null) {
            instance = new FingerPrintHelper();
        }
        return instance;
    }

    public void setup(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * -1 ready; 0 no fingerprint hardware; 1 USE_FINGERPRINT not granted; 2 no finger enrolled.
     */
    public int checkDevice(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // The checks run in this order, so a device without hardware reports 0 even if the
        // permission is also missing.
        if (manager == null || !manager.isHardwareDetected()) return 0;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) return 1;
        if (!manager.hasEnrolledFingerprints()) return 2;
        return -1;
    }

    /**
     * Listens until a result or stop(). Without setup or a ready device, the callback gets error
     * -69 at once.
     */
    public void start(FingerprintManager.AuthenticationCallback callback) {
        // Cancelling first means at most one authenticate call is active, and the new callback
        // replaces the old one.
        stop();
        if (context == null || checkDevice(context) != -1) {
            callback.onAuthenticationError(-69, "No fingerprint available");
            return;
        }
        // A new signal is created each time because a cancelled signal cannot be reused.
        cancellationSignal = new CancellationSignal();
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // Called with no crypto object, flags 0 and no handler.
        manager.authenticate(null, cancellationSignal, 0, callback, null);
    }

    public void stop() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that calling stop again does nothing.
            cancellationSignal = null;
        }
    }
}
