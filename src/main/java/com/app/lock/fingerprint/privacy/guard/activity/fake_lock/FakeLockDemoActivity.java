/*
 * Previews one of three fake screens, chosen by the KEY_PUT_POS_DEMO extra: 0 for no internet, 1
 * for a call, 2 for stopped. Any other value sets no content view. Each screen animates a hand to
 * hint at a gesture: three quick taps on OK, a right swipe on OK, or dragging imgMess onto
 * imgAccept. Doing the gesture hides the tutorial text and shows a container holding apply and
 * cancel. Apply stores pos through FakeLockSetting, returns RESULT_OK and finishes. Cancel and
 * back log the cancel and go through onBackPressed.
 */
package com.app.lock.fingerprint.privacy.guard.activity.fake_lock;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.app.lock.databinding.ActivityCallingBinding;
import com.app.lock.databinding.ActivityNoInternetBinding;
import com.app.lock.databinding.ActivityStoppedBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.base.BaseActivity;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;
import com.app.lock.fingerprint.privacy.guard.utils.OnSwipeTouchListener;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.blankj.utilcode.util.BarUtils;

public class FakeLockDemoActivity extends BaseActivity {

    /**
     * Keeps the extra that was read, so onAccept stores the same index that chose the screen.
     */
    int pos;

