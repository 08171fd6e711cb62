package com.samsung.android.weather.app.common.precondition.provider;

import com.samsung.android.weather.ui.common.content.WeatherContext;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXChinaNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXLocationProviderCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXNetworkCondition;
import com.samsung.android.weather.ui.common.content.precondition.condition.WXSystemPermissionCondition;
import com.samsung.android.weather.ui.common.content.precondition.provider.WXCurrentLocationConditionProvider;

/**
 * The current-location chain (same type) of the band's weather screens: the consent is given on the band side
 * (its own EULA screen), so the chain has no consent step and, since the screens are in the
 * foreground, no background step. China-provider builds check the China network first.
 */
public class WXGCLConditionProvider extends WXCurrentLocationConditionProvider {
    @Override
    public WXPrecondition getFirst(WXPreconditionManager manager) {
        if (WeatherContext.isChinaProvider()) {
            return new WXChinaNetworkCondition(manager);
        }
        return new WXNetworkCondition(manager);
    }

    @Override
    public WXPrecondition getNext(WXPrecondition old, WXPreconditionManager manager) {
        switch (old.getType()) {
            case 3:
                return new WXNetworkCondition(manager);
            case 2:
                return new WXLocationProviderCondition(manager);
            case 4:
                return new WXSystemPermissionCondition(manager);
            default:
                return null;
        }
    }
}
