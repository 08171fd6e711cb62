package com.samsung.wearable.app.watchmanager.plugin.selibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.IAbsListViewInterface;

public class AbsListView implements IAbsListViewInterface {

  @Override
  public void setDragBlockEnabled(android.widget.AbsListView absListView,
      boolean dragBlockEnabled) {
    // Calls the Samsung extension directly, so absListView must not be null.
    absListView.semSetDragBlockEnabled(dragBlockEnabled);
  }
}
