/*
 * Abstract binding for the sos_send_sos_fragment_v2 layout that exposes two text views as final
 * fields and has no view model. Its static factories inflate the layout or wrap an already
 * inflated tree through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.sos_send_sos_fragment_v2, casting the result to this type.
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

import com.samsung.wearable.bandplugin.R;

public abstract class SosSendSosFragmentV2Binding extends ViewDataBinding {

  @NonNull
  public final TextView sendSosDescriptionV2Text1;

  @NonNull
  public final TextView sendSosDescriptionV2Text2;

  /**
   * The two text views arrive already looked up by the subclass from its bindings array.
   */
  public SosSendSosFragmentV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sendSosDescriptionV2Text1, TextView sendSosDescriptionV2Text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendSosDescriptionV2Text1 = sendSosDescriptionV2Text1;
    this.sendSosDescriptionV2Text2 = sendSosDescriptionV2Text2;
  }

  @NonNull
  public static SosSendSosFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to inflate(inflater, null): no parent, not attached and a null component, so the
   * caller places the returned root view.
   */
  @NonNull
  public static SosSendSosFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SosSendSosFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SosSendSosFragmentV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_send_sos_fragment_v2, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated tree is added to root; when root is given, it also
   * supplies the root view's layout params.
   */
  @NonNull
  @Deprecated
  public static SosSendSosFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SosSendSosFragmentV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.sos_send_sos_fragment_v2, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view tree, and the null component goes on to ViewDataBinding.bind.
   */
  public static SosSendSosFragmentV2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SosSendSosFragmentV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (SosSendSosFragmentV2Binding) bind(component, view, R.layout.sos_send_sos_fragment_v2);
  }
}
