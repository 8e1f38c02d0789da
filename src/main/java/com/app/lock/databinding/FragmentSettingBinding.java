/*
 * Inflates or wraps the fragment_setting layout, whose root is a ScrollView rather than a
 * LinearLayout. It holds ten children: six TextView buttons, a DotsIndicator from the
 * viewpagerdotsindicator library, a FrameLayout, an ImageView and a ViewPager. inflate creates the
 * tree and passes it to bind. bind searches for all ten in a fixed order and builds the holder
 * only when every one is found, so the public fields are never null. The lookup stops at the first
 * missing child and throws a NullPointerException naming it.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.app.lock.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding for the fragment_setting layout.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, so callers that use it as a fragment view get the scroll
   * container, not the content inside it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnAbout;

  @NonNull
  public final TextView btnFakeIcon;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView btnGeneralSetting;

  @NonNull
  public final TextView btnPasswordSafe;

  @NonNull
  public final TextView btnRatting;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager viewPagerMoreApp;

  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull TextView btnAbout, @NonNull TextView btnFakeIcon, @NonNull TextView btnFeedback, @NonNull TextView btnGeneralSetting, @NonNull TextView btnPasswordSafe, @NonNull TextView btnRatting, @NonNull DotsIndicator dotsIndicator, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ViewPager viewPagerMoreApp) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnFakeIcon = btnFakeIcon;
    this.btnFeedback = btnFeedback;
    this.btnGeneralSetting = btnGeneralSetting;
    this.btnPasswordSafe = btnPasswordSafe;
    this.btnRatting = btnRatting;
    this.dotsIndicator = dotsIndicator;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.viewPagerMoreApp = viewPagerMoreApp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent only as the source of layout params; the root
    // is added by hand only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress. Example: if dotsIndicator is missing, the six
    // buttons resolve, the break leaves id as R.id.dotsIndicator, and frameLayout, imageView and
    // viewPagerMoreApp are never searched.
    int id;
    missingId: {
      id = R.id.btnAbout;
      TextView btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnFakeIcon;
      TextView btnFakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnFakeIcon == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      TextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnGeneralSetting;
      TextView btnGeneralSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneralSetting == null) {
        break missingId;
      }

      id = R.id.btnPasswordSafe;
      TextView btnPasswordSafe = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordSafe == null) {
        break missingId;
      }

      id = R.id.btnRatting;
      TextView btnRatting = ViewBindings.findChildViewById(rootView, id);
      if (btnRatting == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      // The result is cast to DotsIndicator at assignment, so a view with this id of another class
      // throws ClassCastException instead of being reported as missing; the same holds for the
      // ViewPager lookup below.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.viewPagerMoreApp;
      ViewPager viewPagerMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMoreApp == null) {
        break missingId;
      }

      // The cast to ScrollView must match the layout root; any other root type throws
      // ClassCastException even after all ten children resolve.
      return new FragmentSettingBinding((ScrollView) rootView, btnAbout, btnFakeIcon, btnFeedback, btnGeneralSetting, btnPasswordSafe, btnRatting, dotsIndicator, frameLayout, imageView, viewPagerMoreApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
