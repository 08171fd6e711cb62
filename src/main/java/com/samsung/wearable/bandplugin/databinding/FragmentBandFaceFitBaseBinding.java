/*
 * Wraps the fragment_band_face_fit_base layout, whose only exposed view is the FrameLayout stored
 * in baseFragment. The static inflate and bind factories follow one path: the public overloads
 * fetch and drop the default component, then call deprecated overloads that pass a null component
 * and the layout id to the data binding library.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentBandFaceFitBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseFragment;

  /**
   * The single view parameter is set by the subclass, which passes the layout's root view.
   */
  public FragmentBandFaceFitBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseFragment = baseFragment;
  }

  @NonNull
  public static FragmentBandFaceFitBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is ignored; the component used below is null.
    DataBindingUtil.getDefaultComponent();
    // Produces a detached root: there is no parent and attachToRoot is false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBandFaceFitBaseBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit_base, null, false, component);
  }

  @NonNull
  public static FragmentBandFaceFitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root and attachToRoot behave as in LayoutInflater: the tree is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBandFaceFitBaseBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandFaceFitBaseBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view tree from this layout with no component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFitBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type.
    return (FragmentBandFaceFitBaseBinding)bind(component, view, R.layout.fragment_band_face_fit_base);
  }
}
