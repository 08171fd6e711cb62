/*
 * Builds the chain of preconditions checked before the current location is used. getFirst picks
 * where the chain starts based on the provider region. getNext maps the type of the condition just
 * handled to a new instance of its successor, so the whole order lives in the switch. Every
 * condition created gets the same manager passed in, and the class keeps no state between calls.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXBackgroundCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXChinaNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXLocationProviderCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXPPConsentCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXSystemPermissionCondition;

public class WXCurrentLocationConditionProvider implements WXPreconditionProvider {
    @Override
    public int getType() {
        // Identifies this chain as provider type 1; the refresh provider returns 2 and the deep
        // link provider 3.
        return 1;
    }

    @Override
    public WXPrecondition getFirst(WXPreconditionManager wxPreconditionManager) {
        // China builds start with the China network check, and all others start with the consent
        // check.
        if (WeatherContext.isChinaProvider()) {
            return new WXChinaNetworkCondition(wxPreconditionManager);
        }
        return new WXPPConsentCondition(wxPreconditionManager);
    }

    @Override
    public WXPrecondition getNext(WXPrecondition wxPrecondition, WXPreconditionManager wxPreconditionManager) {
        // The lookup is keyed on the finished condition's getType(), not its class, and types 1 to
        // 5 each get a successor; for example, a condition reporting type 4 leads to
        // WXSystemPermissionCondition.
        switch (wxPrecondition.getType()) {
            case 1:
                return new WXNetworkCondition(wxPreconditionManager);
            case 2:
                return new WXLocationProviderCondition(wxPreconditionManager);
            case 3:
                return new WXPPConsentCondition(wxPreconditionManager);
            case 4:
                return new WXSystemPermissionCondition(wxPreconditionManager);
            case 5:
                return new WXBackgroundCondition(wxPreconditionManager);
            default:
                // Any type outside 1 to 5 has no successor, so null is returned.
                return null;
        }
    }
}
