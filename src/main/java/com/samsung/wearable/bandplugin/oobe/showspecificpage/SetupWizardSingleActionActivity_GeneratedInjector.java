package com.samsung.wearable.bandplugin.oobe.showspecificpage;

/**
 * inject casts generatedComponent to this type, so the component must implement it.
 */
public interface SetupWizardSingleActionActivity_GeneratedInjector {
  void injectSetupWizardSingleActionActivity(SetupWizardSingleActionActivity setupWizardSingleActionActivity);
}
