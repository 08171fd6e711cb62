/*
 * Binding type for the wx_search_recommend_row layout that exposes its root LinearLayout as row.
 * It offers static ways to get a binding, either by inflating the layout or by attaching to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * that layout id, and uses DataBindingUtil's default component when the caller passes none.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;

public abstract class WxSearchRecommendRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout row;

  /**
   * Called by the concrete binding with the LinearLayout it found in the inflated layout; the
   * local field count is passed straight through to ViewDataBinding.
   */
  public WxSearchRecommendRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout row) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
  }

  @NonNull
  public static WxSearchRecommendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchRecommendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WxSearchRecommendRowBinding>inflateInternal(inflater, R.layout.wx_search_recommend_row, root, attachToRoot, component);
  }

  @NonNull
  public static WxSearchRecommendRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchRecommendRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<WxSearchRecommendRowBinding>inflateInternal(inflater, R.layout.wx_search_recommend_row, null, false, component);
  }

  public static WxSearchRecommendRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxSearchRecommendRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (WxSearchRecommendRowBinding)bind(component, view, R.layout.wx_search_recommend_row);
  }
}
