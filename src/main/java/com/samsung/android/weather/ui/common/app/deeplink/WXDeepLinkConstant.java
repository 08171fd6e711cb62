package com.samsung.android.weather.ui.common.app.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the values a deep link carries: the location key and where the link comes from, inside
 * the app (internal) or from another app (external).
 */
public final class WXDeepLinkConstant {
    private WXDeepLinkConstant() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
    }

    public static final class From {
        private From() {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Internal {
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface External {
        }
    }
}
