/*
 * Handles a broadcast whose reason extra is "recentapps": when the stored recents-lock flag is
 * set, it relays ACTION_SHOW_LOCK_RECENT through ReceiverLocalHelper. Any other reason, or the
 * flag off or unset, does nothing.
 */
package com.app.lock.fingerprint.privacy.guard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

/**
 * Turns the system's close-dialogs broadcast for the recents screen into the recents lock.
 */
public class SystemsCloseDialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal keeps a missing reason extra from throwing.
        if ("recentapps".equals(intent.getStringExtra("reason"))
                && SharedUtils.getInstance(context).getBoolean("KEY_IS_LOCK_RECETN", false)) {
            ReceiverLocalHelper.sendBroadcast(context, ReceiverLocalHelper.ReceiverType.ACTION_SHOW_LOCK_RECENT);
        }
    }
}
