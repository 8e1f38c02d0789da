package com.app.lock.fingerprint.privacy.guard.settings;

import android.content.Context;

import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

/**
 * The chosen fake lock template: 0, 1 or 2, or -1 when the fake lock is off.
 */
public class FakeLockSetting {
    private static final String KEY_VIEW_FAKE = "KEY_VIEW_FAKE";

    public static int getViewFake(Context context) {
        return SharedUtils.getInstance(context).getInt(KEY_VIEW_FAKE, -1);
    }

    public static void setViewFake(Context context, int pos) {
        SharedUtils.getInstance(context).putInt(KEY_VIEW_FAKE, pos);
    }
}
