/*
 * Declares the abstract binding for the category card layout, keeping its update icon, contents
 * RecyclerView, title text, background image and title background as final fields. The subclass
 * fills those fields from the inflated tree through the constructor. Callers use the static
 * inflate or bind methods, each of which resolves to inflateInternal or bind with the category
 * card layout id.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class WfCategoryCardviewFit3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryContentUpdateIcon;

  @NonNull
  public final RecyclerView categoryContentsGridview;

  @NonNull
  public final TextView categoryTitleTxt;

  @NonNull
  public final ImageView layoutBg;

  @NonNull
  public final RelativeLayout titleBackground;

  public WfCategoryCardviewFit3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryContentUpdateIcon,
      RecyclerView categoryContentsGridview, TextView categoryTitleTxt, ImageView layoutBg,
      RelativeLayout titleBackground) {
    // Hands the root and local field count to the base class; the five views are then stored
    // exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContentUpdateIcon = categoryContentUpdateIcon;
    this.categoryContentsGridview = categoryContentsGridview;
    this.categoryTitleTxt = categoryTitleTxt;
    this.layoutBg = layoutBg;
    this.titleBackground = titleBackground;
  }

  @NonNull
  public static WfCategoryCardviewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the deprecated overload that does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static WfCategoryCardviewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<WfCategoryCardviewFit3Binding>inflateInternal(inflater, R.layout.wf_category_cardview_fit3, root, attachToRoot, component);
  }

  @NonNull
  public static WfCategoryCardviewFit3Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static WfCategoryCardviewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<WfCategoryCardviewFit3Binding>inflateInternal(inflater, R.layout.wf_category_cardview_fit3, null, false, component);
  }

  public static WfCategoryCardviewFit3Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WfCategoryCardviewFit3Binding bind(@NonNull View view, @Nullable Object component) {
    // The passed view must be the root of this card layout for the cast to hold.
    return (WfCategoryCardviewFit3Binding)bind(component, view, R.layout.wf_category_cardview_fit3);
  }
}
