package com.samsung.wearable.bandplugin.oobe.dailyactivity;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardDailyActivityFragment_GeneratedInjector {
  void injectSetupWizardDailyActivityFragment(SetupWizardDailyActivityFragment setupWizardDailyActivityFragment);
}
