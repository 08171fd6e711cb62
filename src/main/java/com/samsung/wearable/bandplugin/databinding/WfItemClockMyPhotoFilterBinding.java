/*
 * Declares the binding type for the wf_item_clock_my_photo_filter layout and exposes a black
 * background FrameLayout and a CircleImageView as final fields. Static inflate methods create the
 * layout, with or without a parent. Bind methods wrap a view that is already inflated. Each
 * non-deprecated overload passes a null component to a deprecated one, which hands this layout's
 * resource id to ViewDataBinding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class WfItemClockMyPhotoFilterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout filterImageAreaBGBlack;

  @NonNull
  public final CircleImageView filterImageBG;

  /**
   * The subclass locates and casts the two views before passing them in; the root view is not
   * among them.
   */
  public WfItemClockMyPhotoFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull FrameLayout filterImageAreaBGBlack,
      @NonNull CircleImageView filterImageBG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImageAreaBGBlack = filterImageAreaBGBlack;
    this.filterImageBG = filterImageBG;
  }

  @NonNull
  public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WfItemClockMyPhotoFilterBinding>inflateInternal(inflater, R.layout.wf_item_clock_my_photo_filter, root, attachToRoot, component);
  }

  @NonNull
  public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passing null resolves to the component overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockMyPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WfItemClockMyPhotoFilterBinding>inflateInternal(inflater, R.layout.wf_item_clock_my_photo_filter, null, false, component);
  }

  public static WfItemClockMyPhotoFilterBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static WfItemClockMyPhotoFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WfItemClockMyPhotoFilterBinding)bind(component, view, R.layout.wf_item_clock_my_photo_filter);
  }
}
