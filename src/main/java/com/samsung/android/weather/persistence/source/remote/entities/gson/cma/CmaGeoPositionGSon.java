package com.samsung.android.weather.persistence.source.remote.entities.gson.cma;

import com.samsung.android.weather.persistence.source.remote.entities.gson.GSonBase;

/**
 * The area that a coordinate lookup resolved to.
 */
public class CmaGeoPositionGSon extends GSonBase {
    Geo geo;

    public Geo getGeo() {
        return geo;
    }

    /**
     * The resolved area; its id is the area id the forecast requests take.
     */
    public static class Geo {
        String id;

        public String getId() {
            return id;
        }
    }
}
