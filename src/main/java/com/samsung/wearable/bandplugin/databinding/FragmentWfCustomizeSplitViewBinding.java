/*
 * Exposes six ID-bearing views of fragment_wf_customize_split_view as final fields, adding
 * fullLayout and the NestedScrollView scrollView to the four views also held by
 * FragmentWfCustomizeBinding. Static factories either inflate that layout or look up an existing
 * view's binding. Each overload without a component forwards, with DataBindingUtil's default
 * component, to a deprecated Object-component overload that passes the layout id to
 * ViewDataBinding. A concrete subclass finds the views and supplies them through the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentWfCustomizeSplitViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customizeProgressBar;

  @NonNull
  public final FrameLayout detailSetting;

  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final SeslProgressBar progressWatchFaceListLoading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout wfSettingPreviewFragment;

  /**
   * Stores views found by the subclass. The parameters follow the fields' alphabetical order, so
   * the subclass must pass its slots in exactly this order.
   */
  public FragmentWfCustomizeSplitViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout customizeProgressBar, FrameLayout detailSetting,
      LinearLayout fullLayout, SeslProgressBar progressWatchFaceListLoading,
      NestedScrollView scrollView, FrameLayout wfSettingPreviewFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizeProgressBar = customizeProgressBar;
    this.detailSetting = detailSetting;
    this.fullLayout = fullLayout;
    this.progressWatchFaceListLoading = progressWatchFaceListLoading;
    this.scrollView = scrollView;
    this.wfSettingPreviewFragment = wfSettingPreviewFragment;
  }

  @NonNull
  public static FragmentWfCustomizeSplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true and a non-null root, the new view is
    // added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWfCustomizeSplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWfCustomizeSplitViewBinding>inflateInternal(inflater, R.layout.fragment_wf_customize_split_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWfCustomizeSplitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentWfCustomizeSplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false yield a detached root, with no parent layout params
    // applied.
    return ViewDataBinding.<FragmentWfCustomizeSplitViewBinding>inflateInternal(inflater, R.layout.fragment_wf_customize_split_view, null, false, component);
  }

  public static FragmentWfCustomizeSplitViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static FragmentWfCustomizeSplitViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under this layout id to the split-view type.
    return (FragmentWfCustomizeSplitViewBinding)bind(component, view, R.layout.fragment_wf_customize_split_view);
  }
}
