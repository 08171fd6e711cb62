/*
 * Holds typed references to the thirteen views of the main_info_expanded_layout resource and
 * offers static factories that either inflate that layout or wrap a view tree that is already
 * inflated. Each public entry point without a component argument forwards to a deprecated overload
 * with a null component. That overload hands the layout id to ViewDataBinding, and the data
 * binding library uses it to return the matching concrete binding subclass. The constructor only
 * stores views that are already located, so every field is final and fixed for the binding's
 * lifetime.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.ui.LoadingProgressButton;

public abstract class MainInfoExpandedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View batteryIconLayout;

  @NonNull
  public final ImageView deviceSwipeExpended;

  @NonNull
  public final LinearLayout headerConnectLayout;

  @NonNull
  public final LoadingProgressButton mainConnectBtn;

  @NonNull
  public final LoadingProgressButton mainConnectHelpBtn;

  @NonNull
  public final LinearLayout mainInfoBatteryLayout;

  @NonNull
  public final RelativeLayout mainInfoExpandedAreaLayout;

  @NonNull
  public final LinearLayout mainInfoExpandedChildLayout;

  @NonNull
  public final TextView mainInfoModelName;

  @NonNull
  public final TextView statusTextview;

  @NonNull
  public final TextView watchDeviceBattery;

  @NonNull
  public final View watchDeviceBatteryBar;

  @NonNull
  public final TextView watchDeviceBatterySubtxt;

  /**
   * Callers must pass the views in the order of the parameter list. Several share a type (three
   * LinearLayouts, four TextViews, two LoadingProgressButtons and two plain Views), so a swapped
   * argument still compiles and only shows up as the wrong view being used.
   */
  public MainInfoExpandedLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View batteryIconLayout, ImageView deviceSwipeExpended,
      LinearLayout headerConnectLayout, LoadingProgressButton mainConnectBtn,
      LoadingProgressButton mainConnectHelpBtn, LinearLayout mainInfoBatteryLayout,
      RelativeLayout mainInfoExpandedAreaLayout, LinearLayout mainInfoExpandedChildLayout,
      TextView mainInfoModelName, TextView statusTextview, TextView watchDeviceBattery,
      View watchDeviceBatteryBar, TextView watchDeviceBatterySubtxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIconLayout = batteryIconLayout;
    this.deviceSwipeExpended = deviceSwipeExpended;
    this.headerConnectLayout = headerConnectLayout;
    this.mainConnectBtn = mainConnectBtn;
    this.mainConnectHelpBtn = mainConnectHelpBtn;
    this.mainInfoBatteryLayout = mainInfoBatteryLayout;
    this.mainInfoExpandedAreaLayout = mainInfoExpandedAreaLayout;
    this.mainInfoExpandedChildLayout = mainInfoExpandedChildLayout;
    this.mainInfoModelName = mainInfoModelName;
    this.statusTextview = statusTextview;
    this.watchDeviceBattery = watchDeviceBattery;
    this.watchDeviceBatteryBar = watchDeviceBatteryBar;
    this.watchDeviceBatterySubtxt = watchDeviceBatterySubtxt;
  }

  /**
   * Binds to an existing tree whose root was inflated from main_info_expanded_layout, delegating
   * with a null component.
   */
  public static MainInfoExpandedLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  public static MainInfoExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static MainInfoExpandedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library choosing the binding class from the layout id. If the view
    // came from a layout mapped to another binding type, the cast throws ClassCastException.
    return (MainInfoExpandedLayoutBinding)bind(component, view, R.layout.main_info_expanded_layout);
  }

  @Deprecated
  @NonNull
  public static MainInfoExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup both happen in this one call, so the returned binding's fields are
    // filled as soon as it is returned.
    return (MainInfoExpandedLayoutBinding)inflateInternal(inflater, R.layout.main_info_expanded_layout, root, attachToRoot, component);
  }

  /**
   * Behaves like the three-argument inflate with no parent and no attachment, so the root gets no
   * parent layout parameters.
   */
  @NonNull
  public static MainInfoExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MainInfoExpandedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment mean the inflated view is never added to a parent here.
    return (MainInfoExpandedLayoutBinding)inflateInternal(inflater, R.layout.main_info_expanded_layout, null, false, component);
  }
}
