/*
 * Turns drag blocking on or off for a list view by calling semSetDragBlockEnabled on it through
 * reflection, passing the flag unchanged.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.IAbsListViewInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AbsListView implements IAbsListViewInterface {

  @Override
  public void setDragBlockEnabled(android.widget.AbsListView absListView,
      boolean dragBlockEnabled) {
    ReflectUtil.callMethodThrowsException(absListView, "semSetDragBlockEnabled", dragBlockEnabled);
  }
}
