/*
 * Implements the set-password binding with dirty bits. Bit 0x1 marks a new setting and bit 0x2
 * marks a full invalidation. requestRebind schedules executeBindings, which clears the bits under
 * the object lock before pushing the setting to the reset view.
 */
package com.app.lock.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.lock.R;
import com.app.lock.fingerprint.privacy.guard.activity.login.SetPasswordActivity;
import com.ntduc.patternlockview.PatternLockView;

/**
 * Binds setting: the reset button (slot 1) shows only between the first and the second pattern.
 */
public class ActivitySetPasswordBindingImpl extends ActivitySetPasswordBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 2 to 4 of the five-entry bindings array. Slot 0 is the root and slot 1
    // is the reset view, which is found by its binding tag rather than by id.
    sViewsWithIds.put(R.id.step2, 2);
    sViewsWithIds.put(R.id.lockView, 3);
    sViewsWithIds.put(R.id.next, 4);
  }

  public ActivitySetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivitySetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PatternLockView)bindings[3], (TextView)bindings[4], (TextView)bindings[1], (ImageView)bindings[2]);
    // Clears the binding tags once mapBindings has used them to locate the reset view and the
    // root.
    this.reset.setTag(null);
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first pass even before setSetting is called; with a null setting, that pass leaves
    // reset untouched.
    invalidateAll();
  }

  public void setSetting(@Nullable SetPasswordActivity.PasswordSetting setting) {
    this.mSetting = setting;
    synchronized (this) {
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
    // Either bit triggers the update. For example, flags are 0x2 after construction, setSetting
    // raises them to 0x3, and 0x3 & 0x3 is non-zero, so the update runs. A null setting skips it.
    if ((dirtyFlags & 0x3L) != 0 && this.mSetting != null) {
      SetPasswordActivity.setVisibilityButtonResetPattern(this.reset, this.mSetting);
    }
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
