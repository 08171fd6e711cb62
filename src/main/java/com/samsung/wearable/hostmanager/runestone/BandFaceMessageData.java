/*
 * Converts watch-face selections between JSON and the binary SAMessageData format exchanged with
 * the band, and applies what the band reports. buildMSGData turns a message key into bytes:
 * SELECTED_WF encodes the face and sampler positions from the given JSON and stores the selection
 * locally, WATCHFACE_INFO builds a message with no parameters, and WATCHFACE_RESTORE rebuilds a
 * set message from the setup kept in shared preferences. unpackMSGData parses bytes from the band
 * and stores the reported positions. When the reported version differs from the stored one, it
 * unpacks resources and notifies the host manager. For a set message it sends a permission-guarded
 * WATCHFACE_CHANGED broadcast.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.WatchFaceUtils;
import com.samsung.wearable.providers.WatchFacePacketInfo;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class BandFaceMessageData {
    private static final String TAG = BandFaceMessageData.class.getName();


    /**
     * Message IDs (SET, INFO) and parameter keys (MAIN_ID, SUB_ID, VER) are separate byte spaces,
     * so INFO and VER can both be zero: one names a message and the other a parameter.
     */
    public static final byte WATCH_FACE_SET = 0x01;
    public static final byte WATCH_FACE_INFO = 0x00;
    public static final byte WATCH_FACE_MAIN_ID = 0x02;
    public static final byte WATCH_FACE_SUB_ID = 0x03;
    public static final byte WATCH_FACE_VER = 0x00;

    /**
     * Returns null for an unknown key, for a restore with no preference file or stored setup, or
     * when the JSON cannot be parsed; otherwise the encoded message bytes.
     */
    public static byte[] buildMSGData(String msgKey, String jsonString) {

        Log.i(TAG, "buildMSGData:" + msgKey);
        short wfMainID, wfSubID;
        SAMessageData saMessageData = null;

        try {

            if (msgKey.equals("SELECTED_WF")) {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The int is narrowed to short, so a position above 32767 wraps, e.g. 70000
                // becomes 4464.
                wfMainID = (short) jsonObject.getInt("WATCH_FACE_POSITION");
                wfSubID = (short) jsonObject.getInt("SAMPLER_POSITION");

                saMessageData = new SAMessageData.Builder()
                        .setMessageFormat((byte) 0)
                        .setMessageType((byte) 0)
                        .setMessageID(WATCH_FACE_SET)
                        .addParam(WATCH_FACE_MAIN_ID, wfMainID)
                        .addParam(WATCH_FACE_SUB_ID, wfSubID).build();

                String binaryFormat = saMessageData.toBinaryFormatString();
                Log.w(TAG, "Binary Representation " + binaryFormat);

                byte[] byteArrayFormat = saMessageData.getBytes();
                Log.w(TAG, "Byte Array Format "
                        + Arrays.toString(byteArrayFormat));
                // The selection is stored before the bytes are returned; -1 fills the version
                // slot, which only the INFO path in unpackMSGData sets from the band.
                WatchFaceUtils.saveWatchfaceData(
                        jsonObject.getInt("WATCH_FACE_POSITION"),
                        jsonObject.getInt("SAMPLER_POSITION"), -1);

            } else if (msgKey.equals("WATCHFACE_INFO")) {
                saMessageData = new SAMessageData.Builder()
                        .setMessageFormat((byte) 0)
                        .setMessageType((byte) 0)
                        .setMessageID(WATCH_FACE_INFO).build();

                // INFO returns here, skipping the shared return at the end.
                byte[] byteArrayFormat = saMessageData.getBytes();
                return byteArrayFormat;
            } else if (msgKey.equals("WATCHFACE_RESTORE")) {

                String watchfacesSharedPreferenceFileName = WatchFaceUtils.getWatchfacesSharedPrefFileName();
                if (watchfacesSharedPreferenceFileName == null)
                    return null;

                SharedPreferences watchfacesSharedPref = HMApplication.getAppContext().getSharedPreferences(watchfacesSharedPreferenceFileName, Context.MODE_PRIVATE);
                // Reads the same "watcface_setup" key that RoamingWatchFaceReceiver reads.
                String wfSetup = watchfacesSharedPref.getString("watcface_setup", null);

                Log.w(TAG, "WFSetup:" + wfSetup);

                if (wfSetup == null)
                    return null;

                // A parse failure leaves saMessageData null, so the method returns null; unlike
                // SELECTED_WF, restore stores nothing locally.
                try {
                    JSONObject jobject = new JSONObject(wfSetup);
                    wfMainID = (short) jobject.getInt("WATCH_FACE_POSITION");
                    wfSubID = (short) jobject.getInt("SAMPLER_POSITION");

                    saMessageData = new SAMessageData.Builder()
                            .setMessageFormat((byte) 0)
                            .setMessageType((byte) 0)
                            .setMessageID(WATCH_FACE_SET)
                            .addParam(WATCH_FACE_MAIN_ID, wfMainID)
                            .addParam(WATCH_FACE_SUB_ID, wfSubID).build();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (saMessageData != null) ? saMessageData.getBytes() : null;
    }

    /**
     * Results are delivered through side effects (stored data, host manager calls, broadcast); the
     * returned msgKey is the initial null.
     */
    public static String unpackMSGData(byte[] msgData) {

        String msgKey = null;
        try {
            // The old version is read before parsing because saveWatchfaceData below overwrites
            // it, and the comparison needs the previous value.
            short prevWatchFaceVer = WatchFaceUtils.getCurrWatchFaceVer();
            SAMessageData saMessageData = SAMessageData.createFromByteArray(msgData, new WatchFacePacketInfo());

            // Both positions are read for every message ID, before the ID is checked.
            short watchfaceID = saMessageData.getParamShortValue(WATCH_FACE_MAIN_ID);
            short sampleID = saMessageData.getParamShortValue(WATCH_FACE_SUB_ID);

            String deviceID;
            // The Bluetooth address is needed only for unpacking resources on a version change.
            deviceID = HMApplication.getWearableConnectionMgr()
                    .getConnectedBTAddress();
            Log.w(TAG, "watch:" + watchfaceID + " sample:" + sampleID);
            if (saMessageData.getMessageID() == WATCH_FACE_INFO) {

                short newWatchFaceVer = saMessageData.getParamShortValue(WATCH_FACE_VER);
                Log.w(TAG, "newWatchfacever:" + newWatchFaceVer + "  prevWatchFaceVer:" + prevWatchFaceVer);
                WatchFaceUtils.saveWatchfaceData(watchfaceID, sampleID,
                        newWatchFaceVer);                
                // Resources are unpacked and listeners told only when the version changed, e.g.
                // stored 3 and reported 4.
                if(prevWatchFaceVer != newWatchFaceVer)
                {
                   WatchFaceUtils.unzipResourcesfromAssets(deviceID);
                   IUHostManager.getInstance().onWatchfaceVersionUpdated();
                }

            } else if (saMessageData.getMessageID() == WATCH_FACE_SET) {
                // Only type 0 stores the previous face, saves the new positions and reports
                // roaming as on; the broadcast below goes out for every set message.
                if (saMessageData.getMessageType() == 0) {
                    WatchFaceUtils.savePrevWatchface(HMApplication.getAppContext());
                    WatchFaceUtils.saveWatchfaceData(watchfaceID, sampleID, -1);
                    IUHostManager.getInstance().notifyRoamingEventListeners(true);
                }
                Intent clockChangeIntent = new Intent("com.samsung.android.modenplugin.WATCHFACE_CHANGED");
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), clockChangeIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            }

        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgKey;
    }

   
}
