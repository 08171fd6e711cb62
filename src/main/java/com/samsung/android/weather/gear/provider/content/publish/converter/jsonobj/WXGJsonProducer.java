/*
 * Declares one step that turns a value of type T into a JSONObject.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj;

import org.json.JSONObject;

public interface WXGJsonProducer<T> {
    JSONObject produce(T t);
}
