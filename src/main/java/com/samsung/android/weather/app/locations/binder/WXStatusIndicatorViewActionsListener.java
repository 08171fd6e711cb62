/*
 * Callbacks of the status indicator: goToCpHome with the clicked view and a URL, and refresh
 * clicks.
 */
package com.samsung.android.weather.app.locations.binder;

import android.view.View;

public interface WXStatusIndicatorViewActionsListener {
    void goToCpHome(View v, String url);

    void onRefreshClicked();
}
