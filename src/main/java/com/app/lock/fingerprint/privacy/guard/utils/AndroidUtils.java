/*
 * Tells whether an activity class name is the system recents screen, ignoring case; a null name
 * gives false.
 */
package com.app.lock.fingerprint.privacy.guard.utils;

public class AndroidUtils {

    private static final String RECENT_ACTIVITY = "com.android.systemui.recents.RecentsActivity";

    public static boolean isRecentActivity(String className) {
        if(RECENT_ACTIVITY.equalsIgnoreCase(className)) {
            return true;
        }
        return false;
    }
}
