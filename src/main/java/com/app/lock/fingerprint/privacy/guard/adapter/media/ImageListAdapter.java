/*
 * Shows one section per day, with the date text above a nested four-column grid. Each section's
 * grid adapter is owned by its ListImageDate, so this adapter only attaches that adapter to
 * whichever view holder is bound.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemListImageDateBinding;
import com.app.lock.fingerprint.privacy.guard.model.ListImageDate;

import java.util.List;

/**
 * Day sections of the add-photos screen: the date over a grid of that day's images.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private final List<ListImageDate> list;

    public ImageListAdapter(List<ListImageDate> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemListImageDateBinding binding = ItemListImageDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The layout manager is set once per created holder because a RecyclerView cannot share
        // one. Recycled holders keep their own.
        binding.rcv.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvDate.setText(list.get(position).getDate());
        // On a recycled holder this replaces the previous day's grid adapter. The replaced adapter
        // and its state stay in that day's ListImageDate.
        holder.binding.rcv.setAdapter(list.get(position).getAdapter());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemListImageDateBinding binding;

        public ViewHolder(@NonNull ItemListImageDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
