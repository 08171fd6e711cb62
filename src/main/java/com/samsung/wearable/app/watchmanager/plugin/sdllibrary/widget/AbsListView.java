package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.IAbsListViewInterface;

public class AbsListView implements IAbsListViewInterface{

    @Override
    public void setDragBlockEnabled(android.widget.AbsListView absListView, boolean enabled) {
        // This is a direct call, so the widget class must provide setEnableDragBlock.
        absListView.setEnableDragBlock(enabled);
    }

}
