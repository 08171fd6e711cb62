/*
 * Holds typed references to the views of the fragment_setup_wizard_tnc_china_details layout and to
 * a SetupWizardTncChinaDetailsViewModel, and offers static entry points that inflate that layout
 * or bind an existing view to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id. The library then builds
 * the concrete subclass, which fills the final view fields through the constructor. The view model
 * is written only through setViewModel, which the subclass implements, and read back through
 * getViewModel from the protected field that setter writes.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.tncchinasecondary.SetupWizardTncChinaDetailsViewModel;
import com.samsung.wearable.bandplugin.oobe.utils.DotSubHeader;
import com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView;

public abstract class FragmentSetupWizardTncChinaDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView mainTitleView;

  /**
   * Typed as plain View, so callers must cast it to reach any subtype methods.
   */
  @NonNull
  public final View oobeBottomButtonView;

  @NonNull
  public final ConstraintLayout parentView;

  /**
   * Each check-box row uses CustomCheckBoxTextView; the subclass casts its mapped slot to this
   * type, so the layout must declare that class for this id.
   */
  @NonNull
  public final CustomCheckBoxTextView tncChinaBnrCb;

  @NonNull
  public final TextView tncChinaBnrHeader;

  @NonNull
  public final TextView tncChinaDdHeader;

  @NonNull
  public final CustomCheckBoxTextView tncChinaDiagnosticDataCb;

  @NonNull
  public final CustomCheckBoxTextView tncChinaFinalCheckboxAll;

  @NonNull
  public final ScrollView tncChinaSecondarySv;

  @NonNull
  public final CustomCheckBoxTextView tncChinaSosCb1;

  @NonNull
  public final CustomCheckBoxTextView tncChinaSosCb2;

  @NonNull
  public final CustomCheckBoxTextView tncChinaSosCbAll;

  @NonNull
  public final TextView tncChinaSosHeader;

  @NonNull
  public final DotSubHeader tncDotBottom;

  @NonNull
  public final ImageView tncHeaderIcon;

  @NonNull
  public final LinearLayout tncScrollViewChild;

  /**
   * Stays null until the subclass's setViewModel, or setVariable with the matching id, stores a
   * value.
   */
  protected SetupWizardTncChinaDetailsViewModel mViewModel;

  /**
   * Receives views already located in _root and stores each one unchanged in its matching final
   * field. The argument order is field order, not the order of slots in the bindings array.
   */
  public FragmentSetupWizardTncChinaDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mainTitleView, View oobeBottomButtonView,
      ConstraintLayout parentView, CustomCheckBoxTextView tncChinaBnrCb,
      TextView tncChinaBnrHeader, TextView tncChinaDdHeader,
      CustomCheckBoxTextView tncChinaDiagnosticDataCb,
      CustomCheckBoxTextView tncChinaFinalCheckboxAll, ScrollView tncChinaSecondarySv,
      CustomCheckBoxTextView tncChinaSosCb1, CustomCheckBoxTextView tncChinaSosCb2,
      CustomCheckBoxTextView tncChinaSosCbAll, TextView tncChinaSosHeader,
      DotSubHeader tncDotBottom, ImageView tncHeaderIcon, LinearLayout tncScrollViewChild) {
    // The superclass keeps the component and root and sizes its table of observed fields by
    // _localFieldCount, which the subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTitleView = mainTitleView;
    this.oobeBottomButtonView = oobeBottomButtonView;
    this.parentView = parentView;
    this.tncChinaBnrCb = tncChinaBnrCb;
    this.tncChinaBnrHeader = tncChinaBnrHeader;
    this.tncChinaDdHeader = tncChinaDdHeader;
    this.tncChinaDiagnosticDataCb = tncChinaDiagnosticDataCb;
    this.tncChinaFinalCheckboxAll = tncChinaFinalCheckboxAll;
    this.tncChinaSecondarySv = tncChinaSecondarySv;
    this.tncChinaSosCb1 = tncChinaSosCb1;
    this.tncChinaSosCb2 = tncChinaSosCb2;
    this.tncChinaSosCbAll = tncChinaSosCbAll;
    this.tncChinaSosHeader = tncChinaSosHeader;
    this.tncDotBottom = tncDotBottom;
    this.tncHeaderIcon = tncHeaderIcon;
    this.tncScrollViewChild = tncScrollViewChild;
  }

  /**
   * Abstract so callers can set the view model without knowing the concrete binding class.
   */
  public abstract void setViewModel(@Nullable SetupWizardTncChinaDetailsViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public SetupWizardTncChinaDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Usual overload for a fragment's onCreateView, where root is the container and attachToRoot is
   * false. It forwards a null component.
   */
  @NonNull
  public static FragmentSetupWizardTncChinaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root, but the returned binding still
   * refers to this layout's own views.
   */
  @NonNull
  @Deprecated
  public static FragmentSetupWizardTncChinaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardTncChinaDetailsBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_tnc_china_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentSetupWizardTncChinaDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSetupWizardTncChinaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSetupWizardTncChinaDetailsBinding>inflateInternal(inflater, R.layout.fragment_setup_wizard_tnc_china_details, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating a new one. It forwards
   * a null component.
   */
  public static FragmentSetupWizardTncChinaDetailsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSetupWizardTncChinaDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout resource id chosen here decides which binding the library creates; the result is
    // then cast to this type.
    return (FragmentSetupWizardTncChinaDetailsBinding)bind(component, view, R.layout.fragment_setup_wizard_tnc_china_details);
  }
}
