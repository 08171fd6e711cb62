/*
 * Handles every refresh precondition the same way: it passes it to a new WXGeneralGrantUI, which
 * denies it without asking the user. The class holds no state, so destroy has nothing to release.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionGrantUI;
import com.samsung.android.weather.ui.common.content.precondition.view.WXGeneralGrantUI;

public class WXRefreshUIProvider implements WXPreconditionGrantUI {

    @Override
    public void show(WXPrecondition wxPrecondition) {
        getView(wxPrecondition).show(wxPrecondition);
    }

    @Override
    public void destroy() {
    }

    /**
     * The precondition's type is ignored.
     */
    private WXPreconditionGrantUI getView(WXPrecondition wxPrecondition) {
        return new WXGeneralGrantUI();
    }

}
