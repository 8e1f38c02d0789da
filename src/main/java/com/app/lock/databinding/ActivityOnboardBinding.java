/*
 * Binds the onboarding screen: a native ad container, an indicator image, a next row with its
 * label, and a ViewPager2, all below a LinearLayout root. inflate creates the tree detached and
 * passes it to bind. bind finds each view in the order declared and throws naming the first
 * missing id. Otherwise it builds an immutable holder of the five references.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.lock.R;

/**
 * View binding for the activity_onboard layout.
 */
public final class ActivityOnboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerNativeAds;

  @NonNull
  public final ImageView indicator;

  /**
   * A LinearLayout row rather than a button; its txtNext label is bound separately.
   */
  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView txtNext;

  /**
   * Only the pager widget is bound; this class sets no adapter or page callback on it.
   */
  @NonNull
  public final ViewPager2 vp;

  /**
   * Private; bind calls it only after all five lookups have returned non-null views.
   */
  private ActivityOnboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerNativeAds, @NonNull ImageView indicator,
      @NonNull LinearLayout next, @NonNull TextView txtNext, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.containerNativeAds = containerNativeAds;
    this.indicator = indicator;
    this.next = next;
    this.txtNext = txtNext;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unresolved until the caller attaches
    // it.
    return bind(inflater.inflate(R.layout.activity_onboard, null, false));
  }

  @NonNull
  public static ActivityOnboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerNativeAds;
      FrameLayout containerNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (containerNativeAds == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.vp;
      // Typed as ViewPager2, so a view of another type under this id throws ClassCastException
      // here rather than breaking out.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityOnboardBinding((LinearLayout) rootView, containerNativeAds, indicator, next,
          txtNext, vp);
    }
    // id still holds the id whose lookup returned null; it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
