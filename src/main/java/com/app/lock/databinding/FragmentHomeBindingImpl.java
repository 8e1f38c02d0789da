/*
 * Binds the fragment_home views and maps the grandPermission flag to the visibility of the view in
 * slot 1. The constructor lets mapBindings fill thirteen slots, passes most of them to the parent
 * fields, and keeps the root and slot 1. Setters and invalidateAll set bits in mDirtyFlags under a
 * lock and request a rebind; executeBindings later clears the bits and updates only the views
 * whose bits were set.
 */
package com.app.lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.lock.R;

/**
 * Binds grandPermission: the "permissions needed" line (slot 1) shows only while it is false.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  /**
   * Maps view ids to binding slot indices 2 to 12; slots 0 and 1 are filled by mapBindings without
   * this table. Each index must match the cast position used in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 marks grandPermission as changed and bit 0x2 marks a full rebind. Starting at -1 sets
   * every bit, so a rebind before invalidateAll still applies the flag.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ScrollView mboundView0;

  @NonNull
  private final TextView mboundView1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imPremium, 2);
    sViewsWithIds.put(R.id.tvPremium, 3);
    sViewsWithIds.put(R.id.app_protect, 4);
    sViewsWithIds.put(R.id.photo, 5);
    sViewsWithIds.put(R.id.video, 6);
    sViewsWithIds.put(R.id.audio, 7);
    sViewsWithIds.put(R.id.document, 8);
    sViewsWithIds.put(R.id.intruder, 9);
    sViewsWithIds.put(R.id.message, 10);
    sViewsWithIds.put(R.id.lock, 11);
    sViewsWithIds.put(R.id.nativeAdContainer, 12);
  }

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen is the slot count, indices 0 to 12, covering every entry in sViewsWithIds plus the
    // two slots outside it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices line up with sViewsWithIds, so for example bindings[4] is app_protect and
    // bindings[12] is nativeAdContainer.
    super(bindingComponent, root, 0, (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[8], (ImageView)bindings[2], (TextView)bindings[9], (TextView)bindings[11], (TextView)bindings[10], (FrameLayout)bindings[12], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[6]);
    this.mboundView0 = (ScrollView)bindings[0];
    // Clearing the tags removes the markers that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView)bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so slot 1 is shown before any setter runs because mGrandPermission
    // starts false.
    invalidateAll();
  }

  public void setGrandPermission(boolean grandPermission) {
    this.mGrandPermission = grandPermission;
    synchronized (this) {
      // Example: the flags are 0 and setGrandPermission(true) is called; the flags become 0x1, and
      // the next executeBindings sees 0x1 & 0x3 as non-zero and sets slot 1 to GONE.
      this.mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Mask 0x3 covers both the value bit and the full-rebind bit, so either one refreshes the
    // visibility.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setVisibility(this.mGrandPermission ? View.GONE : View.VISIBLE);
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, which drops the value bit; the full-rebind bit alone still
      // makes the next pass refresh slot 1.
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
