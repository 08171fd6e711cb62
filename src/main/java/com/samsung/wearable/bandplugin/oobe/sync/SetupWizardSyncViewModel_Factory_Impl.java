package com.samsung.wearable.bandplugin.oobe.sync;

import nk.c_2;

import pl.a_2;

/**
 * Adapts the delegate to SetupWizardSyncViewModel.Factory so callers supply only the id.
 */
public final class SetupWizardSyncViewModel_Factory_Impl implements SetupWizardSyncViewModel.Factory {
  private final SetupWizardSyncViewModel_Factory delegateFactory;

  public SetupWizardSyncViewModel_Factory_Impl(SetupWizardSyncViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetupWizardSyncViewModel create(String id) {
    // Each call yields a fresh view model; nothing is shared between ids.
    return delegateFactory.get(id);
  }

  public static a_2 create(
      SetupWizardSyncViewModel_Factory delegateFactory) {
    return c_2.a(new SetupWizardSyncViewModel_Factory_Impl(delegateFactory));
  }
}
