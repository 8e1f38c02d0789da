/*
 * Declares the typed view fields and the grandPermission variable for the fragment_home layout on
 * top of the data binding base class. inflate hands the layout id to the library, which creates
 * the concrete subclass and fills these fields. The subclass implements setGrandPermission and
 * turns the stored flag into view state when bindings execute.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.lock.R;

/**
 * Generated holder for the fragment_home layout, with the grandPermission variable.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appProtect;

  @NonNull
  public final TextView audio;

  @NonNull
  public final TextView document;

  @NonNull
  public final ImageView imPremium;

  @NonNull
  public final TextView intruder;

  @NonNull
  public final TextView lock;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final TextView photo;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView video;

  /**
   * Last value passed to setGrandPermission; false until it is first set, since a boolean field
   * starts false.
   */
  protected boolean mGrandPermission;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appProtect, TextView audio, TextView document, ImageView imPremium, TextView intruder, TextView lock, TextView message, FrameLayout nativeAdContainer, TextView photo, TextView tvPremium, TextView video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appProtect = appProtect;
    this.audio = audio;
    this.document = document;
    this.imPremium = imPremium;
    this.intruder = intruder;
    this.lock = lock;
    this.message = message;
    this.nativeAdContainer = nativeAdContainer;
    this.photo = photo;
    this.tvPremium = tvPremium;
    this.video = video;
  }

  /**
   * Implementations store the value in mGrandPermission and schedule a rebind; the change reaches
   * the views only when bindings execute.
   */
  public abstract void setGrandPermission(boolean grandPermission);

  /**
   * Returns the stored flag, not anything read back from the views.
   */
  public boolean getGrandPermission() {
    return mGrandPermission;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; when attachToRoot is true, root receives the
    // inflated view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
