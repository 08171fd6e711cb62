/*
 * Adapts the stateless view model factory to the SetupWizardSyncViewModel.Factory interface, so
 * create(id) simply forwards the id to the delegate's get.
 */
package com.samsung.wearable.bandplugin.oobe.sync;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetupWizardSyncViewModel_Factory_Impl implements SetupWizardSyncViewModel.Factory {
  private final SetupWizardSyncViewModel_Factory delegateFactory;

  public SetupWizardSyncViewModel_Factory_Impl(SetupWizardSyncViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetupWizardSyncViewModel create(String id) {
    return delegateFactory.get(id);
  }

  /**
   * Wraps one adapter in a provider that returns that same instance on every get, which is the
   * kind of provider the members injector reads.
   */
  public static Provider create(
      SetupWizardSyncViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SetupWizardSyncViewModel_Factory_Impl(delegateFactory));
  }
}
