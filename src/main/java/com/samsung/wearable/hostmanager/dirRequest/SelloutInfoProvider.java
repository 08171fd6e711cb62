/*
 * Persists sell-out state in SharedPreferences. Per-device values (the sell-out flag and two
 * dates) go into a file named from the base name plus the address with colons turned into
 * underscores. Values shared by all devices (heartbeat object, alarm interval, next alarm time,
 * plugin version) go into one common file. Dates and the heartbeat object are stored as Gson JSON
 * strings, and any parse failure on read comes back as null. Most writes use commit and return its
 * result; updatePluginVersion uses apply and always returns true.
 */
package com.samsung.wearable.hostmanager.dirRequest;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Date;

public class SelloutInfoProvider implements ISelloutInfoProvider {
	
	private static final String TAG = "SelloutInfoProvider";

    private static final String SHARED_PREFERENCE_SELLOUT_INFO = "sellout_info";
	
	private static final String SHARED_PREFERENCE_SELLOUT_INFO_COMMON = "sellout_info_common";
	
	private static final String PLUGIN_VERSION = "pluginVersion";
		
	private static final String SELLOUT_STATUS_KEY = "SelloutStatus";
	
	private static final String HEARTBEAT_ALARM_INTERVAL_IN_MS = "heartBeatAlarmIntervalInMs";
	
	private static final String NEXT_HEARTBEAT_ALARM_TIME_IN_MS = "nextHeartBeatAlarmtimeInMs";
	
    private static final String ACCESSORRY_CONNECTION_DATE_TIME = "accessorryConnectionDateTime";

    private static final String ACCESSORRY_TIME_STAMP = "accessorryTimeStamp";

    /**
     * This key lives in the common file, so there is one stored heartbeat object for all devices.
     */
    private static final String DEVICE_HEART_BEAT_KEY = "deviceHeartBeat"; 

    private Context mContext;
    
    
    public SelloutInfoProvider(Context context)
    {
        mContext = context;
    }
        
