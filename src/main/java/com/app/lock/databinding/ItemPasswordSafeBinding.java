/*
 * Wraps the item_password_safe layout, a LinearLayout root with the TextViews tvAccount and
 * tvTitle, behind typed fields. inflate always inflates detached and optionally adds the root to
 * parent before calling bind. bind finds both children by ID or throws with the name of the
 * missing one.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the item_password_safe layout. */
public final class ItemPasswordSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvTitle;

  private ItemPasswordSafeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPasswordSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root itself, not the parent, so
    // bind receives the item's own root.
    View root = inflater.inflate(R.layout.item_password_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPasswordSafeBinding bind(@NonNull View rootView) {
    int id;
    // tvAccount is searched first, then tvTitle. Whichever ID was assigned last before a break is
    // the one reported.
    missingId: {
      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPasswordSafeBinding((LinearLayout) rootView, tvAccount, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, for example one
    // ending in id/tvTitle, so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
