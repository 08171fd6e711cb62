/*
 * Turns the go-to-top control on or off for a list view by calling semSetGoToTopEnabled on it
 * through reflection with the given flag.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.ListViewInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ListView implements ListViewInterface {

  @Override
  public void setGoToTopEnabled(android.widget.ListView listView,
      boolean goToTopEnabled) {
    ReflectUtil.callMethodThrowsException(listView, "semSetGoToTopEnabled", goToTopEnabled);
  }
}
