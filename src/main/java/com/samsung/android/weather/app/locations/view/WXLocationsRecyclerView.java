/*
 * Runs the locations list as a RecyclerView. onCreateView wires up the adapter, the decorations
 * and the view-model observers. After that, taps, long presses, drag multi-selection, Shift/Ctrl
 * keys and numbered action-mode events become selection changes on the adapter. Selection lives in
 * the adapter's entities, and after most changes updateSelectCountNActionMenu pushes the count and
 * menu flags to the view model. Most handlers dereference mAdapter and mViewModel, which are
 * assigned only in onCreateView and nulled again in onDetachedFromWindow, so they need that call
 * first.
 */
package com.samsung.android.weather.app.locations.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.locations.activity.WXLocationsActivity;
import com.samsung.android.weather.app.locations.adapter.AbsWXLocationsRecyclerAdapter;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.model.WXLocationsTypeModel;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.analytics.Tracking.WXLocationsTracking;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;

import java.util.List;

public class WXLocationsRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private static final String LOG_TAG = "LOCATIONS";
    private AbsWXLocationsRecyclerAdapter mAdapter;
    private WXLocationsDividerItemDeco mDividerDecoration;
    private WXLocationsListListener mListListener;
    private WXLocationsTypeModel mTypeModel;
    private WXLocationsViewModel mViewModel;
    /**
     * Created in every constructor, nulled on detach, and recreated in onCreateView if null, so a
     * re-created view can add it again.
     */
    private WholeOutLineStrokeCornerDecoration mWholeOutLineStrokeCornerDecoration;
    private n.b_2 mWholeOutLineStrokeCorner;
    /**
     * Starts false and is refreshed by checkRTLMode before action-mode animations, which receive
     * it as their direction flag.
     */
    private boolean isRTL;

    public WXLocationsRecyclerView(Context context) {
        super(context);
        mWholeOutLineStrokeCornerDecoration = new WXLocationsRecyclerView.WholeOutLineStrokeCornerDecoration();
        isRTL = false;
    }

    public WXLocationsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWholeOutLineStrokeCornerDecoration = new WXLocationsRecyclerView.WholeOutLineStrokeCornerDecoration();
        isRTL = false;
    }

    public WXLocationsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWholeOutLineStrokeCornerDecoration = new WXLocationsRecyclerView.WholeOutLineStrokeCornerDecoration();
        isRTL = false;
    }

    /**
     * Sets isRTL by comparing the configuration's layout direction with 1; a null context or
     * configuration leaves the previous value untouched.
     */
    private void checkRTLMode(Context context) {
        if (context != null) {
            Configuration c = context.getResources().getConfiguration();
            if (c != null) {
                this.isRTL = c.getLayoutDirection() == 1;
            }
        }

    }

    /**
     * With exactly one location in the list, that location is selected before entering action
     * mode, so the mode never opens with nothing to act on.
     */
    private void createActionMode() {
        if (mAdapter != null && mAdapter.getLocationItemCount() == 1) {
            selectAllItems(true);
        }

        setActionMode(true);
    }

    /**
     * Sends the selected entities to the view model for deletion, then asks the view model to
     * finish action mode only once the item animator has run its callback and a further delay has
     * passed.
     */
    private void deleteSelectedItems() {
        List<WXLocationsEntity> entities = mAdapter.getSelectedItems();
        if (entities != null) {
            SLog.d("LOCATIONS", "deleteSelectedItems] " + entities.size());
            WXLocationsTracking.sendDeleteEvent(entities.size());
            mViewModel.deleteLocations(getContext(), entities);
            WXLocationsRecyclerView view = this;
            this.getItemAnimator().q(() -> {
                // The delay is the sum of two values read from the item animator; the runnable
                // re-checks mViewModel because onDetachedFromWindow may have nulled it before the
                // post runs.
                view.postDelayed(() -> {
                    if (mViewModel != null) {
                        mViewModel.getFinishActionModeEvent().call();
                    }

                }, view.getItemAnimator().n() + view.getItemAnimator().o());
            });
        }

    }

    /**
     * Header rows are recognised only by these three view tags; they are excluded from long-press
     * selection.
     */
    private boolean isHeaderView(View view) {
        return "CURRENT_LOCATION_HEADER".equals(view.getTag()) ||
                "SUB_HEADER_FAVORITE_LOCATION".equals(view.getTag()) ||
                "SUB_HEADER_OTHER_LOCATIONS".equals(view.getTag());
    }

    /**
     * Lite devices apply the favorite change at once; other devices first show a help dialog, and
     * the change is applied later through the setFavoriteLocation observer.
     */
    private void launchFavoriteChangeUI() {
        SLog.d("LOCATIONS", "setFavoriteLocation] ");
        if (WXSystemFeature.isSepLiteDevice(this.getContext())) {
            updateFavoriteLocation();
        } else {
            showFavoriteLocationHelpPopup();
        }

    }

    /**
     * While a long-press drag passes over rows, each non-header row is toggled, but only in action
     * mode. Starting the drag sets multi-select mode 0 on the view model, and ending it sets 1.
     */
    private void registerLongPressMultiSelectionListener() {
        this.seslSetLongPressMultiSelectionListener(new p0_2() {
            public void onItemSelected(RecyclerView parent, View view, int position, long id) {
                if (isHeaderView(view)) {
                    return;
                }

                if (!mViewModel.isInActionMode()) {
                    return;
                }

                toggleSelected(position);
                updateSelectCountNActionMenu();
            }

            public void onLongPressMultiSelectionStarted(int x, int y) {
                mViewModel.setMultiSelectMode(0);
            }

            public void onLongPressMultiSelectionEnded(int x, int y) {
                mViewModel.setMultiSelectMode(1);
            }
        });
    }

    /**
     * Drag-box selection: the start and end touch points are mapped to layout positions, and the
     * rows between them, inclusive, are changed when the drag stops.
     */
    private void registerMultiSelectionListener(Context context) {
        this.seslSetOnMultiSelectedListener(new r0_2() {
            private int mSelectionStartPosition = -1;
            private int mSelectionEndPosition = -1;

            public void onMultiSelected(RecyclerView parent, View view, int position, long id) {
            }

            public void onMultiSelectStart(int x, int y) {
                // If no child lies exactly under the point, the position is -1, and the nearest
                // child is used instead.
                this.mSelectionStartPosition = WXLocationsRecyclerView.this.getChildLayoutPosition(WXLocationsRecyclerView.this.findChildViewUnder((float)x, (float)y));
                if (this.mSelectionStartPosition == -1) {
                    this.mSelectionStartPosition = WXLocationsRecyclerView.this.getChildLayoutPosition(WXLocationsRecyclerView.this.seslFindNearChildViewUnder((float)x, (float)y));
                }

            }

            public void onMultiSelectStop(int x, int y) {
                WXLocationsEntity entity;
                this.mSelectionEndPosition = WXLocationsRecyclerView.this.getChildLayoutPosition(WXLocationsRecyclerView.this.findChildViewUnder((float)x, (float)y));
                if (this.mSelectionEndPosition == -1) {
                    this.mSelectionEndPosition = WXLocationsRecyclerView.this.getChildLayoutPosition(WXLocationsRecyclerView.this.seslFindNearChildViewUnder((float)x, (float)y));
                }

                // The order is normalised so an upward drag works; for example, start 5 and end 2
                // give startPos 2 and endPos 5, covering rows 2 to 5.
                int startPos = Math.min(this.mSelectionStartPosition, this.mSelectionEndPosition);
                int endPos = Math.max(this.mSelectionStartPosition, this.mSelectionEndPosition);
                SLog.d("LOCATIONS", "MultiSelection_onMultiSelectStop] start pos : " + startPos + ", endPos :" + endPos);
                // Inside action mode the range is toggled, so already selected rows become
                // unselected. Outside it the range is only selected, and action mode is then
                // started.
                if (WXLocationsRecyclerView.this.mViewModel.isInActionMode()) {
                    for(int i = startPos; i <= endPos; ++i) {
                        entity = WXLocationsRecyclerView.this.mAdapter.getLocationItem(i);
                        if (!entity.getTag().equals("SUB_HEADER_FAVORITE_LOCATION") &&
                                !entity.getTag().equals("SUB_HEADER_OTHER_LOCATIONS") &&
                                !entity.getTag().equals("CURRENT_LOCATION_HEADER")) {
                            entity.toggleSelected();
                        }
                    }

                    // Entities were changed directly rather than through the adapter, so the data
                    // is reloaded to refresh the rows.
                    WXLocationsRecyclerView.this.mViewModel.loadData(context);
                    WXLocationsRecyclerView.this.updateSelectCountNActionMenu();
                } else {
                    // With a single location, the drag simply selects all, just as
                    // createActionMode does.
                    if (WXLocationsRecyclerView.this.mAdapter.getLocationItemCount() == 1) {
                        WXLocationsRecyclerView.this.selectAllItems(true);
                    } else {
                        for(int i = startPos; i <= endPos; ++i) {
                            entity = WXLocationsRecyclerView.this.mAdapter.getLocationItem(i);
                            if (!entity.getTag().equals("SUB_HEADER_FAVORITE_LOCATION") &&
                                    !entity.getTag().equals("SUB_HEADER_OTHER_LOCATIONS") &&
                                    !entity.getTag().equals("CURRENT_LOCATION_HEADER")) {
                                WXLocationsRecyclerView.this.mAdapter.getLocationItem(i).setSelected(true);
                            }

                            WXLocationsRecyclerView.this.jumpDrawablesToCurrentState();
                        }
                    }

                    WXLocationsRecyclerView.this.mViewModel.startActionMode(context);
                }

            }
        });
    }

    /**
     * Loops over every adapter position, headers included, and lets the adapter decide. Off-screen
     * rows get a null holder, so notifyDataSetChanged afterwards rebinds them. The tracking event
     * receives 1 for select-all and 0 for deselect-all.
     */
    private void selectAllItems(boolean selectAllFlag) {
        if (this.mAdapter == null) {
            SLog.e("LOCATIONS", "Adapter is null");
        } else {
            int itemCount = this.mAdapter.getItemCount();

            for(int i = 0; i < itemCount; ++i) {
                RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                this.mAdapter.updateSelected(i, viewHolder, selectAllFlag);
            }

            this.mAdapter.notifyDataSetChanged();
            this.updateSelectCountNActionMenu();
            WXLocationsTracking.sendSelectAllClickEvent(selectAllFlag ? 1 : 0);
        }

    }

    /**
     * Turning on animates every row into selection mode, enables long-press multi-selection and
     * publishes the count. Turning off animates the rows back and clears all selections.
     */
    private void setActionMode(boolean actionModeOn) {
        SLog.d("LOCATIONS", "setActionMode] actionModeOn=" + actionModeOn);
        if (this.mAdapter != null) {
            Context context = this.getContext();
            if (actionModeOn) {
                // Refreshed here so the entry animation follows the current layout direction.
                this.checkRTLMode(context);
                int itemCount = this.mAdapter.getItemCount();

                for(int i = 0; i < itemCount; ++i) {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                    this.mAdapter.startActionModeAnimation(viewHolder, this.isRTL, true, false);
                }

                this.seslStartLongPressMultiSelection();
                this.updateSelectCountNActionMenu();
            } else {
                int itemCount = this.mAdapter.getItemCount();
                int pureItemCount = this.mAdapter.getLocationItemCount();
                LinearLayoutManager lm = (LinearLayoutManager)this.getLayoutManager();
                int lastVisibleItem = lm.findLastVisibleItemPosition();

                for(int i = 0; i < itemCount; ++i) {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                    this.mAdapter.startActionModeAnimation(viewHolder, this.isRTL, false, true);
                }

                this.mAdapter.clearSelected();
            }
        }

    }

    /**
     * Uses the city of the first selected entity for the dialog, or an empty name when nothing is
     * selected.
     */
    private void showFavoriteLocationHelpPopup() {
        List<WXLocationsEntity> selectedItems = this.mAdapter.getSelectedItems();
        String cityName = "";
        if (selectedItems != null && !selectedItems.isEmpty()) {
            WXLocationsEntity entity = (WXLocationsEntity)this.mAdapter.getSelectedItems().get(0);
            cityName = entity.getCityName();
        }

        mViewModel.showFavoriteHelpDialog().setValue(cityName);
    }

    /**
     * Observers are bound to the activity lifecycle, so they stop delivering when the activity is
     * destroyed; each one just forwards to a private handler here.
     */
    private void subscribeEventObserver(WXLocationsActivity activity, Context context) {
        mViewModel.getListItemClickEvent().observe(activity, (value) -> {
            if (((Boolean)value)){
                this.updateSelectCountNActionMenu();
            }
        });

        mViewModel.getShiftClickEntityEvent().observe(activity, (value) -> {
            this.updateSelectItemsByShiftKey(context, (WXLocationsEntity) value);
        });

        mViewModel.callFavoriteChangeUI().observe(activity, (value) -> {
            this.launchFavoriteChangeUI();
        });

        mViewModel.setFavoriteLocation().observe(activity, (value) -> {
            this.updateFavoriteLocation();
        });
    }

    /**
     * Lets the adapter apply the favorite change, scrolls to the top where the list begins, and
     * finishes action mode once the item animator's callback and a delay have passed. This delay
     * sums a different pair of animator values than the one in deleteSelectedItems.
     */
    private void updateFavoriteLocation() {
        if (mAdapter != null) {
            mAdapter.updateFavoriteLocation();
            smoothScrollToPosition(0);
            WXLocationsRecyclerView view = this;
            this.getItemAnimator().q(() -> {
                view.postDelayed(() -> {
                    if (mViewModel != null) {
                        mViewModel.getFinishActionModeEvent().call();
                    }

                }, view.getItemAnimator().n() + view.getItemAnimator().l());
            });
            WXLocationsTracking.sendSetFavoriteClickEvent();
        }

    }

    /**
     * Publishes two things: the selected count with two adapter flags that drive the action menu,
     * and the count against the number of locations (for example 2 of 5).
     */
    private void updateSelectCountNActionMenu() {
        if (this.mAdapter != null) {
            final int selCount = this.mAdapter.getSelectedItemsCount();
            this.mViewModel.updateActionItemStatus(selCount, this.mAdapter.isOnlySelectFavoriteLocation(), this.mAdapter.isOnlyDeleteLocation());
            this.mViewModel.updateSelectedCount(selCount, this.mAdapter.getLocationItemCount());
        }
    }

    /**
     * Shift-click range selection, anchored on the view model's shift start position, where -1
     * means no anchor. The anchor is cleared when a Shift key is released in onKeyListener.
     */
    private void updateSelectItemsByShiftKey(Context context, WXLocationsEntity entity) {
        final int position = entity.getPosition();
        if (this.mViewModel.isInActionMode()) {
            // With no anchor, everything is cleared, and the clicked row becomes both the anchor
            // and the only selection.
            if (this.mViewModel.getShiftStartPosition() < 0) {
                for(int i = 0; i < this.mAdapter.getItemCount(); ++i) {
                    this.updateSelectedStatus(i, false);
                }

                this.mViewModel.setShiftStartPosition(position);
                this.updateSelectedStatus(position, true);
                this.mAdapter.notifyDataSetChanged();
                this.updateSelectCountNActionMenu();
            } else {
                // With an anchor, only the rows between it and the clicked row, inclusive, stay
                // selected; for example, anchor 3 and a click on 7 select rows 3 to 7 and clear
                // all others.
                int startPos = Math.min(position, this.mViewModel.getShiftStartPosition());
                int endPos = Math.max(position, this.mViewModel.getShiftStartPosition());

                for(int i = 0; i < this.mAdapter.getItemCount(); ++i) {
                    if (i >= startPos && i <= endPos) {
                        this.updateSelectedStatus(i, true);
                    } else {
                        this.updateSelectedStatus(i, false);
                    }
                }

                this.mAdapter.notifyDataSetChanged();
                this.updateSelectCountNActionMenu();
            }
        } else {
            // Outside action mode, a shift-click selects the row, sets it as the anchor and opens
            // action mode, so the next shift-click extends from it.
            this.jumpDrawablesToCurrentState();
            this.updateSelectedStatus(position, true);
            if (this.isHapticFeedbackEnabled()) {
                this.performHapticFeedback(0);
            }

            this.mViewModel.setShiftStartPosition(position);
            this.mViewModel.startActionMode(context);
        }

    }

    /**
     * Marks the long-pressed row as selected and gives haptic feedback; it returns false only when
     * the adapter is not yet set or was already released on detach.
     */
    public boolean checkItemLongClick(WXLocationsEntity entity) {
        if (this.mAdapter == null) {
            return false;
        } else {
            final int position = entity.getPosition();
            this.jumpDrawablesToCurrentState();
            this.updateSelectedStatus(position, true);
            if (this.isHapticFeedbackEnabled()) {
                this.performHapticFeedback(0);
            }

            return true;
        }
    }

    /**
     * Event codes map as follows: 1 enters action mode, 2 leaves it, 3 deletes the selection, 4
     * selects all and 5 deselects all; any other value is ignored.
     */
    public void onActionModeEventListener(int event) {
        if (event == 1) {
            this.createActionMode();
        } else if (event == 2) {
            this.setActionMode(false);
        } else if (event == 3) {
            this.deleteSelectedItems();
        } else if (event == 4 || event == 5) {
            this.selectAllItems(event == 4);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fields are assigned first because subscribeEventObserver and the listeners registered below
     * dereference mViewModel and mTypeModel.
     */
    public void onCreateView(WXLocationsActivity activity, WXLocationsViewModel viewModel, WXLocationsListListener listListener, WXLocationsTypeModel typeModel) {
        SLog.d("LOCATIONS", "onCreateView]");
        this.mViewModel = viewModel;
        this.mListListener = listListener;
        this.mTypeModel = typeModel;
        Context context = this.getContext();
        this.setLayoutManager(new LinearLayoutManager(context));
        this.seslSetLastRoundedCorner(false);
        this.setHasFixedSize(false);
        this.mWholeOutLineStrokeCorner = new n.b_2(context, true);
        this.mWholeOutLineStrokeCorner.g(0);
        this.mAdapter = activity.getRecyclerAdapter(this.mTypeModel, this.mListListener);
        if (this.mWholeOutLineStrokeCornerDecoration == null) {
            this.mWholeOutLineStrokeCornerDecoration = new WXLocationsRecyclerView.WholeOutLineStrokeCornerDecoration();
        }
        // The outline decoration is inserted at index 0 and the divider at index 1, which fixes
        // the order in which the two decorations are applied.
        this.addItemDecoration(this.mWholeOutLineStrokeCornerDecoration, 0);
        this.mDividerDecoration = new WXLocationsDividerItemDeco(context, 1, 0, 0);
        this.addItemDecoration(this.mDividerDecoration, 1);
        // Stable ids are requested before setAdapter.
        this.mAdapter.setHasStableIds(true);
        this.setAdapter(this.mAdapter);
        // Drag-and-drop is attached only when the type model allows it.
        if (this.mTypeModel != null && this.mTypeModel.isSupportDragNDrop()) {
            this.mAdapter.getItemTouchHelper().k(this);
        }

        this.checkRTLMode(context);
        this.subscribeEventObserver(activity, context);
        // Both selection listeners are registered only when the type model supports
        // multi-selection; otherwise the drag and long-press handlers never run.
        if (this.mTypeModel.isSupportMultiSelection()) {
            this.registerMultiSelectionListener(context);
            this.registerLongPressMultiSelectionListener();
        }

    }

    /**
     * Removes both decorations and drops references to the adapter, the view model and the
     * listeners. Pending delayed runnables therefore find mViewModel null and do nothing.
     */
    @Override
    public void onDetachedFromWindow() {
        SLog.d("LOCATIONS", "onDetachedFromWindow]");
        super.onDetachedFromWindow();
        if (this.mWholeOutLineStrokeCornerDecoration != null) {
            this.removeItemDecoration(this.mWholeOutLineStrokeCornerDecoration);
            this.mWholeOutLineStrokeCorner = null;
            this.mWholeOutLineStrokeCornerDecoration = null;
        }

        if (this.mDividerDecoration != null) {
            this.removeItemDecoration(this.mDividerDecoration);
            this.mDividerDecoration = null;
        }

        this.mAdapter = null;
        this.mViewModel = null;
        this.mTypeModel = null;
        this.mListListener = null;
    }

    /**
     * Works on raw key codes and the action values 0 and 1. Two codes, with Ctrl held, act on key
     * action 1: one selects all and one deletes. Two more delete on action 1 in action mode. The
     * Shift and Ctrl pairs set their pressed state on 0 and clear it on 1. It always returns
     * false, so the event is never marked as consumed here.
     */
    public boolean onKeyListener(int keyCode, int keyAction, KeyEvent event) {
        if (keyCode == 29) {
            if (this.mViewModel.isInActionMode() && event.isCtrlPressed() && keyAction == 1) {
                this.selectAllItems(true);
            }
        } else if (keyCode == 32) {
            if (this.mViewModel.isInActionMode() && event.isCtrlPressed() && keyAction == 1) {
                this.deleteSelectedItems();
            }
        } else if (keyCode != 112 && keyCode != 67) {
            if (keyCode != 59 && keyCode != 60) {
                if (keyCode == 113 || keyCode == 114) {
                    if (keyAction == 0) {
                        this.seslSetCtrlkeyPressed(true);
                    } else if (keyAction == 1) {
                        this.seslSetCtrlkeyPressed(false);
                    }
                }
            } else if (keyAction == 0) {
                this.mViewModel.setShiftPressed(true);
            } else if (keyAction == 1) {
                this.mViewModel.setShiftPressed(false);
                // Releasing Shift also drops the range anchor, so the next shift-click starts a
                // fresh range.
                this.mViewModel.setShiftStartPosition(-1);
            }
        } else if (this.mViewModel.isInActionMode() && keyAction == 1) {
            this.deleteSelectedItems();
        }

        return false;
    }

    public void setHeaderView(boolean isHeader) {
        if (this.mAdapter != null) {
            this.mAdapter.setHeader(isHeader);
        }

    }

    /**
     * The holder is null when the row is off screen; the adapter receives it either way.
     */
    public void toggleSelected(int pos) {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(pos);
        this.mAdapter.toggleSelected(pos, viewHolder);
    }

    public void updateSelectedStatus(int pos, boolean newSelectionFlag) {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(pos);
        this.mAdapter.updateSelected(pos, viewHolder, newSelectionFlag);
    }

    /**
     * After the default dispatch-draw, hands the canvas to mWholeOutLineStrokeCorner. The
     * constructor is private, so only this view creates instances, and they are used only between
     * onCreateView and detach, while that field is set.
     */
    public class WholeOutLineStrokeCornerDecoration extends RecyclerView.ItemDecoration {
        private WholeOutLineStrokeCornerDecoration() {
        }

        @Override
        public void seslOnDispatchDraw(Canvas canvas, RecyclerView parent, RecyclerView.t0_2 state) {
            super.seslOnDispatchDraw(canvas, parent, state);
            WXLocationsRecyclerView.this.mWholeOutLineStrokeCorner.a(canvas);
        }
    }
}
