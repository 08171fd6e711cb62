/*
 * Wraps the common recycler-view layout in a typed binding with static factories; its only exposed
 * view is a RecyclerView. The inflate and bind overloads without a component forward a null
 * component to deprecated overloads. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with layout_user_image_picker_common_recycler_view, and bind casts the
 * returned binding to this type.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class LayoutUserImagePickerCommonRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView userImagePickerCommonRecyclerView;

  /**
   * Stores the RecyclerView passed by the subclass; the Impl supplies the layout root for it and 0
   * observed fields.
   */
  public LayoutUserImagePickerCommonRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView userImagePickerCommonRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImagePickerCommonRecyclerView = userImagePickerCommonRecyclerView;
  }

  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the RecyclerView comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_common_recycler_view, null, false, component);
  }

  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the RecyclerView is added to root and still returned through the
    // binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_common_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerCommonRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root inflated from this layout for the cast to hold.
    return (LayoutUserImagePickerCommonRecyclerViewBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_image_picker_common_recycler_view);
  }
}
