/*
 * Holds direct references to the views of the notification_lock_notification layout: a
 * RelativeLayout root, ten icon images, one more image, a LinearLayout and three text views.
 * Callers get an instance from one of the inflate methods, which inflate the layout and pass its
 * root to bind, or they call bind themselves on a root that is already inflated. bind looks up all
 * fifteen children by id and builds the object only if every lookup succeeds. The private
 * constructor sets each field once, so an instance keeps the views that existed when it was bound.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

public final class NotificationLockNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The icon fields are declared in sorted name order, which puts iconApp10 between iconApp1 and
   * iconApp2. The constructor parameters and the lookups in bind use that same order.
   */
  @NonNull
  public final ImageView iconApp1;

  @NonNull
  public final ImageView iconApp10;

  @NonNull
  public final ImageView iconApp2;

  @NonNull
  public final ImageView iconApp3;

  @NonNull
  public final ImageView iconApp4;

  @NonNull
  public final ImageView iconApp5;

  @NonNull
  public final ImageView iconApp6;

  @NonNull
  public final ImageView iconApp7;

  @NonNull
  public final ImageView iconApp8;

  @NonNull
  public final ImageView iconApp9;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView tvNumberApp;

  @NonNull
  public final TextView tvNumberNotification;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The parameters are
   * positional, so if two same-typed ImageViews are swapped here, the code still compiles but each
   * field points at the wrong view.
   */
  private NotificationLockNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconApp1, @NonNull ImageView iconApp10, @NonNull ImageView iconApp2,
      @NonNull ImageView iconApp3, @NonNull ImageView iconApp4, @NonNull ImageView iconApp5,
      @NonNull ImageView iconApp6, @NonNull ImageView iconApp7, @NonNull ImageView iconApp8,
      @NonNull ImageView iconApp9, @NonNull ImageView imageView16,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView51,
      @NonNull TextView tvNumberApp, @NonNull TextView tvNumberNotification) {
    this.rootView = rootView;
    this.iconApp1 = iconApp1;
    this.iconApp10 = iconApp10;
    this.iconApp2 = iconApp2;
    this.iconApp3 = iconApp3;
    this.iconApp4 = iconApp4;
    this.iconApp5 = iconApp5;
    this.iconApp6 = iconApp6;
    this.iconApp7 = iconApp7;
    this.iconApp8 = iconApp8;
    this.iconApp9 = iconApp9;
    this.imageView16 = imageView16;
    this.linearLayout = linearLayout;
    this.textView51 = textView51;
    this.tvNumberApp = tvNumberApp;
    this.tvNumberNotification = tvNumberNotification;
  }

  /**
   * The return type is narrowed to RelativeLayout, which is the layout's root type, so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root layout_ attributes are not resolved against a container and
   * nothing is attached. The caller must place getRoot() somewhere, for example with
   * setContentView.
   */
  @NonNull
  public static NotificationLockNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLockNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and then added by hand. LayoutInflater
    // returns the parent instead of the inflated root when it attaches, so this keeps bind
    // receiving the layout root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.notification_lock_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout, or the cast at the end throws
   * ClassCastException. The lookups run in field order and stop at the first id that is not found.
   */
  @NonNull
  public static NotificationLockNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.iconApp1;
      ImageView iconApp1 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp1 == null) {
        break missingId;
      }

      id = R.id.iconApp10;
      ImageView iconApp10 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp10 == null) {
        break missingId;
      }

      id = R.id.iconApp2;
      ImageView iconApp2 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp2 == null) {
        break missingId;
      }

      id = R.id.iconApp3;
      ImageView iconApp3 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp3 == null) {
        break missingId;
      }

      id = R.id.iconApp4;
      ImageView iconApp4 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp4 == null) {
        break missingId;
      }

      id = R.id.iconApp5;
      ImageView iconApp5 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp5 == null) {
        break missingId;
      }

      id = R.id.iconApp6;
      ImageView iconApp6 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp6 == null) {
        break missingId;
      }

      id = R.id.iconApp7;
      ImageView iconApp7 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp7 == null) {
        break missingId;
      }

      id = R.id.iconApp8;
      ImageView iconApp8 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp8 == null) {
        break missingId;
      }

      id = R.id.iconApp9;
      ImageView iconApp9 = ViewBindings.findChildViewById(rootView, id);
      if (iconApp9 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.tvNumberApp;
      TextView tvNumberApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberApp == null) {
        break missingId;
      }

      id = R.id.tvNumberNotification;
      TextView tvNumberNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNotification == null) {
        break missingId;
      }

      // The cast is safe only when rootView came from this layout, whose root element is a
      // RelativeLayout.
      return new NotificationLockNotificationBinding((RelativeLayout) rootView, iconApp1, iconApp10,
          iconApp2, iconApp3, iconApp4, iconApp5, iconApp6, iconApp7, iconApp8, iconApp9,
          imageView16, linearLayout, textView51, tvNumberApp, tvNumberNotification);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as a NullPointerException that names only the first missing view. Ids
    // after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
