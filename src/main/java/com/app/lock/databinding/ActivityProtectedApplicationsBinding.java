/*
 * Gives the protected applications screen typed references to its banner container, back and clear
 * controls, search field and list. bind walks the required ids beneath the supplied root in
 * declaration order. It leaves the labeled block at the first null result and turns that id into
 * an exception message. When every id resolves, it casts the root to LinearLayout and stores all
 * views in the final fields. inflate is the entry point when no view tree exists yet.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the activity_protected_applications layout.
 */
public final class ActivityProtectedApplicationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the layout id banner_ad_container; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * This back control is a TextView, unlike the ImageView back buttons of the photo and video
   * bindings, so code written against those fields cannot use this one's type.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final RecyclerView rcv;

  private ActivityProtectedApplicationsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull TextView btnBack, @NonNull TextView btnClear, @NonNull EditText edtSearch, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.edtSearch = edtSearch;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtectedApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so layout params from a container are not applied.
    return bind(inflater.inflate(R.layout.activity_protected_applications, null, false));
  }

  @NonNull
  public static ActivityProtectedApplicationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      return new ActivityProtectedApplicationsBinding((LinearLayout) rootView, bannerAdContainer, btnBack, btnClear, edtSearch, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
