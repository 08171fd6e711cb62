/*
 * Declares one callback, taking no arguments, for showing a retry popup.
 */
package com.samsung.android.weather.app.setting.navigator;

public interface WXACEulaNavigator {
    void showRetryPopup();
}
