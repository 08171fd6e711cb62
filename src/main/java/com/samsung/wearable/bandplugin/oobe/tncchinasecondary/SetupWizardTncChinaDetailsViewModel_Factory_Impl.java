/*
 * Adapts the stateless details view model factory to the
 * SetupWizardTncChinaDetailsViewModel.Factory interface; create(id) passes the id to the
 * delegate's get, so each call still yields a new view model.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetupWizardTncChinaDetailsViewModel_Factory_Impl implements SetupWizardTncChinaDetailsViewModel.Factory {
  private final SetupWizardTncChinaDetailsViewModel_Factory delegateFactory;

  public SetupWizardTncChinaDetailsViewModel_Factory_Impl(
      SetupWizardTncChinaDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetupWizardTncChinaDetailsViewModel create(String id) {
    return delegateFactory.get(id);
  }

  /**
   * Returns a provider bound to one adapter instance, handed back on every get; the fragment's
   * members injector takes its factory from such a provider.
   */
  public static Provider create(
      SetupWizardTncChinaDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SetupWizardTncChinaDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
