/*
 * Binds password-safe entries to rows showing title and account, and passes the tapped entry to a
 * callback. The list is held by reference, so when the screen changes it, the screen must also
 * notify the adapter.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemPasswordSafeBinding;
import com.app.lock.fingerprint.privacy.guard.db.PasswordSafe;

import java.util.List;

/**
 * Rows of the password safe: title and account; a tap hands the entry to the screen.
 */
public class PasswordSafeAdapter extends RecyclerView.Adapter<PasswordSafeAdapter.ViewHolder> {
    /**
     * Implemented by the screen. It receives the same PasswordSafe object that was bound, not a
     * copy.
     */
    public interface OnItemClick {
        void onItemClick(PasswordSafe passwordSafe);
    }

    private final List<PasswordSafe> listPasswordSafe;
    private final OnItemClick onItemClick;

    public PasswordSafeAdapter(List<PasswordSafe> listPasswordSafe, OnItemClick onItemClick) {
        this.listPasswordSafe = listPasswordSafe;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPasswordSafeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PasswordSafe passwordSafe = listPasswordSafe.get(position);
        holder.binding.tvTitle.setText(passwordSafe.getTitle());
        holder.binding.tvAccount.setText(passwordSafe.getAccount());
        // Captures the entry bound at this moment; a later rebind installs a new listener with the
        // new entry.
        holder.itemView.setOnClickListener(v -> onItemClick.onItemClick(passwordSafe));
    }

    @Override
    public int getItemCount() {
        return listPasswordSafe.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPasswordSafeBinding binding;

        public ViewHolder(@NonNull ItemPasswordSafeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
