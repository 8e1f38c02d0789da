/*
 * Lists vault videos, each loaded by Glide from its file and shown with an unprefixed name. Each
 * MyVideo is keyed by its file path, and taps go to the screen with the mode and the path.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.model.MyVideo;

import java.util.List;

/**
 * Vault videos; in edit mode the chosen paths are to be unlocked.
 */
public class VideoAdapter extends MediaAdapter<MyVideo> {
    private final ActivityEvent.VideosActivity event;

    public VideoAdapter(List<MyVideo> list, ActivityEvent.VideosActivity event) {
        super(list, 0, false, false);
        this.event = event;
    }

    @Override
    protected String getPath(MyVideo item) {
        // Chosen entries are these paths, so getPathListUn returns paths, not MyVideo objects.
        return item.getFile().getPath();
    }

    public List<String> getPathListUn() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        event.clickItem(isEdit, path);
    }
}
