/*
 * Tests for the intruder picture grid. JPEG files written into Common.PATH_PICTURE_INTRUDER with
 * set lastModified times show up as rows labelled with the formatted time. Rows are newest first
 * by default, and spinner position 1 gives oldest first. Long-pressing a row shows delete, which
 * removes both the file and the row. An empty folder gives no rows, an invisible delete and a
 * visible setting button.
 */
package com.app.lock.fingerprint.privacy.guard.activity.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IntruderDetectionActivityTest {
    /**
     * 86,400,000 ms; the pictures are whole days apart, so their minute-precision labels differ.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private File folder;

    @Before
    public void setUp() {
        folder = new File(Common.PATH_PICTURE_INTRUDER);
        folder.mkdirs();
    }

    @Test
    public void listsPicturesNewestFirstThenOldestFirst() throws IOException {
        // Written out of time order (10, 30, 20 days), so the expected orders can come only from
        // sorting by time.
        File a = picture(10 * DAY), b = picture(30 * DAY), c = picture(20 * DAY);
        IntruderDetectionActivity activity = Robolectric.setupActivity(IntruderDetectionActivity.class);

        assertEquals(List.of(time(b), time(c), time(a)), rowTimes(activity));

        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // Runs the posted selection callback and refresh before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(time(a), time(c), time(b)), rowTimes(activity));
    }

    @Test
    public void deletingASelectedPictureRemovesFileAndRow() throws IOException {
        File older = picture(10 * DAY), newer = picture(20 * DAY);
        IntruderDetectionActivity activity = Robolectric.setupActivity(IntruderDetectionActivity.class);

        // Row 0 is the newest under the default order, so the long-pressed picture is newer.
        rows(activity).getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDelete).getVisibility());
        activity.findViewById(R.id.btnDelete).performClick();

        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(List.of(time(older)), rowTimes(activity));
    }

    @Test
    public void noPicturesShowsAnEmptyGrid() {
        IntruderDetectionActivity activity = Robolectric.setupActivity(IntruderDetectionActivity.class);

        assertEquals(0, rows(activity).getAdapter().getItemCount());
        assertEquals(0, rows(activity).getChildCount());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSetting).getVisibility());
    }

    /**
     * The name embeds the time, so each call writes a distinct file. lastModified is what both
     * time() and the grid's label read.
     */
    private File picture(long time) throws IOException {
        File file = new File(folder, "alexr-" + time + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        file.setLastModified(time);
        return file;
    }

    private static String time(File file) {
        // Builds the expected row label in the default locale, so tests compare text rather than
        // raw times.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }

    private static RecyclerView rows(IntruderDetectionActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rcv = activity.findViewById(R.id.rcv);
        // RecyclerView creates and binds rows only during layout, and getChildCount counts only
        // those, so a 1000×2000 px layout is forced.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1000, 2000);
        return rcv;
    }

    private static List<String> rowTimes(IntruderDetectionActivity activity) {
        RecyclerView rcv = rows(activity);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < rcv.getChildCount(); i++) {
            times.add(((TextView) rcv.getChildAt(i).findViewById(R.id.tvTime)).getText().toString());
        }
        return times;
    }
}
