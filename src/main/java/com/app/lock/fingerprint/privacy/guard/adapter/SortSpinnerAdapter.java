/*
 * Feeds a spinner two string resources, with each position also serving as the item ID. getView
 * and getDropDownView share bindText and differ only in the platform layout inflated when no
 * recycled view is given.
 */
package com.app.lock.fingerprint.privacy.guard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.lock.fingerprint.privacy.guard.R;

/**
 * Sort choices for the intruder pictures: 0 newest first, 1 oldest first (as FileHelper sorts).
 */
public class SortSpinnerAdapter extends BaseAdapter {
    /**
     * Array order fixes which label sits at position 0 and which at position 1, so reordering it
     * swaps the sort each position shows.
     */
    private static final int[] TEXTS = {R.string.sort_newest, R.string.sort_oldest};

    @Override
    public int getCount() {
        return TEXTS.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string resource ID, not the text.
        return TEXTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindText(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindText(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled view is reused as it is. The cast relies on both platform layouts having a
        // TextView as their root.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        textView.setText(TEXTS[position]);
        return textView;
    }
}
