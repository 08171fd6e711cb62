/*
 * Holds the eight typed views of the image-container layout as public non-null fields that the
 * constructor sets once. These are a card, image views, a badge text, frames, a progress bar and a
 * RecyclingImageView. Inflate overloads without a component pass null to their deprecated twins,
 * which call ViewDataBinding.inflateInternal with
 * layout_user_image_picker_adapter_image_container. The bind pair looks up an existing view
 * through ViewDataBinding.bind and casts the result.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

public abstract class LayoutUserImagePickerAdapterImageContainerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvClockImage;

  @NonNull
  public final ImageView deleteActionButtonArea;

  @NonNull
  public final FrameLayout userImagePickerAdapterItemDeleteButton;

  @NonNull
  public final TextView userImagePickerAdapterItemGifBadge;

  @NonNull
  public final FrameLayout userImagePickerAdapterItemLayout;

  @NonNull
  public final SeslProgressBar userImagePickerAdapterItemProgressView;

  @NonNull
  public final ImageView userImagePickerAdapterUserImageItem;

  @NonNull
  public final RecyclingImageView userImagePickerItemBG;

  /**
   * The Impl calls this with 0 observed fields and the views taken from its binding array. Each
   * argument is stored unchanged, so the subclass must match the order of these parameters. The
   * root FrameLayout is not among them and stays private to the Impl.
   */
  public LayoutUserImagePickerAdapterImageContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvClockImage, ImageView deleteActionButtonArea,
      FrameLayout userImagePickerAdapterItemDeleteButton,
      TextView userImagePickerAdapterItemGifBadge, FrameLayout userImagePickerAdapterItemLayout,
      SeslProgressBar userImagePickerAdapterItemProgressView,
      ImageView userImagePickerAdapterUserImageItem,
      RecyclingImageView userImagePickerItemBG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvClockImage = cvClockImage;
    this.deleteActionButtonArea = deleteActionButtonArea;
    this.userImagePickerAdapterItemDeleteButton = userImagePickerAdapterItemDeleteButton;
    this.userImagePickerAdapterItemGifBadge = userImagePickerAdapterItemGifBadge;
    this.userImagePickerAdapterItemLayout = userImagePickerAdapterItemLayout;
    this.userImagePickerAdapterItemProgressView = userImagePickerAdapterItemProgressView;
    this.userImagePickerAdapterUserImageItem = userImagePickerAdapterUserImageItem;
    this.userImagePickerItemBG = userImagePickerItemBG;
  }

  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The one-argument form yields a detached root, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_image_container, null, false, component);
  }

  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // root supplies layout params for the inflated view; when attachToRoot is true the view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_image_picker_adapter_image_container, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // The default path passes a null component to the deprecated overload below.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutUserImagePickerAdapterImageContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from the image-container layout; the cast relies on
    // the lookup for that layout id returning this binding type.
    return (LayoutUserImagePickerAdapterImageContainerBinding)ViewDataBinding.bind(component, view, R.layout.layout_user_image_picker_adapter_image_container);
  }
}
