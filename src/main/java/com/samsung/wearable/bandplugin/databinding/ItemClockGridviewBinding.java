/*
 * Exposes eleven views of the item_clock_gridview layout as final fields for a grid item: the
 * outer FrameLayout clockGridItemFrame, image, border, overlay and text views, a CardView, a
 * loading progress bar and button areas. Static factories inflate that layout or wrap an existing
 * view. The overloads that omit a component forward, with DataBindingUtil's default one, to
 * deprecated Object-component overloads that pass the layout id to ViewDataBinding. A concrete
 * subclass locates each view and passes it through the constructor, whose parameter order must
 * match the fields.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

public abstract class ItemClockGridviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clockActionButtonArea;

  @NonNull
  public final FrameLayout clockButtonArea;

  @NonNull
  public final FrameLayout clockGridItemFrame;

  @NonNull
  public final ImageView clockGridItemImageview;

  /**
   * Declared as RecyclingImageView, unlike the other images, so callers can use that subclass's
   * methods without a cast.
   */
  @NonNull
  public final RecyclingImageView clockGridItemImageviewBorder;

  @NonNull
  public final ImageView clockGridItemImageviewOverlay;

  @NonNull
  public final TextView clockGridItemTextview;

  @NonNull
  public final FrameLayout clockImageArea;

  @NonNull
  public final CardView cvClockImage;

  @NonNull
  public final RelativeLayout gridOverLay;

  @NonNull
  public final SeslProgressBar loadingProgress;

  /**
   * clockGridItemFrame is the layout root, which ItemClockGridviewBindingImpl takes from slot 0.
   */
  public ItemClockGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clockActionButtonArea, FrameLayout clockButtonArea, FrameLayout clockGridItemFrame,
      ImageView clockGridItemImageview, RecyclingImageView clockGridItemImageviewBorder,
      ImageView clockGridItemImageviewOverlay, TextView clockGridItemTextview,
      FrameLayout clockImageArea, CardView cvClockImage, RelativeLayout gridOverLay,
      SeslProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockActionButtonArea = clockActionButtonArea;
    this.clockButtonArea = clockButtonArea;
    this.clockGridItemFrame = clockGridItemFrame;
    this.clockGridItemImageview = clockGridItemImageview;
    this.clockGridItemImageviewBorder = clockGridItemImageviewBorder;
    this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
    this.clockGridItemTextview = clockGridItemTextview;
    this.clockImageArea = clockImageArea;
    this.cvClockImage = cvClockImage;
    this.gridOverLay = gridOverLay;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static ItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the root the parent's layout params without
    // attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets a caller supply a component other than the default; a null
    // component is passed through as is.
    return ViewDataBinding.<ItemClockGridviewBinding>inflateInternal(inflater, R.layout.item_clock_gridview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent here, the root's XML layout params are not resolved against a parent.
    return ViewDataBinding.<ItemClockGridviewBinding>inflateInternal(inflater, R.layout.item_clock_gridview, null, false, component);
  }

  public static ItemClockGridviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemClockGridviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to an item view of this layout, cast to this type.
    return (ItemClockGridviewBinding)bind(component, view, R.layout.item_clock_gridview);
  }
}
