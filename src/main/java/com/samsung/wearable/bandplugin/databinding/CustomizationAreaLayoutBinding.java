/*
 * Declares the typed view fields shared by the Impl and Sw420dp bindings of
 * R.layout.customization_area_layout, plus the static entry points that inflate that layout or
 * bind to it. The inflate and bind helpers delegate to ViewDataBinding, which returns the concrete
 * binding for the layout variant actually inflated, so callers work through this type. Some fields
 * are null depending on that variant. The Impl binding leaves customizationContentsLayout and both
 * dividers null, and the Sw420dp binding leaves mainInfoCustomChildLayout null.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.maininfo.view.customization.view.CustomizationItemLayout;

public abstract class CustomizationAreaLayoutBinding extends ViewDataBinding {
  public final CustomizationItemLayout customizationAppsLayout;

  /**
   * Null in the Impl binding, so check it before use when code runs on both variants.
   */
  public final LinearLayout customizationContentsLayout;

  /**
   * Null in the Impl binding, as customizationDivider3 is.
   */
  public final View customizationDivider2;

  public final View customizationDivider3;

  public final CustomizationItemLayout customizationQuickSettingsLayout;

  public final CustomizationItemLayout customizationWatchfaceLayout;

  public final CustomizationItemLayout customizationWidgetsLayout;

  public final ImageView deviceSwipeCustom;

  /**
   * Null in the Sw420dp binding, which has no view for this slot.
   */
  public final CardView mainInfoCustomChildLayout;

  public final RelativeLayout tilesDotBadgeIcon;

  public final RelativeLayout watchfaceDotBadgeIcon;

  /**
   * Stores each view exactly as given. A null passes straight through, which is how a variant
   * without that view reports it.
   */
  public CustomizationAreaLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomizationItemLayout customizationAppsLayout,
      LinearLayout customizationContentsLayout, View customizationDivider2,
      View customizationDivider3, CustomizationItemLayout customizationQuickSettingsLayout,
      CustomizationItemLayout customizationWatchfaceLayout,
      CustomizationItemLayout customizationWidgetsLayout, ImageView deviceSwipeCustom,
      CardView mainInfoCustomChildLayout, RelativeLayout tilesDotBadgeIcon,
      RelativeLayout watchfaceDotBadgeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizationAppsLayout = customizationAppsLayout;
    this.customizationContentsLayout = customizationContentsLayout;
    this.customizationDivider2 = customizationDivider2;
    this.customizationDivider3 = customizationDivider3;
    this.customizationQuickSettingsLayout = customizationQuickSettingsLayout;
    this.customizationWatchfaceLayout = customizationWatchfaceLayout;
    this.customizationWidgetsLayout = customizationWidgetsLayout;
    this.deviceSwipeCustom = deviceSwipeCustom;
    this.mainInfoCustomChildLayout = mainInfoCustomChildLayout;
    this.tilesDotBadgeIcon = tilesDotBadgeIcon;
    this.watchfaceDotBadgeIcon = watchfaceDotBadgeIcon;
  }

  /**
   * Inflates with a null binding component. attachToParent decides whether the root is added to
   * container or only takes its layout parameters from it.
   */
  public static CustomizationAreaLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, container, attachToParent, null);
  }
  @Deprecated
  public static CustomizationAreaLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent, Object bindingComponent) {
    return (CustomizationAreaLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customization_area_layout, container, attachToParent, bindingComponent);
  }

  /**
   * Wraps a root already inflated from this layout rather than creating new views.
   */
  public static CustomizationAreaLayoutBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * somewhere.
   */
  public static CustomizationAreaLayoutBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static CustomizationAreaLayoutBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (CustomizationAreaLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customization_area_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static CustomizationAreaLayoutBinding bind(View view,
      Object bindingComponent) {
      return (CustomizationAreaLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.customization_area_layout);
  }
}
