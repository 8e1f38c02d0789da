/*
 * Gives the stopped screen typed references to its apply, cancel and ok controls, a container, a
 * hand image and a tutorial text. Unlike most screens here, its root is a RelativeLayout, and
 * getRoot returns it with that type. bind resolves the six ids under the root one after another,
 * stops at the first missing one and throws with its resource name. inflate builds the tree
 * without a parent and runs bind.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/** View binding for the activity_stopped layout. */
public final class ActivityStoppedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  /**
   * btnOk is a TextView, while btnApply and btnCancel are Button widgets. The layout must keep
   * these types, or the assignment after each lookup fails.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgHand;

  @NonNull
  public final TextView tvTutorial;

  private ActivityStoppedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply, @NonNull Button btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout container, @NonNull ImageView imgHand, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.container = container;
    this.imgHand = imgHand;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoppedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_stopped, null, false));
  }

  @NonNull
  public static ActivityStoppedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnApply;
      // The checks run btnApply, btnCancel, btnOk, container, imgHand, tvTutorial. If imgHand and
      // btnOk are both gone, the message names btnOk.
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgHand;
      ImageView imgHand = ViewBindings.findChildViewById(rootView, id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Cast to RelativeLayout, so the layout's root element must be that class or a subclass.
      return new ActivityStoppedBinding((RelativeLayout) rootView, btnApply, btnCancel, btnOk, container, imgHand, tvTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
