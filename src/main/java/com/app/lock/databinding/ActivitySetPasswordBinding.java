/*
 * Declares the set-password screen's bound views and its one layout variable, a PasswordSetting.
 * The concrete subclass implements setSetting and the binding logic. inflate goes through
 * ViewDataBinding, so the data binding library creates the matching implementation for this
 * layout.
 */
package com.app.lock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.lock.R;
import com.app.lock.fingerprint.privacy.guard.activity.login.SetPasswordActivity;
import com.ntduc.patternlockview.PatternLockView;

/**
 * Generated holder for the set-password layout, with the setting variable.
 */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final PatternLockView lockView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView step2;

  /**
   * Holds the last value passed to setSetting. It is null until then, and getSetting returns it
   * unchanged.
   */
  @Nullable
  protected SetPasswordActivity.PasswordSetting mSetting;

  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, PatternLockView lockView, TextView next, TextView reset, ImageView step2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockView = lockView;
    this.next = next;
    this.reset = reset;
    this.step2 = step2;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating views at once.
   */
  public abstract void setSetting(@Nullable SetPasswordActivity.PasswordSetting setting);

  @Nullable
  public SetPasswordActivity.PasswordSetting getSetting() {
    return mSetting;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, with a null parent and no attachment.
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, DataBindingUtil.getDefaultComponent());
  }
}
