/*
 * Single shared factory for the MyBandFaceListViewModel key string. get() and provide() both
 * return KeyModule.provide() through Preconditions.checkNotNullFromProvides, which throws if the
 * module yields null. create() returns the one instance in InstanceHolder.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(MyBandFaceListViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of InstanceHolder, so the JVM initializes it once and every create()
     * call returns this same object.
     */
    private static final MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
