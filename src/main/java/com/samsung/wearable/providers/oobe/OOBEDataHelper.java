/*
 * Parses capability, init-setting and watch-info messages from a paired watch. It records the
 * results in band info, init settings, shared preferences and a device database.
 * setDeviceStatusResponse reads flag parameters 1 to 14, stores a DeviceStatus, then adds or
 * updates the device record through setDBData. setWatchInfoResponse reads the stored binary
 * version before it replaces the band info, so its FOTA check depends on that order.
 * convertOsVersion turns an API level into a two-byte version pair, and one eagerly created
 * instance is shared through getInstance.
 */
package com.samsung.wearable.providers.oobe;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.BatteryProperties;
import com.samsung.wearable.hostmanager.info.DeviceStatus;
import com.samsung.wearable.hostmanager.info.InitSetting;
import com.samsung.wearable.hostmanager.info.InitSettingHandler;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.HostManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;

import java.nio.charset.Charset;
import java.util.List;

import registry.DeviceDatabase;
import registry.DeviceRecord;

public class OOBEDataHelper implements OOBEPacketHelper {

    private static final String TAG = "OOBEDataHelper";

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final OOBEDataHelper sOOBEHelperInstance = new OOBEDataHelper();

    public static OOBEDataHelper getInstance() {
        return sOOBEHelperInstance;
    }

    /**
     * Every branch of getOSversionBytes returns two elements, so indexes 0 and 1 are always valid
     * here; for example, 33 yields {0, 13} and logs "0.13".
     */
    public byte[] convertOsVersion(int sdkApiLevel) {
        byte[] osVersionData = getOSversionBytes(sdkApiLevel);
        Log.i(TAG, "Android API : " + sdkApiLevel + "  Version : " + osVersionData[0] + "." + osVersionData[1]);
        return osVersionData;
    }

    /**
     * Returns true only when the context is non-null, the device uses file-based encryption, it
     * passes the CommonUtils vendor check and the user is unlocked.
     */
    public boolean isFbeSupported(Context context) {
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "[FBE] isFbeSupported");
        if (context == null) {
            com.samsung.wearable.hostmanager.log.Log.i(TAG, "[FBE] isFbeSupported - context is null, so return");
            return false;
        }
        if (!FileEncryptionUtils.isFBEDevice(context)) {
            com.samsung.wearable.hostmanager.log.Log.i(TAG,
                    "[FBE] isFbeSupported - device is not supported, so this logic ignore");
            return false;
        }

