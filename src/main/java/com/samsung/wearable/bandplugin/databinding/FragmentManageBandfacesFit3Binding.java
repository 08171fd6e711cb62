/*
 * Gives typed access to three views of the fragment_manage_bandfaces_fit3 layout: a Spinner, the
 * RelativeLayout that holds it, and a RecyclerView. Static factories either inflate the layout or
 * wrap an existing view. The convenience overloads pass a null component to the deprecated
 * overloads, which give the layout id to ViewDataBinding. The binding stores only views, so any
 * adapter or listener for the spinner or the list has to be attached by the code that holds the
 * binding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentManageBandfacesFit3Binding extends ViewDataBinding {
  @NonNull
  public final Spinner orderSpinner;

  /**
   * The field is a RecyclerView despite its name, so it needs a layout manager and an adapter,
   * supplied by the caller, before it shows any items.
   */
  @NonNull
  public final RecyclerView shownClockGridview;

  @NonNull
  public final RelativeLayout spinnerContainer;

  /**
   * Parameters follow the field names in alphabetical order: the spinner, then the list, then the
   * container. Each argument must be the view from the layout that has the matching id.
   */
  public FragmentManageBandfacesFit3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner orderSpinner, RecyclerView shownClockGridview,
      RelativeLayout spinnerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderSpinner = orderSpinner;
    this.shownClockGridview = shownClockGridview;
    this.spinnerContainer = spinnerContainer;
  }

  /**
   * A bare null selects the two-argument overload with an Object component, so the layout is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static FragmentManageBandfacesFit3Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * A non-null root with attachToRoot false supplies only layout parameters, so the caller must
   * still add the returned view.
   */
  @NonNull
  public static FragmentManageBandfacesFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Both this overload and the one below pass the same layout id to
   * ViewDataBinding.inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentManageBandfacesFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBandfacesFit3Binding>inflateInternal(inflater, R.layout.fragment_manage_bandfaces_fit3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentManageBandfacesFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBandfacesFit3Binding>inflateInternal(inflater, R.layout.fragment_manage_bandfaces_fit3, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_manage_bandfaces_fit3, using the
   * deprecated overload with a null component.
   */
  @NonNull
  public static FragmentManageBandfacesFit3Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentManageBandfacesFit3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentManageBandfacesFit3Binding)bind(component, view, R.layout.fragment_manage_bandfaces_fit3);
  }
}
