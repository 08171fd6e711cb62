/*
 * Declares the abstract binding for the basic clock-type customization item layout. It exposes six
 * views as final fields: an icon frame, a progress bar, the type image and its card container, a
 * border view and a selected-border overlay. A subclass casts each view out of the inflated tree
 * and hands it to the constructor. Callers obtain instances through static inflate or bind
 * methods, which all reach inflateInternal or bind with the item layout id.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

public abstract class WfCustomizeBasicTypeItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clockBigIconFrame;

  /**
   * Typed as the appcompat SeslProgressBar, so the layout must declare that widget class for this
   * view.
   */
  @NonNull
  public final SeslProgressBar clockHandStyleProgressbar;

  @NonNull
  public final ImageView clockTypeImageView;

  @NonNull
  public final CardView clockTypeImageViewContainer;

  /**
   * Typed as the project's RecyclingImageView rather than a plain ImageView, which the layout must
   * match for the cast to succeed.
   */
  @NonNull
  public final RecyclingImageView clockTypeLayoutBorder;

  @NonNull
  public final ImageView clockTypeSelectedBorderImageViewOverlay;

  /**
   * The view parameters follow alphabetical order of the field names, and each one is stored as
   * passed after the base class receives the root and local field count.
   */
  public WfCustomizeBasicTypeItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clockBigIconFrame,
      SeslProgressBar clockHandStyleProgressbar, ImageView clockTypeImageView,
      CardView clockTypeImageViewContainer, RecyclingImageView clockTypeLayoutBorder,
      ImageView clockTypeSelectedBorderImageViewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockBigIconFrame = clockBigIconFrame;
    this.clockHandStyleProgressbar = clockHandStyleProgressbar;
    this.clockTypeImageView = clockTypeImageView;
    this.clockTypeImageViewContainer = clockTypeImageViewContainer;
    this.clockTypeLayoutBorder = clockTypeLayoutBorder;
    this.clockTypeSelectedBorderImageViewOverlay = clockTypeSelectedBorderImageViewOverlay;
  }

  @NonNull
  public static WfCustomizeBasicTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the deprecated overload that performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static WfCustomizeBasicTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the item is added to root; when false, root only supplies layout
    // parameters.
    return ViewDataBinding.<WfCustomizeBasicTypeItemLayoutBinding>inflateInternal(inflater, R.layout.wf_customize_basic_type_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WfCustomizeBasicTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static WfCustomizeBasicTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller places the returned root itself.
    return ViewDataBinding.<WfCustomizeBasicTypeItemLayoutBinding>inflateInternal(inflater, R.layout.wf_customize_basic_type_item_layout, null, false, component);
  }

  public static WfCustomizeBasicTypeItemLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WfCustomizeBasicTypeItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the item layout for the cast to this abstract type to hold.
    return (WfCustomizeBasicTypeItemLayoutBinding)bind(component, view, R.layout.wf_customize_basic_type_item_layout);
  }
}
