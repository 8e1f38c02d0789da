/*
 * Runs a fingerprint authentication while this activity is open and reports each outcome as a
 * local broadcast of a ReceiverLocalHelper.ReceiverType. The done flag records that the screen is
 * already finishing on its own terms: success, back, or a kill broadcast. onStop then sends
 * ACTION_UNLOCK_CANCEL only when the activity is left some other way. onCreate registers the kill
 * receiver and starts FingerPrintHelper; onDestroy undoes both.
 */
package com.app.lock.fingerprint.privacy.guard.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper.ReceiverType;

/**
 * See-through screen under the lock overlay: fingerprints need an app in front, and back leaves
 * the locked app. Results go to the lock service as local broadcasts.
 */
public class FingerprintActivity extends Activity {
    /**
     * Set by every path that finishes the activity itself, so a later onStop does not also send a
     * cancel.
     */
    private boolean done;

    /**
     * A kill broadcast closes the screen without sending any result. done keeps onStop silent.
     */
    private final BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            done = true;
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiverLocalHelper.registerReceiver(this, killReceiver, ReceiverType.ACTION_KILL_ACTIVITY);
        FingerPrintHelper.getInstance().start(new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A canceled error is not forwarded. Every other error code is sent as
                // ACTION_UNLOCK_ERROR, and the activity stays open.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    send(ReceiverType.ACTION_UNLOCK_ERROR);
                }
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                done = true;
                send(ReceiverType.ACTION_UNLOCK_SUCCESS);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that does not match only reports ACTION_UNLOCK_FAILED. The manager
                // keeps listening and the screen stays up for another try.
                send(ReceiverType.ACTION_UNLOCK_FAILED);
            }
        });
    }

    private void send(ReceiverType type) {
        ReceiverLocalHelper.sendBroadcast(this, type);
    }

    @Override
    public void onBackPressed() {
        // Back sends ACTION_GO_TO_HOME instead of a cancel; setting done first stops onStop from
        // adding ACTION_UNLOCK_CANCEL.
        done = true;
        send(ReceiverType.ACTION_GO_TO_HOME);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen any other way, for example by switching apps, counts as a cancel.
        // Setting done also keeps a second onStop from sending it again.
        if (!done) {
            done = true;
            send(ReceiverType.ACTION_UNLOCK_CANCEL);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so kill broadcasts no longer reach this
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killReceiver);
        FingerPrintHelper.getInstance().stop();
        super.onDestroy();
    }
}
