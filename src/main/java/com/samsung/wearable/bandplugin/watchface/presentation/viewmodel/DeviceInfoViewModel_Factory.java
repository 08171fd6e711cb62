/*
 * Builds DeviceInfoViewModel instances from a provider of DeviceInfoRepository. get() asks the
 * provider for a repository on every call and hands it to newInstance(), which calls the
 * constructor. create() only wraps the provider and does not call it.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import com.samsung.wearable.bandplugin.watchface.data.repository.DeviceInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {
  /**
   * Untyped Provider, so the cast in get() is the only type check; a provider yielding another
   * type fails there with ClassCastException.
   */
  private final Provider deviceInfoRepositoryProvider;

  public DeviceInfoViewModel_Factory(Provider deviceInfoRepositoryProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    return newInstance((DeviceInfoRepository) deviceInfoRepositoryProvider.get());
  }

  public static DeviceInfoViewModel_Factory create(
      Provider deviceInfoRepositoryProvider) {
    return new DeviceInfoViewModel_Factory(deviceInfoRepositoryProvider);
  }

  public static DeviceInfoViewModel newInstance(DeviceInfoRepository deviceInfoRepository) {
    return new DeviceInfoViewModel(deviceInfoRepository);
  }
}
