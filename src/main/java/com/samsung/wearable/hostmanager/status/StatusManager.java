/*
 * Keeps the cached status of one wearable and of the host phone, backed by XML files in a
 * "hmStatus" folder under the files directory of the encryption context. Wearable status loads
 * lazily: getWearableStatus calls refreshWearableDevices when the cache is empty. That call
 * resolves the model name, from the field or else from shared preferences keyed by device id,
 * parses <model>/WearableStatus.xml and fills in missing feature keys from the default table built
 * in the constructor. Host status is parsed from HostStatus.xml when that file exists; otherwise
 * it is requested from a HostDevice created on first use. isChangedHostStatus compares the saved
 * version, SIM codes and phone number with current values.
 */
package com.samsung.wearable.hostmanager.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Abstract, so each device id gets its own subclass instance, and every field below holds
 * per-device state rather than shared state.
 */
public abstract class StatusManager implements IStatusManager {

    private static final String TAG = "StatusManager";

    /**
     * Feature values are stored as strings, so boolean flags use these text forms.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * Wearable status cache: each refreshWearableDevices call clears it and then adds at most one
     * parsed entry, and getWearableStatus searches it by device id.
     */
    private ArrayList<DeviceInfo> mWearableDeviceStatus = new ArrayList<DeviceInfo>();

    /**
     * A single reused holder: getHostStatus overwrites its contents on each read of
     * HostStatus.xml, so earlier callers see later data.
     */
    private HostStatus mHostDeviceStatus = new HostStatus();

    protected String mDeviceId;

    /**
     * Created on demand by getHostDevice or by getHostStatus, whichever needs it first.
     */
    private HostDevice mHostDevice = null;

    /**
     * Filled once in the constructor, before any calibration can read it.
     */
    private HashMap<String, String> mFeaturesDefaultValWearable = new HashMap<String, String>();

    private String mTimeStamp = null;

    /**
     * An empty string means the model is not yet known; refreshWearableDevices then looks it up in
     * preferences, and the value also becomes a folder name in the status path.
     */
    private String mModelName = "";

    /**
     * Folder under the files directory for both XML files, and the prefix of the preferences file
     * "hmStatus_deviceType".
     */
    private static final String PREFIX_FOLDER = "hmStatus";

    public StatusManager(String deviceId) {
        mDeviceId = deviceId;
        Log.i(TAG, "ST::============= Create StatusManager deviceId=" + mDeviceId);
        // Must run here so that every later calibrateWearableStatus call sees the full default
        // table.
        prepareFeaturesDefaultValWearable();
    }

