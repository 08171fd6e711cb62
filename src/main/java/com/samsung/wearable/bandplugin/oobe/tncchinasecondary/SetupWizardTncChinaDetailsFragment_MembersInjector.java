package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

import dk.a_2;

/**
 * Sets the fragment's factory field, asking the provider once for each injectMembers call.
 */
public final class SetupWizardTncChinaDetailsFragment_MembersInjector implements a_2 {
  private final pl.a_2 factoryProvider;

  public SetupWizardTncChinaDetailsFragment_MembersInjector(
      pl.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static a_2 create(
      pl.a_2 factoryProvider) {
    return new SetupWizardTncChinaDetailsFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    // A wrong instance type throws ClassCastException before any field is set.
    injectMembers((SetupWizardTncChinaDetailsFragment) instance);
  }

  public void injectMembers(SetupWizardTncChinaDetailsFragment instance) {
    injectFactory(instance, (SetupWizardTncChinaDetailsViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardTncChinaDetailsFragment instance,
      SetupWizardTncChinaDetailsViewModel.Factory factory) {
    // Direct field assignment; factory must remain accessible from this package.
    instance.factory = factory;
  }
}
