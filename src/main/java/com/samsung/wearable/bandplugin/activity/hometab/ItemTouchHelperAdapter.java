package com.samsung.wearable.bandplugin.activity.hometab;

/**
 * Simple ItemTouchHelper Adapter for dynamic item move and dismiss
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * Receives the start and end positions of a completed move.
     */
    void drop(int fromPosition, int toPosition);
}
