package com.app.lock.fingerprint.privacy.guard.model;

import java.io.File;

/**
 * A video and its MediaStore id (null for vault files). Equal when the files are equal.
 */
public class MyVideo {
    private final String id;
    private final File file;

    public MyVideo(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public MyVideo(File file) {
        this(null, file);
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyVideo && file.equals(((MyVideo) o).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
