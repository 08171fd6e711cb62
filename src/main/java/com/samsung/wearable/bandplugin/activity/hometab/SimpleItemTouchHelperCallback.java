/*
 * Lets a RecyclerView reorder items by long-press drag, and draws light-gray divider lines showing
 * where the dragged item will land. When a drag starts, onSelectedChanged fills the static
 * mDividerLocation list with the item's own top and bottom edges. chooseDropTarget replaces those
 * lines whenever a new vertical target wins, and onChildDraw paints them on every frame while
 * dragging. Each accepted step in onMove goes straight to adapter.onItemMove and updates dragFrom
 * and dragTo. clearView then calls adapter.drop once with the first source and the last target,
 * and resets all drag state. Items move only among items of the same view type, and view type 2
 * and the type-1 item at position 0 cannot be dragged.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Zero means any positive time since the scroll started already counts as full acceleration in
     * interpolateOutOfBoundsScroll.
     */
    private static final long DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS = 0L;
    /**
     * Computes (t-1)^5 + 1. It rises steeply and then flattens, so t = 0.5 gives 0.96875, and
     * small overshoots already produce most of the maximum scroll.
     */
    private static final Interpolator sDragViewScrollCapInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };
    /**
     * Computes t^5. At the full time ratio of 1 it returns 1, leaving the capped scroll unchanged.
     */
    private static final Interpolator sDragScrollInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            return t * t * t * t * t;
        }
    };
    private static final float ALPHA_FULL = 1.0f;
    private final ItemTouchHelperAdapter mAdapter;
    /**
     * Static, so the divider lines and paint are shared by every instance of this callback.
     */
    private static final List<Rect> mDividerLocation = new ArrayList<Rect>();
    private static final Paint mPaint = new Paint();

    /**
     * Adapter position where the current drag began, or -1 when no move has been accepted yet.
     * dragTo holds the most recent target position.
     */
    private int dragFrom = -1;
    private int dragTo = -1;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
        // The paint is static, so each construction sets the same shared paint to light gray, a
        // stroke width of 4, with anti-aliasing.
        mPaint.setColor(Color.LTGRAY);
        mPaint.setStrokeWidth(4);
        mPaint.setAntiAlias(true);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        // right and bottom are the dragged view's current edges, and dx and dy are its offset from
        // its laid-out position. The sign of each offset decides which of the four direction tests
        // below can apply.
        int right = curX + selected.itemView.getWidth();
        int bottom = curY + selected.itemView.getHeight();
        RecyclerView.ViewHolder winner = null;
        // Starting at -1 lets a target with a score of 0 still win. If no target passes any test,
        // null is returned.
        int winnerScore = -1;
        final int dx = curX - selected.itemView.getLeft();
        final int dy = curY - selected.itemView.getTop();
        final int targetsSize = dropTargets.size();

        for (int i = 0; i < targetsSize; i++) {
            final RecyclerView.ViewHolder target = dropTargets.get(i);
            final int halfHeight = target.itemView.getHeight() / 2;

            // Rightward drag: the target must lie originally to the right of the dragged item, and
            // its right edge must now be passed. For example, with the dragged right edge at 250,
            // a target with right edge 150 (score 100) beats one with right edge 200 (score 50).
            if (dx > 0) {
                int diff = target.itemView.getRight() - right;
                if (diff < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            // Leftward drag: the target must start left of the dragged item, and the dragged left
            // edge must now be left of the target's left edge. Larger distances win.
            if (dx < 0) {
                int diff = target.itemView.getLeft() - curX;
                if (diff > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
            // Upward drag: a target above qualifies once the dragged top is less than half the
            // target's height below the target's top. For example, with height 80, top 200 and
            // curY 230, diff is -30, which is greater than -40, so the target qualifies with score
            // 30.
            if (dy < 0) {
                int diff = target.itemView.getTop() - curY;
                if (diff > (-halfHeight) &&
                        target.itemView.getTop() < selected.itemView.getTop() ) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        /* During an upward drag, place the divider lines around the target. */
                        mDividerLocation.clear();
                        View targetView = target.itemView;
                        final int yLoc = targetView.getTop() + selected.itemView.getHeight();
                        if (target.getItemViewType() != 2
                                && target.getItemViewType() != 1) {
                            mDividerLocation.add(new Rect(targetView.getLeft(), yLoc,
                                    targetView.getRight(), yLoc));
                        }
                        if (target.getItemViewType() != 2
                                && target.getItemViewType() != 1) {
                            mDividerLocation.add(new Rect(targetView.getLeft(),
                                    targetView.getTop(), targetView.getRight(), targetView.getTop()));
                        }
                        winnerScore = score;
                        winner = target;
                    }
                }
            }

            // Downward drag: a target below qualifies when its bottom is less than half its height
            // beyond the dragged item's current bottom. Larger differences win.
            if (dy > 0) {
                int diff = target.itemView.getBottom() - bottom;
                if (diff < (halfHeight) && target.itemView.getBottom() > selected.itemView.getBottom()) {
                    final int score = Math.abs(diff);
                    if (score > winnerScore) {
                        /* During a downward drag, place the divider lines around the target. */
                        mDividerLocation.clear();
                        View targetView = target.itemView;
                        // Lines go at the target's bottom and one dragged-item height above it,
                        // the slot the item would occupy after dropping below this target.
                        final int yLoc = targetView.getBottom();
                        if (target.getItemViewType() != 2
                                && target.getItemViewType() != 1) {
                            mDividerLocation.add(new Rect(targetView.getLeft(), yLoc,
                                    targetView.getRight(), yLoc));
                        }
                        final int pos = targetView.getBottom()
                                - selected.itemView.getHeight();
                        if (target.getItemViewType() != 2
                                && target.getItemViewType() != 1) {
                            mDividerLocation.add(new Rect(targetView.getLeft(),
                                    pos, targetView.getRight(), pos));
                        }
                        winnerScore = score;
                        winner = target;
                    }
                }
            }
        }
        return winner;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Restores full opacity and clears the lines before the holder's onItemClear runs.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        mDividerLocation.clear();
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        // drop is called only when onMove recorded at least one accepted move, so a pick-up and
        // release in place commits nothing. Resetting both fields to -1 makes the next drag start
        // fresh.
        if (dragFrom != -1 && dragTo != -1) {
            mAdapter.drop(dragFrom, dragTo);
        }
        dragTo = -1;
        dragFrom = -1;
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType,
                                     float animateDx, float animateDy) {
        // Drag settle animations take 200 ms and every other animation type takes 250 ms.
        if (animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG) {
            /* Drag animations are slightly shorter. */
            return 200;
        }
        return 250;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags, swipeFlags;
        boolean isGridLayout = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        // A grid allows dragging in all four directions with no swipe. A list allows vertical
        // drags and an END swipe flag, but isItemViewSwipeEnabled returns false, so touch never
        // starts a swipe.
        if (isGridLayout) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.END;
        }
        // The first item of type 1 and items of type 2 cannot be dragged.
        return makeMovementFlags(((viewHolder.getAdapterPosition() == 0 &&
                viewHolder.getItemViewType() == 1) ||
                viewHolder.getItemViewType() == 2 ? 0 : dragFlags),
                swipeFlags);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize,
                                            int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        // The result is capped at 20 pixels per call, shaped by how far the item sticks out. For
        // example, with viewSize 100 and 50 out of bounds, the ratio 0.5 gives 0.96875 × 20, which
        // truncates to 19.
        final int maxScroll =  20;
        final float absOutOfBounds = Math.abs(viewSizeOutOfBounds);

        final int direction = (int) Math.signum(viewSizeOutOfBounds);
        final float outOfBoundsRatio = Math.min(1.0f, 1.0f * absOutOfBounds / viewSize);
        final int cappedScroll = (int) (direction * maxScroll *
                sDragViewScrollCapInterpolator.getInterpolation(outOfBoundsRatio));

        // Make scroll faster if user hovers their item over the list for long enough.
        final float timeRatio;
        if (msSinceStartScroll > DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS) {
            timeRatio = 1f;
        } else {
            timeRatio = (float) msSinceStartScroll / DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS;
        }
        // When truncation gives 0, for instance 1 pixel out of a 1000-pixel view (about 0.1 before
        // truncation), the scroll is forced to one pixel in the overshoot direction so it never
        // stalls.
        final int value = (int) (cappedScroll *
                sDragScrollInterpolator.getInterpolation(timeRatio));
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
      return value;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean hasMoved) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Lines are drawn only during a drag and before super.onChildDraw, which applies the
            // dragged view's translation.
            for (Rect curDivider : mDividerLocation) {
                c.drawLine(curDivider.left, curDivider.top, curDivider.right, curDivider.bottom, mPaint);
            }
        }
        super.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,hasMoved);
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Refusing moves across view types keeps each type's items within their own group.
        // dragFrom keeps only the first source, so dragging 2→3→4 makes onItemMove(2,3) and
        // onItemMove(3,4) calls, and later drop(2,4).
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        final int sourcePosition = source.getAdapterPosition();
        final int targetPosition = target.getAdapterPosition();
        if (dragFrom == -1) {
            dragFrom =  sourcePosition;
        }
        dragTo = targetPosition;
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any holder selected for drag or swipe must implement ItemTouchHelperViewHolder, because
        // the cast here is unchecked.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // At drag start, the lines are reset to two stroke-thick strips along the
                // picked-up item's bottom and top edges.
                mDividerLocation.clear();
                View v = viewHolder.itemView;
                Rect down = new Rect(v.getLeft(), v.getBottom() - (int)mPaint.getStrokeWidth(),
                        v.getRight(), v.getBottom());
                Rect up = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getTop() + (int) mPaint.getStrokeWidth());
                mDividerLocation.add(down);
                mDividerLocation.add(up);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Reached only through a swipe started in code, because touch swiping is disabled. The
        // holder's current adapter position is passed on for removal.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
