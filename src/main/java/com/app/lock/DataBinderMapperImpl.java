/*
 * Turns an inflated layout root into its data-binding object: getDataBinder checks the root's tag
 * against the name of the layout id, then builds the matching BindingImpl from the component and
 * root view.
 */
package com.app.lock;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.lock.databinding.ActivityFirtsProtectedApplicationsBindingImpl;
import com.app.lock.databinding.ActivityIntruderDetectionBindingImpl;
import com.app.lock.databinding.ActivitySetPasswordBindingImpl;
import com.app.lock.databinding.ActivityIntroNotificationLockBindingImpl;
import com.app.lock.databinding.FragmentHomeBindingImpl;

/**
 * Maps each data-binding layout (root tag "layout/<name>_0") to its hand-written BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A root inflated without a layout tag cannot be matched, so it fails before any name lookup.
    if (tag == null) throw new RuntimeException("view must have a tag");
    String name = view.getResources().getResourceEntryName(layoutId);
    // For fragment_home the root must carry exactly "layout/fragment_home_0"; any other tag throws
    // rather than binding views from the wrong layout.
    if (!tag.equals("layout/" + name + "_0")) throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    switch (name) {
      case "activity_intruder_detection": return new ActivityIntruderDetectionBindingImpl(component, view);
      case "activity_intro_notification_lock": return new ActivityIntroNotificationLockBindingImpl(component, view);
      case "activity_firts_protected_applications": return new ActivityFirtsProtectedApplicationsBindingImpl(component, view);
      case "fragment_home": return new FragmentHomeBindingImpl(component, view);
      case "activity_set_password": return new ActivitySetPasswordBindingImpl(component, view);
    }
    // Layout names outside the switch fall through to null, even after their tag passed the check.
    return null;
  }
}
