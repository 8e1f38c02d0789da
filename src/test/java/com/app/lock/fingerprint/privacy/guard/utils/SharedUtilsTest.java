/*
 * Checks two SharedUtils storage rules. A value written through an instance obtained from one
 * context is read back through an instance from another. A string list read back is a separate
 * list, so changing it leaves the stored value alone. An unset key reads as "".
 */
package com.app.lock.fingerprint.privacy.guard.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Test
    public void patternSetOnAScreenIsReadByTheLockService() {
        Application app = RuntimeEnvironment.getApplication();
        // An unset key reads back as an empty string, not null.
        assertEquals("", SharedUtils.getInstance(app).getString("PASS_PATTERN"));
        // Writing through an instance built from a wrapper context must be visible through the
        // application's instance.
        SharedUtils.getInstance(new ContextWrapper(app)).putString("PASS_PATTERN", "0125");
        assertEquals("0125", SharedUtils.getInstance(app).getString("PASS_PATTERN"));
    }

    @Test
    public void appListIsReadBackAsAFreshCopy() {
        Application app = RuntimeEnvironment.getApplication();
        // The second entry contains a space and a comma, so the round trip must keep such
        // characters inside a single element.
        ArrayList<String> apps = new ArrayList<>(Arrays.asList("com.whatsapp", "a b,c"));
        SharedUtils.getInstance(app).putListString("KEY_LIST_APP", apps);
        // Removing an element from the returned list must leave the stored list unchanged.
        SharedUtils.getInstance(app).getListString("KEY_LIST_APP").remove(0);
        assertEquals(apps, SharedUtils.getInstance(app).getListString("KEY_LIST_APP"));
    }
}
