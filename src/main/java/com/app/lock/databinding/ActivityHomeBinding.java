/*
 * Holds typed references to the home screen's ad container, bottom navigation bar and content
 * frame inside an outer LinearLayout. inflate creates the tree without a parent and delegates to
 * bind. bind finds the three views in that order and throws a NullPointerException naming the
 * first absent id.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.lock.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding for the activity_home layout.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAdContainer, @NonNull BottomNavigationView bottomNav, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomNav = bottomNav;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_home, null, false));
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field bannerAdContainer maps to the snake_case id banner_ad_container; lookups go by
      // the id, so renaming the field alone changes nothing in the layout.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      // The generic lookup is inferred as BottomNavigationView, so a differently typed view with
      // this id fails with ClassCastException rather than returning null.
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHomeBinding((LinearLayout) rootView, bannerAdContainer, bottomNav, frameLayout);
    }
    // id still holds the failed lookup's id here, for example R.id.bottomNav if the navigation bar
    // was absent, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
