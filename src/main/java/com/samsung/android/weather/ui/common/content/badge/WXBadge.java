/*
 * Stores badges as bit flags in one integer setting, read and written synchronously; a failed read
 * counts as no badges set.
 */
package com.samsung.android.weather.ui.common.content.badge;

import com.samsung.android.weather.domain.usecase.WXUSetting;

public class WXBadge {
    public static final int MARKET_UPDATE = 1;
    public static final int HOW_TO_USE = MARKET_UPDATE << 1;

    public static boolean any() {
        return get() > 0;
    }

    /**
     * Clears only the given bits and returns the stored result; for example, stored 3 and
     * clear(MARKET_UPDATE) gives ~1 & 3 = 2.
     */
    public static int clear(int badge) {
        int old = ~badge & get();
        set(old);
        return old;
    }

    public static int get() {
        return WXUSetting.get()
                .getRxValue("MARKET_UPDATE_BADGE")
                .cast(Integer.class)
                .onErrorReturnItem(0)
                .blockingGet();
    }

    public static boolean has(int badge) {
        return badge == (get() & badge);
    }

    public static void set(int badge) {
        WXUSetting.get()
                .setRxValue("MARKET_UPDATE_BADGE", badge)
                .blockingGet();
    }

    public static void update(int badge) {
        set(badge | get());
    }
}
