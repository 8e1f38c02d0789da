/*
 * Groups notifications by package in one process-wide singleton and exposes one RecyclerView
 * adapter over all of them. add finds or creates the group for a package, resolving label and icon
 * through PackageManager, then prepends the notification and marks the group new. The adapter
 * flattens the groups in list order, so its item count is the sum of group sizes and each position
 * is found by walking the groups. Tapping a row fires the notification's content intent and
 * removes it, dropping the group once it is empty; each change refreshes the whole adapter.
 */
package com.app.lock.fingerprint.privacy.guard.model.notification_lock;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications held back by the notification lock, grouped by app, kept in memory, with the
 * adapter that lists them.
 */
public class ListAppLockNotification {
    private static ListAppLockNotification instance;
    private final List<AppLockNotification> list = new ArrayList<>();
    /**
     * A single adapter, so any RecyclerView attached to it sees the changes made by add, clear and
     * remove.
     */
    private final NotificationAdapter adapter = new NotificationAdapter();

    public static synchronized ListAppLockNotification getInstance() {
        if (instance == null) {
            instance = new ListAppLockNotification();
        }
        return instance;
    }

    /**
     * The loop keeps the last match, but a group is only created when none matches, so each
     * package has at most one group.
     */
    public void add(Context context, StatusBarNotification sbn) {
        AppLockNotification app = null;
        for (AppLockNotification item : list) {
            if (item.getPackageName().equals(sbn.getPackageName())) app = item;
        }
        if (app == null) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(sbn.getPackageName(), 0);
                app = new AppLockNotification(sbn.getPackageName(), pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info));
            } catch (PackageManager.NameNotFoundException e) {
                // A package the PackageManager cannot find still gets a group, labelled with its
                // package name and shown with the default activity icon.
                app = new AppLockNotification(sbn.getPackageName(), sbn.getPackageName(), pm.getDefaultActivityIcon());
            }
            list.add(app);
        }
        // Index 0 keeps each group newest first, and the adapter shows a group's rows in this
        // order.
        app.getListNotification().add(0, sbn);
        app.setNew(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Apps holding notifications not yet seen in LockNotificationActivity.
     */
    public List<AppLockNotification> getListNew() {
        // A new list on each call, holding the same group objects as the main list.
        List<AppLockNotification> listNew = new ArrayList<>();
        for (AppLockNotification item : list) {
            if (item.isNew()) listNew.add(item);
        }
        return listNew;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Clears the new flag on every group; the held notifications stay.
     */
    public void updateStatusNotification() {
        for (AppLockNotification item : list) item.setNew(false);
    }

    /**
     * Sum of all group sizes, which is also the adapter's item count: groups of 2 and 3 give 5.
     */
    public int getNumberNotification() {
        int number = 0;
        for (AppLockNotification item : list) number += item.getListNotification().size();
        return number;
    }

    /**
     * Drops every group together with its notifications and new flag.
     */
    public void clear() {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes one notification by equals, then its group once empty; flattened positions shift, so
     * the whole adapter is refreshed.
     */
    private void remove(AppLockNotification app, StatusBarNotification sbn) {
        app.getListNotification().remove(sbn);
        if (app.getListNotification().isEmpty()) list.remove(app);
        adapter.notifyDataSetChanged();
    }

    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lock_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Maps the flat position onto a group by subtracting each earlier group's size: with
            // groups of 2 and 3, position 3 skips the first group (3 - 2 = 1) and binds index 1 of
            // the second. A position beyond every group leaves the holder unbound.
            for (AppLockNotification app : list) {
                if (position >= app.getListNotification().size()) {
                    position -= app.getListNotification().size();
                    continue;
                }
                StatusBarNotification sbn = app.getListNotification().get(position);
                holder.img.setImageDrawable(app.getIcon());
                holder.tvName.setText(app.getLabel());
                holder.tvTitle.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
                holder.tvContent.setText(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
                // The listener captures this app and sbn, so it acts on the notification bound
                // here even if positions shift before the tap.
                holder.itemView.setOnClickListener(v -> {
                    try {
                        // A null contentIntent skips the launch and a cancelled one is ignored;
                        // the row is removed in every case.
                        if (sbn.getNotification().contentIntent != null) sbn.getNotification().contentIntent.send();
                    } catch (PendingIntent.CanceledException ignored) {
                    }
                    remove(app, sbn);
                });
                return;
            }
        }

        @Override
        public int getItemCount() {
            return getNumberNotification();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView img;
            private final TextView tvName, tvTitle, tvContent;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img);
                tvName = itemView.findViewById(R.id.tvName);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvContent = itemView.findViewById(R.id.tvContent);
            }
        }
    }
}
