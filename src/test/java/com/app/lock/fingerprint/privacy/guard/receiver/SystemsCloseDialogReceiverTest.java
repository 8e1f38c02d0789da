/*
 * Checks that SystemsCloseDialogReceiver sends the local ACTION_SHOW_LOCK_RECENT broadcast only
 * for a close-system-dialogs intent with reason "recentapps" while the recents lock flag is on.
 * Deliveries are counted with a local receiver.
 */
package com.app.lock.fingerprint.privacy.guard.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemsCloseDialogReceiverTest {
    @Test
    public void recentsWithTheRecentsLockOnAsksForTheLock() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver increment a count the test method can
        // read.
        int[] shown = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shown[0]++;
            }
        }, new IntentFilter("ACTION_SHOW_LOCK_RECENT"));
        SystemsCloseDialogReceiver receiver = new SystemsCloseDialogReceiver();
        Intent recents = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps");

        // The first two calls cover recents before the flag is set and a "homekey" reason after it
        // is set; neither may broadcast.
        receiver.onReceive(app, recents);
        SharedUtils.getInstance(app).putBoolean("KEY_IS_LOCK_RECETN", true);
        receiver.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // LocalBroadcastManager delivers on the main looper, so the looper must be drained before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown[0]);

        receiver.onReceive(app, recents);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown[0]);
    }
}
