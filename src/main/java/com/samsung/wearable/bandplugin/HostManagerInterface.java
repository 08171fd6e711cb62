/*
 * Connects the plugin's screens with the remote host manager service in both directions, through
 * one lazily created shared instance that getInstance returns. Inbound, the IHostManagerListener
 * stub kept in mIHMListener turns service callbacks into android Messages. Each callback picks a
 * target from the Handler fields that screens fill through the set methods, and posts a message
 * whose what code and Bundle keys identify the event; when the chosen field is null, the event is
 * logged or dropped. Outbound, the instance methods that use the inherited mIUHostManager forward
 * requests and queries to it, and the value returned when it is null or the call fails differs
 * from method to method. A screen must register its Handler before the service reports an event,
 * because nothing here keeps events for a handler that is set later.
 */
package com.samsung.wearable.bandplugin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.handwash.IHandWashHMAckCallback;
import com.samsung.wearable.bandplugin.activity.hometab.TipsSetting;
import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler;
import com.samsung.wearable.bandplugin.activity.setting.CallforwardingUtil;
import com.samsung.wearable.bandplugin.commonui.UnknownSourceInstallDialog;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog;
import com.samsung.wearable.bandplugin.util.DigitalDateStrPreference;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.bandface.log.BFLOG;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.aidl.BatteryCardBatteryInformation;
import com.samsung.wearable.hostmanager.aidl.CloudBackupInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.aidl.IHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.RoamingEventListener;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.aidl.searchable.ISearchableCompanionListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.aidl.sos.SOSData;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.providers.notification.log.NSLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton bridge over the host manager binder held in the base class. Wrapped calls check for a
 * null binder and catch failures, so callers get false or a log line instead of an exception;
 * addAlarmRequestFromUI does neither.
 *
 * Thin wrapper that forwards each call to the remote mIUHostManager. Most methods check for a null
 * service and catch failures, so callers get a neutral default (null, false, 0, "" or an empty
 * array) instead of an exception. The exceptions to this are noted on the methods concerned.
 *
 * Wraps the remote host manager binder held in mIUHostManager. Most accessors check it for null
 * and turn a failed remote call into a fixed fallback value instead of an exception. The fallbacks
 * differ from method to method, so each one is noted below.
 *
 * Wraps each mIUHostManager call so that callers never handle RemoteException. Most methods log
 * and return false, a fixed default state or nothing when HM is unbound or the call fails.
 *
 * Thin proxy over the inherited mIUHostManager. When it is null, each remote method does nothing
 * or logs, and remote failures are logged rather than rethrown. Callers get no signal that a
 * request was dropped. The listener fields are only stored here.
 *
 * Wrapper class to use IUHostManager.
 */
public class HostManagerInterface extends BaseHostManagerInterface {

    private static final String TAG = "HostManagerInterface";
    private static final int DB_CONNECTED = 2;

    /**
     * Read by showNotiTickerToApp, which posts a message with what 0 and the boolean under "data".
     * setNotiTicker replaces it; while it is null, the ticker bundle is built but not sent.
     */
    private Handler mNotiTickerListener;
    /**
     * These values equal the literal what codes the listener stub posts: 100 from
     * onGearAppsForYouInfo and onGearWatchFaceInfo, 0x65 (101) from onAppSyncInfo, and 0x66 (102)
     * from onGearAppsInstall. A receiving Handler can switch on these names instead of the bare
     * numbers.
     */
    public static final int REFRESH_APPS_WHAT = 100;
    public static final int APP_SYNC_WHAT = 0x65;
    public static final int APP_INSTALL_WHAT = 0x66;

    /**
     * Target for the seven NOTIFICATION_..._FROM_BAND codes in
     * sendWearableRequestToAppWithIntData, which carry the integer under "NOTI_SETTINGS". It is
     * stored by setNotiBandMessageHandler and read back through both the static and the instance
     * getter.
     */
    private NotiBandMessageHandler mNotiBandMessageHandler;

    /**
     * Reached from two paths. sendAppInstallUninstallEvent posts with "packageName" and
     * "eventType" keys. sendWearableRequestToAppWithIntData posts the same code with an empty
     * bundle, so a receiver must handle both payload shapes.
     */
    private NotiAppInstallUnInstallHandler mNotiAppInstallUnInstallHandler;

    private Handler mRamCleanedListener;

    /**
     * Final target of JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE in the string-data path.
     * It receives the string pairs that parseMultipleData copies out of the payload, one bundle
     * key per pair.
     */
    private Handler mConnectionsGroupListener;

    /**
     * Receives JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE as a message with no bundle. It is
     * written by setLocaleChagnedSetupListener, spelled as it stands.
     */
    private Handler mLocaleChangedSetupListener;

    /**
     * Gets the setup-wizard-finished and ready-for-restore codes from sendWearableRequestToApp as
     * bare messages, in the same dispatch that also reaches mConnectListener and
     * mMainActivitySetupListener.
     */
    private Handler mConnectSetupListener;
    private Handler mSmartManagerSetupListener;

    /**
     * One of four handlers that onWearableBatteryUsageInfo fans the same payload out to, all with
     * what 5049 and the parcelable under "WearableBatteryUsageInfo".
     */
    private Handler mSmartManagerBatteryListener;

    private Handler mSmartManagerBatteryDetailListener;

    private Handler mBatteryUsageSetupListener;

    /**
     * Receives what 7770 from onBatteryCardBatteryUsageInfo. The parcelable sits under the key
     * "WearableBatteryUsageInfo" but is a BatteryCardBatteryInformation, so the receiver must read
     * it as that type.
     */
    private Handler mBatteryCardInfoListener;
    private Handler mRamUsageSetupListener;

    /**
     * Receives both the storage event (what 5035, key "WearableStorageInfo") and the battery usage
     * event (what 5049), so its handleMessage has to tell the two apart by the what code.
     */
    private Handler mSmartManagerInfoListener;
    private Handler mOperatorInfoDataHandler;

    /**
     * Receives the UPS state change with the integer under "state". By the time the message is
     * queued, the stub has already asked ActivityStackManager to finish activities.
     */
    private Handler mUPSHandlerListener;

    /**
     * Target of JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE, delivered as a bare what code with an
     * empty bundle.
     */
    private Handler mMyAppsXMLSetupListener;

    /**
     * Receives the wearable reorder code and the apps order type request code, both as bare what
     * codes with no payload.
     */
    private Handler mMyAppsSetupListener;

    /**
     * Receives what 3001 with no payload when the remote side reports a finished scan; the string
     * argument of that callback is only part of the signature.
     */
    private Handler mCMScanFinishedSetupListener;

    /**
     * Receives what 3000 for each reported device, with deviceName, mac, pairedState and extra as
     * string keys.
     */
    private Handler mCMDeviceScanResultSetupListener;

    /**
     * This field and the second bond-state field below both receive what 100 from
     * sendCMBondStateChangedToApp with "BTAddress", "type" and "state" keys. Either may be null on
     * its own; a null one is skipped without a log.
     */
    private Handler mCMBondStateChangedSetupListener;

    private Handler mCMBondStateChangedSetupListener2;

    private Handler mPairedDeviceSetupListener;
    private Handler mIMESetupListener;

    /**
     * Receives JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE as a bare code from
     * sendWearableRequestToApp.
     */
    private Handler mFontsSetupListener;

    /**
     * Receives five call-forwarding codes as bare messages from sendWearableRequestToApp. It also
     * receives the number sync register response from the string-data path, with the string under
     * "state".
     */
    private Handler mCallForwardingListener;

    /**
     * Gets two kinds of message: MSG_FMG_WEARABLE_LOCATION_RES with RESULT, LATITUDE, LONGITUDE,
     * TIME and ADDRESS keys, and code 4023 from the string-data path with only a string "RESULT".
     */
    private  Handler mLocationHandler;
    /**
     * These equal the literal codes the restore callbacks post to mRestoreHandler: 4100 from
     * onCloudBNRInfo, 4098 from onRestoreProgressUpdate and 4099 from onSystemRestoreComplete.
     */
    public static final int SCLOUD_DATA_RECEIVED = 4100;
    public static final int RESTORE_SETTINGS_PROGRESS_UPDATE = 4098;
    public static final int RESTORE_COMPLETE = 4099;

    /**
     * Receives JSON_MESSAGE_SAFETY_ADT_AVAILABLE_GEAR_RESPONSE with an empty bundle; the receiver
     * learns only that the response arrived.
     */
    private Handler mADTCheckListener;

    /**
     * Receives code 9002 from the string-data path with the payload under "isInstalled".
     */
    private Handler mAppsPageListener;

    /**
     * Receives JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR with the raw string under
     * "backup_items".
     */
    private Handler mBackupRestoreListener;

    /**
     * Receives code 1002 with the string under "pkgName".
     */
    private Handler mClockSettingsMainListener;

    /**
     * Set by setConnectListener. It receives the setup-wizard-finished and ready-for-restore codes
     * first, before mConnectSetupListener and mMainActivitySetupListener.
     */
    private Handler mConnectListener;

    /**
     * Gets three kinds of message: the lock response with "RESULT", the lock random response with
     * "RANDOM", and the 3G connection value code with the parsed string pairs.
     */
    private Handler mControlRemotelyFMGSetupListener;

    /**
     * Receives what 6 with the error code in arg1 from sendErrorToPlugin; set through
     * setFotaFilesErrorHandler.
     */
    private Handler mFotaFilesErrorHandler;

    /**
     * A plain callback rather than a Handler. onHandWashDataSyncAck calls it directly inside the
     * listener callback, so its code runs synchronously on that thread and not through a message
     * queue.
     */
    private IHandWashHMAckCallback mHandWashHMAckListener;

    // For Lab
    private LabResponseHandler mLabResponseHandler;

    /**
     * Receives JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE as a bare code; set through
     * setUpListUpdateListener.
     */
    private Handler mListUpdateListener;

    /**
     * Gets the setup-wizard and restore codes and the clock preview code as bare messages. It also
     * gets the watch face progress code with the integer under "progress_value".
     */
    private Handler mMainActivitySetupListener;

    /* for message handler */
    private Handler mMainPageListener;

    /**
     * Written by setRestoreListener, despite the name of the field below. It receives what 4099,
     * 4100, 4098 and 2 from the restore callbacks.
     */
    private Handler mRestoreHandler;

    /**
     * Receives JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR with the raw string under
     * "restore_items".
     */
    private Handler mRestoreListener;

    /**
     * Receives codes 1001 and 1010 with empty bundles. The strings themselves are written to
     * DigitalDateStrPreference before the message is posted, so the receiver reads them from
     * there.
     */
    private Handler mSetDateStringListener;

    /**
     * Written by setSettingHandler. It receives codes 9900, 9902 and 9903, each with the string
     * under "result".
     */
    private Handler mSettingListener;

    /**
     * Written by setInfoTabFotaBadgeListener. It receives what 0 with the badge count boxed as an
     * Integer in obj from onUpdateFOTABadgeCount.
     */
    private Handler mSettingsFotaBadgeHandler;

    /**
     * The most widely shared target in the stub: storage status, smart relay, gesture, indicator,
     * host location, mobile network and several string settings all land here. The what code,
     * together with the bundle key chosen for it, is what separates them.
     */
    private Handler mSettingsSetupListener;

    /**
     * Receives its own copy of the font uninstall result message, while the original goes to
     * mUninstallHandler.
     */
    private Handler mUninstallFontHandler;

    /**
     * Receives every uninstall outcome from the four uninstall callbacks: clock, watch face,
     * wearable app and the typed wearable app path. The package name is in obj for success and
     * code 1998.
     */
    private Handler mUninstallHandler;

    /**
     * Receives a copy of the IME uninstall result when the typed uninstall callback gets package
     * type 6.
     */
    private Handler mUninstallIMEHandler;

    /**
     * Receives a copy of the wearable app uninstall result when the typed uninstall callback gets
     * package type 3.
     */
    private Handler mUninstallWappHandler;

    /**
     * Receives what 0 with the badge count as an Integer in obj; onUpdateFOTABadgeCount sends to
     * it without a log when it is null.
     */
    private Handler mUpdateFOTABadgeCountHandler;

    /**
     * Written by setUpdateFotaProgressHandler. Codes it receives: 0 progress count (arg1), 1
     * current view (arg1), 3 connection dialog (arg1), 4 transfer progress (float under
     * "progress"), 5 finish, 6 error (arg1).
     */
    private Handler mUpdateFotaProgress;

    /**
     * Written by setUpdateFotaSettingsHandler. Codes it receives: 3 last version check time, 4
     * start progress with size in arg1, 5 finish, 6 latest up to date. Code 3 here means something
     * different from code 3 on the progress handler.
     */
    private Handler mUpdateFotaSettingsHandler;
    private Handler mWaitForOperatorInfoHandler;

    /**
     * Written by setWatchfaceUpdateListener; watchfaceVersionChanged sends it an empty message
     * with what 1.
     */
    private Handler mWatchfaceEventHandler;

    /**
     * Receives what 102 with the installed package name as obj from onGearAppsInstall.
     */
    private Handler syncAppSuggestion;

    /**
     * Assigned inside syncAppsyncCompleted, and only when the binder is present. It receives what
     * 101 with a Boolean obj from onAppSyncInfo.
     */
    private Handler syncAppsyncCompletedInfoListener;

    /**
     * Receives what 100 with a Boolean obj from onGearAppsForYouInfo.
     */
    private Handler syncGearAppsForYouInfoListener;

    /**
     * Receives what 100 with a Boolean obj from onGearWatchFaceInfo. The code matches the
     * apps-for-you field, so the two events are kept apart only by which field holds the handler.
     */
    private Handler syncGearWatchFaceInfoListener;

    /**
     * Static and bound to the main looper, so delayed disconnects posted by connectHostManager run
     * on the main thread and are shared by whatever instance posted them.
     */
    public static Handler mDisconnectHandler = new Handler(Looper.getMainLooper());

    /**
     * Written by setUpdateFotaProgHandler. Codes it receives: 3 start with size in arg1, 4 float
     * progress under "progress", 9 error code in arg1, 5 finish. Before code 5 is sent, its whole
     * queue is cleared.
     */
    private Handler mHomeFotaHandler;

