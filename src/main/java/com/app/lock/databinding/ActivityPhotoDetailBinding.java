/*
 * Gives the photo detail screen typed, final references to its views so callers skip repeated
 * lookups. inflate builds the tree with no parent and passes it to bind. bind resolves each
 * required child id in turn and hands all of them to the private constructor. A missing id stops
 * bind with an exception, so no partial binding is returned. getRoot exposes the LinearLayout at
 * the top of the tree.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_photo_detail layout. */
public final class ActivityPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhotoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnUnlock, @NonNull ImageView photoView, @NonNull ProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUnlock = btnUnlock;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither attached nor given layout
    // params from a container, so the caller must place it.
    return bind(inflater.inflate(R.layout.activity_photo_detail, null, false));
  }

  @NonNull
  public static ActivityPhotoDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view below rootView has the id. The lookups run
      // btnBack, btnUnlock, photoView, progressBar, tvTitle, so if photoView and tvTitle are both
      // absent, only photoView is named.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPhotoDetailBinding((LinearLayout) rootView, btnBack, btnUnlock, photoView, progressBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
