package com.samsung.wearable.bandplugin;

import android.os.Handler;
import com.samsung.wearable.bandplugin.activity.handwash.IHandWashHMAckCallback;
import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

// Holds the nested uninstall result-receiver interfaces and the handler and listener fields.
public class HostManagerInterface extends BaseHostManagerInterface {
    private static final String TAG;
    private static final int DB_CONNECTED = 2;

    private Handler mNotiTickerListener;
    /**
     * Message codes 100, 101 (0x65) and 102 (0x66) run in sequence and must stay distinct so that
     * one handler can tell them apart by value.
     */
    public static final int REFRESH_APPS_WHAT = 100;
    public static final int APP_SYNC_WHAT = 0x65;
    public static final int APP_INSTALL_WHAT = 0x66;
    private NotiBandMessageHandler mNotiBandMessageHandler;
    private NotiAppInstallUnInstallHandler mNotiAppInstallUnInstallHandler;

    private Handler mRamCleanedListener;
    private Handler mConnectionsGroupListener;
    private Handler mLocaleChangedSetupListener;
    private Handler mConnectSetupListener;
    private Handler mSmartManagerSetupListener;
    private Handler mSmartManagerBatteryListener;
    private Handler mSmartManagerBatteryDetailListener;
    private Handler mBatteryUsageSetupListener;

    private Handler mBatteryCardInfoListener;
    private Handler mRamUsageSetupListener;
    private Handler mSmartManagerInfoListener;
    private Handler mOperatorInfoDataHandler;
    private Handler mUPSHandlerListener;

    private Handler mMyAppsXMLSetupListener;
    private Handler mMyAppsSetupListener;
    private Handler mCMScanFinishedSetupListener;
    private Handler mCMDeviceScanResultSetupListener;
    private Handler mCMBondStateChangedSetupListener;
    private Handler mCMBondStateChangedSetupListener2;
    private Handler mPairedDeviceSetupListener;
    private Handler mIMESetupListener;
    private Handler mFontsSetupListener;
    private Handler mCallForwardingListener;
    private  Handler mLocationHandler;
    /**
     * The restore and cloud codes cover 4098 to 4100, although they are declared out of order;
     * keep them distinct from each other and from the 100-range codes.
     */
    public static final int SCLOUD_DATA_RECEIVED = 4100;
    public static final int RESTORE_SETTINGS_PROGRESS_UPDATE = 4098;
    public static final int RESTORE_COMPLETE = 4099;

    private Handler mADTCheckListener;
    private Handler mAppsPageListener;
    private Handler mBackupRestoreListener;
    private Handler mClockSettingsMainListener;
    private Handler mConnectListener;
    private Handler mControlRemotelyFMGSetupListener;
    private Handler mFotaFilesErrorHandler;
    private IHandWashHMAckCallback mHandWashHMAckListener;
    private LabResponseHandler mLabResponseHandler;
    private Handler mListUpdateListener;
    private Handler mMainActivitySetupListener;
    private Handler mMainPageListener;
    private Handler mRestoreHandler;
    private Handler mRestoreListener;
    private Handler mSetDateStringListener;
    private Handler mSettingListener;
    private Handler mSettingsFotaBadgeHandler;
    private Handler mSettingsSetupListener;
    private Handler mUninstallFontHandler;
    private Handler mUninstallHandler;
    private Handler mUninstallIMEHandler;
    private Handler mUninstallWappHandler;
    private Handler mUpdateFOTABadgeCountHandler;
    private Handler mUpdateFotaProgress;
    private Handler mUpdateFotaSettingsHandler;
    private Handler mWaitForOperatorInfoHandler;
    private Handler mWatchfaceEventHandler;
    private Handler syncAppSuggestion;
    private Handler syncAppsyncCompletedInfoListener;
    private Handler syncGearAppsForYouInfoListener;
    private Handler syncGearWatchFaceInfoListener;

    /**
     * This field is static and public, so all instances and outside callers share a single slot,
     * and each assignment replaces the handler for everyone.
     */
    public static Handler mDisconnectHandler;
    private Handler mHomeFotaHandler;
    private Handler mUpdateBadgeHandler;
    /**
     * Each receiver field holds at most one callback of its kind, so assigning a new one drops the
     * previous one.
     */
    public IMEUnistallResultReceiver imeUnistallResultReceiver;
    public TTSUninstallResultReceiver mTtsUninstallResultReceiver;
    public wappsUninstallResultReceiver mWappsUninstallResultReceiver;
    public FontUninstallResultReceiver mFontUninstallResultReceiver;

    /**
     * Every uninstall receiver gets the event name together with an integer result code, so
     * callers have to interpret the code themselves.
     */
    public interface wappsUninstallResultReceiver{
        void onWappsUninstallResultReceived(String eventName, int resultCode);
    }

    public interface TTSUninstallResultReceiver{
        void onTTSUninstallResultReceived(String eventName, int resultCode);
    }

    public interface IMEUnistallResultReceiver{
        void onIMEUninstallResultReceived(String eventName, int resultCode);
    }

    public interface FontUninstallResultReceiver{
        void onFontUninstallResultReceived(String eventName, int resultCode);
    }

}
