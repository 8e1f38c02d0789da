/*
 * Holds typed references to the views of the activity_intruder_detection layout: a list, a
 * spinner, delete controls and ad containers. Its static factories either inflate that layout or
 * bind to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component to the matching deprecated overload, which hands the layout
 * id to ViewDataBinding.inflateInternal. The bind pair goes through ViewDataBinding.bind and casts
 * the result, and the constructor sets each field once.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;

public abstract class ActivityIntruderDetectionBinding extends ViewDataBinding {
  @NonNull
  
  public final FrameLayout bannerAdContainer;
  
  @NonNull
  
  public final ImageView btnBack;
  
  @NonNull
  
  public final ImageView btnCloseDelete;
  
  @NonNull
  
  public final ImageView btnDelete;
  
  @NonNull
  
  public final ImageView btnSetting;
  
  @NonNull
  
  public final ConstraintLayout constraintLayout2;
  
  @NonNull
  
  public final FrameLayout frameLayout;
  
  @NonNull
  
  public final RecyclerView rcv;
  
  @NonNull
  
  public final Spinner spinner;
  
  @NonNull
  
  public final TextView textView;
  
  @NonNull
  
  public final TextView textView45;
  
  @NonNull
  
  public final TextView tvDelete;
  
  /**
   * The view arguments follow field order, and a subclass must supply all twelve of them.
   * _localFieldCount is the number of observed fields and is passed straight to ViewDataBinding.
   */
  protected ActivityIntruderDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerAdContainer, ImageView btnBack, ImageView btnCloseDelete, ImageView btnDelete, ImageView btnSetting, ConstraintLayout constraintLayout2, FrameLayout frameLayout, RecyclerView rcv, Spinner spinner, TextView textView, TextView textView45, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdContainer = bannerAdContainer;
    this.btnBack = btnBack;
    this.btnCloseDelete = btnCloseDelete;
    this.btnDelete = btnDelete;
    this.btnSetting = btnSetting;
    this.constraintLayout2 = constraintLayout2;
    this.frameLayout = frameLayout;
    this.rcv = rcv;
    this.spinner = spinner;
    this.textView = textView;
    this.textView45 = textView45;
    this.tvDelete = tvDelete;
  }
  
  @NonNull
  public static ActivityIntruderDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityIntruderDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, and the layout's root layout
    // parameters have no parent to apply to.
    return ViewDataBinding.<ActivityIntruderDetectionBinding>inflateInternal(inflater, R.layout.activity_intruder_detection, null, false, component);
  }
  
  @NonNull
  public static ActivityIntruderDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityIntruderDetectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityIntruderDetectionBinding>inflateInternal(inflater, R.layout.activity_intruder_detection, root, attachToRoot, component);
  }
  
  public static ActivityIntruderDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityIntruderDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_intruder_detection, the layout id passed
    // here.
    return (ActivityIntruderDetectionBinding)bind(component, view, R.layout.activity_intruder_detection);
  }
}