    /**
     * Receives what 0 with the badge count as an Integer in obj from onUpdateBadgeRecevied; the
     * status string of that callback goes only to the log.
     */
    private Handler mUpdateBadgeHandler;
    public IMEUnistallResultReceiver imeUnistallResultReceiver;
    public TTSUninstallResultReceiver mTtsUninstallResultReceiver;
    public wappsUninstallResultReceiver mWappsUninstallResultReceiver;
    public FontUninstallResultReceiver mFontUninstallResultReceiver;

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
    /**
     * The single listener handed out by getHMListener. Every method here receives service events
     * and either posts Messages to the enclosing instance's Handler fields, calls a stored
     * callback directly, writes a preference or starts an activity. Fields are read through
     * HostManagerInterface.this at the moment of the call, so a handler replaced between two
     * events takes effect from the next one.
     */
    private final IHostManagerListener mIHMListener = new IHostManagerListener.Stub() {
        // The install callbacks (what 1981 to 1986) post here only while this is non-null;
        // packageInstalled and handleFileTransferComplete stay silent otherwise, and the rest log.
        private Handler mInstallHandler = null;

        // Builds a separate Message and Bundle for each of the two targets, because one Message
        // cannot be queued on two handlers at once. A null target skips only its own branch and
        // logs.
        @Override
        public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) {
            Log.i(getTag(), "onWearableStatusInfo() called from HostManager backend app");
            if(getSettingsSetupListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSettingsSetupListener(HostManagerInterface.this), 5035);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableStorageInfo", wearableStatusInfo);
                msg.setData(bundle);
                msg.sendToTarget();
            }else{
                Log.i(getTag(), "mSettingsSetupListener is null, can't call setInstallingState()");
            }
            if(getSmartManagerInfoListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSmartManagerInfoListener(HostManagerInterface.this), 5035);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableStorageInfo", wearableStatusInfo);
                Log.i(getTag(), "mSmartManagerInfoListener wearableStatusInfo.getAppSize()" + wearableStatusInfo.getAppSize());
                msg.setData(bundle);
                msg.sendToTarget();
            } else {
                Log.i(getTag(), "mRamUsageSetupListener is null, can't call setInstallingState()");
            }
        }

        // Sends the same usage parcelable, what 5049, in this order: battery usage setup, smart
        // manager battery, battery detail, smart manager info. Each target gets its own Message,
        // and any subset may be null.
        @Override
        public void onWearableBatteryUsageInfo(
                WearableBatteryUsageInfo wearableBatteryUsageInfo) {
            Log.i(getTag(), "onWearableBatteryUsageInfo() called from HostManager backend app");
            if(getBatteryUsageSetupListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getBatteryUsageSetupListener(HostManagerInterface.this), 5049);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableBatteryUsageInfo", wearableBatteryUsageInfo);
                Log.i(getTag(), "mBatteryUsageSetupListener");
                msg.setData(bundle);
                msg.sendToTarget();
            }else{
                Log.i(getTag(), "mBatteryUsageSetupListener is null, can't call setInstallingState()");
            }
            if(getSmartManagerBatteryListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSmartManagerBatteryListener(HostManagerInterface.this), 5049);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableBatteryUsageInfo", wearableBatteryUsageInfo);
                Log.i(getTag(), "mSmartManagerBatteryListener");
                msg.setData(bundle);
                msg.sendToTarget();
            } else {
                Log.i(getTag(), "mSmartManagerBatteryListener is null, can't call setInstallingState()");
            }
            if(getSmartManagerBatteryDetailListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSmartManagerBatteryDetailListener(HostManagerInterface.this), 5049);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableBatteryUsageInfo", wearableBatteryUsageInfo);
                Log.i(getTag(), "mSmartManagerBatteryDetailListener");
                msg.setData(bundle);
                msg.sendToTarget();
            } else {
                Log.i(getTag(), "mSmartManagerBatteryDetailListener is null, can't call setInstallingState()");
            }
            if(getSmartManagerInfoListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSmartManagerInfoListener(HostManagerInterface.this), 5049);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableBatteryUsageInfo", wearableBatteryUsageInfo);
                Log.i(getTag(), "mSmartManagerInfoListener");
                msg.setData(bundle);
                msg.sendToTarget();
            } else {
                Log.i(getTag(), "mSmartManagerInfoListener is null, can't call setInstallingState()");
            }
        }

        // Single-target variant: what 7770 to the battery card handler, logging when that handler
        // is absent.
        @Override
        public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation batteryCardBatteryInfo) {
            Log.i(getTag(), "onBatteryCardBatteryUsageInfo() called from HostManager backend app");
            if(getBatteryCardInfoListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getBatteryCardInfoListener(HostManagerInterface.this), 7770);
                Bundle bundle = new Bundle();
                bundle.putParcelable("WearableBatteryUsageInfo", batteryCardBatteryInfo);
                Log.i(getTag(), "onBatteryCardBatteryUsageInfo");
                msg.setData(bundle);
                msg.sendToTarget();
            }else{
                Log.i(getTag(), "mBatteryCardInfoListener is null, can't call setInstallingState()");
            }
        }

        // Message.obtain(handler) without a code leaves what at 0, so the receiver sees what 0 and
        // reads the flag from "data". The bundle is built even when the handler turns out to be
        // null.
        @Override
        public void showNotiTickerToApp(boolean data) {
            Log.i(getTag(), "[App]showNotiTickerToApp() request received");
            Handler notiTickerHandler = getNotiTickerListener(HostManagerInterface.this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("data", data);
            Log.i(getTag(), "mNotiTickerListener = " + getNotiTickerListener(
                    HostManagerInterface.this));

            if (notiTickerHandler != null) {
                Message msg = Message.obtain(notiTickerHandler);
                msg.setData(bundle);
                msg.sendToTarget();
            }

        }
        // Posts what 1981 with "hPackageName" and "returnCode"; returnCode is passed through as
        // given, for example 0 stays 0.
        @Override
        public void packageInstalled(String packageName, int returnCode) {
            Log.i(getTag(), "packageInstalled() called from HostManager backend with package:" + packageName + " installStatus:" + returnCode);
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1981);
                Bundle bundle = new Bundle();
                bundle.putString("hPackageName",packageName);
                bundle.putInt("returnCode",returnCode);
                mMessage.setData(bundle);
                mMessage.sendToTarget();
            }
        }

        // Posts what 1982 with "hPackageName" and the install "state" integer.
        @Override
        public void setInstallingState(String packageName, int state) {
            Log.i(getTag(), "setInstallingState() called from HostManager backend app");
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1982);
                Bundle bundle = new Bundle();
                bundle.putString("hPackageName",packageName);
                bundle.putInt("state",state);
                mMessage.setData(bundle);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "mInstallHandler is null, can't call setInstallingState()");
            }
        }

        // Only logs the dialog type; no message is posted.
        @Override
        public void showSelectedDialog(int dialogType) {
            Log.i(getTag(), "updateCurrentView : [dialogType:" + dialogType + "]");
        }

        // Sends an empty message with what 1 to the watch face handler, or logs when none is
        // registered.
        @Override
        public void watchfaceVersionChanged() {
            if (getWatchfaceEventHandler(HostManagerInterface.this) != null) {
                getWatchfaceEventHandler(HostManagerInterface.this).sendEmptyMessage(1);
            } else {
                Log.i(getTag(), "mWatchfaceEventHandler null");
            }
        }

        // Posts what 1984 with the path under "filePath" and the transfer id under "id".
        @Override
        public void setFileTransferId(String path, int id) {
            Log.i(getTag(), "setFileTransferId(" + path + ","+id+")");
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1984);
                Bundle bundle = new Bundle();
                bundle.putString("filePath",path);
                bundle.putInt("id",id);
                mMessage.setData(bundle);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "installHandler is null");
            }
        }

        // Posts what 1986 with the keys reused: distFilePath under "hPackageName" and hostFilePath
        // under "filePath". The receiver must read them by these keys, not by their meaning.
        @Override
        public void createInstallStateObject(String distFilePath, String hostFilePath) {
            Log.i(getTag(), "setConsumerAppFilePath(" + distFilePath + ","+hostFilePath+")");
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1986);
                Bundle bundle = new Bundle();
                bundle.putString("hPackageName",distFilePath);
                bundle.putString("filePath",hostFilePath);
                mMessage.setData(bundle);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "installHandler is null");
            }
        }

        // Uses the message fields instead of a bundle: what 1983, arg1 is the state, arg2 is fixed
        // at -1.
        @Override
        public void setConnectedState(int state) {
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1983, state, -1);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "mInstallHandler is null, can't call setConnectedState()");
            }
        }

        // Message.obtain(handler, what, obj) boxes the int size into an Integer in obj; for
        // example size 2048 arrives as Integer 2048 with what 1985.
        @Override
        public void handleFileTransferComplete(int size) {
            if(mInstallHandler != null){
                Message.obtain(mInstallHandler, 1985, size).sendToTarget();
            }
        }

        // Starts the dialog from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to succeed. EXCLUDE_FROM_RECENTS
        // keeps the dialog task out of the recents list.
        @Override
        public void showUnknownSourceInstallDialog(String packageName,
                String deviceID) {
            Log.i(getTag(), "showUnknownSourceInstallDialog() request received");
            Intent dialogIntent = new Intent(mContext.getApplicationContext(), UnknownSourceInstallDialog.class);
            dialogIntent.putExtra("h_packageName", packageName);
            dialogIntent.putExtra("deviceID", deviceID);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.getApplicationContext().startActivity(dialogIntent);
        }

        @Override
        public void onSystemRestoreReady(){
        }

        // Posts what 4099 when a restore handler is registered. Separately, when mContext is set,
        // it updates AppRatingSettings and TipsSetting, so those two updates happen whether or not
        // a handler listens.
        @Override
        public void onSystemRestoreComplete()
        {
            Log.i(getTag(), "onSystemRestoreComplete");
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                Message.obtain(getRestoreHandler(HostManagerInterface.this), 4099).sendToTarget();
            }
            if(mContext != null) {
                AppRatingSettings.addCount(mContext, 2, true);
                TipsSetting.setFlag(mContext, false, 4);
            }
        }

        // putParcelableArrayList accepts only an ArrayList, so the incoming List is copied into
        // one before it is stored under "list". The chosen backup goes under "backupToRestore",
        // and the code is 4100.
        @Override
        public void onCloudBNRInfo(List<CloudBackupInfo> backupList, CloudBackupInfo backupToRestore) {
            Log.i(getTag(), "onCloudBNRInfo mRestoreHandler : "+getRestoreHandler(HostManagerInterface.this));
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                final Message message = Message.obtain(getRestoreHandler(HostManagerInterface.this));
                message.what = 4100;
                Bundle data = new Bundle();
                data.putParcelableArrayList("list", new ArrayList<CloudBackupInfo>(backupList));
                data.putParcelable("backupToRestore", backupToRestore);
                message.setData(data);
                message.sendToTarget();
            }
        }

        // Posts a message with what 2 and no payload to the restore handler.
        @Override
        public void onCloudBNRFinished(int result, boolean withApps, int selectedApps) {
            Log.i(getTag(), "onCloudBNRFinished");
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                final Message msg = Message.obtain(getRestoreHandler(HostManagerInterface.this));
                msg.what = 2;
                msg.sendToTarget();
            }
        }

        // Packs all five values into one bundle with what 4098. For example, app "a", 40 percent,
        // stage 1, 3 apps, app number 2 gives desc "a", progress 40, stage 1, app_count 3 and
        // app_number 2.
        @Override
        public void onRestoreProgressUpdate(String app, int percent, int stage, int appCount, int appNumber)
        {
            Log.i(getTag(), "onRestoreProgressUpdate");
            if( getRestoreHandler(HostManagerInterface.this) != null) {
                final Message message = Message.obtain(getRestoreHandler(HostManagerInterface.this), 4098);
                final Bundle data = new Bundle();
                data.putString("desc", app);
                data.putInt("progress", percent);
                data.putInt("stage", stage);
                data.putInt("app_count", appCount);
                data.putInt("app_number", appNumber);
                message.setData(data);
                message.sendToTarget();
            }
        }

        // Fans one error out to three handlers with different codes: what 6 to the progress
        // handler, what 9 to the home handler, what 6 to the files error handler, with the code in
        // arg1 each time. Error 7, for example, yields three messages carrying arg1 7.
        @Override
        public void sendErrorToPlugin(int code) {
            Log.i(getTag(), "sendErrorToPlugin : [errorCode:" + code + "]");
            if(getUpdateFotaProgress(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 6;
                message.arg1 = code;
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendErrorToPlugin mUpdateFotaProgress is NULL!!");
            }

            if(getHomeFotaHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 9;
                message.arg1 = code;
                getHomeFotaHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendErrorToPlugin mHomeFotaHandler is NULL!!");
            }

            if(getFotaFilesErrorHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 6;
                message.arg1 = code;
                getFotaFilesErrorHandler(HostManagerInterface.this).sendMessage(message);
            }else {
                Log.i(getTag(), "sendErrorToPlugin mFotaFilesErrorHandler is NULL!!");
            }
        }

        // The same size goes to two handlers under different codes: what 4 to the settings handler
        // and what 3 to the home handler, both with arg1 as the size.
        @Override
        public void startProgressActivity(int size) {
            Log.i(getTag(),"startProgressActivity");
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 4;
                message.arg1 = size;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "startProgressActivity mUpdateFotaSettingsHandler is NULL!!");
            }

            if(getHomeFotaHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 3;
                message.arg1 = size;
                getHomeFotaHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "startProgressActivity mHomeFotaHandler is NULL!!");
            }
        }

        // Forwards the progress status as arg1 of a what 1 message to the progress handler.
        @Override
        public void updateCurrentView(int size) {
            Log.i(getTag(),"updateCurrentView : [progressStatus:" + size +"]");

            if(getUpdateFotaProgress(HostManagerInterface.this) != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = size;
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "updateCurrentView mUpdateFotaProgress is NULL!!");
            }
        }

        // Sends what 5 to the progress, settings and home handlers in that order, each as its own
        // Message; a missing handler only logs.
        @Override
        public void sendFinishActivitySignal() {
            Log.i(getTag(), "sendFinishActivitySignal");
            if(getUpdateFotaProgress(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 5;
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendFinishActivitySignal mUpdateFotaProgress is NULL!!");
            }
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 5;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendFinishActivitySignal mUpdateFotaSettingsHandler is NULL!!");
            }
            if(getHomeFotaHandler(HostManagerInterface.this) != null){
                Log.i(getTag(), "Going to send the finish fota signal to the handler");
                Message message = Message.obtain();
                message.what = 5;
                // Clearing the home handler's queue with a null token removes every pending
                // message and runnable, so progress updates still queued cannot be handled after
                // the finish message that follows.
                getHomeFotaHandler(HostManagerInterface.this).removeCallbacksAndMessages(null);
                getHomeFotaHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendFinishActivitySignal mHomeFotaHandler is NULL!!");
            }
        }

        // Forwards the count as arg1 of a what 3 message to the progress handler.
        @Override
        public void showConnectionDialog(int count) {
            Log.i(getTag(), "showConnectionDialog : [visibility:" + count + "]");
            if(getUpdateFotaProgress(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 3;
                message.arg1 = count;
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "showConnectionDialog mUpdateFotaProgress is NULL!!");
            }
        }

        // Sends the progress float under "progress" to both the progress handler and the home
        // handler with what 4; the bundle is created once before either branch.
        @Override
        public void setFileTransferProgress(float progress) {
            Log.i(getTag(), "setFileTransferProgress : [progress:" + progress + "]");
            Bundle bundle = new Bundle();
            if(getUpdateFotaProgress(HostManagerInterface.this) != null) {
                Message message = Message.obtain();
                message.what = 4;
                bundle.putFloat("progress",progress);
                message.setData(bundle);
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "setFileTransferProgress mUpdateFotaProgress is NULL!!");
            }

            if(getHomeFotaHandler(HostManagerInterface.this) != null) {
                Message message = Message.obtain();
                message.what = 4;
                bundle.putFloat("progress",progress);
                message.setData(bundle);
                getHomeFotaHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "setFileTransferProgress mHomeFotaHandler is NULL!!");
            }
        }

        // Sends a bare what 6 to the settings handler; the same code on the progress handler means
        // an error, so codes are per handler.
        @Override
        public void showLatestUptodateFragment() {
            Log.i(getTag(), "showLatestUptodateFragment");
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 6;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "showLatestUptodateFragment mUpdateFotaSettingsHandler is NULL!!");
            }
        }

        // Sends a bare what 3 to the settings handler, with no payload.
        @Override
        public void updateLastVersionCheckTimeText() {
            Log.i(getTag(), "updateLastVersionCheckTimeText");
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 3;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "updateLastVersionCheckTimeText mUpdateFotaSettingsHandler is NULL!!");
            }
        }

        // Forwards the count as arg1 of a what 0 message to the progress handler.
        @Override
        public void onChangedProgressUpdate(int count) {
            Log.i(getTag(), "onChangedProgressUpdate progress: " + count);
            if (getUpdateFotaProgress(HostManagerInterface.this) != null) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.arg1 = count;
                getUpdateFotaProgress(HostManagerInterface.this).sendMessage(msg);
            }
            else {
                Log.i(getTag(), "onChangedProgressUpdate mUpdateFotaProgress is NULL!!");
            }
        }

        // The Message is obtained before the handler check, with what 0 and the count boxed into
        // obj; status appears only in the log line.
        @Override
        public void onUpdateBadgeRecevied(int badgeCount, String status){
            Log.i(getTag(), "onUpdateBadgeRecevied : [Count:" + badgeCount+"]result:"+status+"]");
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = badgeCount;
            if(getUpdateBadgeHandler(HostManagerInterface.this)!=null) {
                getUpdateBadgeHandler(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), "mUninstallHandler is null");
            }
        }

        // Copies all five location values into named bundle keys. Latitude and longitude are kept
        // as doubles, and time as a long under "TIME".
        @Override
        public void onWearableLocationResultReceived(int bResult, double bLatitude, double bLongitude, long bTime, String bAddress) {
            Log.i(getTag(), "onWearableLocationResultReceived: " + bResult +", lat/long: " +bLatitude + "/" + bLongitude);
            if(getLocationHandler(HostManagerInterface.this) != null) {
                Bundle locData = new Bundle();
                locData.putInt("RESULT", bResult);
                locData.putDouble("LATITUDE", bLatitude);
                locData.putDouble("LONGITUDE", bLongitude);
                locData.putLong("TIME", bTime);
                locData.putString("ADDRESS", bAddress);
                Message msg = Message.obtain();
                msg.what = GlobalConst.MSG_FMG_WEARABLE_LOCATION_RES;
                msg.setData(locData);
                getLocationHandler(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), "mLocationHandler is null");
            }
        }

        // Sends what 0 with the count as obj to the badge count handler and to the settings badge
        // handler, each with its own Message; neither branch logs when its handler is absent.
        @Override
        public void onUpdateFOTABadgeCount(int badgeCount){
            Log.i(getTag(), "onUpdateFOTABadgeCount : [badgeCount:" + badgeCount+ "] Handler: "+getUpdateFOTABadgeCountHandler(HostManagerInterface.this));
            if(getUpdateFOTABadgeCountHandler(HostManagerInterface.this)!=null) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = badgeCount;
                getUpdateFOTABadgeCountHandler(HostManagerInterface.this).sendMessage(msg);
            }
            if (getSettingsFotaBadgeHandler(HostManagerInterface.this) != null) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = badgeCount;
                getSettingsFotaBadgeHandler(HostManagerInterface.this).sendMessage(msg);
            }
        }

        // Posts what 3001 with no payload to the scan finished handler when one is registered.
        @Override
        public void sendCMScanFinishedToApp(String ree) {
            Log.i(getTag(), "sendCMScanFinishedToApp()");
            Handler cmScanFinishedHandler = getCMScanFinishedSetupListener(
                    HostManagerInterface.this);
            if (cmScanFinishedHandler != null) {
                Message msg = Message.obtain(cmScanFinishedHandler, 3001);
                msg.sendToTarget();
            }
        }

        // The bundle is filled before the handler lookup; with no handler registered, the device
        // report is only logged.
        @Override
        public void sendCMDeviceScanResultToApp(String deviceName, String mac, String state,
                String ree) {
            Log.i(getTag(),
                    "Device Found! sendCMDeviceScanResultToApp() deviceName = " + deviceName + " btMac = " + mac + " pairedState = " + state
                    + " extra = " + ree);

            Bundle bundle = new Bundle();
            bundle.putString("deviceName", deviceName);
            bundle.putString("mac", mac);
            bundle.putString("pairedState", state);
            bundle.putString("extra", ree);

            Handler cmDeviceScanResultHandler = getCMDeviceScanResultSetupListener(HostManagerInterface.this);

            if (cmDeviceScanResultHandler != null) {
                Message msg = Message.obtain(cmDeviceScanResultHandler, 3000);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }

        // Logs through logging, which goes to the remote service when bound and to the local log
        // otherwise. The bundle maps bondState to "type" and stateChnageResult to "state", and the
        // helper posts it with what 100 to both bond-state handlers.
        @Override
        public void sendCMBondStateChangedToApp(String deviceId,
                int bondState,
                int stateChnageResult) {
            getInstance().logging(getTag(), "CMListener::sendCMBondStateChangedToApp() BTAddress = " + deviceId + "type = " + bondState + " state = "
                    + stateChnageResult);

            Bundle bundle = new Bundle();
            bundle.putString("BTAddress", deviceId);
            bundle.putInt("type", bondState);
            bundle.putInt("state", stateChnageResult);

            sendCMBountStateToApp(getCMBondStateChangedSetupListener(HostManagerInterface.this), bundle);
            sendCMBountStateToApp(getCMBondStateChangedSetupListener2(HostManagerInterface.this), bundle);
        }

        @Override
        public void sendConnectionMessageToApp(String deviceId, String filePathOnWearableDevice, int totalSize, int bytesRead, int messageType,
                String result, String reserved01, String reserved02) {
        }

        @Override
        public void reservedListener01() {
        }

        @Override
        public void reservedListener02() {
        }

        @Override
        public void reservedListener03() {
        }

        // The message what is reqType itself, so receivers switch on the same GlobalConst values.
        // A code that matches no case leaves targetHandler null and nothing is posted.
        @Override
        public void sendWearableRequestToApp(String deviceId,
                int reqType) {
            Handler targetHandler = null;

            switch (reqType)
            {
            // These three setting codes go to the settings setup handler as bare messages.
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_NOTI_INDICATOR_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mSettingsSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            // For these two codes, up to three handlers receive reqType: mConnectListener and
            // mConnectSetupListener immediately, then mMainActivitySetupListener through the
            // common post after the switch.
            case GlobalConst.JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE:
                targetHandler = getConnectSetupListener(HostManagerInterface.this);
                getInstance().logging(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getConnectSetupListener(HostManagerInterface.this));

                if(getConnectListener(HostManagerInterface.this) != null){
                    Log.i(getTag(), "mConnectListener called");
                    Message.obtain(getConnectListener(HostManagerInterface.this), reqType).sendToTarget();
                }

                if(getConnectSetupListener(HostManagerInterface.this) != null){
                    Log.i(getTag(), "mConnectSetupListener called");
                    Message.obtain(getConnectSetupListener(HostManagerInterface.this), reqType).sendToTarget();
                }

                // This overwrites the connect setup handler chosen above, so the post after the
                // switch goes to the main activity handler; the connect setup handler was already
                // served directly.
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMainActivitySetupListener = " + getMainActivitySetupListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_FONT_FROM_WEARABLE:
                targetHandler = getFontsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mFontsSetupListener = "
                        + getFontsSetupListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_RECEIVE_CLOCK_PREVIEW_FROM_WEARABLE:
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMainActivitySetupListener = " + getMainActivitySetupListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_MGR_SETTING_APPS_ORDER_TYPE_REQ:
                targetHandler = getMyAppsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMyAppsSetupListener = " + getMyAppsSetupListener(HostManagerInterface.this));
                break;
            // The five call-forwarding codes go to the call forwarding handler, and also run the
            // preference check below.
            case GlobalConst.JSON_MESSAGE_STOP_CALLFORWARDING:
            case GlobalConst.JSON_MESSAGE_STOP_READING_CALLFORWARDING:
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_AUTO_CFD_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_CALL_FORWARDING_MENU_HIDDEN_STATE_FROM_WEARABLE:
            case GlobalConst.JSON_MESSAGE_CALL_FORWARDING_MENU_REFRESH:
                targetHandler = getCallForwardingListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mCallForwardingListener = " + getCallForwardingListener(HostManagerInterface.this));

                // Reads through getPreferenceWithFilename with the device id as the first
                // argument. If the binder is unbound the read returns "", which does not equal
                // "false", so nothing is written.
                String callForwardingPref = getPreferenceWithFilename(deviceId, "gear_number_pref", "callforward_agree_pref");
                // Only a stored "false" (in any case) combined with auto call forwarding being
                // checked for this device flips the value to "true". For example "FALSE" plus
                // checked writes "true", while "true" or an unchecked device leaves it alone.
                if ("false".equalsIgnoreCase(callForwardingPref)
                        && CallforwardingUtil.isCheckedAutoCallForward(deviceId)) {
                    setPreferenceWithFilename(deviceId, "gear_number_pref", "callforward_agree_pref","true");
                }
                break;
            case GlobalConst.JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE:
                targetHandler = getLocaleChangedSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLocaleChangedSetupListener = " + getLocaleChangedSetupListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE:
                targetHandler = getMyAppsXMLSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLocaleChangedSetupListener = " + getMyAppsXMLSetupListener(HostManagerInterface.this));

                break;
            case GlobalConst.JSON_MESSAGE_UPDATE_QM_LIST_REQ_FROM_WEARABLE:
                targetHandler = getListUpdateListener(HostManagerInterface.this);
                Log.i(getTag(), "SetQMListUpdateRequestToApp() message ID = " + reqType +
                    ", mMyAppsSetupListener = " + getListUpdateListener(HostManagerInterface.this));
                break;
            default:
                break;
            }
            // The common post for every case: a bare message whose what is reqType, with no
            // bundle.
            if (targetHandler != null) {
                Message.obtain(targetHandler, reqType).sendToTarget();
            }
        }

        // Works like the bare variant, but each case stores data under its own key; the key is the
        // contract with the receiver. For example, the smart relay code puts 1 under
        // "smartrelayvalue", while the gesture code puts it under "wakeupvalue".
        @Override
        public void sendWearableRequestToAppWithIntData(String deviceId,
                int reqType, int data) {
            Handler targetHandler = null;
            Bundle bundle = new Bundle();
            switch (reqType)
            {
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_SMART_RELAY_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("smartrelayvalue", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_GESTURE_FROM_WEARABLE:
                Log.i(getTag(), "Interface");
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("wakeupvalue", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            // Finishes activities through ActivityStackManager, passing MainInfoActivity's simple
            // name, before choosing the UPS handler. That step runs even when no UPS handler is
            // registered.
            case GlobalConst.JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE:
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = ");
                ActivityStackManager.getInstance().finishAllActivity(MainInfoActivity.class.getSimpleName());
                targetHandler = getUPSHandlerListener(HostManagerInterface.this);
                bundle.putInt("state", data);
                break;
            // Choosing the handler only when it is non-null gives the same outcome as assigning it
            // directly, since a null target is skipped by the final post.
            case GlobalConst.JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE:
                if (getSettingsSetupListener(HostManagerInterface.this) != null) {
                    targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                    bundle.putInt("state", data);
                }
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE");
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE:
                if (getSettingsSetupListener(HostManagerInterface.this) != null) {
                    targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                    bundle.putInt("mobileNetwork", data);
                }
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE");
                break;

            case GlobalConst.JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE:
                Log.i(getTag(), "JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = :" + data);
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                bundle.putInt("progress_value", data);
                break;

            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE");
                targetHandler = getLabResponseHandler(HostManagerInterface.this);
                bundle.putInt("ccCapability", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler(HostManagerInterface.this) + " ccStatus: " + data);
                break;

            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE");
                targetHandler = getLabResponseHandler(HostManagerInterface.this);
                bundle.putInt("ccStatus", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler(HostManagerInterface.this) + " ccStatus: " + data);
                break;

            case GlobalConst.JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE");
                targetHandler = getLabResponseHandler(HostManagerInterface.this);
                bundle.putInt("ccVisibility", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler(HostManagerInterface.this) + " ccVisibility: " + data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_NOTI_INDICATOR_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("state", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            // All seven band notification setting codes share the key "NOTI_SETTINGS"; the
            // receiver tells them apart by the what code.
            case GlobalConst.NOTIFICATION_NOTI_INDICATOR_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_DND_WITH_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_MUTE_NOTI_ON_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_SHOW_NOTI_WHILE_USING_PHONE_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_NOTI_TURN_ON_FOR_NEW_APP_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_NOTI_SCREEN_ON_OFF_INFO_STATUS_CHANGED_FROM_BAND:
            case GlobalConst.NOTIFICATION_SHOW_WITH_DETAILS_STATUS_CHANGED_FROM_BAND:
                bundle.putInt("NOTI_SETTINGS", data);
                targetHandler = getNotiBandMessageHandler(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mNotiBandMessageHandler = " + getNotiBandMessageHandler(HostManagerInterface.this) + " status: " + data);
                break;
            // This code reaches the install handler with an empty bundle; the integer data is not
            // stored for it.
            case GlobalConst.NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE:
                targetHandler = getNotiAppInstallUnInstallHandler(HostManagerInterface.this);
                break;
            default:
                break;
            }

            // A single post covers every case: what is reqType and the bundle holds whatever key
            // the case added, possibly none.
            if (targetHandler != null) {
                Message msg = Message.obtain(targetHandler, reqType);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }
        // String payloads are routed the same way, but the post is delegated to sendDataToTarget,
        // which logs when no handler was chosen.
        @Override
        public void sendWearableRequestToAppWithStringData(String deviceId,
                int reqType, String data) {
            Handler targetHandler = null;
            Bundle bundle = new Bundle();
            switch (reqType)
            {
            // Codes 1001 and 1010 persist the string to DigitalDateStrPreference under
            // "digital_date_str" or "digital_time_str" and send an empty bundle. The preference
            // write happens even when no handler is registered.
            case 1001:
                targetHandler = getSetDateStringListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSetDateStringListener = " + getSetDateStringListener(HostManagerInterface.this) + " data = " + data);
                new DigitalDateStrPreference(mContext).put("digital_date_str", data);
                break;
            case 1010:
                targetHandler = getSetDateStringListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSetDateStringListener = " + getSetDateStringListener(HostManagerInterface.this) + " data = " + data);
                new DigitalDateStrPreference(mContext).put("digital_time_str", data);
                break;
            case 1002:
                targetHandler = getClockSettingsMainListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mClockSettingsMainListener = " + getClockSettingsMainListener(HostManagerInterface.this)
                        + ", data =" + data);
                bundle.putString("pkgName", data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PDPRESSING_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("AppName", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            // The first assignment is superseded by the connections group handler on the next
            // lines. parseMultipleData fills the bundle, and the same bundle and code are then
            // also sent to the FMG handler, so up to two handlers receive the parsed pairs.
            case GlobalConst.JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "SCS::mConnectionsGroupListener set");
                targetHandler = getConnectionsGroupListener(HostManagerInterface.this);
                Log.i(getTag(), "SCS::mConnectionsGroupListener data : " + data);
                parseMultipleData(bundle, data);
                // This extra message reuses the code as its what, so the FMG handler sees the same
                // code as the connections group handler.
                if (getControlRemotelyFMGSetupListener(HostManagerInterface.this) != null) {
                    Log.i(getTag(), "mControlRemotelyFMGSetupListener JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE msg sent");
                    Message msg = Message.obtain();
                    msg.what = GlobalConst.JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE;
                    msg.setData(bundle);
                    getControlRemotelyFMGSetupListener(HostManagerInterface.this).sendMessage(msg);
                }
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_INCOMING_CALL_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("incomingCall", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_CALL_FORWARDING_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("callForwarding", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_GEAR_NUMBER_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("wearableNumber", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_PALM_OVER_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("palmOver", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_CHANGE_SETTING_PALM_MOTION_SWIPE_CAPTURE_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("palmSwipe", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            // Code 4023 carries the raw string under "RESULT" to the location handler, unlike the
            // structured location callback.
            case 4023:
                targetHandler = getLocationHandler(HostManagerInterface.this);
                bundle.putString("RESULT", data);
                break;
            case GlobalConst.JSON_MESSAGE_FMG_LOCK_GEAR_RESPONSE:
                targetHandler = getControlRemotelyFMGSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mControlRemotelyFMGSetupListener = " + targetHandler + ", data =" + data);
                bundle.putString("RESULT", data);
                break;
            case GlobalConst.JSON_MESSAGE_FMG_LOCK_GEAR_RAND_RESPONSE:
                targetHandler = getControlRemotelyFMGSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mControlRemotelyFMGSetupListener = " + targetHandler + ", data =" + data);
                bundle.putString("RANDOM", data);
                break;
            case GlobalConst.JSON_MESSAGE_RESPONSE_NUMBERSYNC_REGISTER_FROM_WEARABLE:
                targetHandler = getCallForwardingListener(HostManagerInterface.this);
                bundle.putString("state", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mCallForwardingListener = " + getCallForwardingListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_UPDATE_NUMBERSYNC_REGISTER_FROM_WEARABLE:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("state", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_SAFETY_ADT_AVAILABLE_GEAR_RESPONSE:
                targetHandler = getADTCheckListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType
                        + ", mADTCheckListener =" + getADTCheckListener(HostManagerInterface.this));
                break;
            case GlobalConst.JSON_MESSAGE_RESPONSE_BACKUP_ITEMS_FROM_GEAR:
                targetHandler = getBackupRestoreListener(HostManagerInterface.this);
                bundle.putString("backup_items", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mBackupListener = " + getBackupRestoreListener(HostManagerInterface.this)
                        + " data = " + data);
                break;
            case GlobalConst.JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR:
                targetHandler = getRestoreListener(HostManagerInterface.this);
                bundle.putString("restore_items", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mRestoreListener = " + getRestoreListener(HostManagerInterface.this)
                        + " data = " + data);
                break;
            // Codes 9001 and 9002 share the key "isInstalled" but go to different handlers: the
            // main page and the apps page.
            case 9001:
                targetHandler = getMainPageListener(HostManagerInterface.this);
                bundle.putString("isInstalled", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mMainPageListener = " + getMainPageListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 9002:
                targetHandler = getAppsPageListener(HostManagerInterface.this);
                bundle.putString("isInstalled", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mAppsPageListener = " + getAppsPageListener(HostManagerInterface.this) + " data = " + data);
                break;
            // Code 9900 goes to the setting handler with "result". Code 9901 goes to the settings
            // setup handler with "state", and 9902 and 9903 share the first handler and key.
            case 9900:
                targetHandler = getSettingListener(HostManagerInterface.this);
                bundle.putString("result", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mSettingListener = " + getSettingListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 9901:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("state", data);
                break;
            case 9902:
            case 9903:
                targetHandler = getSettingListener(HostManagerInterface.this);
                bundle.putString("result", data);
                break;
            default:
                break;
            }
            // Every string case ends here, including unknown codes, which reach the helper with a
            // null handler and an empty bundle.
            sendDataToTarget(targetHandler, reqType, bundle);
        }

        // Posts a message with what set to reqType and the given bundle, or logs that the handler
        // is null; it never throws for a missing handler.
        private void sendDataToTarget(Handler targetHandler, int reqType, Bundle bundle) {
            Log.i(getTag(), "sendDataToTarget messageID: " + reqType);
            if(targetHandler != null){
                Message msg = Message.obtain(targetHandler, reqType);
                msg.setData(bundle);
                msg.sendToTarget();
            } else {
                Log.i(getTag(), "sendDataToTarget::  handler is null");
            }
        }

        // Posts what 100 with the bundle; a null handler is skipped without a log, which lets the
        // caller pass both bond-state fields unconditionally.
        private void sendCMBountStateToApp(Handler handler, Bundle bundle) {
            if (handler != null) {
                Message msg = Message.obtain(handler, 100);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }

        // Splits "key:value/key:value" pairs into the bundle.
        private void parseMultipleData(Bundle bundle, String data) {
            // Needs at least one "/" to parse anything, so "a:1" alone adds nothing, while
            // "a:1/b:2" adds a="1" and b="2". An entry must split into exactly two parts:
            // "t:10:30" is skipped, and "a:" is skipped too, because split drops trailing empty
            // strings and leaves only ["a"].
            if (!TextUtils.isEmpty(data) && data.contains("/")) {
                String[] stringTokenArr = data.split("/");
                if (stringTokenArr != null) {
                    for (String value : stringTokenArr) {
                        if (!TextUtils.isEmpty(value) && value.contains(":")) {
                            String[] stringArr = value.split(":");
                            if (stringArr != null && stringArr.length == 2) {
                                bundle.putString(stringArr[0], stringArr[1]);
                            }
                        }
                    }
                }
            }
        }

        // Only the NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE result selects a handler and
        // fills the bundle. Any other result reaches sendDataToTarget with a null handler and is
        // logged. The what code is the result value.
        @Override
        public void sendAppInstallUninstallEvent(String deviceId, int result, String packageName, int eventType) {
            Bundle bundle = new Bundle();
            NotiAppInstallUnInstallHandler handler = null;
            if(result == GlobalConst.NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE){
                handler = getNotiAppInstallUnInstallHandler(HostManagerInterface.this);
                bundle.putString("packageName", packageName);
                bundle.putInt("eventType", eventType);
            }
            sendDataToTarget(handler, result, bundle);
        }

        // Maps result 1 to MSG_CLOCK_UNINSTALL_SUCCEEDED and result 3 to 1998, both with the
        // package name in obj. Result 2 maps to MSG_CLOCK_UNINSTALL_FAILED without a package name.
        // Any other result sends nothing.
        @Override
        public void onClockUninstallResultReceived(String deviceID, String bPackageName, int result) {
            Log.i(getTag(),"onClockUninstallResultReceived -- reson : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            if (result == 1) {
                msg.what = GlobalConst.MSG_CLOCK_UNINSTALL_SUCCEEDED;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 3) {
                msg.what = 1998;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 2) {
                msg.what = GlobalConst.MSG_CLOCK_UNINSTALL_FAILED;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        // The package type selects the family of codes: 2 clock, 3 wearable app, 4 font, 5 TTS, 6
        // IME. Within a family, result 1 is success, 3 is 1998, and every other result is failure.
        // For example type 4 with result 2 becomes MSG_FONT_UNINSTALL_FAILED.
        @Override
        public void onWearableAppUninstallResultReceived(
                String deviceId, String bPackageName, int packageTypeFlag, int result) {

            Log.i(getTag(), "onWearableAppUninstallResultReceived("
                    + bPackageName + ", " +
                    packageTypeFlag + ", " +
                    result + ")");

            // obj is set once before the switch, so every outcome here carries the package name,
            // failures included, unlike the clock-only callback.
            Message msg = Message.obtain();
            msg.obj = bPackageName;
            switch (packageTypeFlag) {
            case 2:
                switch (result) {
                case 1:
                    msg.what = GlobalConst.MSG_CLOCK_UNINSTALL_SUCCEEDED;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = GlobalConst.MSG_CLOCK_UNINSTALL_FAILED;
                    break;
                }

                break;
            case 4:
                switch (result) {
                case 1:
                    msg.what = GlobalConst.MSG_FONT_UNINSTALL_SUCCEEDED;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = GlobalConst.MSG_FONT_UNINSTALL_FAILED;
                    break;
                }

                // The type-specific handler gets Message.obtain(msg), a copy, because the original
                // is still sent to mUninstallHandler below and one Message cannot be queued twice.
                if (getUninstallFontHandler(HostManagerInterface.this) != null) {
                    getUninstallFontHandler(HostManagerInterface.this).sendMessage(Message.obtain(msg));
                } else {
                    Log.i(getTag(), "mUninstallFontHandler is null; can not update uninstall progress UI.");
                }
                break;
            case 3:
                switch (result) {
                case 1:
                    msg.what = GlobalConst.MSG_WAPP_UNINSTALL_SUCCEEDED;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = GlobalConst.MSG_WAPP_UNINSTALL_FAILED;
                    break;
                }

                if (getUninstallWappHandler(HostManagerInterface.this) != null) {
                    getUninstallWappHandler(HostManagerInterface.this).sendMessage(Message.obtain(msg));
                } else {
                    Log.i(getTag(), "mUninstallWappHandler is null; can not update uninstall progress UI.");
                }
                break;
            case 6:
                switch (result) {
                case 1:
                    msg.what = GlobalConst.MSG_IME_UNINSTALL_SUCCEEDED;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = GlobalConst.MSG_IME_UNINSTALL_FAILED;
                    break;
                }

                if (getUninstallIMEHandler(HostManagerInterface.this) != null) {
                    getUninstallIMEHandler(HostManagerInterface.this).sendMessage(Message.obtain(msg));
                } else {
                    Log.i(getTag(), "mUninstallIMEHandler is null; can not update uninstall progress UI.");
                }
                break;
            // TTS results go only to the general uninstall handler; there is no TTS-specific
            // Handler field.
            case 5:
                switch (result) {
                case 1:
                    msg.what = GlobalConst.MSG_TTS_UNINSTALL_SUCCEEDED;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = GlobalConst.MSG_TTS_UNINSTALL_FAILED;
                    break;
                }
                break;
            // 1989 marks an unknown package type; it is used only as a local sentinel and is never
            // sent.
            default:
                msg.what = 1989;
                break;
            }

            // Clock and TTS types reach only this handler; font, wearable app and IME types reach
            // both their own handler and this one.
            if (msg.what != 1989) {
                Log.i(getTag(), "onWearableAppUninstallResultReceived() - send msg.what : " + msg.what);
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null; can not update uninstall progress UI.");
                }
            } else {
                Log.i(getTag(), "Uninstalled package-group could not be determined.");
            }
        }

        // Same mapping as the clock variant, with the wearable app codes: 1 success and 3 as 1998
        // with the package name, 2 failure without it, anything else ignored.
        @Override
        public void onWappUninstallResultReceived(String deviceId, String bPackageName, int result) {
            Log.i(getTag(),"onWappsUninstallResultReceived -- reson : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            if (result == 1) {
                msg.what = GlobalConst.MSG_WAPP_UNINSTALL_SUCCEEDED;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 3) {
                msg.what = 1998;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 2) {
                msg.what = GlobalConst.MSG_WAPP_UNINSTALL_FAILED;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        // Handles only results 1 and 2; result 3, which other uninstall callbacks map to 1998,
        // sends nothing here.
        @Override
        public void onWatchFacesUninstallResultReceived(String deviceId, String bPackageName, int result) {
            Log.i(getTag(),"onWatchFacesUninstallResultReceived -- reason : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            if (result == 1) {
                msg.what = GlobalConst.MSG_WATCHFACE_UNINSTALL_SUCCEEDED;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 2) {
                msg.what = GlobalConst.MSG_WATCHFACE_UNINSTALL_FAILED;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        // obtainMessage binds the message to the handler with what 101 (APP_SYNC_WHAT) and the
        // flag boxed as a Boolean in obj.
        @Override
        public void onAppSyncInfo(boolean update) {
            Log.i(getTag(), " onAppSyncInfo() openwebStore:" + update);
            if (getSyncAppsyncCompletedInfoListener(HostManagerInterface.this) != null) {
                Log.i(getTag(), " onAppSyncInfo() listener PRESENT");
                Message msg = getSyncAppsyncCompletedInfoListener(HostManagerInterface.this)
                        .obtainMessage(101, Boolean.valueOf(update));
                getSyncAppsyncCompletedInfoListener(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), " onAppSyncInfo() listener NULL");
            }
        }

        // Posts what 100 (REFRESH_APPS_WHAT) with the flag boxed in obj to the apps-for-you
        // handler.
        @Override
        public void onGearAppsForYouInfo(boolean update) {
            Log.i(getTag(), " onGearAppsForYouInfo() refresh:" + update);
            if (getSyncGearAppsForYouInfoListener(HostManagerInterface.this) != null) {
                Log.i(getTag(), " onGearAppsForYouInfo() listener PRESENT");
                Message msg = getSyncGearAppsForYouInfoListener(HostManagerInterface.this)
                        .obtainMessage(100, Boolean.valueOf(update));
                getSyncGearAppsForYouInfoListener(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), " onGearAppsForYouInfo() listener NULL");
            }
        }

        // Posts what 100 with the flag boxed in obj to the watch face info handler.
        @Override
        public void onGearWatchFaceInfo(boolean update) {
            Log.i(getTag(), " onGearWatchFaceInfo() refresh:" + update);
            if (getSyncGearWatchFaceInfoListener(HostManagerInterface.this) != null) {
                Log.i(getTag(), " onGearWatchFaceInfo() listener PRESENT");
                Message msg = getSyncGearWatchFaceInfoListener(HostManagerInterface.this)
                        .obtainMessage(100, Boolean.valueOf(update));
                getSyncGearWatchFaceInfoListener(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), " onGearWatchFaceInfo() listener NULL");
            }
        }

        // Posts what 102 (APP_INSTALL_WHAT) with the package name string in obj to the app
        // suggestion handler.
        @Override
        public void onGearAppsInstall(String installedPackageName) {
            Log.i(getTag(), " onGearAppsInstall() installedPackageName:" + installedPackageName);
            if (getSyncAppSuggestion(HostManagerInterface.this) != null) {
                Log.i(getTag(), " onGearAppsInstall() listener PRESENT");
                Message msg = getSyncAppSuggestion(HostManagerInterface.this)
                        .obtainMessage(102, installedPackageName);
                getSyncAppSuggestion(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), " onGearAppsInstall() listener NULL");
            }
        }

        @Override
        public void reservedListener04() {
        }

        @Override
        public void reservedListener05() {
        }

        @Override
        public void reservedListener06() {
        }

        @Override
        public void onGetWearableStatus(List<DeviceInfo> list) {
        }
        // Stores the string exactly as received in the "widgets_app_pref" file under
        // "is_stress_widget", using the application context rather than mContext; no message is
        // posted.
        @Override
        public void setWidgetStressValue(String isWidgetStressPresent) {
            Log.i(getTag(), " setWidgetStressValue() isWidgetStressPresent: " + isWidgetStressPresent);
            HostManagerUtils.putPrefString(
                    HostManagerApplication.getAppContext(),
                    "widgets_app_pref",
                    "is_stress_widget",
                    isWidgetStressPresent);
        }
        @Override
        public void onSHealthSupportInfo(Bundle b) {
        }

        // Calls the stored callback directly when one is set; with none, the acknowledgement is
        // only logged.
        @Override
        public void onHandWashDataSyncAck(boolean b){
            Log.i(getTag(), "onHandWashDataSyncAck: success: " + b);
            if (getHandWashHMAckListener(HostManagerInterface.this) != null) {
                getHandWashHMAckListener(HostManagerInterface.this).onHandWashDataSyncAck(b);
            } else {
                Log.i(getTag(), "onHandWashDataSyncAck: listener null!");
            }
        }
        @Override
        public void onSpecialAppInstallStatus(Bundle bundle) {
        }
    };

    /**
     * Single-key variant that sends null as the value; false when unbound or when the remote call
     * throws.
     */
    public boolean sendMessagetoHM(int apiName, String key) {
        try {
            if (mIUHostManager != null)
                return mIUHostManager.sendMessagetoHM(apiName, key, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The list overload goes to settingSyncList, not settingSync; the outcome is the remote
     * boolean, or false when unbound or failed.
     */
    public boolean settingSync(int apiName, String key, String value, ArrayList<String> listValue) {
        try {
            if (mIUHostManager != null)
                return mIUHostManager.settingSyncList(apiName, key, value, listValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends two strings to settingSync; false when unbound or on RemoteException.
     */
    public boolean settingSync(int apiName, String key, String value1, String value) {
        try {
            if (mIUHostManager != null)
                return mIUHostManager.settingSync(apiName, key, value1, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Forwards key and value unchanged; false when unbound or failed.
     */
    public boolean sendMessagetoHM(int apiName, String key, String value) {
        try {
            if (mIUHostManager != null)
                return mIUHostManager.sendMessagetoHM(apiName, key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The static getters take an explicit instance because the listener stub reads fields through
     * HostManagerInterface.this. They return the raw field, which is null until the matching
     * setter has run.
     */
    public static Handler getConnectSetupListener(HostManagerInterface hm) {
        return hm.mConnectSetupListener;
    }

    public static Handler getConnectionsGroupListener(HostManagerInterface hm) {
        return hm.mConnectionsGroupListener;
    }

    public static Handler getControlRemotelyFMGSetupListener(HostManagerInterface hm) {
        return hm.mControlRemotelyFMGSetupListener;
    }

    public static Handler getFontsSetupListener(HostManagerInterface hm) {
        return hm.mFontsSetupListener;
    }

    public static Handler getFotaFilesErrorHandler(HostManagerInterface hm) {
        return hm.mFotaFilesErrorHandler;
    }

    /**
     * Returns a callback rather than a Handler; callers invoke it directly, as
     * onHandWashDataSyncAck does.
     */
    public static IHandWashHMAckCallback getHandWashHMAckListener(HostManagerInterface hm) {
        return hm.mHandWashHMAckListener;
    }

    public static Handler getHomeFotaHandler(HostManagerInterface hm) {
        return hm.mHomeFotaHandler;
    }

    /**
     * Static twin of the instance getLabResponseHandler further down; both read the same field.
     */
    public static com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler getLabResponseHandler(HostManagerInterface hm) {
        return hm.mLabResponseHandler;
    }

    public static Handler getListUpdateListener(HostManagerInterface hm) {
        return hm.mListUpdateListener;
    }

    public static Handler getLocaleChangedSetupListener(HostManagerInterface hm) {
        return hm.mLocaleChangedSetupListener;
    }

    public static Handler getLocationHandler(HostManagerInterface hm) {
        return hm.mLocationHandler;
    }

    public static Handler getMainActivitySetupListener(HostManagerInterface hm) {
        return hm.mMainActivitySetupListener;
    }

    public static Handler getMainPageListener(HostManagerInterface hm) {
        return hm.mMainPageListener;
    }

    public static Handler getMyAppsSetupListener(HostManagerInterface hm) {
        return hm.mMyAppsSetupListener;
    }

    public static Handler getMyAppsXMLSetupListener(HostManagerInterface hm) {
        return hm.mMyAppsXMLSetupListener;
    }

    public static NotiAppInstallUnInstallHandler getNotiAppInstallUnInstallHandler(HostManagerInterface hm) {
        return hm.mNotiAppInstallUnInstallHandler;
    }

    public static NotiBandMessageHandler getNotiBandMessageHandler(HostManagerInterface hm) {
        return hm.mNotiBandMessageHandler;
    }

    public static Handler getNotiTickerListener(HostManagerInterface hm) {
        return hm.mNotiTickerListener;
    }

    public static Handler getRestoreHandler(HostManagerInterface hm) {
        return hm.mRestoreHandler;
    }

    public static Handler getRestoreListener(HostManagerInterface hm) {
        return hm.mRestoreListener;
    }

    public static Handler getSetDateStringListener(HostManagerInterface hm) {
        return hm.mSetDateStringListener;
    }

    public static Handler getSettingListener(HostManagerInterface hm) {
        return hm.mSettingListener;
    }

    public static Handler getSettingsFotaBadgeHandler(HostManagerInterface hm) {
        return hm.mSettingsFotaBadgeHandler;
    }

    public static Handler getSettingsSetupListener(HostManagerInterface hm) {
        return hm.mSettingsSetupListener;
    }

    public static Handler getSmartManagerBatteryDetailListener(HostManagerInterface hm) {
        return hm.mSmartManagerBatteryDetailListener;
    }

    public static Handler getSmartManagerBatteryListener(HostManagerInterface hm) {
        return hm.mSmartManagerBatteryListener;
    }

    public static Handler getSmartManagerInfoListener(HostManagerInterface hm) {
        return hm.mSmartManagerInfoListener;
    }

    public static Handler getUPSHandlerListener(HostManagerInterface hm) {
        return hm.mUPSHandlerListener;
    }

    public static Handler getUninstallFontHandler(HostManagerInterface hm) {
        return hm.mUninstallFontHandler;
    }

    public static Handler getUninstallHandler(HostManagerInterface hm) {
        return hm.mUninstallHandler;
    }

    public static Handler getUninstallIMEHandler(HostManagerInterface hm) {
        return hm.mUninstallIMEHandler;
    }

    public static Handler getUninstallWappHandler(HostManagerInterface hm) {
        return hm.mUninstallWappHandler;
    }

    public static Handler getUpdateBadgeHandler(HostManagerInterface hm) {
        return hm.mUpdateBadgeHandler;
    }

    /**
     * Creates the shared instance lazily. The first test skips the lock once an instance exists,
     * and the second test inside the class lock lets a thread that waited reuse an instance
     * another thread just created. The log line runs on every call.
     */
    public static HostManagerInterface getInstance() {
        Log.i(TAG, "HostManagerInteface instance: " +   mHostManagerInterface);
        // The field is declared in the base class with a wider type, so the instanceof test also
        // replaces an instance of another class with a new HostManagerInterface, which makes the
        // cast below hold.
        if (mHostManagerInterface == null || !(mHostManagerInterface instanceof HostManagerInterface)) {
            synchronized (HostManagerInterface.class) {
                if (mHostManagerInterface == null || !(mHostManagerInterface instanceof HostManagerInterface)) {
                    Log.i(TAG, "Creating new Instace");
                    mHostManagerInterface = new HostManagerInterface();
                }
            }
        }

        return (HostManagerInterface) mHostManagerInterface;
    }

    public static Handler getUpdateFOTABadgeCountHandler(HostManagerInterface hm) {
        return hm.mUpdateFOTABadgeCountHandler;
    }

    public static Handler getUpdateFotaProgress(HostManagerInterface hm) {
        return hm.mUpdateFotaProgress;
    }

    public static Handler getUpdateFotaSettingsHandler(HostManagerInterface hm) {
        return hm.mUpdateFotaSettingsHandler;
    }

    public static Handler getWatchfaceEventHandler(HostManagerInterface hm) {
        return hm.mWatchfaceEventHandler;
    }


    public static Handler getSyncAppSuggestion(HostManagerInterface hm) {
        return hm.syncAppSuggestion;
    }

    public static Handler getSyncAppsyncCompletedInfoListener(HostManagerInterface hm) {
        return hm.syncAppsyncCompletedInfoListener;
    }

    public static Handler getSyncGearAppsForYouInfoListener(HostManagerInterface hm) {
        return hm.syncGearAppsForYouInfoListener;
    }

    public static Handler getADTCheckListener(HostManagerInterface hm) {
        return hm.mADTCheckListener;
    }

    public static Handler getSyncGearWatchFaceInfoListener(HostManagerInterface hm) {
        return hm.syncGearWatchFaceInfoListener;
    }

    public static Handler getAppsPageListener(HostManagerInterface hm) {
        return hm.mAppsPageListener;
    }

    /**
     * Lets the listener stub and other static contexts use the same log tag.
     */
    public static String getTag() {
        return TAG;
    }

    public static Handler getBackupRestoreListener(HostManagerInterface hm) {
        return hm.mBackupRestoreListener;
    }

    public static Handler getBatteryCardInfoListener(HostManagerInterface hm) {
        return hm.mBatteryCardInfoListener;
    }

    public static Handler getBatteryUsageSetupListener(HostManagerInterface hm) {
        return hm.mBatteryUsageSetupListener;
    }

    public static Handler getCMBondStateChangedSetupListener(HostManagerInterface hm) {
        return hm.mCMBondStateChangedSetupListener;
    }

    public static Handler getCMBondStateChangedSetupListener2(HostManagerInterface hm) {
        return hm.mCMBondStateChangedSetupListener2;
    }

    public static Handler getCMDeviceScanResultSetupListener(HostManagerInterface hm) {
        return hm.mCMDeviceScanResultSetupListener;
    }

    public static Handler getCMScanFinishedSetupListener(HostManagerInterface hm) {
        return hm.mCMScanFinishedSetupListener;
    }

    public static Handler getCallForwardingListener(HostManagerInterface hm) {
        return hm.mCallForwardingListener;
    }

    public static Handler getClockSettingsMainListener(HostManagerInterface hm) {
        return hm.mClockSettingsMainListener;
    }

    public static Handler getConnectListener(HostManagerInterface hm) {
        return hm.mConnectListener;
    }

    /**
     * Forwards path and data to the remote log; a null binder makes this a no-op, and a
     * RemoteException is logged.
     */
    public void bandFaceLongLifeLog(String path, String data) {
        try {
            if (mIUHostManager != null) mIUHostManager.bandFaceLongLifeLog(path, data);
        } catch (RemoteException e) {
            Log.i(TAG, "IU::bandFaceLongLifeLog() Exception!!");
            e.printStackTrace();
        }
    }

    /**
     * Precondition: the binder must be bound, since it is used without a null check. A
     * RemoteException reaches the caller, which must catch it.
     */
    public void addAlarmRequestFromUI(BandAlarm alarm) throws RemoteException {
        mIUHostManager.addAlarmRequestFromUI(alarm);
    }

    /**
     * There is no null check, but catching Exception also catches the NullPointerException an
     * unbound binder would cause, so both cases end in the same log line.
     */
    public void addConnStatusListeners(String token, ISWConnectionStatusListener listener) {
        try {
            mIUHostManager.addConnStatusListeners(token, listener);

        } catch (Exception e) {
            Log.e(TAG, "addConnStatusListeners: problem occurs");
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the connection status registration: unbound and failing calls are both
     * caught as Exception and logged.
     */
    public void addDeviceResetListener(String token, ISWDeviceResetListener listener) {
        try {
            mIUHostManager.addDeviceResetListener(token, listener);
        } catch (Exception e) {
            Log.e(TAG, "addDeviceResetListener: problem occurs");
            e.printStackTrace();
        }
    }

    public void addEulaStatusListener(String token, ISWEulaStatusListener listener) {
        try {
            mIUHostManager.addEulaStatusListener(token, listener);
        } catch (Exception e) {
            Log.e(TAG, "addEulaStatusListener: problem occurs");
            e.printStackTrace();
        }
    }

    /**
     * Registers under the caller's token only when bound; logs both the unbound case and any
     * thrown exception.
     */
    public void addFMBConnectionStateChangeListener(String token, IFMBConnectionStateChangedListener listener) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.addFMBConnectionStateChangeListener(token, listener);
            } else {
                Log.e(TAG, "addFMBConnectionStateChangeListener() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in addFMBConnectionStateChangeListener()", err);

        }
    }

    public void addFMBSearchingStateChangeListener(String token, IFMBSearchingStateChangedListener listener) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.addFMBSearchingStateChangeListener(token, listener);
            } else {
                Log.e(TAG, "addFMBSearchingStateChangeListener() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in addFMBSearchingStateChangeListener()", err);

        }
    }

    /**
     * Forwards the image list and flags when bound; errors are reported through BFLOG with only
     * the exception message.
     */
    public void addImageList(int flags, List<String> image) {
        try {
            BFLOG.d(TAG, "addImageList " + image);
            if (mIUHostManager != null) {
                mIUHostManager.addImageList(flags, image);
            } else {
                BFLOG.e(TAG, "installBandFace() - mIUHostManager==null");
            }
        } catch (Exception err) {
            BFLOG.e(TAG, "exception in installBandFace()" + err.getMessage());
        }
    }

    /**
     * Unguarded call wrapped in a catch for Exception, so an unbound binder is logged like any
     * other failure.
     */
    public void addInitStatusListener(String token, ISWInitStatusListener listener) {
        try {
            mIUHostManager.addInitStatusListener(token, listener);

        } catch (Exception e) {
            Log.e(TAG, "addInitStatusListener: problem occurs");
            e.printStackTrace();
        }
    }

    /**
     * Registers the SOS contact list listener under the token when bound; otherwise it logs.
     */
    public void addSOSEmergencyContactListChangeListener(String token, ISOSEmergencyContactListChangeListener listener) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.addSOSEmergencyContactListChangeListener(token, listener);
            } else{
                Log.e(TAG, "addSOSEmergencyContactListChangeListener() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in addSOSEmergencyContactListChangeListener()", err);

        }
    }

    /**
     * Passes token, flags and listener through unchanged when bound.
     */
    public void addSosDataChangeListener(String token, int flags, ISOSDataChangeListener listener) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.addSosDataChangeListener(token, flags, listener);
            } else {
                Log.e(TAG, "addSosDataChangeListener() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in addSosDataChangeListener()", err);

        }
    }

    /**
     * Same unguarded, Exception-catching pattern as the other setup wizard listener registrations.
     */
    public void addSyncStatusListener(String token, ISWSyncStatusListener listener) {
        try {
            mIUHostManager.addSyncStatusListener(token, listener);
        } catch (Exception e) {
            Log.e(TAG, "addSyncStatusListener: problem occurs");
            e.printStackTrace();
        }

    }

    /**
     * Asks the service to cancel the backup for the given path when bound.
     */
    public void cancelBackup(String path) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.cancelBackup(path);
            } else {
                Log.e(TAG, "cancelBackup() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in cancelBackup()", err);
        }
    }

    /**
     * Only widgetId reaches the remote cancelEditInfo call.
     */
    public void cancelEditInfo(int widgetId, int flags) {
        try {
            BFLOG.d(TAG, "cancelEditInfo " + widgetId);
            if (mIUHostManager != null) {
                mIUHostManager.cancelEditInfo(widgetId);
            } else {
                BFLOG.e(TAG, "cancelEditInfo() - mIUHostManager==null");
            }
        } catch (Exception err) {
            BFLOG.e(TAG, "exception in cancelEditInfo()" + err.getMessage());
        }
    }

    /**
     * Asks the service to cancel the restore for the given path when bound.
     */
    public void cancelRestore(String path) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.cancelRestore(path);
            } else{
                Log.e(TAG, "cancelRestore() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in cancelRestore()", err);

        }
    }

    /**
     * Forwards the searching state for the token when bound.
     */
    public void changeBandSearchingState(String token, boolean state) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.changeBandSearchingState(token, state);
            } else {
                Log.e(TAG, "changeBandSearchingState() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in changeBandSearchingState()", err);

        }
    }

    /**
     * Sends the enum's integer value from getValue, not the enum itself. A null state throws
     * inside the try and is logged like a remote failure.
     */
    public void changeSetupWizardInitState(String token, SWInitState state) {
        try {
            mIUHostManager.changeSetupWizardInitState(token, state.getValue());
        } catch (Exception e) {
            Log.e(TAG, "changeSetupWizardInitState: problem occurs");
            e.printStackTrace();
        }
    }

    /**
     * Replaces the SOS emergency contact list for the token when bound.
     */
    public void changeSosEmergencyContactList(String token, List<SOSContact> contacts) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.changeSosEmergencyContactList(token, contacts);
            } else {
                Log.e(TAG, "changeSosEmergencyContactList() - mIUHostManager==null");
            }
        } catch (Exception err) {
            Log.e(TAG, "exception in changeSosEmergencyContactList()", err);

        }
    }

    /**
     * Forwards operation, position and settings unchanged; the final parameters only stop
     * reassignment in this body.
     */
    public void changeSosSettings(final String operation, final int position, final SOSData sosSettings) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.changeSosSettings(operation, position, sosSettings);
            } else {
                Log.e(TAG, "changeSosSettings() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in changeSosSettings()", e);
        }
    }

    /**
     * Returns early with no remote call when unbound; a RemoteException is printed.
     */
    public void checkSCloudGDPRError() {
        Log.i(TAG, "getSCloudGDPRError()");
        if (mIUHostManager == null) {
            return;
        }
        try {
            mIUHostManager.checkSCloudGDPRError();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The confirmation log follows the call inside the try, so it appears only when the remote
     * call returned normally.
     */
    public void clearBNRSharePrefData() {
        try {
            mIUHostManager.clearBNRSharePrefData();
            Log.i(TAG, "clearBNRSharePrefData(): clear BNR  share pref data ");
        } catch (Exception e) {
            Log.e(TAG, "Exception in clearBNRSharePrefData with " + e.getMessage());
        }
    }

    /**
     * Only RemoteException is handled here.
     */
    public void clearPreference(final String prefName) {
        try {
            mIUHostManager.clearPreference(prefName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The completion log goes through logging, so it is written whether the binder is bound or
     * not.
     */
    public void clearSAPrefData() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.clearSAPrefData();
            }
            getInstance().logging(TAG, "clearSAPrefData() ended...");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards mode and time when bound; does nothing otherwise.
     */
    public void cmdSATokenTestMode(final String mode, final int time) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.cmdSATokenTestMode(mode, time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces connectCallbackLocal with a new callback and then starts init with the
     * application context. If that callback's onConnected runs, disconnect is scheduled 5000 ms
     * later on the static main-looper handler; nothing here removes an earlier pending disconnect.
     */
    public void connectHostManager(final String deviceId, final int messageID, final String jsonString) {
        Log.i(TAG, "gearoplugin connectHostManager");
        connectCallbackLocal = new ConnectCallbackLocal() {
            @Override
            public void onConnected() {
                Log.i(HostManagerInterface.getTag(), "onConnected()::mIUHostManager.sendJSONDataFromApp() - messageID : " + messageID);
                // disconnect again a few seconds after connecting
                HostManagerInterface.mDisconnectHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(HostManagerInterface.getTag(), "mDisconnectHandler - disconnect()");
                        HostManagerInterface.this.disconnect(HostManagerApplication.getAppContext());
                    }
                }, 5000L);
            }
        };
        this.init(HostManagerApplication.getAppContext());
    }

    /**
     * Asks the service to copy the health provider log when bound; otherwise it logs.
     */
    public void copyHealthProviderLogToSdcard() {
        Log.i(TAG, "[DebugData] copyHealthProviderLogToSdcard()");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.copyHealthProviderLogToSdcard();
            } else {
                Log.e(TAG, "[DebugData] copyHealthProviderLogToSdcard() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[DebugData] copyHealthProviderLogToSdcard() exception:", e);
        }
    }

    /**
     * Returns the service's Bundle for the key, or null when unbound or on RemoteException.
     */
    public Bundle createSABundleFromPref(final String prefKey) {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.createSABundleFromPref(prefKey);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * false when unbound or failed.
     */
    public boolean dataChargeWarningInMenuVisibilityStatus() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.dataChargeWarningInMenuVisibilityStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Precondition: a bound binder. RemoteException propagates to the caller.
     */
    public void deleteAlarmRequestFromUI(final int[] alarmIds) throws RemoteException {
        mIUHostManager.deleteAlarmRequestFromUI(alarmIds);
    }

    /**
     * Asks the service to delete its log files when bound; otherwise it logs.
     */
    public void deleteAllLogFiles() {
        Log.i(TAG, "[DebugData] deleteAllLogFiles()");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.deleteAllLogFiles();
            } else {
                Log.e(TAG, "[DebugData] deleteAllLogFiles() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[DebugData] deleteAllLogFiles() exception:", e);
        }
    }

    /**
     * Forwards the action id and the selected image names when bound.
     */
    public void deleteImageList(final int actionId, final List<String> selectedImages) {
        try {
            BFLOG.d(TAG, "deleteImageList " + selectedImages);
            if (mIUHostManager != null) {
                mIUHostManager.deleteImageList(actionId, selectedImages);
            } else {
                BFLOG.e(TAG, "deleteImageList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in deleteImageList()" + e.getMessage());
        }
    }

    /**
     * Passes filter, path and auto backup hour through unchanged when bound.
     */
    public void doBackup(final String filter, final String path, final String autoBackupHour) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doBackup(filter, path, autoBackupHour);
            } else {
                Log.e(TAG, "doBackup() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in doBackup()", e);
        }
    }

    /**
     * Forwards the message when bound; otherwise it logs.
     */
    public void doGSIMStatusLog(final String msg) {
        Log.i(TAG, "doGSIMStatusLog");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doGSIMStatusLog(msg);
            } else {
                Log.i(TAG, "mIUHostManager is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the backup id, filter and path lists and the restore id through unchanged.
     */
    public void doRestore(final String backupId, final List<String> filter, final List<String> path, final String restoreId) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.doRestore(backupId, filter, path, restoreId);
            } else {
                Log.e(TAG, "doRestore - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in doRestore", e);
        }
    }

    /**
     * Returns null in both fallback cases, but logs only the unbound one.
     */
    public AdvancedFeatures getAdvancedFeatures() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getAdvancedFeatures();
            }
            Log.i(TAG, "getAdvancedFeatures() - mIUHostManager not available");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Precondition: a bound binder. The returned List is cast to ArrayList and RemoteException
     * propagates.
     */
    public ArrayList<BandAlarm> getAllBandAlarms() throws RemoteException {
        return (ArrayList<BandAlarm>) mIUHostManager.getAllBandAlarms();
    }

    /**
     * A request with no return value; an unbound binder is only logged.
     */
    public void getAllInfo() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getAllInfo();
            } else {
                BFLOG.e(TAG, "getAllInfo() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getAllInfo()" + e);
        }
    }

    /**
     * null when unbound or failed; the device id and file name are logged first.
     */
    public String getAppSettingString(final String deviceId, final String settingFileName) {
        Log.i(TAG, "getAppSettingString() settingFileName = " + settingFileName + ", deviceID = " + deviceId);
        String settingString = null;
        try {
            if (mIUHostManager != null) {
                settingString = mIUHostManager.getAppSettingString(deviceId, settingFileName);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return settingString;
    }

    /**
     * null when unbound or failed, so callers must null-check before indexing.
     */
    public String[] getAppsData(final String deviceId) {
        Log.i(TAG, "getAppsData()");
        String[] appsData = null;
        try {
            if (mIUHostManager != null) {
                appsData = mIUHostManager.getAppsData(deviceId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return appsData;
    }

    /**
     * Returns an empty array, length 0, when unbound or on failure, so callers can loop over the
     * result without a null check. A NullPointerException inside the call is treated the same way.
     */
    public int[] getAppsListFromSharedPref(final String key) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::getAppsListFromSharedPref()");
            if (mIUHostManager != null) {
                return mIUHostManager.getAppsListFromSharedPref(key);
            }
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
        }
        return new int[0];
    }

    /**
     * Request only; an unbound binder is logged.
     */
    public void getBackupDevicesForDelete() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupDevicesForDelete();
            } else {
                Log.e(TAG, "getBackupDevicesForDelete() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupDevicesForDelete()", e);
        }
    }

    /**
     * Passes the filter string through when bound.
     */
    public void getBackupDevicesForRestore(final String filter) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupDevicesForRestore(filter);
            } else {
                Log.e(TAG, "getBackupDevicesForRestore - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupDevicesForRestore", e);
        }
    }

    /**
     * null when unbound or on any exception.
     */
    public String getBackupFailedList() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getBackupFailedList();
            }
            Log.e(TAG, "getBackupFailedList - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupFailedList", e);
        }
        return null;
    }

    /**
     * Request only; an unbound binder is logged.
     */
    public void getBackupItemList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBackupItemList();
            } else {
                Log.e(TAG, "getBackupItemList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in getBackupItemList()", e);
        }
    }

    /**
     * Precondition: a bound binder. RemoteException propagates.
     */
    public BandAlarm getBandAlarmByAlarmId(final int alarmId) throws RemoteException {
        return mIUHostManager.getBandAlarmByAlarmId(alarmId);
    }

    /**
     * Request only; failures go to BFLOG.
     */
    public void getBandFaceInstallationStatus() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaceInstallationStatus();
            } else {
                BFLOG.e(TAG, "getBandFaceInstallationStatus() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceInstallationStatus()" + e);
        }
    }

    /**
     * Calls the remote getBandFaces, whose name differs from this method's.
     */
    public void getBandFaceList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaces();
            } else {
                BFLOG.e(TAG, "getBandFaceBandFaceList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceBandFaceList()" + e);
        }
    }

    /**
     * Request only; a caught exception is logged without its details.
     */
    public void getBandFaceProductList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getBandFaceProductList();
            } else {
                BFLOG.e(TAG, "getBandFaceProductList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getBandFaceProductList()");
        }
    }

    /**
     * 0 is returned both when unbound and when the call throws, so callers cannot tell a fallback
     * from a real state 0.
     */
    public int getCurrentBNRState() {
        try {
            if (mIUHostManager != null) {
                Log.i(TAG, "getBNRCurrentState");
                return mIUHostManager.getCurrentBNRState();
            }
            Log.e(TAG, "getBNRCurrentState() - mIUHostManager==null");
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "exception in getBNRCurrentState()", e);
            return 0;
        }
    }

    /**
     * Request only; failures go to BFLOG.
     */
    public void getCurrentBandFace() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentBandFace();
            } else {
                BFLOG.e(TAG, "getCurrentBandFace() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentBandFace()" + e);
        }
    }

    /**
     * Request only; failures go to BFLOG.
     */
    public void getCurrentOrderList() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentOrderList();
            } else {
                BFLOG.e(TAG, "getCurrentOrderList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderList()" + e);
        }
    }

    /**
     * Request only; a caught exception is logged without its details.
     */
    public void getCurrentOrderType() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.getCurrentOrderType();
            } else {
                BFLOG.e(TAG, "getCurrentOrderType() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderType()");
        }
    }

    /**
     * Falls back to "" rather than null, so callers can compare the result directly.
     */
    public String getCurrentRestoreDeviceId() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getCurrentRestoreDeviceId();
            }
            Log.e(TAG, "getCurrentRestoreDeviceId - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "exception in getCurrentRestoreDeviceId", e);
        }
        return "";
    }

    /**
     * false when unbound, and also when the remote call throws, since dimScreen keeps its initial
     * value.
     */
    public boolean getDimScreenPreference() {
        boolean dimScreen = false;
        if (mIUHostManager == null) {
            return false;
        }
        try {
            dimScreen = mIUHostManager.getDimScreenPreference();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dimScreen;
    }

    /**
     * null when unbound or failed.
     */
    public DisplaySetting getDisplaySetting() {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getDisplaySetting();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 0 when unbound or failed.
     */
    public int getDownloadUpdateAutomatically() {
        int value = 0;
        try {
            if (mIUHostManager != null) {
                value = mIUHostManager.getDownloadUpdateAutomatically();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards the action id when bound; failures go to BFLOG.
     */
    public void getEditInfo(final int actionId) {
        try {
            BFLOG.d(TAG, "getEditInfo " + actionId);
            if (mIUHostManager != null) {
                mIUHostManager.getEditInfo(actionId);
            } else {
                BFLOG.e(TAG, "getEditInfo() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getEditInfo()" + e.getMessage());
        }
    }

    /**
     * 0 when unbound or failed.
     */
    public int getFOTAStatus() {
        int status = 0;
        try {
            if (mIUHostManager != null) {
                status = mIUHostManager.getFOTAStatus();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns the same stub instance on every call.
     */
    @Override
    public IHostManagerListener getHMListener() {
        Log.i(TAG, "iu::gearoplugin getHMListener = " + this.mIHMListener);
        return this.mIHMListener;
    }

    /**
     * Falls back to true, not to defaultValue, both when unbound and on RemoteException;
     * defaultValue is used only by the remote side.
     */
    public boolean getHMPrefBoolean(final String prefName, final String key, final boolean defaultValue) {
        if (mIUHostManager != null) {
            try {
                return mIUHostManager.getHMPrefBoolean(prefName, key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    /**
     * Falls back to false in both cases, ignoring defaultValue locally.
     */
    public boolean getHMPreferenceBoolean(final String deviceId, final String prefName, final String key, final boolean defaultValue) {
        boolean value = false;
        if (mIUHostManager == null) {
            return false;
        }
        try {
            value = mIUHostManager.getHMPreferenceBoolean(deviceId, prefName, key, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * null when unbound or failed; the received value is logged when present.
     */
    public HandWashData getHandWashData() {
        HandWashData handWashData = null;
        try {
            if (mIUHostManager != null) {
                handWashData = mIUHostManager.getHandWashData();
                Log.i(TAG, "getHandWashData: handwashdata : " + handWashData);
            } else {
                android.util.Log.i(TAG, "getHandWashData: iuhostmanager null!");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "getHandWashData: Error: ", e);
        }
        return handWashData;
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean getHealthLogDumpStatus() {
        Log.i(TAG, "getHealthLogDumpStatus");
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getHealthLogDumpStatus();
            }
            Log.e(TAG, "getHealthLogDumpStatus() - mIUHostManager==null");
        } catch (Exception e) {
            Log.e(TAG, "getHealthLogDumpStatus() exception:", e);
        }
        return false;
    }

    /**
     * null when unbound, or when a RemoteException or NullPointerException is caught.
     */
    public DeviceInfo getHostStatus() {
        Log.i(TAG, "ST::getHostStatus()");
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.getHostStatus();
            }
            Log.e(TAG, "ST::getHostStatus::mIUHostManager is null");
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * null when unbound or when any exception is caught; the first catch handles RemoteException
     * and the second everything else.
     */
    public byte[] getImageByteArray(String appName, String resolution) {
        Log.i(TAG, "getImageByteArray() imageFileName = " + resolution);
        byte[] bytes = null;
        try {
            if (this.mIUHostManager != null) {
                bytes = this.mIUHostManager.getImageByteArray(appName, resolution);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Instance getter for the same field the static getLabResponseHandler reads.
     */
    public LabResponseHandler getLabResponseHandler() {
        return mLabResponseHandler;
    }

    /**
     * Exposes lastRequestedConnType, a field held by the base class.
     */
    public int getLastRequestedConnectionType() {
        return lastRequestedConnType;
    }

    /**
     * Precondition: a bound binder. The remote list is fetched twice, once to log its size and
     * once for the result, and a RemoteException from either call propagates.
     */
    public List<QuickMessageItem> getQuickMessageList(String deviceID,int type) throws RemoteException{
        Log.i(TAG,"[getQuickMessageList] : "+mIUHostManager.getQuickMessageList(deviceID,type).size());
        return mIUHostManager.getQuickMessageList(deviceID,type);
    }

    /**
     * -1 marks unbound or failed, which keeps it distinct from a real count of 0 contacts.
     */
    public int getNumberOfContacts(String deviceID) {
        Log.i(TAG, "getNumberOfContacts()" + " deviceID = " + deviceID);
        int numberOfContacts = -1;
        try {
            if (mIUHostManager != null)
                numberOfContacts = mIUHostManager.getNumberOfGearContacts(deviceID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return numberOfContacts;
    }

    /**
     * null when unbound or when any exception is caught.
     */
    public byte[] getImageData(String path, String name, String requestType) {
        Log.i(TAG,"getImageData() imageFileName = "+name+" type = "+requestType);
        byte[] data =null;
        try{
            if(mIUHostManager != null)
                data = mIUHostManager.getImageData(path,name,requestType);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return data;
    }

    /**
     * false when unbound or failed; a NullPointerException is caught too.
     */
    public boolean getWearableInfo() {
        Log.i(TAG, "ST::getWearableInfo()");
        boolean isNeedinfo = false ;
        try {
            if( mIUHostManager != null){
                isNeedinfo = mIUHostManager.getWearableInfo();
            }else{
                Log.e(TAG, "ST::getWearableInfo::mIUHostManager is null" );
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isNeedinfo;
    }

    /**
     * Answers from the application context when mContext is set; otherwise it returns null without
     * any remote call.
     */
    @Override
    public String getPackageName(){

        if (mContext != null)
        {
            Log.i(TAG,"iu::mContext.getApplicationContext().getPackageName() = "+mContext.getApplicationContext().getPackageName());
            return mContext.getApplicationContext().getPackageName();
        }
        return null;
    }

    /**
     * false when unbound or failed.
     */
    public boolean getValue(int key) {
        boolean retVal = false;
        try {
            if (mIUHostManager != null) {
                retVal = mIUHostManager.getValue(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean getSendDiagnosticDataStatus(){
        try{
            if(mIUHostManager != null)
                return mIUHostManager.getSendDiagnosticDataStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true when unbound, yet a RemoteException from a bound binder propagates to the
     * caller.
     */
    public boolean getQuickResponseSwitchStatus(String deviceId) throws RemoteException {
        if (mIUHostManager != null)
            return mIUHostManager.getQuickResponseSwitchStatus(deviceId);
        else
            Log.i(TAG, " getQuickResponseSwitchStatus() mUIHostManager is null");

        return true;
    }

    /**
     * null when unbound or failed.
     */
    public String getInfo(int type,String deviceId) {

        String value = null;
        try {

            if(mIUHostManager != null)
                value = mIUHostManager.getInfo(type,deviceId);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * With no null check, the explicit NullPointerException catch is what handles an unbound
     * binder.
     */
    public void initConnType() {
        Log.i(TAG, "initConnType()");
        try {
            mIUHostManager.initConnType();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * false when the remote call throws a RemoteException.
     */
    public boolean getPreferenceBoolean(String key) {
        boolean res = false;
        try {
            res = mIUHostManager.getPreferenceBoolean(key);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean getSensorLogDumpStatus()
    {
        Log.i(TAG, "[DebugData] getSensorLogDumpStatus");
        boolean logDumpStatus = false;
        try
        {
            if(mIUHostManager != null){
                logDumpStatus = mIUHostManager.getSensorLogDumpStatus();
            }else
                Log.e(TAG, "[DebugData] getSensorLogDumpStatus() - mIUHostManager==null");
        }catch (Exception e) {
            Log.e(TAG, "[DebugData] getSensorLogDumpStatus() exception:" ,e);
        }

        return logDumpStatus;
    }

    /**
     * false when unbound or failed; the value is logged either way.
     */
    public boolean getIsGearResetNeeded() {

        Log.i(TAG, "RESET::getIsGearResetNeeded()");
        boolean isgearResetNeeded = false;
        try {
            if(mIUHostManager != null)
                isgearResetNeeded = mIUHostManager.getIsGearResetNeeded();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "RESET::getIsgearResetNeeded is " + isgearResetNeeded);
        return isgearResetNeeded;

    }

    /**
     * false when unbound or failed; the value is logged either way.
     */
    public boolean getIsfirstConnection() {

        Log.i(TAG, "getIsfirstConnection()");
        boolean isFirstTimeConnection = false;
        try {
            if( mIUHostManager != null)
                isFirstTimeConnection = mIUHostManager.getIsfirstConnection();
            else Log.i(TAG, "getIsfirstConnection mIUHostManager is null");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getIsfirstConnection is " + isFirstTimeConnection);
        return isFirstTimeConnection;

    }

    /**
     * The remote List goes through a raw ArrayList cast; null when unbound or failed.
     */
    public ArrayList<MyWidgetsSetup> getMyWidgetsSetup( String  deviceId) {
        Log.i(TAG, "getMyWidgetsSetup deviceID: " + deviceId);
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyWidgetsSetup( deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same raw cast pattern; null when unbound or failed.
     */
    public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceId) {
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyWidgetOrder(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same raw cast pattern; null when unbound or failed.
     */
    public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceId) {
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getQuickSettingsListOrder(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Request only; no result returns through this call.
     */
    public void getImageList(int category) {
        try {
            BFLOG.d(TAG,"getImageList "+category);
            if(mIUHostManager != null)
                mIUHostManager.getImageList(category);
            else
                BFLOG.e(TAG, "getImageList() - mIUHostManager==null");
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getImageList()" + e.getMessage());
        }
    }

    /**
     * Request only; failures go to BFLOG.
     */
    public void getOrderList(int mOrderType) {
        try {

            if(mIUHostManager != null)
                mIUHostManager.getOrderList(mOrderType);
            else
                BFLOG.e(TAG, "getCurrentOrderType() - mIUHostManager==null");
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in getCurrentOrderType()" + e);

        }
    }

    /**
     * Same raw cast pattern; null when unbound or failed.
     */
    public ArrayList<MyAppsSetup> getMyAppsSetup( String deviceId) {
        try {
            if (mIUHostManager != null)
                return (ArrayList)mIUHostManager.getMyAppsSetup(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * false when unbound or failed; the final value is logged in every case.
     */
    public boolean getIsBadgeNeedToShow() {
        boolean badgeVisibility = false;
        if (mIUHostManager != null)
            try {
                badgeVisibility =  mIUHostManager.getIsBadgeNeedToShow();
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        OTALOG.d(TAG, "getIsBadgeNeedToShow returning result: " + badgeVisibility);
        return badgeVisibility;
    }

    /**
     * Reads the remote getLastSuccessfullUpdateTime. The result is 0 when unbound or failed, and
     * the value is logged either way.
     */
    public long getLastUpdateTime() {
        long lastUpdateTime = 0l;
        try {
            if (mIUHostManager != null) {
                lastUpdateTime = mIUHostManager.getLastSuccessfullUpdateTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        OTALOG.i(TAG, "[getLastUpdateTime] " + lastUpdateTime);
        return lastUpdateTime;
    }

    /**
     * Falls back to "" rather than defaultValue. For example, when unbound, getPreference("k",
     * "x") returns "" and not "x".
     */
    public String getPreference(String key, String defaultValue) {
        String res = "";
        if (mIUHostManager != null) {
            try {
                res = mIUHostManager.getPreference(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 0 when unbound or failed.
     */
    public long getLastManualUpdateVersionCheckTime() {
        long h = 0l;
        try {
            if (mIUHostManager != null) {
                h = mIUHostManager.getLastManualUpdateVersionCheckTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Reads the remote getUpdateInformationAvailable; false when unbound or on any exception.
     */
    public boolean getUpdateInformationAvailableBadgeVisibilityStatus()
    {
        try
        {
            if ( mIUHostManager != null )
            {
                return mIUHostManager.getUpdateInformationAvailable();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the remote getBadgeDataForBand; false when unbound or on any exception.
     */
    public boolean getUpdateAvailableBadgeVisibilityStatus()
    {
        try
        {
            if ( mIUHostManager != null )
            {
                return mIUHostManager.getBadgeDataForBand();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the remote getTileBadgeInfoStatus; 0 when unbound or on any exception.
     */
    public int getTilesBadgeStatus(){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getTileBadgeInfoStatus();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the fixed fallback 2 when unbound or failed, so a caller cannot tell it from a real
     * reading of 2.
     */
    public int getLatestFMBConnectionState(String deviceId){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getLatestFMBConnectionState(deviceId);
            }
            else
            {
                Log.e(TAG, "getLatestFMBConnectionState() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLatestFMBConnectionState()",e);
        }
        return 2;
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean getLatestFMBSearchingState(String deviceId){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getLatestFMBSearchingState(deviceId);
            }
            else
            {
                Log.e(TAG, "getLatestFMBSearchingState() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLatestFMBSearchingState()",e);
        }
        return false;
    }

    /**
     * Unguarded call inside a catch for Exception, so an unbound binder ends in the same log as a
     * remote failure.
     */
    public void handleDiagnosticStatus(String key,boolean isEnable){

        try{
            mIUHostManager.handleDiagnosticStatus(key,isEnable);
        }catch (Exception e){
            Log.e(TAG,"handleDiagnosticStatus: problem occurs");
            e.printStackTrace();
        }
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean getLabsMenuStatus(String enumOfLab, int labState){
        boolean state = false;
        try
        {
            if (mIUHostManager != null)
            {
                state = mIUHostManager.getLabsMenuStatus(enumOfLab, labState);
            }
            else
            {
                Log.e(TAG, "getLabsMenuStatus() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getLabsMenuStatus()",e);
        }
        return state;
    }

    /**
     * Returns a new empty SOSData instead of null when unbound or failed, so callers always get an
     * object.
     */
    public SOSData getSosData(String deviceId, int type){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSosData(deviceId, type);
            }
            else
            {
                Log.e(TAG, "getSosData() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSosData()",e);
        }
        return new SOSData();
    }

    /**
     * Falls back to Collections.emptyList(), which is immutable; a caller that tries to add to the
     * fallback gets UnsupportedOperationException.
     */
    public List<SOSContact> getSosEmergencyContactList(String deviceId){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSOSEmergencyContactList(deviceId);
            }
            else
            {
                Log.e(TAG, "getSosEmergencyContactList() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSosEmergencyContactList()",e);
        }
        return Collections.emptyList();
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean hasForegroundAppUsagePermission()
    {
        boolean retVal = false;
        try
        {
            if(mIUHostManager != null)
            {
                retVal = mIUHostManager.hasForegroundAppUsagePermission();
            }
            else
            {
                Log.e(TAG, "hasForegroundAppUsagePermission() - mIUHostManager==null");
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "exception in hasForegroundAppUsagePermission()",e);
        }

        return retVal;
    }

    /**
     * -1 when unbound or failed.
     */
    public int getinstalledAppType(String packageName, String deviceId){
        if(mIUHostManager != null)
        {
            try
            {
                return mIUHostManager.getinstalledAppType(packageName, deviceId);
            }
            catch(RemoteException e){
                e.printStackTrace();
            }
        }else{
            Log.i(TAG,"getThreeGSettingValue()::mHostManager is null.");
        }

        return -1;
    }

    /**
     * null when unbound, or when a RemoteException or NullPointerException is caught.
     */
    public DeviceInfo getWearableStatus(String deviceId){
        Log.i(TAG, "ST::getWearableStatus()::deviceID=" + deviceId);
        DeviceInfo device = null;
        try{
            if(mIUHostManager != null){
                device = mIUHostManager.getWearableStatus(deviceId);
            }else{
                Log.e(TAG, "ST::getWearableStatus::mIUHostManager is null" );
            }
        }catch (RemoteException e) {
            e.printStackTrace();
        }catch(NullPointerException e){
            e.printStackTrace();
        }

        return device;
    }

    /**
     * Unguarded; any exception, including the one an unbound binder causes, leaves the result
     * false.
     */
    public boolean getOOBERestoreSkipStatus(){
        Log.d(TAG, "getOOBERestoreSkipStatus()");
        boolean isOOBESkipStatus = false;
        try {
            isOOBESkipStatus = mIUHostManager.getOOBERestoreSkipStatus();
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
        return isOOBESkipStatus;
    }

    /**
     * Unguarded; the result falls back to false on any exception.
     */
    public boolean getRestoreSuccessStatus(){
        boolean isRestoreSuccess = false;
        try {
            isRestoreSuccess = mIUHostManager.getRestoreSuccessStatus();
            Log.i(TAG, "getRestoreSuccessStatus(): isRestoreSuccess - " + isRestoreSuccess);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getRestoreSuccessStatus with " + e.getMessage());
        }
        return isRestoreSuccess;
    }

    /**
     * Unguarded; the result falls back to 0 on any exception.
     */
    public long getLastBackupTimeStamp(){
        long lastBackupTimeStamp = 0L;
        try {
            lastBackupTimeStamp = mIUHostManager.getLastBackupTimeStamp();
            Log.i(TAG, "getLastBackupTimeStamp: lastBackupTimeStamp - $lastBackupTimeStamp");
        } catch (Exception e) {
            Log.e(TAG, "Exception in getLastBackupTimeStamp with " + e.getMessage());
        }
        return lastBackupTimeStamp;
    }

    /**
     * Request only; a caught exception is logged without its details.
     */
    public void getRestoringStatus(){
        try
        {
            if (mIUHostManager != null)
            {
                mIUHostManager.getRestoringStatus();
            }
            else
            {
                BFLOG.e(TAG, "getRestoringStatus() - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            BFLOG.e(TAG, "exception in getRestoringStatus()");

        }
    }

    /**
     * null when unbound or on any exception.
     */
    public String getRestoreItems(){
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getRestoreItems();
            }
            else
            {
                Log.e(TAG, "getRestoreItems - mIUHostManager==null");
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getRestoreItems",e);
        }
        return null;
    }

    /**
     * null when unbound or on any exception.
     */
    public String getSAUserBirthdate()
    {
        try
        {
            if (mIUHostManager != null)
            {
                return mIUHostManager.getSAUserBirthdate();
            }
            else
            {
                Log.e(TAG, "getSAUserBirthdate - mIUHostManager==null");
            }

        }
        catch (Exception e)
        {
            Log.e(TAG, "exception in getSAUserBirthdate",e);
        }
        return null;
    }

    /**
     * null when unbound or on RemoteException.
     */
    public SoundSetting getSoundSetting() {
        try {
            if (mIUHostManager != null)
                return mIUHostManager.getSoundSetting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Precondition: a bound binder. RemoteException propagates to the caller.
     */
    public String getWappListPackageName(String deviceId, String methodCall) throws RemoteException
    {
        return mIUHostManager.getWappListPackageName(deviceId, methodCall);
    }

    /**
     * Falls back to "" rather than defaultValue when unbound or failed.
     */
    public String getPreferenceWithFilename(String filename,String key,String defaultValue)
    {
        String res = "";
        if (mIUHostManager != null)
        {
            try
            {
                res = mIUHostManager.getPreferenceWithFilename(filename,key, defaultValue);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Falls back to false when unbound or failed. defaultValue is a String here and is used only
     * by the remote side.
     */
    public boolean getPreBooleanWithFilename(String filename,String key,String defaultValue)
    {
        boolean res = false;
        if (mIUHostManager != null)
        {
            try
            {
                res = mIUHostManager.getPreBooleanWithFilename(filename, key, defaultValue);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return res;
    }

	/**
	 * Asks IUHostManager to install the band face.
	 *
	 * @param width       width of requested band face
	 * @param height      height of requested band face
	 * @param deviceId    device ID
	 * @param fileSize    band face size
	 * @param isEncrypted band face encryption state
	 */
	public void installBandFace(int width, int height, String deviceId, long fileSize, boolean isEncrypted) {
		// Passes the five values through unchanged and in the same order. Any exception, not only
		// RemoteException, is caught and its message sent to BFLOG.
		try {
			BFLOG.d(TAG,"installBandFace " + width + " " + height);
			if (mIUHostManager != null) {
				mIUHostManager.installBandFace(width, height, deviceId, fileSize, isEncrypted);
			} else {
				BFLOG.e(TAG, "installBandFace() - mIUHostManager==null");
			}
		} catch (Exception e) {
			BFLOG.e(TAG, "exception in installBandFace()"+e.getMessage());
		}
	}

	/**
	 * this method will be used to check whether backup is available.
	 *
	 * @return true if backup is available else false
	 */
	public boolean isAvailableBackup() {
		// Unguarded; any exception leaves the result false.
		boolean b = false;
		try {
			b = mIUHostManager.isAvailableBackup();
			Log.i(TAG, "isAvailableBackup: status - " + b);
		} catch (Exception e) {
			Log.e(TAG, "Exception in isAvailableBackup with " + e.getMessage());
		}
		return b;
	}

	/**
	 * this returns if the band is connected or not
	 *
	 * @param btAddress btAddress of the band
	 * @return connectionStatus(true : connected, false: disconnected)
	 */
	public boolean isConnected(String btAddress) {
		// An empty or null address returns false at once, with no remote call. When the remote
		// call throws, the same local lookup used for the unbound case decides: a stored state of
		// 2 gives true, and any other value gives false.
		boolean result = false;
		if (!TextUtils.isEmpty(btAddress)) {
			if (null == mIUHostManager) {
				Log.e(TAG, "isConnected() mIUHostManager is null...");
				// falls back to the locally stored connection state, 2 meaning connected
				int cState = HostManagerUtils.getConnectedByDeviceID(HostManagerApplication.getAppContext(), btAddress);
				if (cState == 2) {
					return true;
				} else {
					return result;
				}
			}

			try {
				result = mIUHostManager.isConnected(btAddress);
			} catch (RemoteException e) {
				e.printStackTrace();
				int cState = HostManagerUtils.getConnectedByDeviceID(HostManagerApplication.getAppContext(), btAddress);
				if (cState == 2) {
					return true;
				} else {
					return result;
				}
			}
		} else {
			Log.i(TAG, "btAddress is null");
		}
		return result;
	}

	/**
	 * This api call inform about the DND status for the phone.
	 */
	public boolean isDNDon() {
		// false when unbound or failed.
		boolean bValue = false;
		try {
			if (mIUHostManager != null) {
				bValue = mIUHostManager.isDNDon();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bValue;
	}

	/**
	 * false when unbound or on any exception.
	 */
	public boolean isEmergencyContactExistForTos() {
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isEmergencyContactExistForTos();
			} else {
				Log.e(TAG, "isEmergencyContactExistForTos() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in isEmergencyContactExistForTos()", e);
		}
		return false;
	}

	/**
	 * false when unbound or failed; both the feature and the result are logged.
	 */
	public boolean isFeatureSupported(String deviceID, int feature) {
		boolean result = false;
		Log.i(TAG, "isFeatureSupported: feature: " + feature);
		try {
			if (null != mIUHostManager) {
				result = mIUHostManager.isFeatureSupported(deviceID, feature);
				Log.i(TAG, "isFeatureSupported: supported: " + result);
			} else {
				Log.i(TAG, "isFeatureSupported: iuhostmanager null!");
			}

		} catch (RemoteException e) {
			Log.e(TAG, "isFeatureSupported: ", e);
		}
		return result;
	}

	/**
	 * false when unbound or failed; the log line runs only on the fallback path.
	 */
	public boolean isFotaAutoUpdateDefaultOn() {
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isFotaAutoUpdateDefaultOn();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		OTALOG.i(TAG, "isFotaAutoUpdateDefaultOn false");
		return false;
	}

	/**
	 * false when unbound or failed; the log line runs only on the fallback path.
	 */
	public boolean isFotaAutoUpdateSupported() {
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isFotaAutoUpdateSupported();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		OTALOG.i(TAG, "isFotaAutoUpdateSupported false");
		return false;
	}

	/**
	 * false when unbound or on any exception.
	 */
	public boolean isNoBackupFragmentVisibilityEnable() {
		Log.i(TAG, "isNoBackupFragmentVisibilityEnable");
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.isNoBackupFragmentVisibilityEnable();
			} else {
				Log.e(TAG, "isNoBackupFragmentVisibilityEnable - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in isNoBackupFragmentVisibilityEnable", e);
		}
		return false;
	}

	/**
	 * this method will be used to check whether user is above 13 or not.
	 */
	public boolean isSAUserAbove13() {
		// Unguarded; any exception leaves the result false.
		boolean b = false;
		try {
			b = mIUHostManager.isSAUserAbove13();
			Log.i(TAG, "isSAUserAbove13(): isSAUserAbove13 - " + b);
		} catch (Exception e) {
			Log.e(TAG, "Exception in isSAUserAbove13 with " + e.getMessage());
		}
		return b;
	}

	/**
	 * @hide
	 */
	public boolean isUserConfirmationAgreedForChinaModel(String deviceId) {
		// false when unbound or on RemoteException.
		Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.");
		if (mIUHostManager == null) {
			return false;
		} else {
			try {
				return mIUHostManager.isUserConfirmationAgreedForChinaModel(deviceId);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Logs through HM, or locally when mIUHostManager is null.
	 *
	 * @param tag  : TAG
	 * @param text : text to be logged
	 */
	public void logging(String tag, String text) {
		// A RemoteException is printed, and the text passed in is not written to the local log in
		// that case.
		try {
			if (mIUHostManager == null) {
				Log.i(tag, text);
			} else {
				mIUHostManager.logging(tag, text);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Push the setting file to HostManager
	 *
	 * @param requestType    request type
	 * @param settingFileUri mSettingFileUri
	 * @param type           type(mainTYpe)
	 */
	public void pushResultFileToHM(String requestType, String settingFileUri, String type) {
		// The remote call takes the arguments in a different order: settingFileUri, then type,
		// then requestType.
		Log.i(TAG, "pushSettingFileToHM() settingFileName = " + settingFileUri + ", data = " + type);
		try {
			if (mIUHostManager != null) mIUHostManager.pushResultFileToHM(settingFileUri, type, requestType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the service to re-init its contact list observer when bound.
	 */
	public void reInitContactListChangeObserverIfNeeded() {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.reInitContactListChangeObserverIfNeeded();
			} else {
				Log.e(TAG, "reInitContactListChangeObserverIfNeeded() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in changeSosEmergencyContactList()", e);
		}
	}

	/**
	 * Registers the badge listener when bound; does nothing otherwise.
	 */
	public void registerBadgeInfoListener(HomeBadgeInfoListener mBadgeInfoListener) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.registerBadgeInfoListener(mBadgeInfoListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * false when unbound or on RemoteException, otherwise the remote result.
	 */
	public boolean registerBandFaceCustomizationListener(String id, IBandFaceCustomizationEventListener listener) {
		try {
			Log.i(TAG, "IU::registerBandFaceCustomizationListener() listener = " + listener);
			if (mIUHostManager != null) {
				return mIUHostManager.registerBandFaceCustomizationListener(id, listener);
			} else {
				BFLOG.e(TAG, "IU::registerBandFaceCustomizationListener() - mIUHostManager==null");
			}

		} catch (RemoteException e) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * false when unbound or on RemoteException, otherwise the remote result.
	 */
	public boolean registerBandFaceListener(String id, IBandFaceListEventListener listener) {
		try {
			Log.i(TAG, "IU::registerBandFaceListener() listener = " + listener);
			if (mIUHostManager != null) {
				return mIUHostManager.registerBandFaceListener(id, listener);
			} else {
				BFLOG.e(TAG, "IU::registerBandFaceListener() - mIUHostManager==null");
			}

		} catch (RemoteException e) {
			Log.i(TAG, "IU::onServiceConnected() Exception!!");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Registers the listener for the device when bound; only RemoteException is caught.
	 */
	public void registerBatteryInfoListener(String deviceID, IBatteryInfoListener batteryInfoListener) {
		Log.e(TAG, "[BatteryInfo]::registerBatteryInfoListener()");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.registerBatteryInfoListener(deviceID, batteryInfoListener);
			} else {
				Log.e(TAG, "[BatteryInfo]::registerBatteryInfoListener() - mIUHostManager==null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/***
	 * used to register badge info for FOTA
	 * @param deviceId
	 * @param fotaBadgeinfo
	 */
	public void registerFotaBadgeInfoListener(int deviceId, FotaUpdateBadgeInfoListener fotaBadgeinfo) {
		// The device id is an int here, unlike the String ids used elsewhere.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.registerFotaBadgeInfoListener(deviceId, fotaBadgeinfo);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * register the logs of IU to be shown on HM logs
	 *
	 * @param tag
	 */
	public void registerGearLogs(String tag) {
		// Forwards the tag when bound; the unbound case only logs.
		Log.i(TAG, " TESTingLOG registerGearLogs ");
		try {
			if (mIUHostManager != null) {
				Log.i(TAG, " TESTingLOG TRUE-case registerGearLogs ");
				mIUHostManager.registerGearLogs(tag);
			} else {
				Log.i(TAG, " TESTingLOG registerGearLogs mIUHostManager is null- init() calling");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * IUHostManagerInterface#registerRoamingEventListener
	 */
	public void registerRoamingEventListener(RoamingEventListener iRoamingEventListener) {
		// The registration id is the listener's hashCode as a decimal string; a hash of 12345, for
		// example, registers as "12345". unRegisterRoamingEventListener instead takes its id
		// string from the caller.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.registerRoamingEventListener(String.valueOf(iRoamingEventListener.hashCode()), iRoamingEventListener);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * false when unbound or on any exception.
	 */
	public boolean registerSearchableCompanionListener(String id, ISearchableCompanionListener listener) {
		try {
			if (null != mIUHostManager) {
				return mIUHostManager.registerSearchableCompanionListener(id, listener);
			} else {
				SearchLog.w(TAG, "registerSearchableCompanionListener() mIUHostManager == null");
			}
		} catch (Exception e) {
			SearchLog.ew(TAG, "registerSearchableCompanionListener() error: " + e.getMessage());
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Unguarded call inside a catch for Exception, so an unbound binder is logged like a remote
	 * failure.
	 */
	public void removeConnStatusListeners(String id) {
		try {
			mIUHostManager.removeConnStatusListeners(id);
		} catch (Exception e) {
			Log.e(TAG, "removeConnStatusListeners: problem occurs");
			e.printStackTrace();
		}

	}

	/**
	 * Same unguarded, Exception-catching pattern.
	 */
	public void removeDeviceResetListener(String id) {
		try {
			mIUHostManager.removeDeviceResetListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeDeviceResetListener: problem occurs");
			e.printStackTrace();
		}

	}

	/**
	 * Same unguarded, Exception-catching pattern.
	 */
	public void removeEulaStatusListener(String id) {
		try {
			mIUHostManager.removeEulaStatusListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeEulaStatusListener: problem occurs");
			e.printStackTrace();
		}
	}

	/**
	 * @param deviceId
	 * @hide
	 */
	public void removeFMBConnectionStateChangeListener(String deviceId) {
		// Removes the listener registered for the device id when bound.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeFMBConnectionStateChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeFMBConnectionStateChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeFMBConnectionStateChangeListener()", e);
		}
	}

	/**
	 * @param deviceId
	 * @hide
	 */
	public void removeFMBSearchingStateChangeListener(String deviceId) {
		// Removes the searching state listener for the device id when bound.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeFMBSearchingStateChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeFMBSearchingStateChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeFMBSearchingStateChangeListener()", e);
		}
	}

	/**
	 * Same unguarded, Exception-catching pattern.
	 */
	public void removeInitStatusListener(String id) {
		try {
			mIUHostManager.removeInitStatusListener(id);
		} catch (Exception e) {
			Log.e(TAG, "removeInitStatusListener: problem occurs");
			e.printStackTrace();
		}

	}



	/**
	 * @hide
	 */
	public void removeSOSEmergencyContactListChangeListener(String deviceId) {
		// Removes the contact list listener for the device when bound.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeSOSEmergencyContactListChangeListener(deviceId);
			} else {
				Log.e(TAG, "removeSOSEmergencyContactListChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeSOSEmergencyContactListChangeListener()", e);
		}
	}

	/**
	 * @param deviceId
	 * @param type
	 * @hide
	 */
	public void removeSosDataChangeListener(String deviceId, int type) {
		// Removes the listener for the device and type pair when bound.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.removeSosDataChangeListener(deviceId, type);
			} else {
				Log.e(TAG, "removeSosDataChangeListener() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in removeSosDataChangeListener()", e);
		}
	}

	/**
	 * @hide
	 */
	public void removeSyncStatusListener(String deviceId) {
		// Same unguarded, Exception-catching pattern.
		try {
			mIUHostManager.removeSyncStatusListener(deviceId);
		} catch (Exception e) {
			Log.e(TAG, "removeSyncStatusListener: problem occurs");
			e.printStackTrace();
		}
	}



	/**
	 * Asks for the package's icon when bound; does nothing otherwise.
	 */
	public void requestAppsIcon(String packageName) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestAppsIcon(packageName);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for battery info when bound; the entry log goes out at error level.
	 */
	public void requestBatteryInfo() {
		Log.e(TAG, "[BatteryInfo]::requestBatteryInfo()");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestBatteryInfo();
			} else {
				Log.e(TAG, "[BatteryInfo]::requestBatteryInfo() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "[BatteryInfo]::requestBatteryInfo() exception:", e);
		}
	}

	/**
	 * Forwards the package name to the delete request when bound.
	 */
	public void requestForDeleteBackup(String packageName) {
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestForDeleteBackup(packageName);
			} else {
				Log.e(TAG, "requestForDeleteBackup() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestForDeleteBackup()", e);
		}
	}

	/**
	 * Asks HM to skip fetching the restore device list.
	 */
	public void requestToSkipRestoreDeviceListFetching() {
		// Forwards the request when bound; otherwise it logs.
		Log.i(TAG, "requestToSkipRestoreDeviceListFetching.");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestToSkipRestoreDeviceListFetching();
			} else {
				Log.e(TAG, "requestToSkipRestoreDeviceListFetching - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestToSkipRestoreDeviceListFetching", e);
		}
	}

	/**
	 * Request Sync from HM
	 *
	 * @param deviceId device ID
	 * @hide
	 */
	public void requestToStartSync(String deviceId) {
		// Forwards the device id when bound; otherwise it logs.
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requestToStartSync(deviceId);
			} else {
				Log.e(TAG, "requestToStartSync() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requestToStartSync()", e);
		}
	}

	/**
	 * Forwards the sign-out request when bound; otherwise it logs.
	 */
	public void requiredScspSignOut() {
		Log.i(TAG, "requiredScspSignOut");
		try {
			if (mIUHostManager != null) {
				mIUHostManager.requiredScspSignOut();
			} else {
				Log.e(TAG, "requiredScspSignOut() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "exception in requiredScspSignOut()", e);
		}
	}

	/**
	 * To retrieve the bnr check box data
	 *
	 * @param deviceID
	 * @return boolean
	 */
	public boolean retrieveBnrCheckBoxData(String deviceID) {
		// The remote result is logged before it is returned; false when unbound or on any
		// exception.
		try {
			if (mIUHostManager != null) {
				boolean result = mIUHostManager.retrieveBnrCheckBoxData(deviceID);
				Log.i(TAG, "retrieveBnrCheckBoxData() - " + result);
				return result;
			} else {
				Log.e(TAG, "retrieveBnrCheckBoxData() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "retrieveBnrCheckBoxData() exception:", e);
		}
		return false;
	}

	/**
	 * Retrieves the diagnostic collection PN flag for the given node.
	 */
	public boolean retrieveDiagnosticCollectionPN(String nodeId) {
		// false when unbound or on any exception.
		try {
			if (mIUHostManager != null) {
				return mIUHostManager.retrieveDiagnosticCollectionPN(nodeId);
			} else {
				Log.e(TAG, "retrieveDiagnosticCollectionPN() - mIUHostManager==null");
			}
		} catch (Exception e) {
			Log.e(TAG, "retrieveDiagnosticCollectionPN() exception:", e);
		}
		return false;
	}

	/**
	 * Maps the remote integer through SWEulaState.Companion.getStateBy. Any exception, including
	 * one from an unbound binder, yields NotAccepted.
	 */
	public SWEulaState retrieveEulaStatus(String deviceId) {
		try {
			int state = mIUHostManager.retrieveEulaStatus(deviceId);
			return SWEulaState.Companion.getStateBy(state);
		} catch (Exception e) {
			Log.e(TAG, "retrieveEulaStatus: problem occurs");
			e.printStackTrace();
		}
		return SWEulaState.NotAccepted;
	}

	/**
	 * Maps the remote integer through SWInitState.Companion.getStateBy; any exception yields
	 * NotStarted.
	 */
	public SWInitState retrieveSetupWizardInitStatus(String deviceId) {
		try {
			int state = mIUHostManager.retrieveSetupWizardInitStatus(deviceId);
			return SWInitState.Companion.getStateBy(state);
		} catch (Exception e) {
			Log.e(TAG, "retrieveSetupWizardInitStatus: problem occurs");
			e.printStackTrace();
		}
		return SWInitState.NotStarted;
	}

    /**
     * Calls the remote sendAppsOrderToDevice, whose name differs from this method's; the order
     * array is passed through unchanged.
     */
    public void setAppsOrderSetup(String deviceAddr, int[] orderList) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::setAppsOrderSetup()");
            if (mIUHostManager != null)
                mIUHostManager.sendAppsOrderToDevice(deviceAddr, orderList);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the order array to the service to store; does nothing when unbound.
     */
    public void saveAppsListToSharedPref(String deviceAddr, int[] orderList) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::saveAppsListToSharedPref()");
            if (mIUHostManager != null)
                mIUHostManager.saveAppsListToSharedPref(deviceAddr, orderList);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unguarded; the NullPointerException catch is what handles an unbound binder.
     */
    public void sendQuickPanelItemUpdates(ArrayList<QuickPanelGlobalItem> quickpanelglobalitems) {
        try {
            mIUHostManager.sendQuickPanelItemUpdates(quickpanelglobalitems);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Storing null here stops the My Apps data code from being delivered until a handler is set
     * again.
     */
    public void setMyAppsXMLSetupListener(Handler handler) {
        Log.i(TAG, "mMyAppsXMLSetupListener = " + handler);
        mMyAppsXMLSetupListener = handler;
    }

    public void setMyAppsSetupListener(Handler handler) {
        Log.i(TAG, "mMyAppsSetupListener = " + handler);
        mMyAppsSetupListener = handler;
    }

    public void setPairedDeviceSetupListener(Handler handler) {
        Log.i(TAG, "SCS::UI::setPairedDeviceSetupListener = " + handler);
        mPairedDeviceSetupListener = handler;
    }

    /**
     * Passing null disables only this bond-state target; the second one keeps receiving.
     */
    public void setCMBondStateChangedSetupListener(Handler handler) {
        Log.i(TAG, "setCMScanFinishedSetupListener = " + handler);
        mCMBondStateChangedSetupListener = handler;
    }

    public void setCMBondStateChangedSetupListener2(Handler handler) {
        Log.i(TAG, "setCMScanFinishedSetupListener2 = " + handler);
        mCMBondStateChangedSetupListener2 = handler;
    }

    public void setLocaleChagnedSetupListener(Handler handler) {
        Log.i(TAG, "mLocaleChangedSetupListener = " + handler);
        mLocaleChangedSetupListener = handler;
    }

    /**
     * Stores the handler the listener stub reads for the setup-wizard and ready-for-restore codes.
     */
    public void setConnectSetupListener(Handler handler) {
        Log.i(TAG, "mMainSetupListener");
        mConnectSetupListener = handler;
    }

    /**
     * Stores the handler that receives what 6 with the error code in arg1.
     */
    public void setFotaFilesErrorHandler(Handler fotaFilesErrorHandler) {
        Log.i(TAG, "setFotaFilesErrorHandler mHandler " + fotaFilesErrorHandler);
        this.mFotaFilesErrorHandler = fotaFilesErrorHandler;
    }

    /**
     * Stores into mSettingsFotaBadgeHandler, the second target of onUpdateFOTABadgeCount.
     */
    public void setInfoTabFotaBadgeListener(Handler mHandler) {
        android.util.Log.i(TAG, "setInfoTabFotaBadgeListener inside mHandler: " + mHandler);
        this.mSettingsFotaBadgeHandler = mHandler;
    }

    /**
     * Stores the first of the three targets for the setup-wizard and ready-for-restore codes.
     */
    public void setConnectListener(Handler connectListener) {
        Log.i(TAG, "mConnectListener = " + connectListener);
        this.mConnectListener = connectListener;
    }

    /**
     * Replaces the location handler with no log line.
     */
    public void setLocationHandler(Handler locationHandler) {
        this.mLocationHandler = locationHandler;
    }

    public void setCallForwardingListener(Handler callForwardingListener) {
        Log.i(TAG, "mCallForwardingListener = " + callForwardingListener);
        this.mCallForwardingListener = callForwardingListener;
    }

    /**
     * Stores the handler that receives the three lab response codes.
     */
    public void setLabResponseHandler(LabResponseHandler listener) {
        this.mLabResponseHandler = listener;
    }

    /**
     * Stores the callback that onHandWashDataSyncAck calls directly.
     */
    public void setHandWashListener(IHandWashHMAckCallback listener) {
        this.mHandWashHMAckListener = listener;
    }

    public void setMainPageListener(Handler mainPageListener) {
        Log.i(TAG, "setMainPageListener = " + mainPageListener);
        this.mMainPageListener = mainPageListener;
    }

    /**
     * Stores the handler that showNotiTickerToApp posts what 0 to.
     */
    public void setNotiTicker(Handler notiTickerListener) {
        Log.i(TAG, "mNotiTickerListener");
        this.mNotiTickerListener = notiTickerListener;
    }

    /**
     * Stores the handler used by both install and uninstall event paths.
     */
    public void setNotiAppInstallUnInstallHandler(NotiAppInstallUnInstallHandler notiAppInstallUnInstallHandler) {
        NSLog.i(TAG, "setNotiAppInstallUnInstallHandler:: Enter");
        this.mNotiAppInstallUnInstallHandler = notiAppInstallUnInstallHandler;
    }

    public void setNotiBandMessageHandler(NotiBandMessageHandler notiBandMessageHandler) {
        NSLog.i(TAG, "setNotiBandMessageHandler:: Enter");
        this.mNotiBandMessageHandler = notiBandMessageHandler;
    }

    /**
     * Instance twin of the static getter with the same name.
     */
    public NotiBandMessageHandler getNotiBandMessageHandler() {
        return mNotiBandMessageHandler;
    }

    /**
     * Forwards the key, value and new value when bound; does nothing otherwise.
     */
    public void setInfo(int key, String value, String new_value) {
        try {
            if (mIUHostManager != null)
                mIUHostManager.setInfo(key, value, new_value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the four values through unchanged when bound.
     */
    public void sendSAMessageToBand(String messageType, int accessoryProviderId, String command,
                                    String data) {
        try {
            if (mIUHostManager != null)
                mIUHostManager.sendSAMessageToBand(messageType, accessoryProviderId, command, data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service to send the message list when bound.
     */
    public void sendMessageListToWMS() {
        if (mIUHostManager != null) {
            try {
                mIUHostManager.sendMessageListToWMS();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the flag when bound; otherwise it logs.
     */
    public void setCloudBNRAutobackup(boolean autobackup) {
        Log.i(TAG, "setCloudBNRAutobackup");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setCloudBNRAutobackup(autobackup);
            } else {
                Log.i(TAG, "mIUHostManager is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag when bound; otherwise it logs.
     */
    public void setIsFirstConnection(boolean isFirstConnection) {
        Log.i(TAG, "setIsFirstConnection is " + isFirstConnection);
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setIsFirstConnection(isFirstConnection);
            } else {
                Log.i(TAG, "setIsFirstConnection mIUHostManager is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the time when bound; does nothing otherwise.
     */
    public void setLastManualUpdateVersionCheckTime(long time) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setLastManualUpdateVersionCheckTime(time);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a screen capture when bound; does nothing otherwise.
     */
    public void sendScreenCaptureRequest() {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.sendScreenCaptureRequest();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the file id when bound; otherwise it logs.
     */
    public void sendFileTransferReq(int fileId) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.sendFileTransferReq(fileId);
            } else {
                Log.e(TAG, "sendFileTransferReq()");
            }
        } catch (Exception e) {
            Log.e(TAG, "sendFileTransferReq() failed with exception:" + e.getMessage());
        }
    }

    /**
     * Calls the remote sendFotaFileTransferReq with the id, path and status callback unchanged.
     */
    public void sendFotaFileTransferReqToDevice(int fileId, String filePath, OtaFTStatusCallback fotaFTStatusCallback) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.sendFotaFileTransferReq(fileId, filePath, fotaFTStatusCallback);
            } else {
                Log.e(TAG, "sendFileTransferReq()");
            }
        } catch (Exception e) {
            Log.e(TAG, "sendFileTransferReq() failed with exception:" + e.getMessage());
        }
    }

    /**
     * Forwards the status when bound; otherwise it logs.
     */
    public void setHealthLogDumpStatus(boolean logDumpStatus) {
        Log.i(TAG, "setHealthLogDumpStatus: " + logDumpStatus);
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setHealthLogDumpStatus(logDumpStatus);
            } else {
                Log.e(TAG, "setHealthLogDumpStatus() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "setHealthLogDumpStatus() exception:", e);
        }
    }

    /**
     * Forwards the requested status when bound; otherwise it logs.
     */
    public void sendSensorLogDumpSetRequest(boolean logDumpStatus) {
        Log.i(TAG, "[DebugData] sendSensorLogDumpSetRequest: " + logDumpStatus);

        try {
            if (mIUHostManager != null) {
                mIUHostManager.sendSensorLogDumpSetRequest(logDumpStatus);
            } else {
                Log.e(TAG, "[DebugData] sendSensorLogDumpSetRequest() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[DebugData] sendSensorLogDumpSetRequest() exception:", e);
        }
    }

    /**
     * Forwards the flag when bound; a caught exception is only printed.
     */
    public void sendDiagnosticDataStatusToBand(boolean fileLogEnabled) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.sendDiagnosticDataStatusToBand(fileLogEnabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When unbound, it logs locally with string as the tag and string2 as the text, and UUIDStr is
     * not written.
     */
    public void searchLogging(String UUIDStr, String string, String string2) {
        try {
            if (mIUHostManager == null) {
                Log.i(string, string2);
            } else {
                mIUHostManager.searchLogging(UUIDStr, string, string2);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the status when bound; otherwise it logs.
     */
    public void setDownloadUpdateAutomaticallyDuringOOBE(int status) {
        Log.i(TAG, "[setDownloadUpdateAutomaticallyDuringOOBE]");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setDownloadUpdateAutomaticallyDuringOOBE(status);
            } else {
                Log.i(TAG, "[setDownloadUpdateAutomaticallyDuringOOBE] IUHostManager is null");
            }
        } catch (RemoteException e) {
            Log.i(TAG, "[setDownloadUpdateAutomaticallyDuringOOBE] exception:");
            e.printStackTrace();
        }
    }

    /**
     * Forwards the status when bound; otherwise it logs.
     */
    public void setFotaAutoUpdateStatus(int status) {
        Log.i(TAG, "[setFotaAutoUpdateStatus]");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setFotaAutoUpdateStatus(status);
            } else {
                Log.i(TAG, "[setFotaAutoUpdateStatus] IUHostManager is null");
            }
        } catch (RemoteException e) {
            Log.i(TAG, "[setFotaAutoUpdateStatus] exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Forwards the visibility flag when bound; otherwise it logs.
     */
    public void setBackupScreenVisibility(boolean show) {
        Log.i(TAG, "setBackupScreenVisibility");
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setBackupScreenVisibility(show);
            } else {
                Log.e(TAG, "setBackupScreenVisibility - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in setBackupScreenVisibility", e);
        }
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean retrieveSosSharingPN(String prefName) {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.retrieveSosSharingPN(prefName);
            } else {
                Log.e(TAG, "retrieveSosSharingPN() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "retrieveSosSharingPN() exception:", e);
        }
        return false;
    }

    /**
     * false when unbound or on any exception.
     */
    public boolean retrieveSosCollectionPI(String prefName) {
        try {
            if (mIUHostManager != null) {
                return mIUHostManager.retrieveSosCollectionPI(prefName);
            } else {
                Log.e(TAG, "retrieveSosCollectionPI() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "retrieveSosCollectionPI() exception:", e);
        }
        return false;
    }

    /**
     * Maps the remote integer through SWSyncState.Companion.getStateBy; any exception yields
     * NotSynced.
     */
    public SWSyncState retrieveSyncStatus(String mDeviceAddress) {
        try {
            int status = mIUHostManager.retrieveSyncStatus(mDeviceAddress);
            return SWSyncState.Companion.getStateBy(status);
        } catch (Exception e) {
            Log.e(TAG, "retrieveSyncStatus: problem occurs");
            e.printStackTrace();
            return SWSyncState.NotSynced;
        }
    }

    /**
     * The remote setEditInfo takes the position and both lists, but not widgetId.
     */
    public void setEditInfo(int position, int widgetId, List<CustomizationStyleInfo> styleInfos, List<CustomizationWidgetInfo> widgetInfos) {
        try {
            BFLOG.d(TAG, "setEditInfo " + position);
            if (mIUHostManager != null) {
                mIUHostManager.setEditInfo(position, styleInfos, widgetInfos);
            } else {
                BFLOG.e(TAG, "setEditInfo() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in setEditInfo()" + e.getMessage());
        }
    }

    /**
     * Forwards the device id when bound; failures go to BFLOG.
     */
    public void setCurrentDeviceId(String deviceId) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setCurrentDeviceId(deviceId);
            } else {
                BFLOG.e(TAG, "setCurrentDeviceId() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in setCurrentDeviceId()" + e);
        }
    }

    /**
     * The entry log is written at error level through BFLOG before the call.
     */
    public void setOrderList(int faceType, List<BandFaceIdSet> orderList) {
        BFLOG.e(TAG, "setOrderList()" + faceType + " , " + orderList);
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setOrderList(faceType, orderList);
            } else {
                BFLOG.e(TAG, "setOrderList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in setOrderList()" + e);
        }
    }

    /**
     * Forwards the face id and face type when bound.
     */
    public void setCurrentBandFace(int currentFaceId, int faceType) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setCurrentBandFace(currentFaceId, faceType);
            } else {
                BFLOG.e(TAG, "setCurrentBandFace() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in setCurrentBandFace()" + e);
        }
    }

    /**
     * Forwards the selected menu type as the order type when bound.
     */
    public void setOrderType(int selectedMenuType) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setOrderType(selectedMenuType);
            } else {
                BFLOG.e(TAG, "setOrderList() - mIUHostManager==null");
            }
        } catch (Exception e) {
            BFLOG.e(TAG, "exception in setOrderList()" + e);
        }
    }

    /**
     * Unguarded; any exception, including one from an unbound binder, is logged.
     */
    public void setOOBERestoreSkipStatus(boolean status) {
        Log.d(TAG, "setOOBERestoreSkipStatus()");
        try {
            mIUHostManager.setOOBERestoreSkipStatus(status);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

    /**
     * Forwards name, status and value when bound.
     */
    public void setLabsMenuStatus(String name, int status, boolean value) {
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setLabsMenuStatus(name, status, value);
            } else {
                Log.e(TAG, "setLabsMenuStatus() - mIUHostManager==null");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception in setLabsMenuStatus()", e);
        }
    }

    /**
     * Forwards the flag when bound; otherwise it logs.
     */
    public void setIsGearResetNeeded(boolean isNeeded) {
        Log.i(TAG, "RESET::setIsGearResetNeeded is " + isNeeded);
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setIsGearResetNeeded(isNeeded);
            } else {
                Log.i(TAG, "setIsGearResetNeeded mIUHostManager is null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the four values when bound; does nothing otherwise.
     */
    public void setHMPreferenceBoolean(String name, String category, String subCategory, boolean value) {
        if (mIUHostManager != null) {
            try {
                mIUHostManager.setHMPreferenceBoolean(name, category, subCategory, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback shape taking a package name and an integer status for clock uninstall results.
     */
    public interface clockUninstallResultReceiver {
        void onClockUninstallResultReceived(String packageName, int status);
    }

    /**
     * Returns the remote boolean, or false when unbound or failed.
     */
    public boolean setPreference(String fieldName, String meta, String path, String fileName, String packageName)
    {
        boolean result = false;
        try {
            if (mIUHostManager != null)
                result = mIUHostManager.setPreference(fieldName, meta, path, fileName, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Forwards the four values when bound; does nothing otherwise.
     */
    public void setPreferenceBooleanWithFilename(String fileName, String path, String key, boolean value)
    {
        try {
            if (mIUHostManager != null)
                mIUHostManager.setPreferenceBooleanWithFilename(fileName, path, key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * The remote call returns nothing, so true means only that it returned without a
     * RemoteException. false means unbound or failed.
     */
    public boolean setPreferenceWithFilename(String fieldName, String meta, String path, String fileName) {
        boolean result = false;
        try {
            if (mIUHostManager != null) {
                mIUHostManager.setPreferenceWithFilename(fieldName, meta, path, fileName);
                result = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Use this method to set binder for quick panel listener.
     *
     * @param quickPanelListener the quick panel listener
     */
    public void setQuickPanelListener(IQuickPanelListener quickPanelListener) {
        // Unguarded call inside a catch for Exception, so an unbound binder is logged like a
        // remote failure.
        try {
            mIUHostManager.setQuickPanelListener(quickPanelListener);
        } catch(Exception e) {
            Log.e(TAG, "setQuickPanelListener exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Logs and returns when unbound, but a RemoteException from a bound binder reaches the caller.
     */
    public void setQuickResponseSwitchStatus(String packageName, boolean state) throws RemoteException {
        if (mIUHostManager != null) {
             Log.i(TAG, "setQuickResponseSwitchStatus " + state);
             mIUHostManager.setQuickResponseSwitchStatus(packageName, state);
        } else {
             Log.i(TAG, " setQuickResponseSwitchStatus() mUIHostManager is null");
        }

    }

    /**
     * Writes mRestoreHandler, the field the restore callbacks read for codes 4098 to 4100 and 2.
     */
    public void setRestoreListener(Handler handler){
        Log.i(TAG, "setRestoreListener = "+handler);
        mRestoreHandler = handler;
    }
    /**
     * Forwards the visibility flag when bound; otherwise it logs.
     */
    public void setRestoreScreenVisibility(boolean show){
        try{
            if(mIUHostManager!=null)
                mIUHostManager.setRestoreScreenVisibility(show);
            else
                Log.e(TAG, "setRestoreScreenVisibility - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"exception in setRestoreScreenVisibility",e);
        }

    }


    /**
     * Unguarded; any exception is logged with its message.
     */
    public void setSAUserBirthDate(String birthDate) {
        try {
            mIUHostManager.setSAUserBirthDate(birthDate);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setSAUserBirthDate " + e.getMessage());
        }
    }

    /**
     * Forwards the flag when bound; otherwise it logs.
     */
    public void setSensorLogDumpStatus(boolean flag){
        Log.i(TAG, "[DebugData] setSensorLogDumpStatus: "+flag);
        try{
            if(mIUHostManager!=null)
                mIUHostManager.setSensorLogDumpStatus(flag);
            else
                Log.e(TAG, "[DebugData] setSensorLogDumpStatus() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"[DebugData] setSensorLogDumpStatus() exception:",e);
        }
    }

    /**
     * Writes mSettingListener, the target of string codes 9900, 9902 and 9903.
     */
    public void setSettingHandler(Handler settingHandler) {
        Log.i(TAG,"setSettingHandler = "+settingHandler);
        mSettingListener = settingHandler;

    }


    /**
     * Stores the handler shared by the widest set of settings events in the stub.
     */
    public void setSettingsSetupListener(Handler handler) {
        Log.i(TAG, "mSettingsSetupListener = "+handler);
        mSettingsSetupListener = handler;
    }

    /**
     * Calls the remote setTileBadgeInfoStatus; does nothing when unbound.
     */
    public void setTilesBadgeStatus(int status) {
        try{
            if(mIUHostManager!=null)
                mIUHostManager.setTileBadgeInfoStatus(status);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the handler that receives the UPS state under "state".
     */
    public void setUPSHandlerListener(Handler handler){
        Log.i(TAG, "setUPSHandlerListener = "+handler);
        mUPSHandlerListener = handler;
    }

    /**
     * Stores the handler that gets copies of font uninstall results.
     */
    public void setUninstallFontHandler(Handler handler) {
        mUninstallFontHandler = handler;
    }

    /**
     * Stores the general handler that every uninstall callback sends to.
     */
    public void setUninstallHandler(Handler handler){
        Log.i(TAG, "setUninstallHandler = "+handler);
        mUninstallHandler = handler;
    }

    /**
     * Stores the handler that gets copies of IME uninstall results.
     */
    public void setUninstallIMEHandler(Handler handler) {
        mUninstallIMEHandler = handler;
    }

    /**
     * Stores the handler that gets copies of wearable app uninstall results.
     */
    public void setUninstallWappHandler(Handler handler) {
        mUninstallWappHandler = handler;
    }

    /**
     * Writes mListUpdateListener, the target of the quick message list update code.
     */
    public void setUpListUpdateListener(Handler handler) {
        Log.i(TAG, "mListUpdateHandler = "+handler);
        mListUpdateListener = handler;
    }

    /**
     * Stores the handler that onUpdateBadgeRecevied sends what 0 to.
     */
    public void setUpdateBadgeHandler(Handler handler)
    {
        mUpdateBadgeHandler = handler;
    }

    /**
     * Stores the first of the two targets of onUpdateFOTABadgeCount.
     */
    public void setUpdateFOTABadgeCountHandler(Handler handler)
    {
        android.util.Log.i(TAG, "setUpdateFOTABadgeCountHandler inside mHandler: "+handler);
        mUpdateFOTABadgeCountHandler = handler;
    }

    /**
     * Writes mHomeFotaHandler, not mUpdateFotaProgress; this is the handler cleared before the
     * finish signal.
     */
    public void setUpdateFotaProgHandler(Handler handler) {
        Log.i(TAG,"setUpdateFotaProgHandler mHandler "+handler);
        mHomeFotaHandler = handler;
    }

    /**
     * Writes mUpdateFotaProgress, the handler that receives progress codes 0, 1, 3, 4, 5 and 6.
     */
    public void setUpdateFotaProgressHandler(Handler handler) {
        Log.i(TAG,"setUpdateFotaProgressHandler mHandler "+handler);
        mUpdateFotaProgress = handler;
    }

    /**
     * Stores the handler for FOTA settings codes 3 to 6.
     */
    public void setUpdateFotaSettingsHandler(Handler handler){
        Log.i(TAG,"setUpdateFotaSettingsHandler()");
        mUpdateFotaSettingsHandler = handler;
    }

    /**
     * Returns early with no remote call when unbound; a RemoteException is printed.
     */
    public void setUserAgreementStatusForChinaModel(boolean isAgreed, String caller)
    {
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.");

        if(mIUHostManager == null)
            return;

        try
        {
            mIUHostManager.setUserAgreementStatusForChinaModel(isAgreed,caller);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Writes mWatchfaceEventHandler, which receives what 1 on a watch face version change.
     */
    public void setWatchfaceUpdateListener(Handler handler)
    {
        Log.i(TAG,"setUpdateFotaProgHandler mHandler "+handler);
        mWatchfaceEventHandler = handler;
    }

    /**
     * Forwards the package name and the widget order list when bound; a NullPointerException is
     * caught too.
     */
    public void setWidgetsOrderSetup(String packageName, ArrayList<WidgetOrderList> arrayList) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::setWidgetsOrderSetup()");
            if(mIUHostManager != null)
                mIUHostManager.setWidgetsOrderSetup(packageName, arrayList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * false when unbound or failed; otherwise the remote result.
     */
    public boolean settingSyncWithAttribute(int itemId, String packageName, String className, String version, String settingPkg){
        try{
            if(mIUHostManager!=null)
                return mIUHostManager.settingSyncWithAttribute(itemId,packageName,className,version,settingPkg);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * false when unbound or failed; otherwise the remote result.
     */
    public boolean settingSyncWithSendAttr(int itemId, String packageName, String className, String version, int sendAttr) {
        try{
            if(mIUHostManager!=null)
                return mIUHostManager.settingSyncWithSendAttr(itemId,packageName,className,version,sendAttr);
        }
        catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards the package name when bound; otherwise it logs.
     */
    public void setupWizardStart(String pkgName) {
        try{
            if(mIUHostManager!=null)
                mIUHostManager.setupWizardStart(pkgName);
            else
                Log.e(TAG, "setupWizardStart() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"exception in setupWizardStart()",e);
        }
    }

    /**
     * The byte mode is cast to int only for the log line; the remote call receives the byte
     * itself.
     */
    public void startCommonLogFileDumpProcess(String fromPkg, byte deviceMode){
        Log.i(TAG, "[DebugData] startCommonLogFileDumpProcess: "+fromPkg+" - "+(int)deviceMode);
        try{
            if(mIUHostManager!=null)
                mIUHostManager.startCommonLogFileDumpProcess(fromPkg, deviceMode);
            else
                Log.e(TAG, "[DebugData] startCommonLogFileDumpProcess() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"[DebugData] startCommonLogFileDumpProcess() exception:",e);
        }
    }

    /**
     * Returns early with no remote call when unbound.
     */
    public void startFOTAProcess() {
        Log.i(TAG, "HostManagerInterface.java::startFOTAProcess()");
        if(mIUHostManager == null)
            return;

        try {
            mIUHostManager.startFOTAProcess();
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }

    /**
     * Forwards the calling package when bound; otherwise it logs.
     */
    public void startLogFileDumpProcess(String fromPkg){
        Log.i(TAG, "[DebugData] startLogFileDumpProcess()");
        try{
            if(mIUHostManager!=null)
                mIUHostManager.startLogFileDumpProcess(fromPkg);
            else
                Log.e(TAG, "[DebugData] startLogFileDumpProcess() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"[DebugData] startLogFileDumpProcess() exception:",e);
        }
    }
    /**
     * Stores the handler only when bound, and triggers the remote sync only when the handler is
     * non-null. The answer then comes back through onAppSyncInfo as what 101. Passing null while
     * bound clears the field without a remote call.
     */
    public void syncAppsyncCompleted(Handler handler) {
        Log.i(TAG, " syncAppsyncCompleted ");
        try {
            if (mIUHostManager != null) {
                syncAppsyncCompletedInfoListener = handler;
                if(handler != null)
                    mIUHostManager.syncAppsyncCompleted();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag when bound; otherwise it logs.
     */
    public void syncLabsStatus(boolean setLabsMenuStatus){
        try{
            if(mIUHostManager!=null)
                mIUHostManager.syncLabsStatus(setLabsMenuStatus);
            else
                Log.e(TAG, "setLabsMenuStatus() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"exception in setLabsMenuStatus()",e);
        }

    }

    /**
     * Unguarded call inside a catch for Exception, so an unbound binder is logged like a remote
     * failure.
     */
    public void tryToSendUserAgreementReq(String caller)
    {
        try
        {
            mIUHostManager.tryToSendUserAgreementReq(caller);
        } catch (Exception e)
        {
            Log.e(TAG, "tryToSendUserAgreementReq: problem occurs");
            e.printStackTrace();
        }
    }


    /**
     * Falls back to true when unbound or failed, the opposite of the registration fallback of
     * false.
     */
    public boolean unRegisterBandFaceCustomizationListener(String pkgName){
        try {
            Log.i(TAG, "IU::unRegisterBandFaceCustomizationListener() listener");
            if(mIUHostManager!=null)
                return mIUHostManager.unRegisterBandFaceCustomizationListener(pkgName);
            else
                BFLOG.e(TAG,"IU::unRegisterBandFaceCustomizationListener() - mIUHostManager==null");
        } catch (RemoteException e) {
            Log.i(TAG, "IU::onServiceConnected() Exception!!");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Falls back to true when unbound or failed, like the customization variant.
     */
    public boolean unRegisterBandFaceListener(String pkgName){
        try {
            Log.i(TAG, "IU::unRegisterBandFaceListener() listener");
            if(mIUHostManager!=null)
                return mIUHostManager.unRegisterBandFaceListener(pkgName);
            else
                BFLOG.e(TAG,"IU::unRegisterBandFaceListener() - mIUHostManager==null");
        } catch (RemoteException e) {
            Log.i(TAG, "IU::onServiceConnected() Exception!!");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Unregisters by the given string when bound; only RemoteException is caught.
     */
    public void unRegisterBatteryInfoListener(String fromPkg){
        Log.e(TAG,"[BatteryInfo]::UI::unRegisterBatteryInfoListener() listenerHash="+fromPkg);
        try{
            if(mIUHostManager!=null)
                mIUHostManager.unRegisterBatteryInfoListener(fromPkg);
            else
                Log.e(TAG, "[BatteryInfo]::unRegisterBatteryInfoListener() - mIUHostManager==null");
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's id string and the listener; does nothing when unbound.
     */
    public void unRegisterRoamingEventListener(String callFromPkg, RoamingEventListener listener) {
        try {
            if (mIUHostManager != null)
                mIUHostManager.unRegisterRoamingEventListener(callFromPkg, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the searchable type and unique id when bound; failures go to BFLOG.
     */
    public void uninstallBandFaces(int searchableType, int uniqueId){
        try{
            if(mIUHostManager!=null)
                mIUHostManager.uninstallBandFaces(searchableType,uniqueId);
            else
                BFLOG.e(TAG,"uninstallBandFaces() - mIUHostManager==null");
        }catch(Exception e){
            BFLOG.e(TAG,"exception in uninstallBandFaces()"+e);
        }
    }

    /**
     * Unregisters the badge listener when bound; does nothing otherwise.
     */
    public void unregisterBadgeInfoListener() {
        try {
            if (mIUHostManager != null)
                mIUHostManager.unregisterBadgeInfoListener();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters by the int type when bound; does nothing otherwise.
     */
    public void unregisterFotaBadgeInfoListener(int type) {
        try {
            if(mIUHostManager != null)
                mIUHostManager.unregisterFotaBadgeInfoListener(type);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }
    /**
     * false when unbound or on any exception, otherwise the remote result.
     */
    public boolean unregisterSearchableCompanionListener(String packageName)
    {
        boolean result = false;
        try {
            if (mIUHostManager != null) {
                result = mIUHostManager.unregisterSearchableCompanionListener(packageName);
            } else {
                SearchLog.w(TAG, "unregisterSearchableCompanionListener() mIUHostManager == null");
            }
        } catch (Exception e) {
            SearchLog.ew(TAG, "unregisterSearchableCompanionListener() error: " + e.getMessage());
            e.printStackTrace();
        }

        return result;
    }

    /*
     * Reminder or Alarm related methods.
     * */

    public void updateAlarmRequestFromUI(BandAlarm alarm) throws RemoteException {
        // Precondition: a bound binder. RemoteException propagates to the caller.
        mIUHostManager.updateAlarmRequestFromUI(alarm);
    }

    /**
     * Forwards the data when bound; a RemoteException is logged with its stack trace.
     */
    public void updateHandWashDataToBand(HandWashData handWashDataToUpdate) {
        try {
            if(mIUHostManager!=null) {
                mIUHostManager.updateHandWashDataToBand(handWashDataToUpdate);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "updateHandWashDataToBand: Error: ", e);
        }
    }

    /**
     * Forwards the three strings when bound; does nothing otherwise.
     */
    public void updatePreference(String fieldName, String meta, String path) {
        if(mIUHostManager != null) {
            try {
                mIUHostManager.updatePreference(fieldName, meta, path);
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateQuickMessage(List<QuickMessageItem> arrayList, int msgType, String path)
    {
        // A missing connection is only logged.
        if(mIUHostManager != null) {
            try {
                mIUHostManager.updateQuickMessage(arrayList, msgType, path);
            } catch(RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, " updateQuickMessage() mHostManager is null");
        }
    }

    /**
     * Request only; a caught exception is logged without its details.
     */
    public void watchFaceStoreFullSyncRequest(){
        try {
            if(mIUHostManager!=null)
                mIUHostManager.watchFaceStoreFullSyncRequest();
            else
                BFLOG.e(TAG,"watchFaceStoreFullSyncRequest() - mIUHostManager==null");

        } catch (Exception e) {
            BFLOG.e(TAG,"exception in watchFaceStoreFullSyncRequest()");
        }
    }

    /**
     * Passes the text and the four flags through unchanged and in the same order when bound;
     * otherwise it logs.
     */
    public void writeChinaDeltaCheckBoxData(String infoText,
                                            boolean dataTrackerChecked,
                                            boolean watchFacesChecked,
                                            boolean cloudChecked,
                                            boolean rateUsChecked)
    {
        Log.i(TAG, "writeChinaDeltaCheckBoxData");
        try
        {
            if (mIUHostManager != null)
            {
                mIUHostManager.writeChinaDeltaCheckBoxData(infoText,dataTrackerChecked,watchFacesChecked,cloudChecked,rateUsChecked);
            }
            else
            {
                Log.e(TAG, "writeChinaDeltaCheckBoxData() - mIUHostManager==null");
            }
        }
        catch(Exception e)
        {
            Log.e(TAG,"writeChinaDeltaCheckBoxData() exception:",e);
        }
    }
}
