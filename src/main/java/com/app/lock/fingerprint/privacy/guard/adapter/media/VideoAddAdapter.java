/*
 * Lists device videos for picking, each loaded by Glide from its file. Edit mode is on from the
 * start, so each tap toggles the video's file path and the screen gets the new count.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;
import com.app.lock.fingerprint.privacy.guard.model.MyVideo;

import java.util.List;

/**
 * Device videos to choose for the vault; the choice is kept as paths.
 */
public class VideoAddAdapter extends MediaAdapter<MyVideo> {
    private final ActivityEvent.AddVideosActivity event;

    public VideoAddAdapter(List<MyVideo> list, ActivityEvent.AddVideosActivity event) {
        super(list, 0, true, false);
        this.event = event;
    }

    @Override
    protected String getPath(MyVideo item) {
        return item.getFile().getPath();
    }

    public List<String> getListChoose() {
        // Returns paths, not MyVideo items, and the live list, not a copy.
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        event.updateButtonAdd(chosen.size());
    }
}
