// Stand-in for com.ntduc.patternlockview.listener.PatternLockViewListener (pattern lock library fork, not served).
package com.ntduc.patternlockview.listener;

import com.ntduc.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
