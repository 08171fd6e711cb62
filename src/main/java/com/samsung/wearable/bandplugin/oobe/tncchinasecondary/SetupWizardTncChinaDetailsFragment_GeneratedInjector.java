/*
 * Component entry point the Hilt base fragment casts to in order to inject
 * SetupWizardTncChinaDetailsFragment.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

public interface SetupWizardTncChinaDetailsFragment_GeneratedInjector {
  void injectSetupWizardTncChinaDetailsFragment(
      SetupWizardTncChinaDetailsFragment setupWizardTncChinaDetailsFragment);
}
