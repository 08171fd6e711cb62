/*
 * Gives typed access to the sleep setup layout: one root view reference and a slot for the sleep
 * view model. Static factories either inflate R.layout.fragment_setup_wizard_sleep or wrap a view
 * already inflated from it, all ending in a ViewDataBinding helper that returns this type. The
 * subclass constructor fills sleepRootView, and the subclass setViewModel fills mViewModel.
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
import com.samsung.wearable.bandplugin.oobe.sleep.SetupWizardSleepViewModel;

public abstract class FragmentSetupWizardSleepBinding extends ViewDataBinding {
  /**
   * Final and set once from the view at sleep_root_view; typed as plain View, so other APIs need a
   * cast.
   */
  @NonNull
  public final View sleepRootView;

  /**
   * Stays null until setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected SetupWizardSleepViewModel mViewModel;

  public FragmentSetupWizardSleepBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View sleepRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sleepRootView = sleepRootView;
  }

  public abstract void setViewModel(SetupWizardSleepViewModel viewModel);

  public SetupWizardSleepViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupWizardSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only contributes layout parameters and the result is not
    // added to it.
    return ViewDataBinding.<FragmentSetupWizardSleepBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupWizardSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardSleepBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sleep, null, false, component);
  }

  public static FragmentSetupWizardSleepBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupWizardSleepBinding bind(@NonNull View view,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardSleepBinding>bind(component, view, R.layout.fragment_setup_wizard_sleep);
  }
}
