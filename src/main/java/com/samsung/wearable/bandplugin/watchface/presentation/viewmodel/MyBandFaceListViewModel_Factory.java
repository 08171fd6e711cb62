package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCategoryListRepository;
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository;

import nk.b_2;

import pl.a_2;

/**
 * Returns a new MyBandFaceListViewModel on every get(), taking both repositories from their
 * providers at that moment.
 */
public final class MyBandFaceListViewModel_Factory implements b_2 {
  private final a_2 myBandFaceListRepositoryProvider;

  private final a_2 bandFaceCategoryListRepositoryProvider;

  /**
   * Order matters: list repository first, category repository second. Both are a_2, so swapping
   * them compiles but fails at the casts in get().
   */
  public MyBandFaceListViewModel_Factory(
      a_2 myBandFaceListRepositoryProvider,
      a_2 bandFaceCategoryListRepositoryProvider) {
    this.myBandFaceListRepositoryProvider = myBandFaceListRepositoryProvider;
    this.bandFaceCategoryListRepositoryProvider = bandFaceCategoryListRepositoryProvider;
  }

  @Override
  public MyBandFaceListViewModel get() {
    // Both casts are unchecked and throw ClassCastException on a mismatched provider.
    return newInstance((MyBandFaceListRepository) myBandFaceListRepositoryProvider.get(), (BandFaceCategoryListRepository) bandFaceCategoryListRepositoryProvider.get());
  }

  public static MyBandFaceListViewModel_Factory create(
      a_2 myBandFaceListRepositoryProvider,
      a_2 bandFaceCategoryListRepositoryProvider) {
    return new MyBandFaceListViewModel_Factory(myBandFaceListRepositoryProvider, bandFaceCategoryListRepositoryProvider);
  }

  public static MyBandFaceListViewModel newInstance(
      MyBandFaceListRepository myBandFaceListRepository,
      BandFaceCategoryListRepository bandFaceCategoryListRepository) {
    return new MyBandFaceListViewModel(myBandFaceListRepository, bandFaceCategoryListRepository);
  }
}
