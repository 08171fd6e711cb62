package com.samsung.android.weather.persistence.source.remote.entities.gson.accu.sub;

/**
 * One air-and-pollen entry of a day; no caller reads a field, so it holds none.
 */
public class AccuCategoryGSon {
}
