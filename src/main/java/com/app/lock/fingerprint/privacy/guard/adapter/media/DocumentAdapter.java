/*
 * Lists vault documents with a document icon and unprefixed names. A tap toggles the path only in
 * edit mode, and every tap then calls clickItem without arguments.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.util.List;

/**
 * Vault documents; in edit mode the chosen ones are to be unlocked.
 */
public class DocumentAdapter extends MediaAdapter<String> {
    private final ActivityEvent.DocumentsActivity event;

    public DocumentAdapter(List<String> list, ActivityEvent.DocumentsActivity event) {
        super(list, R.drawable.ic_document, false, false);
        this.event = event;
    }

    /**
     * Returns the live chosen list; setEdit clears it.
     */
    public List<String> getPathListUn() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        event.clickItem();
    }
}
