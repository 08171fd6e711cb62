/*
 * Sets SetupWizardActivity's factory field. injectMembers pulls a SetupWizardViewModel.Factory
 * from the stored provider and assigns it straight to the field, so that field must be reachable
 * from this package.
 */
package com.samsung.wearable.bandplugin.oobe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWizardActivity_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SetupWizardActivity_MembersInjector(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SetupWizardActivity_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardActivity) instance);
  }

  public void injectMembers(SetupWizardActivity instance) {
    // Calls get again on each injection; whether it returns the same instance is up to the
    // provider.
    injectFactory(instance, (SetupWizardViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardActivity instance, SetupWizardViewModel.Factory factory) {
    instance.factory = factory;
  }
}
