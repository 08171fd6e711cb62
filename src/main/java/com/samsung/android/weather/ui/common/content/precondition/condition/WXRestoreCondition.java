/*
 * Precondition that passes only when WXURestore reports restore mode 0. Otherwise check returns 9,
 * deny reports 9, and the type is 8.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import com.samsung.android.weather.domain.usecase.WXURestore;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

public class WXRestoreCondition extends WXBaseCondition {

    public WXRestoreCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition() {
        // blockingGet blocks the calling thread until the mode is read.
        return (int) WXURestore.get().getRestoreMode().blockingGet() == 0;
    }

    @Override
    public int check() {
        return checkCondition() ? 0 : 9;
    }

    @Override
    public void deny() {
        super.deny(9);
    }

    @Override
    public int getType() {
        return 8;
    }
}
