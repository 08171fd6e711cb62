/*
 * Exposes the settings list layout's 18 views as final fields: a SettingsSaMenuItem, twelve
 * CardDoubleTextMenuLayout entries, four plain divider Views and a CardFrameLayout. Static
 * factories either inflate R.layout.settings_list_layout or wrap an existing view. The overloads
 * without a component pass null to the deprecated ones, which hold the only calls into
 * ViewDataBinding.
 */
package com.samsung.wearable.bandplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout;
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout;
import com.samsung.wearable.bandplugin.activity.setting.items.SettingsSaMenuItem;

public abstract class SettingsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SettingsSaMenuItem itemSamsungAccount;

  @NonNull
  public final CardDoubleTextMenuLayout menuAboutWatch;

  @NonNull
  public final CardDoubleTextMenuLayout menuAccountAndBackup;

  /**
   * Divider fields are typed as plain View, so only View methods such as setVisibility are
   * available without a cast.
   */
  @NonNull
  public final View menuAccountAndBackupDivider;

  @NonNull
  public final CardDoubleTextMenuLayout menuAdvanced;

  @NonNull
  public final CardDoubleTextMenuLayout menuDisplay;

  @NonNull
  public final CardDoubleTextMenuLayout menuGeneral;

  @NonNull
  public final View menuMobilePlansDivider;

  @NonNull
  public final CardDoubleTextMenuLayout menuModes;

  @NonNull
  public final CardDoubleTextMenuLayout menuNotifications;

  @NonNull
  public final CardDoubleTextMenuLayout menuSafetyAndEmergency;

  @NonNull
  public final View menuSafetyAndEmergencyDevider;

  @NonNull
  public final CardDoubleTextMenuLayout menuSamsungHealth;

  @NonNull
  public final CardDoubleTextMenuLayout menuSoundAndVibration;

  @NonNull
  public final CardDoubleTextMenuLayout menuWatchSoftwareUpdate;

  @NonNull
  public final CardDoubleTextMenuLayout menuWeather;

  @NonNull
  public final CardFrameLayout sHealthSectionLayout;

  @NonNull
  public final View settingsDivider1;

  public SettingsListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsSaMenuItem itemSamsungAccount, CardDoubleTextMenuLayout menuAboutWatch,
      CardDoubleTextMenuLayout menuAccountAndBackup, View menuAccountAndBackupDivider,
      CardDoubleTextMenuLayout menuAdvanced, CardDoubleTextMenuLayout menuDisplay,
      CardDoubleTextMenuLayout menuGeneral, View menuMobilePlansDivider,
      CardDoubleTextMenuLayout menuModes, CardDoubleTextMenuLayout menuNotifications,
      CardDoubleTextMenuLayout menuSafetyAndEmergency, View menuSafetyAndEmergencyDevider,
      CardDoubleTextMenuLayout menuSamsungHealth, CardDoubleTextMenuLayout menuSoundAndVibration,
      CardDoubleTextMenuLayout menuWatchSoftwareUpdate, CardDoubleTextMenuLayout menuWeather,
      CardFrameLayout sHealthSectionLayout, View settingsDivider1) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSamsungAccount = itemSamsungAccount;
    this.menuAboutWatch = menuAboutWatch;
    this.menuAccountAndBackup = menuAccountAndBackup;
    this.menuAccountAndBackupDivider = menuAccountAndBackupDivider;
    this.menuAdvanced = menuAdvanced;
    this.menuDisplay = menuDisplay;
    this.menuGeneral = menuGeneral;
    this.menuMobilePlansDivider = menuMobilePlansDivider;
    this.menuModes = menuModes;
    this.menuNotifications = menuNotifications;
    this.menuSafetyAndEmergency = menuSafetyAndEmergency;
    this.menuSafetyAndEmergencyDevider = menuSafetyAndEmergencyDevider;
    this.menuSamsungHealth = menuSamsungHealth;
    this.menuSoundAndVibration = menuSoundAndVibration;
    this.menuWatchSoftwareUpdate = menuWatchSoftwareUpdate;
    this.menuWeather = menuWeather;
    this.sHealthSectionLayout = sHealthSectionLayout;
    this.settingsDivider1 = settingsDivider1;
  }

  @NonNull
  public static SettingsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and dropped, and the delegate receives null.
    DataBindingUtil.getDefaultComponent();
    // With attachToRoot true the inflated list is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SettingsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Passes no parent, so the result is detached and its root gets no parent layout parameters.
    return inflate(inflater, null);
  }

  @Nullable
  public static SettingsListLayoutBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view tree that already exists; the layout id passed on tells the library which
    // binding to build for that view.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static SettingsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or at the two-argument variant below. The layout id is
    // fixed, so this binding type always inflates settings_list_layout.
    return ViewDataBinding.<SettingsListLayoutBinding>inflateInternal(inflater, R.layout.settings_list_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsListLayoutBinding>inflateInternal(inflater, R.layout.settings_list_layout, null, false, component);
  }

  @Nullable
  @Deprecated
  public static SettingsListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return bind(component, view, R.layout.settings_list_layout);
  }
}
