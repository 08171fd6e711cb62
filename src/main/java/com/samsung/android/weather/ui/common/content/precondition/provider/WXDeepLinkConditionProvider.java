/*
 * Builds the precondition chain run for a deep link, which always starts from the network
 * condition. getNext maps the type of the condition just handled to a new successor built with the
 * same manager, and returns null where the chain stops. Region changes one step: on China builds,
 * the China network check comes after type 2.
 */
package com.samsung.android.weather.ui.common.content.precondition.provider;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionProvider;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXChinaNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXDataMigrationCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXRestoreCondition;

public class WXDeepLinkConditionProvider implements WXPreconditionProvider {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public WXPrecondition getFirst(WXPreconditionManager wxPreconditionManager) {
        return new WXNetworkCondition(wxPreconditionManager);
    }

    @Override
    public WXPrecondition getNext(WXPrecondition wxPrecondition, WXPreconditionManager wxPreconditionManager) {
        // Worked cases: type 7 leads to WXRestoreCondition, and type 2 on China leads to
        // WXChinaNetworkCondition. Type 2 elsewhere and type 3 both lead to
        // WXDataMigrationCondition.
        switch (wxPrecondition.getType()) {
            case 7:
                return new WXRestoreCondition(wxPreconditionManager);
            case 2:
                if (WeatherContext.isChinaProvider()) {
                    return new WXChinaNetworkCondition(wxPreconditionManager);
                }
                // falls through
            case 3:
                return new WXDataMigrationCondition(wxPreconditionManager);
            default:
                // Any other type has no successor.
                return null;
        }
    }
}
