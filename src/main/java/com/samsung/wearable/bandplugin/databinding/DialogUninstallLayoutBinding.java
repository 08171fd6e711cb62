/*
 * Declares the typed view holder for the uninstall dialog layout. It has eighteen public final
 * view references, each set once in the constructor, plus static factories that inflate
 * dialog_uninstall_layout or bind an existing view. Callers reach the layout's recycler views,
 * text rows, preview image and containers through these fields instead of looking views up by id.
 * The non-deprecated factories fetch the default component without using it, then call the
 * deprecated overloads with a null component.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class DialogUninstallLayoutBinding extends ViewDataBinding {
  public final LinearLayout bottomButton;

  public final TextView clockNameTextView;

  public final RelativeLayout clockPreviewContainer;

  /**
   * This is the layout's root; the concrete subclass fills it from mapping slot 0.
   */
  public final ConstraintLayout dialogLayout;

  public final RecyclerView dialogWatchGridview;

  /**
   * Typed only as View, so callers get no subclass-specific methods on it without a cast.
   */
  public final View dialogclockGridItemImageviewBgCircle;

  public final ImageView dialogidleClockImageView;

  public final RelativeLayout gridViewContainer;

  public final FrameLayout layoutFrame;

  public final NestedScrollView nestedScrollView;

  public final RelativeLayout relatedAppLayout;

  public final TextView rightDotDotText;

  public final TextView rightDotDotTextofWatchface;

  public final TextView titleTextofApplication;

  public final TextView titleTextofWatchface;

  public final RelativeLayout titleofApplication;

  public final RelativeLayout titleofWatchFace;

  public final RecyclerView watchAppRecyclerView;

  /**
   * The parameters follow alphabetical field order, not layout order. The concrete subclass must
   * pass each mapped slot in exactly this order; for example, slot 17 goes first because it feeds
   * bottomButton.
   */
  public DialogUninstallLayoutBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout bottomButton, TextView clockNameTextView,
      RelativeLayout clockPreviewContainer, ConstraintLayout dialogLayout,
      RecyclerView dialogWatchGridview, View dialogclockGridItemImageviewBgCircle,
      ImageView dialogidleClockImageView, RelativeLayout gridViewContainer,
      FrameLayout layoutFrame, NestedScrollView nestedScrollView,
      RelativeLayout relatedAppLayout, TextView rightDotDotText,
      TextView rightDotDotTextofWatchface, TextView titleTextofApplication,
      TextView titleTextofWatchface, RelativeLayout titleofApplication,
      RelativeLayout titleofWatchFace, RecyclerView watchAppRecyclerView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.bottomButton = bottomButton;
    this.clockNameTextView = clockNameTextView;
    this.clockPreviewContainer = clockPreviewContainer;
    this.dialogLayout = dialogLayout;
    this.dialogWatchGridview = dialogWatchGridview;
    this.dialogclockGridItemImageviewBgCircle = dialogclockGridItemImageviewBgCircle;
    this.dialogidleClockImageView = dialogidleClockImageView;
    this.gridViewContainer = gridViewContainer;
    this.layoutFrame = layoutFrame;
    this.nestedScrollView = nestedScrollView;
    this.relatedAppLayout = relatedAppLayout;
    this.rightDotDotText = rightDotDotText;
    this.rightDotDotTextofWatchface = rightDotDotTextofWatchface;
    this.titleTextofApplication = titleTextofApplication;
    this.titleTextofWatchface = titleTextofWatchface;
    this.titleofApplication = titleofApplication;
    this.titleofWatchFace = titleofWatchFace;
    this.watchAppRecyclerView = watchAppRecyclerView;
  }
  /**
   * Goes through the two-argument overload with a null component and ends in ViewDataBinding.bind
   * with the uninstall dialog layout id.
   */
  public static DialogUninstallLayoutBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }  
  @Deprecated
  public static DialogUninstallLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (DialogUninstallLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_uninstall_layout, root, attachToRoot, bindingComponent);
  }
  /**
   * Uses the four-argument overload with a null component, so the caller's parent and attachToRoot
   * choice are passed straight through.
   */
  public static DialogUninstallLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }
  /**
   * Goes through the (LayoutInflater, Object) overload, so the dialog view is inflated with no
   * parent and attachToRoot set to false.
   */
  public static DialogUninstallLayoutBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }
  @Deprecated
  public static DialogUninstallLayoutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return (DialogUninstallLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_uninstall_layout, null, false, bindingComponent);
  }
  @Deprecated
  public static DialogUninstallLayoutBinding bind(View view, Object bindingComponent) {
    // The cast assumes the binding built for this layout id is of this type.
    return (DialogUninstallLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_uninstall_layout);
  }  
}
