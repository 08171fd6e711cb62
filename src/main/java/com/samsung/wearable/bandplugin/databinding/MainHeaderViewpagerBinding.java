/*
 * Typed binding for the main header view-pager layout, exposing a LinearLayout and a plain View as
 * non-null fields that the subclass constructor sets. Static inflate and bind overloads without a
 * component pass null to deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with main_header_viewpager and return this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class MainHeaderViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainInfoExpandedContentLayout;

  @NonNull
  public final View watchfaceArea;

  /**
   * The Impl passes the root LinearLayout first, the watchfaceArea view second, and 0 observed
   * fields.
   */
  public MainHeaderViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainInfoExpandedContentLayout, View watchfaceArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainInfoExpandedContentLayout = mainInfoExpandedContentLayout;
    this.watchfaceArea = watchfaceArea;
  }

  @NonNull
  public static MainHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MainHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_header_viewpager, null, false, component);
  }

  @NonNull
  public static MainHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root provides the layout params, and attachToRoot decides whether the header is also added
    // to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static MainHeaderViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_header_viewpager, root, attachToRoot, component);
  }

  @NonNull
  public static MainHeaderViewpagerBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static MainHeaderViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root inflated from main_header_viewpager so that the lookup returns
    // this type.
    return (MainHeaderViewpagerBinding)ViewDataBinding.bind(component, view, R.layout.main_header_viewpager);
  }
}
