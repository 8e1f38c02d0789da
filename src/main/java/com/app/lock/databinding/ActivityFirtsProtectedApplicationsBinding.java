/*
 * Declares the typed view fields of the activity_firts_protected_applications layout on top of
 * ViewDataBinding. The static inflate methods inflate that layout through the data-binding
 * library, whose mapper, DataBinderMapperImpl, builds
 * ActivityFirtsProtectedApplicationsBindingImpl for this layout name. Because this type is
 * abstract, it is only instantiated as a subclass through the protected constructor.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;

/**
 * Generated holder for the first app-selection layout. Each field is assigned once in the
 * constructor and is never reassigned.
 */
public abstract class ActivityFirtsProtectedApplicationsBinding extends ViewDataBinding {
  @NonNull
  
  public final ImageView btnClear;
  
  @NonNull
  
  public final AppCompatButton btnProtectAll;
  
  @NonNull
  
  public final AppCompatButton btnSave;
  
  @NonNull
  
  public final CheckBox ckbLockAll;
  
  @NonNull
  
  public final ConstraintLayout constraintLayout2;
  
  @NonNull
  
  public final ConstraintLayout constraintLayout6;
  
  @NonNull
  
  public final EditText edtSearch;
  
  @NonNull
  
  public final RecyclerView rcv;
  
  @NonNull
  
  public final TextView textView;
  
  /**
   * The argument order must match the Impl's casts from its bindings array.
   */
  protected ActivityFirtsProtectedApplicationsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClear, AppCompatButton btnProtectAll, AppCompatButton btnSave, CheckBox ckbLockAll, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout6, EditText edtSearch, RecyclerView rcv, TextView textView) {
    // Passes the binding component, the root view and the count of local observable fields to
    // ViewDataBinding; Java requires this call before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.btnProtectAll = btnProtectAll;
    this.btnSave = btnSave;
    this.ckbLockAll = ckbLockAll;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout6 = constraintLayout6;
    this.edtSearch = edtSearch;
    this.rcv = rcv;
    this.textView = textView;
  }
  
  @NonNull
  public static ActivityFirtsProtectedApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static ActivityFirtsProtectedApplicationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the caller attaches the
    // root; the generic type argument casts the mapper's result to this class.
    return ViewDataBinding.<ActivityFirtsProtectedApplicationsBinding>inflateInternal(inflater, R.layout.activity_firts_protected_applications, null, false, component);
  }
}
