package com.samsung.android.weather.ui.common.app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the screen a deep link's Intent names, optionally for a result, finishing another
 * activity afterwards, or on a given display.
 */
public interface WXDeepLinkMediator {
    void launch(Context context, Intent intent);

    void launch(Activity activity, Intent intent);

    void launch(Activity activity, Intent intent, int requestCode);

    void launch(Activity activity, Activity activityToFinish, Intent intent);

    void launch(Activity activity, Activity activityToFinish, Intent intent, int requestCode);

    void launchWithDisplay(Context context, Intent intent, int displayId);
}
