/*
 * Keeps the search box's clear button in step with the search text. The constructor maps the
 * inflated views into slots and marks the binding dirty. executeBindings then reads the EditText's
 * text and sets btnClear's visibility. The dirty bits are shared state guarded by the instance
 * lock: bit 0x2 comes only from invalidateAll and installs a text watcher, and that watcher's
 * listener sets bit 0x1 on each text change.
 */
package com.app.lock.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lock.R;

public class ActivityFirtsProtectedApplicationsBindingImpl extends ActivityFirtsProtectedApplicationsBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * The text watcher installed by executeBindings calls this. Setting bit 0x1 and requesting a
   * rebind makes the next pass recompute btnClear's visibility without reinstalling the watcher.
   */
  private InverseBindingListener edtSearchandroidTextAttrChanged = new InverseBindingListener() {
      public void onChange() {
        synchronized (ActivityFirtsProtectedApplicationsBindingImpl.this) {
          ActivityFirtsProtectedApplicationsBindingImpl.this.mDirtyFlags |= 0x1L;
        } 
        ActivityFirtsProtectedApplicationsBindingImpl.this.requestRebind();
      }
    };
  
  private long mDirtyFlags = -1L;
  
  @NonNull
  
  private final ConstraintLayout mboundView0;
  
  static {
    // Each number here is a slot in the array filled by mapBindings. Slot 0 is the root, and slot
    // 1 (btnClear) is not listed by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout2, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.constraintLayout6, 4);
    sViewsWithIds.put(R.id.edtSearch, 5);
    sViewsWithIds.put(R.id.rcv, 6);
    sViewsWithIds.put(R.id.btnSave, 7);
    sViewsWithIds.put(R.id.btnProtectAll, 8);
    sViewsWithIds.put(R.id.ckbLockAll, 9);
  }
  
  public ActivityFirtsProtectedApplicationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 10 slots, one more than the highest slot index used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private ActivityFirtsProtectedApplicationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[1], (AppCompatButton)bindings[8], (AppCompatButton)bindings[7], (CheckBox)bindings[9], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[4], (EditText)bindings[5], (RecyclerView)bindings[6], (TextView)bindings[3]);
    this.btnClear.setTag(null);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets only bit 0x2, so the first executeBindings both sets the button's visibility and
    // attaches the watcher.
    invalidateAll();
  }
  
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the bits under the lock means a change flagged during this pass sets
      // a fresh bit and triggers another pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    long searchTextFlags = dirtyFlags & 0x3L;
    // The clear button stays visible unless the text is empty.
    int btnClearVisibility = View.VISIBLE;
    if (searchTextFlags != 0L) {
      // For example, the text "ab" gives length 2, so btnClear stays VISIBLE. An empty box gives
      // length 0, so the button becomes INVISIBLE and still keeps its layout space.
      Editable editable = this.edtSearch.getText();
      int searchTextLength = 0;
      if (editable != null)
        searchTextLength = editable.length(); 
      int hasSearchText;
      if (searchTextLength > 0) {
        hasSearchText = 1;
      } else {
        hasSearchText = 0;
      } 
      if (searchTextFlags != 0L) {
        long branchFlag;
        if (hasSearchText != 0) {
          branchFlag = 8L;
        } else {
          branchFlag = 4L;
        } 
        dirtyFlags |= branchFlag;
      } 
      // the clear button is hidden while the search text is empty
      if (hasSearchText == 0)
        btnClearVisibility = View.INVISIBLE; 
    } 
    if ((dirtyFlags & 0x3L) != 0L)
      this.btnClear.setVisibility(btnClearVisibility); 
    // Text changes set only bit 0x1, so they skip this call and the watcher is attached only on
    // passes started by invalidateAll.
    if ((dirtyFlags & 0x2L) != 0L)
      TextViewBindingAdapter.setTextWatcher(this.edtSearch, null, null, null, this.edtSearchandroidTextAttrChanged); 
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  /**
   * The binding has no observable fields, so no field change is ever reported; setVariable
   * likewise accepts any id without storing anything.
   */
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
