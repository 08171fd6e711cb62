/*
 * Gives typed access to the permission setup layout: two RecyclerViews for the required and
 * optional lists and two TextViews for the heading and bottom description. Unlike the heart-rate,
 * privacy, sleep and SOS bindings, it has no view model field or setter. Static factories either
 * inflate R.layout.fragment_setup_wizard_permission or wrap a view already inflated from it, each
 * ending in a ViewDataBinding helper. The subclass constructor supplies all four views from its
 * slot array.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentSetupWizardPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listOptionalPermissions;

  @NonNull
  public final RecyclerView listRequiredPermissions;

  /**
   * Final and assigned once; executeBindings in the subclass writes no text to this or the
   * heading.
   */
  @NonNull
  public final TextView tncPermissionBottomDesc;

  @NonNull
  public final TextView tncPermissionHeading;

  public FragmentSetupWizardPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listOptionalPermissions,
      RecyclerView listRequiredPermissions, TextView tncPermissionBottomDesc,
      TextView tncPermissionHeading) {
    // The base receives the local field count, which the subclass passes as 0, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.listOptionalPermissions = listOptionalPermissions;
    this.listRequiredPermissions = listRequiredPermissions;
    this.tncPermissionBottomDesc = tncPermissionBottomDesc;
    this.tncPermissionHeading = tncPermissionHeading;
  }

  @NonNull
  public static FragmentSetupWizardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentSetupWizardPermissionBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupWizardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached.
    return ViewDataBinding.<FragmentSetupWizardPermissionBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_permission, null, false, component);
  }

  public static FragmentSetupWizardPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupWizardPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return ViewDataBinding.<FragmentSetupWizardPermissionBinding>bind(component, view, R.layout.fragment_setup_wizard_permission);
  }
}
