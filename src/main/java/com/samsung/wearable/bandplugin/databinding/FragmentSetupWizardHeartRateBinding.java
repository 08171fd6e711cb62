/*
 * Gives typed access to the heart-rate setup layout: one root view reference and a slot for its
 * view model. Static factories either inflate R.layout.fragment_setup_wizard_heart_rate or wrap a
 * view already inflated from it, and each path ends in a ViewDataBinding helper that returns this
 * type. The subclass constructor fills heartRateRootView, and the subclass setViewModel fills
 * mViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.heartrateguidance.SetupWizardHeartRateViewModel;

public abstract class FragmentSetupWizardHeartRateBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view found at heart_rate_root_view. It is typed only
   * as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View heartRateRootView;

  /**
   * Null until setViewModel runs; getViewModel hands back whatever was stored last.
   */
  @Bindable
  protected SetupWizardHeartRateViewModel mViewModel;

  public FragmentSetupWizardHeartRateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View heartRateRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateRootView = heartRateRootView;
  }

  public abstract void setViewModel(SetupWizardHeartRateViewModel viewModel);

  public SetupWizardHeartRateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupWizardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is left unattached.
    return ViewDataBinding.<FragmentSetupWizardHeartRateBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupWizardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardHeartRateBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_heart_rate, null, false, component);
  }

  public static FragmentSetupWizardHeartRateBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupWizardHeartRateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardHeartRateBinding>bind(component, view, R.layout.fragment_setup_wizard_heart_rate);
  }
}
