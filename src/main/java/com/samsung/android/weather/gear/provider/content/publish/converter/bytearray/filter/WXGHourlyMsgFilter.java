/*
 * Appends up to four hourly forecast entries to an existing message. Each entry adds four tagged
 * fields: time, day flag, icon code and temperature. Each tag is followed by the entry index, and
 * byte 1's count grows by four per entry. For two providers the hourly list is sampled every
 * interVal entries; for the others, all entries are taken before the cap.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.observation.WXHourlyObservation;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.gear.provider.util.WXGUtils;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WXGHourlyMsgFilter implements WXGByteArrayFilter<Weather> {

    /**
     * The sampling step must be above zero for the sampling loop to advance.
     */
    int interVal;

    public WXGHourlyMsgFilter(int interval) {
        this.interVal = interval;
    }

    @Override
    public byte[] transform(Weather from, byte[] out) {
        // The working buffer is fixed at 500 bytes, and a write past it lands in the catch.
        byte[] in = new byte[500];
        try {
            int outlen = out.length;
            int numOfParam = out[1];
            int isCelsius = (Integer)WXUSetting.get().getRxValue("TEMP_SCALE").blockingGet();

            for (int i = 0; i <= outlen - 1; i++) {
                in[i] = out[i];
            }

            List<WXHourlyObservation> hourlyObservationArrayList;
            hourlyObservationArrayList = new ArrayList<>();

            // For AccuWeather or Weather Channel
            // pick the hourly information at the given interval
            if (WeatherContext.isAccuWeather() || WeatherContext.isTheWeatherChannel()) {
                hourlyObservationArrayList.clear();
                // As an example, with 24 entries and an interval of 3, indices 0, 3, 6 and 9 are
                // the first four kept, and only those are sent.
                for (int j = 0; j < from.getHourlyObservations().size(); j += interVal) {
                    hourlyObservationArrayList.add(from.getHourlyObservations().get(j));
                }
            } else { // Otherwise send all hourly information
                hourlyObservationArrayList.addAll(from.getHourlyObservations());
            }

            for (int i = 0; i < hourlyObservationArrayList.size(); i++) {
                // Limit the hourly data to four entries maximum
                if (i > 3) {
                    break;
                }
                WXHourlyObservation wxHourlyObservation = hourlyObservationArrayList.get(i);

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_HOURLY_TIME;
                in[outlen++] = (byte)i;

                // Epoch milliseconds become seconds, then are truncated to 32 bits.
                long nHourTime = wxHourlyObservation.getTime().getEpochTime() / 1000;
                // putInt writes big-endian, since order() only affects later writes. Copying
                // indices 3 down to 0 therefore sends the low byte first, so 0x01020304 goes out
                // as 04 03 02 01.
                byte[] First_int = ByteBuffer.allocate(Integer.SIZE / 8).putInt((int)nHourTime).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int k = 3; k >= 0; k--) {
                    in[outlen++] = First_int[k];
                }
                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_HOURLY_ICON_IS_DAY;
                in[outlen++] = (byte)i;
                // Only a day-or-night value of 1 sends 1; any other value sends 0.
                in[outlen++] = (byte)(wxHourlyObservation.getTime().getDayOrNight() == 1 ? 1 : 0);
                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_HOURLY_ICON_NUM_CONVERTED;
                in[outlen++] = (byte)i;
                in[outlen++] = (byte) wxHourlyObservation.getCondition().getInternalCode();

                in[outlen++] = (byte)WXGMessageFilterKey.MSG_PARAM_ID_WEATHER_INFO_HOURLY_CUR_TEMP;
                in[outlen++] = (byte)i;
                numOfParam += 4;

                int nHourTemp = WXGUtils.convertTempScaleRound(1, isCelsius, wxHourlyObservation.getCondition().getTemp());
                // The temperature goes out as 16 bits, low byte first, by the same reversed copy;
                // for example, 25 is sent as 19 00.
                byte[] Second_int = ByteBuffer.allocate(Short.SIZE / 8).putShort((short)nHourTemp).order(ByteOrder.LITTLE_ENDIAN).array();
                for (int k = 1; k >= 0; k--) {
                    in[outlen++] = Second_int[k];
                }
            }

            in[1] = (byte)numOfParam;
            // Byte 1 has just received the new count, and the result is trimmed to the bytes
            // actually written.
            out = Arrays.copyOf(in, outlen);
        } catch (Exception e) {
            // On any failure, including a null weather, the input array is returned unchanged and
            // no hourly fields are added.
            SLog.e("", e.toString());
        }

        return out;
    }
}
