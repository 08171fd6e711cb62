/*
 * Abstract binding for the sos_main_fragment_v2 layout. It keeps the five views the layout exposes
 * as final fields, plus a bindable SOSMainViewModelV2. Its static factories either inflate the
 * layout or wrap a view tree already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.sos_main_fragment_v2, and
 * the result is cast to this type. setViewModel is left to a subclass such as
 * SosMainFragmentV2BindingImpl, while getViewModel reads the stored field.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainViewModelV2;

public abstract class SosMainFragmentV2Binding extends ViewDataBinding {

  @NonNull
  public final SettingSingleTextWithSwitchItem fallDetectMenuItem;

  @NonNull
  public final SettingSingleTextItem medicalInfoItem;

  @NonNull
  public final SettingDoubleTextItem sendMessageToDoubleItem;

  @NonNull
  public final LinearLayout sendMessageToViewContainer;

  @NonNull
  public final SettingSingleTextItem sendSosMenuItem;

  @Bindable
  protected SOSMainViewModelV2 mViewModel;

  /**
   * The views arrive already looked up and cast by the subclass, and _localFieldCount is how many
   * observed values ViewDataBinding reserves slots for.
   */
  public SosMainFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingSingleTextWithSwitchItem fallDetectMenuItem, SettingSingleTextItem medicalInfoItem,
      SettingDoubleTextItem sendMessageToDoubleItem, LinearLayout sendMessageToViewContainer,
      SettingSingleTextItem sendSosMenuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fallDetectMenuItem = fallDetectMenuItem;
    this.medicalInfoItem = medicalInfoItem;
    this.sendMessageToDoubleItem = sendMessageToDoubleItem;
    this.sendMessageToViewContainer = sendMessageToViewContainer;
    this.sendSosMenuItem = sendSosMenuItem;
  }

  /**
   * Implementations store the model in mViewModel and decide whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable SOSMainViewModelV2 viewModel);

  /**
   * Null until setViewModel has been called, or after it is called with null.
   */
  @Nullable
  public SOSMainViewModelV2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(inflater, null), so the layout is inflated with no parent, not attached,
   * and with a null component; the caller must place the returned root view itself.
   */
  @NonNull
  public static SosMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SosMainFragmentV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_main_fragment_v2, null, false, component);
  }

  /**
   * When root is given, LayoutInflater uses it for the root view's layout params even if
   * attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static SosMainFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SosMainFragmentV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_main_fragment_v2, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree instead of inflating, and bind(view, null) passes a null component
   * on to ViewDataBinding.bind.
   */
  public static SosMainFragmentV2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosMainFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (SosMainFragmentV2Binding) bind(component, view, R.layout.sos_main_fragment_v2);
  }
}
