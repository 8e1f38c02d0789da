/*
 * Drives LockView directly, with a stored pattern and a callback that counts unlocks. Each test
 * lays the view out at 1080×1920 so the pattern view has real bounds for touch strokes. The tests
 * cover right and wrong patterns, the fake-lock cover's three-tap dismissal, the photo request
 * after a set number of wrong tries, and the lock activity releasing the fingerprint reader when
 * it is destroyed.
 */
package com.app.lock.fingerprint.privacy.guard.view.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.FingerprintActivityTest;
import com.app.lock.fingerprint.privacy.guard.activity.LockActivity;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class LockViewTest {
    /**
     * Dot indices for the stored pattern. The tests draw 0,1,2,5 to match it.
     */
    public static final String PATTERN = "0125";

    private Application app;
    /**
     * Incremented by the LockView unlock callback, so tests can count successful unlocks.
     */
    private int unlocks;
    private LockView lockView;

    /**
     * Sends one touch stroke across the given pattern view, which must already be laid out. Dot n
     * is column n % 3 and row n / 3, aimed at the cell centre. One extra ACTION_UP repeats the
     * last dot, and dots must be non-empty.
     */
    public static void draw(View pattern, int... dots) {
        float cellWidth = pattern.getWidth() / 3f;
        float cellHeight = pattern.getHeight() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i, action,
                    cellWidth * (dot % 3 + 0.5f), cellHeight * (dot / 3 + 0.5f), 0);
            pattern.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The pattern is stored before LockView is built, so the new view compares strokes against
        // it.
        SharedUtils.getInstance(app).putString("PASS_PATTERN", PATTERN);
        lockView = new LockView(app, () -> unlocks++);
        // Exact measure and layout give the child pattern view nonzero bounds. Without them, every
        // dot would map to point (0,0).
        lockView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lockView.layout(0, 0, 1080, 1920);
    }

    @Test
    public void storedPatternUnlocksAndAWrongOneShowsTheMessage() {
        draw(lockView.binding.patternLock, 6, 7, 8, 5);
        assertEquals(0, unlocks);
        // A wrong stroke does not call the callback, and the message switches to the wrong-pattern
        // text.
        assertEquals(app.getString(R.string.lock_wrong_pattern), lockView.binding.tvMessage.getText().toString());

        draw(lockView.binding.patternLock, 0, 1, 2, 5);
        assertEquals(1, unlocks);
    }

    @Test
    public void fakeLockCoversThePatternUntilThreeQuickTaps() {
        // Turns on fake-lock mode before a fresh LockView is built, so the new view shows the
        // cover.
        FakeLockSetting.setViewFake(app, 0);
        View cover = new LockView(app, () -> unlocks++).binding.imgFake;
        assertEquals(View.VISIBLE, cover.getVisibility());
        long time = SystemClock.uptimeMillis();
        // Six events alternate DOWN and UP 100 ms apart, forming three taps. After the second
        // tap's UP (event 3) the cover is still shown. Only the third tap hides it.
        for (int i = 0; i < 6; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 100L, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 50, 50, 0);
            cover.dispatchTouchEvent(event);
            event.recycle();
            if (i == 3) assertEquals(View.VISIBLE, cover.getVisibility());
        }
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void theSetNumberOfWrongPatternsAsksForOnePhoto() {
        SharedUtils.getInstance(app).putBoolean("KEY_IS_ACTIVE_INTRUDER", true);
        // Sets the intruder limit to three wrong patterns.
        SharedUtils.getInstance(app).putInt("KEY_NUMBER_INTRUDER", 3);
        int[] photos = {0};
        // Counts photo requests through a local receiver. Local broadcasts are delivered on the
        // main looper, hence the idle calls before each check.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                photos[0]++;
            }
        }, new IntentFilter("ACTION_TAKE_PHOTO"));

        // Two wrong strokes stay below the limit of three, so no request arrives.
        for (int i = 0; i < 2; i++) draw(lockView.binding.patternLock, 3, 4, 5, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, photos[0]);

        draw(lockView.binding.patternLock, 3, 4, 5, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, photos[0]);
    }

    @Test
    public void lockScreenStopsListeningForFingerprintsWhenItCloses() {
        SharedUtils.getInstance(app).putBoolean("KEY_SETTING_FINGERPRINT", true);
        // Puts a fake fingerprint device in place and returns its shadow, which the assertion
        // below uses to simulate a failed scan.
        ShadowFingerprintManager fingerprints = FingerprintActivityTest.fingerprintDevice(app);
        Robolectric.buildActivity(LockActivity.class).setup().pause().stop().destroy();
        // After the activity is destroyed, no listener remains, so simulating a failed scan throws
        // instead of reaching a callback.
        assertThrows(IllegalStateException.class, fingerprints::authenticationFails);
    }
}
