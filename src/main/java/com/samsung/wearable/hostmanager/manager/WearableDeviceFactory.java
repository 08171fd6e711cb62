/*
 * Keeps one process-wide registry that maps device ids to DeviceManager objects, built lazily
 * behind a double-checked singleton. addDevice resolves a display name for the id, matches it
 * case-insensitively against known name fragments and builds a GearDeviceManager. Before the new
 * manager is stored, every registered manager of the same type is removed, so a new manager
 * replaces older ones of its type. getDeviceManager registers unknown ids on demand, the type
 * lookups scan the map, and isValidCondition refuses new devices while one of type "Gear" reports
 * connected.
 */
package com.samsung.wearable.hostmanager.manager;

import android.content.Context;
import android.os.RemoteException;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to create instance of DeviceManager based on the device type
 */
public class WearableDeviceFactory {

    private static final String TAG = "WearableDeviceFactory";
    /**
     * The unlocked first read in getInstance relies on volatile so that a non-null reference it
     * sees points to a fully constructed factory.
     */
    private static volatile WearableDeviceFactory mWearableDeviceFactory = null;    //Define as volatile to guarantee proper visibility of its reference
    /**
     * Keyed by device id; assigned once in the constructor, so every later null check on it only
     * guards that construction step.
     */
    private volatile Map<String, DeviceManager> mDeviceManagerList = null;
    /**
     * One static monitor shared by getInstance, the constructor, addDevice and
     * checkDeviceManagerType; Java monitors are reentrant, so the nested synchronized blocks on it
     * do not deadlock.
     */
    private static Object mMutex = new Object();

    /**
     * Only reached from getInstance while mMutex is already held, so the inner synchronized
     * re-enters the same monitor and the map is created exactly once per factory.
     */
    private WearableDeviceFactory() {
        Log.d(TAG, "WearableDeviceFactory()");
        if (mDeviceManagerList == null) {
            synchronized (mMutex) {
                if (mDeviceManagerList == null) {
                    mDeviceManagerList = new ConcurrentHashMap<>();
                }
            }
        }
    }

    /**
     * The first check skips locking once the singleton exists; the second check inside the lock
     * stops two threads that both saw null from each building a factory.
     */
    public static WearableDeviceFactory getInstance() {
        if (mWearableDeviceFactory == null) {
            synchronized (mMutex) {
                if (mWearableDeviceFactory == null) { //Double-Checked Locking
                    mWearableDeviceFactory = new WearableDeviceFactory();
                }
            }
        }
        return mWearableDeviceFactory;
    }

