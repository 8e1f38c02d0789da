/*
 * Tests the intruder setting screen. It opens showing 3 attempts and an activate button. Choosing
 * 2 in the number dialog and activating must store the count and the active flag, send
 * ACTION_CHANGE_SETTING_INTRUDER_DETECTION once, and finish the activity.
 */
package com.app.lock.fingerprint.privacy.guard.activity.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntruderDetectionSettingActivityTest {

    @Test
    public void activatingWithTwoAttemptsStoresBothAndBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> actions = new ArrayList<>();
        // Registered before the activity starts, so the activation broadcast is caught and the
        // list shows it was sent once.
        ReceiverLocalHelper.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, ReceiverLocalHelper.ReceiverType.ACTION_CHANGE_SETTING_INTRUDER_DETECTION);
        IntruderDetectionSettingActivity activity = Robolectric.setupActivity(IntruderDetectionSettingActivity.class);
        TextView tvNumber = activity.findViewById(R.id.tvNumber);
        assertEquals("3", tvNumber.getText().toString());
        assertEquals(activity.getString(R.string.activate), ((TextView) activity.findViewById(R.id.btnActivate)).getText().toString());

        activity.findViewById(R.id.btnSettingNumber).performClick();
        // The dialog opened by btnSettingNumber is the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn2).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        activity.findViewById(R.id.btnActivate).performClick();
        // Runs queued main-looper work, such as broadcast delivery, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", tvNumber.getText().toString());
        // The fallback 0 differs from the stored 2, so a missing write fails.
        assertEquals(2, SharedUtils.getInstance(app).getInt("KEY_NUMBER_INTRUDER", 0));
        assertTrue(SharedUtils.getInstance(app).getBoolean("KEY_IS_ACTIVE_INTRUDER", false));
        assertEquals(List.of("ACTION_CHANGE_SETTING_INTRUDER_DETECTION"), actions);
        assertTrue(activity.isFinishing());
    }
}
