/*
 * Forwards drag-block toggling for a list view to its setEnableDragBlock method by reflection.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.IAbsListViewInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AbsListView implements IAbsListViewInterface{

    @Override
    public void setDragBlockEnabled(android.widget.AbsListView absListView, boolean enabled) {
        // The target method name differs from the interface's setDragBlockEnabled, and the
        // exception-throwing ReflectUtil variant is used.
        ReflectUtil.callMethodThrowsException(absListView, "setEnableDragBlock", enabled);
    }

}
