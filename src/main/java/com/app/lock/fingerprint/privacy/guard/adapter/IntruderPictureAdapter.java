/*
 * Shows each image path from listPath with Glide, together with its file's last-modified time, and
 * tracks a delete selection in listDelete. All rows share isDelete and listDelete. A long press
 * outside delete mode turns the mode on, selects that photo and tells the event; while the mode is
 * on, taps toggle paths in and out of listDelete. setDelete switches the mode and empties the
 * selection, and the caller reads the chosen paths through getListDelete.
 */
package com.app.lock.fingerprint.privacy.guard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemIntruderPictureBinding;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Intruder photos in a grid. A long press starts delete mode; in delete mode a tap selects or unselects a photo.
 */
public class IntruderPictureAdapter extends RecyclerView.Adapter<IntruderPictureAdapter.ViewHolder> {
    private final List<String> listPath;
    private final ActivityEvent.IntruderDetectionActivity event;
    private final List<String> listDelete = new ArrayList<>();
    /**
     * A long press sets this as well as setDelete, so the owner learns of that switch only through
     * event.itemLongClick.
     */
    private boolean isDelete;

    public IntruderPictureAdapter(List<String> listPath, ActivityEvent.IntruderDetectionActivity event) {
        this.listPath = listPath;
        this.event = event;
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller holds.
     */
    public List<String> getListDelete() {
        return listDelete;
    }

    /**
     * Every mode change clears the selection and rebinds all rows, so no check marks remain.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
        listDelete.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemIntruderPictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = listPath.get(position);
        File file = new File(path);
        Glide.with(holder.itemView.getContext()).load(file).into(holder.binding.imgPicture);
        // Shows the file's lastModified as day/month/year and 24-hour time, using the default
        // locale.
        holder.binding.tvTime.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(file.lastModified())));
        // The check mark follows membership in listDelete, so a recycled row shows the right state
        // for its current path.
        holder.binding.imgCheck.setVisibility(listDelete.contains(path) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnLongClickListener(v -> {
            if (!isDelete) {
                isDelete = true;
                listDelete.add(path);
                // getAdapterPosition is read at press time, since the position captured at bind
                // can be stale after the list changes.
                notifyItemChanged(holder.getAdapterPosition());
                event.itemLongClick();
            }
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (isDelete) {
                // remove returns false when the path was not selected. One call therefore
                // unselects a selected photo, and a failed remove leads to selecting it.
                if (!listDelete.remove(path)) {
                    listDelete.add(path);
                }
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listPath.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemIntruderPictureBinding binding;

        public ViewHolder(@NonNull ItemIntruderPictureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
