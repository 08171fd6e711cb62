/*
 * Keeps device records from DeviceDatabase in memory: getAllDevices queries once and keeps the
 * list in allDevices, and getDevicesByDeviceId scans that list and stores each hit under its
 * device id. The reset methods drop one cache each, so the next lookup reloads it.
 */
package com.samsung.wearable.uhm.framework.ui.base;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import registry.DeviceDatabase;
import registry.DeviceRecord;

/*
 * This class caches device data queried from the uhm database in memory with HashMaps.
 */
public class DataCacheManager {
    public static String TAG = "h";
    public ArrayList allDevices = null;
    public HashMap cachedByPackageName = new HashMap();
    public HashMap cachedByDeviceId = new HashMap();

    /**
     * Returns the cached list object itself, so callers share it with this cache.
     */
    public ArrayList getAllDevices(Context context){
        Log.d(TAG, "getCachedAllDeviceData() starts");
        if (allDevices == null) {
            Log.d(TAG, "getCachedAllDeviceData() mCacheAllDeviceData is null, try to get data from uhmDB query");
            DeviceDatabase deviceDatabase = new DeviceDatabase();
            allDevices = (ArrayList) deviceDatabase.queryAllDevices(context);
        } else {
            Log.d(TAG, "getCachedAllDeviceData() no need to query from uhmDB");
        }

        return allDevices;
    }

    public ArrayList getDevicesByDeviceId(Context context, String deviceId){
        Log.d(TAG, "getCachedDeviceRegistryDataByDeviceId() starts, deviceId [" + deviceId + "]");
        ArrayList devices = (ArrayList) cachedByDeviceId.get(deviceId);

        // A missing or empty entry counts as a miss; misses are not cached, so an unknown id
        // rescans the whole list on every call.
        if(devices == null || devices.isEmpty()){
            getAllDevices(context);
            devices = new ArrayList<>();

            if(!allDevices.isEmpty()){
                Log.d(TAG, "getCachedDeviceRegistryDataByDeviceId() use query");
                for(Object deviceRecord: allDevices){
                    DeviceRecord dbDevice = (DeviceRecord) deviceRecord;

                    if(!TextUtils.isEmpty(dbDevice.deviceId)){
                        if(TextUtils.equals(dbDevice.deviceId, deviceId)){
                            devices.add(dbDevice);
                            cachedByDeviceId.put(deviceId, devices);
                            // Stops at the first match, so each returned list holds at most one
                            // record even when several share the id.
                            break;
                        }
                    }
                }
            }
        }

        Log.d(TAG, "getCachedDeviceRegistryDataByDeviceId() size = " + devices.size());
        return devices;
    }

    /*
     * This method forces the query to the DB immediately by resetting cached data.
     */
    public void resetAllDevices(Context context){
        Log.d(TAG, "resetCachedAllDeviceData() starts");

        if(allDevices != null){
            // Clearing the old list also empties any list a caller already got from getAllDevices,
            // since it is the same object.
            allDevices.clear();
        }

        allDevices = (ArrayList) new DeviceDatabase().queryAllDevices(context);

        // An empty result is stored as null so the next getAllDevices queries again instead of
        // caching nothing.
        if(allDevices.isEmpty()){
            allDevices = null;
            Log.d(TAG, "resetCachedAllDeviceData() query failed or result is empty. mCacheAllDeviceData sets to null");
        }
    }

    /*
     * This method clears the per-device-id cache so the next lookup rebuilds it.
     */
    public void resetDevicesByDeviceId() {
        Log.d(TAG, "resetCachedDeviceDataByDeviceId() starts");
        cachedByDeviceId.clear();
    }

    public void resetDevicesByPackageName() {
        Log.d(TAG, "resetCachedDeviceDataByPackageName() starts");
        cachedByPackageName.clear();
    }
}
