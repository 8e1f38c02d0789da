/*
 * Gives the intruder detection settings screen typed access to five views below its LinearLayout
 * root: an ad container, back and activate controls, a number setting row and the text showing the
 * number. bind resolves them in declaration order. The first failed lookup aborts construction
 * with an exception whose message carries that view's resource name. inflate inflates the layout
 * detached and calls bind.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_intruder_detection_setting layout. */
public final class ActivityIntruderDetectionSettingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final TextView btnActivate;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnSettingNumber;

  @NonNull
  public final TextView tvNumber;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private ActivityIntruderDetectionSettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull TextView btnActivate, @NonNull ImageView btnBack, @NonNull LinearLayout btnSettingNumber, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnActivate = btnActivate;
    this.btnBack = btnBack;
    this.btnSettingNumber = btnSettingNumber;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntruderDetectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not applied until the caller
    // attaches the view.
    return bind(inflater.inflate(R.layout.activity_intruder_detection_setting, null, false));
  }

  @NonNull
  public static ActivityIntruderDetectionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same R.id.banner_ad_container constant is looked up by several bindings; an id only
      // has to be unique within the layout being searched.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      TextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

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

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityIntruderDetectionSettingBinding((LinearLayout) rootView, bannerAdContainer, btnActivate, btnBack, btnSettingNumber, tvNumber);
    }
    // If tvNumber alone were missing, id would be R.id.tvNumber at this point, so the message ends
    // in id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
