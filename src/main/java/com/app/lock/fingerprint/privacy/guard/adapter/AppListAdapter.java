/*
 * Lists installed apps, each with a switch that adds or removes its package name from the
 * locked-app list kept in SharedUtils under KEY_LIST_APP. Each bind reloads that list into the
 * shared appLock field. Both the switch and a tap on the row toggle membership, save the whole
 * list back and broadcast ACTION_RECEIVER_CHANGE_LIST_APP_LOCK.
 */
package com.app.lock.fingerprint.privacy.guard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.AdapterAppListBinding;
import com.app.lock.fingerprint.privacy.guard.model.MyApp;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;
import com.app.lock.fingerprint.privacy.guard.utils.Tracking;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private List<MyApp> list;
    private Context context;
    /**
     * Locked package names; one list shared by all rows and replaced on every bind.
     */
    private List<String> appLock;

    public AppListAdapter(List<MyApp> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(AdapterAppListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MyApp myApp = list.get(position);
        // Reloaded on each bind, so a newly bound row sees changes saved from other rows.
        appLock = SharedUtils.getInstance(context).getListString("KEY_LIST_APP");
        holder.binding.tvName.setText(myApp.getLabel());
        holder.binding.img.setImageDrawable(myApp.getIcon());
        String packageName = myApp.getPackageName();
        holder.binding.toggleButton.setChecked(appLock.contains(packageName));
        holder.binding.toggleButton.setOnClickListener(v -> {
            if (!appLock.contains(packageName)) {
                appLock.add(packageName);
            } else {
                appLock.remove(packageName);
            }
            SharedUtils.getInstance(context).putListString("KEY_LIST_APP", (ArrayList<String>) appLock);
            context.sendBroadcast(new Intent("ACTION_RECEIVER_CHANGE_LIST_APP_LOCK"));
        });

        // A row tap flips the switch by hand, since setChecked does not fire the switch's click
        // listener, then applies the same toggle. Only this path logs Protect_Click_App, and only
        // when a package is added.
        holder.binding.constrain.setOnClickListener(view -> {
            holder.binding.toggleButton.setChecked(!holder.binding.toggleButton.isChecked());
            if (!appLock.contains(packageName)) {
                Tracking.log("Protect_Click_App");
                appLock.add(packageName);
            } else {
                appLock.remove(packageName);
            }
            SharedUtils.getInstance(context).putListString("KEY_LIST_APP", (ArrayList<String>) appLock);
            context.sendBroadcast(new Intent("ACTION_RECEIVER_CHANGE_LIST_APP_LOCK"));
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns 0 until some row has been bound, because appLock is only loaded in onBindViewHolder.
     */
    public int getNumberAppEnable() {
        return appLock == null ? 0 : appLock.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterAppListBinding binding;

        public ViewHolder(@NonNull AdapterAppListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
