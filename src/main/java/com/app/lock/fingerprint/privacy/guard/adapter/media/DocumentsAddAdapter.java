/*
 * Lists device documents for picking. Edit mode is on from the start, so every tap toggles a path
 * and reports the new count.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.util.List;

/**
 * Device documents to choose for the vault.
 */
public class DocumentsAddAdapter extends MediaAdapter<String> {
    private final ActivityEvent.AddVideosActivity event;

    public DocumentsAddAdapter(List<String> list, ActivityEvent.AddVideosActivity event) {
        super(list, R.drawable.ic_document, true, false);
        this.event = event;
    }

    public List<String> getListChoose() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        // Called after the toggle, so a first tap on an empty choice reports 1.
        event.updateButtonAdd(chosen.size());
    }
}
