/*
 * Checks that the generated data binding for the first app-selection screen drives the Clear
 * button from the search field's text. The binding is inflated directly, without starting an
 * activity. Each time the main looper runs its pending work, the binding's recomputed visibility
 * is applied to the views, and the test reads it back.
 */
package com.app.lock.fingerprint.privacy.guard.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBinding;
import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBindingImpl;
import com.app.lock.fingerprint.privacy.guard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first selection's data binding hides Clear while the search is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupBindingsTest {
    /**
     * Themed inflater shared by the test. It is rebuilt before each test, so every binding
     * inflates against a fresh context.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Wrapping the application in AppTheme lets theme attributes in the layout resolve during
        // inflation.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void firstSelectionHidesClearWhileTheSearchIsEmpty() {
        ActivityFirtsProtectedApplicationsBinding binding = ActivityFirtsProtectedApplicationsBinding.inflate(inflater);
        // The inflated object must be the generated implementation class, the one that carries the
        // binding expressions.
        assertTrue(binding instanceof ActivityFirtsProtectedApplicationsBindingImpl);
        assertNotNull(binding.btnProtectAll);
        assertNotNull(binding.ckbLockAll);
        // Pending bindings are applied on the main looper. Until it idles, the Clear button's
        // visibility would not yet reflect the empty search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, binding.btnClear.getVisibility());
        binding.edtSearch.setText("ch");
        // Typing two characters only schedules a rebind. Idling again applies it, so Clear turns
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.btnClear.getVisibility());
    }
}
