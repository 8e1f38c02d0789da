/*
 * Gives typed access to the back button, a FrameLayout, a RecyclerView and an on/off switch in the
 * activity_fake_lock layout under a LinearLayout root. inflate creates the tree detached and
 * passes it to bind, which finds the four ids in field order. bind returns a binding from the
 * private constructor or throws with the first missing id.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_fake_lock layout. */
public final class ActivityFakeLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView rcv;

  /**
   * The platform Switch widget; the layout must use that class or a subclass for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchFakeLock;

  private ActivityFakeLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout frameLayout, @NonNull RecyclerView rcv, @NonNull Switch switchFakeLock) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.rcv = rcv;
    this.switchFakeLock = switchFakeLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so getRoot() must be attached by the caller.
    return bind(inflater.inflate(R.layout.activity_fake_lock, null, false));
  }

  @NonNull
  public static ActivityFakeLockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups end at the first missing view; if only switchFakeLock is absent, the three earlier
    // views are found and the message names id/switchFakeLock.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.switchFakeLock;
      Switch switchFakeLock = ViewBindings.findChildViewById(rootView, id);
      if (switchFakeLock == null) {
        break missingId;
      }

      return new ActivityFakeLockBinding((LinearLayout) rootView, btnBack, frameLayout, rcv, switchFakeLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
