/*
 * Gives each app list item typed references to its icon, toggle switch and name. Unlike the
 * activity bindings, inflate takes a parent, so the row can use that container's layout params,
 * and it attaches the row only when asked. bind treats the root itself as constrain and looks up
 * the other three ids below it.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the adapter_app_list layout.
 */
public final class AdapterAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constrain;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Switch toggleButton;

  @NonNull
  public final TextView tvName;

  private AdapterAppListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout constrain, @NonNull ImageView img, @NonNull Switch toggleButton, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.constrain = constrain;
    this.img = img;
    this.toggleButton = toggleButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching. Attaching is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constrain is the root view itself, so constrain and getRoot return the same object. A root
      // that is not a LinearLayout fails here, before any id lookup.
      LinearLayout constrain = (LinearLayout) rootView;

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      // A platform Switch, not the SwitchCompat used in the intruder settings binding.
      Switch toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterAppListBinding((LinearLayout) rootView, constrain, img, toggleButton, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
