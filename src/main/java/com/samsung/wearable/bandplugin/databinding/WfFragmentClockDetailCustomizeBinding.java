/*
 * Declares the binding type for the wf_fragment_clock_detail_customize layout and exposes its
 * TabLayout and ViewPager2 as final fields. Each static factory either inflates the layout or
 * binds a view that already exists. The overloads without a component argument pass a null
 * component to the deprecated overloads. Those pass this layout's resource id to ViewDataBinding,
 * which builds the matching subclass.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.samsung.wearable.bandplugin.R;

public abstract class WfFragmentClockDetailCustomizeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0.
   */
  public WfFragmentClockDetailCustomizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not added to it.
    return ViewDataBinding.<WfFragmentClockDetailCustomizeBinding>inflateInternal(inflater, R.layout.wf_fragment_clock_detail_customize, root, attachToRoot, component);
  }

  @NonNull
  public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static WfFragmentClockDetailCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters on the XML root element are not applied.
    return ViewDataBinding.<WfFragmentClockDetailCustomizeBinding>inflateInternal(inflater, R.layout.wf_fragment_clock_detail_customize, null, false, component);
  }

  public static WfFragmentClockDetailCustomizeBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WfFragmentClockDetailCustomizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of creating one. The cast narrows the
    // library's general ViewDataBinding result to this type.
    return (WfFragmentClockDetailCustomizeBinding)bind(component, view, R.layout.wf_fragment_clock_detail_customize);
  }
}
