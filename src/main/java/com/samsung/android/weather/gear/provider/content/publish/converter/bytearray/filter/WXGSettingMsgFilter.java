/*
 * Starts a new message from stored settings, ignoring prevByte except as the fallback result. Byte
 * 0 is set to the constant 0xC1 and byte 1 to the parameter count. Five tagged settings follow:
 * refresh duration, temperature scale, CP type string, location popup flag and location services
 * flag.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.util.Arrays;

public class WXGSettingMsgFilter implements WXGByteArrayFilter<Weather> {

    @Override
    public byte[] transform(Weather from, byte[] prevByte) {
        byte[] in = new byte[500];
        byte[] out = prevByte;
        try {
            // Initialize byte array
            in[0] = (byte)0xC1;
            in[1] = 0;
            in[2] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_AUTO_REFRESH_DURATION;
            // Each setting keeps only its low 8 bits once cast to a byte.
            in[3] = (byte) ((int) WXUSetting.get().getRxValue("AUTO_REFRESH_TIME").blockingGet());
            in[4] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_TEMP_SCALE;
            // A scale setting of 1 is sent as 0, and any other value as 1.
            in[5] = (byte)((((int) WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet()) == 1) ? 0 : 1);

            in[6] = (byte) WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_CP_TYPE;
            byte[] cpBytes = WXUSetting.get().getRxValue("INITIAL_CP_TYPE").cast(String.class).blockingGet().getBytes("utf-8");
            // The CP type is length-prefixed, so later fields start at offset 8 plus its byte
            // length.
            in[7] = (byte) cpBytes.length;
            int outlen = 8;
            for (int i = 0; i < cpBytes.length; i++) {
                in[outlen++] = cpBytes[i];
            }

            in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_SHOW_USE_LOCATION_POPUP;
            in[outlen++] = (byte)((int) WXUSetting.get().getRxValue("PRIVACY_POLICY_AGREEMENT").blockingGet());
            in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_LOCTION_ON;
            in[outlen++] = (byte)((int) WXUSetting.get().getRxValue("LOCATION_SERVICES").blockingGet());

            // The fixed count of five is read and extended by the later filters.
            in[1] = (byte)5; // number of parameter
            out = Arrays.copyOf(in, outlen);
        } catch (Exception e) {
            // On failure, prevByte is returned unchanged.
            SLog.e("", e.toString());
        }

        return out;
    }
}
