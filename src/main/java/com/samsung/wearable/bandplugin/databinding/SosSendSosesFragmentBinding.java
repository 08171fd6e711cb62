/*
 * Abstract binding for the sos_send_soses_fragment layout. It exposes a SeslSwitchBar and a
 * SettingDoubleTextWithSwitchItem as final fields and holds a bindable SOSSendSosesViewModel. The
 * static factories inflate the layout or wrap an already inflated tree through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.sos_send_soses_fragment,
 * and cast the result to this type. Subclasses implement setViewModel, while getViewModel returns
 * the stored model.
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
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem;
import com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesViewModel;

public abstract class SosSendSosesFragmentBinding extends ViewDataBinding {

  @NonNull
  public final SeslSwitchBar sendSosesSosMainSwitch;

  @NonNull
  public final SettingDoubleTextWithSwitchItem ssCountDownItem;

  @Bindable
  protected SOSSendSosesViewModel mViewModel;

  /**
   * Both views arrive already looked up and cast by the subclass, and _localFieldCount tells
   * ViewDataBinding how many observed values to reserve slots for.
   */
  public SosSendSosesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeslSwitchBar sendSosesSosMainSwitch, SettingDoubleTextWithSwitchItem ssCountDownItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendSosesSosMainSwitch = sendSosesSosMainSwitch;
    this.ssCountDownItem = ssCountDownItem;
  }

  /**
   * Implementations store the model in mViewModel and decide whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable SOSSendSosesViewModel viewModel);

  /**
   * Null until a model has been set.
   */
  @Nullable
  public SOSSendSosesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosSendSosesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(inflater, null): no parent, not attached and a null component, so the
   * caller places the returned root view.
   */
  @NonNull
  public static SosSendSosesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosSendSosesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SosSendSosesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_send_soses_fragment, null, false, component);
  }

  /**
   * When root is given, it supplies layout params for the inflated root view even if attachToRoot
   * is false.
   */
  @NonNull
  @Deprecated
  public static SosSendSosesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SosSendSosesFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_send_soses_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree instead of inflating, and the null component goes on to
   * ViewDataBinding.bind.
   */
  public static SosSendSosesFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosSendSosesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SosSendSosesFragmentBinding) bind(component, view, R.layout.sos_send_soses_fragment);
  }
}
