/*
 * Picks the view used when a deep-link precondition needs the user. Only a precondition of type 3
 * gets an interactive popup, and only on China or US-vendor configurations. Every other case gets
 * WXGeneralGrantUI, which denies immediately. A new view is created for each show.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.app.WXCompatActivity;
import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXChinaNetworkGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXGeneralGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXUSNetworkGrantUI;

public class WXDeepLinkUIProvider implements WXPreconditionGrantUI {
    /**
     * Protected, so subclasses can read it; destroy sets it to null.
     */
    protected WXCompatActivity mActivity;

    public WXDeepLinkUIProvider(WXCompatActivity activity) {
        this.mActivity = activity;
    }


    @Override
    public void show(WXPrecondition wxPrecondition) {
        getView(wxPrecondition).show(wxPrecondition);
    }

    @Override
    public void destroy() {
        this.mActivity = null;
    }
    private WXPreconditionGrantUI getView(WXPrecondition wxPrecondition) {
        // The China check comes first, so it wins when both the China and US vendor checks hold.
        if (wxPrecondition.getType() == 3) {
            if (WeatherContext.isChinaProvider()) {
                return new WXChinaNetworkGrantUI(mActivity);
            } else if (WeatherContext.getConfiguration().isUSVendor()) {
                return new WXUSNetworkGrantUI(mActivity);
            }
        }

        // Reached for type 3 outside both regions, as well as for every other type.
        return new WXGeneralGrantUI();
    }
}
