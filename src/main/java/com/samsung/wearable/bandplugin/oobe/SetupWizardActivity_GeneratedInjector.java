/*
 * Single method the activity component uses to inject SetupWizardActivity.
 */
package com.samsung.wearable.bandplugin.oobe;

public interface SetupWizardActivity_GeneratedInjector {
  void injectSetupWizardActivity(SetupWizardActivity setupWizardActivity);
}
