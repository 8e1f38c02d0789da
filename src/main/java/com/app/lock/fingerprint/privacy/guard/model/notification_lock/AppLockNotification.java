package com.app.lock.fingerprint.privacy.guard.model.notification_lock;

import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications held back for one app, newest first.
 */
public class AppLockNotification {
    private final String packageName;
    private final String label;
    private final Drawable icon;
    private final List<StatusBarNotification> listNotification = new ArrayList<>();
    private boolean isNew;

    public AppLockNotification(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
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
