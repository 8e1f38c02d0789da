/*
 * Shows one day's device images as nameless thumbnails, loaded by Glide because the icon is 0.
 * Whether an image is ticked comes from the stored list KEY_LIST_FILE_IMAGE, not the inherited
 * chosen list. Each tap reports the file to the screen.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.utils.SharedUtils;

import java.io.File;
import java.util.List;

/**
 * One day's device images on the add screen; the check marks follow the stored selection
 * KEY_LIST_FILE_IMAGE, which the screen keeps.
 */
public class ImageAddAdapter extends MediaAdapter<File> {
    private final ActivityEvent.AddPhotosActivity event;
    private SharedUtils sharedUtils;

    public ImageAddAdapter(List<File> list, ActivityEvent.AddPhotosActivity event) {
        super(list, 0, true, true);
        this.event = event;
    }

    @Override
    protected String getPath(File item) {
        return item.getPath();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Must be set before super.onBindViewHolder, which calls isChosen; otherwise a first bind
        // would read a null field.
        sharedUtils = SharedUtils.getInstance(holder.itemView.getContext());
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected boolean isChosen(String path) {
        // Read again on every bind, so the rebind that follows a tap shows whatever the screen has
        // stored for that image.
        return sharedUtils.getListString("KEY_LIST_FILE_IMAGE").contains(path);
    }

    @Override
    protected void onItemClick(String path) {
        event.imageClick(new File(path));
    }
}
