/*
 * Gives typed access to three views of the fragment_main_permission layout: a divider View and two
 * SettingSingleTextItem rows, pluginPermission and tuhmPermission. Static factories either inflate
 * the layout or wrap a view that was already inflated. The convenience overloads pass a null
 * component to the deprecated overloads, which give the layout id to ViewDataBinding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem;

public abstract class FragmentMainPermissionBinding extends ViewDataBinding {
  @NonNull
  public final View permissionDivider;

  /**
   * This field has the same type as tuhmPermission, so only the field name tells the two rows
   * apart.
   */
  @NonNull
  public final SettingSingleTextItem pluginPermission;

  @NonNull
  public final SettingSingleTextItem tuhmPermission;

  /**
   * Parameters come in alphabetical order by field name, so the divider comes first, then
   * pluginPermission, then tuhmPermission. Since both rows share a type, swapping those two
   * arguments still compiles but binds each field to the wrong row.
   */
  public FragmentMainPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View permissionDivider, SettingSingleTextItem pluginPermission,
      SettingSingleTextItem tuhmPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionDivider = permissionDivider;
    this.pluginPermission = pluginPermission;
    this.tuhmPermission = tuhmPermission;
  }

  /**
   * A bare null resolves to the two-argument overload with an Object component, so the layout is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static FragmentMainPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * A non-null root with attachToRoot false supplies only layout parameters, so the caller must
   * still add the returned view.
   */
  @NonNull
  public static FragmentMainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainPermissionBinding>inflateInternal(inflater, R.layout.fragment_main_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainPermissionBinding>inflateInternal(inflater, R.layout.fragment_main_permission, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_main_permission, using the deprecated
   * overload with a null component.
   */
  @NonNull
  public static FragmentMainPermissionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMainPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainPermissionBinding)bind(component, view, R.layout.fragment_main_permission);
  }
}
