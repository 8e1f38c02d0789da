/*
 * Gives the intruder settings screen typed references to its back button, two row containers, its
 * switch and its number label. bind checks the five ids beneath the root in order and throws a
 * NullPointerException naming the first absent one. Otherwise it casts the root to LinearLayout
 * and constructs the binding. inflate creates the tree unattached and delegates to bind, so both
 * paths share the same checks.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_setting_intruder layout. */
public final class ActivitySettingIntruderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A LinearLayout row rather than a button widget, so any click handling is set on the container.
   */
  @NonNull
  public final LinearLayout btnSettingNumber;

  @NonNull
  public final LinearLayout btnSwitch;

  /**
   * A SwitchCompat from AppCompat. The layout must declare that class or a subclass, or assigning
   * the lookup result throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchIntruder;

  @NonNull
  public final TextView tvNumber;

  private ActivitySettingIntruderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout btnSettingNumber, @NonNull LinearLayout btnSwitch, @NonNull SwitchCompat switchIntruder, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSettingNumber = btnSettingNumber;
    this.btnSwitch = btnSwitch;
    this.switchIntruder = switchIntruder;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingIntruderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_setting_intruder, null, false));
  }

  @NonNull
  public static ActivitySettingIntruderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so control reaches the throw only when some
    // lookup came back null.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSettingNumber;
      LinearLayout btnSettingNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingNumber == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      LinearLayout btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.switchIntruder;
      SwitchCompat switchIntruder = ViewBindings.findChildViewById(rootView, id);
      if (switchIntruder == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ActivitySettingIntruderBinding((LinearLayout) rootView, btnBack, btnSettingNumber, btnSwitch, switchIntruder, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
