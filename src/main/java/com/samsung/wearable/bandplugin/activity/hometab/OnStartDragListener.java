package com.samsung.wearable.bandplugin.activity.hometab;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by components that can start a drag of a list item.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
