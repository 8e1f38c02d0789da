/*
 * Wraps a layout whose root is itself a LockView, so there are no children to look up. bind only
 * checks for null, casts the root, and stores that single object as both rootView and lockView.
 * Unlike the other bindings here, it also offers an inflate overload that can attach the result to
 * a parent.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.lock.R;
import com.app.lock.fingerprint.privacy.guard.view.lock.LockView;

public final class ActivityLockUnInstallAppBinding implements ViewBinding {
  @NonNull
  private final LockView rootView;

  @NonNull
  public final LockView lockView;

  private ActivityLockUnInstallAppBinding(@NonNull LockView rootView, @NonNull LockView lockView) {
    this.rootView = rootView;
    this.lockView = lockView;
  }

  @Override
  @NonNull
  public LockView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockUnInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result matches the other bindings'
    // single-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockUnInstallAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_lock_un_install_app, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockUnInstallAppBinding bind(@NonNull View rootView) {
    // An explicit check, since with no child lookups nothing else here would fail fast on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LockView; rootView and lockView then refer to
    // the same instance.
    LockView lockView = (LockView) rootView;

    return new ActivityLockUnInstallAppBinding((LockView) rootView, lockView);
  }
}
