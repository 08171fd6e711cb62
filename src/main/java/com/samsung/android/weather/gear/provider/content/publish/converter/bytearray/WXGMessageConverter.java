/*
 * Converts a weather list into the full byte message by chaining filters on the first entry:
 * settings, then location, then hourly data sampled at the configured interval. Each filter copies
 * the previous array, appends its tagged parameters and updates the count kept in byte 1. getError
 * instead returns a small JSON error payload as bytes.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray;

import android.content.Context;

import com.samsung.android.weather.domain.content.publish.WXContentConverter;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter.WXGHourlyMsgFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter.WXGLocationMsgFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter.WXGSettingMsgFilter;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.app.gear.WXGDataModeProvider;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WXGMessageConverter implements WXContentConverter<byte[], List<Weather>>, WXGByteArrayProducer<List<Weather>> {

    /**
     * Used only to look up the hourly interval.
     */
    Context context;

    public WXGMessageConverter(Context context) {
        this.context = context;
    }

    @Override
    public byte[] convert(List<Weather> from) {
        return produce(from);
    }

    @Override
    public byte[] getError(int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ERROR_STATE", "ERROR_STATE");
            jsonObject.put("ERROR_ID", code);
        } catch (JSONException e) {
            SLog.e("", "" + e.getLocalizedMessage());
        }
        // A JSON failure is only logged, so the payload is still returned, possibly missing a
        // field.
        return jsonObject.toString().getBytes();
    }

    @Override
    public byte[] produce(List<Weather> from) {
        byte[] in = new byte[500];
        byte[] out;
        // With no weather, only the settings and the no-city flag are sent. The hourly filter is
        // skipped because it needs a weather entry.
        if (from.isEmpty()) {
            out = new WXGSettingMsgFilter().transform(null, in);
            out = new WXGLocationMsgFilter().transform(null, out);
        } else {
            Weather weather = from.get(0);
            // The interval is the step between the hourly entries that the hourly filter keeps.
            int interval = new WXGDataModeProvider(WeatherContext.getConfiguration()).getHourlyInterval(context);
            out = new WXGSettingMsgFilter().transform(weather, in);
            out = new WXGLocationMsgFilter().transform(weather, out);
            out = new WXGHourlyMsgFilter(interval).transform(weather, out);
        }
        SLog.d("", "Number of parameter : " + out[1] + " , size : " + out.length);

        return out;
    }
}
