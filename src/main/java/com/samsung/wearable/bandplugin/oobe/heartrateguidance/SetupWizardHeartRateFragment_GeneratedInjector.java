package com.samsung.wearable.bandplugin.oobe.heartrateguidance;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardHeartRateFragment_GeneratedInjector {
  void injectSetupWizardHeartRateFragment(SetupWizardHeartRateFragment setupWizardHeartRateFragment);
}
