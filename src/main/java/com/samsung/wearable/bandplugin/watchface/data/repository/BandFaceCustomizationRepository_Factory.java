/*
 * Dagger Factory for BandFaceCustomizationRepository: every get or newInstance call constructs a
 * fresh repository, and create hands out a single shared factory object.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository;

import dagger.internal.Factory;

public final class BandFaceCustomizationRepository_Factory implements Factory<BandFaceCustomizationRepository> {
  @Override
  public BandFaceCustomizationRepository get() {
    return newInstance();
  }

  public static BandFaceCustomizationRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BandFaceCustomizationRepository newInstance() {
    return new BandFaceCustomizationRepository();
  }

  /**
   * The holder class is initialized on the first getInstance call, which creates INSTANCE exactly
   * once for all later callers.
   */
  public static final class InstanceHolder {
    private static final BandFaceCustomizationRepository_Factory INSTANCE = new BandFaceCustomizationRepository_Factory();

    private InstanceHolder() {}

    public static BandFaceCustomizationRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
