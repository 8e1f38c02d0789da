/*
 * Gives typed access to the nine required views of the activity_audios layout, including a media
 * PlayerControlView, a floating action button and a nested LinearLayout container, all under a
 * LinearLayout root. inflate builds the tree detached and hands it to bind, which looks the ids up
 * in field order. Only when all nine are found does bind call the private constructor; otherwise
 * it throws naming the first id missing.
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
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding for the activity_audios layout. */
public final class ActivityAudiosBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot(), unlike the public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView btnUnLock;

  /**
   * A second LinearLayout inside the root; it is found by id below rootView and is a separate view
   * from it.
   */
  @NonNull
  public final LinearLayout containerPlay;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Typed as ExoPlayer's PlayerControlView, so the layout must use that class or a subclass for
   * this id.
   */
  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvTitle;

  private ActivityAudiosBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull ImageView btnEdit, @NonNull TextView btnUnLock, @NonNull LinearLayout containerPlay, @NonNull FloatingActionButton floatingActionButton, @NonNull PlayerControlView playerView, @NonNull RecyclerView rcv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnUnLock = btnUnLock;
    this.containerPlay = containerPlay;
    this.floatingActionButton = floatingActionButton;
    this.playerView = playerView;
    this.rcv = rcv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent, so the caller attaches getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_audios, null, false));
  }

  @NonNull
  public static ActivityAudiosBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order; if both playerView and tvTitle are missing, only playerView is
    // reported because the block is left at the first failure.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.containerPlay;
      LinearLayout containerPlay = ViewBindings.findChildViewById(rootView, id);
      if (containerPlay == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The generic lookup result is cast to PlayerControlView on assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      PlayerControlView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAudiosBinding((LinearLayout) rootView, btnBack, btnClose, btnEdit, btnUnLock, containerPlay, floatingActionButton, playerView, rcv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
