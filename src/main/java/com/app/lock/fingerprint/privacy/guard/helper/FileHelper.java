/*
 * Static helpers that fill caller-owned lists with file paths and notify the caller's adapter at
 * its current item count after each addition. The MediaStore readers for documents, audio and
 * video append rows newest first by DATE_MODIFIED without clearing the list; the image reader
 * returns a new list instead. The vault readers clear the list first, list one folder, and order
 * its entries by File.lastModified using sortFile or sortFileOld. Two remaining helpers move a
 * file through FileUtils and delete a file by removing its MediaStore row. The list passed in
 * should be the one the adapter displays, because both are updated together.
 */
package com.app.lock.fingerprint.privacy.guard.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.app.lock.fingerprint.privacy.guard.adapter.IntruderPictureAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.AudioAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.AudiosAddAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.DocumentAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.DocumentsAddAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.VideoAdapter;
import com.app.lock.fingerprint.privacy.guard.adapter.media.VideoAddAdapter;
import com.app.lock.fingerprint.privacy.guard.model.MyVideo;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileHelper {
    /**
     * Appends document paths, newest first, to pathDocuments without clearing it. The
     * extension-based fallback runs only if the list is still empty afterwards.
     */
    public static void getDocumentPath(Activity context, DocumentsAddAdapter adapter, List<String> pathDocuments) {
        Uri uri;
        String[] projection;
        uri = MediaStore.Files.getContentUri("external");

        projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME,};

        // On API R and later the selection uses MEDIA_TYPE_DOCUMENT. Older releases compare the
        // same column against a literal value.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = "
                + ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ?
                MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT
                :
                10003);


        Cursor cursor = context.getContentResolver().query(
                uri,
                projection,
                selection,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

        // Looked up on the first cursor and reused for the fallback cursor. Both projections put
        // DATA first, so the index still points at the path there.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

        while (cursor.moveToNext()) {
            pathDocuments.add(cursor.getString(column_index_data));
            adapter.notifyItemChanged(adapter.getItemCount());
        }
        cursor.close();

        // The list is not cleared first, so entries the caller passed in also count here. A list
        // that already holds 2 paths never reaches the fallback.
        if (pathDocuments.size() == 0) {
            uri = MediaStore.Files.getContentUri("external");

            projection = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME,};

            // Fall back to untyped files and filter them by extension
            cursor = context.getContentResolver().query(
                    uri,
                    projection,
                    MediaStore.Files.FileColumns.MEDIA_TYPE + " = " + MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                            + " and " + MediaStore.Files.FileColumns.MIME_TYPE + " not null", null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");

            List<String> listExtension = new ArrayList<>();
            listExtension.add(".txt");
            listExtension.add(".pdf");
            listExtension.add(".docx");
            listExtension.add(".csv");
            listExtension.add(".doc");
            listExtension.add(".xlsx");
            listExtension.add(".rtf");
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(column_index_data);
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                for (String extension : listExtension) {
                    // Matching uses contains, not suffix, so "notes.pdf.bak" counts as .pdf. The
                    // break adds each file at most once, even though "a.docx" matches both ".docx"
                    // and ".doc".
                    if (fileName != null && extension != null && fileName.contains(extension)) {
                        pathDocuments.add(filePath);
                        adapter.notifyItemChanged(adapter.getItemCount());
                        break;
                    }
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }


    /**
     * Appends every audio row newest first, without clearing pathAudios.
     */
    public static void getAudiosPath(Activity context, AudiosAddAdapter adapter, List<String> pathAudios) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DATE_MODIFIED,};

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

        while (cursor.moveToNext()) {
            pathAudios.add(cursor.getString(column_index_data));
            adapter.notifyItemChanged(adapter.getItemCount());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Each video keeps its MediaStore _ID as a string next to a File for its path, and the list is
     * appended without clearing.
     */
    public static void getVideosPath(Activity context, VideoAddAdapter adapter, List<MyVideo> pathVideo) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_MODIFIED};

        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);

        while (cursor.moveToNext()) {
            String path = cursor.getString(column_index_data);
            String uriId = cursor.getString(column_index_id);

            pathVideo.add(new MyVideo(uriId, new File(path)));
            adapter.notifyItemChanged(adapter.getItemCount());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        Log.d("hblong", "FileHelper.getVideosPath: " + pathVideo.size());
    }

    /**
     * Builds a fresh list and notifies no adapter. The null sort order leaves the order to the
     * provider.
     */
    public static ArrayList<String> getImagesPath(Activity activity) {
        ArrayList<String> listOfAllImages = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.ImageColumns.DATA};

        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            listOfAllImages.add(absolutePathOfImage);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return listOfAllImages;
    }

    /**
     * Newest first: files modified at 200 and 100 end up as 200 then 100.
     */
    public static void sortFile(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
            }
        });
    }

    /**
     * Oldest first, the reverse of sortFile.
     */
    public static void sortFileOld(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
            }
        });
    }

    /**
     * Clears and notifies before refilling, so a missing folder leaves an empty list. listFiles
     * returns null when the folder does not exist, and subfolders are listed as entries too.
     */
    public static void getAllDocumentsVault(String folder, List<String> listDocument, DocumentAdapter adapter) {
        listDocument.clear();
        adapter.notifyDataSetChanged();

        File directory = new File(folder);
        File[] files = directory.listFiles();

        if (files != null && files.length > 0) {
            sortFile(files);

            for (File file : files) {
                listDocument.add(file.getPath());
                adapter.notifyItemChanged(adapter.getItemCount());
            }
        }
    }


    /**
     * Counts every entry in the folder, subfolders included, and returns 0 when the folder cannot
     * be listed.
     */
    public static int getNumberFile(String folder) {
        File directory = new File(folder);
        File[] files = directory.listFiles();
        return files != null ? files.length : 0;
    }

    /**
     * A pos of 0 sorts newest first and any other value sorts oldest first. A null list is allowed
     * and only the label is produced; 3 files give "3 Pictures" either way.
     */
    public static String getAllPictureIntruder(List<String> listPicture, IntruderPictureAdapter adapter, int pos) {
        if (listPicture != null) {
            listPicture.clear();
            adapter.notifyDataSetChanged();
        }

        File directory = new File(Common.PATH_PICTURE_INTRUDER);
        File[] files = directory.listFiles();

        Log.d("hblong", "FileHelper.getAllPictureIntruder: " + (files != null ? files.length : 0));

        if (files != null && files.length > 0) {

            if (pos == 0) { //new
                sortFile(files);
            } else { //old
                sortFileOld(files);
            }

            for (File file : files) {
                if (listPicture != null) {
                    listPicture.add(file.getPath());
                    adapter.notifyItemChanged(adapter.getItemCount());
                }
            }

        }


        return (files != null ? files.length : 0) + " Pictures";
    }

    /**
     * Same flow as the intruder pictures but always newest first. The label counts every folder
     * entry, so 2 files give "2 Audio".
     */
    public static String getAllAudiosVault(String folder, List<String> listAudio, AudioAdapter adapter) {
        if (listAudio != null) {
            listAudio.clear();
            adapter.notifyDataSetChanged();
        }

        File directory = new File(folder);
        File[] files = directory.listFiles();

        if (files != null && files.length > 0) {

            sortFile(files);


            for (File file : files) {
                if (listAudio != null) {
                    listAudio.add(file.getPath());
                    adapter.notifyItemChanged(adapter.getItemCount());
                }
            }

        }


        return (files != null ? files.length : 0) + " Audio";
    }

    /**
     * Vault videos have no MediaStore id, so each MyVideo gets null for it.
     */
    public static void getAllVideosVault(String folder, List<MyVideo> listVideo, VideoAdapter adapter) {
        listVideo.clear();
        adapter.notifyDataSetChanged();

        File directory = new File(folder);
        File[] files = directory.listFiles();

        if (files != null && files.length > 0) {
            sortFile(files);

            for (File file : files) {
                listVideo.add(new MyVideo(null, file));
                adapter.notifyItemChanged(adapter.getItemCount());
            }
        }
    }

    public static void moveFile(File src, File dest, FileUtils.OnReplaceListener onReplaceListener) {
        FileUtils.moveFile(src, dest, onReplaceListener);
    }

    /**
     * Removes the MediaStore row whose path equals the file's absolute path, repeats that delete
     * if the file still exists, then sends a media-scan broadcast for it. The return value reports
     * only whether the file is gone from disk, not whether a row was deleted.
     */
    public static boolean delete(final Context context, final File file) {
        final String where = MediaStore.MediaColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{file.getAbsolutePath()};
        final ContentResolver contentResolver = context.getContentResolver();
        final Uri filesUri = MediaStore.Files.getContentUri("external");

        contentResolver.delete(filesUri, where, selectionArgs);

        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        return !file.exists();
    }
}
