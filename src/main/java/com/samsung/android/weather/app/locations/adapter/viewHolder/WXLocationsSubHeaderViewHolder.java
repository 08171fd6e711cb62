/*
 * Configures a section header row from a numeric sub-type. It picks the title string, the view tag
 * and whether the info control shows, then sets them on the binding. Only the favorite section
 * receives the list listener and a visible info control with a hover popup.
 */
package com.samsung.android.weather.app.locations.adapter.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.app.common.databinding.WxLocationsSubHeaderBinding;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.util.WXAppUtils;

public class WXLocationsSubHeaderViewHolder extends RecyclerView.ViewHolder {

    public WXLocationsSubHeaderViewHolder(final WxLocationsSubHeaderBinding binding,
                                          Context context, int subType, WXLocationsListListener listListener) {
        super(binding.getRoot());

        String title;
        String tag;

        // 1004 selects the favorite section and 1006 the plain locations section. Every other
        // value, including unknown ones, falls through to other locations.
        if (subType == 1004) {
            title = context.getString(R.string.favorite_location);
            // The listener is bound only in this branch, so the other two header types keep
            // whatever listener the binding already holds.
            binding.setListListener(listListener);
            binding.locationsSubHeaderInfo.setVisibility(View.VISIBLE);
            WXAppUtils.setHoverPopupType(binding.locationsSubHeaderInfo, true);
            tag = "SUB_HEADER_FAVORITE_LOCATION";
        } else if (subType == 1006) {
            title = context.getString(R.string.locations);
            binding.locationsSubHeaderInfo.setVisibility(View.GONE);
            tag = "SUB_HEADER_LOCATIONS";
        } else {
            title = context.getString(R.string.other_locations);
            binding.locationsSubHeaderInfo.setVisibility(View.GONE);
            tag = "SUB_HEADER_OTHER_LOCATIONS";
        }
        // The tag is set after the branch, so each of the three header kinds ends with its own
        // distinct tag string.
        binding.getRoot().setTag(tag);
        binding.setSubHeaderTitle(title);
        binding.setIcon(new WXLocationsIcon(context));
    }
}
