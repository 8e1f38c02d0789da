package com.app.lock.fingerprint.privacy.guard.view.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.lock.databinding.ViewLockBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper;
import com.app.lock.fingerprint.privacy.guard.helper.ReceiverLocalHelper.ReceiverType;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.ntduc.patternlockview.PatternLockView;
import com.ntduc.patternlockview.listener.PatternLockViewListener;
import com.ntduc.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Pattern lock screen: the stored pattern unlocks, wrong ones count towards the intruder photo.
 */
public class LockView extends GroupLockView {

    public interface LockViewCallback {
        void onUnLockSuccess();
    }

    public ViewLockBinding binding;
    private int wrongCount;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ReceiverType.ACTION_UPDATE_VIEW_LOCK.name().equals(intent.getAction())) {
                binding.patternLock.setPosTheme(0);
            } else {
                binding.patternLock.clearPattern();
                showMessageText(getContext().getString(R.string.lock_draw_pattern));
            }
        }
    };

    public LockView(Context context, LockViewCallback callback) {
        super(context);
        this.callback = callback;
        init(context);
    }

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
                    takePhoto();
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    public void setCallback(LockViewCallback callback) {
        this.callback = callback;
    }

    public void showMessageText(String string) {
        showMessageText(binding.tvMessage, string);
    }

    /**
     * Counts a failed attempt; at the stored number, with intruder detection on, asks for a photo.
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
        ReceiverLocalHelper.registerReceivers(context, receiver,
                ReceiverType.ACTION_RESET_VIEW_LOCK, ReceiverType.ACTION_UPDATE_VIEW_LOCK);
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }
}
