/*
 * Fills the fragment's factory field from a provider. injectMembers casts the instance, takes a
 * value from the provider on each call, and passes it to the static injectFactory, which assigns
 * the field directly.
 */
package com.samsung.wearable.bandplugin.oobe.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWizardSyncFragment_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SetupWizardSyncFragment_MembersInjector(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SetupWizardSyncFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardSyncFragment) instance);
  }

  public void injectMembers(SetupWizardSyncFragment instance) {
    // The provider is untyped, so a value that is not a SetupWizardSyncViewModel.Factory fails
    // here with a ClassCastException.
    injectFactory(instance, (SetupWizardSyncViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardSyncFragment instance,
      SetupWizardSyncViewModel.Factory factory) {
    instance.factory = factory;
  }
}
