/*
 * Wraps the splash layout, whose only referenced view is its LinearLayout root, so bind just
 * checks for null and casts.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.app.lock.R;

/**
 * View binding for the activity_splash layout (no ids).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Thrown with the text rootView when a null root is passed. There are no child ids to
      // report.
      throw new NullPointerException("rootView");
    }
    // A root of another type throws ClassCastException.
    return new ActivitySplashBinding((LinearLayout) rootView);
  }
}
