/*
 * Gives typed access to the back button, a FrameLayout and a RecyclerView in the
 * activity_fake_icon layout under a LinearLayout root. inflate creates the tree detached and hands
 * it to bind, which finds the three ids in order. bind returns a binding from the private
 * constructor, or throws naming the first id not found.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the activity_fake_icon layout.
 */
public final class ActivityFakeIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A FrameLayout nested below the root and found by id, separate from rootView.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView rcv;

  private ActivityFakeIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull FrameLayout frameLayout, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameLayout = frameLayout;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_fake_icon, null, false));
  }

  @NonNull
  public static ActivityFakeIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the throw after this block reports the failing view, e.g.
    // id/frameLayout when only that view is absent.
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

      return new ActivityFakeIconBinding((LinearLayout) rootView, btnBack, frameLayout, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
