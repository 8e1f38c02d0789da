/*
 * Runs TaskCheckPackage's doInBackground on a worker thread for exactly one decision. The package
 * in front is set by adding usage-stats events through the shadow. ForegroundServiceTest reuses
 * front(), checkOnce() and the LOCKED and INSTALLER names, passing the real service as the target.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.app.lock.fingerprint.privacy.guard.event.ForegroundServiceInterface;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskCheckPackageTest {
    static final String LOCKED = "com.example.locked";
    static final String INSTALLER = "com.google.android.packageinstaller";

    /**
     * Thrown after the first callback to unwind doInBackground, so each checkOnce call records one
     * decision and the worker thread ends.
     */
    private static final class Decided extends RuntimeException {
    }

    /**
     * Shared by every front() call in the process, so event times keep rising across tests.
     */
    private static long eventTime;

    static void front(Context context, String packageName) {
        // Keeps each event strictly newer than the last: two calls in the same millisecond at 1000
        // give 1000 and then 1001, so the latest front() call always has the newest event.
        eventTime = Math.max(eventTime + 1, System.currentTimeMillis());
        shadowOf(context.getSystemService(UsageStatsManager.class))
                .addEvent(packageName, eventTime, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /**
     * Wraps target so each callback is logged by name and forwarded before Decided is thrown. The
     * call fails if the worker is still running after five seconds, and decided.get(0) fails if
     * doInBackground returned without deciding.
     */
    static String checkOnce(Context context, ForegroundServiceInterface target) throws InterruptedException {
        List<String> decided = new ArrayList<>();
        TaskCheckPackage task = new TaskCheckPackage();
        task.setForegroundServiceInterface(new ForegroundServiceInterface() {
            @Override
            public void showLock() {
                decide("showLock", target::showLock);
            }

            @Override
            public void hideLock(long delay) {
                decide("hideLock", () -> target.hideLock(delay));
            }

            @Override
            public void startActivityLockUnInstall() {
                decide("startActivityLockUnInstall", target::startActivityLockUnInstall);
            }

            // The forwarded action runs on the worker thread, before the throw.
            private void decide(String name, Runnable action) {
                decided.add(name);
                action.run();
                throw new Decided();
            }
        });
        Thread thread = new Thread(() -> {
            try {
                task.doInBackground(context);
            } catch (Decided ignored) {
            }
        });
        thread.start();
        // join makes the worker's additions to decided visible to this thread.
        thread.join(5000);
        assertFalse("the check made no decision", thread.isAlive());
        return decided.get(0);
    }

    private Application app;
    /**
     * A target that ignores every callback, for tests that only look at which decision was made.
     */
    private final ForegroundServiceInterface nothing = new ForegroundServiceInterface() {
        @Override
        public void showLock() {
        }

        @Override
        public void hideLock(long delay) {
        }

        @Override
        public void startActivityLockUnInstall() {
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ArrayList<String> locked = new ArrayList<>();
        locked.add(LOCKED);
        SharedUtils.getInstance(app).putListString("KEY_LIST_APP", locked);
    }

    @Test
    public void lockedPackageInFrontShowsTheLockAndAnotherHidesIt() throws InterruptedException {
        front(app, LOCKED);
        assertEquals("showLock", checkOnce(app, nothing));
        front(app, "com.example.free");
        assertEquals("hideLock", checkOnce(app, nothing));
    }

    @Test
    public void installerInFrontWithUninstallProtectionOpensTheLockScreen() throws InterruptedException {
        front(app, INSTALLER);
        // Without uninstall protection, the installer is handled like any unlocked package. Once
        // the flag is set, the same foreground event, with no new front() call, leads to the
        // uninstall lock screen instead.
        assertEquals("hideLock", checkOnce(app, nothing));
        SharedUtils.getInstance(app).putBoolean("KEY_SETTING_LOCK_UNINSTALL", true);
        assertEquals("startActivityLockUnInstall", checkOnce(app, nothing));
    }
}
