/*
 * Routes result and event messages for a wearable connection to the rest of the host manager, one
 * at a time on the Android main thread. A single lazily created handler reads the "deviceId"
 * string from each message's data Bundle, switches on msg.what, and pulls the case-specific values
 * from that same Bundle. Depending on the code, the values go to a dedicated IUHostManager
 * callback, are forwarded to the app with no payload or with one int or String, are sent as a
 * local broadcast, or are dropped. Codes without a case fall through to a plain forward. The
 * handler keeps no state between messages apart from the static instance.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.constant.GlobalConst;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.utils.Log;

/**
 * A Handler subclass bound to the main looper, so every posted message is handled on the main
 * thread in queue order, whatever thread sent it.
 */
public class HMSetupHandler extends Handler {
    static final int ERROR = 1;
    /**
     * Created on the first getInstance call and then shared by every caller for the life of the
     * process.
     */
    private static HMSetupHandler instance;
    private static final String TAG = "HMSetupHandler";

    /**
     * The constructor is private so that only getInstance creates the handler. Passing the main
     * looper ties message handling to the UI thread instead of the caller's thread.
     */
    private HMSetupHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * The first call creates the handler and every later call returns that same object. There is
     * no locking here, so first use is expected from one thread.
     */
    public static HMSetupHandler getInstance() {
        if (instance == null) {
            instance = new HMSetupHandler();
        }
        return instance;
    }

    /**
     * Handles one message by reading "deviceId" and then running exactly one switch branch. Each
     * branch reads its own Bundle keys, and those key names must match what the sender put in,
     * spelling and case included. A missing String key yields null. A missing int, double, long or
     * boolean key yields 0, 0.0, 0L or false, and that value is passed on unchanged.
     */
    @Override
    public void handleMessage(Message msg) {
        Log.i(TAG, "handleMessage() - msg : " + msg);

        // Message.getData() creates an empty Bundle when none is attached, so this line does not
        // fail on a bare message. The id is then null and is passed to every call below as null.
        String deviceId = msg.getData().getString("deviceId");
        // Local to each call, so it starts empty for every message. Only the 4014 branch appends
        // to it, and the 4023 branch overwrites it.
        String resultStr = "";
        // Every case label must be a distinct compile-time constant. A new GlobalConst value equal
        // to an existing label, or to one of the literal codes such as 1001 or 4049, will not
        // compile. Variables declared in one case stay in scope for the later cases but are
        // unassigned there. That is why later branches assign data, reson, formattedstring,
        // returnCode and ccStatus before reading them.
        switch (msg.what) {
            // 6001 : system restore ready
            case GlobalConst.MESSAGE_RESTORE_READY:
                IUHostManager.getInstance().onSystemRestoreReady();
                break;

            // 6002 : system restore complete
            case GlobalConst.MESSAGE_RESTORE_COMPLETE:
                IUHostManager.getInstance().onSystemRestoreComplete();
                break;

            // 6003 : MESSAGE_CLOCKS_UNINSTALL_COMPLETE
            case GlobalConst.MESSAGE_CLOCKS_UNINSTALL_COMPLETE:
                Bundle data = msg.getData();
                String bPackageName = data.getString("bPackageName");
                // This branch and the 6007 branch read the key "reson". The 1501 branch reads
                // "reason", so the two kinds of uninstall result must be sent with different key
                // spellings.
                int reson = data.getInt("reson");
                Log.d(TAG, "MESSAGE_CLOCKS_UNINSTALL_COMPLETE - bPackageName : " + bPackageName + " / reson : " + reson);
                IUHostManager.getInstance().onClockUninstallResultReceived(deviceId, bPackageName, reson);
                break;

            // 6004 : RESTORE_PROGRESS_UPDATE
            case GlobalConst.RESTORE_PROGRESS_UPDATE:
                Log.d(TAG, "handleMessage RESTORE_PROGRESS_UPDATE");
                data = msg.getData();
                String desc = data.getString("desc");
                int progress = data.getInt("progress");
                // Stage and the two app counters default to 0 when absent. Progress also reads as
                // 0 when its key is missing.
                int stage = data.getInt("stage", 0);
                int count = data.getInt("app_count", 0);
                int number = data.getInt("app_number", 0);
                // Cap the progress at 100.
                if (progress >= 100) {
                    progress = 100;
                }
                IUHostManager.getInstance().onRestoreProgressUpdate(desc, progress, stage, count, number);
                break;

            // 6005 : ignored
            case GlobalConst.RESTORE_NOW_COMPLETE:
                // The explicit break keeps this code out of the default branch. Without it, the
                // code would be forwarded to the app like any unlisted message.
                break;

            // 1001 : JSON_MESSAGE_WATCHFACE_DATESTR_RES_FROM_WEARABLE
            case 1001:
                String formattedstring = msg.getData().getString("formattedstring");
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_DATESTR_RES_FROM_WEARABLE - formattedstring : " + formattedstring);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, formattedstring);
                break;

            // 1002 : JSON_MESSAGE_WATCHFACE_UPDATE_DETAIL_SETTING_FROM_WEARABLE
            case 1002:
                String pkgName = msg.getData().getString("pkgName");
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_UPDATE_DETAIL_SETTING_FROM_WEARABLE - pkgName : " + pkgName);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, pkgName);
                break;

            // 1004 : JSON_MESSAGE_WATCHFACE_UPDATE_ICON_FROM_WEARABLE
            case 1004:
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_UPDATE_ICON_FROM_WEARABLE");
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 1010 : JSON_MESSAGE_WATCHFACE_DATESTR_RES_FROM_WEARABLE
            case 1010:
                // Handled exactly like 1001, with the same key and the same forward. The variable
                // was declared in the 1001 branch, so it is assigned here.
                formattedstring = msg.getData().getString("formattedstring");
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_DATESTR_RES_FROM_WEARABLE - formattedstring : " + formattedstring);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, formattedstring);
                break;

            // 1309 : JSON_MESSAGE_WATCHFACE_BEZEL_UPDATE
            case 1309:
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_BEZEL_UPDATE");
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 1501 : JSON_MESSAGE_WATCHFACE_UNINSTALL_COMPLETE
            case 1501:
                data = msg.getData();
                // This uninstall result is read from "reason" and "PackageName", with a capital P,
                // unlike the "bPackageName" and "reson" keys used by 6003 and 6007.
                reson = data.getInt("reason");
                String packageName = data.getString("PackageName");
                Log.d(TAG, "JSON_MESSAGE_WATCHFACE_UNINSTALL_COMPLETE - reason : " + reson + " / PackageName : " + packageName);
                // The uninstall callback runs first, and the package name is then also forwarded
                // to the app under the same code. Both calls receive the same possibly-null
                // packageName.
                IUHostManager.getInstance().onWatchFacesUninstallResultReceived(deviceId, packageName, reson);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, packageName);
                break;

            // 4001 : smart relay value
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE:
                int returnCode = msg.getData().getInt("smartrelayvalue");
                Log.d(TAG, "returnCode = " + returnCode);
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, returnCode);
                break;

