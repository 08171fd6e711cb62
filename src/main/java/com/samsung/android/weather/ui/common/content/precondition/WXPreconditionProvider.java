/*
 * Supplies the precondition chain: getFirst starts it, and getNext returns the condition after a
 * given one. Both receive the manager that runs the chain.
 */
package com.samsung.android.weather.ui.common.content.precondition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface WXPreconditionProvider {
    WXPrecondition getFirst(WXPreconditionManager manager);

    WXPrecondition getNext(WXPrecondition old, WXPreconditionManager manager);

    int getType();

    @Retention(RetentionPolicy.SOURCE)
    @interface Provider {
        int CURRENT_LOCATION = 1;
        int REFRESH = CURRENT_LOCATION << 1;
        int DEEP_LINK = 3;
    }
}
