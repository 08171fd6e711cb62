/*
 * Declares typed references to the views of the fragment_permissions layout, along with the static
 * entry points that produce them. The inflate overloads inflate that layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that was already inflated from
 * it. Both return a concrete subclass whose constructor fills every final field once, so the
 * references never change afterwards. Callers read the scroll view, permission rows, titles and
 * description straight from these fields instead of looking them up by id.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

/**
 * Abstract, so a subclass decides which view from the layout lands in which field. It declares no
 * bindable variable, so only view references live here.
 */
public abstract class FragmentPermissionsBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is assigned exactly once in the constructor and is annotated
   * as never null.
   */
  @NonNull
  public final NestedScrollView bmanagerScrollView;

  @NonNull
  public final LinearLayout calenderPermission;

  @NonNull
  public final LinearLayout callLogsPermission;

  @NonNull
  public final LinearLayout cameraPermission;

  @NonNull
  public final LinearLayout contactsPermission;

  @NonNull
  public final LinearLayout legalBody;

  @NonNull
  public final LinearLayout locationPermission;

  @NonNull
  public final LinearLayout nearbyDevicesPermission;

  @NonNull
  public final LinearLayout notificationListenerPermission;

  /**
   * Titles and this single description are numbered rather than named by permission. The
   * subclass's index table decides which layout view each number refers to.
   */
  @NonNull
  public final TextView permissionDescription11;

  @NonNull
  public final TextView permissionTitle1;

  @NonNull
  public final TextView permissionTitle10;

  @NonNull
  public final TextView permissionTitle11;

  @NonNull
  public final TextView permissionTitle2;

  @NonNull
  public final TextView permissionTitle3;

  @NonNull
  public final TextView permissionTitle4;

  @NonNull
  public final TextView permissionTitle5;

  @NonNull
  public final TextView permissionTitle6;

  @NonNull
  public final TextView permissionTitle7;

  @NonNull
  public final TextView permissionTitle8;

  @NonNull
  public final TextView permissionTitle9;

  @NonNull
  public final LinearLayout phonePermission;

  @NonNull
  public final LinearLayout photoVideoPermission;

  @NonNull
  public final LinearLayout smsPermission;

  @NonNull
  public final LinearLayout storagePermission;

  @NonNull
  public final LinearLayout systemAlertWindowPermission;

  /**
   * Views arrive in alphabetical field order, not in their layout order. Many arguments share the
   * LinearLayout or TextView type, so passing two of them in swapped positions still compiles and
   * silently wires the wrong view to a field.
   */
  public FragmentPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView bmanagerScrollView, LinearLayout calenderPermission,
      LinearLayout callLogsPermission, LinearLayout cameraPermission,
      LinearLayout contactsPermission, LinearLayout legalBody, LinearLayout locationPermission,
      LinearLayout nearbyDevicesPermission, LinearLayout notificationListenerPermission,
      TextView permissionDescription11, TextView permissionTitle1, TextView permissionTitle10,
      TextView permissionTitle11, TextView permissionTitle2, TextView permissionTitle3,
      TextView permissionTitle4, TextView permissionTitle5, TextView permissionTitle6,
      TextView permissionTitle7, TextView permissionTitle8, TextView permissionTitle9,
      LinearLayout phonePermission, LinearLayout photoVideoPermission, LinearLayout smsPermission,
      LinearLayout storagePermission, LinearLayout systemAlertWindowPermission) {
    // The parent receives _localFieldCount to size its table of observed fields. The subclass
    // passes zero because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.bmanagerScrollView = bmanagerScrollView;
    this.calenderPermission = calenderPermission;
    this.callLogsPermission = callLogsPermission;
    this.cameraPermission = cameraPermission;
    this.contactsPermission = contactsPermission;
    this.legalBody = legalBody;
    this.locationPermission = locationPermission;
    this.nearbyDevicesPermission = nearbyDevicesPermission;
    this.notificationListenerPermission = notificationListenerPermission;
    this.permissionDescription11 = permissionDescription11;
    this.permissionTitle1 = permissionTitle1;
    this.permissionTitle10 = permissionTitle10;
    this.permissionTitle11 = permissionTitle11;
    this.permissionTitle2 = permissionTitle2;
    this.permissionTitle3 = permissionTitle3;
    this.permissionTitle4 = permissionTitle4;
    this.permissionTitle5 = permissionTitle5;
    this.permissionTitle6 = permissionTitle6;
    this.permissionTitle7 = permissionTitle7;
    this.permissionTitle8 = permissionTitle8;
    this.permissionTitle9 = permissionTitle9;
    this.phonePermission = phonePermission;
    this.photoVideoPermission = photoVideoPermission;
    this.smsPermission = smsPermission;
    this.storagePermission = storagePermission;
    this.systemAlertWindowPermission = systemAlertWindowPermission;
  }

  /**
   * Fetches the default component but discards it, then passes null as the component to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_permissions and attaches it to root only when attachToRoot is
    // true. With a null root, no parent layout params are applied.
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false, and a null component.
   */
  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, null, false, component);
  }

  /**
   * Does not inflate anything. It wraps an existing view by delegating to the two-argument
   * overload with a null component.
   */
  public static FragmentPermissionsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library resolves this layout id to this class's subclass.
    return (FragmentPermissionsBinding)bind(component, view, R.layout.fragment_permissions);
  }
}
