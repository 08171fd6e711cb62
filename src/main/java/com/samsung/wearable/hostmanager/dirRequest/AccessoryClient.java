package com.samsung.wearable.hostmanager.dirRequest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One sell-out report (DIR) request: adds the device, or sends its heartbeat with the token the
 * server gave. The XML reply marks the device registered and carries the next heartbeat's terms
 * (accessToken, cycle, timeRangeFrom, timeRangeTo); an error reply may carry a retryPeriod.
 */
public class AccessoryClient extends RestfulClient {
    private static final String TAG = "AccessoryClient";

    private final AccessoryInfo mAccInfo;

    public AccessoryClient(Context context, AccessoryObject accessoryObject, DirRequest dirRequest) throws JSONException {
        super(buildUrl(dirRequest), "POST", accessoryObject.toJSON());
        mAccInfo = accessoryObject.getAccessoryInfo();
    }

    private static String buildUrl(DirRequest dirRequest) {
        String base = dirRequest.getUrl() == null ? "" : dirRequest.getUrl();
        return base + (dirRequest.getApiType() == AccessoryUtil.DirApi.DEVICE_HEART_BEAT
                ? AccessoryConstants.DEVICE_HEARTBEAT_API : AccessoryConstants.ADD_DEVICE_API);
    }

    @Override
    public String getID() {
        return mAccInfo.getDeviceId();
    }

    @Override
    public String getAuthorization() {
        return mAccInfo.getToken() == null ? "" : mAccInfo.getToken();
    }

    @Override
    public boolean onResult(HttpsURLConnection urlConnection) {
        Map<String, String> reply;
        try {
            reply = readXml(urlConnection.getInputStream());
        } catch (IOException | XmlPullParserException e) {
            DirLog.e(TAG, "onResult : ", e);
            reply = new HashMap<>();
        }
        mAccInfo.setAccRegistered();
        DeviceHeartBeat heartBeat = new DeviceHeartBeat();
        if (reply.containsKey("accessToken")) {
            heartBeat.accessToken = reply.get("accessToken");
        }
        try {
            if (!TextUtils.isEmpty(reply.get("cycle"))) {
                heartBeat.cycle = Integer.parseInt(reply.get("cycle"));
            }
        } catch (NumberFormatException e) {
            DirLog.i(TAG, "onResult: bad cycle " + reply.get("cycle"));
        }
        if (reply.containsKey("timeRangeFrom") && reply.containsKey("timeRangeTo")) {
            heartBeat.timeRangeFrom = reply.get("timeRangeFrom");
            heartBeat.timeRangeTo = reply.get("timeRangeTo");
        }
        mAccInfo.setDeviceHeartBeat(heartBeat);
        return true;
    }

    @Override
    public void onError(int respCode, HttpsURLConnection con) throws IOException, XmlPullParserException {
        InputStream errorStream = con.getErrorStream();
        if (errorStream == null) {
            return;
        }
        Map<String, String> reply = readXml(errorStream);
        mError = new Error();
        mError.mRespCode = respCode;
        mError.mCode = reply.get("code");
        mError.mMessage = reply.get("message");
        try {
            if (!TextUtils.isEmpty(reply.get("retryPeriod"))) {
                mError.mRetryPeriod = Long.parseLong(reply.get("retryPeriod"));
            }
        } catch (NumberFormatException e) {
            DirLog.i(TAG, "onError: bad retryPeriod " + reply.get("retryPeriod"));
        }
    }

    /** The text of each leaf element of the reply, by its tag. */
    private static Map<String, String> readXml(InputStream in) throws IOException, XmlPullParserException {
        Map<String, String> values = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null && !parser.isWhitespace()) {
                    values.put(tag, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } finally {
            in.close();
        }
        return values;
    }
}
