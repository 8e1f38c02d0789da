/*
 * Gives typed access to the view_lock layout: a FrameLayout root containing another FrameLayout,
 * the ImageView imgFake, a PatternLockView, the LinearLayout patternView and the TextView
 * tvMessage. inflate creates the tree detached, attaches it on request and passes it to bind. bind
 * finds the five children in order and builds the binding, or throws an exception naming the first
 * ID it could not find.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;
import com.app.lock.fingerprint.privacy.guard.view.lock.pattern.PatternLockView;

/**
 * patternLock uses the app's own PatternLockView type from the view.lock.pattern package, not the
 * platform or a library class.
 */
public final class ViewLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgFake;

  @NonNull
  public final PatternLockView patternLock;

  @NonNull
  public final LinearLayout patternView;

  @NonNull
  public final TextView tvMessage;

  private ViewLockBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgFake, @NonNull PatternLockView patternLock, @NonNull LinearLayout patternView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgFake = imgFake;
    this.patternLock = patternLock;
    this.patternView = patternView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the view_lock root
    // itself. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.view_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run frameLayout, imgFake, patternLock, patternView, tvMessage. id records the
    // current one, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imgFake;
      ImageView imgFake = ViewBindings.findChildViewById(rootView, id);
      if (imgFake == null) {
        break missingId;
      }

      id = R.id.patternLock;
      // findChildViewById is generic, so the result is cast to PatternLockView. A view with this
      // ID of another type would throw ClassCastException rather than count as missing.
      PatternLockView patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      id = R.id.patternView;
      LinearLayout patternView = ViewBindings.findChildViewById(rootView, id);
      if (patternView == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root itself must be a FrameLayout for
      // this cast.
      return new ViewLockBinding((FrameLayout) rootView, frameLayout, imgFake, patternLock,
          patternView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
