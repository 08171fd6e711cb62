/*
 * Single method the fragment component uses to inject SetupWizardBaseFragment.
 */
package com.samsung.wearable.bandplugin.oobe;

public interface SetupWizardBaseFragment_GeneratedInjector {
  void injectSetupWizardBaseFragment(SetupWizardBaseFragment setupWizardBaseFragment);
}
