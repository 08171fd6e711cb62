package com.samsung.wearable.bandplugin.oobe.showspecificpage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWizardSingleActionActivity_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SetupWizardSingleActionActivity_MembersInjector(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SetupWizardSingleActionActivity_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardSingleActionActivity) instance);
  }

  /**
   * Fetches a factory from the provider on every injection and stores it in the field. The cast
   * fails if the provider yields another type.
   */
  public void injectMembers(SetupWizardSingleActionActivity instance) {
    injectFactory(instance, (SetupWizardSingleActionViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardSingleActionActivity instance, SetupWizardSingleActionViewModel.Factory factory) {
    instance.factory = factory;
  }
}
