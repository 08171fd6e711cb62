/*
 * Holds one row of the location list in a select-only mode. Plain clicks go to the list listener,
 * check changes are ignored and long presses are refused. The constructor wires the view model,
 * actions and icon once. bind then attaches a new entity each time the row is reused.
 */
package com.samsung.android.weather.app.locations.adapter.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.weather.app.common.databinding.WxLocationsSelectListItemBinding;
import com.samsung.android.weather.app.locations.binder.WXLocationsItemActionsListener;
import com.samsung.android.weather.app.locations.binder.WXLocationsListListener;
import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.resource.WXLocationsIcon;
import com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout;
import com.samsung.android.weather.app.locations.viewmodel.WXLocationsViewModel;

public class WXLocationsSelectViewHolder extends RecyclerView.ViewHolder {
    private WxLocationsSelectListItemBinding binding;

    public WXLocationsSelectViewHolder(final WxLocationsSelectListItemBinding binding,
                                       final WXLocationsViewModel viewModel, final WXLocationsListListener listListener) {
        super(binding.getRoot());

        binding.setViewModel(viewModel);
        binding.setListener(new WXLocationsItemActionsListener() {
            @Override
            public void onCheckedChanged(WXCheckableConstraintLayout v, boolean isChecked, WXLocationsEntity entity) {
                // do nothing
            }

            @Override
            public void onClickListener(View view, WXLocationsEntity entity) {
                listListener.onClick(view, entity);
            }

            // Returning false reports the long press as not consumed, unlike the editable rows,
            // which forward it to the list listener.
            @Override
            public boolean onLongClickListener(View view, WXLocationsEntity entity) {
                return false;
            }
        });

        // The icon helper is built from the application context, not from the row's own view
        // context.
        binding.setIcon(new WXLocationsIcon(viewModel.getApplication().getApplicationContext()));

        this.binding = binding;
    }

    public void bind(RecyclerView.ViewHolder viewHolder,
                     WXLocationsEntity entity, int position) {

        // The entity records its adapter position before binding, so the entity passed to the
        // click callback carries this row's position.
        entity.setPosition(position);

        binding.setEntity(entity);
        // Executing pending bindings applies the new entity at once rather than on the next frame,
        // so a recycled row does not briefly show the previous entity.
        binding.executePendingBindings();
    }
}
