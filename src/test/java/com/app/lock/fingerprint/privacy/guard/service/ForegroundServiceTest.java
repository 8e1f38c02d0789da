/*
 * Drives ForegroundService under Robolectric without its own background polling. startService
 * discards any AsyncTask work the service submits; bringToFront instead records a usage event and
 * runs a single TaskCheckPackage pass against the service through TaskCheckPackageTest's helpers.
 * Overlays the service adds are read back from the WindowManager shadow: the LockView is the lock
 * screen, and any other view is the new-app prompt. setUp grants overlay and usage-stats access,
 * stores LockViewTest's pattern and marks one package locked before any service exists.
 */
package com.app.lock.fingerprint.privacy.guard.service;

import static com.app.lock.fingerprint.privacy.guard.service.TaskCheckPackageTest.INSTALLER;
import static com.app.lock.fingerprint.privacy.guard.service.TaskCheckPackageTest.LOCKED;
import static com.app.lock.fingerprint.privacy.guard.service.TaskCheckPackageTest.checkOnce;
import static com.app.lock.fingerprint.privacy.guard.service.TaskCheckPackageTest.front;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.FingerprintActivity;
import com.app.lock.fingerprint.privacy.guard.activity.FingerprintActivityTest;
import com.app.lock.fingerprint.privacy.guard.activity.LockActivity;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.view.lock.LockView;
import com.app.lock.fingerprint.privacy.guard.view.lock.LockViewTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The lock service as Splash or Home start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    private Application app;
    private ForegroundService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // mInstance is LocalBroadcastManager's private static singleton. Nulling it makes the next
        // getInstance build a fresh manager, so receivers left by an earlier test's service cannot
        // answer this test's broadcasts.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        SharedUtils.getInstance(app).putString("PASS_PATTERN", LockViewTest.PATTERN);
        ArrayList<String> locked = new ArrayList<>();
        locked.add(LOCKED);
        SharedUtils.getInstance(app).putListString("KEY_LIST_APP", locked);
    }

    private void startService() {
        // The no-op executor drops the looping task, so foreground checks happen only when a test
        // calls bringToFront. idle(0) then runs whatever create posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(endlessTask -> { });
        service = Robolectric.buildService(ForegroundService.class).create().get();
        idle(0);
    }

    /**
     * Advances the main looper clock by millis, running tasks due by then, then runs anything
     * still ready. idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow records every view added through WindowManager, in order, which is how overlays
     * are inspected without a real window.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    /**
     * Returns the first LockView overlay and fails the test if the service added none. installView
     * below picks the first other view in the same way.
     */
    private LockView lockView() {
        for (View view : windows()) if (view instanceof LockView) return (LockView) view;
        throw new AssertionError("no lock overlay");
    }

    private View installView() {
        for (View view : windows()) if (!(view instanceof LockView)) return view;
        throw new AssertionError("no install overlay");
    }

    /**
     * checkOnce makes one decision synchronously and calls the real service method it chose. The
     * 200 ms idle lets delayed work from that call run, such as a delayed hide.
     */
    private void bringToFront(String packageName) throws InterruptedException {
        front(app, packageName);
        checkOnce(app, service);
        idle(200);
    }

    @Test
    public void lockedPackageInFrontShowsTheOverlay() throws InterruptedException {
        startService();
        bringToFront(LOCKED);
        assertEquals(View.VISIBLE, lockView().getVisibility());
    }

    @Test
    public void unlockedPackageInFrontLeavesTheOverlayHidden() throws InterruptedException {
        startService();
        bringToFront("com.example.free");
        assertTrue(lockView().getVisibility() != View.VISIBLE);
    }

    @Test
    public void storedPatternHidesTheOverlayAndAWrongOneKeepsItWithItsMessage() throws InterruptedException {
        startService();
        bringToFront(LOCKED);
        LockView lockView = lockView();

        // Dots 6, 7, 8, 5 are expected not to match the stored pattern, so the overlay stays and
        // shows the wrong-pattern text. Dots 0, 1, 2, 5 are expected to match and hide it.
        LockViewTest.draw(lockView.binding.patternLock, 6, 7, 8, 5);
        idle(200);
        assertEquals(View.VISIBLE, lockView.getVisibility());
        assertEquals(app.getString(R.string.lock_wrong_pattern), lockView.binding.tvMessage.getText().toString());

        LockViewTest.draw(lockView.binding.patternLock, 0, 1, 2, 5);
        idle(200);
        assertEquals(View.GONE, lockView.getVisibility());
    }

    @Test
    public void threeWrongPatternsWithIntruderDetectionSaveOnePhoto() throws InterruptedException {
        // With intruder detection on and its threshold set to 3, three wrong drawings must save
        // exactly one .jpg under the intruder picture path.
        SharedUtils.getInstance(app).putBoolean("KEY_IS_ACTIVE_INTRUDER", true);
        SharedUtils.getInstance(app).putInt("KEY_NUMBER_INTRUDER", 3);
        startService();
        bringToFront(LOCKED);

        for (int i = 0; i < 3; i++) LockViewTest.draw(lockView().binding.patternLock, 6, 7, 8, 5);
        idle(200);

        File[] photos = new File(Common.PATH_PICTURE_INTRUDER).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, photos.length);
    }

    @Test
    public void fingerprintSuccessUnlocks() throws InterruptedException {
        // With the fingerprint setting on, bringing the locked package forward must start
        // FingerprintActivity, and the activity is then built from that same intent.
        ShadowFingerprintManager fingerprints = FingerprintActivityTest.fingerprintDevice(app);
        SharedUtils.getInstance(app).putBoolean("KEY_SETTING_FINGERPRINT", true);
        startService();
        bringToFront(LOCKED);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), started.getComponent().getClassName());
        FingerprintActivity activity = Robolectric.buildActivity(FingerprintActivity.class, started).setup().get();

        // One successful scan must both hide the overlay and finish the fingerprint activity.
        fingerprints.authenticationSucceeds();
        idle(200);

        assertEquals(View.GONE, lockView().getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installerInFrontWithUninstallProtectionOpensLockActivity() throws InterruptedException {
        // With uninstall protection on, having the installer package in front must start
        // LockActivity.
        SharedUtils.getInstance(app).putBoolean("KEY_SETTING_LOCK_UNINSTALL", true);
        startService();
        bringToFront(INSTALLER);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void protectOnTheNewAppPromptAddsItToTheLockedApps() {
        startService();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.added";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Added";
        // Installing the package and then notifying LauncherApps imitates a fresh install. idle(0)
        // lets the service react and show its prompt.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageAdded(info.packageName);
        idle(0);
        View prompt = installView();
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // Protect must append the package to the locked list and hide the prompt.
        prompt.findViewById(R.id.btnProtect).performClick();

        assertTrue(SharedUtils.getInstance(app).getListString("KEY_LIST_APP").contains("com.example.added"));
        assertTrue(prompt.getVisibility() != View.VISIBLE);
    }

    @Test
    public void recentsCloseDialogsWithTheRecentsLockShowsTheOverlay() {
        SharedUtils.getInstance(app).putBoolean("KEY_IS_LOCK_RECETN", true);
        startService();
        // A real system broadcast with reason "recentapps" must reach the service while the
        // recents lock flag is on and end with the overlay visible. idle(0) runs the main-looper
        // work this triggers.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idle(0);
        assertEquals(View.VISIBLE, lockView().getVisibility());
    }

    @Test
    public void destroyedServiceRemovesItsOverlaysAndStopsListening() {
        // This test builds the service itself to keep the controller. The install prompt view
        // already exists after create and is held so it can be checked after destroy.
        ShadowPausedAsyncTask.overrideExecutor(endlessTask -> { });
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create();
        View prompt = installView();
        controller.destroy();
        idle(0);
        assertTrue(windows().isEmpty());
        // LocalBroadcastManager.sendBroadcast returns false when no registered receiver matches,
        // so these two checks show that destroy unregistered both local receivers.
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_SHOW_LOCK_RECENT")));
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_CHANGE_SETTING_INTRUDER_DETECTION")));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.added";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A package added after destroy must not bring back the old prompt, which shows the
        // launcher-apps callback no longer acts.
        shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageAdded(info.packageName);
        idle(0);
        assertTrue(prompt.getVisibility() != View.VISIBLE);
    }
}
