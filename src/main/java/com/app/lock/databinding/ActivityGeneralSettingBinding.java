/*
 * Holds typed references to the eleven views of the general settings screen, all found below a
 * LinearLayout root. inflate builds the view tree with no parent and hands it to bind. bind looks
 * up each view by id in a fixed alphabetical order, stops at the first one it cannot find and
 * throws, and otherwise passes all eleven to the private constructor. getRoot returns the outer
 * view for the caller to display or attach. An instance keeps no state beyond these final
 * references.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the activity_general_setting layout.
 */
public final class ActivityGeneralSettingBinding implements ViewBinding {
  /**
   * The same object that bind received, stored under its layout type; it is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChangePattern;

  @NonNull
  public final TextView btnChangePin;

  /**
   * Declared as a LinearLayout, not a button widget, so callers get the LinearLayout API plus
   * View-level click handling; the Switch is a separate field.
   */
  @NonNull
  public final LinearLayout btnFingerPrint;

  @NonNull
  public final TextView btnLanguage;

  @NonNull
  public final TextView btnLockMode;

  @NonNull
  public final LinearLayout btnRecentTask;

  @NonNull
  public final LinearLayout btnUninstall;

  @NonNull
  public final Switch switchFingerprint;

  @NonNull
  public final Switch switchRecentTask;

  @NonNull
  public final Switch switchUninstall;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; it
   * stores the references without further checks.
   */
  private ActivityGeneralSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnChangePattern, @NonNull TextView btnChangePin, @NonNull LinearLayout btnFingerPrint, @NonNull TextView btnLanguage, @NonNull TextView btnLockMode, @NonNull LinearLayout btnRecentTask, @NonNull LinearLayout btnUninstall, @NonNull Switch switchFingerprint, @NonNull Switch switchRecentTask, @NonNull Switch switchUninstall) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangePattern = btnChangePattern;
    this.btnChangePin = btnChangePin;
    this.btnFingerPrint = btnFingerPrint;
    this.btnLanguage = btnLanguage;
    this.btnLockMode = btnLockMode;
    this.btnRecentTask = btnRecentTask;
    this.btnUninstall = btnUninstall;
    this.switchFingerprint = switchFingerprint;
    this.switchRecentTask = switchRecentTask;
    this.switchUninstall = switchUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null and attachToRoot is false, so the root's layout_ attributes are not
   * resolved against any parent, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_general_setting, null, false));
  }

  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; a successful
    // run never leaves the block normally, because its last statement returns.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only below rootView and returns null when no view carries the
      // id; a view with this id that is not an ImageView throws ClassCastException here instead of
      // reaching the null check.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChangePattern;
      TextView btnChangePattern = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePattern == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      TextView btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnFingerPrint;
      LinearLayout btnFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerPrint == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      TextView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnLockMode;
      TextView btnLockMode = ViewBindings.findChildViewById(rootView, id);
      if (btnLockMode == null) {
        break missingId;
      }

      id = R.id.btnRecentTask;
      LinearLayout btnRecentTask = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentTask == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      LinearLayout btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.switchFingerprint;
      Switch switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.switchRecentTask;
      Switch switchRecentTask = ViewBindings.findChildViewById(rootView, id);
      if (switchRecentTask == null) {
        break missingId;
      }

      id = R.id.switchUninstall;
      Switch switchUninstall = ViewBindings.findChildViewById(rootView, id);
      if (switchUninstall == null) {
        break missingId;
      }

      // All eleven lookups succeeded by this point; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityGeneralSettingBinding((LinearLayout) rootView, btnBack, btnChangePattern, btnChangePin, btnFingerPrint, btnLanguage, btnLockMode, btnRecentTask, btnUninstall, switchFingerprint, switchRecentTask, switchUninstall);
    }
    // Turns the numeric id into its full resource name, for example a name ending in
    // id/btnChangePin when that lookup failed. Only the first missing view in lookup order is
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
