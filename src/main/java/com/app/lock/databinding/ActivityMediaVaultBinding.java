/*
 * Holds typed references to the media vault screen, all below a LinearLayout root: an ad
 * container, a back button, four category rows for audios, documents, photos and videos, a frame,
 * and a count TextView per category. inflate builds the tree unattached and calls bind. bind
 * resolves the eleven views one at a time in alphabetical id order and either constructs the
 * binding or throws on the first missing id. The order matters only for which id the exception
 * names.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_media_vault layout. */
public final class ActivityMediaVaultBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, whose return type narrows to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * Each category entry is a LinearLayout row rather than a Button, so its clicks are handled at
   * View level.
   */
  @NonNull
  public final LinearLayout btnAudios;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDocuments;

  @NonNull
  public final LinearLayout btnPhotos;

  @NonNull
  public final LinearLayout btnVideos;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Each tvNumber field matches a btn row by name only; bind does not link them, so any pairing is
   * up to the callers.
   */
  @NonNull
  public final TextView tvNumberAudios;

  @NonNull
  public final TextView tvNumberDocuments;

  @NonNull
  public final TextView tvNumberPhotos;

  @NonNull
  public final TextView tvNumberVideos;

  /**
   * Private; bind is the only caller, and it passes only references it has checked for null.
   */
  private ActivityMediaVaultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull LinearLayout btnAudios, @NonNull ImageView btnBack, @NonNull LinearLayout btnDocuments, @NonNull LinearLayout btnPhotos, @NonNull LinearLayout btnVideos, @NonNull FrameLayout frameLayout, @NonNull TextView tvNumberAudios, @NonNull TextView tvNumberDocuments, @NonNull TextView tvNumberPhotos, @NonNull TextView tvNumberVideos) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnAudios = btnAudios;
    this.btnBack = btnBack;
    this.btnDocuments = btnDocuments;
    this.btnPhotos = btnPhotos;
    this.btnVideos = btnVideos;
    this.frameLayout = frameLayout;
    this.tvNumberAudios = tvNumberAudios;
    this.tvNumberDocuments = tvNumberDocuments;
    this.tvNumberPhotos = tvNumberPhotos;
    this.tvNumberVideos = tvNumberVideos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes take effect only after the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.activity_media_vault, null, false));
  }

  @NonNull
  public static ActivityMediaVaultBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path below can name the missing view.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      // findChildViewById searches only below rootView and returns null if nothing carries the id;
      // a view of the wrong type throws ClassCastException at this assignment.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.btnAudios;
      LinearLayout btnAudios = ViewBindings.findChildViewById(rootView, id);
      if (btnAudios == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDocuments;
      LinearLayout btnDocuments = ViewBindings.findChildViewById(rootView, id);
      if (btnDocuments == null) {
        break missingId;
      }

      id = R.id.btnPhotos;
      LinearLayout btnPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotos == null) {
        break missingId;
      }

      id = R.id.btnVideos;
      LinearLayout btnVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnVideos == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tvNumberAudios;
      TextView tvNumberAudios = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberAudios == null) {
        break missingId;
      }

      id = R.id.tvNumberDocuments;
      TextView tvNumberDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberDocuments == null) {
        break missingId;
      }

      id = R.id.tvNumberPhotos;
      TextView tvNumberPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPhotos == null) {
        break missingId;
      }

      id = R.id.tvNumberVideos;
      TextView tvNumberVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVideos == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new ActivityMediaVaultBinding((LinearLayout) rootView, bannerAdContainer, btnAudios, btnBack, btnDocuments, btnPhotos, btnVideos, frameLayout, tvNumberAudios, tvNumberDocuments, tvNumberPhotos, tvNumberVideos);
    }
    // With only tvNumberVideos absent, the ten earlier lookups pass and this message ends in
    // id/tvNumberVideos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
