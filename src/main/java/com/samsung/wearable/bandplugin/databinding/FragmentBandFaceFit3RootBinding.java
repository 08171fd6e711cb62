/*
 * Exposes the six identified views of the fragment_band_face_fit3_root layout as final fields and
 * provides static inflate and bind factories for that layout. The public factories fetch and
 * ignore the default component, then delegate to deprecated overloads with a null component. Those
 * overloads call the data binding library, which returns the concrete subclass that fills the
 * fields through the constructor.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

/**
 * Left abstract so that only a subclass that has located the views can supply them to the
 * constructor.
 */
public abstract class FragmentBandFaceFit3RootBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryListLeftTopRound;

  @NonNull
  public final ImageView categoryListRightTopRound;

  @NonNull
  public final LinearLayout clockCategoryListLayout;

  @NonNull
  public final SeslProgressBar progressWatchFaceForCategory;

  @NonNull
  public final RelativeLayout scrollInnerLayout;

  @NonNull
  public final FrameLayout watchFaceCategoryView;

  /**
   * Assigns the six views in parameter order; the subclass maps array slots onto these parameters
   * and passes 0 for _localFieldCount.
   */
  public FragmentBandFaceFit3RootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryListLeftTopRound, ImageView categoryListRightTopRound,
      LinearLayout clockCategoryListLayout, SeslProgressBar progressWatchFaceForCategory,
      RelativeLayout scrollInnerLayout, FrameLayout watchFaceCategoryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryListLeftTopRound = categoryListLeftTopRound;
    this.categoryListRightTopRound = categoryListRightTopRound;
    this.clockCategoryListLayout = clockCategoryListLayout;
    this.progressWatchFaceForCategory = progressWatchFaceForCategory;
    this.scrollInnerLayout = scrollInnerLayout;
    this.watchFaceCategoryView = watchFaceCategoryView;
  }

  @NonNull
  public static FragmentBandFaceFit3RootBinding inflate(@NonNull LayoutInflater inflater) {
    // The component fetched here is dropped; null is what the next call receives.
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and attachToRoot false, so the caller gets a detached root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The library inflates R.layout.fragment_band_face_fit3_root and creates the binding that
    // matches it.
    return ViewDataBinding.<FragmentBandFaceFit3RootBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit3_root, null, false, component);
  }

  @NonNull
  public static FragmentBandFaceFit3RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // If attachToRoot is true the inflated tree joins root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBandFaceFit3RootBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit3_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandFaceFit3RootBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component for a view already inflated from this layout.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3RootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast is needed because the library's bind returns the general ViewDataBinding type.
    return (FragmentBandFaceFit3RootBinding)bind(component, view, R.layout.fragment_band_face_fit3_root);
  }
}
