/*
 * Appends the location block to a message built by earlier filters. A no-city flag always comes
 * first. With no weather it is 1, nothing follows, and byte 1's count rises by one. Otherwise the
 * flag is 0 and ten more tagged fields follow: the current-location flag, city and state names,
 * icon code, day flag, update time, current, high and low temperatures, and time zone.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class WXGLocationMsgFilter implements WXGByteArrayFilter<Weather> {

    public WXGLocationMsgFilter() {

    }

    @Override
    public byte[] transform(Weather from, byte[] prevByte) {
        // The buffer is fixed at 500 bytes, so long names can run past it and end in the catch.
        byte[] in = new byte[500];
        byte[] out = prevByte;
        try {
            int outlen = out.length;
            // Byte 1 holds the running parameter count set by earlier filters.
            int numOfParam = out[1];

            // Copy previous byte array
            for (int i = 0; i <= outlen - 1; i++) {
                in[i] = out[i];
            }

            in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_NO_CITY_ADDED;
            numOfParam += 1;
            if (from == null) { // No location
                in[outlen++] = (byte)1;
            } else {
                in[outlen++] = (byte)0;
                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_SETTING_IS_CURRENT_LOCATION;
                in[outlen++] = (byte)(from.getLocation().isCurrentLocation() ? 1 : 0);
                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_CITY_NAME;
                // Strings are written as one length byte followed by their UTF-8 bytes.
                byte[] cityNameBytes = from.getLocation().getCityName().getBytes("utf-8");
                in[outlen++] = (byte)cityNameBytes.length;
                for (int i = 0; i < cityNameBytes.length; i++) {
                    in[outlen++] = cityNameBytes[i];
                }

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_CITY_STATE;
                byte[] stateNameBytes = from.getLocation().getStateName().getBytes("utf-8");
                in[outlen++] = (byte)stateNameBytes.length;
                for (int i = 0; i < stateNameBytes.length; i++) {
                    in[outlen++] = stateNameBytes[i];
                }

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_CITY_ICON_NUM_CONVERTED;
                in[outlen++] = (byte) from.getCurrentObservation().getCondition().getInternalCode();

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_CITY_ICON_IS_DAY;
                // The day flag is judged against the current clock, so the same data can publish
                // differently depending on the time of day.
                in[outlen++] = (byte)(from.getCurrentObservation().getTime().isDayOrNight(System.currentTimeMillis()) == 1 ? 1 : 0);

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_UPDATE_DATE;
                // The update time in milliseconds becomes seconds, then is truncated to 32 bits.
                long nTime = from.getCurrentObservation().getTime().getUpdateTime() / 1000;
                // putInt writes big-endian before order() takes effect, so copying from index 3
                // down sends the low byte first; 0x01020304 goes out as 04 03 02 01.
                byte[] First_int = ByteBuffer.allocate(Integer.SIZE / 8).putInt((int)nTime).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int i = 3; i >= 0; i--) {
                    in[outlen++] = First_int[i];
                }

                // The scale is read once with blockingGet and reused for all three temperatures.
                int isCelsius = (Integer) WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet();
                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_TEMP;
                int CurrentTemp = WXGUtils.convertTempScaleRound(1, isCelsius, from.getCurrentObservation().getCondition().getTemp());
                // Each temperature is a 16-bit value sent low byte first; for example, 25 (0x0019)
                // is written as 19 00.
                byte[] Second_int = ByteBuffer.allocate(Short.SIZE / 8).putShort((short)CurrentTemp).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int i = 1; i >= 0; i--) {
                    in[outlen++] = Second_int[i];
                }

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_HIGH_TEMP;
                int MaxTemp = WXGUtils.convertTempScaleRound(1, isCelsius, from.getCurrentObservation().getCondition().getMaxTemp());
                byte[] Max_int = ByteBuffer.allocate(Short.SIZE / 8).putShort((short)MaxTemp).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int i = 1; i >= 0; i--) {
                    in[outlen++] = Max_int[i];
                }

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_LOW_TEMP;
                int MinTemp = WXGUtils.convertTempScaleRound(1, isCelsius, from.getCurrentObservation().getCondition().getMinTemp());
                byte[] Min_int = ByteBuffer.allocate(Short.SIZE / 8).putShort((short)MinTemp).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int i = 1; i >= 0; i--) {
                    in[outlen++] = Min_int[i];
                }

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_TIME_ZONE;
                // Adds ten for the fields of this branch, counted before the time zone bytes are
                // appended.
                numOfParam += 10;
                // The time zone uses the same length-prefixed UTF-8 form as the names.
                byte[] timeZoneBytes = from.getCurrentObservation().getTime().getTimeZone().getBytes("utf-8");
                in[outlen++] = (byte)timeZoneBytes.length;
                for (byte timeZoneByte : timeZoneBytes) {
                    in[outlen++] = timeZoneByte;
                }
            }

            in[1] = (byte)numOfParam;
            // Trimmed to the written length after byte 1 receives the updated count.
            out = Arrays.copyOf(in, outlen);
        } catch (Exception e) {
            // Any failure, such as a buffer overrun or a missing weather part, leaves prevByte as
            // the result.
            SLog.e("", e.toString());
        }

        return out;
    }
}
