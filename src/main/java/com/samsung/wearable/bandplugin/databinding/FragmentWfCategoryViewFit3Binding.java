/*
 * Exposes three views of the fragment_wf_category_view_fit3 layout: a RecyclerView, a
 * SeslProgressBar and a LinearLayout. It also offers static inflate and bind overloads that pass
 * that layout's resource id to ViewDataBinding. The concrete subclass supplies the views through
 * the constructor. No variable is declared, so the binding gives typed view access only.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.wearable.bandplugin.R;

public abstract class FragmentWfCategoryViewFit3Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final SeslProgressBar progressWatchFaceListLoading;

  @NonNull
  public final LinearLayout uninstallProgressBar;

  /**
   * Arguments arrive in field order, not slot order: the subclass passes slot 1, then slot 3, then
   * slot 2.
   */
  public FragmentWfCategoryViewFit3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView categoryRecyclerView,
      SeslProgressBar progressWatchFaceListLoading, LinearLayout uninstallProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRecyclerView = categoryRecyclerView;
    this.progressWatchFaceListLoading = progressWatchFaceListLoading;
    this.uninstallProgressBar = uninstallProgressBar;
  }

  @NonNull
  public static FragmentWfCategoryViewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentWfCategoryViewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root, and the binding still refers to this
    // layout's views.
    return ViewDataBinding.<FragmentWfCategoryViewFit3Binding>inflateInternal(inflater, R.layout.fragment_wf_category_view_fit3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentWfCategoryViewFit3Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentWfCategoryViewFit3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWfCategoryViewFit3Binding>inflateInternal(inflater, R.layout.fragment_wf_category_view_fit3, null, false, component);
  }

  /**
   * Binds a tree already inflated from this layout and forwards a null component.
   */
  public static FragmentWfCategoryViewFit3Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentWfCategoryViewFit3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentWfCategoryViewFit3Binding)bind(component, view, R.layout.fragment_wf_category_view_fit3);
  }
}
