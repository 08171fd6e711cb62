/*
 * Shows the same row layout as the editable list, with sub headers at rows 0 and 2, an optional
 * current location header at row 3 and entities elsewhere. Its location rows are selectable rather
 * than draggable and are bound without an ItemTouchHelper. This class overrides none of the base
 * class's selection or drag defaults. updateSelectKey checks a row's button when its entity key
 * matches a given key.
 */
package com.samsung.android.weather.app.locations.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.databinding.WxLocationsCurrentLocationBinding;
import com.samsung.android.weather.app.common.databinding.WxLocationsSelectListItemBinding;
import com.samsung.android.weather.app.common.databinding.WxLocationsSubHeaderBinding;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsCurrentHeaderViewHolder;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsSelectViewHolder;
import com.samsung.android.weather.app.locations.adapter.viewHolder.WXLocationsSubHeaderViewHolder;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

import java.util.List;

public class WXLocationsSelectRecyclerAdapter extends AbsWXLocationsRecyclerAdapter {

    public WXLocationsSelectRecyclerAdapter(Context context, List<WXLocationsEntity> entities,
                                            WXLocationsViewModel model,
                                            WXLocationsListListener listener) {
        super(context, model, entities, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // Types 1002, 1004 and 1005 reuse the header holders of the editable list; every other
        // type gets the select layout.
        if (viewType == 1002) {
            WxLocationsCurrentLocationBinding binding = WxLocationsCurrentLocationBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new WXLocationsCurrentHeaderViewHolder(binding, mViewModel, mListListener);
        } else if (viewType == 1005 ||
                viewType == 1004) {
            WxLocationsSubHeaderBinding binding = WxLocationsSubHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new WXLocationsSubHeaderViewHolder(binding, context, viewType, mListListener);
        } else {
            WxLocationsSelectListItemBinding binding = WxLocationsSelectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new WXLocationsSelectViewHolder(binding, mViewModel, mListListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not rebound; only selectable rows get the entity and its position.
        if (holder instanceof WXLocationsSelectViewHolder) {
            WXLocationsEntity locationItem = getLocationItem(position);
            ((WXLocationsSelectViewHolder)holder).bind(holder, locationItem, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1004/1005: sub headers, 1002: current location header, 1003: selectable location item
        if (position == 0) {
            return 1004;
        } else if (position == 2) {
            return 1005;
        } else if (hasCurrentHeader && position == 3) {
            return 1002;
        } else {
            return 1003;
        }
    }

    /**
     * Checks the button only when from is non-empty and equals the item's key. A null item, an
     * empty from or a different key all set it unchecked, so a reused row never keeps an old
     * check.
     */
    public static void updateSelectKey(CompoundButton selectLocation, String from, WXLocationsEntity item) {
        if (!TextUtils.isEmpty(from) && item != null && from.equals(item.getKey())) {
            selectLocation.setChecked(true);
        } else {
            selectLocation.setChecked(false);
        }
    }
}
