/*
 * Factory for BandFaceCustomizationMenuSharedViewModel, which takes no dependencies, so get() just
 * calls newInstance() and the no-argument constructor. create() returns one shared factory from
 * InstanceHolder instead of allocating.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import dagger.internal.Factory;

public final class BandFaceCustomizationMenuSharedViewModel_Factory implements Factory<BandFaceCustomizationMenuSharedViewModel> {
  @Override
  public BandFaceCustomizationMenuSharedViewModel get() {
    // The factory is shared, but each call still builds a new view model.
    return newInstance();
  }

  public static BandFaceCustomizationMenuSharedViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BandFaceCustomizationMenuSharedViewModel newInstance() {
    return new BandFaceCustomizationMenuSharedViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Stateless, so one instance serves every caller; the JVM creates it when InstanceHolder is
     * first initialized.
     */
    private static final BandFaceCustomizationMenuSharedViewModel_Factory INSTANCE = new BandFaceCustomizationMenuSharedViewModel_Factory();

    private InstanceHolder() {
    }

    public static BandFaceCustomizationMenuSharedViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
