/*
 * Precondition that fails only when the code runs in the process named "com.sec.android.daemonapp"
 * and the connectivity interface reports background restriction value 3. check returns 0 on pass
 * and error code 7 otherwise, deny reports 7 through the base class, and the type is 6.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXConnectivityInterface;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

public class WXBackgroundCondition extends WXBaseCondition {

    public WXBackgroundCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition(Context context) {
        // Any other process name passes without querying the restriction state, because the ||
        // short-circuits.
        return !isBackgroundProcess(context) || WXConnectivityInterface.get().checkBackgroundRestricted(context) != 3;
    }

    private static boolean isBackgroundProcess(Context context) {
        String pkgName = WXSystemFeature.getProcessName(context);
        return "com.sec.android.daemonapp".equals(pkgName);
    }

    @Override
    public int check() {
        return checkCondition(mManager.getContext()) ? 0 : 7;
    }

    @Override
    public void deny() {
        super.deny(7);
    }

    @Override
    public int getType() {
        return 6;
    }
}
