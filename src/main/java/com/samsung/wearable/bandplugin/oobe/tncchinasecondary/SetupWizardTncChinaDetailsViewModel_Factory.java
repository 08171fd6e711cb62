/*
 * Creates SetupWizardTncChinaDetailsViewModel objects from an id passed in by the caller. With no
 * fields of its own, the factory returns a new view model from get or newInstance on every call.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

public final class SetupWizardTncChinaDetailsViewModel_Factory {
  public SetupWizardTncChinaDetailsViewModel_Factory() {
  }

  public static SetupWizardTncChinaDetailsViewModel_Factory create() {
    return new SetupWizardTncChinaDetailsViewModel_Factory();
  }

  public static SetupWizardTncChinaDetailsViewModel newInstance(String id) {
    return new SetupWizardTncChinaDetailsViewModel(id);
  }

  public SetupWizardTncChinaDetailsViewModel get(String id) {
    return newInstance(id);
  }
}
