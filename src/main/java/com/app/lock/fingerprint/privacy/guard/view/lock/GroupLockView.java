/*
 * Abstract ConstraintLayout base for lock-screen layouts, giving subclasses context and LockView
 * callback fields, a helper to show a message in a TextView and a helper to stop fingerprint
 * listening.
 */
package com.app.lock.fingerprint.privacy.guard.view.lock;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.lock.fingerprint.privacy.guard.helper.FingerPrintHelper;

public abstract class GroupLockView extends ConstraintLayout {

    private static String TAG = "vanh";
    protected Context context;
    protected LockView.LockViewCallback callback;
    private FingerprintManager.AuthenticationCallback authenCallback;
    private TextView textView;

    public GroupLockView(@NonNull Context context) {
        super(context);

    }

    public GroupLockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupLockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupLockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }





    /**
     * Keeps the given TextView as the current message view before setting its text, so the field
     * always refers to the last view passed in.
     */
    protected void showMessageText(TextView textView, String string) {
        this.textView = textView;
        this.textView.setText(string);
    }

    /**
     * Stops fingerprint listening through FingerPrintHelper.getInstance() rather than through
     * state held in this view.
     */
    protected void stopReceiveFingerPrint() {
        FingerPrintHelper.getInstance().stop();
    }


}
