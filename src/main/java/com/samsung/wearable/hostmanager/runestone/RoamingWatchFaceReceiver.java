/*
 * Switches the band between a roaming watch face and the user's own face when one of two
 * RunestoneHandler actions arrives. For the roaming action it reports roaming on and picks
 * position 5, sampler 0. Unless position 5 is already set, it first saves the current setup under
 * "watchface_before_roaming". For the home action it proceeds only while position 5 is current,
 * reports roaming off and picks the saved face. Both paths build a SELECTED_WF JSON and encode it
 * with BandFaceMessageData.buildMSGData, which also stores the selection. The bytes go out on
 * channel 6.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.WatchFaceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RoamingWatchFaceReceiver extends BroadcastReceiver {
    public static final String TAG = RoamingWatchFaceReceiver.class.getSimpleName();

    /**
     * MSG_KEY is written too, but buildMSGData reads only the two position fields.
     */
    private JSONObject CreateSelectedJSON(int watchfacepos, int samplerpos) {

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("MSG_KEY", "SELECTED_WF");
            jobj.put("WATCH_FACE_POSITION", watchfacepos);
            jobj.put("SAMPLER_POSITION", samplerpos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RSLog.i(TAG, "selectedClock JSON = " + jobj);
        return jobj;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RSLog.i(TAG, "onReceive:");
        String intentAction = intent.getAction();
        int samplerComboPosition = 0;
        int selectedClockPosition = 0;

        final NotificationManager mNM = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The roaming prompt's button broadcasts here, so its notification is dismissed on any
        // action.
        mNM.cancel(RunestoneHandler.NOTIFICATION_ID);

        IUHostManager mUnifiedHostManager = IUHostManager.getInstance();
        String fileName = WatchFaceUtils.getWatchfacesSharedPrefFileName();
        SharedPreferences sharedPreferences = HMApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String currSetup = sharedPreferences.getString("watcface_setup", null);

        RSLog.i(TAG, "currSetup:" + currSetup);

        // An action matching neither branch still falls through and sends position 0, sampler 0.
        if (intentAction.equals(RunestoneHandler.ACTION_SET_ROAMING_WATCH_FACE)) {
            // turn on roaming clock
            mUnifiedHostManager.notifyRoamingEventListeners(true);

            //setting roaming watchface
            selectedClockPosition = 5;
            samplerComboPosition = 0;

            //save current watchface in case we want to revert it back, unless it is already the roaming one
            boolean alreadyRoaming = false;
            // If the stored setup fails to parse, alreadyRoaming stays false and the setup is
            // saved anyway.
            if (currSetup != null) {
                try {
                    alreadyRoaming = new JSONObject(currSetup).getInt("WATCH_FACE_POSITION") == 5;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // With currSetup null, putString(null) removes the key, so a later home action finds
            // no saved face.
            if (!alreadyRoaming) {
                editor.putString("watchface_before_roaming", currSetup);
                editor.apply();
            }

        } else if (intentAction.equals(RunestoneHandler.ACTION_SET_HOME_WATCH_FACE)) {
            //only restore when the roaming watchface is still set; if the user has already
            //selected another watchface manually, keep it
            if (currSetup == null) {
                RSLog.i(TAG, "currSetup null ,so returning ");
                return;
            } else {
                try {
                    // A parse failure is printed and the restore continues as if position 5 were
                    // set.
                    JSONObject jobject = new JSONObject(currSetup);
                    int currWatchFacePosition = jobject.getInt("WATCH_FACE_POSITION");

                    if (currWatchFacePosition != 5) {
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // turn off roaming clock
            mUnifiedHostManager.notifyRoamingEventListeners(false);

            //set the previous non roaming watchface
            String previousWatchface = sharedPreferences.getString("watchface_before_roaming", null);
            // With no saved face the positions stay 0 and 0, so the band is set to position 0,
            // sampler 0.
            if (previousWatchface != null) {
                try {
                    JSONObject jobject = new JSONObject(previousWatchface);
                    selectedClockPosition = jobject.getInt("WATCH_FACE_POSITION");
                    samplerComboPosition = jobject.getInt("SAMPLER_POSITION");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject selectedobj = CreateSelectedJSON(selectedClockPosition, samplerComboPosition);

        // buildMSGData also stores this selection locally, so the next action's currSetup reflects
        // it.
        byte[] msg = BandFaceMessageData.buildMSGData("SELECTED_WF", selectedobj.toString());
        IWConnectionManager wmgr = HMApplication.getWearableConnectionMgr();
        // Nothing is sent when encoding failed or no connection manager exists; the roaming flag
        // and saved setup have already been updated.
        if (msg != null && wmgr != null) {
            ((WearableConnectionManager) wmgr).sendMessageToChannel(6, msg);
            RSLog.i(TAG, "bytes not null");
        } else
            RSLog.i(TAG, "bytes or wearableConnectionManager null");
    }
}
