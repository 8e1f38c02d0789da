// Stand-in for com.ntduc.patternlockview.utils.PatternLockUtils (pattern lock library fork, not served).
package com.ntduc.patternlockview.utils;

import com.ntduc.patternlockview.PatternLockView;

import java.util.List;

/**
 * Joins each dot's id (row × 3 + column) into one string; the view argument is not used.
 */
public class PatternLockUtils {
    private PatternLockUtils() {
    }

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) return "";
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) builder.append(dot.getId());
        return builder.toString();
    }
}
