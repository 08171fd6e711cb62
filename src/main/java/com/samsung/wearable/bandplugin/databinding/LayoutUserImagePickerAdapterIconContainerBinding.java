/*
 * Declares the typed holder for the icon-container layout: five non-null view references that a
 * subclass constructor fills once, plus static factories that create or attach the binding. Each
 * inflate overload without a component forwards to its deprecated twin with a null component. That
 * twin calls ViewDataBinding.inflateInternal with the layout id. The bind pair works the same way
 * through ViewDataBinding.bind and casts the result to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutUserImagePickerAdapterIconContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout userImagePickerAdapterIconContainer;

  @NonNull
  public final ImageView userImagePickerAdapterIconImageView;

  @NonNull
  public final FrameLayout userImagePickerAdapterIconLayout;

  @NonNull
  public final TextView userImagePickerAdapterIconTextView;

  @NonNull
  public final ImageView userImagePickerAdapterItemOverlay;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the Impl passes
   * 0. The view arguments are stored as given, so a subclass must pass them in the order of these
   * parameters.
   */
  public LayoutUserImagePickerAdapterIconContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout userImagePickerAdapterIconContainer,
      ImageView userImagePickerAdapterIconImageView, FrameLayout userImagePickerAdapterIconLayout,
      TextView userImagePickerAdapterIconTextView, ImageView userImagePickerAdapterItemOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImagePickerAdapterIconContainer = userImagePickerAdapterIconContainer;
    this.userImagePickerAdapterIconImageView = userImagePickerAdapterIconImageView;
    this.userImagePickerAdapterIconLayout = userImagePickerAdapterIconLayout;
    this.userImagePickerAdapterIconTextView = userImagePickerAdapterIconTextView;
    this.userImagePickerAdapterItemOverlay = userImagePickerAdapterItemOverlay;
  }

  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_icon_container, null, false, component);
  }

  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot true also
    // adds the view to that root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_icon_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterIconContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from
    // layout_user_image_picker_adapter_icon_container; the cast assumes the lookup for that layout
    // id yields this class.
    return (LayoutUserImagePickerAdapterIconContainerBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_image_picker_adapter_icon_container);
  }
}
