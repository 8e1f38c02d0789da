/*
 * Extends the app entry from MyApp with a list of held StatusBarNotification objects and a flag
 * for unseen arrivals. ListAppLockNotification prepends each new notification and sets the flag,
 * and its updateStatusNotification clears it for every group.
 */
package com.app.lock.fingerprint.privacy.guard.model.notification_lock;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import com.app.lock.fingerprint.privacy.guard.model.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications held back for one app, newest first.
 */
public class AppLockNotification extends MyApp {
    /**
     * Returned by reference from getListNotification, so callers add and remove on this very list.
     */
    private final List<StatusBarNotification> listNotification = new ArrayList<>();
    private boolean isNew;

    public AppLockNotification(String packageName, String label, Drawable icon) {
        super(packageName, label, icon);
    }

    public List<StatusBarNotification> getListNotification() {
        return listNotification;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
