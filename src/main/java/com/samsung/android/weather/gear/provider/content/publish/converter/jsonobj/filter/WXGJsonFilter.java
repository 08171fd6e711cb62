/*
 * Contract for filters that copy content fields into a JSON object.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.jsonobj.filter;

import org.json.JSONObject;

public interface WXGJsonFilter<R> {
    JSONObject transform(R content, JSONObject jsonObj);
}
