package com.samsung.wearable.bandplugin.oobe.heartrateguidance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWizardHeartRateFragment_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SetupWizardHeartRateFragment_MembersInjector(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SetupWizardHeartRateFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardHeartRateFragment) instance);
  }

  /**
   * Takes a factory from the provider on each injection and assigns it to the field. The cast
   * fails if the provider returns another type.
   */
  public void injectMembers(SetupWizardHeartRateFragment instance) {
    injectFactory(instance, (SetupWizardHeartRateViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardHeartRateFragment instance, SetupWizardHeartRateViewModel.Factory factory) {
    instance.factory = factory;
  }
}
