/*
 * Gives typed access to the SOS setup layout through ten final view fields and a slot for the SOS
 * view model. The views include a ConstraintLayout, a LinearLayout, a ScrollView, three TextViews,
 * two ImageViews and two plain Views. Static factories either inflate
 * R.layout.fragment_setup_wizard_sos or wrap a view already inflated from it, each ending in a
 * ViewDataBinding helper that returns this type. A concrete subclass must pass all ten views to
 * the constructor and implement setViewModel to fill mViewModel.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sos.SetupWizardSOSViewModel;

public abstract class FragmentSetupWizardSosBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor; the NonNull annotations
   * state that callers may skip null checks.
   */
  @NonNull
  public final LinearLayout connectionStatusCompleteLayout;

  /**
   * Declared as plain View, like topView, so only View methods are available without a cast.
   */
  @NonNull
  public final View oobeBottomButtonView;

  @NonNull
  public final ImageView setupWizardSosIv;

  @NonNull
  public final TextView sosSetupWizardDescription;

  /**
   * Held as ConstraintLayout, so constraint-specific methods are reachable without a cast.
   */
  @NonNull
  public final ConstraintLayout sosSetupWizardRootLayout;

  @NonNull
  public final TextView sosSetupWizardTitle;

  @NonNull
  public final TextView sosSetupwizardPermissionLink;

  @NonNull
  public final ImageView tncHeaderIcon;

  /**
   * The ScrollView is exposed on its own, so its scroll position can be read or set directly.
   */
  @NonNull
  public final ScrollView tncScrollView;

  @NonNull
  public final View topView;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel returns it unchanged.
   */
  @Bindable
  protected SetupWizardSOSViewModel mViewModel;

  public FragmentSetupWizardSosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout connectionStatusCompleteLayout,
      View oobeBottomButtonView, ImageView setupWizardSosIv, TextView sosSetupWizardDescription,
      ConstraintLayout sosSetupWizardRootLayout, TextView sosSetupWizardTitle,
      TextView sosSetupwizardPermissionLink, ImageView tncHeaderIcon, ScrollView tncScrollView,
      View topView) {
    // The base takes the root, component and local field count first; the ten views are then
    // stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionStatusCompleteLayout = connectionStatusCompleteLayout;
    this.oobeBottomButtonView = oobeBottomButtonView;
    this.setupWizardSosIv = setupWizardSosIv;
    this.sosSetupWizardDescription = sosSetupWizardDescription;
    this.sosSetupWizardRootLayout = sosSetupWizardRootLayout;
    this.sosSetupWizardTitle = sosSetupWizardTitle;
    this.sosSetupwizardPermissionLink = sosSetupwizardPermissionLink;
    this.tncHeaderIcon = tncHeaderIcon;
    this.tncScrollView = tncScrollView;
    this.topView = topView;
  }

  /**
   * Subclasses decide what storing the model triggers; this class only declares the contract.
   */
  public abstract void setViewModel(SetupWizardSOSViewModel viewModel);

  public SetupWizardSOSViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupWizardSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated root stays
    // detached.
    return ViewDataBinding.<FragmentSetupWizardSosBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupWizardSosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardSosBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_sos, null, false, component);
  }

  public static FragmentSetupWizardSosBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupWizardSosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the helper pair the view with this layout's binding.
    return ViewDataBinding.<FragmentSetupWizardSosBinding>bind(component, view, R.layout.fragment_setup_wizard_sos);
  }
}
