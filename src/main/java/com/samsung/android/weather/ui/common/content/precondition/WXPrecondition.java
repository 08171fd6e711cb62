/*
 * Describes one check in a chain run by WXPreconditionManager. check returns a Result code; the
 * manager calls grant when it is OK and shows a grant UI otherwise. As a lifecycle it also
 * receives the activity and permission results the manager forwards.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface WXPrecondition extends WXPreconditionLifeCycle {
    int check();

    void deny();

    void dispose();

    int getType();

    void grant();

    @Retention(RetentionPolicy.SOURCE)
    @interface Condition {
        int PP_AGREEMENT = 1;
        int NETWORK = 2;
        int NETWORK_ALLOW = 3;
        int LOCATION_PROVIDER = 4;
        int SYSTEM_PERMISSION = 5;
        int BACKGROUND_RESTRICT = 6;
        int DATA_MIGRATION = 7;
        int RESTORE = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Result {
        /**
         * OK is the only zero value; every failure reason is nonzero.
         */
        int OK = 0;
        int PP_DISAGREE = 1;
        int NO_NETWORK = 2;
        int NETWORK_NOT_ALLOWED = 3;
        int LOCATION_PROVIDER_DISABLE = 4;
        int SYSTEM_PERMISSION_DENIED = 5;
        int BAD_PARAM = 6;
        int BACKGROUND_RESTRICTED = 7;
        int NEED_DATA_MIGRATION = 8;
        int NEED_RESTORE = 9;
    }
}
