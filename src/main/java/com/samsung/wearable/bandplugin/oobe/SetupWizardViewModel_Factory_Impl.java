/*
 * Adapts the stateless SetupWizardViewModel_Factory to the SetupWizardViewModel.Factory interface,
 * so callers pass the model name at runtime.
 */
package com.samsung.wearable.bandplugin.oobe;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetupWizardViewModel_Factory_Impl implements SetupWizardViewModel.Factory {
  private final SetupWizardViewModel_Factory delegateFactory;

  public SetupWizardViewModel_Factory_Impl(SetupWizardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetupWizardViewModel create(String modelName) {
    return delegateFactory.get(modelName);
  }

  public static Provider create(
      SetupWizardViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get on the returned provider yields the
    // same adapter.
    return InstanceFactory.create(new SetupWizardViewModel_Factory_Impl(delegateFactory));
  }
}
