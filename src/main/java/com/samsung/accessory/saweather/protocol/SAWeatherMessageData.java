/*
 * Serializes a weather JSON payload into a compact byte message of tag/value pairs, or into a
 * short error message. The JSON-taking buildMSGData picks a message id from the keys present, and
 * the id-taking overload then runs the section builders in order: settings, current-location flag,
 * location, hourly, daily and index data. All builders share the static index and paramCount,
 * writing at index and counting each tag. buildSettingMSG also stores cpType, which buildIndexMSG
 * reads later, so settings must be built first. The finished parameter count is patched into the
 * header, and the buffer is trimmed to index.
 */
package com.samsung.accessory.saweather.protocol;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SAWeatherMessageData {

    // double values are rounded and sent as short
    // long values are sent as int

    static int paramCount = 0;
    /**
     * Write position in the buffer being built. Each builder writes at index and advances it, so
     * after a weather build it equals the message length used to trim the buffer.
     */
    static int index = 0;
    /**
     * Provider number from getCpType, set by buildSettingMSG and read by buildIndexMSG to choose
     * how tag 51 is encoded; it keeps its value between builds until settings are built again.
     */
    static int cpType = 0;

    public SAWeatherMessageData() {
    }

    /**
     * Maps provider code strings to the numbers 0 to 4, with several codes sharing one number. Any
     * unmatched string falls through to 0, the same value as "TWC". A switch on a null String
     * throws NullPointerException.
     */
    private static int getCpType(String cpType) {
        int type = 0;

        switch (cpType) {
            case "TWC":
                type = 0;
                break;
            case "KOR":
                type = 2;
                break;
            case "ACC":
                type = 1;
                break;
            case "WCN":
            case "CMA":
            case "HUA":
                type = 4;
                break;
            case "JPN":
            case "JPN_V4":
                type = 3;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * ERROR_STATE takes priority over WEATHER_INFO when both keys exist. When neither is present
     * the id stays 0, which the overload answers with null.
     */
    public static byte[] buildMSGData(JSONObject jsonObject, boolean isModenLite) {

        byte MSGId = 0;

        try {
            if (jsonObject.has("ERROR_STATE")) {
                MSGId = 3;
            } else if (jsonObject.has("WEATHER_INFO")) {
                MSGId = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buildMSGData(MSGId, jsonObject, isModenLite);
    }

    /**
     * On any exception this returns null, the same as for an unknown id.
     */
    public static byte[] buildMSGData(byte MSGId, JSONObject jsonObject, boolean isModenLite){
        SLog.d("", "build MSG Id : " + MSGId);

        JSONObject weather = null;
        byte[] result = null;

        try {
            switch (MSGId) {

                // Weather message built in a fixed 980-byte scratch buffer. If the content grows
                // past it, a write throws ArrayIndexOutOfBoundsException, which the catch below
                // turns into a null result.
                case 1:
                    result = new byte[980];
                    // Both counters are static and persist from the last build, so they must be
                    // reset here before any section writes.
                    paramCount = 0;
                    index = 0;

                    // Header: byte 0xC1 followed by two placeholder bytes that are overwritten
                    // with paramCount once every section has been written.
                    result[index++] = (byte) 0xC1;
                    // parameter count, filled in at the end
                    result[index++] = 0;
                    result[index++] = 0;

                    // Settings go first because this call sets cpType, which buildIndexMSG depends
                    // on.
                    buildSettingMSG(result, jsonObject.getJSONObject("SETTING_INFO"));

                    JSONArray weatherInfoArray = jsonObject.getJSONArray("WEATHER_INFO");

                    boolean isCurrentLocation = false;
                    // Only the first entry whose CITY_LOC is "cityId:current" is encoded; every
                    // other location in the array is skipped.
                    for(int j = 0 ; j < weatherInfoArray.length() ; j++) {
                        JSONObject temp = weatherInfoArray.getJSONObject(j);
                        if(temp.getString("CITY_LOC").equals("cityId:current")) {
                            isCurrentLocation = true;
                            weather = temp;
                            break;
                        }
                    }

                    // Tag 11 carries the current-location flag. With no current entry the message
                    // ends after this pair: 3 header bytes, plus 10 for the five settings pairs,
                    // plus 2 here, gives 15 bytes with paramCount 6.
                    result[index] = 11;
                    paramCount++;
                    result[++index] = isCurrentLocation ? (byte) 1 : (byte) 0;
                    index++;

                    if(weather != null) {
                        buildLocationMSG(result, weather, 0);
                        buildHourlyMSG(result, weather);
                        buildDailyMSG(result, weather);
                        buildIndexMSG(result, weather);
                    }

                    // ByteBuffer starts big-endian, and order() is applied only after putShort, so
                    // b holds the high byte first. The loop stores b[1] into result[1] and b[0]
                    // into result[2], so the count goes out low byte first: 300 (0x012C) becomes
                    // 0x2C, 0x01.
                    byte[] b = ByteBuffer.allocate(2).putShort((short) SAWeatherMessageData.paramCount).order(ByteOrder.LITTLE_ENDIAN).array();
                    for (int i = 1, k = b.length - 1; k >= 0; k--, i++) {
                        result[i] = b[k];
                    }

                    // Trims the scratch buffer to the bytes actually written.
                    result = Arrays.copyOf(result, SAWeatherMessageData.index);
                    break;

                // The error message has a fixed 3-byte layout and does not use index for its
                // writes.
                case 3:
                    result = new byte[3];
                    index = 0;
                    paramCount = 0;

                    // A missing or non-integer ERROR_ID throws here, so the result is null. The
                    // cast keeps only the low 8 bits of the id.
                    buildErrorMSG(result, (byte) jsonObject.getInt("ERROR_ID"));
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            SLog.i("", "Msg Id : " + MSGId + " failed to build byte data");
            SLog.e("", e.toString());
            result = null;
        }

        return result;
    }

    /**
     * Writes five one-byte pairs, with tags 8, 6, 9, 10 and 7 in that order, adding one to
     * paramCount for each. Integer values are cast to byte, keeping only their low 8 bits.
     */
    private static byte[] buildSettingMSG(byte[] result, JSONObject jsonObject) throws JSONException {
        SLog.d("", "buildSettingMSG ");

        int i;

        result[index++] = 8;
        paramCount++;
        i = getCpType(jsonObject.getString("SETTING_INITIAL_CP_TYPE"));
        cpType = i;
        result[index++] = (byte)i;

        result[index++] = 6;
        paramCount++;
        i = jsonObject.getInt("SETTING_TEMP_SCALE");
        // A scale value of 1 is sent as 0, and any other value is sent as 1.
        result[index++] = (byte)(i == 1 ? 0 : 1);

        result[index++] = 9;
        paramCount++;
        i = jsonObject.getInt("SETTING_SHOW_USE_LOCATION_POPUP");
        result[index++] = (byte) i;

        result[index++] = 10;
        paramCount++;
        i = jsonObject.getInt("SETTING_LOCATION_ON");
        result[index++] = (byte) i;

        result[index++] = 7;
        paramCount++;
        i = jsonObject.getInt("SETTING_AUTO_REFRESH_TIME");
        result[index++] = (byte) i;

        SLog.i("", "buildSettingMSG] index : " + index + ", parameter : " + paramCount);

        return result;
    }

    /**
     * Encodes one location as tagged fields; the shown caller always passes locationIdx 0. A
     * string field is a tag, then one length byte, then the UTF-8 bytes. A length over 255 wraps
     * in the byte cast, while all the bytes are still copied.
     */
    private static byte[] buildLocationMSG(byte[] result, JSONObject location, int locationIdx) throws JSONException {
        SLog.d("", "buildLocationMSG ");

        long d;
        int i;
        long l;
        byte[] b;

        result[index++] = 12;
        paramCount++;
        result[index++] = (byte) locationIdx;

        // Set to 1 only for the "cityId:current" entry. From the shown caller it is always 1,
        // because only that entry is passed in.
        int location_current = location.getString("CITY_LOC").equals("cityId:current") ? 1 : 0;

        result[index++] = 18;
        paramCount++;
        result[index++] = (byte)location_current;

        // name
        result[index++] = 13;
        paramCount++;
        b = getBytes(location, "CITY_NAME");
        // The length is the UTF-8 byte count, not the character count, so a non-ASCII name takes
        // more than one byte per character.
        result[index++] = (byte) b.length;
        for (int j = 0; j < b.length; j++) {
            result[index++] = b[j];
        }

        // state
        result[index++] = 14;
        paramCount++;
        b = getBytes(location, "CITY_STATE");
        result[index++] = (byte) b.length;
        for (int j = 0; j < b.length; j++) {
            result[index++] = b[j];
        }

        // country
        result[index++] = 15;
        paramCount++;
        b = getBytes(location, "CITY_COUNTRY");
        result[index++] = (byte) b.length;
        for (int j = 0; j < b.length; j++) {
            result[index++] = b[j];
        }

        // today Icon
        result[index++] = 16;
        paramCount++;
        i = location.getInt("CITY_TODAY_ICON_NUM_CONVERTED");
        result[index++] = (byte) i;

        // city update date
        result[index++] = 19;
        paramCount++;
        // Converts milliseconds to seconds and casts to int. The value goes out as 4 bytes, low
        // byte first, by the same reversal used for the parameter count.
        l = location.getLong("CITY_UPDATE_DATE") / 1000;
        b = ByteBuffer.allocate(4).putInt((int)l).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // today Temp
        result[index++] = 20;
        paramCount++;
        // Math.round rounds halves upward: 21.5 gives 22 (written 0x16, 0x00), and -3.5 gives -3.
        // Results outside the short range wrap in the cast.
        d = Math.round(location.getDouble("CITY_TODAY_TEMP"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // high temp
        result[index++] = 21;
        paramCount++;
        d = Math.round(location.getDouble("CITY_TODAY_HIGH_TEMP"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // low temp
        result[index++] = 22;
        paramCount++;
        d = Math.round(location.getDouble("CITY_TODAY_LOW_TEMP"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // real feel temp
        result[index++] = 23;
        paramCount++;
        d = Math.round(location.getDouble("CITY_TODAY_REALFELL"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // yesterday high
        result[index++] = 24;
        paramCount++;
        d = Math.round(location.getDouble("CITY_YESTERDAY_HIGH_TEMP"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // yesterday low
        result[index++] = 25;
        paramCount++;
        d = Math.round(location.getDouble("CITY_YESTERDAY_LOW_TEMP"));
        b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // today sunrise
        result[index++] = 26;
        paramCount++;
        l = location.getLong("CITY_TODAY_SUNRISE_TIME_LONG") / 1000;
        b = ByteBuffer.allocate(4).putInt((int) l).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // today sunset
        result[index++] = 27;
        paramCount++;
        l = location.getLong("CITY_TODAY_SUNSET_TIME_LONG") / 1000;
        b = ByteBuffer.allocate(4).putInt((int) l).order(ByteOrder.LITTLE_ENDIAN).array();
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // timezone
        result[index++] = 28;
        paramCount++;
        b = getBytes(location, "CITY_TIMEZONE");
        result[index++] = (byte) b.length;
        for (int j = 0; j < b.length; j++)
            result[index++] = b[j];

        // today is day
        result[index++] = 17;
        paramCount++;
        i = location.getBoolean("CITY_TODAY_IS_DAY") ? 1 : 0;
        result[index++] = (byte) i;

        SLog.i("", "buildLocationMSG] index : " + index + ", parameter : " + paramCount);

        return result;
    }

    /**
     * Tag 29 carries the entry count cast to a byte. Each entry then writes tags 30 (its
     * position), 34, 31, 32, 33 and 35, which is 16 bytes and 6 parameters per hour; 24 hours add
     * 384 bytes.
     */
    private static byte[] buildHourlyMSG(byte[] result, JSONObject location) throws JSONException {

        JSONArray hour = location.getJSONArray("HOUR");
        int size = hour.length();
        SLog.d("", "buildHourlyMSG] size - " + size);

        int i;
        long l;
        byte[] b;

        result[index++] = 29;
        paramCount++;
        result[index++] = (byte) size;

        for (int h_idx = 0; h_idx < size; h_idx++) {
            JSONObject hourly = hour.getJSONObject(h_idx);
            result[index++] = 30;
            paramCount++;
            result[index++] = (byte) h_idx;

            // is day
            result[index++] = 34;
            paramCount++;
            i = hourly.getBoolean("HOUR_INFO_IS_DAY") ? 1 : 0;
            result[index++] = (byte) i;

            result[index++] = 31;
            paramCount++;
            l = hourly.getLong("HOUR_INFO_TIME") / 1000;
            b = ByteBuffer.allocate(4).putInt((int) l).order(ByteOrder.LITTLE_ENDIAN).array();
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];

            result[index++] = 32;
            paramCount++;
            i = hourly.getInt("HOUR_INFO_ICON_NUM_CONVERTED");
            result[index++] = (byte) i;

            result[index++] = 33;
            paramCount++;
            long d = Math.round(hourly.getDouble("HOUR_INFO_TEMP"));
            b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];

            result[index++] = 35;
            paramCount++;
            i = hourly.getInt("HOUR_INFO_RAIN_FORECAST");
            result[index++] = (byte) i;
        }

        SLog.i("", "buildHourlyMSG] index : " + index + ", parameter : " + paramCount);

        return result;
    }

    /**
     * Tag 36 carries the entry count. Each day then writes tags 37 to 43, which is 19 bytes and 7
     * parameters per entry.
     */
    private static byte[] buildDailyMSG(byte[] result, JSONObject location) throws JSONException {
        JSONArray day = location.getJSONArray("DAY");
        int size = day.length();
        SLog.d("", "buildDailyMSG] size - " + size);

        int i;
        long l;
        byte[] b;

        result[index++] = 36;
        paramCount++;
        result[index++] = (byte) size;

        for (int d_idx = 0; d_idx < size; d_idx++) {
            JSONObject daily = day.getJSONObject(d_idx);
            result[index++] = 37;
            paramCount++;
            result[index++] = (byte) d_idx;

            result[index++] = 38;
            paramCount++;
            l = daily.getLong("DAY_INFO_TIME") / 1000;
            b = ByteBuffer.allocate(4).putInt((int) l).order(ByteOrder.LITTLE_ENDIAN).array();
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];

            result[index++] = 39;
            paramCount++;
            i = daily.getInt("DAY_INFO_ICON_NUM_CONVERTED");
            result[index++] = (byte) i;

            result[index++] = 40;
            paramCount++;
            i = daily.getInt("DAY_INFO_DAY_ICON_NUM_CONVERTED");
            result[index++] = (byte) i;

            result[index++] = 41;
            paramCount++;
            i = daily.getInt("DAY_INFO_NIGHT_ICON_NUM_CONVERTED");
            result[index++] = (byte) i;

            result[index++] = 42;
            paramCount++;
            long d = Math.round(daily.getDouble("DAY_INFO_HIGH_TEMP"));
            b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];

            result[index++] = 43;
            paramCount++;
            d = Math.round(daily.getDouble("DAY_INFO_LOW_TEMP"));
            b = ByteBuffer.allocate(2).putShort((short) d).order(ByteOrder.LITTLE_ENDIAN).array();
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];
        }

        SLog.i("", "buildDailyMSG] index : " + index + ", parameter : " + paramCount);

        return result;
    }

    /**
     * Writes tags 44 to 54. The numeric fields are 2 bytes each, built by getArray and reversed
     * here so they go out low byte first; tags 51 and 53 may instead carry length-prefixed
     * strings.
     */
    private static byte[] buildIndexMSG(byte[] result, JSONObject location) throws JSONException {
        SLog.d("", "buildIndexMSG ");

        byte[] b;

        //pm10
        result[index++] = 44;
        paramCount++;
        b = getArray(location, "CITY_TODAY_PM10", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        //pm10 level
        result[index++] = 45;
        paramCount++;
        b = getArray(location, "CITY_TODAY_PM10_LEVEL", false);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        //pm25
        result[index++] = 46;
        paramCount++;
        b = getArray(location, "CITY_TODAY_PM25", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        //pm25 level
        result[index++] = 47;
        paramCount++;
        b = getArray(location, "CITY_TODAY_PM25_LEVEL", false);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // AQI
        result[index++] = 48;
        paramCount++;
        b = getArray(location, "CITY_TODAY_AQI", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // AQI Level
        result[index++] = 49;
        paramCount++;
        b = getArray(location, "CITY_TODAY_AQI_LEVEL", false);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // UV
        result[index++] = 50;
        paramCount++;
        b = getArray(location, "TODAY_UV_INDEX", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // UV Text
        result[index++] = 51;
        paramCount++;

        // Providers 2 and 3 send a 2-byte level with no length prefix, and all others send a
        // length-prefixed UTF-8 string. A reader must therefore know the tag-8 value to parse tag
        // 51.
        if (cpType == 2 || cpType == 3) {
            b = getArray(location, "TODAY_UV_INDEX_LEVEL", false);
            for (int j = b.length - 1; j >= 0; j--)
                result[index++] = b[j];
        } else {
            b = getBytes(location, "TODAY_UV_INDEX_TEXT");
            result[index++] = (byte) b.length;
            for (int j = 0; j < b.length; j++)
                result[index++] = b[j];
        }

        // Wind
        result[index++] = 52;
        paramCount++;
        b = getArray(location, "CITY_TODAY_WIND", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        // Wind text
        result[index++] = 53;
        paramCount++;
        b = getBytes(location, "CITY_TODAY_WIND_TEXT");
        result[index++] = (byte) b.length;
        for (int j = 0; j < b.length; j++)
            result[index++] = b[j];

        // Humidity
        result[index++] = 54;
        paramCount++;
        b = getArray(location, "CITY_TODAY_HUMIDITY", true);
        for (int j = b.length - 1; j >= 0; j--)
            result[index++] = b[j];

        SLog.i("", "buildIndexMSG] index : " + index + ", parameter : " + paramCount);

        return result;
    }

    /**
     * Writes 67, 2 and the id into positions 0 to 2 directly, so it depends on the caller's 3-byte
     * array.
     */
    private static byte[] buildErrorMSG(byte[] result, byte MSGID){
        result[0] = 67;
        result[1] = 2;
        result[2] = MSGID;

        return result;
    }

    /**
     * Returns two bytes, high byte first, because order() is applied after putShort; callers
     * reverse them. With isDouble true the value is rounded first, so a humidity of 65.4 becomes
     * 65, giving {0x00, 0x41}. With isDouble false the value is read as an int.
     */
    private static byte[] getArray(JSONObject location, String keyName, boolean isDouble) throws JSONException {
        int i;
        long d;
        byte[] b;

        if (isDouble) {
            d = Math.round(location.getDouble(keyName));
            b = ByteBuffer.allocate(2).putShort((short) (int) d).order(ByteOrder.LITTLE_ENDIAN).array();
            return b;
        } else {
            i = location.getInt(keyName);
            b = ByteBuffer.allocate(2).putShort((short) i).order(ByteOrder.LITTLE_ENDIAN).array();
            return b;
        }
    }

    /**
     * A missing key or a JSON null yields an empty array, so the field is sent with length 0
     * instead of throwing.
     */
    private static byte[] getBytes(JSONObject location, String keyName) throws JSONException {
        String k;
        if (location.isNull(keyName)) {
            k = "";
            SLog.i("", "getBytes] " + keyName + " is Null");
        } else {
            k = location.getString(keyName);
        }

        byte[] b = k.getBytes(StandardCharsets.UTF_8);
        return b;
    }


}
