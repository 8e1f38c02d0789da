/*
 * Shows one promoted app from a config entry, with its image, title and description lines joined
 * by newlines, and an install button that opens its store listing. The button tries the store
 * app's market link first and falls back to the web listing if no activity handles it.
 */
package com.app.lock.fingerprint.privacy.guard.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.lock.databinding.FragmentMoreAppBinding;
import com.app.lock.fingerprint.privacy.guard.model.ConfigMoreApp;
import com.bumptech.glide.Glide;

public class MoreAppFragment extends Fragment {
    private FragmentMoreAppBinding binding;
    private ConfigMoreApp.ListApp configMoreApp;

    /**
     * Leaves the config null, so the view inflates with no content and no install action.
     */
    public MoreAppFragment(){}
    public MoreAppFragment(ConfigMoreApp.ListApp configMoreApp){
        this.configMoreApp = configMoreApp;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMoreAppBinding.inflate(inflater, container, false);

        if (configMoreApp != null){
            Glide.with(getActivity()).load(configMoreApp.getImageLink()).into(binding.img);
            // Starts null so the first description is taken as-is and each later one is added
            // after a newline. For descriptions "A" and "B" the text is "A\nB", and with none it
            // is "".
            StringBuilder content = null;
            for(ConfigMoreApp.ListApp.Description description : configMoreApp.getDescription()) {
                if (content == null){
                    content = new StringBuilder(description.getContent());
                }else{
                    content.append("\n").append(description.getContent());
                }
            }
            binding.tvDes.setText(content != null ? content.toString() : "");
            binding.tvTitle.setText(configMoreApp.getTitle());
            binding.btnInstall.setOnClickListener(v -> {
                String appPackageName = configMoreApp.getPackageName();
                try {
                    // Needs an activity that handles market links, and ActivityNotFoundException
                    // sends the same package id to the web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            });
        }

        return binding.getRoot();
    }
}
