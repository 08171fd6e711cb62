/*
 * Declares the binding for the delete-contact layout: a list, a delete button container and its
 * text are exposed as final views, next to a bindable view model reference. Static inflate and
 * bind factories let callers create the layout new or wrap an existing view. The short overloads
 * pass a null component to the deprecated ones. Those give the layout id to the data binding
 * library and return its concrete subclass. Setting the view model is left abstract.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.features.deletecontact.SOSDeleteContactViewModel;

public abstract class SosDeleteContactFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sosDeleteContactDeleteButton;

  @NonNull
  public final TextView sosDeleteContactDeleteText;

  @NonNull
  public final RecyclerView sosDeleteContactListView;

  @Bindable
  protected SOSDeleteContactViewModel mViewModel;

  /**
   * Keeps the views the subclass has already found. The local field count goes straight to the
   * library base class.
   */
  public SosDeleteContactFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout sosDeleteContactDeleteButton,
      TextView sosDeleteContactDeleteText, RecyclerView sosDeleteContactListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sosDeleteContactDeleteButton = sosDeleteContactDeleteButton;
    this.sosDeleteContactDeleteText = sosDeleteContactDeleteText;
    this.sosDeleteContactListView = sosDeleteContactListView;
  }

  public abstract void setViewModel(@Nullable SOSDeleteContactViewModel viewModel);

  @Nullable
  public SOSDeleteContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new view under root. With false, root is
    // used only for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sos_delete_contact_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosDeleteContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the root is inflated without parent layout parameters and left
    // unattached.
    return ViewDataBinding.<SosDeleteContactFragmentBinding>inflateInternal(inflater, R.layout.sos_delete_contact_fragment, null, false, component);
  }

  public static SosDeleteContactFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosDeleteContactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of the delete-contact layout. The cast relies on the library returning
    // this type for that layout id.
    return (SosDeleteContactFragmentBinding)bind(component, view, R.layout.sos_delete_contact_fragment);
  }
}
