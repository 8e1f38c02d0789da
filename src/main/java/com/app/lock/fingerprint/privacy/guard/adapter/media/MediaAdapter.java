/*
 * Base for the media lists: binds rows keyed by file path, tracks the chosen paths and passes
 * every tap to a subclass. Subclasses convert their item type to a path with getPath, may replace
 * isChosen, and receive onItemClick after the chosen list has been updated. Screens turn choosing
 * on or off with setEdit, which also empties the choice.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemMediaBinding;
import com.app.lock.fingerprint.privacy.guard.helper.MediaVaultHelper;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of media files (an icon, or the file itself when icon is 0) with a check mark. While choosing
 * (always on an add screen, in edit mode on a vault screen) a tap toggles the file's path in the
 * chosen list; every tap reaches onItemClick.
 */
public abstract class MediaAdapter<T> extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    protected final List<T> list;
    /**
     * Holds paths, not items; subclasses hand this same list out as their chosen or to-unlock
     * list.
     */
    protected final List<String> chosen = new ArrayList<>();
    /**
     * Starts equal to add, so add screens choose from the first tap and vault screens only after
     * setEdit(true).
     */
    protected boolean isEdit;
    private final int icon;
    private final boolean add;
    private final boolean grid;

    MediaAdapter(List<T> list, int icon, boolean add, boolean grid) {
        this.list = list;
        this.icon = icon;
        this.add = add;
        this.grid = grid;
        isEdit = add;
    }

    protected String getPath(T item) {
        // Works only for String items. A subclass with another item type must override this, or
        // binding throws ClassCastException.
        return (String) item;
    }

    protected boolean isChosen(String path) {
        return chosen.contains(path);
    }

    protected abstract void onItemClick(String path);

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Clearing on every switch means leaving and re-entering edit mode starts with nothing
        // chosen.
        chosen.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String path = getPath(list.get(position));
        File file = new File(path);
        // An icon of 0 means the row shows the file itself, loaded by Glide.
        if (icon == 0) {
            Glide.with(holder.binding.img.getContext()).load(file).into(holder.binding.img);
        } else {
            holder.binding.img.setImageResource(icon);
        }
        holder.binding.tvName.setVisibility(grid ? View.GONE : View.VISIBLE);
        // Add screens show device names unchanged. Vault names lose everything up to the first
        // underscore, so "123_a.mp3" shows as "a.mp3".
        holder.binding.tvName.setText(add ? file.getName() : MediaVaultHelper.getFileName(file.getName()));
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the tick shows.
        holder.binding.imgCheck.setVisibility(isChosen(path) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (isEdit) {
                // remove returns false when the path is absent, so this one line toggles. A tap on
                // "a" turns an empty list into ["a"], and a second tap empties it again.
                if (!chosen.remove(path)) chosen.add(path);
                // getAdapterPosition gives the row's current position, which can differ from the
                // bound position after the list shifts.
                notifyItemChanged(holder.getAdapterPosition());
            }
            onItemClick(path);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemMediaBinding binding;

        public ViewHolder(@NonNull ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
