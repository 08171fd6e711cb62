/*
 * Precondition that passes when the connectivity interface, given the telephony interface, reports
 * the network as connected. check returns 0 or error code 2, deny reports 2, and the type is 2.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

public class WXNetworkCondition extends WXBaseCondition {

    public WXNetworkCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        return WXConnectivityInterface.get().checkNetworkConnected(context, WXTelephonyInterface.get());
    }

    @Override
    public int check() {
        // mManager must still be set here, because destroy clears it after grant or deny.
        return checkCondition(mManager.getContext()) ? 0 : 2;
    }

    @Override
    public void deny() {
        super.deny(2);
    }

    @Override
    public int getType() {
        return 2;
    }
}
