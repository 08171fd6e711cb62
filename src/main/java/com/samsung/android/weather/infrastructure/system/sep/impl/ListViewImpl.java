/*
 * Bridges IListView calls to the sem-prefixed ListView methods. The two listener setters wrap the
 * caller's listener in an anonymous sem listener that forwards each callback; setBottomColor is
 * skipped below SEM_INT 2800, and the other calls pass straight through.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.samsung.android.weather.infrastructure.system.libinterface.IListView;

public class ListViewImpl implements IListView {
    @Override
    public String getServiceName() {
        return "list_view";
    }

    @Override
    public int pointToNearPosition(ListView listView, int x, int y) {
        // Returns whatever position the sem call computes for the point; no range check is done
        // here.
        return listView.semPointToNearPosition(x, y);
    }

    @Override
    public void setBottomColor(ListView listView, int color) {
        // Below SEM_INT 2800 the call silently does nothing, so callers get no signal that the
        // color was not applied.
        if (Build.VERSION.SEM_INT >= 2800) {
            listView.semSetBottomColor(color);
        }
    }

    @Override
    public void setCtrlKeyPressed(ListView listView, boolean ctrlKeyPressed) {
        listView.semSetCtrlKeyPressed(ctrlKeyPressed);
    }

    @Override
    public void setDragBlockEnabled(ListView listView, boolean dragBlockEnabled) {
        listView.semSetDragBlockEnabled(dragBlockEnabled);
    }

    @Override
    public void setLongPressMultiSelectionEnabled(ListView listView, boolean longPressMultiSelectionEnabled) {
        listView.semSetLongPressMultiSelectionEnabled(longPressMultiSelectionEnabled);
    }

    @Override
    public void setLongPressMultiSelectionListener(ListView listView, LongPressMultiSelectionListener listener) {
        // A wrapper is always installed, even for a null listener; each callback checks the
        // captured listener and does nothing when it is null, rather than clearing the view's
        // listener.
        listView.semSetLongPressMultiSelectionListener(new AdapterView.SemLongPressMultiSelectionListener() {
            @Override
            public void onLongPressMultiSelectionStarted(int x, int y) {
                if (listener != null) {
                    listener.onLongPressMultiSelectionStarted(x, y);
                }
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onLongPressMultiSelectionEnded(int x, int y) {
                if (listener != null) {
                    listener.onLongPressMultiSelectionEnded(x, y);
                }
            }
        });
    }

    @Override
    public void setMultiSelectionListener(ListView listView, MultiSelectionListener multiSelectionListener) {
        // Same forwarding pattern as the long-press listener, for the start and end of
        // multi-selection with their x and y coordinates.
        listView.semSetMultiSelectionListener(new AdapterView.SemMultiSelectionListener() {
            @Override
            public void onMultiSelectionStarted(int x, int y) {
                if (multiSelectionListener != null) {
                    multiSelectionListener.onMultiSelectionStarted(x, y);
                }
            }

            @Override
            public void onMultiSelectionEnded(int x, int y) {
                if (multiSelectionListener != null) {
                    multiSelectionListener.onMultiSelectionEnded(x, y);
                }
            }
        });
    }

}
