/*
 * Gives the theme preview screen typed references to its back and save controls, a theme image,
 * background and icon animation views, and a pattern lock, all under a FrameLayout root. bind
 * looks up the six ids beneath that root in order and throws with the name of the first one not
 * found. When all resolve, it builds the binding. inflate feeds bind a freshly inflated,
 * unattached tree.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;
import com.app.lock.fingerprint.privacy.guard.view.lock.pattern.PatternLockView;
import com.app.lock.fingerprint.privacy.guard.view.theme.ThemeBgAnimView;
import com.app.lock.fingerprint.privacy.guard.view.theme.ThemeIconAnimView;
import com.app.lock.fingerprint.privacy.guard.view.theme.ThemeImageView;

/**
 * View binding for the activity_theme_preview layout.
 */
public final class ActivityThemePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSave;

  /**
   * The layout must declare ThemeImageView, ThemeBgAnimView and ThemeIconAnimView, or subclasses
   * of them, for these elements. Otherwise, assigning a lookup result throws ClassCastException.
   */
  @NonNull
  public final ThemeImageView img;

  @NonNull
  public final ThemeBgAnimView imgBGAnim;

  @NonNull
  public final ThemeIconAnimView imgIconAnim;

  /**
   * This is the app's own PatternLockView from its view.lock.pattern package. It is not the
   * com.ntduc class used by the set-password binding, so the two are not interchangeable.
   */
  @NonNull
  public final PatternLockView viewLock;

  private ActivityThemePreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnSave, @NonNull ThemeImageView img, @NonNull ThemeBgAnimView imgBGAnim, @NonNull ThemeIconAnimView imgIconAnim, @NonNull PatternLockView viewLock) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.img = img;
    this.imgBGAnim = imgBGAnim;
    this.imgIconAnim = imgIconAnim;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_theme_preview, null, false));
  }

  @NonNull
  public static ActivityThemePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run here, btnBack first and viewLock last; the id variable keeps the failing one
    // for the message below.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img;
      ThemeImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgBGAnim;
      ThemeBgAnimView imgBGAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgBGAnim == null) {
        break missingId;
      }

      id = R.id.imgIconAnim;
      ThemeIconAnimView imgIconAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgIconAnim == null) {
        break missingId;
      }

      id = R.id.viewLock;
      PatternLockView viewLock = ViewBindings.findChildViewById(rootView, id);
      if (viewLock == null) {
        break missingId;
      }

      // Cast to FrameLayout, matching getRoot's return type.
      return new ActivityThemePreviewBinding((FrameLayout) rootView, btnBack, btnSave, img, imgBGAnim, imgIconAnim, viewLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
