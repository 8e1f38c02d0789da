/*
 * Gives typed access to the back button, the PatternLockView and the title text of the
 * activity_change_pattern layout under a LinearLayout root. inflate creates the tree detached and
 * hands it to bind, which finds the three ids in order. bind returns a binding from the private
 * constructor or throws naming the first one missing.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;
import com.ntduc.patternlockview.PatternLockView;

/**
 * View binding for the activity_change_pattern layout.
 */
public final class ActivityChangePatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as PatternLockView, so the layout must declare that widget class or a subclass for this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PatternLockView lockView;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangePatternBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull PatternLockView lockView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lockView = lockView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePatternBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_change_pattern, null, false));
  }

  @NonNull
  public static ActivityChangePatternBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup for lockView fails, id already holds R.id.lockView, so the message after the
    // block ends in id/lockView.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lockView;
      PatternLockView lockView = ViewBindings.findChildViewById(rootView, id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityChangePatternBinding((LinearLayout) rootView, btnBack, lockView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
