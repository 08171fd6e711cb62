/*
 * Exposes the single FrameLayout of the band_face_favorite_list layout, which is also that
 * layout's root, and static factories that inflate the layout or bind an existing view tree. The
 * inflate overloads route to ViewDataBinding.inflateInternal and the bind overloads to
 * ViewDataBinding.bind, both keyed by R.layout.band_face_favorite_list.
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

public abstract class BandFaceFavoriteListBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 by the implementation, so this is the root view rather than a child found
   * by id.
   */
  @NonNull
  public final FrameLayout watchFaceListView;

  public BandFaceFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout watchFaceListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchFaceListView = watchFaceListView;
  }

  @NonNull
  public static BandFaceFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up but not passed on; a null component is passed instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BandFaceFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and no attach, so the caller must add the returned root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static BandFaceFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // the layout params.
    return ViewDataBinding.<BandFaceFavoriteListBinding>inflateInternal(inflater, R.layout.band_face_favorite_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BandFaceFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BandFaceFavoriteListBinding>inflateInternal(inflater, R.layout.band_face_favorite_list, null, false, component);
  }

  public static BandFaceFavoriteListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static BandFaceFavoriteListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's bind result down to this type.
    return (BandFaceFavoriteListBinding)bind(component, view, R.layout.band_face_favorite_list);
  }
}
