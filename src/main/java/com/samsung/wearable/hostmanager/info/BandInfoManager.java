/*
 * Process-wide store for three records per band, BandInfo, InitSetting and DeviceStatus, keyed by
 * Bluetooth address. Each record is kept in a static in-memory map and also saved as Gson JSON
 * under its own key in a per-address SharedPreferences file. Writers serialize the record, commit
 * it synchronously and then update the map, all under the write lock. Readers take the read lock,
 * check the map and, on a miss, load from preferences and fill the map. Most getters read one
 * field and fall back to null, false, 0 or 90 when no record exists. Battery requests are
 * forwarded to IUHostManager, and received battery info goes to BandInfoProvider.
 */
package com.samsung.wearable.hostmanager.info;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth.BluetoothDeviceFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.lorrivik.TuhmPackage;
import bandinfo.BandInfoProvider;

public class BandInfoManager {
    private static final String TAG = BandInfoManager.class.getSimpleName();
    private static final String SHARED_PREFERENCE_BAND_INFO = "band_info";
    private static final String BAND_INFO_KEY = "BandInfo";
    private static final String INIT_SETTING_KEY = "InitSetting";
    private static final String DEVICE_STATUS_KEY = "DeviceStatus";
    /**
     * Created eagerly when the class loads, so the constructor obtains its context at that point.
     */
    private final static BandInfoManager ourInstance = new BandInfoManager();
    /**
     * These maps are static and shared. Several readers can hold the read lock at once, so the
     * getters also synchronize on the map itself. Writers call put under the write lock, which
     * shuts out all readers.
     */
    private static final HashMap<String, BandInfo> bandInfoCacheMap = new HashMap<>(4);
    private static final HashMap<String, InitSetting> initSettingsCacheMap = new HashMap<>(4);
    private static final HashMap<String, DeviceStatus> deviceStatusCacheMap = new HashMap<>(4);
    private final ReadWriteLock mReadWriteLock;
    /**
     * On eng builds the null-address check in the getters is skipped. A null address then reaches
     * the map as a null key and builds the file name "band_info" + null, which is "band_infonull".
     */
    private boolean isDebug = CommonUtils.isEngBuild();

    /**
     * Marked volatile because getBandInfo may replace it while holding only the read lock.
     */
    private volatile Context mContext;
    private BandInfoManager() {
        mReadWriteLock = new ReentrantReadWriteLock();
        mContext = FileEncryptionUtils.getEncryptionContext(TuhmPackage.getAppContext());
    }

    public static BandInfoManager getInstance() {
        return ourInstance;
    }

    /**
     * Turns "00:11:22:33:44:55" into "_00_11_22_33_44_55", giving the file name
     * "band_info_00_11_22_33_44_55". A null address gives null.
     */
    private String toPreferenceSuffix(String btAddress){
        if(btAddress == null){
            Log.d(TAG, "toPreferenceSuffix() btAddress == null");
            return null;
        }

        String shardPrefSuffix ="_"+btAddress.replace(":","_");
        Log.d(TAG, "toPreferenceSuffix() :"+shardPrefSuffix);
        return shardPrefSuffix;
    }
    /**
     * commit writes to disk synchronously before the cache is updated. The caller's own object is
     * cached, so later changes to it show up in the cache but not in preferences until the next
     * add.
     */
    public void addBandInfo(String btAddress, BandInfo bandInfo) {
        mReadWriteLock.writeLock().lock();
        try {
            Gson gson = new Gson();
            String bandInfoGson = gson.toJson(bandInfo);
            SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(BAND_INFO_KEY, bandInfoGson);
            edit.commit();
            bandInfoCacheMap.put(btAddress, bandInfo);
        }finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Changes the cached instance in place and then saves it again. Without a stored BandInfo the
     * call does nothing. The read and the write take the lock separately, so another writer can
     * run between them.
     */
    public void addBandSKUCode(String btAddress, String skuCode) {
        Log.d(TAG, "addBandSKUCode() btAddress:" + btAddress +" skuCode:"+skuCode);

        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            bandInfo.skuCode = skuCode;
            addBandInfo(btAddress, bandInfo);
        }
    }

