/*
 * Builds a lighter message than its parent: the settings block and the location block for the
 * first weather entry, with no hourly data.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray;

import android.content.Context;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter.WXGLocationMsgFilter;
import com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter.WXGSettingMsgFilter;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.List;

public class WXGLightMessageConverter extends WXGMessageConverter {

    public WXGLightMessageConverter(Context context) {
        super(context);
    }

    @Override
    public byte[] convert(List<Weather> from) {
        return produce(from);
    }

    @Override
    public byte[] produce(List<Weather> from) {
        // An empty list yields null, so the location filter writes only the no-city flag.
        Weather weather = from.isEmpty() ? null : from.get(0);

        byte[] in = new byte[500];
        // The settings filter runs first because it writes the header bytes that the location
        // filter reads and extends.
        byte[] out = new WXGSettingMsgFilter().transform(weather, in);
        out = new WXGLocationMsgFilter().transform(weather, out);

        SLog.d("", "Number of parameter : " + out[1] + " , size : " + out.length);

        return out;
    }
}
