/*
 * Builds SetupWizardSyncViewModel objects from a caller-supplied id. The factory holds no state,
 * so get and newInstance both return a new view model on each call.
 */
package com.samsung.wearable.bandplugin.oobe.sync;

public final class SetupWizardSyncViewModel_Factory {
  public SetupWizardSyncViewModel_Factory() {
  }

  public static SetupWizardSyncViewModel_Factory create() {
    return new SetupWizardSyncViewModel_Factory();
  }

  public static SetupWizardSyncViewModel newInstance(String id) {
    return new SetupWizardSyncViewModel(id);
  }

  public SetupWizardSyncViewModel get(String id) {
    return newInstance(id);
  }
}
