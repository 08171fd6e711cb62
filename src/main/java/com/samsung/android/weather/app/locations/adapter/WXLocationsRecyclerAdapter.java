/*
 * Drives the editable locations list. It inflates current header, sub header or location rows by
 * view type, keeps the selection of each entity for action mode, and reorders entries by drag.
 * Drag steps arrive through WXLocationsDndHelper as adapter positions; they are turned into list
 * indexes and swapped in place, and the new order goes to the view model only on drop. An entry
 * becomes the favorite by reaching index 0, either through updateFavoriteLocation or by being
 * dragged into row 1. Location rows receive the shared ItemTouchHelper when bound, and report menu
 * and refresh events back through mLocationViewHolderEventListener.
 */
package com.samsung.android.weather.app.locations.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxLocationsCurrentLocationBinding;
import com.samsung.android.weather.app.common.databinding.WxLocationsListItemBinding;
import com.samsung.android.weather.app.common.databinding.WxLocationsSubHeaderBinding;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsCurrentHeaderViewHolder;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsSubHeaderViewHolder;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsViewHolder;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXLocationsRecyclerAdapter extends AbsWXLocationsRecyclerAdapter {
    private ItemTouchHelper mItemTouchHelper;
    private WXLocationsDndHelper mDndHelper;
    /**
     * Animation offsets in pixels, with the theme's list end padding already subtracted.
     */
    private int mAnimationAOffset;
    private int mAnimationAEndOffset;
    /**
     * Set by any accepted drag step and cleared on drop, so the order is saved once per drag.
     */
    private boolean needRefresh = false;
    /**
     * Read once at construction; a later change of font scale is not seen by this adapter.
     */
    private float mFontScale;
    /**
     * Set when a drag step swaps the entry at index 0; passed to updateOrder on drop and then
     * cleared.
     */
    private boolean updateLastSelectLocation = false;

    public WXLocationsRecyclerAdapter(Context context, List<WXLocationsEntity> entities,
                                      WXLocationsViewModel model,
                                      WXLocationsListListener listener) {
        super(context, model, entities, listener);
        mAnimationAOffset = context.getResources().getDimensionPixelSize(R.dimen.locations_animation_a_offset);
        mAnimationAEndOffset = context.getResources().getDimensionPixelSize(R.dimen.locations_animation_a_end_offset);
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {android.R.attr.listPreferredItemPaddingEnd});
        // getDimension returns a float, and the compound subtraction truncates the result back to
        // an int. For example, 40 - 16.5 becomes 23.
        mAnimationAOffset -= typedArray.getDimension(0, 0);
        mAnimationAEndOffset -= typedArray.getDimension(0, 0);
        typedArray.recycle();
        // mDndListener is set by a field initializer, which Java runs before this constructor
        // body, so it already exists here.
        mDndHelper = new WXLocationsDndHelper(mDndListener);
        mItemTouchHelper = new ItemTouchHelper(mDndHelper);
        mFontScale = context.getResources().getConfiguration().fontScale;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // Types match getItemViewType: 1002 is the current header, and 1004 and 1005 are sub
        // headers that share one layout and are told apart by the viewType passed in. Every other
        // type is a location row.
        if (viewType == 1002) {
            WxLocationsCurrentLocationBinding binding = WxLocationsCurrentLocationBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new WXLocationsCurrentHeaderViewHolder(binding, mViewModel, mListListener);
        } else if (viewType == 1005 ||
                viewType == 1004) {
            WxLocationsSubHeaderBinding binding = WxLocationsSubHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new WXLocationsSubHeaderViewHolder(binding, context, viewType, mListListener);
        } else {
            WxLocationsListItemBinding binding = WxLocationsListItemBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new WXLocationsViewHolder(binding, mLocationViewHolderEventListener, mViewModel, mListListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not rebound here. Only location rows receive the entity, its position
        // and the ItemTouchHelper used to start drags.
        if (holder instanceof WXLocationsViewHolder) {
            WXLocationsEntity locationItem = getLocationItem(position);
            ((WXLocationsViewHolder)holder).bind(holder, locationItem, position, mItemTouchHelper);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // 1004/1005: sub headers, 1002: current location header, 1001: location item
        if (position == 0) {
            return 1004;
        } else if (position == 2) {
            return 1005;
        } else if (hasCurrentHeader && position == 3) {
            return 1002;
        } else {
            return 1001;
        }
    }

    @Override
    public void clearSelected() {
        SLog.d(LOG_TAG, "clearSelected]");
        // Clears every flag and rebinds all rows so the check marks follow. A null list is
        // ignored.
        if (mDataSet != null) {
            for (WXLocationsEntity item : mDataSet) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void startActionModeAnimation(RecyclerView.ViewHolder holder, boolean isActionMode,
                                         boolean isAnimationUseful,
                                         boolean needOriginUI) {
        if (holder instanceof WXLocationsViewHolder) {
            // isAnimationUseful chooses between starting the transition with mAnimationAOffset and
            // jumping to the end state with mAnimationAEndOffset.
            if (isAnimationUseful) {
                ((WXLocationsViewHolder)holder).startAnimation(isActionMode,
                        mAnimationAOffset, getLocationItemCount()); // start animation
            } else {
                ((WXLocationsViewHolder)holder).endActionModeAnimation(mViewModel, isActionMode,
                        needOriginUI, mAnimationAEndOffset);
            }
        }
    }

    @Override
    public void updateFavoriteLocation() {
        // Makes the first selected entry the favorite by moving it to index 0, which row 1 shows.
        // For example, [A, B, C] with C selected becomes [C, A, B]. Any other selected entries are
        // ignored.
        if (mDataSet != null && mDataSet.size() > 0) {
            WXLocationsEntity entity = null;
            for (WXLocationsEntity item : mDataSet) {
                if (item.isSelected()) {
                    entity = item;
                    SLog.d(LOG_TAG, "updateFavoriteLocation] selectEntity=" + entity + ", entity=" + item);
                    break;
                }
            }
            if (entity != null) {
                // An entry with an empty key is left where it is, and neither the order nor the
                // views are updated.
                if (!TextUtils.isEmpty(entity.getKey())) {
                    mDataSet.remove(entity);
                    mDataSet.add(0, entity);
                    // The new order is saved at once with the favorite flag set, while drags wait
                    // for onDrop.
                    mViewModel.updateOrder(mDataSet, true, false);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getSelectedItemsCount() {
        int count = 0;
        if (mDataSet != null) {
            for (WXLocationsEntity item : mDataSet) {
                if (item.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public boolean isOnlySelectFavoriteLocation() {
        // True only when the favorite entry is the single selected entry.
        return mDataSet != null && mDataSet.size() > 0 && mDataSet.get(0).isSelected()
                && getSelectedItemsCount() == 1;
    }

    @Override
    public List<WXLocationsEntity> getSelectedItems() {
        // Returns a new list of the same entity objects, in list order. It is empty, not null,
        // when nothing is selected.
        List<WXLocationsEntity> list = new ArrayList<>();
        if (mDataSet != null) {
            for (WXLocationsEntity item : mDataSet) {
                if (item.isSelected()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public ItemTouchHelper getItemTouchHelper() {
        return mItemTouchHelper;
    }

    @Override
    public void updateSelected(int position, RecyclerView.ViewHolder holder, boolean isChecked) {
        // getLocationItem does not return null. For rows outside the data it returns a fresh
        // placeholder, and the change lands on that object.
        WXLocationsEntity entity = getLocationItem(position);
        if (entity != null) {
            entity.setSelected(isChecked);
            if (holder != null && holder instanceof WXLocationsViewHolder) {
                ((WXLocationsViewHolder)holder).updateSelectedStatus(isChecked);
            }
        }
    }

    @Override
    public void toggleSelected(int position, RecyclerView.ViewHolder holder) {
        // Flips the entity and the row's own check state together so the two stay in step.
        WXLocationsEntity entity = getLocationItem(position);
        if (entity != null) {
            entity.toggleSelected();
            if (holder != null) {
                ((WXLocationsViewHolder)holder).toggleSelected();
            }
        }
    }

    public static void updateStatusByActionMode(WXCheckableConstraintLayout boundLayout, CheckBox selectedCheck,
                                                ViewGroup deleteMenuArea, ImageView reOrderImage, int modeStatus,
                                                WXLocationsEntity entity) {
        // A modeStatus of 0 shows the check box and the reorder handle and hides the delete area.
        // Any other value does the opposite and clears the check state. The handle is made
        // INVISIBLE rather than GONE when the entity reports a total count of 1, so its space in
        // the row is kept.
        if (modeStatus == 0) {
            selectedCheck.setVisibility(View.VISIBLE);
            selectedCheck.setAlpha(1.0f);
            int visibility = View.VISIBLE;
            if (entity.getTotalCount() == 1) {
                visibility = View.INVISIBLE;
            }
            reOrderImage.setVisibility(visibility);
            reOrderImage.setAlpha(1.0f);
            deleteMenuArea.setVisibility(View.GONE);
            boundLayout.setChecked(entity.isSelected());
            if (entity.isSelected()) {
                boundLayout.setContentDescription(entity.getTtsActionModeCheckOn());
            } else {
                boundLayout.setContentDescription(entity.getTtsActionModeCheckOff());
            }
        } else {
            selectedCheck.setVisibility(View.GONE);
            reOrderImage.setVisibility(View.GONE);
            deleteMenuArea.setVisibility(View.VISIBLE);
            boundLayout.setChecked(false);
            boundLayout.setContentDescription(entity.getTts());
        }
    }

    private boolean onItemMovedListener(int fromPos, int toPos) {
        // Dragging down past row 4 collapses the app bar. The limit is row 3 when text is scaled
        // to 1.1 or more.
        if (fromPos < toPos) {
            if (toPos > (mFontScale >= 1.1f ? 3 : 4)) {
                mViewModel.getAppBarExpanded().setValue(false);
            }
        }
        // Adapter rows map to list indexes by removing the two sub headers and the optional
        // header; row 1 is the favorite at index 0. For example, with the header and 4 entries,
        // moving row 5 to row 6 swaps indexes 2 and 3, and moving row 4 to row 1 swaps indexes 1
        // and 0.
        int from = fromPos - fixedCount - (hasCurrentHeader ? 1 : 0);
        int to = hasCurrentHeader ? toPos - fixedCount - 1 : toPos - fixedCount;
        if (fromPos == 1) {
            from = 0;
        }
        if (toPos == 1) {
            to = 0;
        }
        // A rejected step returns false and leaves the list and the shown order unchanged.
        if (fromPos < 0 || from < 0 || to >= getItemCount() || to < 0) {
            return false;
        }
        needRefresh = true;
        if(to == 0 || from == 0){
            updateLastSelectLocation = true;
        }
        // Swaps the two entries in the shared list, then tells RecyclerView that the row moved,
        // using adapter positions rather than indexes.
        Collections.swap(mDataSet, from, to);
        notifyItemMoved(fromPos, toPos);
        return true;
    }

    private WXLocationsDndHelper.DndListener mDndListener = new WXLocationsDndHelper.DndListener() {
        @Override
        public boolean onItemMoved(int fromPosition, int toPostion) {
            return onItemMovedListener(fromPosition, toPostion);
        }

        @Override
        public void onDrop() {
            SLog.d(LOG_TAG, "onDrop] needRefresh=" + needRefresh + ", updateLastSelectLocation=" + updateLastSelectLocation);
            // If nothing moved since the last drop, no order is saved.
            if (needRefresh) {
                needRefresh = false;
                // The order is saved first. The action items are then refreshed, since
                // isOnlySelectFavoriteLocation depends on which entry now sits at index 0.
                mViewModel.updateOrder(mDataSet, updateLastSelectLocation, false);
                mViewModel.updateActionItemStatus(getSelectedItemsCount(), isOnlySelectFavoriteLocation(),
                        isOnlyDeleteLocation());
                updateLastSelectLocation = false;
            }
        }

        @Override
        public void onClearView(RecyclerView.ViewHolder holder) {
            if (holder != null && holder instanceof WXLocationsViewHolder) {
                ((WXLocationsViewHolder)holder).onDnDClearView();
            }
        }

        @Override
        public boolean checkCanDrop(RecyclerView.ViewHolder target) {
            // Only WXLocationsViewHolder rows can be dropped on, which also keeps other rows from
            // reaching onItemMovedListener.
            return target instanceof WXLocationsViewHolder;
        }
    };

    private WXLocationsViewHolder.LocationViewHolderListener mLocationViewHolderEventListener = new WXLocationsViewHolder.LocationViewHolderListener() {
        @Override
        public void actionModeOff(Context context) {
            mViewModel.setActionModeOff(context);
        }

        @Override
        public void createContextMenu(ContextMenu menu, View v, int position) {
            if (mViewModel != null && mListListener != null) {
                // No context menu is offered while selecting in action mode.
                if (mViewModel.isInActionMode()) {
                    SLog.d(WXLocationsRecyclerAdapter.LOG_TAG, "onCreateContextMenu] in ActionMode");
                    return;
                }
                // The entity is looked up when the menu is built, so the delete click acts on that
                // object even if rows move before it is tapped.
                WXLocationsEntity entity = getLocationItem(position);
                menu.add(v.getContext().getString(R.string.menu_delete_title)).setOnMenuItemClickListener(item -> {
                    mListListener.onDeleteContextMenuClick(entity);
                    return true;
                });
            } else {
                SLog.d(WXLocationsRecyclerAdapter.LOG_TAG, "onCreateContextMenu] check null");
            }
        }

        @Override
        public void refreshList() {
            // Rebinds every row when a holder asks for a full refresh.
            notifyDataSetChanged();
        }

    };
}
