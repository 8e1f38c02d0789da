/*
 * Backs a ViewPager with one MoreAppFragment per entry of the given list. Each fragment is built
 * from its ConfigMoreApp.ListApp when the pager asks for that position.
 */
package com.app.lock.fingerprint.privacy.guard.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.lock.fingerprint.privacy.guard.fragment.MoreAppFragment;
import com.app.lock.fingerprint.privacy.guard.model.ConfigMoreApp;

import java.util.List;

/**
 * One MoreAppFragment page per app of the more-apps config.
 */
public class ViewPagerMoreAppAdapter extends FragmentPagerAdapter {
    private final List<ConfigMoreApp.ListApp> list;

    public ViewPagerMoreAppAdapter(FragmentManager fm, List<ConfigMoreApp.ListApp> list) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new MoreAppFragment(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
