/*
 * Holds one day's image files and an ImageAddAdapter built over that same list. Files added
 * through getFileList appear in the adapter, but the adapter still needs a notify call to redraw.
 */
package com.app.lock.fingerprint.privacy.guard.model;

import com.app.lock.fingerprint.privacy.guard.adapter.media.ImageAddAdapter;
import com.app.lock.fingerprint.privacy.guard.event.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One day's images on the add screen with the grid adapter over them. Equal when the dates are
 * equal.
 */
public class ListImageDate {
    private final String date;
    private final List<File> fileList = new ArrayList<>();
    /**
     * Created once per day, so its state lasts as long as this object does.
     */
    private final ImageAddAdapter adapter;

    public ListImageDate(String date, ActivityEvent.AddPhotosActivity event) {
        this.date = date;
        adapter = new ImageAddAdapter(fileList, event);
    }

    public String getDate() {
        return date;
    }

    public List<File> getFileList() {
        return fileList;
    }

    public ImageAddAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by date, so contains or indexOf with a new ListImageDate of the same date finds
        // the existing section. date must not be null.
        return o instanceof ListImageDate && date.equals(((ListImageDate) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
