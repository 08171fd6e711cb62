/*
 * Holds typed handles to the toolbar, the container frame and the root ConstraintLayout of the
 * activity_w_m_search layout, with static factories that inflate that layout or wrap a tree that
 * is already inflated. Every inflate overload ends in ViewDataBinding.inflateInternal and both
 * bind overloads end in ViewDataBinding.bind, using R.layout.activity_w_m_search as the layout id.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;

public abstract class ActivityWMSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * The root of the layout; the implementation fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout searchActivityLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes views a subclass has already located, and checks none of them for null.
   */
  public ActivityWMSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutContainer, ConstraintLayout searchActivityLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.searchActivityLayout = searchActivityLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not passed on; null goes forward as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and no attach, so the caller must add the returned root view.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWMSearchBinding>inflateInternal(inflater, R.layout.activity_w_m_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWMSearchBinding>inflateInternal(inflater, R.layout.activity_w_m_search, null, false, component);
  }

  public static ActivityWMSearchBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityWMSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result down to this type.
    return (ActivityWMSearchBinding)bind(component, view, R.layout.activity_w_m_search);
  }
}
