/*
 * Builds the short precondition chain run before a refresh. The network condition comes first, and
 * a condition of type 2 is followed by WXBackgroundCondition. No other type has a successor, so
 * getNext returns null for them and the chain ends there. Nothing is stored between calls.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXBackgroundCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXNetworkCondition;

public class WXRefreshConditionProvider implements WXPreconditionProvider {
    @Override
    public int getType() {
        // Identifies this chain as provider type 2.
        return 2;
    }

    @Override
    public WXPrecondition getFirst(WXPreconditionManager wxPreconditionManager) {
        return new WXNetworkCondition(wxPreconditionManager);
    }

    @Override
    public WXPrecondition getNext(WXPrecondition wxPrecondition, WXPreconditionManager wxPreconditionManager) {
        switch (wxPrecondition.getType()) {
            case 2:
                return new WXBackgroundCondition(wxPreconditionManager);
            default:
                return null;
        }
    }
}
