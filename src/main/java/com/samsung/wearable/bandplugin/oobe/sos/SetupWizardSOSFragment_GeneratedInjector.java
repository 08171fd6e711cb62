package com.samsung.wearable.bandplugin.oobe.sos;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardSOSFragment_GeneratedInjector {
  void injectSetupWizardSOSFragment(SetupWizardSOSFragment setupWizardSOSFragment);
}
