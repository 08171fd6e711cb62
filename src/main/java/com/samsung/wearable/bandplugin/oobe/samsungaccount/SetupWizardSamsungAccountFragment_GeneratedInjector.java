package com.samsung.wearable.bandplugin.oobe.samsungaccount;

/**
 * inject casts the parent's component to this type, so that component must implement it.
 */
public interface SetupWizardSamsungAccountFragment_GeneratedInjector {
  void injectSetupWizardSamsungAccountFragment(SetupWizardSamsungAccountFragment setupWizardSamsungAccountFragment);
}
