/*
 * Binding type for the wx_search_theme_list_item layout, one row of the theme list, exposing its
 * RelativeLayout, the name TextView and a per-row ProgressBar. It carries three bindable
 * variables: the row position, the WXThemeEntity shown in the row and the shared
 * WXSearchViewModel. The setters are abstract so the concrete binding can flag each change and
 * rebind, while the getters return the stored fields. The static factories target this layout id
 * in the same way as the other bindings.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.search.entity.WXThemeEntity;
import com.samsung.android.weather.app.search.viewModel.WXSearchViewModel;

public abstract class WxSearchThemeListItemBinding extends ViewDataBinding {
  /**
   * Compared with themeModel.selectedItemPosition to decide whether this row's progress bar shows,
   * and passed to the click handler.
   */
  @Bindable
  protected int mPosition;

  /**
   * Supplies the category, region or place name for the row text, depending on the theme step; a
   * null entity leaves the text null.
   */
  @Bindable
  protected WXThemeEntity mEntity;

  @Bindable
  protected WXSearchViewModel mViewModel;

  @NonNull
  public final RelativeLayout searchListItemLayout;

  @NonNull
  public final TextView searchListItemName;

  /**
   * Visible only on the row whose position matches the selected item position.
   */
  @NonNull
  public final ProgressBar searchListItemProgress;

  public WxSearchThemeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout searchListItemLayout, TextView searchListItemName,
      ProgressBar searchListItemProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchListItemLayout = searchListItemLayout;
    this.searchListItemName = searchListItemName;
    this.searchListItemProgress = searchListItemProgress;
  }

  @NonNull
  public static WxSearchThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WxSearchThemeListItemBinding>inflateInternal(inflater, R.layout.wx_search_theme_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WxSearchThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxSearchThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<WxSearchThemeListItemBinding>inflateInternal(inflater, R.layout.wx_search_theme_list_item, null, false, component);
  }

  public static WxSearchThemeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxSearchThemeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WxSearchThemeListItemBinding)bind(component, view, R.layout.wx_search_theme_list_item);
  }

  /**
   * Implementations store the value and request a rebind; the bound views change only when the
   * pending bindings execute.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setEntity(@Nullable WXThemeEntity entity);

  @Nullable
  public WXThemeEntity getEntity() {
    return mEntity;
  }

  public abstract void setViewModel(@Nullable WXSearchViewModel viewModel);

  @Nullable
  public WXSearchViewModel getViewModel() {
    return mViewModel;
  }
}
