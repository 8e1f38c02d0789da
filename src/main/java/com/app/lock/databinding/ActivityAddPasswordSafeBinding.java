/*
 * Gives typed access to the back and save buttons and the four text inputs of the
 * activity_add_password_safe layout under a LinearLayout root. inflate creates the tree without a
 * parent and hands it to bind, which looks the six ids up in field order. bind returns a binding
 * built by the private constructor only if all are present, and otherwise throws naming the first
 * one missing.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_add_password_safe layout. */
public final class ActivityAddPasswordSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  /**
   * Like the other text inputs, this field holds the EditText widget itself, so its text is read
   * from the widget when used rather than captured at binding time.
   */
  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtTitle;

  private ActivityAddPasswordSafeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnSave, @NonNull EditText edtAccount, @NonNull EditText edtNote, @NonNull EditText edtPassword, @NonNull EditText edtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtAccount = edtAccount;
    this.edtNote = edtNote;
    this.edtPassword = edtPassword;
    this.edtTitle = edtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPasswordSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_add_password_safe, null, false));
  }

  @NonNull
  public static ActivityAddPasswordSafeBinding bind(@NonNull View rootView) {
    // Lookups stop at the first failure, so if both edtNote and edtTitle are missing only edtNote,
    // checked earlier, appears in the message.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      // The generic lookup is assigned to EditText, so a view with this id of another type throws
      // ClassCastException here instead of returning null.
      EditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtNote;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

      return new ActivityAddPasswordSafeBinding((LinearLayout) rootView, btnBack, btnSave, edtAccount, edtNote, edtPassword, edtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
