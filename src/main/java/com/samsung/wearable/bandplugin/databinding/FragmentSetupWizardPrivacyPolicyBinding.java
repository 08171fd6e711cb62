/*
 * Gives typed access to the privacy policy setup layout. It holds a heading and a body TextView,
 * an icon, a ScrollView and the RelativeLayout around it, plus a slot for the privacy view model.
 * Static factories either inflate R.layout.fragment_setup_wizard_privacy_policy or wrap a view
 * already inflated from it, each ending in a ViewDataBinding helper that returns this type. The
 * subclass constructor supplies all five views, and its setViewModel fills mViewModel for
 * getViewModel to return.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.privacy.SetupWizardPrivacyPolicyViewModel;

public abstract class FragmentSetupWizardPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tncPrivacyDetailHeading;

  @NonNull
  public final TextView tncPrivacyTxt;

  @NonNull
  public final ImageView tncRequiredPrivacyIcon;

  /**
   * Held separately from its RelativeLayout container, which is kept in tncScrollViewParent, so
   * either can be reached without walking the tree.
   */
  @NonNull
  public final ScrollView tncScrollView;

  @NonNull
  public final RelativeLayout tncScrollViewParent;

  /**
   * Null until setViewModel runs. The subclass setter is marked Nullable, so clearing it back to
   * null is allowed.
   */
  @Bindable
  protected SetupWizardPrivacyPolicyViewModel mViewModel;

  public FragmentSetupWizardPrivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tncPrivacyDetailHeading, TextView tncPrivacyTxt,
      ImageView tncRequiredPrivacyIcon, ScrollView tncScrollView,
      RelativeLayout tncScrollViewParent) {
    // The base takes the root and component first; the final view fields are then set once and
    // cannot change.
    super(_bindingComponent, _root, _localFieldCount);
    this.tncPrivacyDetailHeading = tncPrivacyDetailHeading;
    this.tncPrivacyTxt = tncPrivacyTxt;
    this.tncRequiredPrivacyIcon = tncRequiredPrivacyIcon;
    this.tncScrollView = tncScrollView;
    this.tncScrollViewParent = tncScrollViewParent;
  }

  public abstract void setViewModel(SetupWizardPrivacyPolicyViewModel viewModel);

  public SetupWizardPrivacyPolicyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupWizardPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view stays detached.
    return ViewDataBinding.<FragmentSetupWizardPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupWizardPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardPrivacyPolicyBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_privacy_policy, null, false, component);
  }

  public static FragmentSetupWizardPrivacyPolicyBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupWizardPrivacyPolicyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the helper can match the view to this layout.
    return ViewDataBinding.<FragmentSetupWizardPrivacyPolicyBinding>bind(component, view, R.layout.fragment_setup_wizard_privacy_policy);
  }
}
