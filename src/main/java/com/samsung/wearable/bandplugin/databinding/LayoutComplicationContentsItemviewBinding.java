/*
 * Exposes ten views of the layout_complication_contents_itemview layout as final fields. They are
 * containers and a frame, an edit button, a name text view, a circular CircleImageView with an
 * overlay image and a progress bar, a separate icon image and an upper frame. Static factories
 * inflate the layout or wrap an existing view. Each component-less overload forwards, with
 * DataBindingUtil's default component, to a deprecated Object-component overload that hands
 * R.layout.layout_complication_contents_itemview to ViewDataBinding. A concrete subclass supplies
 * the views in constructor order, and the fields are never reassigned after that.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutComplicationContentsItemviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout complicationContainer;

  @NonNull
  public final ImageView complicationEditButton;

  @NonNull
  public final LinearLayout complicationGridItemTextViewContainer;

  @NonNull
  public final FrameLayout complicationImageFrame;

  @NonNull
  public final TextView complicationNameTextView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library rather than ImageView, so its
   * circle-specific setters are reachable without a cast.
   */
  @NonNull
  public final CircleImageView dialStyleComplication;

  @NonNull
  public final ImageView dialStyleComplicationOverlay;

  @NonNull
  public final SeslProgressBar dialStyleProgressbar;

  @NonNull
  public final ImageView thirdPartyIconImage;

  @NonNull
  public final FrameLayout upperViewLayout;

  /**
   * Parameters follow the fields' alphabetical order. A subclass passing views in a different
   * order still compiles when the types line up, so swapping two ImageViews or two FrameLayouts
   * would go unnoticed.
   */
  public LayoutComplicationContentsItemviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout complicationContainer, ImageView complicationEditButton,
      LinearLayout complicationGridItemTextViewContainer, FrameLayout complicationImageFrame,
      TextView complicationNameTextView, CircleImageView dialStyleComplication,
      ImageView dialStyleComplicationOverlay, SeslProgressBar dialStyleProgressbar,
      ImageView thirdPartyIconImage, FrameLayout upperViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complicationContainer = complicationContainer;
    this.complicationEditButton = complicationEditButton;
    this.complicationGridItemTextViewContainer = complicationGridItemTextViewContainer;
    this.complicationImageFrame = complicationImageFrame;
    this.complicationNameTextView = complicationNameTextView;
    this.dialStyleComplication = dialStyleComplication;
    this.dialStyleComplicationOverlay = dialStyleComplicationOverlay;
    this.dialStyleProgressbar = dialStyleProgressbar;
    this.thirdPartyIconImage = thirdPartyIconImage;
    this.upperViewLayout = upperViewLayout;
  }

  @NonNull
  public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; passing true for attachToRoot adds the new view to root during
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null component is forwarded unchanged to inflateInternal.
    return ViewDataBinding.<LayoutComplicationContentsItemviewBinding>inflateInternal(inflater, R.layout.layout_complication_contents_itemview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached: there is no parent and no attachment.
    return ViewDataBinding.<LayoutComplicationContentsItemviewBinding>inflateInternal(inflater, R.layout.layout_complication_contents_itemview, null, false, component);
  }

  public static LayoutComplicationContentsItemviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static LayoutComplicationContentsItemviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it.
    return (LayoutComplicationContentsItemviewBinding)bind(component, view, R.layout.layout_complication_contents_itemview);
  }
}