        // Stays false on devices that fail the vendor check even if they support file-based
        // encryption, so the caller sees the same result as for a locked user.
        boolean isFbeCompleted = false;
        if (CommonUtils.isSamsungDevice()) {
            com.samsung.wearable.hostmanager.log.Log.i(TAG,
                    "[FBE] is supported, so send json fbe status after boot_completed");
            isFbeCompleted = FileEncryptionUtils.isUserUnlocked(context);
            com.samsung.wearable.hostmanager.log.Log.i(TAG, "[FBE] send device fbe status - " + isFbeCompleted);
        }
        return isFbeCompleted;
    }

    public void setDeviceStatusResponse(String address, SAMessageData msgContent, Context mContext) {
        // Parameters 1 to 6 are read without a contains check, while parameters 7 to 14 default to
        // false when absent.
        boolean isAlarm = msgContent.getParamBooleanValue((byte) 1);
        boolean isAdvancedSettingsSupport = msgContent.getParamBooleanValue((byte) 2);
        boolean isQuickResponse = msgContent.getParamBooleanValue((byte) 3);
        boolean isFindMyPhoneSupport = msgContent.getParamBooleanValue((byte) 4);
        boolean isRuneStoneSupport = msgContent.getParamBooleanValue((byte) 5);
        boolean isLbsSupport = msgContent.getParamBooleanValue((byte) 6);
        boolean isAutoSwitchSupported = false;
        if(msgContent.contains((byte) 7))
            isAutoSwitchSupported = msgContent.getParamBooleanValue((byte) 7);
        // The watch reports support, but the phone's framework must support it too.
        if (isAutoSwitchSupported) {
            // The value after this check, not the watch's raw flag, is what goes into status slot
            // 7 and into the database record.
            isAutoSwitchSupported = isSupportAutoSwitchByFramework();
        }
        boolean isDirectBootSupported = false;
        if(msgContent.contains((byte) 8))
            isDirectBootSupported = msgContent.getParamBooleanValue((byte) 8);
        boolean isHandwashSupported = false;
        if(msgContent.contains((byte) 9))
            isHandwashSupported = msgContent.getParamBooleanValue((byte) 9);
        boolean isCameraControlSupported = false;
        if(msgContent.contains((byte) 10))
            isCameraControlSupported = msgContent.getParamBooleanValue((byte) 10);
        boolean isBleHidSupported = false;
        if(msgContent.contains((byte) 11))
            isBleHidSupported = msgContent.getParamBooleanValue((byte) 11);
        boolean isCallRejectionSupported = false;
        if(msgContent.contains((byte) 12))
            isCallRejectionSupported = msgContent.getParamBooleanValue((byte) 12);
        boolean isPsmSupported = false;
        if(msgContent.contains((byte) 13))
            isPsmSupported = msgContent.getParamBooleanValue((byte) 13);
        boolean isFindSupported = false;
        if(msgContent.contains((byte) 14))
            isFindSupported = msgContent.getParamBooleanValue((byte) 14);
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "Capabilities Alarm : " + isAlarm + " Advanced Settings : "
                + isAdvancedSettingsSupport + " Quick Response : " + isQuickResponse + " Find My Phone : "
                + isFindMyPhoneSupport + " RuneStone : " + isRuneStoneSupport + " LBS : "
                + isLbsSupport + " AutoSwithcSupported : " + isAutoSwitchSupported + " isDirectBootSupported : "
                + isDirectBootSupported + " isHandwashSupported : " + isHandwashSupported
                + " isCameraControlSupported : " + isCameraControlSupported + " isBleHidSupported : "
                + isBleHidSupported + " isCallRejectionSupported : " + isCallRejectionSupported
                + " isPsmSupported : " + isPsmSupported + " isFindSupported : " + isFindSupported);
        BandInfoManager manager = BandInfoManager.getInstance();
        // Each support slot takes the same number as the message parameter it came from; for
        // example, parameter 4 sets slot 4.
        DeviceStatus.Builder deviceStatusBuilder = new DeviceStatus.Builder();
        deviceStatusBuilder.setIsSupported(2, isAdvancedSettingsSupport);
        deviceStatusBuilder.setIsSupported(4, isFindMyPhoneSupport);
        deviceStatusBuilder.setIsSupported(1, isAlarm);
        deviceStatusBuilder.setIsSupported(3, isQuickResponse);
        deviceStatusBuilder.setIsSupported(5, isRuneStoneSupport);
        deviceStatusBuilder.setIsSupported(6, isLbsSupport);
        deviceStatusBuilder.setIsSupported(7, isAutoSwitchSupported);
        deviceStatusBuilder.setIsSupported(8, isDirectBootSupported);
        deviceStatusBuilder.setIsSupported(9, isHandwashSupported);
        deviceStatusBuilder.setIsSupported(10, isCameraControlSupported);
        deviceStatusBuilder.setIsSupported(11, isBleHidSupported);
        deviceStatusBuilder.setIsSupported(12, isCallRejectionSupported);
        deviceStatusBuilder.setIsSupported(13, isPsmSupported);
        deviceStatusBuilder.setIsSupported(14, isFindSupported);
        // The status is stored before the name lookups and the database step, so it is kept even
        // if they throw below.
        manager.addDeviceStatus(address, deviceStatusBuilder.build());
        // Any exception from the name lookups or the database write is only logged by its message;
        // the caller gets no signal.
        try {
            String originalBTName = CommonUtils.getOriginalBTName(address);
            String aliasName = CommonUtils.getConncectedBTAliasName(address);
            String deviceModel = manager.getModelName(address);
            setDBData(mContext, address, deviceModel, isAutoSwitchSupported, aliasName, originalBTName);
        } catch (Exception e) {
            com.samsung.wearable.hostmanager.log.Log.i(TAG, e.getMessage());
        }
    }

    public void setSyncInitSettingsData(String address, SAMessageData msgContent, Context context) {
        // Parameters 1 and 2 are read unconditionally; parameter 2 is a battery level code that is
        // also used to derive the charging flag.
        byte dST = msgContent.getParamByteValue((byte) 1);
        byte batteryLevel = msgContent.getParamByteValue((byte) 2);
        boolean localEnabledValue = false;
        // Defaults used when optional parameters 3 and 4 are absent: locale disabled, locale value
        // 90.
        short localeValue = 90;
        if (msgContent.contains((byte) 3)) {
            localEnabledValue = msgContent.getParamBooleanValue((byte) 3);
        }
        if(msgContent.contains((byte) 4)) {
            Log.i(TAG, "contains LOCALE_VALUE" );
            localeValue = msgContent.getParamShortValue((byte) 4);
        }
        // Only level code 1 counts as charging; for example, code 2 gives false.
        boolean isCharging = (batteryLevel == 1) ? true : false;
        // The setting is stored by the addInitSetting call inside this log string, so removing or
        // gating this log statement would stop the init setting being saved.
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "IsCharging : " + isCharging + "Local Available : "
                + localEnabledValue + " isUpdated : "
                + InitSettingHandler.addInitSetting(
                        context, address, new InitSetting(dST, isCharging, localEnabledValue, localeValue))
                + " localeValue:"+localeValue);

        // Codes 1 to 6 are only logged here; any other value logs nothing and changes nothing.
        if (1 == batteryLevel) {
            Log.i(TAG, "Battery level VeryLow_1");
        } else if (2 == batteryLevel) {
            Log.i(TAG, "Battery level VeryLow_2");
        } else if (3 == batteryLevel) {
            Log.i(TAG, "Battery level Low");
        } else if (4 == batteryLevel) {
            Log.i(TAG, "Battery level Moderate");
        } else if (5 == batteryLevel) {
            Log.i(TAG, "Battery level High");
        } else if (6 == batteryLevel) {
            Log.i(TAG, "Battery level VeryHigh");
        }
    }

    /**
     * This API is used to parse the Watch Info Response message and
     * store the band information.
     *
     * @param deviceID deviceID for which the message has to be parsed.
     * @param msgData Json message details.
     * @param mBandInfoManager BandInfo Manager instance.
     * @return isInitialised To Check whether EULA done or not.
     */
    public boolean setWatchInfoResponse(String deviceID, SAMessageData msgData,
                                        BandInfoManager mBandInfoManager) {
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "handleWatchInformation() MGR_WATCH_INFO_RES starts...");
        // Model details are also kept in the "bnr_deviceinfo" preferences, opened from the
        // application context rather than from any argument.
        SharedPreferences deviceInfoPreferences = HMApplication.getAppContext()
                .getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = deviceInfoPreferences.edit();
        String modelName = msgData.getParamStringValue((byte) 2);
        String modelNumber = msgData.getParamStringValue((byte) 3);
        String binaryVersion = msgData.getParamStringValue((byte) 1);
        boolean isInitialised = msgData.getParamBooleanValue((byte) 4);
        String serialNum = msgData.getParamStringValue((byte) 5);
        // The SKU stays null when parameter 6 is absent, when the array is empty, or when every
        // byte is 0xff; for example, {0xff, 0xff} gives null.
        String skuCode = null;
        if(msgData.contains((byte) 6)) {
            byte[] arr = msgData.getParamByteArrayValue((byte) 6);
            // An SKU made only of 0xff bytes is the default value.
            boolean isEmpty = true;
            for (byte entry:arr) {
                if (entry != (byte)(0xff)) {
                    isEmpty = false;
                    break;
                }
            }
            Log.i(TAG, "SKU is default : " + isEmpty);
            if (false == isEmpty) {
                // The bytes are decoded with the platform default charset.
                skuCode = new String(arr, Charset.defaultCharset());
            }
        }
        String rsrcVersion = null;
        if (msgData.contains((byte) 7)) {
            rsrcVersion = msgData.getParamStringValue((byte) 7);
        }
        String batteryVoltage = null;
        if(msgData.contains((byte) 8)) {
            batteryVoltage = msgData.getParamStringValue((byte) 8);
        }
        String batteryAmphere = null;
        if(msgData.contains((byte) 9)) {
            batteryAmphere = msgData.getParamStringValue((byte) 9);
        }
        String batteryCapacity = null;
        if(msgData.contains((byte) 10)) {
            batteryCapacity = msgData.getParamStringValue((byte) 10);
        }
        // The chip ID is null when parameter 11 is absent and an empty string when reading it
        // throws, so the two cases stay distinguishable.
        String chipID = null;
        if(msgData.contains((byte) 11)) {
            try {
                chipID = msgData.getChipIDParamValue((byte) 11);
            } catch (Exception e) {
                chipID = "";
                OTALOG.d(TAG, "Exception while fetching the chip ID");
            }
        }
        // Checking the FOTA update status.
        String bandBinaryVersion = BandInfoManager.getInstance().getBinaryVersion(deviceID);
        boolean isFotaUpdated;
        // This must run before addBandInfo below overwrites the stored version. It is true only
        // when a previous version exists and the new string sorts after it lexicographically; for
        // example, "B2" against "B1" gives true, and no stored version gives false.
        isFotaUpdated = ((bandBinaryVersion != null) && (binaryVersion.compareTo(bandBinaryVersion) > 0));
        // The serial number is masked in this log line.
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "Model Name : " + modelName + " Model : " + modelNumber
                + " Software" +
                " version : " + binaryVersion + " isInitialised : " + isInitialised +
                " serialNum : **** SKU value : "+ skuCode + " Rsrc version : " + rsrcVersion + " Battery Voltage : "+
                batteryVoltage + " Battery Amphere : " + batteryAmphere + " Battery Capacity : " +
                batteryCapacity + " Chip ID : " + chipID +
                " FOTA Update Status : " + isFotaUpdated);
        // The three battery strings may each be null when their parameters are absent.
        BatteryProperties batteryProperties = new BatteryProperties(batteryCapacity,
                batteryAmphere, batteryVoltage);
        mBandInfoManager.addBandInfo(deviceID, new BandInfo.Builder()
                .setBinaryVersion(binaryVersion).setModelName(modelName)
                .setModelNumber(modelNumber).setIsInitialized(isInitialised)
                .setSerialNumber(serialNum).setSkuCode(skuCode).setRsrcVersion(rsrcVersion)
                .setBatteryProperties(batteryProperties).setBandChipID(chipID).setIsFotaUpdated(isFotaUpdated).build());
        // Only the model number, model name and software version are persisted; apply writes them
        // asynchronously.
        editor.putString("MODEL", modelNumber);
        editor.putString("MODEL_NAME", modelName);
        editor.putString("SOFTWARE_VERSION", binaryVersion);
        editor.apply();
        Log.i(TAG, "isEulaDone : " + isInitialised);
        if (false == isInitialised) {
            // Check auth token availability
            isTokenAvailable();
        }
        // On a connection that reports not initialised, the notification manager is reset for this
        // device; this is skipped silently when no HostManager is available.
        HostManager hostManager = IUHostManager.getInstance().getmHostManager();
        if (hostManager != null) {
            if (false == isInitialised) {
                hostManager.resetNotificationManagerWhenFirstTimeConnected(deviceID);
            }
        }
        // Returns parameter 4 as read, whatever happened in the steps above.
        return isInitialised;
    }
    /**
     * Returns the byte array for the  OS version of the device.
     * @param apiLevel The Android API level.
     * @return {@code byte[]} Os version in byte array.
     */
    private static byte[] getOSversionBytes(int apiLevel) {

        // Several levels share a pair; for example, 5 and 6 both give {0, 2}, and 9 and 10 both
        // give {3, 2}. Levels with no case, such as 20, anything below 5 and anything above 34,
        // fall to the default and return the same pair as 34.
        switch (apiLevel) {
            case 5:
            case 6:
                return new byte[] {0, 2};
            case 7:
                return new byte[] {1, 2};

            case 8:
                return new byte[] {2, 2};

            case 9:
            case 10:
                return new byte[] {3, 2};

            case 11:
                return new byte[] {0, 3};

            case 12:
                return new byte[] {1, 3};

            case 13:
                return new byte[] {2, 3};

            case 14:
            case 15:
                return new byte[] {0, 4};

            case 16:
                return new byte[] {1, 4};

            case 17:
                return new byte[] {2, 4};

            case 18:
                return new byte[] {3, 4};

            case 19:
                return new byte[] {4, 4};

            case 21:
                return new byte[] {0, 5};

            case 22:
                return new byte[] {1, 5};

            case 23:
                return new byte[] {0, 6};

            case 24:
                return new byte[] {0, 7};

            case 25:
                return new byte[] {1, 7};

            case 26:
                return new byte[] {0, 8};

            case 27:
                return new byte[] {1, 8};

            case 28:
                return new byte[] {0, 9};
            case 29:
                return new byte[] {0, 10};
            case 30:
                return new byte[] {0, 11};
            case 31:
                return new byte[] {0, 12};
            case 32:
                return new byte[] {1, 12};
            case 33:
                return new byte[] {0, 13};
            case 34:
                return new byte[] {0, 14};

            default:
                Log.i(TAG, "Unknown SDK version : " + apiLevel);
                // A new array is built on every call, so callers never share a returned array.
                return new byte[] {0, 14};
        }
    }

    /**
     * Check if the Samsung device supports the auto switch feature.
     * @return isAutoSwitchingSupported
     * **/
    private static boolean isSupportAutoSwitchByFramework() {
        // On devices that fail the vendor check, this returns false without querying Bluetooth.
        if (!CommonUtils.isSamsungDevice()) {
            Log.i(TAG, "ST::StatusUtils::isSupportAutoSwichByFramework() - non samsung device.");
            return false;
        }
        // The result is exactly the default adapter's offloaded-filtering support.
        boolean isAutoSwitchingSupported = BluetoothAdapter.getDefaultAdapter().isOffloadedFilteringSupported();
        if (false == isAutoSwitchingSupported) {
            Log.i(TAG, "ST::StatusUtils::isSupportAutoSwichByFramework() - did not support offloading filter");
        }
        return isAutoSwitchingSupported;
    }

    /**
     * @return true , if auth_token can be fetched from preference
     **/
    private static boolean isTokenAvailable() {
        // The token is read through the context that FileEncryptionUtils returns for the
        // application. A missing key falls back to an empty string, which counts as unavailable.
        Context context = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
        SharedPreferences getPrefs = context.getSharedPreferences(
                "scs_pref_HM", Context.MODE_PRIVATE);
        String token = getPrefs.getString("access_token", "");
        if (token != null && !token.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds the device to the database, or updates its record if it is already there.
     * @param context the context used for the database
     * @param address the device address
     * @param NAME the device model name
     * @param isAutoSwitchSupported whether auto switch is supported
     * @param aliasName the Bluetooth alias name
     * @param originalBTName the original Bluetooth name
     */
    private void setDBData(Context context, String address, String NAME, boolean isAutoSwitchSupported,
                           String aliasName, String originalBTName) {

        // Nothing is written when the address, model name or original Bluetooth name is null; the
        // alias name alone may be null.
        if (address != null && NAME != null && originalBTName != null) {

            com.samsung.wearable.hostmanager.log.Log.i(TAG, "CM::setDBData()");
            com.samsung.wearable.hostmanager.log.Log.i(TAG,
                    "CM::autoSwitchFeature = " + ((isAutoSwitchSupported) ? 1 : 0));
            DeviceDatabase deviceDatabase = new DeviceDatabase();
            // An empty result means the address is unknown, so a record is inserted; otherwise the
            // existing record is updated by address.
            List<DeviceRecord> records = deviceDatabase.getDeviceRecords(address, context);

            if (records.size() == 0) {
                com.samsung.wearable.hostmanager.log.Log.i(TAG,
                        "device [" + address + "] does not exist in DB, lets add");

                // Set to 2 when connected, 1 when not, and 0 when the connection check throws.
                int connectionState;

                try {
                    if (IUHostManager.getInstance().isConnected(address)) {
                        connectionState = 2;
                    } else {
                        connectionState = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connectionState = 0;
                }

                com.samsung.wearable.hostmanager.log.Log.i(TAG,
                        "CM::device = " + address + ", autoSwitch  = " + ((isAutoSwitchSupported) ? true : false));
                // if device is not in DB, then add it for first time.
                DeviceRecord deviceRecord = new DeviceRecord(
                        context.getPackageName(), aliasName, originalBTName, address, 1, connectionState, NAME, (isAutoSwitchSupported) ? 1 : 0);

                // If the first insert returns null, one retry uses the constructor with the extra
                // "false" argument; the retry's result is not checked.
                if (deviceDatabase.addDeviceRecord(deviceRecord, context) == null) {
                    com.samsung.wearable.hostmanager.log.Log.i(TAG, "CM::device is not added...");
                    deviceDatabase.addDeviceRecord(new DeviceRecord(
                            context.getPackageName(), aliasName, originalBTName, address, 1, connectionState, "false", NAME, (isAutoSwitchSupported) ? 1 : 0), context);
                }
                // The connection type "BLE" is set only on this insert path, through a separate
                // DeviceDatabase instance.
                DeviceDatabase setConnectionType = new DeviceDatabase();
                setConnectionType.setConnectionType(address, "BLE", context);
            } else {
                String name = aliasName;

                // Keep the stored alias name when no alias name is available.
                if(name == null)
                    name = records.get(0).aliasName;

                // Only the first matching record is consulted, both for this log line and for the
                // alias fallback.
                com.samsung.wearable.hostmanager.log.Log.i(TAG, "device [" + address + "] already in DB, dbName : "
                        + records.get(0).deviceName + "origBTName :" + originalBTName);
                // The update passes 2 where the insert passed 1, with the alias taken from the
                // message or else from the stored record.
                deviceDatabase.updateDeviceRecord(address, name, originalBTName, 2, NAME, (isAutoSwitchSupported) ? 1 : 0, context);
            }
        }
    }
}
