package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import nk.b_2;
import nk.d_2;

/**
 * Holds no state, so create() always hands back the one shared instance instead of allocating.
 */
public final class BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements b_2 {
  @Override
  public String get() {
    return provide();
  }

  public static BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return (String) d_2.d(BandFaceCustomizationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once by class initialization when create() first touches the holder.
     */
    private static final BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
