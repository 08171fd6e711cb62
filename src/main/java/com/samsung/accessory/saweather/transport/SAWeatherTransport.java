/*
 * Stamps weather JSON payloads with the current time under "WEATHER_ACK_SEQ" and hands them to the
 * agent. The stamp is remembered so callers can read it later through getLastKnownTimeStamp.
 * Nothing is sent until setAgent supplies an agent.
 */
package com.samsung.accessory.saweather.transport;

import com.samsung.accessory.saweather.SAWeatherAgent;
import com.samsung.android.weather.domain.content.publish.WXTransport;
import com.samsung.android.weather.infrastructure.debug.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SAWeatherTransport implements WXTransport<JSONObject> {
    private static final String TAG = "SAWeatherTransport";
    private SAWeatherAgent mAgent;
    private long mLastTimeStamp = 0;

    @Override
    public int send(JSONObject data) {
        SLog.i(TAG,"send]");

        // A null or empty object returns -1 and leaves mLastTimeStamp unchanged.
        if (data == null || data.length() <= 0) {
            SLog.e(TAG,"invalid data");
            return -1;
        }

        try {
            // getTimeStamp updates mLastTimeStamp here even when no agent is set.
            data.put("WEATHER_ACK_SEQ", getTimeStamp());
            if (mAgent != null) mAgent.sendData(data);
        } catch (JSONException e) {
            SLog.e("","" + e.getLocalizedMessage());
        }

        // Any non-empty input reaches this line, including when put throws or mAgent is null.
        return 0;
    }

    public long getLastKnownTimeStamp(){
        return mLastTimeStamp;
    }
    public long getTimeStamp() {
        mLastTimeStamp = System.currentTimeMillis();
        return mLastTimeStamp;
    }
    public void setAgent(SAWeatherAgent mAgent) {
        this.mAgent = mAgent;
    }
}
