/*
 * Chooses the screen that asks the user to satisfy a current-location precondition, then shows it.
 * show picks a view from the precondition's getType() and creates a new view object on each call,
 * handing it the stored activity. The view itself then grants or denies the precondition. destroy
 * only clears the activity reference held here.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXGeneralGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXLocationGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXLocationSettingGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXPPConsentUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXSystemPermissionGrantUI;

public class WXCurrentLocationUIProvider implements WXPreconditionGrantUI {
    /**
     * Activity passed to each view that needs one; destroy sets it to null.
     */
    WXCompatActivity mActivity;

    public WXCurrentLocationUIProvider(WXCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public void show(WXPrecondition wxPrecondition) {
        getView(wxPrecondition).show(wxPrecondition);
    }

    @Override
    public void destroy() {
        mActivity = null;
    }

    private WXPreconditionGrantUI getView(WXPrecondition wxPrecondition) {
        // Type 4 depends on region: China builds get the settings-screen dialog, and all others
        // get the Play services accuracy check.
        switch (wxPrecondition.getType()) {
            case 1:
                return new WXPPConsentUI(mActivity);
            case 4:
                if (WeatherContext.isChinaProvider()) {
                    return new WXLocationSettingGrantUI(mActivity);
                } else {
                    return new WXLocationGrantUI(mActivity);
                }
            case 5:
                return new WXSystemPermissionGrantUI(mActivity);
            default:
                // Any other type, for example 2 or 3, gets WXGeneralGrantUI, which denies at once.
                return new WXGeneralGrantUI();
        }
    }
}
