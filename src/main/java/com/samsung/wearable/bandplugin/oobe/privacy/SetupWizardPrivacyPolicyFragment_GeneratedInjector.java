package com.samsung.wearable.bandplugin.oobe.privacy;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardPrivacyPolicyFragment_GeneratedInjector {
  void injectSetupWizardPrivacyPolicyFragment(SetupWizardPrivacyPolicyFragment setupWizardPrivacyPolicyFragment);
}
