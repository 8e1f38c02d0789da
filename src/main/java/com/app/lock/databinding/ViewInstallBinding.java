/*
 * Exposes the views of the view_install layout: a FrameLayout root with the TextViews btnLater,
 * btnProtect and tvNameApp and the ImageView imgIcon. A one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates detached, attaches on request and calls
 * bind. bind resolves the four children in a fixed order, or throws with the first missing ID.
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

public final class ViewInstallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final TextView btnProtect;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvNameApp;

  private ViewInstallBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLater,
      @NonNull TextView btnProtect, @NonNull ImageView imgIcon, @NonNull TextView tvNameApp) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnProtect = btnProtect;
    this.imgIcon = imgIcon;
    this.tvNameApp = tvNameApp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container. Because attachToParent
    // is false, parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which is what bind and the getRoot cast
    // expect.
    View root = inflater.inflate(R.layout.view_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstallBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in order btnLater, btnProtect, imgIcon, tvNameApp. id is reassigned
    // just before each search, so a break reports the first one absent; if btnProtect is missing,
    // it is named even when later views are missing too.
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnProtect;
      TextView btnProtect = ViewBindings.findChildViewById(rootView, id);
      if (btnProtect == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvNameApp;
      TextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }

      // The cast requires view_install's root to be a FrameLayout; the four children are already
      // known to be non-null.
      return new ViewInstallBinding((FrameLayout) rootView, btnLater, btnProtect, imgIcon,
          tvNameApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