    public void addDeviceStatus(String btAddress, DeviceStatus deviceStatus) {
        mReadWriteLock.writeLock().lock();
        try {
            Log.d(TAG, "addDeviceStatus() btAddress:" + btAddress + " deviceStatus:" + deviceStatus);
            Gson gson = new Gson();
            String deviceStatusGSON = gson.toJson(deviceStatus);
            SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(DEVICE_STATUS_KEY, deviceStatusGSON);
            edit.commit();
            deviceStatusCacheMap.put(btAddress, deviceStatus);
        }finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    public void addInitSetting(String btAddress, InitSetting initSetting) {
        mReadWriteLock.writeLock().lock();
        try {
            Log.d(TAG, "addInitSetting() btAddress:" + btAddress + " " + initSetting);
            Gson gson = new Gson();
            String initSettingGson = gson.toJson(initSetting);
            SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(INIT_SETTING_KEY, initSettingGson);
            edit.commit();
            initSettingsCacheMap.put(btAddress, initSetting);
        }finally {
            mReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Returns the literal string "null", not a null reference, when the adapter is missing or
     * disabled or an exception occurs. An exception can come from getRemoteDevice rejecting an
     * invalid address.
     */
    public String getAliasName(String BTAddress) {
        String alias = "null";
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled()) {
                    BluetoothDevice btDeviceObj = mBluetoothAdapter.getRemoteDevice(BTAddress);
                    alias = BluetoothDeviceFactory.get().getAliasName(btDeviceObj);
                    Log.d(TAG, "getBTName = " + alias);
                }else{
                    Log.d(TAG,"mBluetoothAdapter is disable ");
                }
            }else{
                Log.d(TAG,"mBluetoothAdapter is null ");
            }
        }catch(Exception e) {
            Log.e(TAG, "getAliasName: "+ e.getLocalizedMessage());
            e.printStackTrace();
        }
        return alias;
    }

