/*
 * Checks settings behaviour through real activities, dialogs and the settings fragment. The areas
 * covered are the more-apps carousel fed from remote-config defaults, changing the stored pattern
 * by drawing, the fingerprint switch, which launcher alias is enabled, and the rate dialog.
 * settingsTab sets a config string and attaches a fresh SettingFragment to a bare
 * AppCompatActivity, and draw turns dot indices into touch events on a PatternLockView. Timed
 * steps, such as carousel page turns and dialogs closing, are driven by advancing the main looper
 * in whole seconds.
 */
package com.app.lock.fingerprint.privacy.guard.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.settings.ChangePatternActivity;
import com.app.lock.fingerprint.privacy.guard.activity.HomeActivity;
import com.app.lock.fingerprint.privacy.guard.activity.SplashActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.FakeIconActivity;
import com.app.lock.fingerprint.privacy.guard.activity.settings.GeneralSettingActivity;
import com.app.lock.fingerprint.privacy.guard.fragment.SettingFragment;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.view.RateDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ntduc.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Settings tab jobs (J19-J21, J23).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Prefix for the manifest names of the launcher aliases listed in ALIASES.
     */
    private static final String PKG = "com.app.lock.fingerprint.privacy.guard.";
    /**
     * Two carousel apps: the first has two description entries, expected to show as "A\nB", and
     * the second has none.
     */
    private static final String TWO_APPS = "{\"listApp\":[{\"title\":\"First\",\"imageLink\":\"file:///none.png\",\"packageName\":\"a.b\",\"description\":[{\"content\":\"A\"},{\"content\":\"B\"}]},"
            + "{\"title\":\"Second\",\"imageLink\":\"file:///none.png\",\"packageName\":\"c.d\",\"description\":[]}]}";
    /**
     * Order matters: the test clicks adapter position 2 and expects it to be IconWeather.
     */
    private static final String[] ALIASES = {"IconDefault", "IconCalculator", "IconWeather", "IconClock", "IconNotes"};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the main looper clock forward, running anything due, so delayed work such as a page
     * turn fires without real waiting.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AppCompatActivity settingsTab(String json) {
        SettingFragment fragment = new SettingFragment();
        // A null json installs no default, so the key is unset and the fragment gets whatever
        // remote config returns for a missing key. The value is handed to the fragment before it
        // is attached.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(json == null ? Collections.emptyMap() : Collections.singletonMap("config_more_app", json));
        fragment.setJsonMoreApp(FirebaseRemoteConfig.getInstance().getString("config_more_app"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup, because setup runs onCreate, where an AppCompat
        // activity needs its theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when idle(1) runs the
        // work it posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(1);
        return activity;
    }

    @Test
    public void carouselHasOnePagePerConfiguredApp() {
        AppCompatActivity activity = settingsTab(TWO_APPS);
        ViewPager pager = activity.findViewById(R.id.viewPagerMoreApp);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        TextView title = pager.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("First", title.getText().toString());
        assertEquals("A\nB", ((TextView) pager.getChildAt(0).findViewById(R.id.tvDes)).getText().toString());
        // After two more seconds, the carousel is expected to have moved from page 0 to page 1 on
        // its own.
        idle(2);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void carouselShowsItsPagesEachTimeTheTabOpens() {
        String[] titles = {"First", "Second"};
        // The defaults are set before HomeActivity is built so its settings tab reads them. They
        // are reset in finally so later tests start with no config.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("config_more_app", TWO_APPS));
        try {
            AppCompatActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            BottomNavigationView nav = home.findViewById(R.id.bottomNav);
            // Opening settings, leaving for home and opening settings again checks that the
            // carousel still has both pages once the fragment's view is rebuilt. The page shown
            // must also be among the children the pager actually rendered.
            for (int itemId : new int[]{R.id.item_nav_setting, R.id.item_nav_home, R.id.item_nav_setting}) {
                nav.setSelectedItemId(itemId);
                idle(1);
            }
            ViewPager pager = home.findViewById(R.id.viewPagerMoreApp);
            assertEquals(2, pager.getAdapter().getCount());
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < pager.getChildCount(); i++) {
                shown.add(((TextView) pager.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
            }
            assertTrue(shown.toString(), shown.contains(titles[pager.getCurrentItem()]));
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        }
    }

    @Test
    public void tabOpensWithoutConfig() {
        AppCompatActivity activity = settingsTab(null);
        ViewPager pager = activity.findViewById(R.id.viewPagerMoreApp);
        assertEquals(View.GONE, pager.getVisibility());
        // performClick returns true only when a click listener ran, so this also checks that the
        // button works without config.
        assertTrue(activity.findViewById(R.id.btnGeneralSetting).performClick());
        assertEquals(GeneralSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Maps dot indices 0 to 8 onto a 3 by 3 grid inside the padding, with column index % 3 and row
     * index / 3. Dot 5, for example, lands at column 2, row 1, in the cell centre at paddingLeft +
     * 2.5 cellW and paddingTop + 1.5 cellH. The first dot sends DOWN, the rest send MOVE, and UP
     * goes at the last point. The view must already be laid out, since cell sizes come from its
     * width and height.
     */
    private static void draw(PatternLockView view, int... dots) {
        float cellW = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float cellH = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            x = view.getPaddingLeft() + cellW * (dots[i] % 3 + 0.5f);
            y = view.getPaddingTop() + cellH * (dots[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private Activity changePattern(int[] old, int[] next) {
        // Dots 0, 1, 2, 5 are stored as "0125", so the first drawing is checked against them. The
        // next two drawings enter and confirm the new pattern.
        SharedUtils.getInstance(app).putString("PASS_PATTERN", "0125");
        Activity activity = Robolectric.buildActivity(ChangePatternActivity.class).setup().get();
        idle(1);
        PatternLockView lockView = activity.findViewById(R.id.lockView);
        draw(lockView, old);
        draw(lockView, next);
        draw(lockView, next);
        return activity;
    }

    @Test
    public void rightOldPatternStoresTheNewOne() {
        Activity activity = changePattern(new int[]{0, 1, 2, 5}, new int[]{0, 3, 6, 7});
        // The new dots 0, 3, 6, 7 must be stored as the digits "0367", and the activity must
        // finish.
        assertEquals("0367", SharedUtils.getInstance(app).getString("PASS_PATTERN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongOldPatternKeepsTheStoredOne() {
        // After a wrong first drawing, neither later drawing may be saved, and the activity stays
        // open.
        Activity activity = changePattern(new int[]{0, 3, 6, 7}, new int[]{2, 4, 6, 8});
        assertEquals("0125", SharedUtils.getInstance(app).getString("PASS_PATTERN"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fingerprintSwitchStaysOffWithoutHardware() {
        Activity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        CompoundButton fingerprint = activity.findViewById(R.id.switchFingerprint);
        // No fingerprint hardware is set up here, so turning the switch on must be refused: it
        // stays off, no true is stored, and the unsupported-device toast shows.
        activity.findViewById(R.id.btnFingerPrint).performClick();
        fingerprint.performClick();
        assertFalse(fingerprint.isChecked());
        assertFalse(SharedUtils.getInstance(app).getBoolean("KEY_SETTING_FINGERPRINT", false));
        assertEquals(activity.getString(R.string.unsupported_device), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerprintSwitchTurnedOffIsStoredWhenNoFingerprintIsLeft() {
        SharedUtils.getInstance(app).putBoolean("KEY_SETTING_FINGERPRINT", true);
        Activity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        CompoundButton fingerprint = activity.findViewById(R.id.switchFingerprint);
        assertTrue(fingerprint.isChecked());
        fingerprint.performClick();
        // Passing true as the default means this passes only if false was actually written.
        assertFalse(SharedUtils.getInstance(app).getBoolean("KEY_SETTING_FINGERPRINT", true));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /**
     * Reads the enabled state PackageManager holds for one of this app's aliases.
     */
    private int launcherState(PackageManager pm, String alias) {
        return pm.getComponentEnabledSetting(new ComponentName(app, PKG + alias));
    }

    @Test
    public void chosenDisguiseIsTheOnlyEnabledAlias() {
        PackageManager pm = app.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Before any change, exactly one launcher entry resolves: IconDefault, an alias that
        // targets SplashActivity.
        List<ResolveInfo> before = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, before.size());
        assertEquals(PKG + "IconDefault", before.get(0).activityInfo.name);
        assertEquals(SplashActivity.class.getName(), before.get(0).activityInfo.targetActivity);

        Activity activity = Robolectric.buildActivity(FakeIconActivity.class).setup().get();
        idle(1);
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        assertEquals(ALIASES.length, rcv.getAdapter().getItemCount());
        // Position 2 is IconWeather, and the confirm dialog shows its name followed by a space.
        rcv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.fake_icon_weather) + " ", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        // Submitting opens a second, progress dialog. After two seconds of looper time, both
        // dialogs must be closed.
        dialog.findViewById(R.id.btnSubmit).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        idle(2);
        assertFalse(dialog.isShowing());
        assertFalse(hud.isShowing());

        for (String alias : ALIASES) {
            // Every alias except the chosen one must be explicitly disabled rather than left at
            // the default state, so only IconWeather answers the launcher query.
            int expected = alias.equals("IconWeather") ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            assertEquals(alias, expected, launcherState(pm, alias));
        }
        List<ResolveInfo> after = pm.queryIntentActivities(launcher, 0);
        assertEquals(1, after.size());
        assertEquals(PKG + "IconWeather", after.get(0).activityInfo.name);
    }

    /**
     * Each rate dialog is shown on a freshly built activity that hosts its window.
     */
    private Dialog rateDialog() {
        Dialog dialog = new RateDialog(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        dialog.show();
        return dialog;
    }

    @Test
    public void lowRatingWithFeedbackMarksTheAppRated() {
        Dialog dialog = rateDialog();
        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        // A low rating is expected to reveal the feedback field. Submitting with text must mark
        // the app rated, close the dialog and start no activity.
        ratingBar.setRating(2);
        TextView feedback = dialog.findViewById(R.id.edtFeedback);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        feedback.setText("Too many ads");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue(SharedUtils.getInstance(app).getBoolean("KEY_IS_RATE_APP", false));
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fiveStarsOpensTheStorePage() {
        Dialog dialog = rateDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        // Setting five stars alone, with no submit click, must already have started an ACTION_VIEW
        // on a market URI built from the package name, and marked the app rated.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(SharedUtils.getInstance(app).getBoolean("KEY_IS_RATE_APP", false));
    }

    @Test
    public void carouselStopsTurningWhenTheTabIsLeft() {
        AppCompatActivity activity = settingsTab(TWO_APPS);
        ViewPager pager = activity.findViewById(R.id.viewPagerMoreApp);
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        // Once the fragment is removed, the automatic page turns must stop: two seconds later the
        // pager is still on page 0.
        idle(2);
        assertEquals(0, pager.getCurrentItem());
    }
}
