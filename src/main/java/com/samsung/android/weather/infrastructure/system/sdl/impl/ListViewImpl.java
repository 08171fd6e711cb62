/*
 * Adapts list-view calls for the SDL build: drag blocking goes to ListView.setEnableDragBlock and
 * long-press multi-selection maps to setLongClickable, while ctrl-key, multi-selection listener,
 * long-press listener and bottom color calls are accepted and ignored.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.widget.ListView;

import com.samsung.android.weather.infrastructure.system.libinterface.IListView;

public class ListViewImpl implements IListView {
    @Override
    public void setDragBlockEnabled(ListView listView, boolean enabled) {
        listView.setEnableDragBlock(enabled);
    }

    @Override
    public int pointToNearPosition(ListView listView, int x, int y) {
        // Returns position 0 for any coordinates instead of computing the nearest row.
        return 0;
    }

    @Override
    public void setCtrlKeyPressed(ListView listView, boolean pressed) {
    }

    @Override
    public void setMultiSelectionListener(ListView listView, MultiSelectionListener multiSelectionListener) {
    }

    @Override
    public void setLongPressMultiSelectionEnabled(ListView listView, boolean enable) {
        // Only the long-click flag changes; no listener is attached here, and
        // setLongPressMultiSelectionListener ignores its argument.
        listView.setLongClickable(enable);
    }

    @Override
    public void setLongPressMultiSelectionListener(ListView listView, LongPressMultiSelectionListener longPressMultiSelectionListener) {
    }

    @Override
    public void setBottomColor(ListView listView, int lastColor) {
    }

    @Override
    public String getServiceName() {
        return "list_view";
    }
}
