/*
 * Declares the binding for the create-contact layout: two text-entry fields exposed as final
 * views, and a bindable view model. Static factories either inflate the layout or attach to a view
 * that is already inflated. The non-deprecated factories all pass a null component to the
 * deprecated overloads. Those overloads hand the layout id to the data binding library, which
 * returns the concrete subclass. The view model setter is left to that subclass.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactViewModel;

public abstract class SosCreateContactFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText sosCreateContactName;

  @NonNull
  public final EditText sosCreateContactNumber;

  @Bindable
  protected SosCreateContactViewModel mViewModel;

  public SosCreateContactFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText sosCreateContactName, EditText sosCreateContactNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sosCreateContactName = sosCreateContactName;
    this.sosCreateContactNumber = sosCreateContactNumber;
  }

  public abstract void setViewModel(@Nullable SosCreateContactViewModel viewModel);

  @Nullable
  public SosCreateContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the inflated view under root. With false,
    // root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sos_create_contact_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the root view is inflated without parent layout parameters and
    // is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosCreateContactFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SosCreateContactFragmentLayoutBinding>inflateInternal(inflater, R.layout.sos_create_contact_fragment_layout, null, false, component);
  }

  public static SosCreateContactFragmentLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosCreateContactFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the create-contact layout. The cast assumes the library returns
    // this binding type for that layout id.
    return (SosCreateContactFragmentLayoutBinding)bind(component, view, R.layout.sos_create_contact_fragment_layout);
  }
}
