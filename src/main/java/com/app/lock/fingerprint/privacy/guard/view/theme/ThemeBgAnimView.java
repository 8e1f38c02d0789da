/*
 * Reads its picture from the animated-background asset folder and fades it from full to 0.3 alpha
 * over 2 s and back, without end. ThemeImageView starts this animator on attach and cancels it on
 * detach.
 */
package com.app.lock.fingerprint.privacy.guard.view.theme;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.lock.fingerprint.privacy.guard.utils.Common;

/**
 * Theme background layer that fades in and out.
 */
public class ThemeBgAnimView extends ThemeImageView {
    public ThemeBgAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFolder() {
        return Common.PATH_ASSETS_THEME_BACKGROUND_ANIM;
    }

    @Override
    protected Animator createAnimator() {
        // With REVERSE mode each full fade-out and fade-in cycle lasts 4 s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f).setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
