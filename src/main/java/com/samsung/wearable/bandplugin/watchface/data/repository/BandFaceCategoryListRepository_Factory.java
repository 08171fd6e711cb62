/*
 * Dagger Factory whose get and newInstance each build a new BandFaceCategoryListRepository with
 * its no-argument constructor, while create returns one shared factory.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository;

import dagger.internal.Factory;

public final class BandFaceCategoryListRepository_Factory implements Factory<BandFaceCategoryListRepository> {
  @Override
  public BandFaceCategoryListRepository get() {
    return newInstance();
  }

  public static BandFaceCategoryListRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BandFaceCategoryListRepository newInstance() {
    return new BandFaceCategoryListRepository();
  }

  /**
   * Loading this holder on the first getInstance call creates INSTANCE once; later calls return
   * that same object.
   */
  public static final class InstanceHolder {
    private static final BandFaceCategoryListRepository_Factory INSTANCE = new BandFaceCategoryListRepository_Factory();

    private InstanceHolder() {}

    public static BandFaceCategoryListRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
