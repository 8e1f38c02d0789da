/*
 * Binds the intruder detection layout, which has no binding expressions. The constructor looks up
 * twelve views by id into slots 1 to 12, passes them to the parent in field order and marks the
 * binding dirty. executeBindings has nothing to apply, so it only clears the flag.
 */
package com.app.lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;

public class ActivityIntruderDetectionBindingImpl extends ActivityIntruderDetectionBinding {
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
    // These numbers are slots in the array filled by mapBindings. Slot 0 is the root
    // ConstraintLayout, and 12 is the highest slot, so the array holds 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout2, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.btnCloseDelete, 3);
    sViewsWithIds.put(R.id.btnSetting, 4);
    sViewsWithIds.put(R.id.textView, 5);
    sViewsWithIds.put(R.id.banner_ad_container, 6);
    sViewsWithIds.put(R.id.frameLayout, 7);
    sViewsWithIds.put(R.id.rcv, 8);
    sViewsWithIds.put(R.id.textView45, 9);
    sViewsWithIds.put(R.id.spinner, 10);
    sViewsWithIds.put(R.id.btnDelete, 11);
    sViewsWithIds.put(R.id.tvDelete, 12);
  }
  
  public ActivityIntruderDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  
  private ActivityIntruderDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads a fixed slot, such as btnDelete from slot 11 and tvDelete from slot 12. A
    // change to the id table must be mirrored here.
    super(bindingComponent, root, 0, (FrameLayout)bindings[6], (ImageView)bindings[2], (ImageView)bindings[3], (ImageView)bindings[11], (ImageView)bindings[4], (ConstraintLayout)bindings[1], (FrameLayout)bindings[7], (RecyclerView)bindings[8], (Spinner)bindings[10], (TextView)bindings[5], (TextView)bindings[9], (TextView)bindings[12]);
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
