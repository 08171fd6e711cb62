/*
 * Exposes the settings_card_layout views (an ImageView, a CardView and a RecyclerView) as final
 * fields. Static factories either inflate that layout or wrap a view that is already inflated. The
 * overloads without a component pass a null component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.settings_card_layout.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class SettingsCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceSwipeSettings;

  @NonNull
  public final CardView mainInfoSettingsChildLayout;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  /**
   * Stores the views as received; the subclass supplies them already cast from its bindings array.
   */
  public SettingsCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceSwipeSettings, CardView mainInfoSettingsChildLayout,
      RecyclerView settingsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSwipeSettings = deviceSwipeSettings;
    this.mainInfoSettingsChildLayout = mainInfoSettingsChildLayout;
    this.settingsRecyclerView = settingsRecyclerView;
  }

  @NonNull
  public static SettingsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is dropped, and null goes on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SettingsCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Nullable
  public static SettingsCardLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static SettingsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters. Either way the binding for the inflated layout is returned.
    return ViewDataBinding.<SettingsCardLayoutBinding>inflateInternal(inflater, R.layout.settings_card_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsCardLayoutBinding>inflateInternal(inflater, R.layout.settings_card_layout, null, false, component);
  }

  @Nullable
  @Deprecated
  public static SettingsCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view instead of inflating; the layout id selects which binding is
    // created.
    return bind(component, view, R.layout.settings_card_layout);
  }
}
