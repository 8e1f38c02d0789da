/*
 * Each Type maps to a vault folder. lockFile moves a file into that folder under a time-prefixed
 * name. unLock moves it back out under its original name and asks the media scanner to index it.
 * getAllFileVault lists a folder's paths after sorting them with FileHelper.sortFile.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.app.lock.fingerprint.privacy.guard.utils.Common;

import java.io.File;
import java.util.ArrayList;

/**
 * Moves files into the vault folders and back out to Common.PATH_FILES_UN_LOCK. A vault file is
 * named "<millis>_<original name>", so two files of one name can both be hidden.
 */
public class MediaVaultHelper {
    public enum Type {TYPE_IMAGES, TYPE_VIDEOS, TYPE_AUDIOS, TYPE_DOCUMENTS}

    private static String getFolder(Type type) {
        switch (type) {
            case TYPE_IMAGES:
                return Common.PATH_IMAGES;
            case TYPE_VIDEOS:
                return Common.PATH_VIDEOS;
            case TYPE_AUDIOS:
                return Common.PATH_MUSIC;
            // Any type without a case of its own, including TYPE_DOCUMENTS, maps to the documents
            // folder.
            default:
                return Common.PATH_DOCUMENTS;
        }
    }

    public static void lockFile(Context context, String path, Type type) {
        File src = new File(path);
        // With a time of 123, "a.jpg" becomes "123_a.jpg".
        File dest = new File(getFolder(type), System.currentTimeMillis() + "_" + src.getName());
        FileHelper.moveFile(src, dest, (s, d) -> false);
        // After the move, the source is removed through FileHelper.delete, which is given the
        // context.
        FileHelper.delete(context, src);
    }

    public static void unLock(Context context, String path) {
        File src = new File(path);
        // Drops the prefix, so "123_a.jpg" becomes "a.jpg".
        File dest = new File(Common.PATH_FILES_UN_LOCK, getFileName(src.getName()));
        // If "a.jpg" already exists in the unlock folder, the file keeps the name "123_a.jpg"
        // rather than overwriting it.
        if (dest.exists()) dest = new File(Common.PATH_FILES_UN_LOCK, src.getName());
        FileHelper.moveFile(src, dest, (s, d) -> false);
        // The scan makes the restored file visible to media queries.
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
    }

    public static String getFileName(String name) {
        // Only the first underscore counts: "123_my_song.mp3" gives "my_song.mp3". A name with no
        // underscore comes back whole, because indexOf returns -1.
        return name.substring(name.indexOf('_') + 1);
    }

    public static ArrayList<String> getAllFileVault(Type type) {
        ArrayList<String> list = new ArrayList<>();
        File[] files = new File(getFolder(type)).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; the result is then
        // an empty list.
        if (files != null) {
            FileHelper.sortFile(files);
            for (File file : files) list.add(file.getPath());
        }
        return list;
    }
}
