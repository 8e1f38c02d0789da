/*
 * Holds typed references to the views of the activity_intro_notification_lock layout and offers
 * static factories that either inflate that layout or bind to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component to the matching
 * deprecated overload. That overload hands the layout id to ViewDataBinding.inflateInternal, while
 * the bind pair goes through ViewDataBinding.bind and casts the result. The constructor sets each
 * field once, so a subclass must supply every view when it is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityIntroNotificationLockBinding extends ViewDataBinding {
  @NonNull
  
  public final AppBarLayout appBarLayout;
  
  @NonNull
  
  public final FrameLayout bannerAdContainer;
  
  @NonNull
  
  public final ImageView btnBack;
  
  @NonNull
  
  public final ImageView btnLock;
  
  @NonNull
  
  public final ConstraintLayout constraintLayout2;
  
  @NonNull
  
  public final ImageView imageView15;
  
  @NonNull
  
  public final FrameLayout nativeAdContainer;
  
  @NonNull
  
  public final RecyclerView rcv;
  
  @NonNull
  
  public final TextView textView;
  
  @NonNull
  
  public final TextView textView46;
  
  /**
   * The view arguments after _localFieldCount come in field order. _localFieldCount is the number
   * of observed fields and is passed straight to ViewDataBinding.
   */
  protected ActivityIntroNotificationLockBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, FrameLayout bannerAdContainer, ImageView btnBack, ImageView btnLock, ConstraintLayout constraintLayout2, ImageView imageView15, FrameLayout nativeAdContainer, RecyclerView rcv, TextView textView, TextView textView46) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnLock = btnLock;
    this.constraintLayout2 = constraintLayout2;
    this.imageView15 = imageView15;
    this.nativeAdContainer = nativeAdContainer;
    this.rcv = rcv;
    this.textView = textView;
    this.textView46 = textView46;
  }
  
  @NonNull
  public static ActivityIntroNotificationLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityIntroNotificationLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated tree detached, so the caller must
    // add it to a container itself.
    return ViewDataBinding.<ActivityIntroNotificationLockBinding>inflateInternal(inflater, R.layout.activity_intro_notification_lock, null, false, component);
  }
  
  @NonNull
  public static ActivityIntroNotificationLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityIntroNotificationLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<ActivityIntroNotificationLockBinding>inflateInternal(inflater, R.layout.activity_intro_notification_lock, root, attachToRoot, component);
  }
  
  public static ActivityIntroNotificationLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityIntroNotificationLockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_intro_notification_lock,
    // whose layout id is passed along here.
    return (ActivityIntroNotificationLockBinding)bind(component, view, R.layout.activity_intro_notification_lock);
  }
}
