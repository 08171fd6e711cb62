/*
 * Precondition that passes only while the DB_MIGRATION_DONE setting equals 0. Otherwise check
 * returns 8, deny reports 8, and the type is 7.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

public class WXDataMigrationCondition extends WXBaseCondition {

    public WXDataMigrationCondition(WXPreconditionManager manager) {
        super(manager);
    }

    public static boolean checkCondition() {
        // The read blocks the calling thread until the setting value arrives.
        return (int) WXUSetting.get().getRxValue("DB_MIGRATION_DONE").cast(Integer.class).blockingGet() == 0;
    }

    @Override
    public int check() {
        return checkCondition() ? 0 : 8;
    }

    @Override
    public void deny() {
        super.deny(8);
    }

    @Override
    public int getType() {
        return 7;
    }
}
