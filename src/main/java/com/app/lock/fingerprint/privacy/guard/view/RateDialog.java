/*
 * Star-rating dialog that changes with the rating chosen: 4 or 5 stars record the rating, log it
 * and open the app's store page at once, while 1 to 3 stars reveal a feedback field and a submit
 * button. Window setup matches the feedback dialog: no title, transparent background, 90% of
 * screen width, and no closing by back press or outside touch. KEY_IS_RATE_APP is set to true in
 * SharedUtils whenever a rating is submitted either way.
 */
package com.app.lock.fingerprint.privacy.guard.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.lock.databinding.DialogRateBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

public class RateDialog extends Dialog implements View.OnClickListener {


    private DialogRateBinding binding;

    public RateDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public RateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        binding = DialogRateBinding.inflate(getLayoutInflater(),null,false);

        binding.btnCancel.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        // The float rating is truncated, so 3.5 stars counts as 3; a rating of 0 falls to the
        // default branch, which brings back the first prompt and hides the feedback field.
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int stars = (int) rating;
                switch (stars) {
                    case 1:
	                case 2:
	                case 3:
                        binding.btnCancel.setVisibility(View.GONE);
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                        binding.edtFeedback.setVisibility(View.VISIBLE);

                        binding.tvTitle.setText("Help us to improve our app");
                        binding.tvSubTitle.setText("Write us a review!");

                        break;
                    case 4:
                    case 5:
                        // High ratings finish without pressing submit, logging for example
                        // PushRate_5_Submit before the store opens.
                        Tracking.log("PushRate_"+stars+"_Submit");

                        SharedUtils.getInstance(getContext()).putBoolean("KEY_IS_RATE_APP",true);
                        startRateOnMarket();
                        dismiss();
                        break;
                    default:
                        binding.btnCancel.setVisibility(View.VISIBLE);
                        binding.btnSubmit.setVisibility(View.GONE);
                        binding.edtFeedback.setVisibility(View.GONE);


                        binding.tvTitle.setText("Your oppinion matter to us!");
                        binding.tvSubTitle.setText("Tap a star to rate our app.");
                        break;
                }

            }
        });

        int widthDevice = getContext().getResources().getDisplayMetrics().widthPixels;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        params.width = (int) (widthDevice * 0.9f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setCancelable(false);

        getWindow().setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        // Submit marks the app as rated, logs the current star count and posts the thank-you toast
        // to the main looper 100 ms later; the last dismiss runs on every click.
        int id = v.getId();
        if (id == R.id.btnCancel) {
            dismiss();
        } else if (id == R.id.btnSubmit){
            SharedUtils.getInstance(getContext()).putBoolean("KEY_IS_RATE_APP",true);
            Tracking.log("PushRate_"+(int) binding.ratingBar.getRating()+"_Submit");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                Toast.makeText(getContext(),"Thank for rating!",Toast.LENGTH_SHORT).show();
            },100);
            dismiss();
        }
        dismiss();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Tries the market scheme first so a store app opens the listing; if starting it throws, for
     * example when no app handles it, the same listing opens through the web URL.
     */
    private void startRateOnMarket() {
        String packageName = getContext().getPackageName();
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            getContext().startActivity(goMarket);
        } catch (Exception e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
