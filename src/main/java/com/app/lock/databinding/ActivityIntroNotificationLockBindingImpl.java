/*
 * Binds the intro notification lock layout, which has no binding expressions. The constructor
 * looks up ten views by id into slots 1 to 10, passes them to the parent in field order and marks
 * the binding dirty. executeBindings has nothing to apply, so it only clears the flag.
 */
package com.app.lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivityIntroNotificationLockBindingImpl extends ActivityIntroNotificationLockBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  
  private final ConstraintLayout mboundView0;
  
  static {
    sViewsWithIds = new SparseIntArray();
    // These numbers are slots in the array that mapBindings fills; slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.btnLock, 3);
    sViewsWithIds.put(R.id.textView, 4);
    sViewsWithIds.put(R.id.banner_ad_container, 5);
    sViewsWithIds.put(R.id.appBarLayout, 6);
    sViewsWithIds.put(R.id.imageView15, 7);
    sViewsWithIds.put(R.id.textView46, 8);
    sViewsWithIds.put(R.id.native_ad_container, 9);
    sViewsWithIds.put(R.id.rcv, 10);
  }
  
  public ActivityIntroNotificationLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  private ActivityIntroNotificationLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads a fixed slot: for example, appBarLayout comes from slot 6 and rcv from slot
    // 10. A change to the id table must be mirrored here.
    super(bindingComponent, root, 0, (AppBarLayout)bindings[6], (FrameLayout)bindings[5], (ImageView)bindings[2], (ImageView)bindings[3], (ConstraintLayout)bindings[1], (ImageView)bindings[7], (FrameLayout)bindings[9], (RecyclerView)bindings[10], (TextView)bindings[4], (TextView)bindings[8]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  protected void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  /**
   * True only between invalidateAll and the next executeBindings.
   */
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  /**
   * No observable fields or variables exist, so changes are never reported and setVariable accepts
   * any id without storing it.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
