/*
 * Gives typed access to the five required views of the activity_documetnts layout, among them a
 * floating action button and a RecyclerView, under a LinearLayout root. inflate builds the tree
 * without a parent and forwards it to bind, which checks each id in field order. bind returns a
 * binding from the private constructor only when all are found, and otherwise throws with the
 * first missing id's resource name.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding for the activity_documetnts layout. */
public final class ActivityDocumetntsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  /**
   * A TextView, not an ImageView like btnBack and btnEdit, so the lookup in bind assigns it to
   * that type.
   */
  @NonNull
  public final TextView btnUnLock;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView rcv;

  private ActivityDocumetntsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnEdit, @NonNull TextView btnUnLock, @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.btnUnLock = btnUnLock;
    this.floatingActionButton = floatingActionButton;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumetntsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller is responsible for attaching getRoot().
    return bind(inflater.inflate(R.layout.activity_documetnts, null, false));
  }

  @NonNull
  public static ActivityDocumetntsBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first gap, so with both floatingActionButton and rcv absent only
    // floatingActionButton is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnUnLock;
      TextView btnUnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnLock == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDocumetntsBinding((LinearLayout) rootView, btnBack, btnEdit, btnUnLock, floatingActionButton, rcv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
