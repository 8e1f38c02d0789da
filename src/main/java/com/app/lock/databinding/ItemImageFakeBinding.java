/*
 * Inflates or wraps the item_image_fake layout, whose root is a FrameLayout, and holds two
 * ImageViews, img and imgCheck, plus the TextView textView7. inflate builds the tree and passes it
 * to bind. bind resolves the three children in order and builds the holder only when all exist.
 * The first missing child stops the search and raises a NullPointerException naming its resource.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the item_image_fake layout. */
public final class ItemImageFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView textView7;

  private ItemImageFakeBinding(@NonNull FrameLayout rootView, @NonNull ImageView img, @NonNull ImageView imgCheck, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.img = img;
    this.imgCheck = imgCheck;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attachment happens explicitly below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFakeBinding bind(@NonNull View rootView) {
    // Example: if imgCheck is absent, img resolves, the break leaves id as R.id.imgCheck, and
    // textView7 is not checked. The root must be a FrameLayout or the final cast throws.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new ItemImageFakeBinding((FrameLayout) rootView, img, imgCheck, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
