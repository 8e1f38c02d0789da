/*
 * Pattern lock view from the andrognito library, styled by the chosen theme. init loads the
 * theme's icon bitmap from assets for selected dots and sets the normal and correct colors from
 * one of eight theme colors. The theme number comes from setPosTheme or, while none is set, from
 * KEY_POSITION_THEME in SharedUtils with 1 as default.
 */
package com.app.lock.fingerprint.privacy.guard.view.lock.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

public class PatternLockView extends com.andrognito.patternlockview.PatternLockView {

    /**
     * 0 means no theme chosen yet, in which case init reads the saved one.
     */
    private int posTheme;
    public PatternLockView(Context context) {
        super(context);
        init();
    }

    public PatternLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        if(posTheme ==0){
            posTheme = SharedUtils.getInstance(getContext()).getInt("KEY_POSITION_THEME",1);
        }
        // The asset path is the theme icon prefix plus the number, so theme 3 loads
        // Common.PATH_ASSETS_THEME_ICON + "3.png".
        Bitmap bitmap = ImagesHelper.getBitmapFromAsset(getContext(),Common.PATH_ASSETS_THEME_ICON+posTheme+".png");
        setBitmapSelected(bitmap);

        int color = 0;
        switch (posTheme){
            case 1:
                color = R.color.theme_color_1;
                break;
            case 2:
                color = R.color.theme_color_2;
                break;
            case 3:
                color = R.color.theme_color_3;
                break;
            case 4:
                color = R.color.theme_color_4;
                break;
            case 5:
                color = R.color.theme_color_5;
                break;
            case 6:
                color = R.color.theme_color_6;
                break;
            case 7:
                color = R.color.theme_color_7;
                break;
            case 8:
                color = R.color.theme_color_8;
                break;
        }
        // Normal and correct states get the same color, so a drawn pattern keeps its color once it
        // is accepted.
        setCorrectStateColor(ContextCompat.getColor(getContext(),color));
        setNormalStateColor(ContextCompat.getColor(getContext(),color));


    }

    /**
     * Re-runs init so the new theme's icon and colors apply at once; passing 0 falls back to the
     * saved theme.
     */
    public void setPosTheme(int posTheme) {
        this.posTheme = posTheme;
        init();
    }
}