    private ActivityCallingBinding callingBinding;
    private ActivityStoppedBinding stoppedBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which shows the no-internet screen.
        pos = getIntent().getIntExtra("KEY_PUT_POS_DEMO", 0);
        switch (pos) {
            case 0: {
                configNoInternet();
                break;
            }
            case 1: {
                configCalling();
                break;
            }
            case 2: {

                configStoped();
                break;
            }
        }

    }

    private void configNoInternet() {
        BarUtils.setStatusBarLightMode(FakeLockDemoActivity.this, true);
        ActivityNoInternetBinding binding = ActivityNoInternetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_hand_triple_click);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the animation at its end makes it loop. Removing the listener on the
                // first OK tap breaks the loop.
                binding.imgHand.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.imgHand.startAnimation(animation);
        // One-element arrays give the click lambda mutable state, since captured locals must be
        // effectively final. The count starts at 1 with the time set at creation, so a tap within
        // 500 ms of opening counts as the second.
        final long[] lastTapTime = {System.currentTimeMillis()};
        final int[] tapCount = {1};
        binding.btnOk.setOnClickListener(view -> {
            if (binding.imgHand.getVisibility() == View.VISIBLE) {
                animation.setAnimationListener(null);
                binding.imgHand.setVisibility(View.GONE);
                binding.imgHand.clearAnimation();
            }
            long currentTime = System.currentTimeMillis();
            // Example: taps at 2000, 2300 and 2700 ms after opening give counts 1, 2 and 3, which
            // reveals the container. A pause of 500 ms or more resets the count to 1.
            if (currentTime - lastTapTime[0] < 500) {
                tapCount[0]++;
            } else {
                tapCount[0] = 1;
            }
            // The check is for exactly 3, so a fourth quick tap changes nothing and the container
            // stays visible.
            if (tapCount[0] == 3) {
                binding.tvTutorial.setVisibility(View.INVISIBLE);
                binding.container.setVisibility(View.VISIBLE);
            }
            lastTapTime[0] = currentTime;
        });
        binding.btnApply.setOnClickListener(view -> {
            onAccept();
        });
        binding.btnCancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void configStoped() {
        stoppedBinding = ActivityStoppedBinding.inflate(getLayoutInflater());
        setContentView(stoppedBinding.getRoot());
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_hand_swipe);
        animation.setInterpolator(new LinearInterpolator());
        stoppedBinding.imgHand.startAnimation(animation);
        stoppedBinding.btnApply.setOnClickListener(view -> {
            onAccept();
        });
        stoppedBinding.btnCancel.setOnClickListener(view -> {
            onBackPressed();
        });
        stoppedBinding.btnOk.setOnTouchListener(new OnSwipeTouchListener(FakeLockDemoActivity.this) {
            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                // cancel stops the animation, and clearAnimation detaches it from the view so it
                // can be hidden cleanly.
                animation.cancel();
                stoppedBinding.imgHand.clearAnimation();
                stoppedBinding.imgHand.setVisibility(View.INVISIBLE);
                stoppedBinding.tvTutorial.setVisibility(View.INVISIBLE);
                stoppedBinding.container.setVisibility(View.VISIBLE);
            }
        });
    }

    private void configCalling() {
        callingBinding = ActivityCallingBinding.inflate(getLayoutInflater());
        setContentView(callingBinding.getRoot());
        callingBinding.btnApply.setOnClickListener(view -> {
            onAccept();
        });
        callingBinding.btnCancel.setOnClickListener(view -> {
            onBackPressed();
        });
        final float[] handStartY = new float[1];
        final float[] targetY = new float[1];
        final ValueAnimator[] animators = new ValueAnimator[1];
        // Runs on every global layout pass, once positions and sizes are known. Only the first
        // pass builds and starts the animator; the first touch on imgMess cancels it for good.
        callingBinding.imgHand.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Later layout passes return here, so the animator is built once and never restarted
            // by relayout.
            if (animators[0] != null) return;
            handStartY[0] = callingBinding.imgHand.getY();
            // The target is the vertical center of imgAccept. For example, Y 1200 with height 200
            // gives 1300. getHeight()/2 is integer division, so an odd height of 201 adds 100.
            targetY[0] = callingBinding.imgAccept.getY() + callingBinding.imgAccept.getHeight() / 2;
            animators[0] = ValueAnimator.ofFloat(handStartY[0], targetY[0]);
            // Animation.INFINITE is -1, the same value as ValueAnimator.INFINITE. Each 1500 ms
            // cycle jumps back to the start, and the 500 ms delay applies only before the first
            // cycle.
            animators[0].setRepeatCount(Animation.INFINITE);
            animators[0].setDuration(1500);
            animators[0].setStartDelay(500);
            animators[0].setRepeatMode(ValueAnimator.RESTART);
            animators[0].setInterpolator(new LinearInterpolator());
            animators[0].addUpdateListener(animation -> {
                float animatedValue = (float) animation.getAnimatedValue();
                callingBinding.imgHand.setY(animatedValue);
            });
            animators[0].start();
        });
        final float[] messStartX = new float[1];
        final float[] messStartY = new float[1];
        final float[] touchDownX = new float[1];
        final float[] touchDownY = new float[1];
        final float[] acceptCenterX = new float[1];
        final float[] acceptCenterY = new float[1];
        final float[] acceptWidth = new float[1];
        final float[] acceptHeight = new float[1];
        // Once the target is reached this stays true, so later moves no longer drag imgMess.
        boolean[] messAtTarget = new boolean[]{false};
        callingBinding.imgMess.setOnTouchListener((view, event) -> {
            // Zero means the positions have not been captured yet. The first touch happens after
            // layout, so the start position and the accept icon's center are read then.
            if (messStartX[0] == 0) {
                messStartX[0] = view.getX();
                messStartY[0] = view.getY();
                acceptCenterX[0] = callingBinding.imgAccept.getX() + (callingBinding.imgAccept.getWidth() / 2f);
                acceptCenterY[0] = callingBinding.imgAccept.getY() + (callingBinding.imgAccept.getHeight() / 2f);
                acceptWidth[0] = callingBinding.imgAccept.getWidth();
                acceptHeight[0] = callingBinding.imgAccept.getHeight();
            }
            // The first touch on imgMess stops and hides the hint. Because the hand becomes GONE,
            // this block runs only once.
            if (callingBinding.imgHand.getVisibility() == View.VISIBLE) {
                animators[0].cancel();
                callingBinding.imgHand.setVisibility(View.GONE);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // event coordinates are relative to imgMess, so the view follows the finger
                    // and keeps the grab offset. For example, with the view at 100 and a touch at
                    // 40, a move to screen 170 gives x 70 and dx 30, so the view moves to 130. A
                    // further move to screen 180 gives x 50 and dx 10, so the view moves to 140.
                    touchDownX[0] = event.getX();
                    touchDownY[0] = event.getY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    final float currentX = event.getX();
                    final float currentY = event.getY();
                    final float dx = currentX - touchDownX[0];
                    final float dy = currentY - touchDownY[0];
                    if (!messAtTarget[0]) {
                        callingBinding.imgMess.setX(callingBinding.imgMess.getX() + dx);
                        callingBinding.imgMess.setY(callingBinding.imgMess.getY() + dy);
                    }
                    final float messCenterX = callingBinding.imgMess.getX() + (callingBinding.imgMess.getWidth() / 2f);
                    final float messCenterY = callingBinding.imgMess.getY() + (callingBinding.imgMess.getHeight() / 2f);
                    // Success needs both centers within 20 px on each axis. imgMess then snaps
                    // back home and the apply and cancel container is shown.
                    if (Math.abs(messCenterX - acceptCenterX[0]) < 20 && Math.abs(messCenterY - acceptCenterY[0]) < 20) {
                        messAtTarget[0] = true;
                        callingBinding.imgMess.setX(messStartX[0]);
                        callingBinding.imgMess.setY(messStartY[0]);
                        callingBinding.tvTutorial.setVisibility(View.INVISIBLE);
                        callingBinding.container.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // Lifting the finger always returns imgMess to its captured start, whether or
                    // not the target was reached.
                    callingBinding.imgMess.setX(messStartX[0]);
                    callingBinding.imgMess.setY(messStartY[0]);
                    break;
                }
            }
            // Consuming every event, including ACTION_DOWN, is what makes the view receive the
            // following MOVE and UP events.
            return true;
        });

    }


    /**
     * Stores pos as the selected fake view. The RESULT_OK return is what lets FakeLockActivity
     * refresh its switch and grid.
     */
    private void onAccept() {
        Tracking.log("Fake_Click_Apply");
        FakeLockSetting.setViewFake(this, pos);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Logged for the cancel buttons on all three screens as well as the system back action.
        Tracking.log("Fake_Click_Cancel");
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
