/*
 * Shows installed apps with a switch each and keeps a caller-owned list of package names in step
 * with the switches. onBindViewHolder sets each switch from that list. Every tap edits the list in
 * place and writes the whole list through SharedUtils. Because the constructor's list is the one
 * that changes, the caller sees the edits without reloading.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.lock_notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.model.MyApp;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per app, with a toggle that adds or removes its package in KEY_NOTIFICATION_LOCK.
 */
public class NotificationAppListAdapter extends RecyclerView.Adapter<NotificationAppListAdapter.ViewHolder> {
    private final List<MyApp> list;
    /**
     * Locked package names. Bind reads them to set each switch, and the click listeners change
     * them in place without copying.
     */
    private final ArrayList<String> appLock;

    public NotificationAppListAdapter(List<MyApp> list, ArrayList<String> appLock) {
        this.list = list;
        this.appLock = appLock;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyApp myApp = list.get(position);
        String packageName = myApp.getPackageName();
        holder.tvName.setText(myApp.getLabel());
        holder.img.setImageDrawable(myApp.getIcon());
        // setChecked does not fire the OnClickListener, so binding a recycled row never rewrites
        // the stored list.
        holder.toggleButton.setChecked(appLock.contains(packageName));
        // CompoundButton toggles itself before calling this listener, so isChecked() already
        // returns the new state.
        holder.toggleButton.setOnClickListener(v -> {
            // Removing first and adding back only when checked keeps one entry per tap. Switching
            // on a package that is already listed leaves it listed once, and switching off drops
            // it.
            appLock.remove(packageName);
            if (holder.toggleButton.isChecked()) appLock.add(packageName);
            SharedUtils.getInstance(v.getContext()).putListString("KEY_NOTIFICATION_LOCK", appLock);
        });
        // A tap on the row goes through the switch, so the switch toggles and the same listener
        // runs as for a direct tap.
        holder.itemView.setOnClickListener(v -> holder.toggleButton.performClick());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tvName;
        private final CompoundButton toggleButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tvName);
            toggleButton = itemView.findViewById(R.id.toggleButton);
        }
    }
}
