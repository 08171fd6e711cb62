/*
 * Accepts list-view multi-selection, drag and colour settings and discards them. It keeps no
 * state, so the calls have no effect and need no particular order.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.widget.ListView;

import com.samsung.android.weather.infrastructure.system.libinterface.IListView;

public class ListViewImpl implements IListView {
    @Override
    public String getServiceName() {
        return "list_view";
    }

    /**
     * The listener is neither stored nor called.
     */
    @Override
    public void setLongPressMultiSelectionListener(ListView lisView,
                                                   LongPressMultiSelectionListener listener) {

    }

    @Override
    public void setMultiSelectionListener(ListView lisView, MultiSelectionListener listener) {

    }

    @Override
    public void setLongPressMultiSelectionEnabled(ListView listView, boolean enable) {

    }

    @Override
    public void setCtrlKeyPressed(ListView listView, boolean value) {

    }

    @Override
    public void setBottomColor(ListView listView, int color) {

    }

    @Override
    public void setDragBlockEnabled(ListView listView, boolean value) {

    }

    /**
     * Returns position 0 for any coordinates, including points outside the list.
     */
    @Override
    public int pointToNearPosition(ListView listView, int x, int y) {
        return 0;
    }
}
