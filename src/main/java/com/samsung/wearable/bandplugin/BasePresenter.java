/*
 * A presenter exposes a single start call.
 */
package com.samsung.wearable.bandplugin;

public interface BasePresenter {

  void start();
}
