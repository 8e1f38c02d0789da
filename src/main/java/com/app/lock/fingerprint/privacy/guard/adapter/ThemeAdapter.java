/*
 * Shows a fixed grid of Common.TOTAL_THEME theme thumbnails loaded from assets and marks the one
 * saved under KEY_POSITION_THEME. Tapping a thumbnail opens ThemePreviewActivity for a result with
 * request code 22. Rows use 0-based positions, while theme numbers are 1-based.
 */
package com.app.lock.fingerprint.privacy.guard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemThemeBinding;
import com.app.lock.fingerprint.privacy.guard.activity.theme.ThemePreviewActivity;
import com.app.lock.fingerprint.privacy.guard.helper.ImagesHelper;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;
import com.bumptech.glide.Glide;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    private Context context;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for later binds and clicks; the click handler casts it to Activity, so the list
        // must be hosted by an Activity.
        context = parent.getContext();
        return new ViewHolder(ItemThemeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Thumbnail files are numbered from 1, so position 0 loads the file ending in 1.png.
        String path = Common.PATH_ASSETS_THEME_THUMB + (position + 1) + ".png";
        Bitmap bitmap = ImagesHelper.getBitmapFromAsset(context, path);
        Glide.with(context).load(bitmap).into(holder.binding.img);

        holder.itemView.setOnClickListener(v -> {
            Tracking.log("Them_Choose_Theme");
            ((Activity) context).startActivityForResult(new Intent(context, ThemePreviewActivity.class).putExtra("KEY_PUT_POS_DEMO", position + 1), 22);

        });
        // A saved theme 3 is marked on position 2, since 3 - 1 == 2. The default -2 gives -3,
        // which matches no row, so nothing is marked until a theme is saved.
        int positionCurrent = SharedUtils.getInstance(context).getInt("KEY_POSITION_THEME", -2);
        holder.binding.imgChoose.setVisibility(positionCurrent - 1 == position ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return Common.TOTAL_THEME;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemThemeBinding binding;

        public ViewHolder(@NonNull ItemThemeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
