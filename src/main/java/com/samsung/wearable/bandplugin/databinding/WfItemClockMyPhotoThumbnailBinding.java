/*
 * Declares the binding type for the wf_item_clock_my_photo_thumbnail layout and gives typed access
 * to eight views. These include the root ConstraintLayout, a CardView, ImageViews, a TextView, a
 * LinearLayout and a RecyclingImageView. A subclass fills the fields once. Callers get an instance
 * through the static inflate methods, which create the layout, or the bind methods, which wrap a
 * view that is already inflated. Overloads without a component pass null to the deprecated
 * overloads, which give this layout's id to ViewDataBinding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

public abstract class WfItemClockMyPhotoThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final CardView clockGridItemCardView;

  @NonNull
  public final ConstraintLayout clockGridItemFrame;

  @NonNull
  public final TextView gifBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclingImageView imageBG;

  @NonNull
  public final ImageView selectedBG;

  @NonNull
  public final LinearLayout thumbnailProgressView;

  /**
   * The implementation fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout thumbnailViewContainer;

  /**
   * Parameters follow the alphabetical order of the field names, which differs from the layout's
   * slot order. The subclass reorders the views when it casts them.
   */
  public WfItemClockMyPhotoThumbnailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull CardView clockGridItemCardView,
      @NonNull ConstraintLayout clockGridItemFrame, @NonNull TextView gifBadge,
      @NonNull ImageView image, @NonNull RecyclingImageView imageBG, @NonNull ImageView selectedBG,
      @NonNull LinearLayout thumbnailProgressView,
      @NonNull ConstraintLayout thumbnailViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockGridItemCardView = clockGridItemCardView;
    this.clockGridItemFrame = clockGridItemFrame;
    this.gifBadge = gifBadge;
    this.image = image;
    this.imageBG = imageBG;
    this.selectedBG = selectedBG;
    this.thumbnailProgressView = thumbnailProgressView;
    this.thumbnailViewContainer = thumbnailViewContainer;
  }

  @NonNull
  public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<WfItemClockMyPhotoThumbnailBinding>inflateInternal(inflater, R.layout.wf_item_clock_my_photo_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static WfItemClockMyPhotoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WfItemClockMyPhotoThumbnailBinding>inflateInternal(inflater, R.layout.wf_item_clock_my_photo_thumbnail, null, false, component);
  }

  public static WfItemClockMyPhotoThumbnailBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passing null selects the deprecated overload, which binds the existing view without a custom
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static WfItemClockMyPhotoThumbnailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WfItemClockMyPhotoThumbnailBinding)bind(component, view, R.layout.wf_item_clock_my_photo_thumbnail);
  }
}
