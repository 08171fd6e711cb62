package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * One data source of the forecast; no caller reads a field, so it holds none.
 */
public class AccuSourcesGSon {
}
