/*
 * Holds typed references to the four views of main_info_toolbar_layout and provides static
 * factories that inflate the layout or bind a view tree that already exists. The overloads without
 * a component forward a null component to the deprecated ones. Those pass the layout id to
 * ViewDataBinding, so the library builds the concrete subclass for that layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class MainInfoToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final ImageView searchButtonImg;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView watchDeviceTitle;

  /**
   * The views arrive already located and are only stored. In the subclass shown, toolbar is the
   * layout's root ConstraintLayout, taken from slot 0.
   */
  public MainInfoToolbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout searchButton, ImageView searchButtonImg,
      ConstraintLayout toolbar, TextView watchDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchButton = searchButton;
    this.searchButtonImg = searchButtonImg;
    this.toolbar = toolbar;
    this.watchDeviceTitle = watchDeviceTitle;
  }

  public static MainInfoToolbarLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Expects view to be the root of a tree inflated from main_info_toolbar_layout.
    return bind(view, null);
  }

  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static MainInfoToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library maps this layout id to a MainInfoToolbarLayoutBinding;
    // otherwise it throws ClassCastException.
    return (MainInfoToolbarLayoutBinding)bind(component, view, R.layout.main_info_toolbar_layout);
  }

  @Deprecated
  @NonNull
  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainInfoToolbarLayoutBinding)inflateInternal(inflater, R.layout.main_info_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the toolbar root gets no parent layout parameters.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MainInfoToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachment mean the inflated toolbar is never added to a parent here.
    return (MainInfoToolbarLayoutBinding)inflateInternal(inflater, R.layout.main_info_toolbar_layout, null, false, component);
  }
}
