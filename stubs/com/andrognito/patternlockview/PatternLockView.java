// Stand-in for com.andrognito.patternlockview.PatternLockView (pattern lock library fork with setBitmapSelected, not served): the same view as com.ntduc.patternlockview.PatternLockView.
package com.andrognito.patternlockview;

import android.content.Context;
import android.util.AttributeSet;

public class PatternLockView extends com.ntduc.patternlockview.PatternLockView {
    public PatternLockView(Context context) {
        super(context);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
