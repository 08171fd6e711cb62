/*
 * Holds typed references to the views of the fragment_band_face_fit3_favorite_list layout. Static
 * factories build an instance either by inflating that layout or by binding a view tree already
 * inflated from it. Each public factory reads the default binding component, discards it, and
 * forwards to a deprecated overload with a null component. That overload passes the layout
 * resource to the data binding library, which builds a concrete subclass whose constructor sets
 * every final view field once, before any caller receives the binding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.SnappingRecyclerView;

/**
 * Abstract because the fields can only be filled by a subclass constructor that knows which
 * located view goes to which parameter.
 */
public abstract class FragmentBandFaceFit3FavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clockPreviewContainer;

  @NonNull
  public final RelativeLayout favoriteListWrapper;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final TextView manageMyWatchFacesButton;

  @NonNull
  public final ConstraintLayout myFavoriteHeaderText;

  @NonNull
  public final TextView myWatch;

  @NonNull
  public final View myWatchFacesPreviewDim;

  @NonNull
  public final LinearLayout myWatchFacesProgressBar;

  @NonNull
  public final SnappingRecyclerView myWatchFacesRecyclerView;

  @NonNull
  public final SeslProgressBar progressWatchFaceListLoading;

  @NonNull
  public final TextView tvWatchFaceListLoading;

  @NonNull
  public final TextView watchFaceCustomizationButton;

  @NonNull
  public final FrameLayout watchFaceCustomizationButtonWrapper;

  /**
   * Copies each view argument into its same-named final field; _localFieldCount tells the
   * superclass how many observable fields to track, and
   * FragmentBandFaceFit3FavoriteListBindingImpl passes zero.
   */
  public FragmentBandFaceFit3FavoriteListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout clockPreviewContainer, RelativeLayout favoriteListWrapper,
      FrameLayout layoutFrame, TextView manageMyWatchFacesButton, ConstraintLayout myFavoriteHeaderText,
      TextView myWatch, View myWatchFacesPreviewDim, LinearLayout myWatchFacesProgressBar,
      SnappingRecyclerView myWatchFacesRecyclerView, SeslProgressBar progressWatchFaceListLoading,
      TextView tvWatchFaceListLoading, TextView watchFaceCustomizationButton,
      FrameLayout watchFaceCustomizationButtonWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockPreviewContainer = clockPreviewContainer;
    this.favoriteListWrapper = favoriteListWrapper;
    this.layoutFrame = layoutFrame;
    this.manageMyWatchFacesButton = manageMyWatchFacesButton;
    this.myFavoriteHeaderText = myFavoriteHeaderText;
    this.myWatch = myWatch;
    this.myWatchFacesPreviewDim = myWatchFacesPreviewDim;
    this.myWatchFacesProgressBar = myWatchFacesProgressBar;
    this.myWatchFacesRecyclerView = myWatchFacesRecyclerView;
    this.progressWatchFaceListLoading = progressWatchFaceListLoading;
    this.tvWatchFaceListLoading = tvWatchFaceListLoading;
    this.watchFaceCustomizationButton = watchFaceCustomizationButton;
    this.watchFaceCustomizationButtonWrapper = watchFaceCustomizationButtonWrapper;
  }

  @NonNull
  public static FragmentBandFaceFit3FavoriteListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The returned component is not used; the component passed on below is always null.
    DataBindingUtil.getDefaultComponent();
    // Forwards to the overload that inflates with no parent and attachToRoot false, so the
    // returned root view is detached and the caller must add it to a container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3FavoriteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates R.layout.fragment_band_face_fit3_favorite_list without a parent; the component
    // argument reaches the library unchanged.
    return ViewDataBinding.<FragmentBandFaceFit3FavoriteListBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit3_favorite_list, null, false, component);
  }

  @NonNull
  public static FragmentBandFaceFit3FavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Same parent rules as LayoutInflater: with attachToRoot true the tree is added to root, with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3FavoriteListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBandFaceFit3FavoriteListBinding>inflateInternal(inflater, R.layout.fragment_band_face_fit3_favorite_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandFaceFit3FavoriteListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an already inflated view with a null component.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static FragmentBandFaceFit3FavoriteListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding, so it is cast to this type; the view should be the
    // root of this same layout.
    return (FragmentBandFaceFit3FavoriteListBinding)bind(component, view, R.layout.fragment_band_face_fit3_favorite_list);
  }
}
