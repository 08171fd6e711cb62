/*
 * Builds SetupWizardViewModel from a model name given at call time; it holds no state, so get just
 * forwards to newInstance.
 */
package com.samsung.wearable.bandplugin.oobe;

public final class SetupWizardViewModel_Factory {
  public static SetupWizardViewModel_Factory create() {
    return new SetupWizardViewModel_Factory();
  }

  public static SetupWizardViewModel newInstance(String modelName) {
    return new SetupWizardViewModel(modelName);
  }

  public SetupWizardViewModel get(String modelName) {
    return newInstance(modelName);
  }
}
