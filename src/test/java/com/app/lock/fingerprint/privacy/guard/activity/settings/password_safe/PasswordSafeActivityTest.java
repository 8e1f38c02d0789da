/*
 * Drives the password list and its add/edit screen through Robolectric and checks both the list
 * rows and what passwordDao stores. Each test resets the database singleton first. save opens or
 * reuses the add screen started for a result, types four fields, taps save and hands that result
 * back to the list. rowTitles lays the list out so titles can be read from its row views.
 */
package com.app.lock.fingerprint.privacy.guard.activity.settings.password_safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.fingerprint.privacy.guard.R;
import com.app.lock.fingerprint.privacy.guard.db.AppDatabase;
import com.app.lock.fingerprint.privacy.guard.db.PasswordSafe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PasswordSafeActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears the private static instance field so AppDatabase.getInstance builds a new
        // database for this test's application instead of keeping one from an earlier test.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void twoAddedEntriesShowInTheList() {
        PasswordSafeActivity list = Robolectric.setupActivity(PasswordSafeActivity.class);
        save(list, R.id.btnAdd, "Mail", "me@mail", "secret", "work");
        save(list, R.id.btnAdd, "Bank", "me", "1234", "");

        // Rows appear in the order they were added.
        assertEquals(List.of("Mail", "Bank"), rowTitles(list));
    }

    @Test
    public void editingAnEntryChangesListAndDatabase() {
        AppDatabase.getInstance(app).passwordDao().insert(new PasswordSafe("Mail", "me@mail", "secret", "work"));
        AppDatabase.getInstance(app).passwordDao().insert(new PasswordSafe("Bank", "me", "1234", ""));
        PasswordSafeActivity list = Robolectric.setupActivity(PasswordSafeActivity.class);
        // Row 1 is Bank, the second entry inserted; clicking it starts the edit screen for a
        // result, carrying that entry.
        rows(list).getChildAt(1).performClick();
        // peek leaves the intent queued, so save below can still take it with button 0.
        Intent edit = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("Bank", ((PasswordSafe) edit.getSerializableExtra("KEY_PUT_PASSWORD_SAFE")).getTitle());

        Intent result = save(list, 0, "Savings", "me2", "5678", "new");

        // Editing replaces Bank in place and keeps two rows, and the result carries the updated
        // row's id.
        assertEquals(List.of("Mail", "Savings"), rowTitles(list));
        List<PasswordSafe> stored = AppDatabase.getInstance(app).passwordDao().getAll();
        assertEquals(2, stored.size());
        assertEquals(stored.get(1).getId(), result.getIntExtra("KEY_PUT_ID_PASSWORD_SAFE_UPDATE", -1));
        assertEquals("Savings", stored.get(1).getTitle());
        assertEquals("me2", stored.get(1).getAccount());
        assertEquals("5678", stored.get(1).getPassword());
        assertEquals("new", stored.get(1).getNote());
    }

    @Test
    public void emptyFieldsAreSavedAsTyped() {
        AddPasswordSafeActivity add = Robolectric.setupActivity(AddPasswordSafeActivity.class);
        // Saving with every field left empty still succeeds and stores empty strings.
        add.findViewById(R.id.btnSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        List<PasswordSafe> stored = AppDatabase.getInstance(app).passwordDao().getAll();
        assertEquals(1, stored.size());
        assertEquals("", stored.get(0).getTitle());
        assertEquals("", stored.get(0).getNote());
    }

    /** Opens the add screen (button id) or the already started edit screen (0), types, saves, returns the result and gives its data. */
    private Intent save(PasswordSafeActivity list, int button, String title, String account, String password, String note) {
        if (button != 0) list.findViewById(button).performClick();
        // Takes the intent off the queue, so each started screen is used once.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddPasswordSafeActivity add = Robolectric.buildActivity(AddPasswordSafeActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) add.findViewById(R.id.edtAccount)).setText(account);
        ((EditText) add.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) add.findViewById(R.id.edtNote)).setText(note);
        add.findViewById(R.id.btnSave).performClick();
        // Hands the add screen's result back to the list as if it had returned, then idles so the
        // list's update has run before the caller reads it.
        shadowOf(list).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(add).getResultIntent();
    }

    private RecyclerView rows(Activity list) {
        RecyclerView rcv = list.findViewById(R.id.rcv);
        // Measuring and laying out at 1000 by 2000 creates row views without a window; rowTitles
        // reads only the rows that fit in that height, which covers the two-row lists here.
        rcv.measure(0, 0);
        rcv.layout(0, 0, 1000, 2000);
        return rcv;
    }

    private List<String> rowTitles(Activity list) {
        RecyclerView rcv = rows(list);
        String[] titles = new String[rcv.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) rcv.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString();
        }
        return List.of(titles);
    }
}
