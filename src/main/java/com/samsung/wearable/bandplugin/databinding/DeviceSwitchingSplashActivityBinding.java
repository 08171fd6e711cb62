/*
 * Declares the typed view holder for the device switching splash layout. Static factories either
 * inflate that layout or bind a view that is already inflated. The non-deprecated factories fetch
 * the default component, discard it, and delegate to the deprecated overloads with a null
 * component. Those overloads pass the fixed layout id to ViewDataBinding, which builds the
 * matching concrete binding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class DeviceSwitchingSplashActivityBinding extends ViewDataBinding {
  public final TextView deviceNameText;

  public final ProgressBar splashProgressbar;

  public final LinearLayout transitionViewSwitching;

  /**
   * Takes the views in the order the concrete subclass passes them; the subclass decides which
   * mapped slot feeds each parameter.
   */
  public DeviceSwitchingSplashActivityBinding(Object bindingComponent, View root, int localFieldCount
      , TextView deviceNameText, ProgressBar splashProgressbar, LinearLayout transitionViewSwitching
      ) {
    super(bindingComponent, root, localFieldCount);
    this.deviceNameText = deviceNameText;
    this.splashProgressbar = splashProgressbar;
    this.transitionViewSwitching = transitionViewSwitching;
  }
  /**
   * The call with a single null resolves to bind(View, Object), so this ends in
   * ViewDataBinding.bind with the switching splash layout id.
   */
  public static DeviceSwitchingSplashActivityBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }  
  @Deprecated
  public static DeviceSwitchingSplashActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DeviceSwitchingSplashActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_switching_splash_activity, root, attachToRoot, bindingComponent);
  }
  /**
   * Passing a null component routes to the four-argument overload, which inflates into the given
   * parent and honours attachToRoot.
   */
  public static DeviceSwitchingSplashActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * inflate(inflater, null) can only match the two-argument (LayoutInflater, Object) overload, so
   * the view is inflated with no parent and is not attached.
   */
  public static DeviceSwitchingSplashActivityBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  @Deprecated
  public static DeviceSwitchingSplashActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (DeviceSwitchingSplashActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_switching_splash_activity, null, false, bindingComponent);
  }
  @Deprecated
  public static DeviceSwitchingSplashActivityBinding bind(View view, Object bindingComponent) {
    return (DeviceSwitchingSplashActivityBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.device_switching_splash_activity);
  }  
}
