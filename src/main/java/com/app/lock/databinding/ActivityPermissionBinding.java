/*
 * Binds the permission screen: a native ad container, a next TextView and two image toggles, all
 * below a LinearLayout root. inflate creates the tree detached and calls bind. bind looks up the
 * four views in order and throws on the first one it cannot find. Otherwise it stores them in a
 * new instance whose fields never change.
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

/**
 * View binding for the activity_permission layout.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerNativeAds;

  @NonNull
  public final TextView next;

  /**
   * Held as an ImageView, so it has no checked state of its own; any on or off look comes from
   * whatever image is set on it.
   */
  @NonNull
  public final ImageView switchFloatingWindow;

  @NonNull
  public final ImageView switchUsage;

  /**
   * Private; reached only from bind after all four lookups succeed.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerNativeAds, @NonNull TextView next,
      @NonNull ImageView switchFloatingWindow, @NonNull ImageView switchUsage) {
    this.rootView = rootView;
    this.containerNativeAds = containerNativeAds;
    this.next = next;
    this.switchFloatingWindow = switchFloatingWindow;
    this.switchUsage = switchUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes take effect only once the caller
    // attaches the view.
    return bind(inflater.inflate(R.layout.activity_permission, null, false));
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerNativeAds;
      FrameLayout containerNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (containerNativeAds == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.switchFloatingWindow;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // reaching the null check.
      ImageView switchFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatingWindow == null) {
        break missingId;
      }

      id = R.id.switchUsage;
      ImageView switchUsage = ViewBindings.findChildViewById(rootView, id);
      if (switchUsage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPermissionBinding((LinearLayout) rootView, containerNativeAds, next,
          switchFloatingWindow, switchUsage);
    }
    // id names the first view in lookup order that was not found, for example one ending in
    // id/switchUsage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
