/*
 * Gives typed access to the eight views of the category_contents_view_fit3 layout, from the outer
 * FrameLayout down to the card, image, circular background and download progress views. Callers
 * get an instance through the static inflate or bind methods, which pass the layout id to
 * ViewDataBinding and cast the returned binding to this type. The overloads without a component
 * argument pass null on to the deprecated ones, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The constructor only stores the views
 * it receives, and the concrete subclass decides which view fills which field.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.util.RecyclingImageView;

public abstract class CategoryContentsViewFit3Binding extends ViewDataBinding {
  public final ImageView categoryContentsImg;

  public final FrameLayout categoryContentsLayout;

  public final ConstraintLayout categoryContentsLayoutWrapper;

  public final RecyclingImageView categoryImageviewBgCircle;

  public final ConstraintLayout categoryImgLayout;

  public final CardView clockGridItemCardView;

  public final SeslProgressBar downloadProgressBar;

  public final LinearLayout downloadProgressBarContainer;

  @Deprecated
  public static CategoryContentsViewFit3Binding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from category_contents_view_fit3.
    return (CategoryContentsViewFit3Binding)ViewDataBinding.bind(component, view, R.layout.category_contents_view_fit3);
  }

  @Deprecated
  public static CategoryContentsViewFit3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CategoryContentsViewFit3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.category_contents_view_fit3, root, attachToRoot, component);
  }

  public static CategoryContentsViewFit3Binding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // This call resolves to the two-argument overload that takes an Object component, so the
    // layout is inflated with no parent and is not attached. The value returned by
    // getDefaultComponent above is discarded.
    return inflate(inflater, null);
  }

  public static CategoryContentsViewFit3Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static CategoryContentsViewFit3Binding inflate(LayoutInflater inflater,
      Object component) {
    return (CategoryContentsViewFit3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.category_contents_view_fit3, null, false, component);
  }

  public static CategoryContentsViewFit3Binding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public CategoryContentsViewFit3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryContentsImg, FrameLayout categoryContentsLayout,
      ConstraintLayout categoryContentsLayoutWrapper,
      RecyclingImageView categoryImageviewBgCircle, ConstraintLayout categoryImgLayout,
      CardView clockGridItemCardView, SeslProgressBar downloadProgressBar,
      LinearLayout downloadProgressBarContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContentsImg = categoryContentsImg;
    this.categoryContentsLayout = categoryContentsLayout;
    this.categoryContentsLayoutWrapper = categoryContentsLayoutWrapper;
    this.categoryImageviewBgCircle = categoryImageviewBgCircle;
    this.categoryImgLayout = categoryImgLayout;
    this.clockGridItemCardView = clockGridItemCardView;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressBarContainer = downloadProgressBarContainer;
  }
}
