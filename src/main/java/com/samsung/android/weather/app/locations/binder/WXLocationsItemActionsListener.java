/*
 * Callbacks for one locations list item: click, long click whose boolean result goes back to the
 * caller, and check-state changes of its checkable layout, each carrying the item's entity.
 */
package com.samsung.android.weather.app.locations.binder;

import android.view.View;

import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;
import com.samsung.android.weather.app.locations.view.WXCheckableConstraintLayout;

public interface WXLocationsItemActionsListener {
    boolean onLongClickListener(View view, WXLocationsEntity entity);

    void onClickListener(View view, WXLocationsEntity entity);

    void onCheckedChanged(WXCheckableConstraintLayout checkableLayout, boolean isChecked, WXLocationsEntity item);
}
