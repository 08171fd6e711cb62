/*
 * Declares the views and bound variables of a location-selection list item, plus static entry
 * points that inflate or bind its layout. Views are final fields set once by the constructor. The
 * four variables (entity, icon, listener, view model) are protected fields: getters return them
 * directly and the abstract setters are left to a subclass. The non-deprecated inflate and bind
 * overloads pass a null component to the deprecated overloads. Those call inflateInternal or bind
 * with R.layout.wx_locations_select_list_item and cast the result to this type.
 */
package com.samsung.android.weather.app.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.ui.common.widget.view.WXSizeLimitedTextView;

/**
 * Abstract, so the objects returned by the factory methods are instances of a subclass that
 * implements the four setters.
 */
abstract public class WxLocationsSelectListItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and gets its reference only from the constructor argument of the same
   * name.
   */
  public final WXSizeLimitedTextView locationsSelectItemCityName;

  public final WXSizeLimitedTextView locationsSelectItemCityStateCountryName;

  public final ConstraintLayout locationsSelectItemContainer;

  public final ImageView locationsSelectItemCurrentLocationIcon;

  public final Guideline locationsSelectItemEndGuide;

  public final WXSizeLimitedTextView locationsSelectItemHighLowDivider;

  public final Barrier locationsSelectItemLocationBarrier;

  public final ConstraintLayout locationsSelectItemLocationInfoLayout;

  public final TextView locationsSelectItemProbability;

  public final RadioButton locationsSelectItemRadioButton;

  public final Guideline locationsSelectItemStartGuide;

  public final WXSizeLimitedTextView locationsSelectItemTime;

  public final Barrier locationsSelectItemWeatherBarrier;

  public final TextView locationsSelectItemWeatherCurrentTemper;

  public final WXSizeLimitedTextView locationsSelectItemWeatherHighTemper;

  public final ImageView locationsSelectItemWeatherIcon;

  public final ConstraintLayout locationsSelectItemWeatherInfoLayout;

  public final WXSizeLimitedTextView locationsSelectItemWeatherLowTemper;

  public final TextView locationsSelectItemWeatherText;

  /**
   * The variable fields are protected so subclass setters can store into them; the getters read
   * them without locking.
   */
  protected WXLocationsEntity mEntity;

  protected WXLocationsIcon mIcon;

  protected WXLocationsItemActionsListener mListener;

  protected WXLocationsViewModel mViewModel;

  /**
   * _localFieldCount goes to the superclass as the number of observable fields the subclass
   * tracks. The view arguments are assigned in the same order they are declared.
   */
  public WxLocationsSelectListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WXSizeLimitedTextView locationsSelectItemCityName,
      WXSizeLimitedTextView locationsSelectItemCityStateCountryName,
      ConstraintLayout locationsSelectItemContainer,
      ImageView locationsSelectItemCurrentLocationIcon, Guideline locationsSelectItemEndGuide,
      WXSizeLimitedTextView locationsSelectItemHighLowDivider,
      Barrier locationsSelectItemLocationBarrier,
      ConstraintLayout locationsSelectItemLocationInfoLayout,
      TextView locationsSelectItemProbability, RadioButton locationsSelectItemRadioButton,
      Guideline locationsSelectItemStartGuide, WXSizeLimitedTextView locationsSelectItemTime,
      Barrier locationsSelectItemWeatherBarrier,
      TextView locationsSelectItemWeatherCurrentTemper,
      WXSizeLimitedTextView locationsSelectItemWeatherHighTemper,
      ImageView locationsSelectItemWeatherIcon,
      ConstraintLayout locationsSelectItemWeatherInfoLayout,
      WXSizeLimitedTextView locationsSelectItemWeatherLowTemper,
      TextView locationsSelectItemWeatherText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationsSelectItemCityName = locationsSelectItemCityName;
    this.locationsSelectItemCityStateCountryName = locationsSelectItemCityStateCountryName;
    this.locationsSelectItemContainer = locationsSelectItemContainer;
    this.locationsSelectItemCurrentLocationIcon = locationsSelectItemCurrentLocationIcon;
    this.locationsSelectItemEndGuide = locationsSelectItemEndGuide;
    this.locationsSelectItemHighLowDivider = locationsSelectItemHighLowDivider;
    this.locationsSelectItemLocationBarrier = locationsSelectItemLocationBarrier;
    this.locationsSelectItemLocationInfoLayout = locationsSelectItemLocationInfoLayout;
    this.locationsSelectItemProbability = locationsSelectItemProbability;
    this.locationsSelectItemRadioButton = locationsSelectItemRadioButton;
    this.locationsSelectItemStartGuide = locationsSelectItemStartGuide;
    this.locationsSelectItemTime = locationsSelectItemTime;
    this.locationsSelectItemWeatherBarrier = locationsSelectItemWeatherBarrier;
    this.locationsSelectItemWeatherCurrentTemper = locationsSelectItemWeatherCurrentTemper;
    this.locationsSelectItemWeatherHighTemper = locationsSelectItemWeatherHighTemper;
    this.locationsSelectItemWeatherIcon = locationsSelectItemWeatherIcon;
    this.locationsSelectItemWeatherInfoLayout = locationsSelectItemWeatherInfoLayout;
    this.locationsSelectItemWeatherLowTemper = locationsSelectItemWeatherLowTemper;
    this.locationsSelectItemWeatherText = locationsSelectItemWeatherText;
  }

  public static WxLocationsSelectListItemBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated inflate(LayoutInflater, Object) with a null component, which
    // inflates with no root and attachToRoot false.
    return inflate(inflater, null);
  }

  public static WxLocationsSelectListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to the four-argument overload with a null component, keeping the caller's root and
    // attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static WxLocationsSelectListItemBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    // Forwards to bind(View, Object) with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static WxLocationsSelectListItemBinding bind(View view,
      Object component) {
    // Binds an existing view against this layout id; the cast assumes the returned binding is this
    // class's subclass.
    return (WxLocationsSelectListItemBinding)bind(component, view, R.layout.wx_locations_select_list_item);
  }

  @Deprecated
  public static WxLocationsSelectListItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the inflated view is returned unattached, and the
    // caller must add it to a parent.
    return (WxLocationsSelectListItemBinding)inflateInternal(inflater, R.layout.wx_locations_select_list_item, null, false, component);
  }

  @Deprecated
  public static WxLocationsSelectListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Same as the overload above, but it keeps the caller's root and attachToRoot.
    return (WxLocationsSelectListItemBinding)inflateInternal(inflater, R.layout.wx_locations_select_list_item, root, attachToRoot, component);
  }

  /**
   * Returns null until a setter has stored an entity; the same holds for the icon, listener and
   * view-model getters below.
   */
  public WXLocationsEntity getEntity() {
    return this.mEntity;
  }

  /**
   * The storing and any view refresh are left to the subclass; this class only declares the setter
   * contract for all four variables.
   */
  public abstract void setEntity(WXLocationsEntity entity);

  public WXLocationsIcon getIcon() {
    return this.mIcon;
  }

  public abstract void setIcon(WXLocationsIcon icon);

  public WXLocationsItemActionsListener getListener() {
    return this.mListener;
  }

  public abstract void setListener(WXLocationsItemActionsListener listener);

  public WXLocationsViewModel getViewModel() {
    return this.mViewModel;
  }

  public abstract void setViewModel(WXLocationsViewModel viewModel);
}
