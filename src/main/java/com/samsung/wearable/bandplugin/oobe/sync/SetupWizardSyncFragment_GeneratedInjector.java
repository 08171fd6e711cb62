/*
 * Component entry point that the Hilt base fragment casts to in order to inject
 * SetupWizardSyncFragment.
 */
package com.samsung.wearable.bandplugin.oobe.sync;

public interface SetupWizardSyncFragment_GeneratedInjector {
  void injectSetupWizardSyncFragment(SetupWizardSyncFragment setupWizardSyncFragment);
}
