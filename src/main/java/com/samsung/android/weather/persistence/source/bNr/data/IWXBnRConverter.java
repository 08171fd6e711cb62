package com.samsung.android.weather.persistence.source.bNr.data;

import org.json.JSONObject;

/**
 * Converts backup and restore data to and from JSON.
 */
public interface IWXBnRConverter<T> {
    /**
     * Adds what it reads to target in place; nothing is returned.
     */
    void extractFromJson(JSONObject jsonObject, T target);

    void injectToJson(T source, JSONObject jsonObject);
}
