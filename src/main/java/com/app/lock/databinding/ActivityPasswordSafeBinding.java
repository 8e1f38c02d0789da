/*
 * Exposes the password safe screen's add control, back image and list from a LinearLayout root.
 * inflate inflates the layout without a parent and calls bind. bind checks btnAdd, btnBack and rcv
 * in that order and throws with the first missing one's resource name. Otherwise it returns a
 * holder of the three views.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_password_safe layout. */
public final class ActivityPasswordSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView used through its id as an add control; click handling comes from View.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ActivityPasswordSafeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull ImageView btnBack, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must add getRoot to its hierarchy.
    return bind(inflater.inflate(R.layout.activity_password_safe, null, false));
  }

  @NonNull
  public static ActivityPasswordSafeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rcv;
      // Binds the RecyclerView widget only; this class sets no adapter or layout manager.
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPasswordSafeBinding((LinearLayout) rootView, btnAdd, btnBack, rcv);
    }
    // If rcv alone were absent, id would be R.id.rcv here, and the message would end in id/rcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
