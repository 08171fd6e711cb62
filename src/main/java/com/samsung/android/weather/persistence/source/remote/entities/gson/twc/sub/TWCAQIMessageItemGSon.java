package com.samsung.android.weather.persistence.source.remote.entities.gson.twc.sub;

/**
 * One audience's air-quality message (general public or sensitive group); no caller reads a field,
 * so it holds none.
 */
public class TWCAQIMessageItemGSon {
}
