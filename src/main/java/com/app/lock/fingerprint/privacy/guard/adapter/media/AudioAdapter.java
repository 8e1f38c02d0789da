/*
 * Lists vault audio files with a fixed audio icon and their names without the vault prefix. Each
 * tap goes to the screen together with the current mode and the file.
 */
package com.app.lock.fingerprint.privacy.guard.adapter.media;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.io.File;
import java.util.List;

/**
 * Vault audio files; in edit mode the chosen ones are to be unlocked.
 */
public class AudioAdapter extends MediaAdapter<String> {
    private final ActivityEvent.AudiosActivity event;

    public AudioAdapter(List<String> list, ActivityEvent.AudiosActivity event) {
        // Not an add screen, so edit mode starts off and names pass through
        // MediaVaultHelper.getFileName.
        super(list, R.drawable.ic_audio, false, false);
        this.event = event;
    }

    /**
     * Returns the live chosen list, not a copy; the next tap changes it and setEdit clears it.
     */
    public List<String> getPathListUn() {
        return chosen;
    }

    @Override
    protected void onItemClick(String path) {
        event.clickItem(isEdit, new File(path));
    }
}
