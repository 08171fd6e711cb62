package com.samsung.wearable.bandplugin.oobe.sleep;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardSleepFragment_GeneratedInjector {
  void injectSetupWizardSleepFragment(SetupWizardSleepFragment setupWizardSleepFragment);
}
