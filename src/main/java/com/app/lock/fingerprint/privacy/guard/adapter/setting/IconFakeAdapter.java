/*
 * Lists five launcher disguises in a fixed order, with the default first. Each entry holds a
 * display name, a full alias class name and an icon. A tap passes both the tapped entry and the
 * names of all five aliases to the screen, which does the switching.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.databinding.ItemFakeIconBinding;
import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher disguises. Each one is an activity-alias of SplashActivity in the manifest, named by pkgName.
 */
public class IconFakeAdapter extends RecyclerView.Adapter<IconFakeAdapter.ViewHolder> {
    /**
     * Joined with each alias name, giving for example
     * "com.app.lock.fingerprint.privacy.guard.IconCalculator".
     */
    private static final String PKG = "com.app.lock.fingerprint.privacy.guard.";
    private final ActivityEvent.FakeIconActivity listener;
    /**
     * Built once in the constructor; display order is insertion order.
     */
    private final List<IconApp> list = new ArrayList<>();
    /**
     * Built after list, so it holds the same names in the same order. The same list object is
     * passed on every tap.
     */
    private final List<String> pkgList = new ArrayList<>();

    public IconFakeAdapter(Context context, ActivityEvent.FakeIconActivity listener) {
        this.listener = listener;
        // Labels come from string resources, so the constructor needs a Context and the names
        // follow the device language.
        list.add(new IconApp(context.getString(R.string.app_name), PKG + "IconDefault", R.mipmap.icon_app_launcher));
        list.add(new IconApp(context.getString(R.string.fake_icon_calculator), PKG + "IconCalculator", R.mipmap.ic_fake_calculator));
        list.add(new IconApp(context.getString(R.string.fake_icon_weather), PKG + "IconWeather", R.mipmap.ic_fake_weather));
        list.add(new IconApp(context.getString(R.string.fake_icon_clock), PKG + "IconClock", R.mipmap.ic_fake_clock));
        list.add(new IconApp(context.getString(R.string.fake_icon_notes), PKG + "IconNotes", R.mipmap.ic_fake_notes));
        for (IconApp iconApp : list) pkgList.add(iconApp.getPkgName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFakeIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IconApp iconApp = list.get(position);
        holder.binding.img.setImageResource(iconApp.getIcon());
        holder.binding.tvName.setText(iconApp.getName());
        // The listener receives the entry captured at bind time, not a position, so later list
        // movement cannot change what the tap reports.
        holder.itemView.setOnClickListener(v -> listener.showDialogChanger(pkgList, iconApp));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fixed description of one disguise. pkgName is a full alias class name built from PKG, not an
     * app package name.
     */
    public static class IconApp {
        private final String name;
        private final String pkgName;
        private final int icon;

        public IconApp(String name, String pkgName, int icon) {
            this.name = name;
            this.pkgName = pkgName;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public String getPkgName() {
            return pkgName;
        }

        public int getIcon() {
            return icon;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFakeIconBinding binding;

        public ViewHolder(@NonNull ItemFakeIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
