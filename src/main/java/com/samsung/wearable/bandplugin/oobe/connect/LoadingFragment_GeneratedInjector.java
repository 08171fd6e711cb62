/*
 * Single method the fragment component uses to inject LoadingFragment.
 */
package com.samsung.wearable.bandplugin.oobe.connect;

public interface LoadingFragment_GeneratedInjector {
  void injectLoadingFragment(LoadingFragment loadingFragment);
}