    /**
     * Mutates the given object and returns that same object. When the model number is non-null it
     * is copied into the device type. Then each default key absent from the feature map is added.
     * For example, a map holding only camera=true keeps that value and gains screen.width=320,
     * gps=false and the other defaults. A null feature map gets no defaults.
     */
    private DeviceInfo calibrateWearableStatus(DeviceInfo deviceItem) {
        Log.i(TAG, "ST::calibrateWearableStatus()");
        HashMap<String, String> wfl;

        if (deviceItem.getModelNumber() != null) {
            deviceItem.setDeviceType(deviceItem.getModelNumber());
        }

        wfl = deviceItem.getDeviceFeature();

        if (wfl != null) {
            // This loop only builds a log line of the received features and changes nothing.
            Iterator it = wfl.entrySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry) it.next();
                sb.append("[");
                sb.append(pairs.getKey());
                sb.append("]");
                sb.append("=");
                sb.append(pairs.getValue());
                sb.append(" / ");
            }
            String features = sb.toString();
            Log.d(TAG, "ST::calibrateWearableStatus::WearableDeviceFeature : "
                    + features);
        } else {
            Log.d(TAG, "ST::calibrateWearableStatus::WearableDeviceFeature is null");
        }

        Iterator it = mFeaturesDefaultValWearable.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            String key = null;
            String val = null;
            if (pairs != null) {
                key = (String) pairs.getKey();
                val = (String) pairs.getValue();
            }

            // Only absent keys are added, so a value the wearable did send, even "false" or an
            // empty string, is never overwritten.
            if (wfl != null) {
                if (!wfl.containsKey(key)) {
                    Log.d(TAG, "ST::calibrateWearableStatus:: key=[" + key
                            + "] does not exist. DefaultVal=[" + val + "] added");
                    deviceItem.getDeviceFeature().put(key, val);
                }
            }
        }

        return deviceItem;
    }

    /**
     * Most defaults are "true"/"false" flags. A few are not: the screen size is "320" by "320",
     * the image count is "1" and the release version is "unknown".
     */
    private void prepareFeaturesDefaultValWearable() {
        mFeaturesDefaultValWearable.put("camera", FALSE);

        // Support Features
        mFeaturesDefaultValWearable.put("support.backuprestore", TRUE);
        mFeaturesDefaultValWearable.put("support.packagemanager", TRUE);
        mFeaturesDefaultValWearable.put("support.notification", TRUE);

        mFeaturesDefaultValWearable.put("scs", FALSE);
        mFeaturesDefaultValWearable.put("voicecall", FALSE);
        mFeaturesDefaultValWearable.put("gps", FALSE);
        mFeaturesDefaultValWearable.put("wps", FALSE);
        mFeaturesDefaultValWearable.put("wifidirect", FALSE);

        mFeaturesDefaultValWearable.put("screen.width", "320");
        mFeaturesDefaultValWearable.put("screen.height", "320");
        mFeaturesDefaultValWearable.put("sensor.barometer", FALSE);
        mFeaturesDefaultValWearable.put("sensor.magnetometer", FALSE);
        mFeaturesDefaultValWearable.put("sensor.photometer", FALSE);
        mFeaturesDefaultValWearable.put("sensor.heartrate", TRUE);
        mFeaturesDefaultValWearable.put("sensor.ultraviolet", FALSE);
        mFeaturesDefaultValWearable.put("sensor.irled", TRUE);
        mFeaturesDefaultValWearable.put("support.font", FALSE);

        mFeaturesDefaultValWearable.put("support.tts", FALSE);
        mFeaturesDefaultValWearable.put("support.ime", FALSE);

        mFeaturesDefaultValWearable.put("support.moreimages.num", "1");
        mFeaturesDefaultValWearable.put("support.devicestatus", FALSE);
        mFeaturesDefaultValWearable.put("support.gesture.palmmotion", FALSE);
        mFeaturesDefaultValWearable.put("support.connection.auto.necklet", FALSE);
        mFeaturesDefaultValWearable.put("support.findmygear.lockreset", FALSE);
        mFeaturesDefaultValWearable.put("support.privacypolicy.reportdiagnostic", FALSE);
        mFeaturesDefaultValWearable.put("speaker", FALSE);
        mFeaturesDefaultValWearable.put("install.music", TRUE);
        mFeaturesDefaultValWearable.put("install.svoice", TRUE);
        mFeaturesDefaultValWearable.put("support.oncircle", TRUE);
        mFeaturesDefaultValWearable.put("support.callforward.numbersync", FALSE);
        mFeaturesDefaultValWearable.put("support.doublepressing.lastapp", FALSE);

        mFeaturesDefaultValWearable.put("support.notification.indicator", FALSE);
        mFeaturesDefaultValWearable.put("support.privacypolicy.newsbriefing", FALSE);
        mFeaturesDefaultValWearable.put("support.fmg.remoteunlock", FALSE);
        mFeaturesDefaultValWearable.put("support.fmg.remotepinunlock", FALSE);
        mFeaturesDefaultValWearable.put("support.fmg.ownerinfo", FALSE);

        mFeaturesDefaultValWearable.put("support.mass", FALSE);

        mFeaturesDefaultValWearable.put("support.fmg.ups", FALSE);
        mFeaturesDefaultValWearable.put("support.push",
                FALSE);

        // texttemplate
        mFeaturesDefaultValWearable.put("support.texttemplate.default.vp1", FALSE);

        // Autoconnection
        mFeaturesDefaultValWearable.put("support.connection.autoconnection",
                FALSE);
        mFeaturesDefaultValWearable.put("support.battery.usage", FALSE);

        mFeaturesDefaultValWearable.put("support.health.socialnetworksharing", FALSE);

        mFeaturesDefaultValWearable.put("support.scloudbackup.phase1", FALSE);
        mFeaturesDefaultValWearable.put("support.scloudbackup.phase2", FALSE);
        mFeaturesDefaultValWearable.put("support.smartmanager", FALSE);
        mFeaturesDefaultValWearable.put("support.safety.solis", FALSE);
        mFeaturesDefaultValWearable.put("support.safety.glympse", FALSE);
        mFeaturesDefaultValWearable.put("release.version", "unknown");

        mFeaturesDefaultValWearable.put("support.battery.cardinfo", FALSE);
        mFeaturesDefaultValWearable.put("support.safety.response", FALSE);
        mFeaturesDefaultValWearable.put("support.quickmessage.sync", FALSE);
        mFeaturesDefaultValWearable.put("support.sortbyrecents",FALSE);
        mFeaturesDefaultValWearable.put("support.widgets", FALSE);
        mFeaturesDefaultValWearable.put("support.hide.apps", FALSE);
        mFeaturesDefaultValWearable.put("support.wearonoff.always", FALSE);
    }

    @Override
    public void clear() {
        // Clears only the wearable cache, so the next getWearableStatus call re-reads the XML.
        // Host state and the model name are kept.
        mWearableDeviceStatus.clear();
    }

    @Override
    public HostDevice getHostDevice() {
        // Lazy creation with the application context and this manager's device id.
        if (mHostDevice == null) {
            mHostDevice = new HostDevice(HMApplication.getAppContext(), mDeviceId);
        }

        return mHostDevice;
    }

    @Override
    public DeviceInfo getHostStatus() {
        Log.i(TAG, "ST::getHostStatus()");
        // Same path that isChangedHostStatus builds. The host file sits directly in the folder,
        // not under a model subfolder.
        String path = FileEncryptionUtils
                .getEncryptionContext(HMApplication.getAppContext()).getFilesDir()
                .getAbsolutePath()
                + File.separator
                + PREFIX_FOLDER + File.separator + "HostStatus.xml";

        File fileChk = new File(path);
        Log.d(TAG, "ST::getHostStatus::fileChk=" + path + " " + fileChk.exists());

        // With no saved file, the status comes from the HostDevice instead of from disk.
        if (!fileChk.exists()) {
            if (mHostDevice == null) {
                mHostDevice = new HostDevice(HMApplication.getAppContext(), mDeviceId);
            }
            return mHostDevice.requestGetHostStatus();
        } else {
            // Parses into a fresh object and then copies it into the shared holder, so a failed
            // parse still replaces the holder's previous contents with whatever the parser left in
            // the fresh object.
            DeviceInfo deviceInfo = new DeviceInfo();
            StatusParser.ParseDeviceStatusFromXML(HMApplication.getAppContext(), deviceInfo, path);
            mHostDeviceStatus.setHostStatus(deviceInfo);
            return mHostDeviceStatus;
        }
    }

    public String getModelName() {
        return mModelName;
    }

    @Override
    public String getTimeStamp() {
        return mTimeStamp;
    }

    @Override
    public synchronized DeviceInfo getWearableStatus() {
        // Refreshes only when the cache is empty. If the refresh fails, the cache stays empty and
        // the method returns null.
        if (mWearableDeviceStatus.size() == 0) {
            refreshWearableDevices();
            Log.d(TAG, "ST::getWearableStatus:: tried to refresh status, current size = "
                    + mWearableDeviceStatus.size());
        }
        // Loops over an array copy of the list rather than the list itself.
        for (DeviceInfo di : mWearableDeviceStatus.toArray(new DeviceInfo[mWearableDeviceStatus.size()])) {
            if(di == null) {
                continue;
            }
            String peerID = null;

            // The peer id lives in the connectivity map. An entry without it can match only by
            // device id.
            if (di.getConnectivity() != null && di.getConnectivity().get("peerID") != null)
                peerID = (String)di.getConnectivity().get("peerID");
            // Either id may match. For example, with mDeviceId "A", an entry whose device id is
            // "B" but whose peerID is "A" is returned.
            if (mDeviceId.equals(di.getDeviceID()) || mDeviceId.equals(peerID))
                return di;
            else
                Log.e(TAG, "ST::getWearableStatus::deviceId no match. mDeviceId = " + mDeviceId
                        + " / deviceItem.getDeviceID() = " + di.getDeviceID());
        }
        return null;
    }

    @Override
    public boolean hasWearableStatus() {
        // Reports only the current cache and triggers no refresh, so it is false before the first
        // successful load and after clear().
        return (mWearableDeviceStatus.size() > 0);
    }

    @Override
    public boolean isChangedHostStatus() {
        Log.i(TAG, "ST::isChangedHostStatus()");
        String path = FileEncryptionUtils
                .getEncryptionContext(HMApplication.getAppContext()).getFilesDir()
                .getAbsolutePath()
                + File.separator
                + PREFIX_FOLDER + File.separator + "HostStatus.xml";

        File fileChk = new File(path);
        Log.d(TAG, "ST::isChangedHostStatus::fileChk=" + path + " " + fileChk.exists());
        if (!fileChk.exists()) {
            Log.d(TAG, "ST::isChangedHostStatus::HostStatus.xml not exist");
            return false;
        } else {
            DeviceInfo deviceInfo = new DeviceInfo();
            StatusParser.ParseDeviceStatusFromXML(HMApplication.getAppContext(), deviceInfo, path);

            // An empty device id after parsing is treated as a failed parse, not as a change.
            if (TextUtils.isEmpty(deviceInfo.getDeviceID())) {
                Log.e(TAG, "ST::isChangedHostStatus::HostStatus parse failed");
                return false;
            }

            // MCC
            String savedMCC = "";
            if (deviceInfo.getMCC() != null) {
                savedMCC = deviceInfo.getMCC();
            }

            // MNC
            String savedMNC = "";
            if (deviceInfo.getMNC() != null) {
                savedMNC = deviceInfo.getMNC();
            }

            // Phone Number
            String savedPhoneNUmber = "";
            if (deviceInfo.getDeviceFeature() != null) {
                savedPhoneNUmber = (String) deviceInfo.getDeviceFeature().get("phonenumber");
            }

            // A missing "phonenumber" feature comes back as null and is normalized to "".
            if (savedPhoneNUmber == null) {
                savedPhoneNUmber = "";
            }

            // GM Version
            String savedGMVer = StatusUtils.getGMVerPref(mDeviceId);
            if (savedGMVer == null) {
                savedGMVer = "";
            }

            // current MCC
            String currentMCC = CommonUtils
                    .getMCC(HMApplication.getAppContext());
            if (currentMCC == null) {
                currentMCC = "";
            }

            // current MNC
            String currentMNC = CommonUtils
                    .getMNC(HMApplication.getAppContext());
            if (currentMNC == null) {
                currentMNC = "";
            }

            // current Phone Number
            String currentPhoneNumber = StatusUtils
                    .getPhoneNumber(HMApplication.getAppContext());
            if (currentPhoneNumber == null) {
                currentPhoneNumber = "";
            }

            // current GM Version
            String currentGMVer = CommonUtils.getHMVersion();
            if (currentGMVer == null) {
                currentGMVer = "";
            }

            // Phone numbers are logged only in debuggable builds and are masked otherwise.
            if (CommonUtils.DEBUGGABLE()) {
                Log.d(TAG, "ST::isChangedHostStatus::savedMCC=[" + savedMCC
                        + "] currentMCC=[" + currentMCC
                        + "] savedMNC=[" + savedMNC
                        + "] currentMNC=[" + currentMNC
                        + "] savedPhoneNUmber=[" + savedPhoneNUmber
                        + "] currentPhoneNumber=[" + currentPhoneNumber + "]");
            } else {
                Log.d(TAG, "ST::isChangedHostStatus::savedMCC=[" + savedMCC
                        + "] currentMCC=["
                        + currentMCC
                        + "] savedMNC=["
                        + savedMNC
                        + "] currentMNC=["
                        + currentMNC
                        + "] savedPhoneNUmber=[_____] currentPhoneNumber=[_____]");
            }

            // A version change stores the new version and returns true without checking the SIM
            // data. The next call with the same version falls through to the SIM comparison. A
            // first run with no saved version (""), against a non-empty current version, counts as
            // changed.
            if (!savedGMVer.equals(currentGMVer)) {
                Log.d(TAG, "ST::isChangedHostStatus::GM Version is changed from [" + savedGMVer
                        + "] to [" + currentGMVer + "]");
                StatusUtils.putGMVerPref(mDeviceId, currentGMVer);
                return true;
            } else {
                // This branch saves nothing, so repeated calls keep returning true for as long as
                // the XML values differ from the current ones.
                if (!(savedMCC.equals(currentMCC) && savedMNC.equals(currentMNC) && savedPhoneNUmber
                        .equals(currentPhoneNumber))) {
                    Log.d(TAG, "ST::isChangedHostStatus::SIM info is changed");
                    return true;
                } else {
                    Log.d(TAG, "ST::isChangedHostStatus::nothing changed");
                    return false;
                }
            }
        }
    }

    @Override
    public boolean refreshWearableDevices() {
        Log.i(TAG, "ST::refreshWearableDevices() mModelName=" + getModelName() + " deviceID=" + mDeviceId);
        // The model name is resolved before the cache is cleared, so returning here leaves any
        // existing cache untouched.
        if (getModelName().equalsIgnoreCase("")) {
            Log.d(TAG, "ST::refreshWearableDevices:: mModelName is not ready.");
            String tempModel = "";
            Context mContext = HMApplication.getAppContext();
            if (mContext != null) {
                // Preferences file "hmStatus_deviceType" maps a device id to its model name.
                SharedPreferences mSharedPrefs = FileEncryptionUtils
                        .getEncryptionContext(mContext).getSharedPreferences(
                        PREFIX_FOLDER + "_" + "deviceType", Context.MODE_PRIVATE);
                tempModel = mSharedPrefs.getString(mDeviceId, "");
            } else {
                Log.e(TAG, "ST::refreshWearableDevices:: HMApplication.getAppContext() is NULL");
            }

            // No stored model means no path can be built, so the refresh gives up here.
            if (tempModel.equalsIgnoreCase("")) {
                return false;
            } else {
                Log.d(TAG, "ST::refreshWearableDevices:: Getting ModelName from Pref");
                setModelName(tempModel);
            }
        }
        // Cleared before the file check, so a missing XML leaves the cache empty and the next
        // getWearableStatus call refreshes again.
        mWearableDeviceStatus.clear();

        // The model name is a folder name. For example, model "X" gives
        // .../hmStatus/X/WearableStatus.xml.
        String path = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
                .getFilesDir().getAbsolutePath()
                + File.separator
                + PREFIX_FOLDER
                + File.separator
                + mModelName
                + File.separator + "WearableStatus.xml";

        File fileChk = new File(path);
        if (!fileChk.exists()) {
            Log.e(TAG, "ST::refreshWearableDevices::WearableStatus.xml not exists!!");
            return false;
        } else {
            Log.d(TAG, "ST::refreshWearableDevices::WearableStatus.xml exists!!");
            DeviceInfo deviceInfo = new DeviceInfo();
            StatusParser.ParseDeviceStatusFromXML(HMApplication.getAppContext(), deviceInfo, path);
            // Calibration fills in missing feature defaults before the entry is cached, so readers
            // see the full key set.
            mWearableDeviceStatus.add(calibrateWearableStatus(deviceInfo));
            return true;
        }
    }

    @Override
    public void setModelName(String modelName) {
        // Not validated; setting "" makes the next refresh look the model up in preferences again.
        mModelName = modelName;
    }

    @Override
    public void setTimeStamp(String time) {
        // Only stored here and handed back by getTimeStamp; nothing in this class reads it.
        mTimeStamp = time;
    }

    @Override
    public boolean syncWearableStatus() {
        Log.i(TAG, "ST::syncWearableStatus()");
        // This implementation performs no sync and returns false.
        return false;
    }
}
