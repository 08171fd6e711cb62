/*
 * Abstract binding for the sos_recipient_fragment layout. It keeps nine views from the layout as
 * final fields (among them a RecyclerView, a NestedScrollView, several layouts and two text views)
 * and a bindable SOSRecipientViewModel. The static factories either inflate the layout or wrap a
 * tree already inflated from it, all through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.sos_recipient_fragment. Each factory casts the result to this
 * type. Storing the model is left to a subclass such as SosRecipientFragmentBindingImpl.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientViewModel;

public abstract class SosRecipientFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final NestedScrollView contactExistLayout;

  @NonNull
  public final RelativeLayout contactNotExistLayout;

  @NonNull
  public final View middleView;

  @NonNull
  public final TextView sosSendMessageAddText;

  @NonNull
  public final TextView sosSendMessageDeleteText;

  @NonNull
  public final LinearLayout sosSendMessageToAddButton;

  @NonNull
  public final RecyclerView sosSendMessageToContactList;

  @NonNull
  public final LinearLayout sosSendMessageToDeleteButton;

  @Bindable
  protected SOSRecipientViewModel mViewModel;

  /**
   * Each argument is assigned to the field of the same name; the subclass supplies the views
   * already cast from its bindings array.
   */
  public SosRecipientFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, NestedScrollView contactExistLayout,
      RelativeLayout contactNotExistLayout, View middleView, TextView sosSendMessageAddText,
      TextView sosSendMessageDeleteText, LinearLayout sosSendMessageToAddButton,
      RecyclerView sosSendMessageToContactList, LinearLayout sosSendMessageToDeleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.contactExistLayout = contactExistLayout;
    this.contactNotExistLayout = contactNotExistLayout;
    this.middleView = middleView;
    this.sosSendMessageAddText = sosSendMessageAddText;
    this.sosSendMessageDeleteText = sosSendMessageDeleteText;
    this.sosSendMessageToAddButton = sosSendMessageToAddButton;
    this.sosSendMessageToContactList = sosSendMessageToContactList;
    this.sosSendMessageToDeleteButton = sosSendMessageToDeleteButton;
  }

  /**
   * Implementations store the model, and getViewModel reads it back.
   */
  public abstract void setViewModel(@Nullable SOSRecipientViewModel viewModel);

  /**
   * Null until setViewModel is called with a model.
   */
  @Nullable
  public SOSRecipientViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with a null component; with attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(inflater, null): no parent, not attached and a null component, so the
   * caller places the returned root view.
   */
  @NonNull
  public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SosRecipientFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_recipient_fragment, null, false, component);
  }

  /**
   * When root is given, it also supplies layout params for the inflated root view even if
   * attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static SosRecipientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SosRecipientFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_recipient_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree instead of inflating, and the null component goes on to
   * ViewDataBinding.bind.
   */
  public static SosRecipientFragmentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosRecipientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SosRecipientFragmentBinding) bind(component, view, R.layout.sos_recipient_fragment);
  }
}
