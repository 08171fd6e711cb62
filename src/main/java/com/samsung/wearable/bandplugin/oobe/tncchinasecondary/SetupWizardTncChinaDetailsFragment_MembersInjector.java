/*
 * Assigns the details fragment's factory field. injectMembers casts the incoming object, reads a
 * factory from the untyped provider on each call, and hands both to the static injectFactory,
 * which sets the field.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWizardTncChinaDetailsFragment_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public SetupWizardTncChinaDetailsFragment_MembersInjector(
      Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new SetupWizardTncChinaDetailsFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SetupWizardTncChinaDetailsFragment) instance);
  }

  public void injectMembers(SetupWizardTncChinaDetailsFragment instance) {
    // A provider value that is not a SetupWizardTncChinaDetailsViewModel.Factory ends in a
    // ClassCastException here, since the provider carries no type.
    injectFactory(instance, (SetupWizardTncChinaDetailsViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(SetupWizardTncChinaDetailsFragment instance,
      SetupWizardTncChinaDetailsViewModel.Factory factory) {
    instance.factory = factory;
  }
}
