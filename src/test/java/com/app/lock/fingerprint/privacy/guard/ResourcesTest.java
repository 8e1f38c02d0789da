package com.app.lock.fingerprint.privacy.guard;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void inflatesAppLayoutWithAppTheme() {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewGroup root = (ViewGroup) LayoutInflater.from(themed).inflate(com.app.lock.R.layout.activity_splash, null);
        assertEquals(themed.getString(R.string.app_name), ((TextView) root.getChildAt(1)).getText().toString());
    }
}
