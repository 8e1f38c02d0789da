package com.app.lock.fingerprint.privacy.guard.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBinding;
import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBindingImpl;
import com.app.lock.databinding.ActivityLanguageBinding;
import com.app.lock.databinding.ActivityOnboardBinding;
import com.app.lock.databinding.ActivityPermissionBinding;
import com.app.lock.databinding.ActivitySplashBinding;
import com.app.lock.databinding.ItemLanguageBinding;
import com.app.lock.fingerprint.privacy.guard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start-up screens' bindings find their views; the first selection's data binding hides Clear while the search is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupBindingsTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void viewBindingsFindTheirViews() {
        assertNotNull(ActivitySplashBinding.inflate(inflater).getRoot());
        ActivityOnboardBinding onboard = ActivityOnboardBinding.inflate(inflater);
        assertNotNull(onboard.vp.getParent());
        assertEquals("Next", onboard.txtNext.getText().toString());
        ActivityPermissionBinding permission = ActivityPermissionBinding.inflate(inflater);
        assertNotNull(permission.switchUsage);
        assertNotNull(permission.switchFloatingWindow);
        ActivityLanguageBinding language = ActivityLanguageBinding.inflate(inflater);
        assertNotNull(language.rcv);
        ItemLanguageBinding item = ItemLanguageBinding.inflate(inflater, new FrameLayout(inflater.getContext()), false);
        assertNotNull(item.selected);
    }

    @Test
    public void firstSelectionHidesClearWhileTheSearchIsEmpty() {
        ActivityFirtsProtectedApplicationsBinding binding = ActivityFirtsProtectedApplicationsBinding.inflate(inflater);
        assertTrue(binding instanceof ActivityFirtsProtectedApplicationsBindingImpl);
        assertNotNull(binding.btnProtectAll);
        assertNotNull(binding.ckbLockAll);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, binding.btnClear.getVisibility());
        binding.edtSearch.setText("ch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.btnClear.getVisibility());
    }
}
