/*
 * Adapts ItemTouchHelper callbacks for vertical drag reordering and forwards moves, drop and view
 * cleanup to a DndListener. Swipe and long-press drag are both off, so a drag begins only when
 * code calls startDrag on the ItemTouchHelper built around this callback. Without a listener,
 * moves are accepted but no target can be dropped on.
 */
package com.samsung.android.weather.app.locations.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsCurrentHeaderViewHolder;

public class WXLocationsDndHelper extends ItemTouchHelper.Callback {
    private DndListener mListener;

    public WXLocationsDndHelper(DndListener dndListener) {
        mListener = dndListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // the current location header cannot be dragged
        if (viewHolder instanceof WXLocationsCurrentHeaderViewHolder) {
            // With zero drag and swipe flags, the row can never move.
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolderTo) {
        if (mListener != null) {
            // Passes the adapter positions of the dragged row and of the row it passes. The
            // listener's result tells ItemTouchHelper whether the move took place.
            return mListener.onItemMoved(viewHolder.getAdapterPosition(), viewHolderTo.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (mListener != null) {
            // Idle is reported when the dragged row is released, so onDrop runs once per drag,
            // after all the onMove steps.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                mListener.onDrop();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mListener != null) {
            mListener.onClearView(viewHolder);
        }
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        if (mListener != null) {
            // A rejected target is skipped by ItemTouchHelper as a place to move over.
            return mListener.checkCanDrop(target);
        }
        return false;
    }

    public interface DndListener {
        boolean onItemMoved(int fromPosition, int toPostion);

        void onDrop();

        void onClearView(RecyclerView.ViewHolder holder);

        boolean checkCanDrop(RecyclerView.ViewHolder target);
    }
}
