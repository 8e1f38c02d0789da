/*
 * Drives the home screen and the screens reached from it, with overlay, usage-stats and storage
 * grants set through Robolectric shadows. grant toggles overlay and usage access together, and
 * idle advances the main looper clock 3 s so delayed posts run. permissionDialog and nextStarted
 * find the permission dialog and a started screen. The tests cover tab switching, the permission
 * dialog and its background waits, receiver cleanup, recreation, the protected apps list, theme
 * saving, vault entry, the rate prompt and the overlay tutorial.
 */
package com.app.lock.fingerprint.privacy.guard.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.HomeActivity;
import com.app.lock.fingerprint.privacy.guard.activity.OverlayPermissionTutorialActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.MediaVaultActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.ProtectedApplicationsActivity;
import com.app.lock.fingerprint.privacy.guard.activity.theme.ThemePreviewActivity;
import com.app.lock.fingerprint.privacy.guard.fragment.HomeFragment;
import com.app.lock.fingerprint.privacy.guard.fragment.SettingFragment;
import com.app.lock.fingerprint.privacy.guard.fragment.ThemeFragment;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.service.ForegroundService;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.view.RateDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.LongSupplier;

/**
 * Home jobs (J16-J18, theme screens of J15, vault entry).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void appOp(String op, boolean allowed) {
        // Sets the op for this app's uid and package: allowed maps to MODE_ALLOWED, denied to
        // MODE_IGNORED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), app.getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Overlay drawing and usage-stats access are switched together, so tests see either both
     * grants or neither.
     */
    private void grant(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
        appOp(AppOpsManager.OPSTR_GET_USAGE_STATS, granted);
    }

    /**
     * Looks through every dialog shown so far and counts only those of the given type that are
     * still on screen.
     */
    private static boolean shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return true;
        }
        return false;
    }

    private static void idle() {
        // Advances the looper clock by 3 s, so delayed tasks run too, not just those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private FragmentActivity home() {
        FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Class<?> tab(FragmentActivity activity) {
        // Returns the class of the fragment in the tab container; throws if none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getClass();
    }

    private static Dialog permissionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The permission dialog is found by its switchUsage view; the method returns null when
            // no such dialog was shown.
            if (dialog.findViewById(R.id.switchUsage) != null) return dialog;
        }
        return null;
    }

    private Intent nextStarted(Class<? extends Activity> screen) {
        // Drains the started-activity queue until an intent for screen is found, dropping others
        // on the way; returns null once the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        return null;
    }

    @Test
    public void homeOpensOnTheHomeTabAndSwitchesTabs() {
        grant(true);
        FragmentActivity activity = home();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        // The home tab is selected at launch, and each nav selection swaps the fragment in
        // frameLayout.
        assertEquals(R.id.item_nav_home, nav.getSelectedItemId());
        assertEquals(HomeFragment.class, tab(activity));
        nav.setSelectedItemId(R.id.item_nav_design);
        idle();
        assertEquals(ThemeFragment.class, tab(activity));
        nav.setSelectedItemId(R.id.item_nav_setting);
        idle();
        assertEquals(SettingFragment.class, tab(activity));
        nav.setSelectedItemId(R.id.item_nav_home);
        idle();
        assertEquals(HomeFragment.class, tab(activity));
    }

    @Test
    public void permissionDialogShowsOnlyWithoutBothGrantsAndStartsTheServiceOnceGranted() {
        grant(true);
        home();
        assertNull(permissionDialog());

        // Clears the dialogs recorded at the first launch so only the second launch's dialog is
        // looked up.
        ShadowDialog.reset();
        grant(false);
        FragmentActivity activity = home();
        Dialog dialog = permissionDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // No service is started while a grant is missing.
        assertNull(shadowOf(app).getNextStartedService());

        // Grants are set before the tap so that returning from settings finds them in place; the
        // OK result then closes the dialog and starts ForegroundService.
        grant(true);
        dialog.findViewById(R.id.btnUsage).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 s, and returns the last count so the assert reports
     * it if expected was not reached.
     */
    private static long await(LongSupplier count, long expected) throws InterruptedException {
        for (int i = 0; i < 300 && count.getAsLong() != expected; i++) Thread.sleep(10);
        return count.getAsLong();
    }

    @Test
    public void overlayWaitRunsBesideAPendingUsageWaitAndBothEndWithHome() throws InterruptedException {
        grant(false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Dialog dialog = permissionDialog();
        // The waits run on the AsyncTask pool, so its completed-task count shows when a wait has
        // ended.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        dialog.findViewById(R.id.btnUsage).performClick();
        // Both buttons start a wait, but only overlay is then granted, so exactly one wait ends;
        // destroying home must end the usage wait that is still pending.
        dialog.findViewById(R.id.btnOverlay).performClick();
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(done + 1, await(pool::getCompletedTaskCount, done + 1));
        home.pause().stop().destroy();
        assertEquals(done + 2, await(pool::getCompletedTaskCount, done + 2));
    }

    @Test
    public void destroyedHomeLeavesNoPermissionReceivers() throws Exception {
        // Clears the broadcast manager singleton so receivers left by earlier tests are gone;
        // sendBroadcast then returns false only when no receiver matches the action.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        grant(true);
        // Runs the full lifecycle through destroy, after which neither permission action may reach
        // a receiver.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_SHOW_DIALOG_PERMISSION")));
        assertFalse(LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_CLOSE_DIALOG_PERMISSION")));
    }

    @Test
    public void recreatedHomeHoldsOneTab() {
        grant(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Recreation restores fragments from saved state, and no second tab fragment may be added
        // on top, so exactly one fragment sits in frameLayout.
        home.recreate();
        idle();
        int tabs = 0;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.frameLayout) tabs++;
        }
        assertEquals(1, tabs);
    }

    @Test
    public void protectedAppsStoresTogglesAndSearchNarrowsTheList() {
        UserHandle user = Process.myUserHandle();
        // Registers three launcher activities for this user; each LauncherActivityInfo is built
        // through its hidden constructor from an internal info that wraps the ActivityInfo.
        for (String label : new String[]{"Chat", "Camera", "Mail"}) {
            ActivityInfo info = new ActivityInfo();
            info.packageName = "com.example." + label.toLowerCase();
            info.name = info.packageName + ".Main";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(app.getSystemService(LauncherApps.class)).addActivity(user, ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, app), ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, null, user))));
        }
        // Runs AsyncTask work inline so the app list loads during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(ProtectedApplicationsActivity.class).setup().get();
        idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        assertEquals(3, rcv.getAdapter().getItemCount());
        // The toggle on row 0 and a click on row 1 each lock an app; the stored list holds package
        // names, and the check does not depend on which of chat and camera comes first.
        rcv.getChildAt(0).findViewById(R.id.toggleButton).performClick();
        rcv.getChildAt(1).performClick();
        List<String> locked = SharedUtils.getInstance(app).getListString("KEY_LIST_APP");
        assertEquals(2, locked.size());
        assertTrue(locked.contains("com.example.chat") && locked.contains("com.example.camera"));

        ((EditText) activity.findViewById(R.id.edtSearch)).setText("ma");
        // The search ignores case: "ma" matches Mail but not Chat or Camera, leaving 1 item, and
        // clear restores all 3.
        idle();
        assertEquals(1, rcv.getAdapter().getItemCount());
        assertEquals("Mail", ((TextView) rcv.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        activity.findViewById(R.id.btnClear).performClick();
        idle();
        assertEquals(3, rcv.getAdapter().getItemCount());
    }

    @Test
    public void savingThemeTwoTicksItAndUpdatesTheLock() {
        grant(true);
        List<String> received = new ArrayList<>();
        // Records every ACTION_UPDATE_VIEW_LOCK broadcast so the test can check that saving the
        // theme sends exactly one.
        ReceiverLocalHelper.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, ReceiverLocalHelper.ReceiverType.ACTION_UPDATE_VIEW_LOCK);
        FragmentActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.item_nav_design);
        idle();
        RecyclerView grid = home.findViewById(R.id.rcv);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Grid item 1 starts the preview for a result with KEY_PUT_POS_DEMO 2, so here the extra
        // is one above the grid position.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(2, preview.getIntExtra("KEY_PUT_POS_DEMO", 0));

        Activity previewActivity = Robolectric.buildActivity(ThemePreviewActivity.class, preview).setup().get();
        // Save stores KEY_POSITION_THEME 2 and finishes the preview.
        previewActivity.findViewById(R.id.btnSave).performClick();
        assertTrue(previewActivity.isFinishing());
        assertEquals(2, SharedUtils.getInstance(app).getInt("KEY_POSITION_THEME", 0));

        // Returning OK to home moves the tick to item 1 and hides it on item 0.
        shadowOf(home).receiveResult(preview, Activity.RESULT_OK, null);
        idle();
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.imgChoose).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.imgChoose).getVisibility());
        assertEquals(1, received.size());
    }

    @Test
    public void vaultTileOpensTheVaultWhenStorageIsAllowed() {
        grant(true);
        // All-files access is denied at first, so the photo tile opens the system settings screen
        // for it instead of the vault.
        appOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, false);
        ShadowEnvironment.addExternalDir("sdcard");
        FragmentActivity activity = home();
        activity.findViewById(R.id.photo).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", settings.getAction());

        appOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, true);
        // After access is granted and OK is returned, the vault opens; the document tile then
        // opens it directly.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        assertNotNull(nextStarted(MediaVaultActivity.class));
        activity.findViewById(R.id.document).performClick();
        idle();
        assertNotNull(nextStarted(MediaVaultActivity.class));
    }

    @Test
    public void secondLaunchShowsTheRatePrompt() {
        grant(true);
        // The first launch shows no rate dialog and a second launch in the same test does, so the
        // launch count carries over between activities.
        home();
        assertFalse(shown(RateDialog.class));
        home();
        assertTrue(shown(RateDialog.class));
    }

    @Test
    public void permissionTutorialClosesItself() {
        Activity tutorial = Robolectric.buildActivity(OverlayPermissionTutorialActivity.class).setup().get();
        assertFalse(tutorial.isFinishing());
        // Two idles advance the clock 6 s in total; the tutorial is not finishing at start and
        // must be finishing by then.
        idle();
        idle();
        assertTrue(tutorial.isFinishing());
    }
}
