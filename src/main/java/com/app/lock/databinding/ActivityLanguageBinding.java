/*
 * Exposes the language screen's ad container, done control and RecyclerView from a LinearLayout
 * root. bind checks adContainer, done and rcv in that order and throws on the first missing one.
 * Otherwise it wraps them in a new instance whose fields stay fixed for its lifetime.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;

/**
 * View binding for the activity_language layout.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView done;

  /**
   * Only the widget reference is held; this class sets neither an adapter nor a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rcv;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView done, @NonNull RecyclerView rcv) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.done = done;
    this.rcv = rcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached until the caller adds it.
    return bind(inflater.inflate(R.layout.activity_language, null, false));
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's ad slot uses the id adContainer, not the banner_ad_container id searched for
      // in other layouts, so the two lookups are independent.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLanguageBinding((LinearLayout) rootView, adContainer, done, rcv);
    }
    // id names the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
