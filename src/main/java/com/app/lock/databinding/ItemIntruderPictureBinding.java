/*
 * Inflates or wraps the item_intruder_picture layout, a FrameLayout root holding the imgCheck and
 * imgPicture ImageViews and the tvTime TextView. inflate creates the view and passes it to bind.
 * bind resolves all three children in a fixed order and only then constructs the holder. If any
 * child is missing, it throws a NullPointerException naming the first one absent.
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

/** View binding for the item_intruder_picture layout. */
public final class ItemIntruderPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final TextView tvTime;

  private ItemIntruderPictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgCheck, @NonNull ImageView imgPicture, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgPicture = imgPicture;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntruderPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; the root is added manually
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_intruder_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntruderPictureBinding bind(@NonNull View rootView) {
    // Example: if imgPicture is absent, imgCheck resolves, id stays R.id.imgPicture at the break,
    // and tvTime is never searched. A root of a type other than FrameLayout fails at the final
    // cast.
    int id;
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemIntruderPictureBinding((FrameLayout) rootView, imgCheck, imgPicture, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
