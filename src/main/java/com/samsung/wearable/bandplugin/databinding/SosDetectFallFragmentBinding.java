/*
 * Declares the binding for the fall detection settings layout: a switch bar and a two-line setting
 * item are exposed as final views next to a bindable view model. Callers either inflate the layout
 * through the static factories or bind an existing view tree. The plain overloads forward a null
 * component to the deprecated ones, which pass the layout id to the data binding library and cast
 * its result. The concrete subclass decides what setViewModel does.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsViewModel;

public abstract class SosDetectFallFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SettingDoubleTextItem fdWhenToDetectFallDoubleItem;

  @NonNull
  public final SeslSwitchBar mainSwitchItem;

  @Bindable
  protected SOSDetectFallsViewModel mViewModel;

  /**
   * Keeps the views handed up by the subclass. The final fields are fixed for the life of the
   * binding.
   */
  public SosDetectFallFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingDoubleTextItem fdWhenToDetectFallDoubleItem, SeslSwitchBar mainSwitchItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdWhenToDetectFallDoubleItem = fdWhenToDetectFallDoubleItem;
    this.mainSwitchItem = mainSwitchItem;
  }

  public abstract void setViewModel(@Nullable SOSDetectFallsViewModel viewModel);

  @Nullable
  public SOSDetectFallsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosDetectFallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SosDetectFallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root is used only for layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sos_detect_fall_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosDetectFallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosDetectFallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SosDetectFallFragmentBinding>inflateInternal(inflater, R.layout.sos_detect_fall_fragment, null, false, component);
  }

  public static SosDetectFallFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosDetectFallFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the fall detection layout for the cast to this type to hold.
    return (SosDetectFallFragmentBinding)bind(component, view, R.layout.sos_detect_fall_fragment);
  }
}
