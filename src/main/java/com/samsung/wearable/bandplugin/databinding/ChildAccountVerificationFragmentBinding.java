/*
 * Gives typed access to the six views of child_account_verification_fragment and keeps the
 * ChildAccountVerificationViewModel that the layout is bound to. Instances come from the static
 * bind and inflate methods, which pass the layout id to ViewDataBinding and cast the result; the
 * overloads without a component forward null to the deprecated ones. setViewModel is abstract, so
 * the concrete subclass writes mViewModel and decides whether assigning it triggers a rebind.
 * getViewModel just reads the field back.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.oobe.sachildverification.ChildAccountVerificationViewModel;

public abstract class ChildAccountVerificationFragmentBinding extends ViewDataBinding {
  public final FrameLayout appBar;

  public final TextView headline;

  /**
   * Declared as a plain View, so code that needs a specific widget type must cast it.
   */
  public final View oobeBottomButtonView;

  public final ImageView pageIcon;

  public final ConstraintLayout saChildVerificationRootLayout;

  public final TextView shortDescription;

  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  protected ChildAccountVerificationViewModel mViewModel;

  @Deprecated
  public static ChildAccountVerificationFragmentBinding bind(View view,
      Object component) {
    return (ChildAccountVerificationFragmentBinding)ViewDataBinding.bind(component, view, R.layout.child_account_verification_fragment);
  }

  @Deprecated
  public static ChildAccountVerificationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ChildAccountVerificationFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.child_account_verification_fragment, root, attachToRoot, component);
  }

  public static ChildAccountVerificationFragmentBinding inflate(
      LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated overload that takes an Object, so the layout is inflated with no
    // parent and no attachment.
    return inflate(inflater, null);
  }

  public static ChildAccountVerificationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ChildAccountVerificationFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ChildAccountVerificationFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.child_account_verification_fragment, null, false, component);
  }

  public static ChildAccountVerificationFragmentBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view already inflated from this layout, using a null component.
    return bind(view, null);
  }

  public ChildAccountVerificationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout appBar, TextView headline, View oobeBottomButtonView,
      ImageView pageIcon, ConstraintLayout saChildVerificationRootLayout,
      TextView shortDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headline = headline;
    this.oobeBottomButtonView = oobeBottomButtonView;
    this.pageIcon = pageIcon;
    this.saChildVerificationRootLayout = saChildVerificationRootLayout;
    this.shortDescription = shortDescription;
  }

  /**
   * Must store the model in mViewModel, because getViewModel reads only that field.
   */
  public abstract void setViewModel(ChildAccountVerificationViewModel viewModel);

  public ChildAccountVerificationViewModel getViewModel() {
    // Returns null when no model has been set.
    return mViewModel;
  }
}
