package com.app.lock.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntruderDetectionBindingTest {

    @Test
    public void layoutBindsToItsImplWithViewsInTheirSlots() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityIntruderDetectionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(app), R.layout.activity_intruder_detection, null, false,
                DataBindingUtil.getDefaultComponent());

        assertTrue(binding instanceof ActivityIntruderDetectionBindingImpl);
        assertEquals(R.id.spinner, binding.spinner.getId());
        assertEquals(R.id.rcv, binding.rcv.getId());
        assertEquals(R.id.banner_ad_container, binding.bannerAdContainer.getId());
        assertEquals(R.id.btnDelete, binding.btnDelete.getId());
        assertEquals(View.INVISIBLE, binding.btnDelete.getVisibility());
        assertEquals(binding.getRoot(), binding.constraintLayout2.getParent());
    }
}
