/*
 * Callback for a select-all click, passing the clicked view and its checkbox.
 */
package com.samsung.android.weather.app.locations.binder;

import android.view.View;
import android.widget.CheckBox;

public interface WXLocationsActionBarActionsListener {
    void selectAllClicked(View view, CheckBox selectAll);
}
