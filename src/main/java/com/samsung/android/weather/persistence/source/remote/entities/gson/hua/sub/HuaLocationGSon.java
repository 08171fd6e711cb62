package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The location that a coordinate lookup resolved to; its key is the location key.
 */
public class HuaLocationGSon extends GSonBase {
    String Key;

    public String getKey() {
        return Key;
    }
}
