package com.samsung.wearable.bandplugin.oobe.connect;

import dk.a_2;

public final class LoadingFragment_MembersInjector implements a_2 {
  private final pl.a_2 factoryProvider;

  public LoadingFragment_MembersInjector(pl.a_2 factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static a_2 create(
      pl.a_2 factoryProvider) {
    return new LoadingFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((LoadingFragment) instance);
  }

  /**
   * Takes a factory from the provider on each injection and assigns it to the field. The cast
   * fails if the provider returns another type.
   */
  public void injectMembers(LoadingFragment instance) {
    injectFactory(instance, (LoadingFragmentViewModel.Factory) factoryProvider.get());
  }

  public static void injectFactory(LoadingFragment instance, LoadingFragmentViewModel.Factory factory) {
    instance.factory = factory;
  }
}
