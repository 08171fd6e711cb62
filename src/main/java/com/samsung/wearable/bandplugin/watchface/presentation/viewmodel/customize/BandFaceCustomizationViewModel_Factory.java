/*
 * Builds BandFaceCustomizationViewModel from a provider of BandFaceCustomizationRepository. get()
 * fetches a repository from the provider on each call and passes it to newInstance(), which calls
 * the constructor. create() wraps the provider in a new factory and does not call it.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize;

import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCustomizationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BandFaceCustomizationViewModel_Factory implements Factory<BandFaceCustomizationViewModel> {
  /**
   * Untyped Provider, so the cast in get() is the only type check.
   */
  private final Provider bandFaceCustomizationRepositoryProvider;

  public BandFaceCustomizationViewModel_Factory(
      Provider bandFaceCustomizationRepositoryProvider) {
    this.bandFaceCustomizationRepositoryProvider = bandFaceCustomizationRepositoryProvider;
  }

  @Override
  public BandFaceCustomizationViewModel get() {
    // A provider that yields anything other than a BandFaceCustomizationRepository fails here with
    // ClassCastException, not at wiring time.
    return newInstance((BandFaceCustomizationRepository) bandFaceCustomizationRepositoryProvider.get());
  }

  public static BandFaceCustomizationViewModel_Factory create(
      Provider bandFaceCustomizationRepositoryProvider) {
    return new BandFaceCustomizationViewModel_Factory(bandFaceCustomizationRepositoryProvider);
  }

  public static BandFaceCustomizationViewModel newInstance(
      BandFaceCustomizationRepository bandFaceCustomizationRepository) {
    return new BandFaceCustomizationViewModel(bandFaceCustomizationRepository);
  }
}
