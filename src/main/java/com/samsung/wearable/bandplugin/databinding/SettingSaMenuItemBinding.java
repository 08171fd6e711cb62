/*
 * Exposes the five views of the setting_sa_menu_item layout as final fields and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * overloads without a component funnel into the deprecated ones with a null component. Those reach
 * ViewDataBinding.inflateInternal or bind with R.layout.setting_sa_menu_item.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class SettingSaMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView saSettingsImage;

  @NonNull
  public final CardView saSettingsImageContainer;

  @NonNull
  public final TextView saSettingsSubtitle;

  @NonNull
  public final ConstraintLayout saSettingsTextFrame;

  @NonNull
  public final TextView saSettingsTitle;

  /**
   * The views come already cast from the subclass constructor and are stored unchanged;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  public SettingSaMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView saSettingsImage, CardView saSettingsImageContainer, TextView saSettingsSubtitle,
      ConstraintLayout saSettingsTextFrame, TextView saSettingsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saSettingsImage = saSettingsImage;
    this.saSettingsImageContainer = saSettingsImageContainer;
    this.saSettingsSubtitle = saSettingsSubtitle;
    this.saSettingsTextFrame = saSettingsTextFrame;
    this.saSettingsTitle = saSettingsTitle;
  }

  @NonNull
  public static SettingSaMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and discarded; null is what actually reaches the component
    // parameter.
    DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SettingSaMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Nullable
  public static SettingSaMenuItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view tree rather than inflating one; the layout id tells the library which
    // binding class to build.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static SettingSaMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingSaMenuItemBinding>inflateInternal(inflater, R.layout.setting_sa_menu_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingSaMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return ViewDataBinding.<SettingSaMenuItemBinding>inflateInternal(inflater, R.layout.setting_sa_menu_item, null, false, component);
  }

  @Nullable
  @Deprecated
  public static SettingSaMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return bind(component, view, R.layout.setting_sa_menu_item);
  }
}
