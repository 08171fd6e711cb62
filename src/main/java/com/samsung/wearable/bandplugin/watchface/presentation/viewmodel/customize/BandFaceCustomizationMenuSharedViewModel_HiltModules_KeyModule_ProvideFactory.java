/*
 * Single shared factory for the BandFaceCustomizationMenuSharedViewModel key string. get() and
 * provide() both return KeyModule.provide() through Preconditions.checkNotNullFromProvides, which
 * throws if the module yields null. create() returns the instance held in InstanceHolder.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    // The null check matters only if KeyModule.provide() changes; today it returns a constant
    // string, so the check always passes.
    return (String) Preconditions.checkNotNullFromProvides(BandFaceCustomizationMenuSharedViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, so the JVM builds it once without any
     * locking.
     */
    private static final BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static BandFaceCustomizationMenuSharedViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
