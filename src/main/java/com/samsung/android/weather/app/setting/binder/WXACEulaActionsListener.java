/*
 * Declares callbacks for a click on a view and for a change in a switch's checked state.
 */
package com.samsung.android.weather.app.setting.binder;

import android.view.View;

public interface WXACEulaActionsListener {
    void onClicked(View view);
    void onSwitchChanged(View view, boolean isChecked);
}
