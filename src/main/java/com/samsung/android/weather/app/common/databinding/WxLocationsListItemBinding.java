/*
 * Abstract binding for the wx_locations_list_item layout. It exposes the item's views as final
 * public fields and keeps four bindable variables: entity, icon, item actions listener and view
 * model. A subclass implements the setters for those variables. The static inflate and bind
 * methods get a concrete instance for the layout resource through the data binding library. The
 * getters return only what the setters last stored, so a caller inflates or binds first and then
 * assigns the variables.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

public abstract class WxLocationsListItemBinding extends ViewDataBinding {
  @NonNull
  public final WXSizeLimitedTextView locationsItemCityName;

  @NonNull
  public final WXSizeLimitedTextView locationsItemCityStateCountryName;

  /**
   * Container typed as WXCheckableConstraintLayout rather than a plain ConstraintLayout, so code
   * reaching it through this field gets that class's API.
   */
  @NonNull
  public final WXCheckableConstraintLayout locationsItemContainer;

  @NonNull
  public final ImageView locationsItemCurrentLocationIcon;

  /**
   * Plain CheckBox, so its checked state is read and set through the standard CompoundButton
   * methods.
   */
  @NonNull
  public final CheckBox locationsItemDeleteCheckbox;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing; it is exposed here but
   * holds no content.
   */
  @NonNull
  public final Guideline locationsItemEndGuide;

  @NonNull
  public final WXSizeLimitedTextView locationsItemHighLowDivider;

  /**
   * Barrier is also a positioning helper with no content; it moves with the views it references.
   */
  @NonNull
  public final Barrier locationsItemLocationBarrier;

  /**
   * Nested ConstraintLayout holding part of the row; its children are exposed as separate fields,
   * not through this one.
   */
  @NonNull
  public final ConstraintLayout locationsItemLocationInfoLayout;

  @NonNull
  public final TextView locationsItemProbability;

  @NonNull
  public final ImageView locationsItemReorderView;

  @NonNull
  public final Guideline locationsItemStartGuide;

  @NonNull
  public final WXSizeLimitedTextView locationsItemTime;

  @NonNull
  public final Barrier locationsItemWeatherBarrier;

  @NonNull
  public final TextView locationsItemWeatherCurrentTemper;

  @NonNull
  public final WXSizeLimitedTextView locationsItemWeatherHighTemper;

  @NonNull
  public final ImageView locationsItemWeatherIcon;

  @NonNull
  public final ConstraintLayout locationsItemWeatherInfoLayout;

  @NonNull
  public final WXSizeLimitedTextView locationsItemWeatherLowTemper;

  @NonNull
  public final TextView locationsItemWeatherText;

  /**
   * Backing fields for the four variables; only the subclass setters assign them, so each getter
   * returns null until its setter runs.
   */
  protected WXLocationsEntity mEntity;

  protected WXLocationsIcon mIcon;

  protected WXLocationsItemActionsListener mListener;

  protected WXLocationsViewModel mViewModel;

  public WxLocationsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WXSizeLimitedTextView locationsItemCityName,
      WXSizeLimitedTextView locationsItemCityStateCountryName,
      WXCheckableConstraintLayout locationsItemContainer, ImageView locationsItemCurrentLocationIcon,
      CheckBox locationsItemDeleteCheckbox, Guideline locationsItemEndGuide,
      WXSizeLimitedTextView locationsItemHighLowDivider, Barrier locationsItemLocationBarrier,
      ConstraintLayout locationsItemLocationInfoLayout, TextView locationsItemProbability,
      ImageView locationsItemReorderView, Guideline locationsItemStartGuide,
      WXSizeLimitedTextView locationsItemTime, Barrier locationsItemWeatherBarrier,
      TextView locationsItemWeatherCurrentTemper,
      WXSizeLimitedTextView locationsItemWeatherHighTemper, ImageView locationsItemWeatherIcon,
      ConstraintLayout locationsItemWeatherInfoLayout,
      WXSizeLimitedTextView locationsItemWeatherLowTemper, TextView locationsItemWeatherText) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsItemCityName = locationsItemCityName;
    this.locationsItemCityStateCountryName = locationsItemCityStateCountryName;
    this.locationsItemContainer = locationsItemContainer;
    this.locationsItemCurrentLocationIcon = locationsItemCurrentLocationIcon;
    this.locationsItemDeleteCheckbox = locationsItemDeleteCheckbox;
    this.locationsItemEndGuide = locationsItemEndGuide;
    this.locationsItemHighLowDivider = locationsItemHighLowDivider;
    this.locationsItemLocationBarrier = locationsItemLocationBarrier;
    this.locationsItemLocationInfoLayout = locationsItemLocationInfoLayout;
    this.locationsItemProbability = locationsItemProbability;
    this.locationsItemReorderView = locationsItemReorderView;
    this.locationsItemStartGuide = locationsItemStartGuide;
    this.locationsItemTime = locationsItemTime;
    this.locationsItemWeatherBarrier = locationsItemWeatherBarrier;
    this.locationsItemWeatherCurrentTemper = locationsItemWeatherCurrentTemper;
    this.locationsItemWeatherHighTemper = locationsItemWeatherHighTemper;
    this.locationsItemWeatherIcon = locationsItemWeatherIcon;
    this.locationsItemWeatherInfoLayout = locationsItemWeatherInfoLayout;
    this.locationsItemWeatherLowTemper = locationsItemWeatherLowTemper;
    this.locationsItemWeatherText = locationsItemWeatherText;
  }

  /**
   * The implementation must store the entity and schedule a rebind; getEntity only returns the
   * stored field.
   */
  public abstract void setEntity(@Nullable WXLocationsEntity entity);

  @Nullable
  public WXLocationsEntity getEntity() {
    return mEntity;
  }

  /**
   * Same contract for the icon variable.
   */
  public abstract void setIcon(@Nullable WXLocationsIcon icon);

  @Nullable
  public WXLocationsIcon getIcon() {
    return mIcon;
  }

  /**
   * Same contract for the item actions listener.
   */
  public abstract void setListener(@Nullable WXLocationsItemActionsListener listener);

  @Nullable
  public WXLocationsItemActionsListener getListener() {
    return mListener;
  }

  /**
   * Same contract for the view model.
   */
  public abstract void setViewModel(@Nullable WXLocationsViewModel viewModel);

  @Nullable
  public WXLocationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WxLocationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxLocationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates wx_locations_list_item and builds the binding registered for that
    // layout id; the parent supplies layout params even when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.wx_locations_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WxLocationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WxLocationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no parent layout params until it is added to a container.
    return ViewDataBinding.<WxLocationsListItemBinding>inflateInternal(inflater, R.layout.wx_locations_list_item, null, false, component);
  }

  public static WxLocationsListItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WxLocationsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from wx_locations_list_item.
    return (WxLocationsListItemBinding)bind(component, view, R.layout.wx_locations_list_item);
  }
}
