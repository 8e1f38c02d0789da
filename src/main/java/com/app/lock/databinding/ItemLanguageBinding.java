/*
 * Inflates or wraps the item_language layout and holds its root LinearLayout with two ImageViews,
 * ic and selected, and the title TextView. inflate builds the tree and passes it to bind. bind
 * finds all three children before it creates the holder, so its fields are never null. The first
 * child missing from the tree is reported in a NullPointerException.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the item_language layout.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final TextView title;

  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ic,
      @NonNull ImageView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.ic = ic;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the root is added
    // explicitly when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Example: if selected is missing, ic resolves, the break leaves id as R.id.selected, and
    // title is never looked up. The root must be a LinearLayout for the cast in the return.
    int id;
    missingId: {
      id = R.id.ic;
      ImageView ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, ic, selected, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
