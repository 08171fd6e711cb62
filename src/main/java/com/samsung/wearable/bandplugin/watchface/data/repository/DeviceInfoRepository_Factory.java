/*
 * Dagger Factory that builds a new DeviceInfoRepository on each get or newInstance call, while
 * create returns one shared factory.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository;

import dagger.internal.Factory;

public final class DeviceInfoRepository_Factory implements Factory<DeviceInfoRepository> {
  @Override
  public DeviceInfoRepository get() {
    return newInstance();
  }

  public static DeviceInfoRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DeviceInfoRepository newInstance() {
    return new DeviceInfoRepository();
  }

  /**
   * INSTANCE is created when this holder first loads, so every create call returns the same
   * factory.
   */
  public static final class InstanceHolder {
    private static final DeviceInfoRepository_Factory INSTANCE = new DeviceInfoRepository_Factory();

    private InstanceHolder() {}

    public static DeviceInfoRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
