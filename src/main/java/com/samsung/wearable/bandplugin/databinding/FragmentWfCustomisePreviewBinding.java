/*
 * Exposes four views of the fragment_wf_customise_preview layout: its ConstraintLayout root, a
 * FrameLayout, a WatchfaceView and a RecyclingImageView. It also offers static inflate and bind
 * overloads keyed to that layout's resource id. Unlike the share and category bindings, the root
 * is a public field, previewContainer, because the subclass passes slot 0 into the constructor. No
 * variables are declared, so callers work on these views directly.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.RecyclingImageView;

public abstract class FragmentWfCustomisePreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclingImageView imageBG;

  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final FrameLayout previewFocusFrame;

  @NonNull
  public final WatchfaceView watchFacePreview;

  /**
   * Takes views found by the subclass in field order. previewContainer is the root of the inflated
   * tree itself.
   */
  public FragmentWfCustomisePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclingImageView imageBG, ConstraintLayout previewContainer,
      FrameLayout previewFocusFrame, WatchfaceView watchFacePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBG = imageBG;
    this.previewContainer = previewContainer;
    this.previewFocusFrame = previewFocusFrame;
    this.watchFacePreview = watchFacePreview;
  }

  @NonNull
  public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root, but the binding still refers to
    // previewContainer and its children.
    return ViewDataBinding.<FragmentWfCustomisePreviewBinding>inflateInternal(inflater, R.layout.fragment_wf_customise_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and forwards a null component.
   */
  @NonNull
  public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWfCustomisePreviewBinding>inflateInternal(inflater, R.layout.fragment_wf_customise_preview, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating a new one.
   */
  public static FragmentWfCustomisePreviewBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Overload with an explicit component; the one-argument bind passes null here.
   */
  @Deprecated
  public static FragmentWfCustomisePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWfCustomisePreviewBinding)bind(component, view, R.layout.fragment_wf_customise_preview);
  }
}
