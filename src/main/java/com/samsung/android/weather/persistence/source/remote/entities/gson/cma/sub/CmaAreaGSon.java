package com.samsung.android.weather.persistence.source.remote.entities.gson.cma.sub;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The area names: city (c3), province (c7) and country (c9).
 */
public class CmaAreaGSon extends GSonBase {
    String c3;
    String c7;
    String c9;

    public String getC3() {
        return c3;
    }

    public String getC7() {
        return c7;
    }

    public String getC9() {
        return c9;
    }
}
