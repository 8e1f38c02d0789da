package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.util.List;

/**
 * Grid of vault images; in edit mode the chosen ones are to be unlocked.
 */
public class PhotosAdapter extends MediaAdapter<String> {
    private final ActivityEvent.PhotosActivity event;

    public PhotosAdapter(List<String> list, ActivityEvent.PhotosActivity event) {
        super(list, 0, false, true);
        this.event = event;
    }

    public List<String> getPathListUn() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        event.clickItem(isEdit, path);
    }
}
