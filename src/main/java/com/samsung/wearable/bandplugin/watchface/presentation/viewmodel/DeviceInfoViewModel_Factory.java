package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import com.samsung.wearable.bandplugin.watchface.data.repository.DeviceInfoRepository;

import nk.b_2;

import pl.a_2;

/**
 * Returns a new DeviceInfoViewModel on every get(), taking the repository from its provider at
 * that moment.
 */
public final class DeviceInfoViewModel_Factory implements b_2 {
  private final a_2 deviceInfoRepositoryProvider;

  public DeviceInfoViewModel_Factory(a_2 deviceInfoRepositoryProvider) {
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
  }

  @Override
  public DeviceInfoViewModel get() {
    // Unchecked cast: a provider yielding another type fails here with ClassCastException.
    return newInstance((DeviceInfoRepository) deviceInfoRepositoryProvider.get());
  }

  public static DeviceInfoViewModel_Factory create(
      a_2 deviceInfoRepositoryProvider) {
    return new DeviceInfoViewModel_Factory(deviceInfoRepositoryProvider);
  }

  public static DeviceInfoViewModel newInstance(DeviceInfoRepository deviceInfoRepository) {
    return new DeviceInfoViewModel(deviceInfoRepository);
  }
}
