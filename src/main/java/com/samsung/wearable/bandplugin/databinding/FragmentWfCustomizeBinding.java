/*
 * Exposes the four ID-bearing views of the fragment_wf_customize layout as final fields and offers
 * static factories that inflate that layout or wrap an already inflated view. Each factory without
 * a component argument forwards to its deprecated Object-component twin with DataBindingUtil's
 * default component, which then calls into ViewDataBinding with the layout id. A concrete subclass
 * fills the fields through the constructor. The fields are set once and never reassigned.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentWfCustomizeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customizeProgressBar;

  @NonNull
  public final FrameLayout detailSetting;

  @NonNull
  public final SeslProgressBar progressWatchFaceListLoading;

  @NonNull
  public final FrameLayout wfSettingPreviewFragment;

  /**
   * Receives the views the subclass has already located and stores them; _localFieldCount is
   * handed to ViewDataBinding unchanged.
   */
  public FragmentWfCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customizeProgressBar, FrameLayout detailSetting,
      SeslProgressBar progressWatchFaceListLoading, FrameLayout wfSettingPreviewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizeProgressBar = customizeProgressBar;
    this.detailSetting = detailSetting;
    this.progressWatchFaceListLoading = progressWatchFaceListLoading;
    this.wfSettingPreviewFragment = wfSettingPreviewFragment;
  }

  @NonNull
  public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWfCustomizeBinding>inflateInternal(inflater, R.layout.fragment_wf_customize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<FragmentWfCustomizeBinding>inflateInternal(inflater, R.layout.fragment_wf_customize, null, false, component);
  }

  public static FragmentWfCustomizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentWfCustomizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout's id and narrows it to this type.
    return (FragmentWfCustomizeBinding)bind(component, view, R.layout.fragment_wf_customize);
  }
}
