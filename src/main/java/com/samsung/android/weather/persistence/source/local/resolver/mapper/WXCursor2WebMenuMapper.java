/*
 * Returns the web menu list for a key; as written it always returns null without touching the
 * resolver, so callers must handle null.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentResolver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.weather.domain.entity.condition.WXIndex;

import java.util.List;

public class WXCursor2WebMenuMapper {

    @Nullable
    public static List<WXIndex> getWebMenu(@NonNull ContentResolver cp, String key) {
        List<WXIndex> webMenuList = null;

        return webMenuList;
    }
}
