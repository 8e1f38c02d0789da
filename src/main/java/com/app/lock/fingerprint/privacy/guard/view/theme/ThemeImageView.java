/*
 * Builds an asset path from getFolder(), the theme position and ".png", loads it through
 * ImagesHelper and shows it. Subclasses pick the folder and may supply an animator.
 */
package com.app.lock.fingerprint.privacy.guard.view.theme;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;

/**
 * Shows the picture of theme pos from its asset folder (the background here); subclasses may animate it.
 */
public class ThemeImageView extends AppCompatImageView {
    private Animator animator;

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected String getFolder() {
        return Common.PATH_ASSETS_THEME_BG;
    }

    protected Animator createAnimator() {
        return null;
    }

    /**
     * No separator is inserted, so pos 2 reads getFolder() followed directly by "2.png".
     */
    public void setPosTheme(int pos) {
        setImageBitmap(ImagesHelper.getBitmapFromAsset(getContext(), getFolder() + pos + ".png"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach; null means a still image.
        animator = createAnimator();
        if (animator != null) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
