/*
 * Registers receivers through ReceiverLocalHelper and sends one type, checking that delivery is
 * filtered by type. One recorder is registered for two types with registerReceivers and another
 * for a single type with registerReceiver. Each recorder collects the actions of the intents it
 * receives.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper.ReceiverType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverLocalHelperTest {

    @Test
    public void broadcastReachesOnlyReceiversOfItsType() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> photo = new ArrayList<>();
        List<String> other = new ArrayList<>();
        ReceiverLocalHelper.registerReceivers(app, recorder(photo), ReceiverType.ACTION_HIDE_LOCK, ReceiverType.ACTION_TAKE_PHOTO);
        ReceiverLocalHelper.registerReceiver(app, recorder(other), ReceiverType.ACTION_UNLOCK_SUCCESS);

        // Idling the main looper lets any posted delivery run before the lists are read; the
        // recorded action equals the type's name, ACTION_TAKE_PHOTO.
        ReceiverLocalHelper.sendBroadcast(app, ReceiverType.ACTION_TAKE_PHOTO);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ACTION_TAKE_PHOTO"), photo);
        assertEquals(List.of(), other);
    }

    /**
     * Returns a receiver that appends each received action to the given list, so the test can
     * compare what arrived and in what order.
     */
    private static BroadcastReceiver recorder(List<String> actions) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        };
    }
}
