/*
 * Fills LoadingFragment's factory field. Each injectMembers call takes a
 * LoadingFragmentViewModel.Factory from the stored provider and writes it directly into the field.
 */
package com.samsung.wearable.bandplugin.oobe.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingFragment_MembersInjector implements MembersInjector {
  private final Provider factoryProvider;

  public LoadingFragment_MembersInjector(Provider factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector create(
      Provider factoryProvider) {
    return new LoadingFragment_MembersInjector(factoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((LoadingFragment) instance);
  }

  public void injectMembers(LoadingFragment instance) {
    injectFactory(instance, (LoadingFragmentViewModel.Factory) factoryProvider.get());
  }

  /**
   * A plain field write, so the field must be non-private and reachable from this package.
   */
  public static void injectFactory(LoadingFragment instance, LoadingFragmentViewModel.Factory factory) {
    instance.factory = factory;
  }
}
