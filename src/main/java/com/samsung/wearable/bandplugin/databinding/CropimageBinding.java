/*
 * Gives typed access to the twenty-four views of the cropimage layout. These include the app bar
 * and toolbar, the cropper view with its two border frames, the effect name and rate text with the
 * effect seek bar, the filter and gallery thumbnail lists, and the cancel and save text views. The
 * static inflate and bind methods pass the cropimage layout id to ViewDataBinding and cast the
 * result to this type, and the overloads without a component forward null to the deprecated ones.
 * No variables are declared, so a binding only carries views, and the constructor just stores each
 * view it receives.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenchtose.nocropper.CropperView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView;

public abstract class CropimageBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * Typed as the project's LargeSizeTextView rather than a button class, and saveBtn uses the same
   * type.
   */
  public final LargeSizeTextView cancelBtn;

  public final CoordinatorLayout col;

  public final CollapsingToolbarLayout collapsingAppBar;

  public final RelativeLayout cropImageLayout;

  public final FrameLayout cropViewContainer;

  /**
   * CropperView comes from the com.fenchtose.nocropper library.
   */
  public final CropperView cropperView;

  public final FrameLayout cropperViewBorderBackground;

  public final FrameLayout cropperViewBorderCircle;

  public final NestedScrollView cvColorCentric;

  public final TextView effectNameTextView;

  public final TextView effectRateTextView;

  public final SeslSeekBar effectSeekBar;

  public final RecyclerView filterListView;

  public final RelativeLayout fragmentContainer;

  public final RecyclerView galleryImageThumbnailView;

  public final LinearLayout layoutBottomButton;

  /**
   * Declared as a plain View, so callers must cast it if they need a specific widget type.
   */
  public final View myphotoListLayoutDivider;

  public final RelativeLayout progressCropView;

  public final RelativeLayout relativeLayout;

  public final RelativeLayout relativeLayoutFragmentContainer;

  public final LargeSizeTextView saveBtn;

  public final LinearLayout seekbarTextContainer;

  public final Toolbar toolbar;

  @Deprecated
  public static CropimageBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from the cropimage layout.
    return (CropimageBinding)ViewDataBinding.bind(component, view, R.layout.cropimage);
  }

  @Deprecated
  public static CropimageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CropimageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cropimage, root, attachToRoot, component);
  }

  public static CropimageBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated Object-component overload, so the layout is inflated with no
    // parent and no attachment.
    return inflate(inflater, null);
  }

  public static CropimageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // When attachToRoot is false, root only supplies layout parameters to the inflated tree.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static CropimageBinding inflate(LayoutInflater inflater,
      Object component) {
    return (CropimageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cropimage, null, false, component);
  }

  public static CropimageBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view already inflated from cropimage, using a null component.
    return bind(view, null);
  }

  /**
   * Parameters are ordered by field name rather than by layout position, and several share a type:
   * five RelativeLayout, three FrameLayout, and two each of RecyclerView, TextView,
   * LargeSizeTextView and LinearLayout. A caller that swaps two arguments of the same type still
   * compiles, so the argument order must match this list exactly.
   */
  public CropimageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LargeSizeTextView cancelBtn, CoordinatorLayout col,
      CollapsingToolbarLayout collapsingAppBar, RelativeLayout cropImageLayout,
      FrameLayout cropViewContainer, CropperView cropperView,
      FrameLayout cropperViewBorderBackground, FrameLayout cropperViewBorderCircle,
      NestedScrollView cvColorCentric, TextView effectNameTextView, TextView effectRateTextView,
      SeslSeekBar effectSeekBar, RecyclerView filterListView, RelativeLayout fragmentContainer,
      RecyclerView galleryImageThumbnailView, LinearLayout layoutBottomButton,
      View myphotoListLayoutDivider, RelativeLayout progressCropView,
      RelativeLayout relativeLayout, RelativeLayout relativeLayoutFragmentContainer,
      LargeSizeTextView saveBtn, LinearLayout seekbarTextContainer, Toolbar toolbar) {
    // _localFieldCount sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cancelBtn = cancelBtn;
    this.col = col;
    this.collapsingAppBar = collapsingAppBar;
    this.cropImageLayout = cropImageLayout;
    this.cropViewContainer = cropViewContainer;
    this.cropperView = cropperView;
    this.cropperViewBorderBackground = cropperViewBorderBackground;
    this.cropperViewBorderCircle = cropperViewBorderCircle;
    this.cvColorCentric = cvColorCentric;
    this.effectNameTextView = effectNameTextView;
    this.effectRateTextView = effectRateTextView;
    this.effectSeekBar = effectSeekBar;
    this.filterListView = filterListView;
    this.fragmentContainer = fragmentContainer;
    this.galleryImageThumbnailView = galleryImageThumbnailView;
    this.layoutBottomButton = layoutBottomButton;
    this.myphotoListLayoutDivider = myphotoListLayoutDivider;
    this.progressCropView = progressCropView;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutFragmentContainer = relativeLayoutFragmentContainer;
    this.saveBtn = saveBtn;
    this.seekbarTextContainer = seekbarTextContainer;
    this.toolbar = toolbar;
  }
}