            // 4002 : wake-up value
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE:
                int wakeupvalue = msg.getData().getInt("wakeupvalue");
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, wakeupvalue);
                break;

            // 4007 : JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE");
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 4008 : JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE:
                String appName = msg.getData().getString("AppName");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE - appName : " + appName);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, appName);
                break;

            // 4014 : all bundle entries joined as "key:value/"
            case GlobalConst.JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE:
                Bundle returnData = msg.getData();
                // Every entry is joined as key:value/, including the "deviceId" entry read above,
                // because it lives in the same Bundle. For example, {deviceId:"d1", mode:"2"}
                // gives "deviceId:d1/mode:2/" or the same pairs in another order, since keySet
                // order is not fixed. A non-String or null value falls back to the "" default and
                // gives "key:/".
                for (String key : returnData.keySet()) {
                    resultStr += key + ":" + returnData.getString(key, "") + "/";
                }
                // An empty Bundle leaves resultStr as "", and "" is what gets forwarded.
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, resultStr);
                break;

            // 4015 : JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE:
                Bundle returnBundle = msg.getData();
                int result = returnBundle.getInt("RESULT");
                double lat = returnBundle.getDouble("LATITUDE");
                double lng = returnBundle.getDouble("LONGITUDE");
                long time = returnBundle.getLong("TIME");
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_WEARABLE_LOCATION_FROM_WEARABLE result = " + result);
                // The location goes only to this callback and is not forwarded to the app. The
                // final argument is always null from this path.
                IUHostManager.getInstance().onWearableLocationResultReceived(result, lat, lng, time, null);
                break;

            // 4017 : JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE:
                String incomingCall = msg.getData().getString("incomingCall");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE - incomingCall : " + incomingCall);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, incomingCall);
                break;

            // 4019 : JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE:
                String callForwarding = msg.getData().getString("callForwarding");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE - callForwarding : " + callForwarding);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, callForwarding);
                break;

            // 4020 : JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE:
                String wearableNumber = msg.getData().getString("wearableNumber");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE - wearableNumber : " + wearableNumber);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, wearableNumber);
                break;

            // 4021 : JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE:
                String palmOver = msg.getData().getString("palmOver");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE - palmOver : " + palmOver);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, palmOver);
                break;

            // 4022 : JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE:
                String palmSwipe = msg.getData().getString("palmSwipe");
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE - palmSwipe : " + palmSwipe);
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, palmSwipe);
                break;

            // 4023 : JSON_MESSAGE_RESPONSE_DISABLECALLFORWARDING_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_DISABLECALLFORWARDING_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_DISABLECALLFORWARDING_FROM_WEARABLE");
                // The result replaces the empty initial string and is null if the sender left out
                // "RESULT".
                resultStr = msg.getData().getString("RESULT");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, resultStr);
                break;

            // 4025 : JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE");
                int state = msg.getData().getInt("state");
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, state);
                break;

            // 4026 : JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE");
                int returnCode2 = msg.getData().getInt("state");
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, returnCode2);
                break;

            // 4029 : JSON_MESSAGE_STOP_CALLWORWARDING
            case GlobalConst.JSON_MESSAGE_STOP_CALLFORWARDING:
                Log.d(TAG, "JSON_MESSAGE_STOP_CALLWORWARDING");
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 4031 : JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE");
                int returnCode3 = msg.getData().getInt("mobileNetwork");
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, returnCode3);
                break;

            // 4041 : JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE");
                // The preference file is opened through the context returned by
                // FileEncryptionUtils for the application context, so readers must open
                // "FileLoadedStatus" through that same context to see the flag.
                Context context = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
                SharedPreferences pref = context.getSharedPreferences("FileLoadedStatus", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                // The flag is stored as the String "true", not a boolean, so readers must use
                // getString.
                editor.putString("isFileLoaded", "true");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. The flag is therefore visible to in-process readers by the time the
                // forward below runs.
                editor.apply();
                // The forward happens after the preference write, so an app reacting to this code
                // already sees "isFileLoaded" set.
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 4044 : JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE:
                int returnVal = msg.getData().getInt("RESULT");
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_SCREENLOCK_FROM_WEARABLE - result : " + returnVal);

                // The screen-lock result reaches listeners only through this broadcast and is not
                // forwarded through IUHostManager. The int is carried in the
                // "screenlockresultfrombroadcast" extra.
                Intent screenlock_broadcast = new Intent();
                screenlock_broadcast.setAction("com.samsung.android.app.watchmanager.widget.getwearablelockstatus.LOCK");
                screenlock_broadcast.putExtra("screenlockresultfrombroadcast", returnVal);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), screenlock_broadcast);
                Log.d(TAG, "sendBroadcast for screenlock");
                break;

            // 4034 : JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE
            case GlobalConst.JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE:
                Log.d(TAG, "JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE");
                String remotelockresult = msg.getData().getString("RESULT");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, remotelockresult);

                // The same action as the 4044 broadcast but with no
                // "screenlockresultfrombroadcast" extra. A receiver reading that extra with a
                // default gets the default, while the lock result itself reaches the app through
                // the forward above.
                Intent broadcastedIntent = new Intent();
                broadcastedIntent.setAction("com.samsung.android.app.watchmanager.widget.getwearablelockstatus.LOCK");
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), broadcastedIntent);
                Log.d(TAG, "sendBroadcast for remotelock");
                break;

            // 4035 : JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE
            case GlobalConst.JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE:
                Log.d(TAG, "JSON_MESSAGE_FMG_RESET_GEAR_RESPONSE");
                String resetresult = msg.getData().getString("RESULT");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, resetresult);
                break;

            // 4045 : state value
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_NOTI_INDICATOR_FROM_WEARABLE:
                // Reuses the int declared in the 4001 branch. The value comes from the "state"
                // key, and is 0 when that key is absent.
                returnCode = msg.getData().getInt("state");
                Log.d(TAG, "returnCode = " + returnCode);
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, returnCode);
                break;

            // 4048 : JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ:
                Log.d(TAG, "JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE");
                // Like 4007, this code is forwarded with no payload, and only the device id and
                // the code itself travel.
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 4049 : JSON_MESSAGE_WALLPAPER_CHANGE_RESPONSE_FROM_WEARABLE
            case 4049:
                Log.d(TAG, "JSON_MESSAGE_WALLPAPER_CHANGE_RESPONSE_FROM_WEARABLE");
                String wallpaperChangeResponse = msg.getData().getString("result");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, wallpaperChangeResponse);
                break;

            // 4051 : JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE
            case GlobalConst.JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE:
                Log.d(TAG, "JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE");
                String randomresult = msg.getData().getString("RANDOM");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, randomresult);
                break;

            // 6007 : wapp uninstall result
            case GlobalConst.MESSAGE_WAPPS_UNINSTALL_COMPLETE:
                data = msg.getData();
                bPackageName = data.getString("bPackageName");
                // Same keys as 6003, but the result goes to the wapp uninstall callback, and
                // nothing is forwarded to the app here.
                int resultCode = data.getInt("reson");
                IUHostManager.getInstance().onWappUninstallResultReceived(deviceId, bPackageName, resultCode);
                break;

            // 6011 : JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE:
                boolean state2 = msg.getData().getBoolean("state");
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE - state : " + state2);
                // The boolean is sent as the text "true" or "false". A missing "state" key gives
                // "false".
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, String.valueOf(state2));
                break;

            // 6012 : number sync state
            case GlobalConst.JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE:
                boolean state3 = msg.getData().getBoolean("state");
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE - state : " + state3);
                // Same conversion as 6011 under a different code. A missing key also gives
                // "false".
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, String.valueOf(state3));
                break;

            // 8002 : JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR
            case GlobalConst.JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR");
                String backupItem = msg.getData().getString("backup_items");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, backupItem);
                break;

            // 8004 : JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR
            case GlobalConst.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR");
                String restoreItem = msg.getData().getString("restore_items");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, restoreItem);
                break;

            // 9001 : JSON_MESSAGE_INSTALLED_OR_UNINSTALL_APP_RES_FOR_MAINPAGE
            case 9001:
                Log.d(TAG, "JSON_MESSAGE_INSTALLED_OR_UNINSTALL_APP_RES_FOR_MAINPAGE");
                // 9001 and 9002 are handled identically: the "isInstalled" string is forwarded
                // under whichever code arrived.
                String installedFileName = msg.getData().getString("isInstalled");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, installedFileName);
                break;

            // 9002 : install / uninstall result for main page
            case 9002:
                Log.d(TAG, "JSON_MESSAGE_INSTALLED_OR_UNINSTALL_APP_RES_FOR_MAINPAGE");
                String installedFileName2 = msg.getData().getString("isInstalled");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, installedFileName2);
                break;

            // 9197 : JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE");
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // 9901 : JSON_MESSAGE_SEND_FULLSETTING_UI_UPDATE_REQUEST_FROM_WEARABLE
            case 9901:
                Log.d(TAG, "JSON_MESSAGE_SEND_FULLSETTING_UI_UPDATE_REQUEST_FROM_WEARABLE");
                String uiUpdateRequestResult = msg.getData().getString("result");
                IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, uiUpdateRequestResult);
                break;

            // 10000 : JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE");
                // An explicit default of 0 is used, so an absent capability reaches the app as 0.
                int ccCapabilityInfo = msg.getData().getInt("ccCapability", 0);
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, ccCapabilityInfo);
                break;
            // 10002 : JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE");
                int ccStatus = msg.getData().getInt("ccStatus", 0);
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE " + "ccStatus " + ccStatus);
                // Only a status of 1 is forwarded, so the app always receives 1 from this branch.
                // Any other value, including the 0 default for a missing key, is only logged and
                // then dropped.
                if (ccStatus == 1) {
                    IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, ccStatus);
                }
                break;
            // 10003 : JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE
            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE:
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE");
                ccStatus = msg.getData().getInt("ccStatus", 0);
                Log.d(TAG, "JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE " + "ccStatus " + ccStatus);
                // Same filter as 10002. Reading 0 or any value other than 1 means nothing is sent.
                if (ccStatus == 1) {
                    IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, ccStatus);
                }
                break;

            // 90001 - 90007 : notification settings changed
            case GlobalConst.NOTIFICATION_NOTI_INDICATOR_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_DND_WITH_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_MUTE_NOTI_ON_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_SHOW_NOTI_WHILE_USING_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_NOTI_TURN_ON_FOR_NEW_APP_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_NOTI_SCREEN_ON_OFF_INFO_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_SHOW_WITH_DETAILS_STATUS_CHANGED_FROM_BAND:
                // The code is turned into text only for the log line.
                String messageID = String.valueOf(msg.what);
                // The status defaults to 0 when "NOTI_SETTINGS" is absent, and that 0 is forwarded
                // like a real value.
                int status = msg.getData().getInt("NOTI_SETTINGS", 0);
                NSHMLog.i(TAG, "NOTIFICATION settings changed, messageID: " + messageID + " status: " + status);
                IUHostManager.getInstance().sendWearableRequestToAppWithIntData(deviceId, msg.what, status);
                break;

            // 90008 : NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE
            case GlobalConst.NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE:
                // eventType defaults to 0 and packageName to null if absent. Both are passed on
                // without checks.
                int event = msg.getData().getInt("eventType");
                String appID = msg.getData().getString("packageName");
                NSHMLog.i(TAG, "NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE packageName" + appID);
                // The install or uninstall event is delivered first, and the bare code is then
                // forwarded as a second step. Receivers of the plain forward can therefore rely on
                // the event call having run before it.
                IUHostManager.getInstance().sendAppInstallUninstallEvent(deviceId, msg.what,appID, event);
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;

            // Only the device id and the code are passed on. Any other entries in the message's
            // Bundle are not forwarded.
            default:
                // Any other message is forwarded to the app as is.
                IUHostManager.getInstance().sendWearableRequestToApp(deviceId, msg.what);
                break;
        }
    }
}
