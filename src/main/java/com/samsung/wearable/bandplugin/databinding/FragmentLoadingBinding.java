/*
 * Gives typed access to the two views of the fragment_loading layout, a header ImageView and a
 * plain View, and provides static factories that either inflate that layout or wrap a view that is
 * already inflated. The convenience inflate and bind overloads pass a null component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding. Instances come only from
 * those factories or from the subclass constructor, which supplies the views it has already found.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tncHeaderIcon;

  @NonNull
  public final View viLoadingParticle;

  /**
   * Takes views that were already located in the inflated hierarchy, so each argument must be the
   * view that carries the matching id in fragment_loading; the constructor only stores them.
   */
  public FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tncHeaderIcon, View viLoadingParticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tncHeaderIcon = tncHeaderIcon;
    this.viLoadingParticle = viLoadingParticle;
  }

  /**
   * A bare null here selects the two-argument overload whose second parameter is an Object, so the
   * result is inflated with no parent, is not attached, and has no component.
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * When root is non-null and attachToRoot is false, the parent only supplies layout parameters,
   * and the caller still has to add the returned root view to a container.
   */
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, null, false, component);
  }

  /**
   * Use this when the fragment_loading view was inflated by other means; the overload with a
   * component does the work.
   */
  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoadingBinding)bind(component, view, R.layout.fragment_loading);
  }
}
