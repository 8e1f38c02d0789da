/*
 * Holds typed references to the item_list_image_date layout: its LinearLayout root, the
 * RecyclerView rcv and the TextView tvDate. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, then passes it to bind. bind looks up each child by ID
 * and either returns a binding or throws an exception naming the first ID it could not find.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the item_list_image_date layout. */
public final class ItemListImageDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView tvDate;

  private ItemListImageDateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListImageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params and nothing is attached yet.
    // The explicit addView below is then the only place the root is attached.
    View root = inflater.inflate(R.layout.item_list_image_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListImageDateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this labelled block
    // therefore leaves id naming the first view that was not found, and the code after the block
    // reports that ID.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemListImageDateBinding((LinearLayout) rootView, rcv, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
