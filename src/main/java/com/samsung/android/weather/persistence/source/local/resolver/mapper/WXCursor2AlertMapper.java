package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;

import com.samsung.android.weather.domain.entity.sub.WXAlert;

import java.util.List;

public class WXCursor2AlertMapper {

    /**
     * Callers get null, not an empty list, and must check for it.
     */
    public static List<WXAlert> getAlerts(ContentResolver cp, String key) {
        // Reading alerts back is not supported; always returns null
        return null;
    }
}
