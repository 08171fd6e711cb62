package com.samsung.wearable.bandplugin.oobe;

import dk.a_2;

public final class SetupWizardActivity_MembersInjector implements a_2 {
  private final pl.a_2 factoryProvider;

  public SetupWizardActivity_MembersInjector(pl.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static a_2 create(
      pl.a_2 factoryProvider) {
    return new SetupWizardActivity_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardActivity) instance);
  }

  /**
   * Fetches a factory from the provider on every injection and stores it in the field. The cast
   * fails if the provider yields another type.
   */
  public void injectMembers(SetupWizardActivity instance) {
    injectFactory(instance, (SetupWizardViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardActivity instance, SetupWizardViewModel.Factory factory) {
    instance.factory = factory;
  }
}
