/*
 * Declares typed fields for the views of R.layout.device_swipe_splash_activity, plus static
 * helpers that inflate that layout or bind an existing root to it. Each helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID, and the result is
 * cast to this type. The three-argument and one-argument inflate overloads and bind(View) pass a
 * null binding component to their deprecated counterparts, which do the work.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class DeviceSwipeSplashActivityBinding extends ViewDataBinding {
  public final ImageView HMDeviceSwipeCustom;

  public final ImageView HMDeviceSwipeExpended;

  public final ImageView HMDeviceSwipeSettings;

  public final ImageView devicePreviewImage;

  public final ImageView searchButtonImg;

  public final androidx.constraintlayout.widget.ConstraintLayout splashDeviceBar;

  public final LinearLayout splashSwipeIndicator;

  /**
   * Keeps each view exactly as passed. The local field count goes to ViewDataBinding for
   * observable tracking.
   */
  public DeviceSwipeSplashActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView HMDeviceSwipeCustom, ImageView HMDeviceSwipeExpended,
      ImageView HMDeviceSwipeSettings, ImageView devicePreviewImage, ImageView searchButtonImg,
      androidx.constraintlayout.widget.ConstraintLayout splashDeviceBar,
      LinearLayout splashSwipeIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.HMDeviceSwipeCustom = HMDeviceSwipeCustom;
    this.HMDeviceSwipeExpended = HMDeviceSwipeExpended;
    this.HMDeviceSwipeSettings = HMDeviceSwipeSettings;
    this.devicePreviewImage = devicePreviewImage;
    this.searchButtonImg = searchButtonImg;
    this.splashDeviceBar = splashDeviceBar;
    this.splashSwipeIndicator = splashSwipeIndicator;
  }

  /**
   * When attachToParent is true, the root is added to container. When false, container only
   * supplies the root's layout parameters.
   */
  public static DeviceSwipeSplashActivityBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, container, attachToParent, null);
  }
  @Deprecated
  public static DeviceSwipeSplashActivityBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent, Object bindingComponent) {
    return (DeviceSwipeSplashActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_swipe_splash_activity, container, attachToParent, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout; no new views are created.
   */
  public static DeviceSwipeSplashActivityBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root.
   */
  public static DeviceSwipeSplashActivityBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static DeviceSwipeSplashActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (DeviceSwipeSplashActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_swipe_splash_activity, null, false, bindingComponent);
  }

  /**
   * Looks up the binding for view under this layout's ID.
   */
  @Deprecated
  public static DeviceSwipeSplashActivityBinding bind(View view,
      Object bindingComponent) {
      return (DeviceSwipeSplashActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.device_swipe_splash_activity);
  }
}
