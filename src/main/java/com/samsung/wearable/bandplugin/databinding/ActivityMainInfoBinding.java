/*
 * Declares typed, non-null handles to the views and included-layout bindings of the
 * activity_main_info layout, plus static factories that create or attach such a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, each keyed by R.layout.activity_main_info. A concrete subclass looks up
 * each view and passes it to the constructor, and the fields are final, so they never change after
 * that. Four fields hold bindings of included layouts rather than plain views, and each of those
 * has its own views and state.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.MainInfoFrameLayout;

public abstract class ActivityMainInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout bottomRoundLayout;

  @NonNull
  public final CoordinatorLayout col;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Binding of the included customization_area_layout, not a View; its own views are reached
   * through this object.
   */
  @NonNull
  public final CustomizationAreaLayoutBinding customArea;

  /**
   * The implementation fills this from binding slot 0, so it is the root view of the layout.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final ConstraintLayout frameDeviceBar;

  @NonNull
  public final RecyclerView inlineCueRecyclerview;

  @NonNull
  public final ConstraintLayout layerFrameDeviceBar;

  @NonNull
  public final ConstraintLayout layoutHome;

  @NonNull
  public final ImageView leftBottomRound;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final ViewPager2 mainHeaderPreviewPager;

  /**
   * Binding of the included main_info_expanded_layout, which is placed inside
   * mainInfoExpandedContentLayout.
   */
  @NonNull
  public final MainInfoExpandedLayoutBinding mainInfoExpanded;

  @NonNull
  public final LinearLayout mainInfoExpandedContentLayout;

  /**
   * Binding of the included main_info_toolbar_layout; its parent RelativeLayout is held only
   * privately by the implementation.
   */
  @NonNull
  public final MainInfoToolbarLayoutBinding mainInfoToolbar;

  @NonNull
  public final ImageView rightBottomRound;

  /**
   * Binding of the included settings_card_layout, which shares its parent mainContentLayout with
   * customArea.
   */
  @NonNull
  public final SettingsCardLayoutBinding settingArea;

  @NonNull
  public final LinearLayout swipeIndicator;

  @NonNull
  public final LinearLayout swipeIndicatorFrame;

  /**
   * Typed as the app's own MainInfoFrameLayout, so its extra methods can be called without a cast.
   */
  @NonNull
  public final MainInfoFrameLayout wholeLayout;

  @NonNull
  public final NestedScrollView wholeMainLayout;

  /**
   * Stores views that a subclass has already located, and checks none of them for null.
   * _localFieldCount tells the base class how many observed local fields to track; the
   * implementation passes 4, one for each included binding.
   */
  public ActivityMainInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RelativeLayout bottomRoundLayout, CoordinatorLayout col,
      CollapsingToolbarLayout collapsingAppBar, CustomizationAreaLayoutBinding customArea,
      LinearLayout drawerLayout, ConstraintLayout frameDeviceBar,
      RecyclerView inlineCueRecyclerview, ConstraintLayout layerFrameDeviceBar,
      ConstraintLayout layoutHome, ImageView leftBottomRound, LinearLayout mainContentLayout,
      ViewPager2 mainHeaderPreviewPager, MainInfoExpandedLayoutBinding mainInfoExpanded,
      LinearLayout mainInfoExpandedContentLayout, MainInfoToolbarLayoutBinding mainInfoToolbar,
      ImageView rightBottomRound, SettingsCardLayoutBinding settingArea,
      LinearLayout swipeIndicator, LinearLayout swipeIndicatorFrame,
      MainInfoFrameLayout wholeLayout, NestedScrollView wholeMainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomRoundLayout = bottomRoundLayout;
    this.col = col;
    this.collapsingAppBar = collapsingAppBar;
    this.customArea = customArea;
    this.drawerLayout = drawerLayout;
    this.frameDeviceBar = frameDeviceBar;
    this.inlineCueRecyclerview = inlineCueRecyclerview;
    this.layerFrameDeviceBar = layerFrameDeviceBar;
    this.layoutHome = layoutHome;
    this.leftBottomRound = leftBottomRound;
    this.mainContentLayout = mainContentLayout;
    this.mainHeaderPreviewPager = mainHeaderPreviewPager;
    this.mainInfoExpanded = mainInfoExpanded;
    this.mainInfoExpandedContentLayout = mainInfoExpandedContentLayout;
    this.mainInfoToolbar = mainInfoToolbar;
    this.rightBottomRound = rightBottomRound;
    this.settingArea = settingArea;
    this.swipeIndicator = swipeIndicator;
    this.swipeIndicatorFrame = swipeIndicatorFrame;
    this.wholeLayout = wholeLayout;
    this.wholeMainLayout = wholeMainLayout;
  }

  @NonNull
  public static ActivityMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up but not handed on; a null component goes to the
    // four-argument form.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the layout is inflated with no parent and is not
    // attached, and the caller must add the returned root view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main_info, adds the tree to root only when
    // attachToRoot is true, and returns the binding for the new view tree.
    return ViewDataBinding.<ActivityMainInfoBinding>inflateInternal(inflater, R.layout.activity_main_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attach false mean no parent layout params are applied and the returned view
    // is left detached.
    return ViewDataBinding.<ActivityMainInfoBinding>inflateInternal(inflater, R.layout.activity_main_info, null, false, component);
  }

  public static ActivityMainInfoBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps a view tree that is already inflated from this layout, passing a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMainInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind resolves the binding for view against this layout id, and the result is
    // cast down to this type.
    return (ActivityMainInfoBinding)bind(component, view, R.layout.activity_main_info);
  }
}
