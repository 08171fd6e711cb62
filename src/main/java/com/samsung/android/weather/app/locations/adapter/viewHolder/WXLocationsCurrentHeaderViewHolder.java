/*
 * Builds the current-location header row: it hands the shared view model to the data binding and
 * sends a click on the header to the list listener's find-current-location request.
 */
package com.samsung.android.weather.app.locations.adapter.viewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.databinding.WxLocationsCurrentLocationBinding;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;
import com.samsung.android.weather.infrastructure.debug.SLog;

public class WXLocationsCurrentHeaderViewHolder extends RecyclerView.ViewHolder {
    private static final String LOG_TAG = "LOCATIONS";

    public WXLocationsCurrentHeaderViewHolder(final WxLocationsCurrentLocationBinding binding,
                                              final WXLocationsViewModel viewModel,
                                              final WXLocationsListListener listListener) {
        super(binding.getRoot());

        // Every header built here gets the same fixed tag, whereas location rows take their tag
        // from their entity.
        binding.getRoot().setTag("CURRENT_LOCATION_HEADER");
        binding.setViewModel(viewModel);
        // The lambda keeps listListener and only logs before forwarding, so nothing else happens
        // on a header click.
        binding.setListener( () -> {
            SLog.d(LOG_TAG, "WXLocationsCurrentHeaderViewHolder] CurrentLocation Header Click!!");
            listListener.onFindCurrentLocation();
        });
    }
}
