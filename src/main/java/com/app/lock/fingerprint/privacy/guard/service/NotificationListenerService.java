/*
 * Runs for each notification the system posts. It returns early unless the lock is on, the
 * notification is not ongoing, it comes from another app and its package is in the stored lock
 * list. Otherwise it cancels it from the shade. Group summaries are cancelled but not stored, and
 * the rest go into ListAppLockNotification before NotificationService is started with
 * ACTION_UPDATE_NOTIFICATION.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.core.content.ContextCompat;

import com.app.lock.fingerprint.privacy.guard.model.notification_lock.ListAppLockNotification;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

/**
 * While the notification lock is on, takes the notifications of the chosen apps off the shade,
 * keeps them in ListAppLockNotification and updates the summary notification.
 */
public class NotificationListenerService extends android.service.notification.NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        SharedUtils sharedUtils = SharedUtils.getInstance(this);
        // Skipping this app's own package leaves its own notifications on the shade.
        if (!sharedUtils.getBoolean("KEY_IS_LOCK_NOTIFICATION", false) || sbn.isOngoing() || sbn.getPackageName().equals(getPackageName())
                || !sharedUtils.getListString("KEY_NOTIFICATION_LOCK").contains(sbn.getPackageName())) {
            return;
        }
        // Cancelling comes before the summary check, so a group header is removed from the shade
        // too while only its children are kept.
        cancelNotification(sbn.getKey());
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) return;
        ListAppLockNotification.getInstance().add(this, sbn);
        ContextCompat.startForegroundService(this, new Intent(this, NotificationService.class).setAction("ACTION_UPDATE_NOTIFICATION"));
    }
}
