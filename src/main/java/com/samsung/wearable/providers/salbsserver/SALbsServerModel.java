package com.samsung.wearable.providers.salbsserver;

import org.json.JSONException;

/**
 * Shared settings of the LBS server provider and the JSON contract of its messages.
 */
public final class SALbsServerModel {
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_JSON = false;

    /** Where SALbsServerGpsPlusDownloadService keeps the downloaded GPS plus data for the band. */
    public static final String GPSPLUS_PATH = "/data/data/com.samsung.wearable.fit3plugin/files/gpsplus.bin";

    private SALbsServerModel() {
    }

    /** A message that is written to and read from one JSON object. */
    public interface JsonSerializable {
        Object toJSON() throws JSONException;

        void fromJSON(Object jsonData) throws JSONException;
    }

    /** A message that is written to and read from a JSON array. */
    public interface JsonArraySerializable {
        Object toJSONArray() throws JSONException;

        void fromJSONArray(Object jsonData) throws JSONException;
    }
}
