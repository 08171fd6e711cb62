package com.samsung.wearable.bandplugin.oobe;

import nk.c_2;

import pl.a_2;

public final class SetupWizardViewModel_Factory_Impl implements SetupWizardViewModel.Factory {
  private final SetupWizardViewModel_Factory delegateFactory;

  public SetupWizardViewModel_Factory_Impl(SetupWizardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards modelName unchanged, and every call builds a new view model.
   */
  @Override
  public SetupWizardViewModel create(String modelName) {
    return delegateFactory.get(modelName);
  }

  public static a_2 create(
      SetupWizardViewModel_Factory delegateFactory) {
    return c_2.a(new SetupWizardViewModel_Factory_Impl(delegateFactory));
  }
}
