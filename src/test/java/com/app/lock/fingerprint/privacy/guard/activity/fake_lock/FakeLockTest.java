/*
 * Robolectric tests for choosing and applying a fake-lock template. Tapping a row in
 * FakeLockActivity starts FakeLockDemoActivity for result with request code 11 and the row
 * position. The demo reveals container only after a gesture: a fast triple tap on OK for template
 * 0, or dragging imgMess onto imgAccept for template 1. Apply then stores the template index in
 * FakeLockSetting and returns RESULT_OK. The switch reflects whether a template is stored, and -1
 * means none.
 */
package com.app.lock.fingerprint.privacy.guard.activity.fake_lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakeLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Pauses Robolectric's choreographer, so frame work runs only as the tests move the main
        // looper on with idle.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Moves the paused main-looper clock forward by ms and runs everything that comes due.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup takes the activity to resumed, and the 100 ms idle lets work posted during start run,
     * such as laying out the template rows.
     */
    private FakeLockActivity openFakeLock() {
        FakeLockActivity activity = Robolectric.buildActivity(FakeLockActivity.class).setup().get();
        idle(100);
        return activity;
    }

    private FakeLockDemoActivity openDemo(Intent intent) {
        FakeLockDemoActivity activity = Robolectric.buildActivity(FakeLockDemoActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    /**
     * Needs the row at pos laid out, or findViewHolderForAdapterPosition returns null. Robolectric
     * records started activities instead of launching them, so the intent is returned for openDemo
     * to launch.
     */
    private Intent chooseTemplate(FakeLockActivity activity, int pos) {
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        rcv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals(pos, started.intent.getIntExtra("KEY_PUT_POS_DEMO", -1));
        return started.intent;
    }

    /**
     * Coordinates are in the view's own frame; down and event time are the same instant.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void fastTripleTapOnTemplate0AppliesIt() {
        // Checks the three template images exist as assets before anything depends on them.
        for (int i = 0; i < 3; i++) assertNotNull(ImagesHelper.getBitmapFromAsset(app, "fake_lock/fake_lock_" + i + ".png"));
        FakeLockActivity fakeLock = openFakeLock();
        FakeLockDemoActivity demo = openDemo(chooseTemplate(fakeLock, 0));
        View container = demo.findViewById(R.id.container);
        assertEquals(View.GONE, container.getVisibility());
        // No time passes between these clicks, so they count as fast.
        for (int i = 0; i < 3; i++) demo.findViewById(R.id.btnOk).performClick();
        assertEquals(View.VISIBLE, container.getVisibility());
        demo.findViewById(R.id.btnApply).performClick();
        assertEquals(0, FakeLockSetting.getViewFake(app));
        assertEquals(Activity.RESULT_OK, shadowOf(demo).getResultCode());
        assertTrue(demo.isFinishing());

        // receiveResult finds the pending request by an intent that matches the started one
        // ignoring extras, so a bare intent for the demo class maps back to request 11.
        shadowOf(fakeLock).receiveResult(new Intent(fakeLock, FakeLockDemoActivity.class), Activity.RESULT_OK, null);
        idle(100);
        assertTrue(((Switch) fakeLock.findViewById(R.id.switchFakeLock)).isChecked());
    }

    @Test
    public void slowTapsDoNotApply() throws InterruptedException {
        FakeLockDemoActivity demo = openDemo(chooseTemplate(openFakeLock(), 0));
        // Both the real clock and the looper clock move 550 ms before each tap, so every gap is
        // 550 ms on either clock.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(550);
            idle(550);
            demo.findViewById(R.id.btnOk).performClick();
        }
        assertEquals(View.GONE, demo.findViewById(R.id.container).getVisibility());
        // -1 is the value with nothing applied, as each test starts with fresh settings.
        assertEquals(-1, FakeLockSetting.getViewFake(app));
        assertFalse(demo.isFinishing());
    }

    @Test
    public void callingDemoPassesOnlyWhenDroppedOnAccept() {
        FakeLockDemoActivity demo = openDemo(chooseTemplate(openFakeLock(), 1));
        View mess = demo.findViewById(R.id.imgMess);
        View accept = demo.findViewById(R.id.imgAccept);
        View container = demo.findViewById(R.id.container);
        float startY = mess.getY();
        // Offset from mess's center to accept's center: centers at (100, 500) and (300, 800) give
        // dx 200 and dy 300.
        float dx = accept.getX() + accept.getWidth() / 2f - (mess.getX() + mess.getWidth() / 2f);
        float dy = accept.getY() + accept.getHeight() / 2f - (mess.getY() + mess.getHeight() / 2f);
        // Accept must lie more than 40 px below mess, so the half-way drop lands at least 20 px
        // short of accept's center.
        assertTrue(dy > 40);

        touch(mess, MotionEvent.ACTION_DOWN, 10, 10);
        touch(mess, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy / 2);
        touch(mess, MotionEvent.ACTION_UP, 10 + dx, 10 + dy / 2);
        assertEquals(View.GONE, container.getVisibility());
        // A miss snaps mess back to where it started.
        assertEquals(startY, mess.getY(), 0.01f);

        touch(mess, MotionEvent.ACTION_DOWN, 10, 10);
        touch(mess, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy);
        // Reaching accept shows container on the move, before the finger lifts.
        assertEquals(View.VISIBLE, container.getVisibility());
        touch(mess, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
        demo.findViewById(R.id.btnApply).performClick();
        assertEquals(1, FakeLockSetting.getViewFake(app));
        assertEquals(Activity.RESULT_OK, shadowOf(demo).getResultCode());
    }

    @Test
    public void switchStateSurvivesReopening() {
        FakeLockSetting.setViewFake(app, 2);
        FakeLockActivity activity = openFakeLock();
        Switch sw = activity.findViewById(R.id.switchFakeLock);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(sw.isChecked());
        assertEquals(-1, FakeLockSetting.getViewFake(app));
        activity.finish();

        sw = openFakeLock().findViewById(R.id.switchFakeLock);
        assertFalse(sw.isChecked());
        sw.performClick();
        // With no template stored, turning the switch on does not stick.
        assertFalse(sw.isChecked());
        assertFalse(((Switch) openFakeLock().findViewById(R.id.switchFakeLock)).isChecked());
    }
}