    public String getBandChipID(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.bandChipID;
        }
        return null;
    }

    /**
     * On a miss the record is loaded from preferences and cached. If preferences hold no record,
     * nothing is cached, and every later call reads the file again.
     */
    public BandInfo getBandInfo(String btAddress) {
        BandInfo bandInfo = null;
        mReadWriteLock.readLock().lock();
        try {
            if(!isDebug && btAddress == null){
                Log.d(TAG, "getBandInfo() btAddress == null");
                return null;
            }
            synchronized (bandInfoCacheMap) { bandInfo = bandInfoCacheMap.get(btAddress); }
            // Only this getter replaces a null context with the app context. getDeviceStatus and
            // getInitSetting use mContext as it is.
            if(mContext ==null) {
                Log.w(TAG, "getBandInfo() context is null ");
                mContext = TuhmPackage.getAppContext();
            }
            if(bandInfo == null && mContext!=null) {
                Log.d(TAG, "getBandInfo() not in cache fetch from preference");
                SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
                String bandInfoGSON = prefs.getString(BAND_INFO_KEY, null);
                if (bandInfoGSON != null) {
                    Gson gson = new Gson();
                    bandInfo = gson.fromJson(bandInfoGSON, BandInfo.class);
                    synchronized (bandInfoCacheMap) { bandInfoCacheMap.put(btAddress, bandInfo); }
                }
            }
        }finally {
            mReadWriteLock.readLock().unlock();
        }
        return bandInfo;
    }

    /**
     * Returns 90 when no InitSetting is stored for the address.
     */
    public int getBandLocaleValue(String btAddress) {
        InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
        if (initSetting != null) {
            return initSetting.bandLocale;
        } else {
            return 90;
        }
    }

    public String getBandSKUCode(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            String skuCode = bandInfo.skuCode;
            Log.d(TAG, "getBandSKUCode() btAddress: "+btAddress+" skuCode: " + skuCode);
            return skuCode;
        } else {
            return null;
        }
    }

    /**
     * Returns the last three characters of the upper-cased SKU code, so "ab12xyz" gives "XYZ". A
     * code shorter than three characters makes substring throw on a negative start index, and the
     * method then returns null.
     */
    public String getBandSalesCode(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            String skuCodeString = bandInfo.skuCode;
            if (!TextUtils.isEmpty(skuCodeString)) {
                Log.d(TAG, "getBandSalesCode() btAddress: "+btAddress+" skuCode: " + skuCodeString);
                try {
                    String skuCodeStringUppercase = skuCodeString.toUpperCase();
                    return skuCodeStringUppercase.substring(skuCodeStringUppercase.length() - 3, skuCodeStringUppercase.length());
                } catch (Exception e) {
                    Log.d(TAG, "getBandSalesCode() Exception in skuCode");
                    return null;
                }
            }else{
                Log.d(TAG, "getBandSalesCode() btAddress: "+btAddress +" skuCode is empty ");
            }
        }else{
            Log.d(TAG, "getBandSalesCode() Band info is null");
        }
        return null;
    }

    /**
     * Returns 0 when no InitSetting is stored for the address.
     */
    public byte getBatteryLevel(String btAddress) {
        InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
        if (initSetting != null) {
            return initSetting.batteryLevel;
        } else {
            return 0;
        }
    }

    public BatteryProperties getBatteryProperties(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.batteryProperties;
        }
        return null;
    }

    public String getBinaryVersion(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.binaryVersion;
        } else {
            return null;
        }
    }

    /**
     * Same cache-then-preferences path as getBandInfo, but without the null-context fallback.
     */
    public DeviceStatus getDeviceStatus(String btAddress) {
        mReadWriteLock.readLock().lock();
        DeviceStatus deviceStatus = null;
        try {
            if(!isDebug && btAddress == null){
                Log.d(TAG, "getDeviceStatus() btAddress == null");
                return null;
            }
            synchronized (deviceStatusCacheMap) { deviceStatus = deviceStatusCacheMap.get(btAddress); }
            if (deviceStatus == null) {
                SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
                String jsonOut = prefs.getString(DEVICE_STATUS_KEY, null);
                if (jsonOut != null) {
                    Gson gson = new Gson();
                    deviceStatus = gson.fromJson(jsonOut, DeviceStatus.class);
                    synchronized (deviceStatusCacheMap) { deviceStatusCacheMap.put(btAddress, deviceStatus); }
                }
            }
            Log.d(TAG, "getDeviceStatus() btAddress:" + btAddress + " " + deviceStatus);
        }finally {
            mReadWriteLock.readLock().unlock();
        }
        return deviceStatus;
    }

    public InitSetting getInitSetting(String btAddress) {
        mReadWriteLock.readLock().lock();
        InitSetting initSetting = null;
        try {
            if(!isDebug && btAddress == null){
                Log.d(TAG, "getInitSetting() btAddress == null");
                return null;
            }
            synchronized (initSettingsCacheMap) { initSetting = initSettingsCacheMap.get(btAddress); }
            if (initSetting == null) {
                SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_BAND_INFO + toPreferenceSuffix(btAddress), Context.MODE_PRIVATE);
                String jsonOut = prefs.getString(INIT_SETTING_KEY, null);
                if (jsonOut != null) {
                    Gson gson = new Gson();
                    initSetting = gson.fromJson(jsonOut, InitSetting.class);
                    synchronized (initSettingsCacheMap) { initSettingsCacheMap.put(btAddress, initSetting); }
                }
            }
            Log.d(TAG, "getInitSetting() btAddress:" + btAddress + " " + initSetting);
        }finally {
            mReadWriteLock.readLock().unlock();
        }
        return initSetting;
    }

    public boolean getIsFotaUpdated(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.isFotaUpdated;
        }
        return false;
    }

    /**
     * Gives the same result as isLocaleSupported.
     */
    public boolean getIsLocaleSupported(String btAddress) {
        InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
        if (initSetting != null) {
            return initSetting.isLocaleSupported;
        } else {
            return false;
        }
    }

    public String getModelName(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.modelName;
        }
        return null;
    }

    public String getModelNumber(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.modelNumber;
        }
        return null;
    }

    public String getRsrcVersion(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null){
            return bandInfo.rsrcVersion;
        }
        return null;
    }

    public String getSerialNumber(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.serialNumber;
        } else {
            return null;
        }
    }

    public boolean isCharging(String btAddress) {
        InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
        if (initSetting != null) {
            return initSetting.isCharging;
        } else {
            return false;
        }
    }

    public boolean isInitialized(String btAddress) {
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(btAddress);
        if (bandInfo != null) {
            return bandInfo.isInitialized;
        } else {
            return false;
        }
    }

    public boolean isLocaleSupported(String btAddress) {
        InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
        if (initSetting != null) {
            return initSetting.isLocaleSupported;
        }
        return false;
    }

    // feature is a numeric feature id (1..14); unknown ids are not supported
    public boolean isSupported(String btAddress, int feature) {
        // A missing DeviceStatus also gives false. For example, feature 9 returns
        // isHandWashSupported.
        DeviceStatus deviceStatus = BandInfoManager.getInstance().getDeviceStatus(btAddress);
        if (deviceStatus != null) {
            switch (feature) {
                case 1:
                    return deviceStatus.isAlarmSupported;
                case 2:
                    return deviceStatus.isAdvSettingSupported;
                case 3:
                    return deviceStatus.isQuickResSupported;
                case 4:
                    return deviceStatus.isFindMyPhoneSupported;
                case 5:
                    return deviceStatus.isRunestoneSupported;
                case 6:
                    return deviceStatus.isLbsSupported;
                case 7:
                    return deviceStatus.isAutoSwitchSupported;
                case 8:
                    return deviceStatus.isDirectBootMode;
                case 9:
                    return deviceStatus.isHandWashSupported;
                case 10:
                    return deviceStatus.isCameraControlSupported;
                case 11:
                    return deviceStatus.isBLEHIDSupported;
                case 12:
                    return deviceStatus.isCallRejectionSupported;
                case 13:
                    return deviceStatus.isPsmSupported;
                case 14:
                    return deviceStatus.isFindSupported;
                default:
                    break;
            }
        }
        return false;
    }

    public void onReceiveBatteryInfo(WearableBatteryInfo batteryInfo){
         // A null value is only logged and is still passed on to the provider.
         if(batteryInfo == null ){
             Log.i(TAG,"[BatteryInfo]::"+"batteryInfo null");
         }

         BandInfoProvider bandInfoProvider =  BandInfoProvider.Companion.getInstance();
         bandInfoProvider.notifyBatteryInfo(batteryInfo);

     }

    public void requestBatteryInfo(){
        Log.i(TAG,"[BatteryInfo]::"+"requestBatteryInfo()");
        try{
            // Any exception is logged and swallowed, so the caller gets no sign that the request
            // failed.
            IUHostManager.getInstance().requestBatteryInfo();

        }catch(Exception e){
            Log.i(TAG,e.getMessage());
        }
    }

    /**
     * @param mode battery info sync mode passed to the host manager
     *
     * @return the sync result, or 2 if the request failed
     */
    public int requestBatteryInfoSync(int mode){
        Log.i(TAG,"[BatteryInfo]::"+"requestBatteryInfoSync()");
        try{
           // An exception from either getInstance or the call itself leads to the return value 2.
           return IUHostManager.getInstance().requestBatteryInfoSync(mode);
        }catch(Exception e){
            Log.i(TAG,e.getMessage());
        }
        return 2;
    }

    /**
     * Changes the battery fields only when an InitSetting already exists for the address;
     * otherwise the update is dropped. A copy of the cached instance is changed and then saved in
     * its place.
     */
    public void setBatteryStatus(String btAddress, byte level, boolean charging) {
        // The write lock is held across both the read and the save. ReentrantReadWriteLock lets
        // the holder of the write lock also take the read lock in getInitSetting and take the
        // write lock again in addInitSetting. The read-modify-write therefore runs without other
        // writers or readers in between.
        mReadWriteLock.writeLock().lock();
        try {
            InitSetting initSetting = BandInfoManager.getInstance().getInitSetting(btAddress);
            if (initSetting != null) {
                Gson gson = new Gson();
                // Copying through JSON means InitSetting instances already handed to callers keep
                // their old battery values.
                initSetting = gson.fromJson(gson.toJson(initSetting), InitSetting.class);
                initSetting.batteryLevel = level;
                initSetting.isCharging = charging;
                BandInfoManager.getInstance().addInitSetting(btAddress, initSetting);
            }
        } finally {
            mReadWriteLock.writeLock().unlock();
        }
    }
}
