/*
 * Declares the binding type for the wf_item_clock_color_chip layout. It gives typed access to two
 * chip images, a SeslProgressBar, the framing FrameLayout and a border image. A subclass fills the
 * five fields once in its constructor. Callers get an instance through the static inflate or bind
 * methods. Their overloads without a component pass null to the deprecated overloads, which give
 * this layout's id to ViewDataBinding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class WfItemClockColorChipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clockColorChipImage;

  @NonNull
  public final ImageView clockColorChipImageOverlay;

  @NonNull
  public final SeslProgressBar clockColorChipProgressbar;

  /**
   * The implementation fills this from slot 0, so it is also the layout's root view.
   */
  @NonNull
  public final FrameLayout clockIconFrame;

  @NonNull
  public final ImageView wfColorComplicationBorder;

  /**
   * The views arrive already cast, in field order. The base constructor receives only the
   * component, the root and the observable field count.
   */
  public WfItemClockColorChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clockColorChipImage, ImageView clockColorChipImageOverlay,
      SeslProgressBar clockColorChipProgressbar, FrameLayout clockIconFrame,
      ImageView wfColorComplicationBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockColorChipImage = clockColorChipImage;
    this.clockColorChipImageOverlay = clockColorChipImageOverlay;
    this.clockColorChipProgressbar = clockColorChipProgressbar;
    this.clockIconFrame = clockIconFrame;
    this.wfColorComplicationBorder = wfColorComplicationBorder;
  }

  @NonNull
  public static WfItemClockColorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockColorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the inflated binding. When attachToRoot is true, the new view is also added to root.
    return ViewDataBinding.<WfItemClockColorChipBinding>inflateInternal(inflater, R.layout.wf_item_clock_color_chip, root, attachToRoot, component);
  }

  @NonNull
  public static WfItemClockColorChipBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockColorChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WfItemClockColorChipBinding>inflateInternal(inflater, R.layout.wf_item_clock_color_chip, null, false, component);
  }

  public static WfItemClockColorChipBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passing null selects the deprecated two-argument overload, which binds the existing view
    // without a custom component.
    return bind(view, null);
  }

  @Deprecated
  public static WfItemClockColorChipBinding bind(@NonNull View view, @Nullable Object component) {
    return (WfItemClockColorChipBinding)bind(component, view, R.layout.wf_item_clock_color_chip);
  }
}
