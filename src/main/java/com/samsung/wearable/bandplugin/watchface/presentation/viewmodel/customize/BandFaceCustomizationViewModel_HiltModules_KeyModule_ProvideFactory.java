/*
 * Single shared factory for the BandFaceCustomizationViewModel key string. get() and provide()
 * both return KeyModule.provide() through Preconditions.checkNotNullFromProvides, which throws if
 * the module yields null. create() returns the instance held in InstanceHolder.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // The returned key must match the view model's class name exactly, since KeyModule builds it
    // as that fully qualified name.
    return (String) Preconditions.checkNotNullFromProvides(BandFaceCustomizationViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built once when InstanceHolder is first initialized, so every create() call returns this
     * same object.
     */
    private static final BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BandFaceCustomizationViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
