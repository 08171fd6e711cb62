/*
 * Binding type for the wx_search_theme_fragment layout, holding the theme RecyclerView, a progress
 * bar and the LinearLayout around it, plus one bindable WXSearchViewModel. The static inflate and
 * bind factories route to ViewDataBinding with that layout id and use DataBindingUtil's default
 * component when none is given. setViewModel is abstract so the concrete binding can store the
 * model, mark itself dirty and rebind, while getViewModel only returns the stored field.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public abstract class WxSearchThemeFragmentBinding extends ViewDataBinding {
  /**
   * Read when bindings execute to reach themeModel.isDataLoading; if it is null, the list is shown
   * and the progress layout hidden.
   */
  @Bindable
  protected WXSearchViewModel mViewModel;

  @NonNull
  public final RecyclerView searchThemeList;

  @NonNull
  public final ProgressBar searchThemeProgress;

  /**
   * Shown while isDataLoading holds true and hidden otherwise, always the opposite of
   * searchThemeList; the ProgressBar inside it gets no binding of its own.
   */
  @NonNull
  public final LinearLayout searchThemeProgressLayout;

  public WxSearchThemeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchThemeList, ProgressBar searchThemeProgress,
      LinearLayout searchThemeProgressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchThemeList = searchThemeList;
    this.searchThemeProgress = searchThemeProgress;
    this.searchThemeProgressLayout = searchThemeProgressLayout;
  }

  @NonNull
  public static WxSearchThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WxSearchThemeFragmentBinding>inflateInternal(inflater, R.layout.wx_search_theme_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WxSearchThemeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<WxSearchThemeFragmentBinding>inflateInternal(inflater, R.layout.wx_search_theme_fragment, null, false, component);
  }

  public static WxSearchThemeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxSearchThemeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WxSearchThemeFragmentBinding)bind(component, view, R.layout.wx_search_theme_fragment);
  }

  public abstract void setViewModel(@Nullable WXSearchViewModel viewModel);

  @Nullable
  public WXSearchViewModel getViewModel() {
    return mViewModel;
  }
}
