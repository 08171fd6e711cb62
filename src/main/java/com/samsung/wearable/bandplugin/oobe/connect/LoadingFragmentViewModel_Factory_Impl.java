package com.samsung.wearable.bandplugin.oobe.connect;

import nk.c_2;

import pl.a_2;

public final class LoadingFragmentViewModel_Factory_Impl implements LoadingFragmentViewModel.Factory {
  private final LoadingFragmentViewModel_Factory delegateFactory;

  public LoadingFragmentViewModel_Factory_Impl(LoadingFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes modelName straight through, so each call returns a new view model.
   */
  @Override
  public LoadingFragmentViewModel create(String modelName) {
    return delegateFactory.get(modelName);
  }

  public static a_2 create(
      LoadingFragmentViewModel_Factory delegateFactory) {
    return c_2.a(new LoadingFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
