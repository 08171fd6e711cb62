/*
 * Gives typed access to the single RecyclerView of clock_customize_common_recycler_grid_layout.
 * The static inflate and bind methods pass that layout id to ViewDataBinding and cast the result
 * to this type, and the component-free overloads forward null to the deprecated ones. No variables
 * are declared, so a binding only carries the grid view.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class ClockCustomizeCommonRecyclerGridLayoutBinding extends ViewDataBinding {
  public final RecyclerView gridView;

  @Deprecated
  public static ClockCustomizeCommonRecyclerGridLayoutBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from clock_customize_common_recycler_grid_layout.
    return (ClockCustomizeCommonRecyclerGridLayoutBinding)ViewDataBinding.bind(component, view, R.layout.clock_customize_common_recycler_grid_layout);
  }

  @Deprecated
  public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ClockCustomizeCommonRecyclerGridLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.clock_customize_common_recycler_grid_layout, root, attachToRoot, component);
  }

  public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(
      LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated overload with an Object component, so the grid is inflated
    // without a parent and is not attached.
    return inflate(inflater, null);
  }

  public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root supplies layout parameters, and attachToRoot decides whether the inflated grid is also
    // added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(
      LayoutInflater inflater, Object component) {
    return (ClockCustomizeCommonRecyclerGridLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.clock_customize_common_recycler_grid_layout, null, false, component);
  }

  public static ClockCustomizeCommonRecyclerGridLayoutBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public ClockCustomizeCommonRecyclerGridLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView gridView) {
    // In the concrete subclass, gridView is the root view itself, passed in from slot 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
