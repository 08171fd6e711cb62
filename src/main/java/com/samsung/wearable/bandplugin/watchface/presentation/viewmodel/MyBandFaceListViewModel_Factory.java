/*
 * Builds MyBandFaceListViewModel from two providers, one for MyBandFaceListRepository and one for
 * BandFaceCategoryListRepository. get() reads each provider, casts the values and passes them to
 * newInstance() in constructor order. create() wraps the providers in a new factory without
 * calling them.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.viewmodel;

import com.samsung.wearable.bandplugin.watchface.data.repository.BandFaceCategoryListRepository;
import com.samsung.wearable.bandplugin.watchface.data.repository.MyBandFaceListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBandFaceListViewModel_Factory implements Factory<MyBandFaceListViewModel> {
  /**
   * Untyped, like the other provider, so only the casts in get() catch a wrong binding.
   */
  private final Provider myBandFaceListRepositoryProvider;

  private final Provider bandFaceCategoryListRepositoryProvider;

  /**
   * Order matters: list repository first, category repository second. Both are Provider, so swapping
   * them compiles but fails at the casts in get().
   */
  public MyBandFaceListViewModel_Factory(
      Provider myBandFaceListRepositoryProvider,
      Provider bandFaceCategoryListRepositoryProvider) {
    this.myBandFaceListRepositoryProvider = myBandFaceListRepositoryProvider;
    this.bandFaceCategoryListRepositoryProvider = bandFaceCategoryListRepositoryProvider;
  }

  @Override
  public MyBandFaceListViewModel get() {
    // Both providers are asked again on every call, list provider first, so whether two view
    // models share repositories depends on the providers, not on this factory.
    return newInstance((MyBandFaceListRepository) myBandFaceListRepositoryProvider.get(), (BandFaceCategoryListRepository) bandFaceCategoryListRepositoryProvider.get());
  }

  public static MyBandFaceListViewModel_Factory create(
      Provider myBandFaceListRepositoryProvider,
      Provider bandFaceCategoryListRepositoryProvider) {
    // Arguments pass straight through in the same positions, so the constructor's ordering rule
    // binds callers of create() too.
    return new MyBandFaceListViewModel_Factory(myBandFaceListRepositoryProvider, bandFaceCategoryListRepositoryProvider);
  }

  public static MyBandFaceListViewModel newInstance(
      MyBandFaceListRepository myBandFaceListRepository,
      BandFaceCategoryListRepository bandFaceCategoryListRepository) {
    // Direct constructor call with no checks of its own; null repositories reach the view model
    // unchanged.
    return new MyBandFaceListViewModel(myBandFaceListRepository, bandFaceCategoryListRepository);
  }
}