    /**
     * Returns 0 when the id is newly added or was already present, and -1 when no map exists, a
     * Gear is connected, or no name can be found; a name that matches no fragment throws instead
     * of returning.
     */
    public int addDevice(String deviceId, String deviceName) throws DeviceNotSupportedException {
        DeviceManager deviceManager = null;
        String deviceBtName = null;
        Log.d(TAG, "CM::addDevice() deviceID = " + deviceId + ", mDeviceManagerList = " + mDeviceManagerList + ", deviceName = " + deviceName);

        if (mDeviceManagerList == null) {
            Log.e(TAG, "mDeviceManagerList is null or deviceID already exists in list");
            return -1;
        }

        // A duplicate id keeps its existing manager untouched and is still reported as success.
        if (mDeviceManagerList.containsKey(deviceId)) {
            Log.e(TAG, "deviceID already exists in list");
            return 0;
        }

        // This runs before the name lookup, so while a Gear is connected even a supported new
        // device gets -1.
        if (!isValidCondition()) {
            Log.e(TAG, "CM::addDevice()::Current device is connected state. Do not add new device.");
            return -1;
        }

        // Null here means no Bluetooth name was found, and the fallback below then uses the
        // caller's name or the stored model name.
        deviceBtName = CommonUtils.getBTName(deviceId);

        if (deviceBtName == null) {
            Log.e(TAG, "deviceBtName is null. set to deviceName(" + deviceName + ").");
            // The stored "MODEL_NAME" is read only when the caller passed null; a caller-supplied
            // name always wins over the preference.
            if (deviceName == null) {
                deviceName = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
                        .getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE)
                        .getString("MODEL_NAME",
                                "");
                Log.d(TAG, "deviceBtName from Pref = " + deviceName);
            }

            // Both an empty caller name and a missing preference, which defaults to "", end here
            // with -1.
            if ("".equals(deviceName)) {
                Log.e(TAG, "deviceBtName is not exist.");
                return -1;
            }
            deviceBtName = deviceName;
        }
        // Check for all Gear Family devices
        if (deviceBtName.toLowerCase().contains("Gear O".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear A".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear S2".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear S3".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear C".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear POP".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear Sport".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Galileo".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Gear S4".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Galaxy Watch".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Moden Lite".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Moden".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Galaxy Fit\u24d4".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Galaxy Fit".toLowerCase()) ||
                deviceBtName.toLowerCase().contains("Galaxy Fit3".toLowerCase())
                   ) { // Check for all Gear Family devices
            // Matching is by substring of the lowercased name, so "Galaxy Watch Active (AB12)"
            // matches through "galaxy watch", and "Galaxy Fit3" already matches "galaxy fit"; a
            // name containing none of the fragments leaves deviceManager null.
            deviceManager = new GearDeviceManager(deviceId);
        }

        // Removing same-type managers and inserting the new one happen under one lock, so other
        // holders of mMutex never see the map between the two steps.
        synchronized (mMutex) {
            // Called before the null check; with a null manager it returns at once and removes
            // nothing.
            checkDeviceManagerType(deviceManager);  //Add to check the Device Manager type

            if (deviceManager == null) {
                Log.e(TAG, "addDevice invalid device!!!!");
                throw new DeviceNotSupportedException("Device Not Supported !!!!, DeviceId:" + deviceId);
            }
            mDeviceManagerList.put(deviceId, deviceManager);
        }
        Log.d(TAG, "addDevice() added successfully");
        return 0;
    }

