/*
 * Maps a flat list of location entities onto RecyclerView rows. Row 0 and row 2 are sub headers,
 * row 1 shows the first entity as the favorite, an optional current location header takes row 3,
 * and the remaining entities follow. getItemCount and getLocationItem both rely on fixedCount and
 * hasCurrentHeader for this layout, so the two must change together. The selection and drag
 * methods are defaults that do nothing, for subclasses to override, and replaceData reports the
 * selection to the view model through them.
 */
package com.samsung.android.weather.app.locations.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

public abstract class AbsWXLocationsRecyclerAdapter extends RecyclerView.Adapter {
    protected static final String LOG_TAG = "LOCATIONS";

    /**
     * Held by reference, not copied, so clearData, replaceData and clear all empty the list the
     * caller passed in.
     */
    protected List<WXLocationsEntity> mDataSet;
    protected WXLocationsListListener mListListener;
    protected WXLocationsViewModel mViewModel;

    protected boolean hasCurrentHeader;

    /**
     * Counts the rows that are not entities: the two sub headers at positions 0 and 2.
     */
    protected int fixedCount = 2;

    public AbsWXLocationsRecyclerAdapter(Context context, WXLocationsViewModel viewModel, List<WXLocationsEntity> entities,
                                         WXLocationsListListener listener) {
        mViewModel = viewModel;
        mDataSet = entities;
        mListListener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields zero rows, so the sub headers disappear too. For example, 4
        // entities with the header give 4 + 2 + 1 = 7 rows.
        return mDataSet == null || mDataSet.isEmpty() ? 0 : mDataSet.size() + fixedCount
                + (hasCurrentHeader ? 1 : 0);
    }

    public int getLocationItemCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the key's hash. If the key is empty it falls back to the tag's hash, and it is
        // 0 when both are empty.
        WXLocationsEntity entity = getLocationItem(position);
        String key = entity.getKey();
        String tag = entity.getTag();
        long itemId = 0;
        if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(tag)) {
            itemId = tag.hashCode();
        } else if (!TextUtils.isEmpty(key)) {
            itemId = key.hashCode();
        }
        return itemId;
    }

    /**
     * Needs a non-null list, so it cannot follow clear(), which leaves mDataSet null.
     */
    public void clearData() {
        SLog.d(LOG_TAG, "clearData] ");
        mDataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike clearData, this notifies no observers, and it leaves mDataSet null, which clearData
     * and replaceData do not accept.
     */
    public void clear() {
        if (mDataSet != null) {
            mDataSet.clear();
            mDataSet = null;
        }
    }

    public boolean isHasCurrentHeader() {
        return hasCurrentHeader;
    }

    public void replaceData(List<WXLocationsEntity> dataSet) {
        SLog.d(LOG_TAG, "replaceData] " + dataSet.size());

        // Copies the new entries into the existing list rather than swapping references, so the
        // list shared with the caller stays the same object.
        mDataSet.clear();
        mDataSet.addAll(dataSet);

        notifyDataSetChanged();

        // The view model is updated only if some entry arrives selected. The counts cover the
        // whole list, so one update is enough and the loop breaks. In this class
        // getSelectedItemsCount returns 0 unless a subclass overrides it.
        for (WXLocationsEntity entity : dataSet) {
            if (entity != null && entity.isSelected()) {
                int selectedCount = getSelectedItemsCount();
                mViewModel.updateActionItemStatus(selectedCount, isOnlySelectFavoriteLocation(),
                        isOnlyDeleteLocation());
                mViewModel.updateSelectedCount(selectedCount, getLocationItemCount());
                break;
            }
        }
    }

    public void setHeader(boolean hasHeader) {
        SLog.d(LOG_TAG, "setHeader] add=" + hasHeader);
        hasCurrentHeader = hasHeader;
        notifyDataSetChanged();
    }

    /**
     * A negative position, or one past the data, returns a new empty entity instead of throwing.
     * Header rows get a new entity built from a marker string on every call.
     */
    public WXLocationsEntity getLocationItem(int position) {
        if (position < 0) {
            return new WXLocationsEntity();
        }
        if (position == 0) {
            return new WXLocationsEntity("SUB_HEADER_FAVORITE_LOCATION");
        }
        if (position == 2) {
            return new WXLocationsEntity("SUB_HEADER_OTHER_LOCATIONS");
        }
        if (hasCurrentHeader && position == 3) {
            return new WXLocationsEntity("CURRENT_LOCATION_HEADER");
        }
        if (mDataSet != null && !mDataSet.isEmpty()) {
            WXLocationsEntity entity;
            // The returned entity's tag is rewritten on each call: FAVORITE_LOCATION for row 1,
            // LAST_LOCATION for the final row, and empty otherwise.
            if (position == 1) {
                entity = mDataSet.get(0);
                entity.setTag("FAVORITE_LOCATION");
            } else {
                // With the header, row 4 maps to index 4 - 2 - 1 = 1. Without it, row 3 maps to 3
                // - 2 = 1, since row 1 already shows index 0.
                int pos = position - 2 - (hasCurrentHeader ? 1 : 0);
                if (pos >= mDataSet.size()) {
                    return new WXLocationsEntity();
                }
                entity = mDataSet.get(pos);
                if (position == getItemCount() - 1) {
                    entity.setTag("LAST_LOCATION");
                } else {
                    entity.setTag("");
                }
            }
            return entity;
        } else {
            return new WXLocationsEntity();
        }
    }

    /**
     * From here on the methods are defaults that do nothing or report no selection.
     * WXLocationsRecyclerAdapter overrides most of them.
     */
    public void updateFavoriteLocation() {

    }

    public void clearSelected() {

    }

    public void startActionModeAnimation(RecyclerView.ViewHolder holder, boolean isActionMode,
                                         boolean isAnimationUseful, boolean isChecked) {

    }

    public int getSelectedItemsCount() {
        return 0;
    }

    public boolean isOnlySelectFavoriteLocation() {
        return false;
    }

    public boolean isOnlyDeleteLocation() {
        return false;
    }

    public List<WXLocationsEntity> getSelectedItems() {
        return null;
    }

    public void updateSelected(int position, RecyclerView.ViewHolder holder, boolean isChecked) {

    }

    public void toggleSelected(int position, RecyclerView.ViewHolder holder) {

    }

    public ItemTouchHelper getItemTouchHelper() {
        return null;
    }
}
