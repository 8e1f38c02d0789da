/*
 * Lists device audio files for picking. Edit mode is on from the start, so every tap toggles a
 * path and the screen gets the new count.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.util.List;

/**
 * Device audio files to choose for the vault.
 */
public class AudiosAddAdapter extends MediaAdapter<String> {
    private final ActivityEvent.AddVideosActivity event;

    public AudiosAddAdapter(List<String> list, ActivityEvent.AddVideosActivity event) {
        super(list, R.drawable.ic_audio, true, false);
        this.event = event;
    }

    public List<String> getListChoose() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        // Runs after the toggle, so the count already includes this tap.
        event.updateButtonAdd(chosen.size());
    }
}
