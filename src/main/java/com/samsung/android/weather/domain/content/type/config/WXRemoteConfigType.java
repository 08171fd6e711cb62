package com.samsung.android.weather.domain.content.type.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the kinds of remote configuration values.
 */
public final class WXRemoteConfigType {
    private WXRemoteConfigType() {
    }

    /**
     * A top-banner content type, as the remote configuration's "type" field gives it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface TopBanner {
    }
}
