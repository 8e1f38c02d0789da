/*
 * Lists the three fake-lock templates as asset images with labels and marks the one
 * FakeLockSetting reports as chosen. Tapping a template opens FakeLockDemoActivity for a result
 * with request code 11 and passes the 0-based position. updatePosition rebinds a single row so its
 * check mark is worked out again.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.fake_lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemImageFakeBinding;
import com.app.lock.fingerprint.privacy.guard.activity.fake_lock.FakeLockDemoActivity;
import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.settings.FakeLockSetting;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.bumptech.glide.Glide;

public class ImageFakeAdapter extends RecyclerView.Adapter<ImageFakeAdapter.ViewHolder> {
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for binds and clicks; the click handler casts it to Activity.
        context = parent.getContext();
        return new ViewHolder(ItemImageFakeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = "";
        String label = "";
        // Each position maps to its own asset file and label; getItemCount limits positions to
        // 0-2, so the empty defaults are never loaded.
        switch (position) {
            case 0:
                path = "fake_lock/fake_lock_0.png";
                label = "no internet";
                break;

            case 1:
                path = "fake_lock/fake_lock_1.png";
                label = "Calling screen";
                break;

            case 2:
                path = "fake_lock/fake_lock_2.png";
                label = "Force stop";
                break;
        }
        // The stored value is compared with no offset, so row 0 is marked when getViewFake returns
        // 0.
        holder.binding.imgCheck.setVisibility(position == FakeLockSetting.getViewFake(context) ? View.VISIBLE : View.INVISIBLE);
        Bitmap bitmap = ImagesHelper.getBitmapFromAsset(context, path);
        holder.binding.textView7.setText(label);
        Glide.with(context).load(bitmap).into(holder.binding.img);

        holder.itemView.setOnClickListener(v -> {
            Tracking.log("Fake_Click_Template");
            ((Activity) context).startActivityForResult(new Intent(context, FakeLockDemoActivity.class).putExtra("KEY_PUT_POS_DEMO", position), 11);
        });

    }
    /**
     * Only notifies; the check mark changes because onBindViewHolder reads FakeLockSetting again.
     */
    public void updatePosition(int pos) {
        notifyItemChanged(pos);
    }
    @Override
    public int getItemCount() {
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemImageFakeBinding binding;

        public ViewHolder(@NonNull ItemImageFakeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
