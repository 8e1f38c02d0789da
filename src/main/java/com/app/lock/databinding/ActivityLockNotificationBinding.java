/*
 * Binds the lock notification screen, exposing an ad container, back and settings images, a list
 * and a lock toggle below a LinearLayout root. inflate builds the tree with no parent and calls
 * bind. bind looks up the five views in order and throws with the resource name of the first
 * missing one. On success it passes them to the private constructor, and they stay fixed for the
 * instance's life.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the activity_lock_notification layout.
 */
public final class ActivityLockNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed as CompoundButton, so any checkable subclass used in the layout fits, and callers get
   * setChecked and setOnCheckedChangeListener.
   */
  @NonNull
  public final CompoundButton switchLock;

  /**
   * Private; bind is the only caller, and it has already checked each argument for null.
   */
  private ActivityLockNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnSetting, @NonNull RecyclerView rcv, @NonNull CompoundButton switchLock) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.rcv = rcv;
    this.switchLock = switchLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and attachToRoot false leave attaching the root to the caller.
    return bind(inflater.inflate(R.layout.activity_lock_notification, null, false));
  }

  @NonNull
  public static ActivityLockNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.switchLock;
      // Succeeds for any CompoundButton subclass; a view of another type with this id throws
      // ClassCastException instead of reaching the null check.
      CompoundButton switchLock = ViewBindings.findChildViewById(rootView, id);
      if (switchLock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLockNotificationBinding((LinearLayout) rootView, bannerAdContainer, btnBack,
          btnSetting, rcv, switchLock);
    }
    // The id of the failed lookup becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
