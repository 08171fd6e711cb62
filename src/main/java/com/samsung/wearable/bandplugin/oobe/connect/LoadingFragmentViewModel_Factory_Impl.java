/*
 * Lets code that holds LoadingFragmentViewModel.Factory build view models with a runtime model
 * name by forwarding to LoadingFragmentViewModel_Factory.
 */
package com.samsung.wearable.bandplugin.oobe.connect;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoadingFragmentViewModel_Factory_Impl implements LoadingFragmentViewModel.Factory {
  private final LoadingFragmentViewModel_Factory delegateFactory;

  public LoadingFragmentViewModel_Factory_Impl(LoadingFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoadingFragmentViewModel create(String modelName) {
    return delegateFactory.get(modelName);
  }

  public static Provider create(
      LoadingFragmentViewModel_Factory delegateFactory) {
    // Because InstanceFactory wraps the single adapter, each get on this provider returns that
    // same adapter.
    return InstanceFactory.create(new LoadingFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
