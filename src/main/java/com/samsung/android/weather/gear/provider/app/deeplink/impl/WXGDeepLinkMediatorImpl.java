/*
 * Starts deep-link activities through WXSafetyIntent from a plain Context, from an Activity, or on
 * a given display. The Activity overloads all lead into the four-argument launch. It starts the
 * activity for a result or plainly, depending on requestCode, and can then finish another
 * activity.
 */
package com.samsung.android.weather.gear.provider.app.deeplink.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.weather.ui.common.app.deeplink.WXDeepLinkMediator;
import com.samsung.android.weather.ui.common.util.WXSafetyIntent;

public class WXGDeepLinkMediatorImpl implements WXDeepLinkMediator {

    @Override public void launch(Context context, Intent intent) {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; OR-ing keeps
        // the existing flags, and the caller's intent is changed in place.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
        WXSafetyIntent.startActivity(context, intent);
    }

    @Override public void launch(Activity activity, Intent intent) {
        launch(activity, null, intent);
    }

    @Override public void launch(Activity activity, Intent intent, int requestCode) {
        launch(activity, null, intent, requestCode);
    }

    @Override public void launch(Activity activity, Activity activityToFinish, Intent intent) {
        launch(activity, activityToFinish, intent, -1);
    }

    @Override public void launch(Activity activity, Activity activityToFinish, Intent intent, int requestCode) {
        // Only a positive code requests a result, so the -1 from the overloads and any 0 or
        // negative value start plainly.
        if (requestCode > 0) {
            WXSafetyIntent.startActivityForResult(activity, intent, requestCode);
        } else {
            WXSafetyIntent.startActivity(activity, intent);
        }

        if (null != activityToFinish) {
            // Finished only after the new start is requested, and only when one was passed.
            activityToFinish.finish();
        }
    }

    @Override public void launchWithDisplay(Context context, Intent intent, int displayId) {
        WXSafetyIntent.startActivity(context, intent, displayId);
    }
}
