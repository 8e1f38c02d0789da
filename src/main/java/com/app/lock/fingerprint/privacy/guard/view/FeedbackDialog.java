/*
 * Shows a feedback dialog with no title, a transparent window background and 90% of the screen
 * width. Back press and outside touches do not close it, and each of its two buttons only
 * dismisses it.
 */
package com.app.lock.fingerprint.privacy.guard.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.app.lock.databinding.DialogFeedbackBinding;
import com.app.lock.fingerprint.privacy.guard.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private DialogFeedbackBinding binding;

    public FeedbackDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public FeedbackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * requestWindowFeature runs before setContentView, as Dialog requires; on a 1080-pixel-wide
     * screen the window becomes 972 pixels wide.
     */
    private void init() {
        binding = DialogFeedbackBinding.inflate(getLayoutInflater(),null,false);

        binding.btnCancel.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        int widthDevice = getContext().getResources().getDisplayMetrics().widthPixels;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copies the current window attributes so only width and height change when they are
        // applied back.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        params.width = (int) (widthDevice * 0.9f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setCancelable(false);

        getWindow().setAttributes(params);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnSubmit){
            dismiss();
        }

    }
}
