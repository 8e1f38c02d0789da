/*
 * A pattern lock view with a fake-lock image laid over it. A finished pattern is compared as a
 * string with the stored PASS_PATTERN. On a match it resets the miss count, stops fingerprint
 * listening, clears the pattern and calls back; on a miss it shows the wrong mode and message and
 * counts towards the intruder photo. While attached it listens to local broadcasts: the update
 * action sets theme 0 on the pattern, while reset and fake-lock change clear it and reapply the
 * fake lock. The fake image takes every touch until the gesture for the stored template hides it.
 */
package com.app.lock.fingerprint.privacy.guard.view.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.databinding.ViewLockBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper.ReceiverType;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.ntduc.patternlockview.PatternLockView;
import com.ntduc.patternlockview.listener.PatternLockViewListener;
import com.ntduc.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Pattern lock screen: the stored pattern unlocks, wrong ones count towards the intruder photo. The
 * chosen fake lock covers it until its trick is done.
 */
public class LockView extends GroupLockView {

    public interface LockViewCallback {
        void onUnLockSuccess();
    }

    public ViewLockBinding binding;
    /**
     * Misses since the last unlock or photo, kept only in this view, so a new view starts from
     * zero.
     */
    private int wrongCount;
    /**
     * Quick taps in a row on the fake image; fakeLastTap holds the event time of the previous
     * lift.
     */
    private int fakeTaps;
    private long fakeLastTap;
    private float fakeDownX;
    private float fakeDownY;

    /**
     * Any action other than the update one takes the else branch, which covers both the reset and
     * the fake-lock-change actions registered on attach.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ReceiverType.ACTION_UPDATE_VIEW_LOCK.name().equals(intent.getAction())) {
                binding.patternLock.setPosTheme(0);
            } else {
                binding.patternLock.clearPattern();
                showMessageText(getContext().getString(R.string.lock_draw_pattern));
                showFakeLock();
            }
        }
    };

    public LockView(Context context, LockViewCallback callback) {
        super(context);
        this.callback = callback;
        init(context);
    }

    /**
     * This constructor leaves callback unset until setCallback is called, and a matching pattern
     * then clears without calling back.
     */
    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        binding = ViewLockBinding.inflate(LayoutInflater.from(context), this, true);
        binding.patternLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String password = PatternLockUtils.patternToString(binding.patternLock, pattern);
                if (password.equals(SharedUtils.getInstance(context).getString("PASS_PATTERN"))) {
                    wrongCount = 0;
                    stopReceiveFingerPrint();
                    binding.patternLock.clearPattern();
                    if (callback != null) {
                        callback.onUnLockSuccess();
                    }
                } else {
                    binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    showMessageText(context.getString(R.string.lock_wrong_pattern));
                    // Each miss goes through takePhoto, which counts it towards the intruder
                    // threshold.
                    takePhoto();
                }
            }

            @Override
            public void onCleared() {
            }
        });
        // Consuming every event keeps the full down and up sequence coming to onFakeTouch.
        binding.imgFake.setOnTouchListener((view, event) -> {
            onFakeTouch(event);
            return true;
        });
        // Applied at creation and again on each reset or fake-lock broadcast, so a fake image
        // hidden by its gesture comes back.
        showFakeLock();
    }

    /**
     * A negative setting hides the image and drops its bitmap; 0, 1 or 2 loads
     * fake_lock/fake_lock_N.png from assets, so 1 gives fake_lock_1.png.
     */
    private void showFakeLock() {
        int fake = FakeLockSetting.getViewFake(context);
        binding.imgFake.setVisibility(fake < 0 ? GONE : VISIBLE);
        binding.imgFake.setImageBitmap(fake < 0 ? null
                : ImagesHelper.getBitmapFromAsset(context, "fake_lock/fake_lock_" + fake + ".png"));
    }

    private void onFakeTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fakeDownX = event.getX();
            fakeDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Read on each lift, so a template change applies without recreating the view.
            int fake = FakeLockSetting.getViewFake(context);
            // 100 dp in pixels: 300 px at density 3.
            float far = 100 * getResources().getDisplayMetrics().density;
            // A lift within 500 ms of the previous one extends the run, otherwise the run restarts
            // at 1; template 0 hides on exactly the third quick tap.
            fakeTaps = event.getEventTime() - fakeLastTap < 500 ? fakeTaps + 1 : 1;
            fakeLastTap = event.getEventTime();
            // && binds tighter than ||, so each template tests only its own gesture: template 1
            // needs a downward drag and template 2 a rightward drag longer than far, both measured
            // from the down point.
            if (fake == 0 && fakeTaps == 3 || fake == 1 && event.getY() - fakeDownY > far
                    || fake == 2 && event.getX() - fakeDownX > far) {
                binding.imgFake.setVisibility(GONE);
            }
        }
    }

    public void setCallback(LockViewCallback callback) {
        this.callback = callback;
    }

    public void showMessageText(String string) {
        showMessageText(binding.tvMessage, string);
    }

    /**
     * A miss is only counted while the intruder option is on; the pre-increment fires the photo on
     * the Nth miss (the third by default) and the count restarts.
     */
    public void takePhoto() {
        SharedUtils sharedUtils = SharedUtils.getInstance(context);
        if (sharedUtils.getBoolean("KEY_IS_ACTIVE_INTRUDER", false)
                && ++wrongCount >= sharedUtils.getInt("KEY_NUMBER_INTRUDER", 3)) {
            wrongCount = 0;
            ReceiverLocalHelper.sendBroadcast(context, ReceiverType.ACTION_TAKE_PHOTO);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so a detached view holds no receiver.
        ReceiverLocalHelper.registerReceivers(context, receiver,
                ReceiverType.ACTION_RESET_VIEW_LOCK, ReceiverType.ACTION_UPDATE_VIEW_LOCK,
                ReceiverType.ACTION_CHANGE_FAKE_LOCK);
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
