/*
 * Gives typed access to eleven views of the fragment_main_menu_drawer_setting layout: four
 * SettingSingleTextItem rows, one SettingDoubleTextItem, one SettingSingleTextWithBadgeItem, two
 * header TextViews and three plain divider Views. Static factories either inflate the layout or
 * wrap an existing view. The convenience overloads pass a null component to the deprecated
 * overloads, which give the layout id to ViewDataBinding. The subclass constructor fills every
 * field through this class's constructor, so the parameter order here fixes the order of its
 * arguments.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextWithBadgeItem;

public abstract class FragmentMainMenuDrawerSettingBinding extends ViewDataBinding {
  @NonNull
  public final SettingSingleTextItem autoSwitch;

  /**
   * The dividers are typed only as View, so callers can change generic properties such as
   * visibility but have to cast for anything more specific.
   */
  @NonNull
  public final View contactUsDivider;

  @NonNull
  public final View contactUsDivider2;

  @NonNull
  public final TextView drawerSettingHeaderGeneralTextView;

  @NonNull
  public final TextView drawerSettingHeaderPrivacyTextView;

  @NonNull
  public final SettingSingleTextItem permissions;

  /**
   * This is the only two-line item among the rows, and its divider is a separate View field.
   */
  @NonNull
  public final SettingDoubleTextItem settingDoubleTextItemAutoUpdate;

  @NonNull
  public final View settingDoubleTextItemAutoUpdateDivider;

  /**
   * This is the only row typed with a badge variant, so any badge state for this screen is reached
   * through this field alone.
   */
  @NonNull
  public final SettingSingleTextWithBadgeItem settingSingleTextItemAboutGalaxyWearable;

  @NonNull
  public final SettingSingleTextItem settingSingleTextItemContactUs;

  @NonNull
  public final SettingSingleTextItem settingSingleTextItemNotification;

  /**
   * Parameters follow the field names in alphabetical order, not their order in the layout, so
   * callers pass views in that order; the subclass passes slot 7 first for autoSwitch and slot 5
   * next for contactUsDivider. Because some parameters share a type, for example five are View or
   * TextView and four are SettingSingleTextItem, swapping two of them still compiles but binds the
   * wrong view.
   */
  public FragmentMainMenuDrawerSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SettingSingleTextItem autoSwitch, View contactUsDivider,
      View contactUsDivider2, TextView drawerSettingHeaderGeneralTextView,
      TextView drawerSettingHeaderPrivacyTextView, SettingSingleTextItem permissions,
      SettingDoubleTextItem settingDoubleTextItemAutoUpdate,
      View settingDoubleTextItemAutoUpdateDivider,
      SettingSingleTextWithBadgeItem settingSingleTextItemAboutGalaxyWearable,
      SettingSingleTextItem settingSingleTextItemContactUs,
      SettingSingleTextItem settingSingleTextItemNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoSwitch = autoSwitch;
    this.contactUsDivider = contactUsDivider;
    this.contactUsDivider2 = contactUsDivider2;
    this.drawerSettingHeaderGeneralTextView = drawerSettingHeaderGeneralTextView;
    this.drawerSettingHeaderPrivacyTextView = drawerSettingHeaderPrivacyTextView;
    this.permissions = permissions;
    this.settingDoubleTextItemAutoUpdate = settingDoubleTextItemAutoUpdate;
    this.settingDoubleTextItemAutoUpdateDivider = settingDoubleTextItemAutoUpdateDivider;
    this.settingSingleTextItemAboutGalaxyWearable = settingSingleTextItemAboutGalaxyWearable;
    this.settingSingleTextItemContactUs = settingSingleTextItemContactUs;
    this.settingSingleTextItemNotification = settingSingleTextItemNotification;
  }

  /**
   * A bare null selects the two-argument overload that takes an Object component, so the layout is
   * inflated with no parent and is not attached.
   */
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * A non-null root with attachToRoot false supplies only layout parameters, so the caller must
   * still add the returned view.
   */
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Every inflate path ends here or in the overload below, both with the same layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMenuDrawerSettingBinding>inflateInternal(inflater, R.layout.fragment_main_menu_drawer_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMenuDrawerSettingBinding>inflateInternal(inflater, R.layout.fragment_main_menu_drawer_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the deprecated overload with a
   * null component.
   */
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuDrawerSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMainMenuDrawerSettingBinding)bind(component, view, R.layout.fragment_main_menu_drawer_setting);
  }
}
