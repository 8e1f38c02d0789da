/*
 * Polls the usage-stats service on a background thread to learn which app, or the recents screen,
 * is in front, and tells a ForegroundServiceInterface to show or hide the lock as that changes.
 * doInBackground calls getRecentApps again and again, skips empty results and repeats of the last
 * name, then checks the uninstall-lock setting and the saved KEY_LIST_APP list in SharedUtils.
 * setForegroundServiceInterface must be called before the task runs, since the loop calls the
 * interface with no null check.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.app.lock.fingerprint.privacy.guard.event.ForegroundServiceInterface;
import com.app.lock.fingerprint.privacy.guard.utils.AndroidUtils;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

public class TaskCheckPackage extends AsyncTask<Context, Void, Void> {


    /**
     * Cleared while this app itself is in front, so opening the package installer straight from
     * this app does not raise the uninstall lock; any other app sets it back to true.
     */
    private boolean isShowLock = true;
    private ForegroundServiceInterface foregroundServiceInterface;

    @Override
    protected Void doInBackground(Context... params) {

        SharedUtils sharedUtils = SharedUtils.getInstance(params[0]);
        String lastPackage = null;
        // The loop has no exit, so the task keeps polling for as long as its thread runs.
        while (true){
            String appName = getRecentApps(params[0]);

            // Empty means no foreground move in the query window, and a repeat of lastPackage
            // means nothing changed, so the actions below run once for each switch to an app.
            if(appName == null || appName.length() == 0
                    || appName.equals(lastPackage)){
                continue;
            }
            Log.d("hblong","TaskCheckPackage | doInBackground: "+appName);
            lastPackage =appName;


            // The installer check comes first and skips the list check, so the uninstall lock
            // stands in for the normal lock on that screen.
            if(appName.equals("com.google.android.packageinstaller")
                    && isShowLock
                    && SharedUtils.getInstance(params[0]).getBoolean("KEY_SETTING_LOCK_UNINSTALL",false)
            ){
                foregroundServiceInterface.startActivityLockUnInstall();
                continue;
            }
            isShowLock = !appName.equals(params[0].getPackageName());

            // Listed apps get the lock; any other app except this one hides it via hideLock(100),
            // while switching to this app leaves the lock as it is.
            if(sharedUtils.getListString("KEY_LIST_APP").contains(appName)){
                foregroundServiceInterface.showLock();
            }else if(!appName.equals(params[0].getPackageName())){
                foregroundServiceInterface.hideLock(100);
            }

        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        Log.d("hblong", "onPostExecute: 124131231312");
    }

    /**
     * Returns the app (or recents screen) last moved to the foreground within the last 30 seconds.
     */
    public String getRecentApps(Context context) {
        try{
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // The window runs from 30 seconds back to 10 seconds ahead; with time 100000 it covers
            // 70000 to 110000 ms.
            UsageEvents usageEvents = usageStatsManager.queryEvents(time - 1000 * 30, time + 1000 * 10);

            UsageEvents.Event currentEvent = new UsageEvents.Event();

            // Every event is read into the same object, so afterwards it holds only the last one;
            // if that is not a foreground move, the empty string is returned.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(currentEvent);
            }
            if (!TextUtils.isEmpty(currentEvent.getPackageName()) && currentEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // For the recents screen the class name is returned instead of the package, so it
                // is matched as an entry of its own.
                if(AndroidUtils.isRecentActivity(currentEvent.getClassName())){
                    return currentEvent.getClassName();
                }
                return currentEvent.getPackageName();
            }
        } catch(OutOfMemoryError error) {
            error.printStackTrace();
        }

        return "";
    }

    public void setForegroundServiceInterface(ForegroundServiceInterface foregroundServiceInterface) {
        this.foregroundServiceInterface = foregroundServiceInterface;
    }
}
