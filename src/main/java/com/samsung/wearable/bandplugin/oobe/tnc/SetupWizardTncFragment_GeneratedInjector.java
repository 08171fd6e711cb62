/*
 * Component entry point cast to by the Hilt base fragment to inject SetupWizardTncFragment.
 */
package com.samsung.wearable.bandplugin.oobe.tnc;

public interface SetupWizardTncFragment_GeneratedInjector {
  void injectSetupWizardTncFragment(SetupWizardTncFragment setupWizardTncFragment);
}
