/*
 * Walks the app's first-run flow screen by screen under Robolectric: splash, onboarding,
 * permissions, language, first app selection, pattern setup, and later launches that go to the
 * lock screen. Each test builds real activities, advances the paused main looper, and reads the
 * next started intent from the shadow application to learn where a screen navigated. Progress
 * flags and settings are read back from Hawk and SharedUtils. Helpers below share the application
 * instance, grant or deny permissions together, and draw patterns by sending touch strokes to the
 * laid-out pattern view.
 */
package com.app.lock.fingerprint.privacy.guard.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.HomeActivity;
import com.app.lock.fingerprint.privacy.guard.activity.LockActivity;
import com.app.lock.fingerprint.privacy.guard.activity.SplashActivity;
import com.app.lock.fingerprint.privacy.guard.activity.language.LanguageActivity;
import com.app.lock.fingerprint.privacy.guard.activity.login.FirtsProtectedApplicationsActivity;
import com.app.lock.fingerprint.privacy.guard.activity.login.SetPasswordActivity;
import com.app.lock.fingerprint.privacy.guard.activity.onboard.OnboardActivity;
import com.app.lock.fingerprint.privacy.guard.activity.permission.PermissionActivity;
import com.app.lock.fingerprint.privacy.guard.application.MyApplication;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ntduc.patternlockview.PatternLockView;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Start-up jobs J1-J8 in the app's own Application.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The application under test, refreshed before each test. The routing assertions read started
     * intents from its shadow.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The language test changes the JVM default locale to Spanish, so it is put back to US English
     * after every test.
     */
    @After
    public void tearDown() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Moves the paused main looper's clock forward, running every post and delayed message due
     * within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Sets the overlay permission and the usage-stats app-op together. One boolean makes both
     * granted, or both denied with MODE_IGNORED.
     */
    private void grant(boolean granted) {
        ShadowSettings.setCanDrawOverlays(granted);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. One
     * second of idling then lets short delayed posts run.
     */
    private Activity start(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(1);
        return activity;
    }

    /**
     * Takes the oldest intent started since the last call and consumes it. It returns null when
     * nothing was started, which is how the tests assert that no navigation happened.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns null for a null intent, so assertOpens fails with a readable mismatch instead of
     * throwing.
     */
    private static String className(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), className(intent));
    }

    /**
     * Starts the splash screen from the package's launch intent. It then idles ten seconds so any
     * delayed routing runs before the check that the splash has finished.
     */
    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(10);
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * Depth-first, pre-order search from the given view. It returns the first view of the type, or
     * null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Draws the dots (row * 3 + column) on the laid-out pattern view of the screen with one touch stroke.
     */
    private static void draw(Activity activity, int... dots) {
        // Every dot is addressed in pattern-view coordinates, so the view must already be measured
        // and laid out with a nonzero size.
        PatternLockView pattern = find(activity.getWindow().getDecorView(), PatternLockView.class);
        float cellWidth = pattern.getWidth() / 3f;
        float cellHeight = pattern.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        // dots must hold at least one entry. The loop sends one more event than there are dots, so
        // the final ACTION_UP repeats the last dot's position. For dots 0,1,2,5 that gives DOWN on
        // 0, MOVE on 1, 2 and 5, then UP on 5.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // A dot's column is dot % 3 and its row is dot / 3, aimed at the cell centre. For
            // example, dot 5 is column 2, row 1, touched at 2.5 cell widths and 1.5 cell heights.
            MotionEvent event = MotionEvent.obtain(time, time + i, action, cellWidth * (dot % 3 + 0.5f), cellHeight * (dot / 3 + 0.5f), 0);
            // Each event time is one millisecond later than the last, so the stroke reads as a
            // single gesture.
            pattern.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void firstLaunchRoutesSplashToOnboard() {
        launch();
        assertEquals(MyApplication.class, app.getClass());
        assertOpens(OnboardActivity.class, next());
    }

    /**
     * Counts logged analytics events under either consent event name. A test can then compare
     * counts before and after a launch, without relying on an empty log.
     */
    private static int consentEvents() {
        int count = 0;
        for (Pair<String, Bundle> event : FirebaseAnalytics.getInstance(null).getLoggedEvents()) {
            if (event.first.equals("CMP_Click_Consent") || event.first.equals("CMP_Not_Consent")) count++;
        }
        return count;
    }

    @Test
    public void consentIsAskedOnTheFirstLaunchOnlyWhenRemoteConfigTurnsItOn() {
        // A remote-config default with status true is what turns the consent step on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("CMP", "{\"status\":true}"));
        try {
            int before = consentEvents();
            launch();
            // The first launch clears SHOW_CMP. Reading it with a default of true means only a
            // stored false passes.
            assertFalse(Hawk.get("SHOW_CMP", true));
            assertEquals(before + 1, consentEvents());
            // On the second launch SHOW_CMP is already false, so the event count must stay
            // unchanged.
            launch();
            assertEquals(before + 1, consentEvents());
        } finally {
            // The defaults are cleared even on failure, so later tests do not see the consent step
            // enabled.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        }
    }

    @Test
    public void beginOnTheThirdPageStoresTheFlagAndOpensPermission() {
        Activity onboard = start(OnboardActivity.class, null);
        ImageView indicator = onboard.findViewById(R.id.indicator);
        // Two clicks move to the third page. The indicator then shows the ic_indicator_2 drawable,
        // and nothing has been started yet.
        onboard.findViewById(R.id.next).performClick();
        onboard.findViewById(R.id.next).performClick();
        idle(1);
        assertEquals(R.drawable.ic_indicator_2, shadowOf(indicator.getDrawable()).getCreatedFromResId());
        assertNull(next());
        assertTrue(Hawk.get("GO_TO_ONBOARD", true));

        // Only the click on the last page stores the onboarding flag and opens the permission
        // screen.
        onboard.findViewById(R.id.next).performClick();
        assertFalse(Hawk.get("GO_TO_ONBOARD", true));
        assertOpens(PermissionActivity.class, next());
        assertTrue(onboard.isFinishing());
    }

    @Test
    public void permissionNextWithBothGrantsOpensLanguage() {
        grant(false);
        // With both permissions denied, the Next button is GONE rather than disabled.
        assertEquals(View.GONE, start(PermissionActivity.class, null).findViewById(R.id.next).getVisibility());

        grant(true);
        Activity permission = start(PermissionActivity.class, null);
        ImageView usage = permission.findViewById(R.id.switchUsage);
        assertEquals(R.drawable.ic_switch_enable_48dp, shadowOf(usage.getDrawable()).getCreatedFromResId());
        permission.findViewById(R.id.next).performClick();
        idle(1);
        Intent language = next();
        assertOpens(LanguageActivity.class, language);
        // The extra tells the language screen to continue to the first app selection instead of
        // going back to home.
        assertTrue(language.getBooleanExtra("START_FROM_PERMISSION", false));
        assertFalse(Hawk.get("GO_TO_PERMISSION", true));
    }

    @Test
    public void usageWaitEndsWhenThePermissionScreenCloses() throws InterruptedException {
        grant(false);
        // The AsyncTask pool is read directly, so the background wait is measured as a change in
        // its completed-task count.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = pool.getCompletedTaskCount();
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class).setup();
        // Tapping the usage switch while the permission is denied starts one background task that
        // keeps running while it waits.
        permission.get().findViewById(R.id.switchUsage).performClick();
        permission.pause().stop().destroy();
        // Polls for up to 300 × 10 ms, that is three seconds of real time, for the task to finish
        // after the screen is destroyed.
        for (int i = 0; i < 300 && pool.getCompletedTaskCount() == done; i++) Thread.sleep(10);
        // Exactly one task must have completed. A count left at done means the wait outlived the
        // screen.
        assertEquals(done + 1, pool.getCompletedTaskCount());
    }

    @Test
    public void languageDoneOpensTheFirstSelectionInTheChosenLanguage() {
        Activity language = start(LanguageActivity.class, new Intent().putExtra("START_FROM_PERMISSION", true));
        RecyclerView rcv = language.findViewById(R.id.rcv);
        // Six languages are listed. The fourth row, position 3, is the one stored as "es" below.
        assertEquals(6, rcv.getAdapter().getItemCount());
        rcv.findViewHolderForAdapterPosition(3).itemView.performClick();
        language.findViewById(R.id.done).performClick();
        // Done stores the choice in Hawk and also applies it to the JVM default locale and to the
        // activity's configuration.
        assertEquals("es", Hawk.get("Locale.Helper.Selected.Language"));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", language.getResources().getConfiguration().locale.getLanguage());
        Intent first = next();
        assertOpens(FirtsProtectedApplicationsActivity.class, first);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        // Masking checks that these three flags are set, whatever other flags the intent carries.
        assertEquals(flags, first.getFlags() & flags);
        TextView title = start(FirtsProtectedApplicationsActivity.class, first).findViewById(R.id.textView);
        // The next screen must be started with the returned intent for the Spanish title to
        // appear, which proves the locale reached new activities.
        assertEquals("Elige las apps que proteger", title.getText().toString());

        // Opened without START_FROM_PERMISSION, Done goes to home and names the settings screen in
        // SCREEN_NAME.
        language = start(LanguageActivity.class, null);
        language.findViewById(R.id.done).performClick();
        Intent home = next();
        assertOpens(HomeActivity.class, home);
        assertEquals("Setting", home.getStringExtra("SCREEN_NAME"));
        assertEquals(flags, home.getFlags() & flags);
    }

    @Test
    public void protectStoresTheChosenAppsAndOpensSetPassword() {
        // Registers three launcher entries under the current user, each with a plain label, so the
        // selection list has known rows.
        for (String[] app : new String[][]{{"com.whatsapp", "WhatsApp"}, {"com.example.camera", "Camera"}, {"org.telegram.messenger", "Telegram"}}) {
            ActivityInfo info = new ActivityInfo();
            info.packageName = app[0];
            info.name = app[0] + ".Main";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            // LauncherActivityInfo's constructor is hidden, so reflection builds it around an
            // internal record for the shadow to return.
            shadowOf(this.app.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                    ClassParameter.from(Context.class, this.app), ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, null, Process.myUserHandle()))));
        }
        // AsyncTask work runs synchronously on the calling thread, so the app list is loaded
        // before start() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity first = start(FirtsProtectedApplicationsActivity.class, null);
        TextView save = first.findViewById(R.id.btnSave);
        // The Protect label counts selected apps. Two of the three start out selected.
        assertEquals(first.getString(R.string.protect) + " (2)", save.getText().toString());
        RecyclerView rcv = first.findViewById(R.id.rcv);
        assertEquals(3, rcv.getAdapter().getItemCount());
        // The row at position 2 starts unselected. Clicking it raises the count to three.
        rcv.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(1);
        assertEquals(first.getString(R.string.protect) + " (3)", save.getText().toString());
        save.performClick();
        List<String> locked = SharedUtils.getInstance(app).getListString("KEY_LIST_APP");
        assertEquals(3, locked.size());
        assertTrue(locked.contains("com.whatsapp") && locked.contains("org.telegram.messenger") && locked.contains("com.example.camera"));
        assertOpens(SetPasswordActivity.class, next());
        assertTrue(first.isFinishing());

        first = start(FirtsProtectedApplicationsActivity.class, null);
        // Opening the screen again leaves two stored packages. The stored list follows the
        // screen's starting selection, not the earlier save.
        assertEquals(2, SharedUtils.getInstance(app).getListString("KEY_LIST_APP").size());
        first.findViewById(R.id.btnProtectAll).performClick();
        assertEquals(3, SharedUtils.getInstance(app).getListString("KEY_LIST_APP").size());
        assertOpens(SetPasswordActivity.class, next());
    }

    @Test
    public void leavingTheFirstSelectionWhileItLoadsStillShowsTheApps() {
        // AsyncTask work runs inline here as well, so loading happens during the lifecycle calls
        // below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<FirtsProtectedApplicationsActivity> first = Robolectric.buildActivity(FirtsProtectedApplicationsActivity.class).create().start().resume();
        // Pausing and resuming while the screen loads must still end with the adapter set and the
        // loading dialog no longer showing.
        first.pause().resume();
        idle(1);
        assertNotNull(((RecyclerView) first.get().findViewById(R.id.rcv)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFourDotPatternDrawnTwiceIsStoredAndOpensHome() {
        Activity set = start(SetPasswordActivity.class, null);
        View reset = set.findViewById(R.id.reset);
        // Three dots are below the four-dot minimum. Next shows the toast, and reset stays hidden
        // because no first pattern was accepted.
        draw(set, 0, 1, 2);
        set.findViewById(R.id.next).performClick();
        assertEquals(set.getString(R.string.connect_at_least_4_points), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(View.INVISIBLE, reset.getVisibility());

        // A four-dot stroke is accepted as the first entry. The screen moves to step 2 and shows
        // reset, but opens nothing yet.
        draw(set, 0, 1, 2, 5);
        set.findViewById(R.id.next).performClick();
        idle(1);
        assertEquals(View.VISIBLE, reset.getVisibility());
        assertEquals(com.app.lock.R.drawable.ic_step_2_70dp, shadowOf(((ImageView) set.findViewById(R.id.step2)).getDrawable()).getCreatedFromResId());
        assertNull(next());
        // Pressing Next again without a new stroke counts as too short, so the first entry alone
        // does not confirm.
        set.findViewById(R.id.next).performClick();
        assertNull(next());
        assertEquals(set.getString(R.string.connect_at_least_4_points), ShadowToast.getTextOfLatestToast());

        draw(set, 0, 1, 2, 5);
        set.findViewById(R.id.next).performClick();
        // The confirmed pattern is stored as its dot indices in drawing order, so 0,1,2,5 becomes
        // "0125".
        assertEquals("0125", SharedUtils.getInstance(app).getString("PASS_PATTERN"));
        assertOpens(HomeActivity.class, next());
        assertTrue(set.isFinishing());
    }

    @Test
    public void laterLaunchRoutesSplashToLockAndOnlyTheRightPatternOpensHome() {
        // Marking onboarding and permissions as done and storing a pattern makes the splash route
        // to the lock screen.
        Hawk.put("GO_TO_ONBOARD", false);
        Hawk.put("GO_TO_PERMISSION", false);
        SharedUtils.getInstance(app).putString("PASS_PATTERN", "0125");
        launch();
        Intent lock = next();
        assertOpens(LockActivity.class, lock);
        // The splash launches the lock screen with isLockUninstall set to true.
        assertTrue(lock.getBooleanExtra("isLockUninstall", false));

        Activity activity = start(LockActivity.class, lock);
        // A wrong stroke leaves the lock screen open and starts nothing.
        draw(activity, 6, 7, 8, 5);
        idle(1);
        assertNull(next());
        assertFalse(activity.isFinishing());
        draw(activity, 0, 1, 2, 5);
        assertOpens(HomeActivity.class, next());
        assertTrue(activity.isFinishing());
    }
}
