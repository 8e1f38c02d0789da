/*
 * Reads its picture from the animated-icon asset folder and scales it on both axes from 1 to 1.2
 * and back, 800 ms each way, without end. ThemeImageView starts the animator on attach and cancels
 * it on detach.
 */
package com.app.lock.fingerprint.privacy.guard.view.theme;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.lock.fingerprint.privacy.guard.utils.Common;

/**
 * Theme icon that pulses.
 */
public class ThemeIconAnimView extends ThemeImageView {
    public ThemeIconAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFolder() {
        return Common.PATH_ASSETS_THEME_ICON_ANIM;
    }

    @Override
    protected Animator createAnimator() {
        // Both holders drive one animator, so width and height stay in step.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f)).setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
