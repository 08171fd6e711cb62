package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import nk.b_2;
import nk.d_2;

/**
 * Holds no state, so create() always hands back the one shared instance.
 */
public final class MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory implements b_2 {
  @Override
  public String get() {
    return provide();
  }

  public static MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return (String) d_2.d(MyBandFaceListViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once by class initialization when create() first touches the holder.
     */
    private static final MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MyBandFaceListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
