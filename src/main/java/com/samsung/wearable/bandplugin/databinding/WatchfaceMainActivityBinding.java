/*
 * Declares the abstract binding for the watch face main activity layout. Its app bar, collapsing
 * toolbar, coordinator, fragment container, two bottom-corner images, toolbar and root relative
 * layout are held as final fields. The subclass resolves each view once from the inflated tree and
 * passes it to the constructor. Callers get an instance through the static inflate or bind
 * methods, all of which end in inflateInternal or bind with the same layout id.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.watchface.layout.CardFrameLayout;

public abstract class WatchfaceMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as the project's CardFrameLayout, so the layout must declare that class for this view or
   * the subclass cast fails.
   */
  @NonNull
  public final CardFrameLayout fragmentContainer;

  @NonNull
  public final ImageView leftBottomRound;

  @NonNull
  public final ImageView rightBottomRound;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Root of the layout. The subclass takes it from slot 0 of its bindings array rather than from
   * an id lookup.
   */
  @NonNull
  public final RelativeLayout watchFaceMainLayout;

  /**
   * The view parameters come in alphabetical order of field name, not in layout order, and each
   * one is stored exactly as passed.
   */
  public WatchfaceMainActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      CardFrameLayout fragmentContainer, ImageView leftBottomRound, ImageView rightBottomRound,
      Toolbar toolbar, RelativeLayout watchFaceMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftBottomRound = leftBottomRound;
    this.rightBottomRound = rightBottomRound;
    this.toolbar = toolbar;
    this.watchFaceMainLayout = watchFaceMainLayout;
  }

  @NonNull
  public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component to the deprecated overload that performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<WatchfaceMainActivityBinding>inflateInternal(inflater, R.layout.watchface_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static WatchfaceMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a container and is returned
    // unattached.
    return ViewDataBinding.<WatchfaceMainActivityBinding>inflateInternal(inflater, R.layout.watchface_main_activity, null, false, component);
  }

  public static WatchfaceMainActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static WatchfaceMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the watch face main layout for the cast to the abstract type to
    // hold.
    return (WatchfaceMainActivityBinding)bind(component, view, R.layout.watchface_main_activity);
  }
}
