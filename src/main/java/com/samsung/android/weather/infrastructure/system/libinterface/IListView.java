/*
 * Declares list-view extensions as a system service. Each method takes the target ListView first,
 * then the position lookup, colour, toggle or listener to apply.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IListView extends ISystemService {

    /**
     * Maps an x,y point inside the list to a nearby item position.
     */
    int pointToNearPosition(ListView list, int x, int y);

    /**
     * Receives the start and end positions when a multi-selection begins and ends.
     */
    public interface MultiSelectionListener {
        void onMultiSelectionEnded(int startPosition, int endPosition);

        void onMultiSelectionStarted(int startPosition, int endPosition);
    }

    /**
     * Receives long-press selection start and end positions, plus a callback for each selected
     * item.
     */
    public interface LongPressMultiSelectionListener {
        void onItemSelected(AdapterView<?> adapterView, View view, int position, long id);

        void onLongPressMultiSelectionEnded(int startPosition, int endPosition);

        void onLongPressMultiSelectionStarted(int startPosition, int endPosition);
    }

    void setBottomColor(ListView list, int color);
    void setMultiSelectionListener(ListView list, MultiSelectionListener listener);
    void setCtrlKeyPressed(ListView list, boolean pressed);
    void setDragBlockEnabled(ListView list, boolean isToggleOn);
    void setLongPressMultiSelectionEnabled(ListView list, boolean isToggleOn);
    void setLongPressMultiSelectionListener(ListView list, LongPressMultiSelectionListener listener);
}