    /**
     * Removes every entry whose manager type equals the new manager's type; the status-manager
     * calls only feed log lines. It iterates with an explicit Iterator so entries can be dropped
     * during the walk, which ConcurrentHashMap iterators support.
     */
    private void checkDeviceManagerType(DeviceManager deviceManager) {
        Log.d(TAG, "checkDeviceManagerType()::devicemanager = " + deviceManager);
        DeviceManager oldDeviceManager;
        if (mDeviceManagerList == null) {
            Log.d(TAG, "checkDeviceManagerType()::mDeviceManagerList is null");
            return;
        } else {
            Log.d(TAG, "checkDeviceManagerType()::mDeviceManagerList.size() = " + mDeviceManagerList.size());
        }
        // A null manager or a manager with a null type cannot be compared, so the map is left
        // unchanged.
        if (Objects.isNull(deviceManager) || Objects.isNull(deviceManager.getDeviceManagerType())) {
            Log.d(TAG, "checkDeviceManagerType()::addDeviceManager is null");
            return;
        }
        synchronized (mMutex) {
            Iterator<Map.Entry<String, DeviceManager>> iterator = mDeviceManagerList.entrySet().iterator();
            while (iterator.hasNext()) {
                oldDeviceManager = iterator.next().getValue();
                // Entries with a null manager or a null type are logged and kept, never removed.
                if ((!Objects.isNull(oldDeviceManager)) && (!Objects.isNull(oldDeviceManager.getDeviceManagerType()))) {
                    if (oldDeviceManager.getDeviceManagerType().equals(deviceManager.getDeviceManagerType())) {
                        try {
                            IStatusManager oldstatusManager = oldDeviceManager.getStatusManager();
                            if (!Objects.isNull(oldstatusManager)) {
                                DeviceInfo newDeviceInfo = oldstatusManager.getWearableStatus();
                                if (!Objects.isNull(newDeviceInfo)) {
                                    Log.d(TAG, "checkDeviceManagerType()::cm::remove old deviceManager for new device");
                                    Log.d(TAG, "checkDeviceManagerType()::cm::old deviceID = " + newDeviceInfo.getDeviceID());
                                    Log.d(TAG, "checkDeviceManagerType()::cm::old getDeviceName = " + newDeviceInfo.getDeviceName());
                                } else {
                                    Log.d(TAG, "checkDeviceManagerType()::deviceManager.getStatusManager().getWearableStatus() is null");
                                }
                            } else {
                                Log.d(TAG, "checkDeviceManagerType()::deviceManager.getStatusManager() is null");
                            }
                            IStatusManager newstatusManager = deviceManager.getStatusManager();
                            if (!Objects.isNull(newstatusManager)) {
                                DeviceInfo newDeviceInfo = newstatusManager.getWearableStatus();
                                if (!Objects.isNull(newDeviceInfo)) {
                                    Log.d(TAG, "checkDeviceManagerType()::cm::new deviceID = " + newDeviceInfo.getDeviceID());
                                    Log.d(TAG, "checkDeviceManagerType()::cm::new getDeviceName = " + newDeviceInfo.getDeviceName());
                                } else {
                                    Log.d(TAG, "checkDeviceManagerType()::addDeviceManager.getStatusManager().getWearableStatus() is null");
                                }
                            } else {
                                Log.d(TAG, "checkDeviceManagerType()::addDeviceManager.getStatusManager() is null");
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try block, so the old entry is removed even if a
                        // NullPointerException came from the status calls above.
                        iterator.remove();
                    }
                } else if (Objects.isNull(oldDeviceManager)) {
                    Log.d(TAG, "checkDeviceManagerType()::deviceManager is null");
                } else {
                    Log.d(TAG, "checkDeviceManagerType()::deviceManager.getDeviceManagerType() is null");
                }
            }
        }
    }

    /**
     * Each entry is handled in its own try, so an exception from one manager or from isConnected
     * is logged and the scan moves on. deviceId keeps the last matching key that was assigned, and
     * because ConcurrentHashMap has no defined order, which match counts as last can differ
     * between calls.
     */
    @Deprecated
    public String getConnectedDeviceIdByType(String deviceType) { //return the connected device ID of deviceType, else the last matching device ID, or null if none matches.
        DeviceManager deviceManager = null;
        Iterator<Map.Entry<String, DeviceManager>> iterator = null;
        String deviceId = null;
        Log.d(TAG, "getConnectedDeviceIdByType()::deviceType = " + deviceType + ", size = " + mDeviceManagerList.size());
        iterator = mDeviceManagerList.entrySet().iterator();
        while (iterator.hasNext()) {
            try {
                Map.Entry<String, DeviceManager> entry = iterator.next();
                deviceManager = entry.getValue();
                Log.d(TAG, "getDeviceManagerByType()::deviceType = " + deviceManager.getDeviceManagerType() + ", address = " + deviceId);
                if (deviceType.equals(deviceManager.getDeviceManagerType())) {
                    deviceId = entry.getKey();
                    if (IUHostManager.getInstance().isConnected(deviceId)) {
                        Log.d(TAG, "getDeviceManagerByType()::address = " + deviceId + ", isConnected = true");
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "getConnectedDeviceIdByType():: Exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * Null or empty ids give null without touching the map. An unknown id is registered through
     * addDevice, which can throw DeviceNotSupportedException to the caller, and null is returned
     * when addDevice reports -1.
     */
    public DeviceManager getDeviceManager(String deviceId) throws DeviceNotSupportedException {
        Log.d(TAG, "getDeviceManager() deviceID = " + deviceId + " mDeviceManagerList = " + mDeviceManagerList);
        if (deviceId == null || deviceId.isEmpty())
            return null;
        if ((mDeviceManagerList != null) && (mDeviceManagerList.get(deviceId) == null)) {
            // May be null, and addDevice then falls back to the stored model name.
            String deviceBtName = CommonUtils.getBTName(deviceId);
            if (addDevice(deviceId, deviceBtName) == 0) {
                // addDevice also returns 0 when another thread registered the id first, so this
                // get returns whichever manager is in the map.
                return mDeviceManagerList.get(deviceId);
            }
            return null;
        } else {
            return mDeviceManagerList.get(deviceId);
        }
    }

    /**
     * Returns the first manager whose type equals deviceType in the map's unspecified iteration
     * order, or null when none matches.
     */
    public DeviceManager getDeviceManagerByType(String deviceType) {
        DeviceManager deviceManager = null;
        Iterator<DeviceManager> iterator = null;
        Log.d(TAG, "getDeviceManagerByType()::deviceType = " + deviceType + ", size = " + mDeviceManagerList.size());
        if ((mDeviceManagerList != null) && (mDeviceManagerList.values() != null)) {
            iterator = mDeviceManagerList.values().iterator();
            while (iterator.hasNext()) {
                deviceManager = iterator.next();
                Log.d(TAG, "getDeviceManagerByType()::deviceType = " + deviceManager.getDeviceManagerType());
                // Calling equals on deviceType means a null deviceType throws NullPointerException
                // whenever the map has entries.
                if (deviceType.equals(deviceManager.getDeviceManagerType())) {
                    return deviceManager;
                }
            }
            return null;
        } else {
            return deviceManager;
        }
    }

    /**
     * Hands out the live map itself, so changes made through it change the registry and bypass
     * mMutex.
     */
    public Map<String, DeviceManager> getDeviceManagerList() {
        return mDeviceManagerList;
    }

    /**
     * Below logic is added to restrict to add multiple Gear device.
     * The user is restricted to connect more than one Gear at the same time.
     * So, added below logic to prevent 2nd Gear connection
     * when already a Gear is connected.
     * @return false if a Gear device is already connected, true otherwise
     */
    public boolean isValidCondition() {
        boolean valid = true;
        // The helper can return a matching id that is not connected, so connectivity is checked
        // again below before refusing.
        String connectedId = getConnectedDeviceIdByType("Gear");
        if (null != connectedId) {
            try {
                if (IUHostManager.getInstance().isConnected(connectedId)) {
                    valid = false;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return valid;
    }
    /**
     * Calls getDeviceManager first, which can register deviceId as a side effect, then logs the
     * type and sub-managers of every entry. Each entry is logged in its own try, so one bad entry
     * does not stop the rest.
     */
    public void print(String deviceId) {
        Log.d(TAG, "CM::================== print status of WearableDeviceFactory  =========================");
        try {
            WearableDeviceFactory.getInstance().getDeviceManager(deviceId);
        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
        }
        Map<String, DeviceManager> managerList = WearableDeviceFactory.getInstance().getDeviceManagerList();
        if (managerList != null) {
            Log.d(TAG, "CM:: !!!!managerList.size() = " + managerList.size());
            Iterator iter = managerList.entrySet().iterator();
            while (iter.hasNext()) {
                try {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Log.d(TAG, "CM:: manager.getKey() = " + entry.getKey());
                    Log.d(TAG, "CM:: manager.getValue().getDeviceManagerType() = " + ((DeviceManager) entry.getValue()).getDeviceManagerType());
                    Log.d(TAG, "CM:: manager.getValue().getNotificationManager() = " + ((DeviceManager) entry.getValue()).getNotificationManager());
                    Log.d(TAG, "CM:: manager.getValue().getSetupManager() = " + ((DeviceManager) entry.getValue()).getSetupManager());
                    Log.d(TAG, "CM:: manager.getValue().getStatusManager() = " + ((DeviceManager) entry.getValue()).getStatusManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "CM::================== print status of WearableDeviceFactory ENDS =========================");
    }
}
