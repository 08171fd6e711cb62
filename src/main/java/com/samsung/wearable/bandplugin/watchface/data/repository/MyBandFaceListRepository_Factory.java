/*
 * Dagger Factory that constructs a new MyBandFaceListRepository on each get or newInstance call;
 * create returns a single shared factory instance.
 */
package com.samsung.wearable.bandplugin.watchface.data.repository;

import dagger.internal.Factory;

public final class MyBandFaceListRepository_Factory implements Factory<MyBandFaceListRepository> {
  @Override
  public MyBandFaceListRepository get() {
    return newInstance();
  }

  public static MyBandFaceListRepository_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MyBandFaceListRepository newInstance() {
    return new MyBandFaceListRepository();
  }

  /**
   * First use of getInstance loads this holder and creates INSTANCE once; later calls reuse it.
   */
  public static final class InstanceHolder {
    private static final MyBandFaceListRepository_Factory INSTANCE = new MyBandFaceListRepository_Factory();

    private InstanceHolder() {}

    public static MyBandFaceListRepository_Factory getInstance() {
      return INSTANCE;
    }
  }
}
