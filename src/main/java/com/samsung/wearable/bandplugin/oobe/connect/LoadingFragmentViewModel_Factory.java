/*
 * Creates LoadingFragmentViewModel from a model name supplied per call; it has no fields, so get
 * just delegates to newInstance.
 */
package com.samsung.wearable.bandplugin.oobe.connect;

public final class LoadingFragmentViewModel_Factory {
  public static LoadingFragmentViewModel_Factory create() {
    return new LoadingFragmentViewModel_Factory();
  }

  public static LoadingFragmentViewModel newInstance(String modelName) {
    return new LoadingFragmentViewModel(modelName);
  }

  public LoadingFragmentViewModel get(String modelName) {
    return newInstance(modelName);
  }
}