    private SharedPreferences getSharedPreference(String btAddress)
    {
        return mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE);
    }
    
    /**
     * Example: "AA:BB:CC:DD:EE:FF" gives "_AA_BB_CC_DD_EE_FF", and the file is
     * "sellout_info_AA_BB_CC_DD_EE_FF". A null address gives the bare base name, so every
     * null-address call shares one file.
     */
    private String toPreferenceSuffix(String btAddress)
    {
        if(btAddress == null) 
        {
            DirLog.i(TAG, "toPreferenceSuffix btAddress is null.");
            return "";
        }
        
        return "_" + btAddress.replace(":", "_");
    }
    
    private String getSharedPrefName(String btAddess)
    {
        return SHARED_PREFERENCE_SELLOUT_INFO + toPreferenceSuffix(btAddess);
    }


    /**
     * The missing-key default runs through Gson like any stored string. Any exception from parsing
     * is caught and turned into null, so callers only ever see a Date or null.
     */
    private Date getDate(String deviceId, String key) {

        SharedPreferences sharedPreferences = getSharedPreference(deviceId);

        Gson gson = new Gson();

        String jsonDate = sharedPreferences.getString(key, "");

        Date date = null;

        try {

            date = gson.fromJson(jsonDate, Date.class);

        } catch (Exception e) {
            DirLog.i(TAG, "getDate - could not parse/convert json date string into Date object.");
            date = null;
        }

        return date;
    }

    /**
     * Serializes the date with a new Gson and commits synchronously. The result is whether the
     * write reached storage, which callers in this code do not check.
     */
    private boolean updateDate(String deviceId, String key, Date date) {

        SharedPreferences sharedPreferences = getSharedPreference(deviceId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(date));

        return editor.commit();
    }

    /**
     * Read by the duplicate check and the 28-day check, and copied into the sent timestamp after a
     * successful heartbeat.
     */
    @Override
    public Date getAccessorryConnectionDateTime(String deviceId) {

        return getDate(deviceId, ACCESSORRY_CONNECTION_DATE_TIME);
    }

    /**
     * Compared against the connection date; equal values mean the heartbeat for that connection
     * was already sent.
     */
    @Override
    public Date getAccessorryTimeStamp(String deviceId) {

        return getDate(deviceId, ACCESSORRY_TIME_STAMP);
    }

    /**
     * Read from the common file. It returns null when the key is absent or unparsable, and
     * checkToAllowSendingDirRequest replaces that null with a default object.
     */
    @Override
    public DeviceHeartBeat getDeviceHeartBeat() {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);

        Gson gson = new Gson();

        String jsonDhb = sharedPreferences.getString(DEVICE_HEART_BEAT_KEY, "");

        DeviceHeartBeat deviceHeartBeat = null;

        try {

            deviceHeartBeat = gson.fromJson(jsonDhb, DeviceHeartBeat.class);

        } catch (Exception e) {

            DirLog.i(TAG, "getDeviceHeartBeat - Could not parse/convert json DeviceHeartBeat string into DeviceHeartBeat object.");

            deviceHeartBeat = null;
        }

        return deviceHeartBeat;
    }

    /**
     * Returns 0 when no interval has been stored.
     */
    @Override
    public long getHeartBeatAlarmInterval() {
        
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
        
        return prefs.getLong(HEARTBEAT_ALARM_INTERVAL_IN_MS, 0);
    }


    /**
     * Returns 0 when no alarm time has been stored.
     */
    @Override
    public long getNextHeartBeatAlarmTime() {
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
		
		return prefs.getLong(NEXT_HEARTBEAT_ALARM_TIME_IN_MS, 0);
    }

    public long getPluginVersion() {
		SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);
		
		// The -1 default tells a version that was never stored apart from a stored 0.
		return prefs.getLong(PLUGIN_VERSION, -1);
    }
    
    /**
     * Returns false for a device never stored or after resetSellOutData, which refuses heartbeats
     * and allows ADD_DEVICE in the allow check.
     */
    @Override
    public boolean getSelloutStatus(String btAddress) {        
        return mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE).getBoolean(SELLOUT_STATUS_KEY, false);
    }
    
    @Override
    public boolean updateSelloutStatus(String btAddress, boolean selloutStatus) {
        SharedPreferences.Editor editor =  mContext.getSharedPreferences(getSharedPrefName(btAddress), Context.MODE_PRIVATE).edit();

        editor.putBoolean(SELLOUT_STATUS_KEY, selloutStatus);
        
        return editor.commit();
    }
    
    /**
     * Clears the whole per-device file, including the flag and both dates, and leaves the common
     * file untouched. A null or empty id returns false without writing.
     */
    @Override
    public boolean resetSellOutData(String deviceId) 
    {

        if(deviceId == null || deviceId.isEmpty())
        {
            DirLog.i(TAG, "resetSellOutData()::deviceId null");
            return false;
        }

        DirLog.i(TAG, "resetSellOutData()::"+ deviceId);
        
        SharedPreferences.Editor editor = mContext.getSharedPreferences(getSharedPrefName(deviceId), Context.MODE_PRIVATE).edit();

        editor.clear();

        return editor.commit();
    }

    @Override
    public boolean updateAccessorryConnectionDateTime(String deviceId, Date accessorryConnectionDate) {
        return updateDate(deviceId, ACCESSORRY_CONNECTION_DATE_TIME, accessorryConnectionDate);
    }

    @Override
    public boolean updateAccessorryTimeStamp(String deviceId, Date timeStamp) {
        return updateDate(deviceId, ACCESSORRY_TIME_STAMP, timeStamp);
    }

    /**
     * Overwrites the single shared heartbeat object. The returned value comes from the last commit
     * call.
     */
    @Override
    public boolean updateDeviceHeartBeat(DeviceHeartBeat deviceHeartBeat) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor =  sharedPreferences.edit();

        Gson gson = new Gson();
        editor.putString(DEVICE_HEART_BEAT_KEY, gson.toJson(deviceHeartBeat));

        editor.commit();

        return editor.commit();
    }

    @Override
    public boolean updateHeartBeatAlarmInterval(long heartBeatAlarmInterval) {
        SharedPreferences.Editor editor =  mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE).edit();

        editor.putLong(HEARTBEAT_ALARM_INTERVAL_IN_MS, heartBeatAlarmInterval);

        return editor.commit();
    }

    @Override
    public boolean updateNextHeartBeatAlarmTime(long nextHeartBeatAlarmTimeInMs) {
        SharedPreferences.Editor editor =  mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE).edit();

        editor.putLong(NEXT_HEARTBEAT_ALARM_TIME_IN_MS, nextHeartBeatAlarmTimeInMs);

        return editor.commit();
    }

    /**
     * apply writes in the background, so the true returned here does not confirm that the value
     * reached storage.
     */
    public boolean updatePluginVersion(long pluginVersion) {
        SharedPreferences.Editor editor =  mContext.getSharedPreferences(SHARED_PREFERENCE_SELLOUT_INFO_COMMON, Context.MODE_PRIVATE).edit();
        
        editor.putLong(PLUGIN_VERSION, pluginVersion);
		
		editor.apply();
        
        return true;
    }
}
