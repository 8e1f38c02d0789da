/*
 * Thin wrappers that check runtime permissions, request them, and check usage-stats access and
 * overlay permission for the given context.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result is delivered to the activity's onRequestPermissionsResult with this requestCode.
     */
    public static void requestPermission(Activity activity, String[] listPermission, int requestCode) {
        activity.requestPermissions(listPermission, requestCode);
    }

    /**
     * MODE_DEFAULT means the app op defers to the PACKAGE_USAGE_STATS permission grant, so that is
     * checked instead. Any other mode counts as granted only when it is MODE_ALLOWED; ignored or
     * errored modes give false.
     */
    public static boolean checkUsagePermission(Context context){
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        boolean granted;
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = (context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED);
        }
        else {
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        }

        return granted;
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
