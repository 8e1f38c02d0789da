/*
 * Runs each media screen against real files on emulated external storage and a fake MediaStore
 * provider registered under the "media" authority, whose entries live in the static rows list as
 * (kind, path) pairs. A test seeds files with seed, opens an add screen, picks rows and taps add.
 * It then checks that the device file and its provider row are gone and that a file now sits in
 * the hidden folder from Common. Next it opens the matching list screen, unhides through edit mode
 * or a detail screen, and checks the file lands in Common.PATH_FILES_UN_LOCK. The helpers idle the
 * main looper after each action so posted work has run before the asserts.
 */
package com.app.lock.fingerprint.privacy.guard.activity.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.activity.media.audio.AddAudioActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.audio.AudiosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.document.AddDocumentActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.document.DocumetntsActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.photos.AddPhotosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.photos.PhotoDetailActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.photos.PhotosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.videos.AddVideosActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.videos.VideoDetailActivity;
import com.app.lock.fingerprint.privacy.guard.activity.media.videos.VideosActivity;
import com.app.lock.fingerprint.privacy.guard.utils.Common;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs J24-J28: device media are real files with rows (kind, path) in a MediaStore provider; each test
 * picks, hides, lists and unhides through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaVaultTest {
    /**
     * Static because Robolectric creates the provider instance, and the provider reaches the test
     * only through these shared lists; setUp clears both before each test.
     */
    private static final List<String[]> rows = new ArrayList<>();
    /**
     * Every cursor the provider hands out is kept here so documentQueriesCloseTheirCursors can
     * check that the screen closed each one.
     */
    private static final List<Cursor> cursors = new ArrayList<>();

    /**
     * Answers queries from the rows list and deletes by path; insert and update do nothing, so the
     * code under test can only read and remove entries.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The second path segment names the table the query asks for, such as images, video,
            // audio or file, and is matched against the kind stored in each row.
            String kind = uri.getPathSegments().get(1);
            MatrixCursor cursor = new MatrixCursor(projection);
            cursors.add(cursor);
            // The file table is split by the selection text. A selection containing "= 6" returns
            // rows seeded as file, and one containing "= 0" returns rows seeded as untyped. Any
            // other selection becomes an empty kind that no seeded row matches; a selection
            // holding both is treated as the "= 6" case because that check runs first.
            if (kind.equals("file")) kind = selection.contains("= 6") ? "file" : selection.contains("= 0") ? "untyped" : "";
            for (int i = 0; i < rows.size(); i++) {
                if (!rows.get(i)[0].equals(kind)) continue;
                File file = new File(rows.get(i)[1]);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_data": row[c] = file.getPath(); break;
                        // The id is the row's index in rows at query time, so ids shift once
                        // delete removes earlier rows.
                        case "_id": row[c] = i; break;
                        case "_display_name": row[c] = file.getName(); break;
                        // The column holds seconds, so a file seeded one day back gives a value
                        // 86,400 lower than one seeded today.
                        case "date_modified": row[c] = file.lastModified() / 1000; break;
                        // Every other requested column gets the integer 6, the same value the
                        // file-table selection tests for.
                        default: row[c] = 6;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            int n = rows.size();
            // Deletes every row whose path equals the first selection argument and ignores the
            // where clause; it returns how many were removed, 0 when the path is not present.
            rows.removeIf(r -> r[1].equals(args[0]));
            return n - rows.size();
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        rows.clear();
        cursors.clear();
        // Registers a fresh provider for the authority "media" in each test so content resolver
        // queries from the screens reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /**
     * Writes a real file under the public directory dir, dates it daysAgo days back and adds its
     * (kind, path) row, so the screens see it both on disk and in the provider.
     */
    private File seed(String kind, String dir, String name, long daysAgo) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(dir), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG names get a real 4x4 encoded image so the photo screens read valid image data;
            // other files just hold their own name as bytes.
            if (name.endsWith(".jpg")) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            else out.write(name.getBytes());
        }
        // One day is 86,400,000 ms, so daysAgo 1 dates the file a day before one seeded with 0;
        // the photo test relies on this to get two day groups.
        file.setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L);
        rows.add(new String[]{kind, file.getPath()});
        return file;
    }

    /**
     * Runs every task already posted to the main looper, letting adapter updates, layout and
     * callbacks finish before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    private static View row(View list, int position) {
        idle();
        // findViewHolderForAdapterPosition only finds laid-out holders, so the idle above is
        // needed; a position that is not laid out gives null and this line throws.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * File.list returns null for a missing folder, so an absent hidden folder counts as empty
     * rather than failing.
     */
    private static String[] names(String folder) {
        String[] names = new File(folder).list();
        return names == null ? new String[0] : names;
    }

    private static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rcv)).getAdapter().getItemCount();
    }

    /**
     * Selects the first item in edit mode and unhides it, then checks that folder is empty, the
     * named file is in the unhide folder and the list has no items; callers must have exactly one
     * hidden item.
     */
    private void unhideFirst(Activity list, String folder, String name) {
        click(list, R.id.btnEdit);
        row(list.findViewById(R.id.rcv), 0).performClick();
        click(list, R.id.btnUnLock);
        assertEquals(0, names(folder).length);
        assertTrue(new File(Common.PATH_FILES_UN_LOCK, name).exists());
        assertEquals(0, count(list));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosHideListUnhide() throws Exception {
        File a = seed("images", Environment.DIRECTORY_DCIM, "IMG_a.jpg", 0);
        File b = seed("images", Environment.DIRECTORY_DCIM, "IMG_b.jpg", 1);
        // Only create runs here, so the loop below can wait for the day list to fill before the
        // screen is resumed.
        ActivityController<AddPhotosActivity> add = Robolectric.buildActivity(AddPhotosActivity.class).create();
        RecyclerView days = add.get().findViewById(R.id.rcv);
        // Waits up to 100 rounds of 50 ms, about 5 s, idling between sleeps, until the adapter
        // exists and holds at least two entries, one per day of the two seeded photos.
        for (int i = 0; i < 100 && (days.getAdapter() == null || days.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(50);
            idle();
        }
        add.start().resume().visible();
        // Each day row holds its own inner list; clicking the first photo of both days selects two
        // files, which the add button text then reports.
        for (int day = 0; day < 2; day++) row(row(days, day).findViewById(R.id.rcv), 0).performClick();
        assertEquals("Add 2 Files", ((TextView) add.get().findViewById(R.id.btnAdd)).getText().toString());
        click(add.get(), R.id.btnAdd);

        // Adding moves the files off the device, and the provider's delete empties rows.
        assertFalse(a.exists() || b.exists());
        assertTrue(rows.isEmpty());
        assertEquals(2, names(Common.PATH_IMAGES).length);
        PhotosActivity photos = open(PhotosActivity.class);
        assertEquals(2, count(photos));
        click(photos, R.id.btnEdit);
        row(photos.findViewById(R.id.rcv), 0).performClick();
        click(photos, R.id.btnUnLock);
        assertEquals(1, names(Common.PATH_IMAGES).length);
        assertEquals(1, count(photos));
        assertEquals(1, names(Common.PATH_FILES_UN_LOCK).length);

        // Outside edit mode a row click opens the detail screen, whose intent is taken from the
        // started-activity queue.
        row(photos.findViewById(R.id.rcv), 0).performClick();
        Intent show = shadowOf(app).getNextStartedActivity();
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, show).setup().get();
        String title = ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString();
        click(detail, R.id.btnUnlock);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, names(Common.PATH_IMAGES).length);
        assertTrue(new File(Common.PATH_FILES_UN_LOCK, "IMG_a.jpg").exists() && new File(Common.PATH_FILES_UN_LOCK, "IMG_b.jpg").exists());
        // Which photo remained depends on list order, so the title may be either name.
        assertTrue(title.equals("IMG_a.jpg") || title.equals("IMG_b.jpg"));
    }

    @Test
    public void videosHideListPlayUnhide() throws Exception {
        File video = seed("video", Environment.DIRECTORY_MOVIES, "clip_1.mp4", 0);
        AddVideosActivity add = open(AddVideosActivity.class);
        row(add.findViewById(R.id.rcv), 0).performClick();
        click(add, R.id.btnAdd);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertFalse(video.exists());
        assertEquals(1, names(Common.PATH_VIDEOS).length);

        VideosActivity videos = open(VideosActivity.class);
        assertEquals(1, count(videos));
        // Clicking the row starts the video detail screen; its intent is replayed to build that
        // screen and check the title.
        row(videos.findViewById(R.id.rcv), 0).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, play).setup().get();
        assertEquals("clip_1.mp4", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        unhideFirst(videos, Common.PATH_VIDEOS, "clip_1.mp4");
    }

    @Test
    public void audioHideListPlayUnhide() throws Exception {
        File song = seed("audio", Environment.DIRECTORY_MUSIC, "song_1.mp3", 0);
        AddAudioActivity add = open(AddAudioActivity.class);
        row(add.findViewById(R.id.rcv), 0).performClick();
        click(add, R.id.btnAdd);
        assertFalse(song.exists());
        assertEquals(1, names(Common.PATH_MUSIC).length);

        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<AudiosActivity> controller = Robolectric.buildActivity(AudiosActivity.class).setup();
        AudiosActivity audios = controller.get();
        row(audios.findViewById(R.id.rcv), 0).performClick();
        // Audio plays inside the list screen, so the click shows the play container and title
        // instead of starting another activity.
        assertEquals(View.VISIBLE, audios.findViewById(R.id.containerPlay).getVisibility());
        assertEquals("song_1.mp3", ((TextView) audios.findViewById(R.id.tvTitle)).getText().toString());
        unhideFirst(audios, Common.PATH_MUSIC, "song_1.mp3");

        // Reads the private player field by name; the test expects its playback looper thread to
        // end within 5 s once the screen is destroyed.
        Thread playback = ((ExoPlayer) ReflectionHelpers.getField(audios, "player")).getPlaybackLooper().getThread();
        controller.pause().stop().destroy();
        playback.join(5000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void documentsHideListUnhide() throws Exception {
        // Documents use the file table with the "= 6" selection, so the row is seeded with kind
        // file.
        File doc = seed("file", Environment.DIRECTORY_DOCUMENTS, "notes.pdf", 0);
        AddDocumentActivity add = open(AddDocumentActivity.class);
        row(add.findViewById(R.id.rcv), 0).performClick();
        click(add, R.id.btnAdd);
        assertFalse(doc.exists());

        DocumetntsActivity documents = open(DocumetntsActivity.class);
        assertEquals(1, count(documents));
        unhideFirst(documents, Common.PATH_DOCUMENTS, "notes.pdf");
    }

    @Test
    public void documentsWithoutATypeAreListedOnceByExtension() throws Exception {
        // The document picker runs two queries (see documentQueriesCloseTheirCursors), and each
        // untyped file must still appear once, giving 2 items.
        seed("untyped", Environment.DIRECTORY_DOCUMENTS, "report.pdf", 0);
        seed("untyped", Environment.DIRECTORY_DOCUMENTS, "sheet.docx", 1);
        assertEquals(2, count(open(AddDocumentActivity.class)));
    }

    @Test
    public void documentQueriesCloseTheirCursors() throws Exception {
        seed("untyped", Environment.DIRECTORY_DOCUMENTS, "report.pdf", 0);
        open(AddDocumentActivity.class);
        // Opening the document picker makes exactly two provider queries, and both cursors must be
        // closed once the screen has loaded.
        assertEquals(2, cursors.size());
        for (Cursor cursor : cursors) assertTrue(cursor.isClosed());
    }

    @Test
    public void hubCountsAndRoutes() throws Exception {
        seed("audio", Environment.DIRECTORY_MUSIC, "song_2.mp3", 0);
        ActivityController<MediaVaultActivity> hub = Robolectric.buildActivity(MediaVaultActivity.class).setup();
        // The hub counts hidden files, not device files, so the seeded song still shows 0.
        assertEquals("0 Files", ((TextView) hub.get().findViewById(R.id.tvNumberAudios)).getText().toString());
        click(hub.get(), R.id.btnAudios);
        // With no hidden audio, the tile starts the add screen with action ACTION_ADD_FILE.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("ACTION_ADD_FILE", next.getAction());

        AddAudioActivity add = Robolectric.buildActivity(AddAudioActivity.class, next).setup().get();
        row(add.findViewById(R.id.rcv), 0).performClick();
        click(add, R.id.btnAdd);
        assertEquals(AudiosActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Pause and resume make the hub recount, so audio shows 1 while photos stay at 0, and the
        // tile now goes straight to the list.
        hub.pause().resume();
        assertEquals("1 Files", ((TextView) hub.get().findViewById(R.id.tvNumberAudios)).getText().toString());
        assertEquals("0 Files", ((TextView) hub.get().findViewById(R.id.tvNumberPhotos)).getText().toString());
        click(hub.get(), R.id.btnAudios);
        assertEquals(AudiosActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheAddScreen() throws Exception {
        seed("video", Environment.DIRECTORY_MOVIES, "clip_3.mp4", 0);
        AddVideosActivity add = open(AddVideosActivity.class);
        add.onBackPressed();
        idle();
        assertTrue(add.isFinishing());
        assertEquals(0, ((RecyclerView) add.findViewById(R.id.rcv)).getChildCount());
    }

    @Test
    public void addWithNothingChosenChangesNoFile() throws Exception {
        File video = seed("video", Environment.DIRECTORY_MOVIES, "clip_2.mp4", 0);
        AddVideosActivity add = open(AddVideosActivity.class);
        click(add, R.id.btnAdd);
        // Tapping add with nothing selected cancels, and the file, its provider row and the empty
        // hidden folder all stay as they were.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(add).getResultCode());
        assertTrue(video.exists());
        assertEquals(1, rows.size());
        assertEquals(0, names(Common.PATH_VIDEOS).length);
    }
}
