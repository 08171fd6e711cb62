/*
 * Serves the remote calls of IUHostManagerInterface as a single process-wide binder stub, and
 * pushes events from the device side back out to remote listeners. Most incoming calls are handed
 * straight to a HostManager (supplied through setHostManager), to a CompanionManager (built by
 * initCompanion), or to static preference and manager helpers. Callers must run getInstance, then
 * setHostManager and initCompanion, before the methods that use those fields without a null check.
 * Outgoing events go to listeners held in ConcurrentHashMaps keyed by a caller-supplied string.
 * Some events reach every listener, some reach the package-filtered copy from
 * getListenerByBTAddress, and the band face events are dropped while no watch is connected and
 * also prune listeners whose process has died.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import cj.SettingManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.notificationmanager.NotificationManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.AppsOrderSetup;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.aidl.BatteryCardBatteryInformation;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.FontsSetup;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.aidl.HideAppsSetup;
import com.samsung.wearable.hostmanager.aidl.IAPPHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.IHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.IMESetup;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.NotiProviderAppInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsSetup;
import com.samsung.wearable.hostmanager.aidl.RoamingEventListener;
import com.samsung.wearable.hostmanager.aidl.SettingsSetup;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.aidl.TTSSetup;
import com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo;
import com.samsung.wearable.hostmanager.aidl.WearableConnectInfo;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceUninstalledStatusInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.DeleteImageStatus;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceCustomizationEventListener;
import com.samsung.wearable.hostmanager.aidl.bandface.data.IBandFaceListEventListener;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.IBatteryInfoListener;
import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo;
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
import com.samsung.wearable.hostmanager.bandalarm.BandAlarmManager;
import com.samsung.wearable.hostmanager.bandface.log.BFLOG;
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils;
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils;
import com.samsung.wearable.hostmanager.common.ForegroundAppChecker;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.handwash.HandWashManager;
import com.samsung.wearable.hostmanager.info.BandInfo;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.data.appData.NotificationAlertDetail;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.otatransfer.DummyFTModule;
import com.samsung.wearable.hostmanager.searchable.util.SearchLifeLog;
import com.samsung.wearable.hostmanager.service.basecompanion.CompanionManager;
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants;
import com.samsung.wearable.hostmanager.status.StatusUtils;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.PrefUtils;
import com.samsung.wearable.hostmanager.utils.WidgetUtils;
import com.samsung.wearable.providers.cameracontroller.labs.LabsUtil;
import com.samsung.wearable.providers.debug.DebugRequestManager;
import com.samsung.wearable.providers.debug.DebugSAMessageData;
import com.samsung.wearable.providers.debug.DebugUtil;
import com.samsung.wearable.providers.torritix.TorriTixHelper;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.quickpanel.QPLog;
import com.samsung.wearable.providers.sahealthdataprovider.logs.eventlog.EventLog;
import com.samsung.wearable.providers.sahealthdataprovider.util.SharedPreferencesHelper;

import app.updatecheck.PreferenceHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls from other processes arrive on binder pool threads, possibly several at once. The listener
 * maps are ConcurrentHashMaps, which allow concurrent put, remove and iteration. Plain fields such
 * as mHostManager, mCompanionManager and roamingEventListener are assigned without any locking.
 */
public class IUHostManager extends IUHostManagerInterface.Stub {
    /**
     * Main log tag; PM_TAG below is used only by getInstallingTizenTimeStamp and the
     * sendMessageFrom* methods, which log TAG as part of the message instead.
     */
    private static final String TAG = "IUHostManager";
    private static final String PM_TAG = "HMPackageManager";
    /**
     * Lazily created by getInstance. Because getInstance is synchronized, at most one instance is
     * ever built, and volatile makes the reference written there visible to the unsynchronized
     * read in requestToSkipRestoreDeviceListFetching.
     */
    private static volatile IUHostManager mIUHostManager;
    /**
     * Stays null until initCompanion runs. Most companion-backed methods dereference it without a
     * check; those wrapped in catch (Exception) turn the resulting NullPointerException into a log
     * line and their fallback value, and the others let it propagate to the caller.
     */
    public CompanionManager mCompanionManager;
    /**
     * Stays null until setHostManager runs. Methods fall into two groups: ones that test it and
     * return a fallback (null, false, -1, an empty list), and ones that call through it directly
     * and so need it set first.
     */
    private HostManager mHostManager;
    /**
     * Status codes placed in the status field of WearableStatusInfo: onConnectionStatusChanged
     * uses DB_DISCONNECTED or DB_CONNECTED, and onBatteryStatusReceived always uses DB_CONNECTED.
     */
    int DB_UNPAIRED = 0;
    int DB_DISCONNECTED = 1;
    int DB_CONNECTED = 2;
    /**
     * Compared with NotificationAlertDetail.getAppIsOnOff() in getDevicesToSend; an app whose
     * value equals 1 is treated as switched on.
     */
    int MAIN_SWITCH_ON = 1;
    /**
     * Main listener registry, keyed by the hash string the client passes to registerListener. The
     * form of the key matters: getListenerByBTAddress treats keys containing a dot as package
     * names and may leave them out of a broadcast.
     */
    private ConcurrentHashMap<String, IHostManagerListener> mIHostManagerListener = new ConcurrentHashMap<>();
    /**
     * Band face list listeners. Each band face callback removes an entry here when the call fails
     * with DeadObjectException.
     */
    private ConcurrentHashMap<String, IBandFaceListEventListener> mIBandFaceEventListener = new ConcurrentHashMap<>();
    /**
     * Band face customization listeners, pruned the same way as the list listeners when a call
     * hits a dead binder.
     */
    private ConcurrentHashMap<String, IBandFaceCustomizationEventListener> mIBandFaceEventCustomizationListener = new ConcurrentHashMap<>();
    /**
     * Second listener registry, used only by onWearableStatusInfo and onWearableBatteryUsageInfo,
     * which send to it after the main map.
     */
    private ConcurrentHashMap<String, IAPPHostManagerListener> mIEXAPPHostManagerListener = new ConcurrentHashMap<>();
    /**
     * Battery info listeners. sendWearableBatteryInfoToApp sends to all of them, without any
     * per-device filtering.
     */
    private ConcurrentHashMap<String, IBatteryInfoListener> mBatteryInfoListener = new ConcurrentHashMap<>();
    /**
     * Holds at most one roaming listener; registerRoamingEventListener overwrites it and
     * unRegisterRoamingEventListener sets it back to null.
     */
    private RoamingEventListener roamingEventListener;

    /**
     * Creates the instance on first call and returns the same object afterwards. It logs on every
     * call, including calls that create nothing.
     */
    public static synchronized IUHostManager getInstance() {
        if (mIUHostManager == null) {
            mIUHostManager = new IUHostManager();
        }
        Log.i(TAG, "value mIUHostManager:  " + mIUHostManager);
        return mIUHostManager;
    }

    /**
     * May be called again to swap the host manager. Passing null returns the object to the state
     * where isValid is false and the checked methods fall back.
     */
    public void setHostManager(HostManager hostmanager) {
        Log.i(TAG, "setHostManager() - hostmanager = " + hostmanager);
        mHostManager = hostmanager;
    }

    /**
     * Returns the field as it is, so callers get null before setHostManager; the only extra work
     * is a log line in that case.
     */
    public HostManager getmHostManager() {
        if (mHostManager != null) {
            return mHostManager;
        }
        Log.i(TAG, "getmHostManager() - mHostManager==null");
        return null;
    }

    /**
     * True once setHostManager has received a non-null HostManager; it says nothing about
     * mCompanionManager.
     */
    public boolean isValid() {
        return mHostManager != null;
    }

    /**
     * Does nothing beyond logging when no host manager is set, so it can be called early.
     */
    @Override
    public void initConnType() {
        Log.i(TAG, "initConnType()");
        if (mHostManager != null) {
            mHostManager.initConnType();
        }
    }

    /**
     * This getter and the next two call through mHostManager without a check and so require
     * setHostManager to have run.
     */
    @Override
    public AdvancedFeatures getAdvancedFeatures() {
        return mHostManager.getAdvancedFeatures();
    }

    @Override
    public DisplaySetting getDisplaySetting() {
        return mHostManager.getDisplaySetting();
    }

    @Override
    public SoundSetting getSoundSetting() {
        return mHostManager.getSoundSetting();
    }

    /**
     * Builds a new DummyFTModule on every call and keeps no reference to it, so nothing about the
     * transfer is held by this class between calls.
     */
    @Override
    public void sendFileTransferReq(int option) {
        DummyFTModule mDummyFT = new DummyFTModule();
        mDummyFT.initFileTransfer(option);
    }

    /**
     * Sends one file through the file transfer companion; callback is passed on unchanged, so the
     * transfer result reaches the caller through it and not through a return value. Requires
     * initCompanion.
     */
    public void sendFileTransferReq(int appId, String filePath, OtaFTStatusCallback callback) {
        mCompanionManager.getMFTCompanion().sendFile(appId, filePath, callback);
    }

    /**
     * Array form of the call above; the whole array goes to sendFiles in one request and is not
     * split into single sends here.
     */
    public void sendFileTransferReq(int appId, String[] filePathArr, OtaFTStatusCallback callback) {
        mCompanionManager.getMFTCompanion().sendFiles(appId, filePathArr, callback);
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public int getConnectedDeviceTypeInt() {
        return mHostManager.getConnectedDeviceTypeInt();
    }

    /**
     * This and the next method forward to the auto-update initiator handler the host manager
     * exposes; both need mHostManager set.
     */
    @Override
    public void onAutoPeriodicUpdateAttempt() {
        OTALOG.i(TAG, "[onAutoPeriodicUpdateAttempt]");
        mHostManager.getAutoUpdateInitiatorHandler().onAutoPeriodicUpdateAttempt();
    }

    @Override
    public void onStartDailyAutoUpdateCheck() {
        OTALOG.i(TAG, "[onStartDailyAutoUpdateCheck]");
        mHostManager.getAutoUpdateInitiatorHandler().onStartDailyAutoUpdateCheck();
    }

    /**
     * Stores the state in the same preference that setFotaAutoUpdateStatus writes, but unlike that
     * method it does not ask the host manager to start checking.
     */
    @Override
    public void setDownloadUpdateAutomaticallyDuringOOBE(int state) {
        Log.i(TAG, "[setDownloadUpdateAutomaticallyDuringOOBE] state: " + state);
        FotaSharedPrefUtils.setDownloadUpdateAutomatically(HMApplication.getAppContext(), state);
    }

    /**
     * Reads the same band badge flag that getIsBadgeNeedToShow returns; the two differ only in
     * their log line.
     */
    @Override
    public boolean getBadgeDataForBand() {
        OTALOG.i(TAG, "getFOTAStatus()");
        return FotaSharedPrefUtils.getBadgeDataForBand(HMApplication.getAppContext());
    }

    /**
     * Returns the current status value kept in shared preferences by FotaSharedPrefUtils;
     * setFOTAStatus below writes it.
     */
    @Override
    public int getFOTAStatus() {
        OTALOG.i(TAG, "[getFOTAStatus()");
        return FotaSharedPrefUtils.getCurrentFOTAStatus(HMApplication.getAppContext());
    }

    /**
     * Whatever int is passed is stored as the current status, whatever the parameter is called.
     */
    @Override
    public void setFOTAStatus(int updateCopyingFailed) {
        Log.i(TAG, "setFOTAStatus()");
        FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), updateCopyingFailed);
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public void startFOTAProcess() {
        Log.i(TAG, "startFOTAProcess()");
        mHostManager.startFOTAProcess();
    }

    /**
     * The time is kept in milliseconds as the caller supplied it; this pair of methods only reads
     * and writes it, with no conversion.
     */
    @Override
    public long getLastManualUpdateVersionCheckTime() {
        Log.i(TAG, "getLastManualUpdateVersionCheckTime()");
        return FotaSharedPrefUtils.getLastManualUpdateVersionCheckTime(HMApplication.getAppContext());
    }

    @Override
    public void setLastManualUpdateVersionCheckTime(long timeInMillis) {
        Log.i(TAG, "setLastManualUpdateVersionCheckTime()");
        FotaSharedPrefUtils.setLastManualUpdateVersionCheckTime(HMApplication.getAppContext(), timeInMillis);
    }

    /**
     * This and the next query call through mHostManager without a check.
     */
    @Override
    public boolean isFotaAutoUpdateSupported() {
        return mHostManager.isFotaAutoUpdateSupported();
    }

    @Override
    public boolean isFotaAutoUpdateDefaultOn() {
        return mHostManager.isFotaAutoUpdateDefaultOn();
    }

    /**
     * Reads the value written by setFotaAutoUpdateStatus or
     * setDownloadUpdateAutomaticallyDuringOOBE.
     */
    @Override
    public int getDownloadUpdateAutomatically() {
        Log.i(TAG, "getDownloadUpdateAutomatically()");
        return FotaSharedPrefUtils.getDownloadUpdateAutomatically(HMApplication.getAppContext());
    }

    /**
     * Order matters for the stored state: the preference is written first, then the same state is
     * handed to startCheckingFotaAutomatically, so the preference holds the new value even if the
     * second call throws.
     */
    @Override
    public void setFotaAutoUpdateStatus(int state) {
        Log.i(TAG, "[setFotaAutoUpdateStatus] state: " + state);
        FotaSharedPrefUtils.setDownloadUpdateAutomatically(HMApplication.getAppContext(), state);
        mHostManager.startCheckingFotaAutomatically(state);
    }

    /**
     * The boxed Long from the helper is unboxed into the long return value.
     */
    @Override
    public long getLastSuccessfullUpdateTime() {
        Long fotaUpdateTime = FotaSharedPrefUtils.getLastSuccessfullUpdateTime(HMApplication.getAppContext());
        OTALOG.i(TAG, "[getLastSuccessfullUpdateTime] " + fotaUpdateTime);
        return fotaUpdateTime;
    }

    /**
     * Returns false when no host manager is set, so a missing host manager reads as disconnected.
     */
    @Override
    public boolean isConnected(String btAddress) {
        if (mHostManager != null) {
            return mHostManager.isConnected(btAddress);
        }
        return false;
    }

    /**
     * Uses the address the connection manager reports as connected. The band face callbacks below
     * call this and drop their event when it returns false.
     */
    private boolean isConnected() {
        String currentWatchBTAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        return isConnected(currentWatchBTAddress);
    }

    /**
     * Same path as the single-file sendFileTransferReq overload; despite its name, filePathArr
     * carries one path.
     */
    @Override
    public void sendFotaFileTransferReq(int appId, String filePathArr, OtaFTStatusCallback callback) {
        mCompanionManager.getMFTCompanion().sendFile(appId, filePathArr, callback);
    }

    /**
     * This and getSPPStatus go straight to the file transfer companion and need initCompanion
     * first.
     */
    public void checkAndDisconnectSPP(String deviceId) {
        mCompanionManager.getMFTCompanion().checkAndDisconnectSPP(deviceId);
    }

    public int getSPPStatus() {
        return mCompanionManager.getMFTCompanion().getSPPStatus();
    }

    /**
     * Reads the do-not-disturb state from the SettingManager singleton; no host manager is
     * involved.
     */
    @Override
    public boolean isDNDon() {
        return SettingManager.getInstance().isDndOn();
    }

    /**
     * Same preference read as getBadgeDataForBand, logged at debug level.
     */
    @Override
    public boolean getIsBadgeNeedToShow() {
        OTALOG.d(TAG, "getIsBadgeNeedToShow");
        return FotaSharedPrefUtils.getBadgeDataForBand(HMApplication.getAppContext());
    }

    /**
     * Looks up the connected device id of the fixed device type, takes the package-filtered
     * listener copy, and calls each listener in turn. DeadObjectException, meaning the client
     * process has died, is logged and skipped; it must be caught before RemoteException because it
     * is a subclass of it. A failing listener does not stop the loop.
     */
    public void onUpdateFOTABadgeCount(int badgeCount) {
        Log.i(TAG, "onUpdateFOTABadgeCount: [count:" + badgeCount + "]");
        String connectedDeviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        if (connectedDeviceId != null) {
            ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);
            if (localListener != null) {
                for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                    try {
                        Log.i(TAG, "IU: " + "onUpdateFOTABadgeCount Listener: " + listener);
                        listener.getValue().onUpdateFOTABadgeCount(badgeCount);
                    } catch (DeadObjectException e) {
                        Log.i(TAG, "DeadObjectException at onUpdateFOTABadgeCount()");
                    } catch (RemoteException e) {
                        Log.i(TAG, "Remote Exception at onUpdateFOTABadgeCount()");
                        e.printStackTrace();
                    }
                }
            } else {
                Log.i(TAG, "localListener is null");
            }
        } else {
            Log.i(TAG, "onUpdateFOTABadgeCount deviceId is null");
        }

    }

    /**
     * Same delivery pattern as onUpdateFOTABadgeCount: connected device id, filtered listener
     * copy, and per-listener exception handling so each remaining listener is still called.
     */
    public void showLatestUptodateFragment() {
        OTALOG.d(TAG, "startProgressActivity()");
        String connectedDeviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        if (connectedDeviceId != null) {
            ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);
            if (localListener != null) {
                for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                    try {
                        OTALOG.d(TAG, "IU: startProgressActivity Listener: " + listener);
                        listener.getValue().showLatestUptodateFragment();
                    } catch (DeadObjectException e) {
                        OTALOG.d(TAG, "DeadObjectException at startProgressActivity()");
                    } catch (RemoteException e) {
                        OTALOG.d(TAG, "Remote Exception at startProgressActivity()");
                        e.printStackTrace();
                    }
                }
            } else {
                OTALOG.d(TAG, "localListener is null");
            }
        } else {
            OTALOG.d(TAG, "startProgressActivity deviceId is null");
        }
    }

    /**
     * Reads one boolean from a named preference file through PreferenceHelper; no host manager is
     * needed.
     */
    @Override
    public boolean getUpdateInformationAvailable() {
        OTALOG.i(TAG, "getUpdateInformationAvailable()");
        return PreferenceHelper.INSTANCE.getPreferenceBoolean(
                HMApplication.getAppContext(),
                "main_pref_update_info",
                "main_pref_key_info");
    }

    /**
     * Starts a log dump through DebugSAMessageData and passes the initiator string on; nothing is
     * returned to the caller.
     */
    @Override
    public void startLogFileDumpProcess(String initiator) {
        Log.i(TAG, "[DebugData] startLogFileDumpProcess(): initiator - " + initiator);
        DebugSAMessageData.startLogFileDumpProcess(initiator);
    }

    /**
     * Same as startLogFileDumpProcess, but also passes a type byte, which is logged and forwarded
     * as it is.
     */
    @Override
    public void startCommonLogFileDumpProcess(String initiator, byte type) {
        Log.i(TAG, "[DebugData] startCommonLogFileDumpProcess(): initiator - " +
                initiator + " type - " + type);
        DebugSAMessageData.startCommonLogFileDumpProcess(initiator, type);
    }

    /**
     * This and the two health log methods below act only on local helpers and need neither manager
     * field.
     */
    @Override
    public void copyHealthProviderLogToSdcard() {
        Log.i(TAG, "[DebugData] copyHealthProviderLogToSdcard()");
        EventLog.copyHealthProviderLogToSdcard();
    }

    @Override
    public void setHealthLogDumpStatus(boolean status) {
        Log.i(TAG, "setHealthLogDumpStatus: status - " + status);
        SharedPreferencesHelper.setLogDumpStatus(status);
    }

    @Override
    public boolean getHealthLogDumpStatus() {
        Log.i(TAG, "getHealthLogDumpStatus");
        return SharedPreferencesHelper.getLogDumpStatus();
    }

    /**
     * Sends the request through DebugRequestManager, while setSensorLogDumpStatus below only
     * updates the local value in DebugUtil without sending anything.
     */
    @Override
    public void sendSensorLogDumpSetRequest(final boolean status) {
        Log.i(TAG, "[DebugData] sendSensorLogDumpSetRequest(): status - " + status);
        DebugRequestManager.INSTANCE.sendSensorLogDumpSetRequest(status);
    }

    @Override
    public boolean getSensorLogDumpStatus() {
        Log.i(TAG, "[DebugData] getSensorLogDumpStatus()");
        return DebugUtil.getSensorLogDumpStatus();
    }

    @Override
    public void setSensorLogDumpStatus(final boolean status) {
        Log.i(TAG, "[DebugData] sendSensorLogDumpSetRequest(): status - " + status);
        DebugUtil.setSensorLogDumpStatus(status);
    }

    /**
     * Delegates the deletion to DebugUtil; the file set it removes is decided there.
     */
    @Override
    public void deleteAllLogFiles() {
        Log.i(TAG, "[DebugData] deleteAllLogFiles()");
        DebugUtil.deleteAllLogFiles();
    }

    /**
     * Makes the same call as sendDiagnosticDataStatusToBand; only status reaches the settings
     * companion.
     */
    @Override
    public void handleDiagnosticStatus(final String deviceId, final boolean status) {
        mCompanionManager.getMSettingsCompanion().sendDiagnosticDataStatusToBand(status);
    }

    @Override
    public boolean getSendDiagnosticDataStatus() {
        return mCompanionManager.getMSettingsCompanion().getSendDiagnosticDataStatus();
    }

    /**
     * Builds a new ForegroundAppChecker from the host manager's context on each call, so it needs
     * mHostManager set.
     */
    @Override
    public boolean hasForegroundAppUsagePermission() {
        return new ForegroundAppChecker(mHostManager.getApplicationContext()).isPermitted();
    }

    /**
     * Writes through com.samsung.wearable.hostmanager.log.Log instead of the imported utils Log,
     * so remote callers' messages go to that logger at info level.
     */
    @Override
    public void logging(String tag, String message) {
        com.samsung.wearable.hostmanager.log.Log.i(tag, message);
    }

    /**
     * Band face messages from remote callers are always written at warning level, whatever their
     * content.
     */
    @Override
    public void bandFaceLongLifeLog(String tag, String message) {
        BFLOG.w(tag, message);
    }

    /**
     * "info" maps to SearchLifeLog.i and "error" to SearchLifeLog.e; any other string, such as
     * "warn" or "debug", falls to the default and is logged at debug level.
     */
    @Override
    public void searchLogging(String type, String tag, String message) {
        switch (type) {
            case "info":
                SearchLifeLog.i(tag, message);
                break;
            case "error":
                SearchLifeLog.e(tag, message);
                break;
            default:
                SearchLifeLog.d(tag, message);
                break;
        }
    }

    /**
     * Reads a boolean from the per-device HM preferences with the caller's default applied when
     * the key is missing.
     */
    @Override
    public boolean getHMPrefBoolean(String deviceID, String key, boolean defValue) {
        return PrefUtils.getHMPrefBoolean(HMApplication.getAppContext(), deviceID, key, defValue);
    }

    /**
     * Any exception from the host manager, including a NullPointerException when it is not set, is
     * printed and swallowed, so the remote caller gets no error.
     */
    @Override
    public void startSytemRestore(String deviceID, int mode) {
        Log.i(TAG, "(HM)IUHostManager.java::startSytemRestore()");
        try {
            mHostManager.startSystemRestore(deviceID, mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts to every entry in mIHostManagerListener, without the package filtering of
     * getListenerByBTAddress. A RemoteException from one listener is logged and the loop goes on.
     */
    public void onSystemRestoreReady() {
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onSystemRestoreReady Listener: " + listener);
                    listener.getValue().onSystemRestoreReady();
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onSystemRestoreReady()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same unfiltered broadcast as onSystemRestoreReady.
     */
    public void onSystemRestoreComplete() {
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onSystemRestoreComplete Listener: " + listener);
                    listener.getValue().onSystemRestoreComplete();
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onSystemRestoreComplete()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unfiltered broadcast of the restore progress fields; here a RemoteException is only logged,
     * with no stack trace.
     */
    public void onRestoreProgressUpdate(String desc, int progress, int stage, int appCount, int appNumber) {
        Log.i(TAG, "onRestoreProgressUpdate desc:" + desc + ", progress:" + progress);
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onRestoreProgressUpdate Listener: " + listener);
                    listener.getValue().onRestoreProgressUpdate(desc, progress, stage, appCount, appNumber);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onRestoreProgressUpdate()");
                }
            }
        }
    }

    /**
     * The file name is derived from both deviceId and prefName by WidgetUtils, so the same
     * prefName under two device ids reads two different files. A missing key returns defValue.
     */
    @Override
    public boolean getHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean defValue) {
        SharedPreferences sharedPreferences = HMApplication
                .getAppContext()
                .getSharedPreferences(
                        WidgetUtils.Companion.getSharedPrefFileNameWithDeviceId(
                                deviceId,
                                prefName
                        ),
                        Context.MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean(prefKey, defValue);
        Log.i(TAG, "getHMPreferenceBoolean() prefName :" + prefName
                + "  prefKey  : " + prefKey + "  result :: " + result);
        return result;
    }

    /**
     * Writes to the same per-device file that getHMPreferenceBoolean reads. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a later read in this
     * process already sees the value.
     */
    @Override
    public void setHMPreferenceBoolean(String deviceId, String prefName, String prefKey, boolean value) {
        Log.i(TAG, "setHMPreferenceBoolean() prefName :" + prefName + "  prefKey  : " + prefKey
                + "  value :: " + value);
        SharedPreferences sharedPreferences = HMApplication
                .getAppContext()
                .getSharedPreferences(WidgetUtils
                        .Companion
                        .getSharedPrefFileNameWithDeviceId(deviceId, prefName)
                        , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(prefKey, value);
        editor.apply();
    }

    /**
     * The default of true applies when the dim_screen_pref file has no is_available key.
     */
    @Override
    public boolean getDimScreenPreference() {
        boolean result = HMApplication.getAppContext().getSharedPreferences("dim_screen_pref", Context.MODE_PRIVATE)
                .getBoolean("is_available", true);
        Log.i(TAG, "getDimScreenPreference() result " + result);
        return result;
    }

    /**
     * This and the following preference methods pass the application context and their arguments
     * to PrefUtils, which owns the file naming and storage format.
     */
    @Override
    public String getPreference(String deviceID, String key) {
        return PrefUtils.getPreference(HMApplication.getAppContext(), deviceID, key);
    }

    @Override
    public boolean getPreferenceBoolean(String key) {
        return PrefUtils.getPreferenceBoolean(HMApplication.getAppContext(), key);
    }

    @Override
    public boolean setPreference(String deviceID, String prefFileName, String key, String value,
                                 String valueType) {
        return PrefUtils.setPreference(HMApplication.getAppContext(), deviceID, prefFileName, key,
                value, valueType);
    }

    @Override
    public void updatePreference(String deviceID, String key, String value) {
        PrefUtils.updatePreference(HMApplication.getAppContext(), deviceID, key, value);
    }

    /**
     * Unlike the PrefUtils wrappers around it, this goes through the host manager and does nothing
     * but log an error when none is set.
     */
    @Override
    public void clearPreference(String prefName) {
        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::clearPreference() mHostManager is NULL");
            return;
        }
        mHostManager.clearPreference(prefName);
    }

    @Override
    public String getPreferenceWithFilename(String deviceID, String prefFileName, String key) {
        return PrefUtils.getPreferenceWithFilename(HMApplication.getAppContext(), deviceID,
                prefFileName, key);
    }

    @Override
    public void setPreferenceWithFilename(String deviceID, String prefFileName, String key,
                                          String value) {
        PrefUtils.setPreferenceWithFilename(HMApplication.getAppContext(), deviceID, prefFileName
                , key, value);

    }

    /**
     * Calls the same PrefUtils method name as setPreferenceWithFilename with a boolean value, so
     * the overload picked by the boolean argument does the write.
     */
    @Override
    public void setPreferenceBooleanWithFilename(String deviceID, String prefFileName, String key,
                                                 boolean value) {
        PrefUtils.setPreferenceWithFilename(HMApplication.getAppContext(), deviceID, prefFileName
                , key, value);
    }

    @Override
    public boolean getPreBooleanWithFilename(String deviceID, String prefFileName,
                                             String key) {
        return PrefUtils.getPreBooleanWithFilename(HMApplication.getAppContext(), deviceID,
                prefFileName, key);
    }

    /**
     * Returns null when no host manager is set, the same as a missing image would give from the
     * host manager.
     */
    @Override
    public byte[] getImageData(String deviceID, String imgFileName, String type) {
        if (mHostManager != null) {
            return mHostManager.getImageData(deviceID, imgFileName, type);
        } else {
            return null;
        }
    }

    /**
     * Same null fallback as getImageData, but the bytes come from startGetImageByteArray.
     */
    @Override
    public byte[] getImageByteArray(String deviceID, String imgFileName) {
        if (mHostManager != null) {
            return mHostManager.startGetImageByteArray(deviceID, imgFileName);
        } else {
            return null;
        }
    }

    /**
     * Forwards the request when a host manager is set; otherwise it only logs.
     */
    @Override
    public void sendScreenCaptureRequest() {

        String strTag = TAG;
        Log.i(strTag, "sendScreenCaptureRequest");
        if (mHostManager != null) {
            mHostManager.sendScreenCaptureRequest();
        } else {
            Log.i(strTag, "sendScreenCaptureRequest()::mHostManager is null.");
        }
    }

    /**
     * Delegates to a helper singleton; no host manager is needed.
     */
    @Override
    public boolean dataChargeWarningInMenuVisibilityStatus() {
        return TorriTixHelper.getInstance().dataChargeWarningInMenuVisibilityStatus();
    }

    /**
     * Forwards the message unchanged when a host manager is set; otherwise the message is dropped
     * after a log line and the caller is not told.
     */
    @Override
    public void sendSAMessageToBand(String mDeviceId, int channelId, String msgType,
                                    String data) {

        String strTag = TAG;
        Log.i(strTag, "sendSAMessageToBand");
        if (mHostManager != null) {
            mHostManager.sendSAMessageToBand(mDeviceId, channelId, msgType, data);
        } else {
            Log.i(strTag, "request3GConnectionSettings()::mHostManager is null.");
        }
    }

    /**
     * Passes this instance into the CompanionManager, which lets the companions call the event
     * methods of this class. The connection manager from HMApplication is cast to
     * WearableConnectionManager, which throws ClassCastException if it is another type. onInit
     * runs right after construction.
     */
    public void initCompanion(Context context) {
        mCompanionManager = new CompanionManager(
                context,
                this,
                (WearableConnectionManager) HMApplication.getWearableConnectionMgr()
        );
        mCompanionManager.onInit();
    }

    /**
     * Requires initCompanion to have run; the field keeps pointing at the destroyed manager
     * afterwards.
     */
    public void destroyCompanion() {
        mCompanionManager.destroy();
    }

    /**
     * Passes the trim level straight to the companion manager.
     */
    public void requestOnTrimMemory(int level) {
        mCompanionManager.requestOnTrimMemory(level);
    }

    /**
     * Reads the firmware update flag that BandInfoManager keeps for the device id.
     */
    public boolean getIsDeviceFirmwareUpdated(String deviceId) {
        boolean isFotaUpdated = BandInfoManager.getInstance().getIsFotaUpdated(deviceId);
        Log.i(TAG, "getIsDeviceFirmwareUpdated() fota update status: " + isFotaUpdated);
        return isFotaUpdated;
    }

    /**
     * Looks the type up from the address with StatusUtils; no host manager is needed.
     */
    @Override
    public String getDeviceType(String BTaddress) {
        String strDeviceType = StatusUtils.getDeviceType(BTaddress);
        Log.i(TAG, "getDeviceType()::deviceType is " + strDeviceType);
        return strDeviceType;
    }

    /**
     * Returns the binary version stored by BandInfoManager for the device id, which may be null if
     * it holds no info.
     */
    @Override
    public String getDeviceVersion(String deviceId) {
        String version = BandInfoManager.getInstance().getBinaryVersion(deviceId);
        Log.i(TAG, "getDeviceVersion() device version: " + version);
        return version;
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public int getDeviceTypeInt(String deviceId) {
        return mHostManager.getDeviceTypeInt(deviceId);
    }

    /**
     * Only the band face companion receives this device id; other companions are not updated here.
     */
    @Override
    public void setCurrentDeviceId(String deviceId) {
        mCompanionManager.getBandFaceCompanion().setDevice(deviceId);
    }

    /**
     * Returns null when no host manager is set, which callers cannot tell apart from having no
     * connected device.
     */
    @Override
    public String getConnectedDeviceId() {
        String connectedDeviceID = null;
        if (mHostManager != null) {
            connectedDeviceID = mHostManager.getConnectedDeviceId();
        } else {
            Log.i(TAG, "getConnectedDeviceId()::mHostManager is null.");
        }
        return connectedDeviceID;
    }

    /**
     * Same null fallback as getConnectedDeviceId.
     */
    @Override
    public String getConnectedDeviceInfo(String deviceId, String key) {
        String info = null;
        if (mHostManager != null) {
            info = mHostManager.getConnectedDeviceInfo(deviceId, key);
        } else {
            Log.i(TAG, "getConnectedDeviceId()::mHostManager is null.");
        }
        return info;
    }

    /**
     * Starts at -1 and keeps it when no host manager is set, so -1 marks that case.
     */
    @Override
    public int getConnectedType(String BTAddress) {
        int connType = -1;
        if (mHostManager != null) {
            connType = mHostManager.startGetConnectedWearableType(BTAddress);
        } else {
            Log.i(TAG, "getConnectedType()::mHostManager is null.");
        }
        return connType;
    }

    /**
     * Null when no host manager is set.
     */
    @Override
    public String getDefaultPDClassName() {
        if (mHostManager != null) {
            return mHostManager.getDefaultPDClassName();
        }
        Log.i(TAG, "getDefaultPDClassName : mHostManager is null");
        return null;
    }

    /**
     * Any exception, including a missing host manager, is printed and swallowed.
     */
    @Override
    public void registerGearLogs(String deviceID) {
        Log.i(TAG, "(HM)IUHostManager.java::registerGearLogs()");
        try {
            mHostManager.registerGearLogs(deviceID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same swallow-and-print handling as registerGearLogs.
     */
    @Override
    public void cmdSATokenTestMode(String deviceId, int cmd) {
        try {
            mHostManager.startCmdSATokenTestMode(deviceId, cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag unchanged when a host manager is set.
     */
    public void sendTimeDetailstoBand(boolean isFromPhoneStateListener) {
        String strTag = TAG;
        Log.i(strTag, "sendTimeDetailstoBand: ");
        if (mHostManager != null) {
            mHostManager.sendTimeDetailsToBand(isFromPhoneStateListener);
        } else {
            Log.i(strTag, "mHostManager is null.");
        }
    }

    /**
     * The deviceID check comes first, so a null id returns -2 even when no host manager is set; a
     * non-null id with no host manager returns -3. Example: manageConnectionInfo(null, 1) gives
     * -2, and with an id but no host manager it gives -3.
     */
    @Override
    public int manageConnectionInfo(String deviceID, int connType) {
        int ret = -1;
        com.samsung.wearable.hostmanager.log.Log.i(TAG,
                "CM::manageConnectionInfo deviceID = " + deviceID + ", connType = " + connType);
        if (deviceID == null) {
            ret = -2; // invalid device id
            return ret;
        }
        if (mHostManager != null) {
            ret = mHostManager.startManageConnectionInfo(deviceID, connType);
        } else if (mHostManager == null) {
            ret = -3; // hostmanager not initialized
        }
        Log.i(TAG, "CM::manageConnectionInfo resut = " + ret);
        return ret;
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public boolean manageSetupInfo(int setupCategory, String deviceID) {
        return mHostManager.startManageSetupInfo(setupCategory, deviceID);
    }

    /**
     * Null when no host manager is set; otherwise whatever the host manager returns for the id and
     * address.
     */
    @Override
    public String getInfo(int ID, String btaddress) {
        String strTag = TAG;
        Log.i(strTag, "getInfo");
        String strInfo = null;
        if (mHostManager != null) {
            strInfo = mHostManager.getInfo(ID, btaddress);
        } else {
            Log.i(strTag, "mHostManager is null.");
        }
        return strInfo;
    }

    /**
     * This and the next two queries return false both when the host manager says false and when it
     * is not set.
     */
    @Override
    public boolean getWearableInfo() {
        Log.i(TAG, "getWearableInfo() called");
        if (mHostManager != null) {
            return mHostManager.getWearableInfo();
        }
        return false;
    }

    @Override
    public boolean getWearableInfoByDeviceId(String deviceId) {
        Log.i(TAG, "getWearableInfo(String deviceId) called");
        if (mHostManager != null) {
            return mHostManager.getWearableInfo(deviceId);
        }
        return false;
    }

    @Override
    public boolean getWearableBatteryUsageInfoByDeviceId(String deviceId) {
        Log.i(TAG, "getWearableBatteryUsageInfo(String deviceId) called");
        if (mHostManager != null) {
            return mHostManager.getWearableBatteryUsageInfo(deviceId);
        }
        return false;
    }

    /**
     * Logs five fields of each registered device before returning the list itself. It needs
     * mHostManager set and a non-null list from it.
     */
    @Override
    public List<WearableConnectInfo> getWearableList() {
        Log.i(TAG, "getWearableList() called");
        List<WearableConnectInfo> wearableList = mHostManager.getListOfRegisteredDevices();
        for (WearableConnectInfo wd : wearableList) {
            Log.i(TAG, "status:: device.getPackageName() = " + wd.getPackageName());
            Log.i(TAG, "status:: device.getConnectStatus() = " + wd.getConnectStatus());
            Log.i(TAG, "status:: device.getDeviceId() = " + wd.getDeviceId());
            Log.i(TAG, "status:: device.getBtName() = " + wd.getBtName());
            Log.i(TAG, "status:: device.isSupportWearableStatus() = " + wd.isSupportWearableStatus());
        }
        return wearableList;
    }

    /**
     * The settings and app data methods down to pushResultFileToHM call through mHostManager
     * without a check.
     */
    @Override
    public SettingsSetup getSettingsSetup(String deviceID) {
        return mHostManager.startGetSettingsSetup(deviceID);
    }

    @Override
    public void setSettingsSetup(String deviceID, String tag, String value) {
        mHostManager.startSetSettingsSetup(deviceID, tag, value);
    }

    @Override
    public String getAppSettingString(String deviceID, String settingFileName) {
        return mHostManager.startGetAppSettingString(deviceID, settingFileName);
    }

    @Override
    public String[] getAppsData(String deviceID) {
        return mHostManager.startGetAppsData(deviceID);
    }

    @Override
    public int[] getAppsListFromSharedPref(String deviceId) {
        return mHostManager.getAppsListFromSharedPref(deviceId);
    }

    @Override
    public void saveAppsListToSharedPref(String deviceId, int[] list) {
        mHostManager.saveAppsListToSharedPref(deviceId, list);
    }

    @Override
    public void pushResultFileToHM(String settingFileName, String data, String deviceID) {
        mHostManager.startPushResultFileToHM(settingFileName, data, deviceID);
    }

    /**
     * Returns a new empty list when no host manager is set, so a caller that iterates sees zero
     * items instead of null.
     */
    @Override
    public ArrayList<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) {
        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::getMyWidgetsSetup() mHostManager is NULL");
        }
        if (mHostManager == null) {
            return new ArrayList<MyWidgetsSetup>();
        } else {
            return mHostManager.getMyWidgetsSetup(deviceID);
        }
    }

    /**
     * Same empty-list fallback as getMyWidgetsSetup.
     */
    @Override
    public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceID) {
        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::getMyWidgetOrder() mHostManager is NULL");
        }
        if (mHostManager == null) {
            return new ArrayList<WidgetOrderList>();
        } else {
            return mHostManager.getMyWidgetOrder(deviceID);
        }
    }

    /**
     * Same empty-list fallback, with the data taken from startGetMyAppsSetup.
     */
    @Override
    public ArrayList<MyAppsSetup> getMyAppsSetup(String deviceID) {
        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::getMyAppsSetup() mHostManager is NULL");
        }
        if (mHostManager == null) {
            return new ArrayList<MyAppsSetup>();
        } else {
            return mHostManager.startGetMyAppsSetup(deviceID);
        }
    }

    @Override
    public boolean installSpecialAppViaStub(String targetDeviceID, String packageName, boolean updateCheck,
                                            String callerPlugin) {
        return false;
    }

    /**
     * The cast holds for an ArrayList, which is what Parcel.createTypedArrayList yields for AIDL
     * list arguments; an in-process caller passing another List type would get a
     * ClassCastException.
     */
    @Override
    public void setMyAppsSetup(String deviceID, List<MyAppsSetup> myAppsList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setMyAppsSetup()");
        mHostManager.startSetMyAppsSetup(deviceID, (ArrayList<MyAppsSetup>) myAppsList);
    }

    /**
     * Same ArrayList cast rule as setMyAppsSetup.
     */
    @Override
    public void setHideAppsInMyAppSetup(String deviceID, List<HideAppsSetup> myAppsOrderList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setAppsOrderSetup()");
        mHostManager.startSetHideAppsInMyAppSetup(deviceID, (ArrayList<HideAppsSetup>) myAppsOrderList);
    }

    /**
     * The IME, TTS, fonts and apps order getters call through mHostManager without a check.
     */
    @Override
    public ArrayList<IMESetup> getIMESetup(String deviceID) {
        return mHostManager.startGetIMESetup(deviceID);
    }

    @Override
    public ArrayList<TTSSetup> getTTSSetup(String deviceID) {
        return mHostManager.startGetTTSSetup(deviceID);
    }

    @Override
    public ArrayList<FontsSetup> getFontsSetup(String deviceID) {
        return mHostManager.startGetFontsSetup(deviceID);
    }

    @Override
    public ArrayList<AppsOrderSetup> getAppsOrderSetup(String deviceID) {
        return mHostManager.startGetAppsOrderSetup(deviceID);
    }

    /**
     * This and the setters down to setWidgetsOrderSetup cast the list to ArrayList and call
     * through mHostManager without a check.
     */
    @Override
    public void setIMESetup(String deviceID, List<IMESetup> imeList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setIMESetup()");
        mHostManager.startSetIMESetup(deviceID, (ArrayList<IMESetup>) imeList);
    }

    @Override
    public void setTTSSetup(String deviceID, List<TTSSetup> ttsList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setTTSSetup()");
        mHostManager.startSetTTSSetup(deviceID, (ArrayList<TTSSetup>) ttsList);
    }

    @Override
    public void setFontsSetup(String deviceID, List<FontsSetup> fontsList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setFontsSetup()");
        mHostManager.startSetFontsSetup(deviceID, (ArrayList<FontsSetup>) fontsList);
    }

    @Override
    public void setAppsOrderSetup(String deviceID, List<AppsOrderSetup> myAppsOrderList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setAppsOrderSetup()");
        mHostManager.startSetAppsOrderSetup(deviceID, (ArrayList<AppsOrderSetup>) myAppsOrderList);
    }

    @Override
    public void setWidgetsOrderSetup(String deviceID, List<WidgetOrderList> myWidgetOrderList) {
        Log.i(TAG, "(HM)HostManagerInterface.java::setWidgetsOrderSetup()");
        mHostManager.startSetWidgetsOrderSetup(deviceID, (ArrayList<WidgetOrderList>) myWidgetOrderList);
    }

    /**
     * Only logs when no host manager is set.
     */
    @Override
    public void requestTokenWithReqCode(int requestCode, String deviceID) {
        if (mHostManager != null) {
            mHostManager.startRequestToken(requestCode, deviceID);
        } else {
            Log.i(TAG, "requestToken()::mHostManager is null.");
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Example: "" or null is replaced by the connected
     * device id of the fixed type, while a real id is used as given.
     */
    @Override
    public void requestAppsIcon(String deviceId) {
        if (mHostManager != null) {
            String targetDeviceId = TextUtils.isEmpty(deviceId)
                    ? WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear") : deviceId;
            mHostManager.startRequestAppsIcon(targetDeviceId);
        } else {
            Log.i(TAG, "request3GConnectionSettings()::mHostManager is null.");
        }
    }

    /**
     * Does nothing when no host manager is set, with no log line.
     */
    @Override
    public void requestToStartSync(String deviceId) {
        if (mHostManager != null) {
            mHostManager.requestToStartSync(deviceId);
        }
    }

    /**
     * Copies the int array into an ArrayList<Integer> in the same order, so [3, 1, 2] becomes [3,
     * 1, 2]. The copy is made before the host manager check, so it also happens when the request
     * is then dropped.
     */
    @Override
    public void sendAppsOrderToDevice(String deviceID, int[] mAppsOrderList) {
        Log.i(TAG, "IU::ST::sendAppsOrderToDevice()::deviceID=" + deviceID);
        ArrayList<Integer> appsOrderList = new ArrayList<>();
        for (int i = 0; i < mAppsOrderList.length; i++) {
            appsOrderList.add(mAppsOrderList[i]);
        }
        if (mHostManager != null) {
            mHostManager.startSendAppsOrderToDevice(deviceID, appsOrderList);
        } else {
            Log.i(TAG, "IU::ST::sendAppsOrderToDevice : mHostManager is null");
        }
    }

    /**
     * Returns null when no host manager is set; getNotificationMaxByte and getGearWearOnOffSetting
     * check for that.
     */
    @Override
    public ArrayList<DeviceInfo> getAllWearableStatus() {
        Log.i(TAG, "IU::ST::getAllWearableStatus()");
        if (mHostManager != null) {
            return mHostManager.startGetAllWearableStatus();
        } else {
            Log.i(TAG, "IU::ST::getAllWearableStatus : mHostManager is null");
            return null;
        }
    }

    /**
     * Null when no host manager is set.
     */
    @Override
    public DeviceInfo getWearableStatus(String deviceID) {
        Log.i(TAG, "IU::ST::getWearableStatus()::deviceID=" + deviceID);
        if (mHostManager != null) {
            return mHostManager.startGetWearableStatus(deviceID);
        } else {
            Log.i(TAG, "IU::ST::getWearableStatus : mHostManager is null");
            return null;
        }
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public boolean syncWearableStatus(String deviceID) {
        return mHostManager.startSyncWearableStatus(deviceID);
    }

    /**
     * Null when no host manager is set.
     */
    @Override
    public DeviceInfo getHostStatus() {
        Log.i(TAG, "IU::ST::getHostStatus()");
        if (mHostManager != null) {
            return mHostManager.startGetHostStatus();
        } else {
            Log.i(TAG, "IU::ST::getHostStatus : mHostManager is null");
            return null;
        }
    }

    /**
     * Looks through every device status, and the last one whose id matches deviceId without regard
     * to case sets the result. The value must be a String holding an int. Example: "4096" under
     * DeviceBTNotificationSize gives 4096. With no match, a null list or a null deviceId, the
     * result stays 0.
     */
    @Override
    public int getNotificationMaxByte(String deviceId) {
        int maxByte = 0;
        List<DeviceInfo> deviceLists = getAllWearableStatus();
        if (deviceLists != null) {
            for (DeviceInfo deviceStatus : deviceLists) {
                if (deviceStatus.getNotification() != null) {
                    // The notification map is read only after this null check, and the match
                    // ignores case, so "aa:bb" matches "AA:BB".
                    if (deviceId != null && deviceId.equalsIgnoreCase(deviceStatus.getDeviceID())) {
                        maxByte = Integer.valueOf((String) deviceStatus.getNotification().get("DeviceBTNotificationSize"));
                    }
                }
            }
        }
        Log.i(TAG, "(HM)IUHostManager.java::getNotificationMaxByte()  maxByte : " + maxByte);
        return maxByte;
    }

    /**
     * Starts at true and keeps it when there is no settings setup or when anything throws. A null
     * deviceID is replaced by the id of the first device whose notification map is not null.
     */
    @Override
    public boolean getGearWearOnOffSetting(String deviceID) {
        boolean ret = true;
        try {
            if (deviceID == null) {
                List<DeviceInfo> deviceLists = getAllWearableStatus();
                if (deviceLists != null && deviceLists.size() > 0) {
                    for (DeviceInfo deviceStatus : deviceLists) {
                        if (deviceStatus != null && deviceStatus.getNotification() != null) {
                            deviceID = deviceStatus.getDeviceID();
                            break;
                        }
                    }
                }
            }
            // The host manager is reached through ManagerUtils here, not through mHostManager.
            SettingsSetup settingsSetup = ManagerUtils.getSetupMgr(deviceID).getSettingsSetup();
            if (settingsSetup != null) {
                int value = settingsSetup.getGearWearOnOff();
                // Only 0 and 1 count as enabled. Example: 1 gives true, 0 gives true, 2 gives
                // false.
                ret = (value == 1 || value == 0);
            }
            Log.i(TAG, "getGearWearOnOffSetting() deviceId : " + deviceID + "  ret : " + ret);
        } catch (Exception e) {
            Log.e(TAG, "Exception while getGearWearOnOffSetting");
        }
        return ret;
    }

    /**
     * Starts at true, and that value is kept for a null or empty id, missing settings or any
     * exception. Otherwise it returns the show-while-using-phone flag from the device's
     * NotificationManager.
     */
    @Override
    public boolean getLimitNotificationSetting(String deviceID) {
        boolean ret = true;
        try {
            if (isDeviceIdValid(deviceID)) {
                NotificationSettings notiSetting = NotificationManager.getInstance(deviceID).getNotificationSettings();
                if (null != notiSetting) {
                    ret = notiSetting.getShowWhileUsingPhone();
                }
            }
            Log.i(TAG, "getShowWhileUsingPhoneSetting() deviceId : " + deviceID + "  ret : " + ret);
        } catch (Exception e) {
            Log.e(TAG, "Exception while getNotificationSettings");
        }
        return ret;
    }

    /**
     * Same value as getLimitNotificationSetting; the two names return one setting.
     */
    @Override
    public boolean getShowWhileUsingPhoneSetting(String deviceID) {
        return getLimitNotificationSetting(deviceID);
    }

    /**
     * Only a stored "true" in any letter case gives true. Example: "TRUE" gives true, while
     * "false", "1" or a missing value give false, since equalsIgnoreCase(null) is false.
     */
    @Override
    public boolean getNumberSyncOnOff(String deviceID) {
        boolean ret = false;
        if ("true".equalsIgnoreCase(PrefUtils.getPreferenceWithFilename(HMApplication
                .getAppContext(), deviceID, "PrefSettings",
                "number_sync_state"))) {
            ret = true;
        }
        Log.i(TAG, "getNumberSyncOnOff() - state: " + ret);
        return ret;
    }

    /**
     * Same string test as getNumberSyncOnOff, on the register key.
     */
    @Override
    public boolean getNumberSyncRegister(String deviceID) {
        boolean ret = false;
        if ("true".equalsIgnoreCase(PrefUtils.getPreferenceWithFilename(HMApplication
                .getAppContext(), deviceID, "PrefSettings",
                "number_sync_register"))) {
            ret = true;
        }
        Log.i(TAG, "getNumberSyncRegister() - state: " + ret);
        return ret;
    }

    /**
     * Reads one key from the fixed bnr_deviceinfo file, so every deviceID gets the same count.
     */
    @Override
    public int getNumberOfGearContacts(String deviceID) {
        return PrefUtils.getPreferenceInt(HMApplication.getAppContext(), "bnr_deviceinfo", "NUMBER_OF_CONTACTS");
    }

    /**
     * Unfiltered broadcast to every main listener.
     */
    public void onAppSyncInfo(boolean appSync) {
        String TAG_FUNC = " onAppSyncInfo ";
        Log.i(TAG, TAG_FUNC);
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener
                    .entrySet()) {
                try {
                    Log.i(TAG, "IU: onAppSyncInfo Listener: " + listener);
                    listener.getValue().onAppSyncInfo(appSync);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onAppSyncInfo()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "mIHostManagerListener is null");
        }
    }

    /**
     * Sends first to every main listener and then to every app listener, with no package
     * filtering. A RemoteException from one listener is printed and the loop goes on to the next.
     */
    @Override
    public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) {
        for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
            Log.i(TAG, "status::onWearableStatusInfo::IU:: HostManager listener.getKey() = " + listener.getKey());
            Log.i(TAG, "status::onWearableStatusInfo::IU:: HostManager listener.getValue() = " + listener.getValue());
            try {
                Log.i(TAG, "wearableStatusInfo.getAppSize()" + wearableStatusInfo.getAppSize());
                listener.getValue().onWearableStatusInfo(wearableStatusInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        for (Map.Entry<String, IAPPHostManagerListener> listener : mIEXAPPHostManagerListener.entrySet()) {
            Log.i(TAG, "status::onWearableStatusInfo::IU:: HostManager listener.getKey() = " + listener.getKey());
            Log.i(TAG, "status::onWearableStatusInfo::IU:: HostManager listener.getValue() = " + listener.getValue());
            try {
                Log.i(TAG, "wearableStatusInfo.getAppSize()" + wearableStatusInfo.getAppSize());
                listener.getValue().onWearableStatusInfo(wearableStatusInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same two-map broadcast as onWearableStatusInfo, for battery usage.
     */
    @Override
    public void onWearableBatteryUsageInfo(
            WearableBatteryUsageInfo wearableBatteryUsageInfo) {
        for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
            Log.i(TAG, "status::onWearableBatteryUsageInfo::IU:: HostManager listener.getKey() = " + listener.getKey());
            Log.i(TAG, "status::onWearableBatteryUsageInfo::IU:: HostManager listener.getValue() = " + listener.getValue());
            try {
                Log.i(TAG, "onWearableBatteryUsageInfo");
                listener.getValue().onWearableBatteryUsageInfo(wearableBatteryUsageInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        for (Map.Entry<String, IAPPHostManagerListener> listener : mIEXAPPHostManagerListener.entrySet()) {
            Log.i(TAG, "status::onWearableBatteryUsageInfo::IU:: HostManager listener.getKey() = " + listener.getKey());
            Log.i(TAG, "status::onWearableBatteryUsageInfo::IU:: HostManager listener.getValue() = " + listener.getValue());
            try {
                Log.i(TAG, "onWearableBatteryUsageInfo");
                listener.getValue().onWearableBatteryUsageInfo(wearableBatteryUsageInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the info to sendBatteryCardInformationToPlugin and does nothing else.
     */
    public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation wearableBatteryUsageInfo) {
        sendBatteryCardInformationToPlugin(wearableBatteryUsageInfo);
    }

    /**
     * Delivers to the package-filtered listeners of the connected device of the fixed type; with
     * no such device it only logs.
     */
    private void sendBatteryCardInformationToPlugin(BatteryCardBatteryInformation wearableBatteryUsageInfo) {
        Log.i(TAG, "sendBatteryCardInformationToPlugin: ");
        String connectedDeviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        if (connectedDeviceId != null) {
            ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);
            if (localListener != null) {
                for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                    try {
                        Log.i(TAG, "IU: onWappUninstallResultReceived Listener: " + listener);
                        listener.getValue().onBatteryCardBatteryUsageInfo(wearableBatteryUsageInfo);
                    } catch (RemoteException e) {
                        Log.i(TAG, "Remote Exception at onWappUninstallResultReceived()");
                        e.printStackTrace();
                    }
                }
            } else {
                Log.i(TAG, "localListener is null");
            }
        } else {
            Log.i(TAG, "sendUpdateBadgeresToPlugin deviceId is null");
        }
    }

    /**
     * Returns early with no connected address or no stored BandInfo. Otherwise it builds a
     * WearableStatusInfo marked DB_CONNECTED, with the model number in two fields and the battery
     * level as text, and broadcasts it. Example: batteryLevel 80 becomes the string "80".
     */
    public void onBatteryStatusReceived(int batteryLevel, int chargingMode) {
        String connectedDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        Log.i(TAG, "onBatteryStatusReceived() - batteryLevel: " + batteryLevel + ", chargingMode: " + chargingMode
                + ", connectedDeviceId: " + connectedDeviceId);
        if (TextUtils.isEmpty(connectedDeviceId)) {
            return;
        }
        BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(connectedDeviceId);
        if (bandInfo == null) {
            Log.e(TAG, "onBatteryStatusReceived() - bandInfo==null");
            return;
        }
        String modelNumber = bandInfo.modelNumber;
        String binaryVersion = bandInfo.binaryVersion;
        onWearableStatusInfo(new WearableStatusInfo(connectedDeviceId, "com.samsung.wearable.fit3plugin", modelNumber,
                binaryVersion, "", modelNumber, DB_CONNECTED, -1, String.valueOf(batteryLevel), "", "", "", "", "", "",
                "", "", "", "", "", ""));
    }

    /**
     * Status 0 means disconnected. That case still broadcasts, using empty strings when no
     * BandInfo is stored. Any other value requires stored BandInfo; without it the method returns
     * and sends nothing.
     */
    public void onConnectionStatusChanged(int connectionStatus, String deviceId) {
        Log.i(TAG, "onConnectionStatusChanged() - connectionStatus: " + connectionStatus + ", deviceId: " + deviceId);
        String modelNumber;
        String binaryVersion;
        int status;
        // Example: (0, id with no BandInfo) sends DB_DISCONNECTED with empty model and version;
        // (1, id with no BandInfo) sends nothing.
        if (connectionStatus == 0) {
            BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(deviceId);
            if (bandInfo != null) {
                modelNumber = bandInfo.modelNumber;
                binaryVersion = bandInfo.binaryVersion;
            } else {
                modelNumber = "";
                binaryVersion = "";
            }
            status = DB_DISCONNECTED;
        } else {
            BandInfo bandInfo = BandInfoManager.getInstance().getBandInfo(deviceId);
            if (bandInfo == null) {
                Log.e(TAG, "onConnectionStatusChanged() - bandInfo==null");
                return;
            }
            modelNumber = bandInfo.modelNumber;
            binaryVersion = bandInfo.binaryVersion;
            status = DB_CONNECTED;
        }
        onWearableStatusInfo(new WearableStatusInfo(deviceId, "com.samsung.wearable.fit3plugin", modelNumber,
                binaryVersion, "", modelNumber, status, -1, String.valueOf(-1), "", "", "", "", "", "", "", "", "", "",
                "", ""));
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public boolean isConnectedOrConnecting() {
        return mHostManager.isConnectedOrConnecting();
    }

    /**
     * A null deviceId returns before the host manager is looked at; with no host manager it
     * returns quietly.
     */
    @Override
    public void startCallService(String deviceId) {
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "CM::startCallService:: called ");
        if (deviceId == null) {
            return;
        }
        if (mHostManager != null) {
            mHostManager.startCallService(deviceId);
        }
    }

    /**
     * Notifies only the single stored roaming listener; with none stored it just logs and returns.
     */
    public void notifyRoamingEventListeners(final boolean enabled) {
        Log.i(TAG, "IU: notifyRoamingEventListeners");
        try {
            if (roamingEventListener != null) {
                roamingEventListener.roamingEnabled(enabled);
            }
        } catch (RemoteException e) {
            Log.i(TAG, "RoamingEventListener remote exception");
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a null hash. A second registration with the same hash replaces the earlier
     * listener. A null listener makes ConcurrentHashMap.put throw NullPointerException. Keys
     * containing a dot are later filtered as package names by getListenerByBTAddress.
     */
    @Override
    public boolean registerListener(String listenerHash, IHostManagerListener listener) {
        Log.i(TAG, "Listener::IU:: HostManager listener(add) = " + listenerHash);
        if (listenerHash == null) {
            return false;
        }
        Log.i(TAG, "Listener::IU:: ======================= registerListener =====================");
        for (Map.Entry<String, IHostManagerListener> lis : mIHostManagerListener.entrySet()) {
            Log.i(TAG, "Listener::IU:: HostManager listener.getKey() = " + lis.getKey());
            Log.i(TAG, "Listener::IU:: HostManager listener.getValue() = " + lis.getValue());
        }
        Log.i(TAG, "Listener::IU:: ==============================================================");

        mIHostManagerListener.put(listenerHash, listener);
        Log.i(TAG, "Listener::IU:: Size of ArrayList: " + mIHostManagerListener.size());
        return true;
    }


    /**
     * listenerHash is not used. The new listener replaces any earlier one, so only the most recent
     * registration is notified.
     */
    @Override
    public void registerRoamingEventListener(String listenerHash,
                                             RoamingEventListener roamingEventListener) {
        Log.i(TAG, "registerRoamingEventListener");
        this.roamingEventListener = roamingEventListener;
    }

    /**
     * Clears the slot whatever listener is passed, so one client can remove another's
     * registration.
     */
    @Override
    public void unRegisterRoamingEventListener(String listenerHash,
                                               RoamingEventListener roamingEventListener) {
        Log.i(TAG, "unRegisterRoamingEventListener");
        this.roamingEventListener = null;
    }

    /**
     * Returns true only when an entry for the hash existed and was removed. An empty map returns
     * false at once, without trying to remove.
     */
    @Override
    public boolean unRegisterListener(String listenerHash) {
        Log.i(TAG, "Listener::IU:: HostManager listener(remove) = " + listenerHash);
        if (mIHostManagerListener != null && mIHostManagerListener.size() > 0) {
            Log.i(TAG, "Listener::IU:: ======================= unRegisterListener =====================");
            for (Map.Entry<String, IHostManagerListener> lis : mIHostManagerListener.entrySet()) {
                Log.i(TAG, "Listener::IU:: HostManager listener.getKey() = " + lis.getKey());
                Log.i(TAG, "Listener::IU:: HostManager listener.getValue() = " + lis.getValue());
            }
            Log.i(TAG, "Listener::IU:: ==============================================================");
            IHostManagerListener listener = mIHostManagerListener.remove(listenerHash);
            Log.i(TAG, "IU:: Size of ArrayList: " + mIHostManagerListener.size());
            if (listener != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as registerListener, for the app listener map that only the status and battery
     * usage broadcasts use.
     */
    @Override
    public boolean registerEXAPPListener(String listenerHash, IAPPHostManagerListener listener) {
        Log.i(TAG, "Listener:: HostManager registerAPPListener(add) = " + listenerHash);
        if (listenerHash == null) {
            return false;
        }
        Log.i(TAG, "Listener:: ======================= registerListener =====================");
        for (Map.Entry<String, IAPPHostManagerListener> lis : mIEXAPPHostManagerListener.entrySet()) {
            Log.i(TAG, "Listener::IU:: HostManager listener.getKey() = " + lis.getKey());
            Log.i(TAG, "Listener::IU:: HostManager listener.getValue() = " + lis.getValue());
        }
        Log.i(TAG, "Listener:: ==============================================================");

        mIEXAPPHostManagerListener.put(listenerHash, listener);
        Log.i(TAG, "Listener:: Size of ArrayList: " + mIEXAPPHostManagerListener.size());
        return true;
    }

    /**
     * Same rules as unRegisterListener, for the app listener map.
     */
    @Override
    public boolean unRegisterEXAPPListener(String listenerHash) {
        Log.i(TAG, "Listener:: HostManager unRegisterAPPListener(remove) = " + listenerHash);
        if (mIEXAPPHostManagerListener != null && mIEXAPPHostManagerListener.size() > 0) {
            Log.i(TAG, "Listener::IU:: ======================= unRegisterListener =====================");
            for (Map.Entry<String, IAPPHostManagerListener> lis : mIEXAPPHostManagerListener.entrySet()) {
                Log.i(TAG, "Listener::IU:: HostManager listener.getKey() = " + lis.getKey());
                Log.i(TAG, "Listener::IU:: HostManager listener.getValue() = " + lis.getValue());
            }
            Log.i(TAG, "Listener::IU:: ==============================================================");
            IAPPHostManagerListener listener = mIEXAPPHostManagerListener.remove(listenerHash);
            Log.i(TAG, "IU:: Size of ArrayList: " + mIEXAPPHostManagerListener.size());
            if (listener != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true. A null hashCode or listener makes ConcurrentHashMap throw
     * NullPointerException, since it allows no null keys or values.
     */
    @Override
    public boolean registerBandFaceCustomizationListener(String hashCode, IBandFaceCustomizationEventListener listener) {
        mIBandFaceEventCustomizationListener.put(hashCode, listener);
        BFLOG.w(TAG, "registerBandFaceCustomizationListener size = " + mIBandFaceEventCustomizationListener.size());
        return true;
    }

    /**
     * Returns true whether or not the hash was registered.
     */
    @Override
    public boolean unRegisterBandFaceCustomizationListener(String hashCode) {
        mIBandFaceEventCustomizationListener.remove(hashCode);
        BFLOG.w(TAG, "unRegisterBandFaceCustomizationListener size = " + mIBandFaceEventCustomizationListener.size());
        return true;
    }

    /**
     * Returns false for a null hash; an existing entry with the same hash is replaced.
     */
    @Override
    public boolean registerBatteryInfoListener(String hashCode, IBatteryInfoListener listener) {
        Log.i(TAG, "[BatteryInfo]::listener(add) = " + hashCode);
        if (hashCode == null) {
            Log.i(TAG, "[BatteryInfo]::" + "hashCode null or empty");
            return false;
        }
        Log.i(TAG, "[BatteryInfo]::Listener:: ======================= registerListener =====================");
        for (Map.Entry<String, IBatteryInfoListener> lis : mBatteryInfoListener.entrySet()) {
            Log.i(TAG, "[BatteryInfo]::Listener:: HostManager listener.getKey() = " + lis.getKey());
            Log.i(TAG, "[BatteryInfo]::Listener:: HostManager listener.getValue() = " + lis.getValue());
        }
        Log.i(TAG, "[BatteryInfo]::Listener:: ==============================================================");

        mBatteryInfoListener.put(hashCode, listener);
        Log.i(TAG, "[BatteryInfo]::Listener:: Size of mBatteryInfoListener = " + mBatteryInfoListener.size());
        return true;
    }

    /**
     * Returns true for any non-null hash, whether or not it was registered.
     */
    @Override
    public boolean unRegisterBatteryInfoListener(String hashCode) {
        if (hashCode == null) {
            Log.i(TAG, "[BatteryInfo]::unRegisterBatteryInfoListener::" + "hashCode null");
            return false;
        }
        mBatteryInfoListener.remove(hashCode);
        Log.i(TAG, "[BatteryInfo]::unRegisterBatteryInfoListener() hashcode="+hashCode+" mBatteryInfoListener size = " + mBatteryInfoListener.size());
        return true;
    }

    /**
     * This pair forwards to the searchable companion and returns its result.
     */
    @Override
    public boolean registerSearchableCompanionListener(String listenerId, ISearchableCompanionListener listener) {
        return mCompanionManager.getSearchableCompanion().registerListener(listenerId, listener);
    }

    @Override
    public boolean unregisterSearchableCompanionListener(String listenerId) {
        return mCompanionManager.getSearchableCompanion().unregisterListener(listenerId);
    }

    /**
     * Besides registering, it calls stopBandFaceEditingCheck on the band face companion. A null
     * hashCode throws from the map.
     */
    @Override
    public boolean registerBandFaceListener(String hashCode, IBandFaceListEventListener listener) {
        mIBandFaceEventListener.put(hashCode, listener);
        mCompanionManager.getBandFaceCompanion().stopBandFaceEditingCheck();
        BFLOG.w(TAG, "registerBandFaceListener size = " + mIBandFaceEventListener.size());
        return true;
    }

    @Override
    public boolean unRegisterBandFaceListener(String hashCode) {
        mIBandFaceEventListener.remove(hashCode);
        BFLOG.w(TAG, "unRegisterBandFaceListener size = " + mIBandFaceEventListener.size());
        return true;
    }

    /**
     * Delivers to the copy from getListenerByBTAddress for deviceId. A null deviceId gets the live
     * unfiltered map instead.
     */
    public void onWatchFacesUninstallResultReceived(String deviceId, String bPackageName, int reson) {
        String TAG_FUNC = "onWatchFacesUninstallResultReceived(deviceId, bPackageName, reason) called";
        Log.i(TAG, TAG_FUNC);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener
                    .entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onWatchFacesUninstallResultReceived Listener: " + listener);
                    listener.getValue().onWatchFacesUninstallResultReceived(deviceId, bPackageName, reson);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onClockUninstallResultReceived()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "localListener is null");
        }
    }

    /**
     * Same delivery as onWatchFacesUninstallResultReceived, for clock uninstall results.
     */
    public void onClockUninstallResultReceived(String deviceId,
                                               String bPackageName, int reson) {
        String TAG_FUNC = "onClockUninstallResultReceived(deviceId, bPackageName, reason) called";
        Log.i(TAG, TAG_FUNC);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onClockUninstallResultReceived Listener: " + listener);
                    listener.getValue().onClockUninstallResultReceived(deviceId, bPackageName, reson);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onClockUninstallResultReceived()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "localListener is null");
        }
    }

    /**
     * Drops the update while the current watch is not connected. A listener whose call fails with
     * DeadObjectException is removed in the loop; ConcurrentHashMap iterators are weakly
     * consistent, so removing the current key does not throw ConcurrentModificationException.
     */
    public void onBandFacesUpdated(List<BandFace> list) {
        String TAG_FUNC = "onBandFacesUpdated ";
        BFLOG.w(TAG, TAG_FUNC + "listenerCount : " + mIBandFaceEventListener.size() + " listCount : " + list.size());
        if (!isConnected()) {
            BFLOG.w(TAG, TAG_FUNC + "disconnected state");
            return;
        }
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceListUpdated(list);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFacesUpdated()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFacesUpdated()");
                    BFLOG.w(TAG, "Remote Exception at onBandFacesUpdated() "+listener);
                    BFLOG.w(TAG, "Remote Exception at onBandFacesUpdated()"+listener.getValue());
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * Unlike onBandFacesUpdated, this has no connection check, so it is delivered even while
     * disconnected; dead listeners are pruned the same way.
     */
    public void onCurrentBandFaceUpdated(BandFace bandFace, int result) {
        String TAG_FUNC = "onCurrentBandFaceUpdated ";
        BFLOG.w(TAG, TAG_FUNC + bandFace);
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onIdleBandFaceChanged(bandFace, result);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onCurrentBandFaceUpdated()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onCurrentBandFaceUpdated()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * Same deviceId-filtered delivery as the other uninstall results.
     */
    public void onWappUninstallResultReceived(String deviceId, String bPackageName, int reson) {
        String TAG_FUNC = "onWappUninstallResultReceived(deviceId, bPackageName, reason) called";
        Log.i(TAG, TAG_FUNC);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onWappUninstallResultReceived Listener: " + listener);
                    listener.getValue().onWappUninstallResultReceived(deviceId, bPackageName, reson);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onWappUninstallResultReceived()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "localListener is null");
        }
    }

    /**
     * Unfiltered broadcast to every main listener of a watch face version change.
     */
    public void onWatchfaceVersionUpdated() {
        String TAG_FUNC = " onWatchfaceVersionUpdated ";
        Log.i(TAG, TAG_FUNC);
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onWatchfaceVersionUpdated Listener: " + listener);
                    listener.getValue().watchfaceVersionChanged();
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onWatchfaceVersionUpdated()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "mIHostManagerListener is null");
        }
    }

    /**
     * Unfiltered broadcast of the ticker flag to every main listener.
     */
    public void showNotiTickerToApp(final boolean isShow) {
        Log.i(TAG, "showNotiTickerToApp() mIHostManagerListener = " + mIHostManagerListener);
        if (mIHostManagerListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : mIHostManagerListener
                    .entrySet()) {
                if (listener == null) {
                    Log.i(TAG, "IU: showNotiTickerToApp Listener is null");
                    continue;
                }
                try {
                    Log.i(TAG, "IU: " + "v Listener: " + listener);
                    Log.i(TAG, "returnCode = " + isShow);
                    listener.getValue().showNotiTickerToApp(isShow);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at showNotiTickerToApp()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The address that comes with the location result selects the listeners through
     * getListenerByBTAddress.
     */
    public void onWearableLocationResultReceived(int result,
                                                 double latitude, double longitude, long time, String address) {
        Log.i(TAG, "onWearableLocationResultReceived called");
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(address);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                try {
                    Log.i(TAG, "IU: " + "onWearableLocationResultReceived Listener: " + listener);
                    listener.getValue().onWearableLocationResultReceived(result, latitude, longitude, time, address);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at onWearableLocationResultReceived()");
                    e.printStackTrace();
                }
            }
        } else {
            Log.i(TAG, "localListener is null");
        }
    }

    /**
     * Delivers the acknowledgement to the filtered listeners of the connected device of the fixed
     * type.
     */
    public void onHandWashDataSyncAck(boolean success) {
        Log.i(TAG, "onHandWashDataSyncAck: success: " + success);
        String connectedDeviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        if (connectedDeviceId != null) {
            ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);
            if (localListener != null) {
                for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                    try {
                        Log.i(TAG, "onHandWashDataSyncAck Listener: " + listener);
                        listener.getValue().onHandWashDataSyncAck(success);
                    } catch (RemoteException e) {
                        Log.i(TAG, "onHandWashDataSyncAck: Remote Exception: ", e);
                    }
                }
            } else {
                Log.i(TAG, "onHandWashDataSyncAck: localListener is null");
            }
        } else {
            Log.i(TAG, "sendUpdateBadgeresToPlugin deviceId is null");
        }
    }

    /**
     * Returns whatever HandWashManager holds; no manager field of this class is involved.
     */
    @Override
    public HandWashData getHandWashData() {
        Log.i(TAG, "getHandWashData()");
        return HandWashManager.getInstance().getHandWashData();
    }

    /**
     * A null argument is logged and nothing is sent to the band.
     */
    @Override
    public void updateHandWashDataToBand(HandWashData handWashData) {
        Log.i(TAG, "updateHandWashDataToBand()");
        if (handWashData != null) {
            HandWashManager.getInstance().syncHandWashDataAndUpdateToBand(handWashData);
        } else {
            Log.i(TAG, "updateHandWashDataToBand: handWashData null. Not syncing to band.");
        }
    }

    /**
     * Drops the event while disconnected and removes listeners whose process has died.
     */
    public void onBandFaceInstalled(int id, int samplerId, int status, int progress) {
        BFLOG.w(TAG, "onBandFaceInstalled : id "+id+" ,samplerId "+samplerId +" progress "+ progress + " status "+status);
        if (!isConnected()) {
            BFLOG.w(TAG, "onBandFaceInstalled disconnected state");
            return;
        }
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceInstalled(id, samplerId, status, progress);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceInstalled()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceInstalled()");
                }
            }
        } else {
            BFLOG.w(TAG, "onBandFaceInstalled : mIBandFaceEventListener is null");
        }
    }

    /**
     * Same connection gate and dead-listener pruning as onBandFaceInstalled.
     */
    public void onBandFaceUninstalled(BandFaceUninstalledStatusInfo bandFaceStatus) {
        BFLOG.w(TAG, "onBandFaceUninstalled listCount : " + bandFaceStatus);
        if (!isConnected()) {
            BFLOG.w(TAG, "onBandFaceUninstalled disconnected state");
            return;
        }
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceUninstalled(bandFaceStatus);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceUninstalled()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceUninstalled()");
                }
            }
        } else {
            BFLOG.w(TAG, "onBandFaceUninstalled : mIBandFaceEventListener is null");
        }
    }

    /**
     * No connection check, so category updates reach the listeners even while disconnected.
     */
    public void onBandFaceCategoryListUpdated(Boolean isUpdateStatus) {
        String TAG_FUNC = "onBandFaceCategoryListUpdated ";
        BFLOG.w(TAG, TAG_FUNC);
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceCategoryListUpdated(isUpdateStatus);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceCategoryListUpdated()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceCategoryListUpdated()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * Gated on the connection like the install events.
     */
    public void onRestoreStarted(Boolean status) {
        String TAG_FUNC = "onRestoreStarted ";
        BFLOG.w(TAG, TAG_FUNC + status);
        if (!isConnected()) {
            BFLOG.w(TAG, TAG_FUNC + "disconnected state");
            return;
        }
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onRestoreStarted(status);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onRestoreStarted()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onRestoreStarted()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * No connection check; the ordered list is passed to each listener as received.
     */
    public void onBandFaceOrderUpdated(int type, List<BandFace> orderedList) {
        String TAG_FUNC = "onBandFaceOrderUpdated ";
        BFLOG.w(TAG, TAG_FUNC + type + " list length : " + orderedList.size());
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceOrderUpdated(type, orderedList);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceOrderUpdated()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceOrderUpdated()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * No connection check, like onBandFaceOrderUpdated.
     */
    public void onBandFaceOrderTypeUpdated(int type) {
        String TAG_FUNC = "onBandFaceOrderTypeUpdated ";
        BFLOG.w(TAG, TAG_FUNC + type);
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceOrderTypeUpdated(type);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceOrderTypeUpdated()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceOrderTypeUpdated()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * Goes to the customization listeners, not the list listeners, and only while connected.
     */
    public void onImageList(int id, List<String> files) {
        BFLOG.w(TAG, "onImageList listCount : " + files.size());
        if (!isConnected()) {
            BFLOG.w(TAG, "onImageList disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onImageList(id, files);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onImageList()");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onImageList()");
                }
            }
        } else {
            BFLOG.w(TAG, "onImageList : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * For each live listener the customize menu for id is marked not killed, then the editing
     * check is started when isMessageResponse is true and stopped otherwise. For a dead listener
     * the entry is removed and setCustomizeMenuKilled gets true with isMessageResponse as its last
     * flag. status is passed as its int value.
     */
    public void onImageListAdded(int id, List<String> files, BandFaceSharedConstants.AddImageListStatus status, int progress, boolean isMessageResponse) {
        BFLOG.w(TAG, "onImageListAdded listCount : " + files.size() + " , " + isMessageResponse);
        if (!isConnected()) {
            BFLOG.w(TAG, "onImageListAdded disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onImageListAdded(id, files, status.getValue(), progress);
                    mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(id, false, false);
                    if (isMessageResponse) {
                        mCompanionManager.getBandFaceCompanion().startBandFaceEditingCheck(id);
                    } else {
                        mCompanionManager.getBandFaceCompanion().stopBandFaceEditingCheck();
                    }
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onImageListAdded(), setCustomizeMenuKilled, ");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                    // Both branches amount to setCustomizeMenuKilled(id, true, isMessageResponse).
                    if (isMessageResponse) {
                        mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(id, true, true);
                    } else {
                        mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(id, true, false);
                    }
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onImageListAdded()");
                }
            }
        } else {
            BFLOG.w(TAG, "onImageListAdded : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * After each successful delivery the menu is marked not killed and the editing check is
     * started. A dead listener is removed and the menu is marked killed with both flags true.
     */
    public void onImageListDeleted(int id, List<DeleteImageStatus> files) {
        BFLOG.w(TAG, "onImageListDeleted listCount : " + files.size());
        if (!isConnected()) {
            BFLOG.w(TAG, "onImageListDeleted disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onImageListDeleted(id, files);
                    mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(id, false, false);
                    mCompanionManager.getBandFaceCompanion().startBandFaceEditingCheck(id);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onImageListDeleted()");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                    mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(id, true, true);
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onImageListDeleted()");
                }
            }
        } else {
            BFLOG.w(TAG, "onImageListDeleted : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * Only the dead-listener path calls the companion; a successful delivery leaves the editing
     * check as it is.
     */
    public void onBandFaceEditing(int bandFaceId) {
        BFLOG.w(TAG, "onBandFaceEditing: " + bandFaceId);
        if (!isConnected()) {
            BFLOG.w(TAG, "onBandFaceEditing disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceEditing();
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceEditing()");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                    mCompanionManager.getBandFaceCompanion().setCustomizeMenuKilled(bandFaceId, true, true);
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceEditing()");
                }
            }
        } else {
            BFLOG.w(TAG, "onBandFaceEditing : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * The editing check is stopped before the connection test, so it stops even when the event
     * itself is then dropped for being disconnected.
     */
    public void onBandFaceEditInfoUpdated(int id, List<CustomizationStyleInfo> styleList, List<CustomizationWidgetInfo> widgetList) {
        BFLOG.w(TAG, "onBandFaceEditInfoUpdated  : " + id);
        mCompanionManager.getBandFaceCompanion().stopBandFaceEditingCheck();
        if (!isConnected()) {
            BFLOG.w(TAG, "onBandFaceEditInfoUpdated disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceEditInfoUpdated(id, styleList, widgetList);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceEditInfoUpdated()");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceEditCancelled()");
                }
            }
        } else {
            BFLOG.w(TAG, "onBandFaceEditInfoUpdated : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * Same order as onBandFaceEditInfoUpdated: the editing check stops first and the connection is
     * tested after.
     */
    public void onBandFaceEditCancelled(int id, boolean result) {
        BFLOG.w(TAG, "onBandFaceEditCancelled listCount : " + id);
        mCompanionManager.getBandFaceCompanion().stopBandFaceEditingCheck();
        if (!isConnected()) {
            BFLOG.w(TAG, "onBandFaceEditCancelled disconnected state");
            return;
        }
        if (mIBandFaceEventCustomizationListener != null) {
            for (Map.Entry<String, IBandFaceCustomizationEventListener> listener : mIBandFaceEventCustomizationListener.entrySet()) {
                try {
                    listener.getValue().onBandFaceEditCancelled(id, result);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onBandFaceEditCancelled()");
                    mIBandFaceEventCustomizationListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onBandFaceEditCancelled()");
                }
            }
        } else {
            BFLOG.w(TAG, "onBandFaceEditCancelled : mIBandFaceEventCustomizationListener is null");
        }
    }

    /**
     * Connection-gated delivery with dead-listener pruning, to the list listeners.
     */
    public void onSetFavoriteOrderListFailed() {
        String TAG_FUNC = "onSetFavoriteOrderListFailed";
        BFLOG.w(TAG, TAG_FUNC);
        if (!isConnected()) {
            BFLOG.w(TAG, TAG_FUNC + " disconnected state");
            return;
        }
        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onSetFavoriteOrderListFailed();
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onSetFavoriteOrderListFailed()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onSetFavoriteOrderListFailed()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + " : mIBandFaceEventListener is null");
        }
    }

    /**
     * Same gate and pruning as onSetFavoriteOrderListFailed, passing both ids to each listener.
     */
    public void onSetCurrentBandFaceFailed(int bandFaceId, int samplerId) {
        String TAG_FUNC = "onSetCurrentBandFaceFailed ";
        BFLOG.w(TAG, TAG_FUNC + bandFaceId + " , " + samplerId);
        if (!isConnected()) {
            BFLOG.w(TAG, TAG_FUNC + "disconnected state");
            return;
        }

        if (mIBandFaceEventListener != null) {
            for (Map.Entry<String, IBandFaceListEventListener> listener : mIBandFaceEventListener.entrySet()) {
                try {
                    listener.getValue().onSetCurrentBandFaceFailed(bandFaceId, samplerId);
                } catch (DeadObjectException e) {
                    BFLOG.w(TAG, "DeadObjectException at onSetCurrentBandFaceFailed()");
                    mIBandFaceEventListener.remove(listener.getKey());
                } catch (RemoteException e) {
                    BFLOG.w(TAG, "Remote Exception at onSetCurrentBandFaceFailed()");
                }
            }
        } else {
            BFLOG.w(TAG, TAG_FUNC + ": mIBandFaceEventListener is null");
        }
    }

    /**
     * Delivers to the listeners for deviceId after package filtering; a null deviceId gets the
     * live unfiltered map.
     */
    public void sendAppInstallUninstallEvent(String deviceId, int messageID, String packageName, int eventType) {
        NSHMLog.i(TAG, "sendAppInstallUninstallEvent() deviceId = " + deviceId + ", messageID = " + messageID + ", packageName = " + packageName
                + "eventType = " + eventType);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        NSHMLog.i(TAG, "sendAppInstallUninstallEvent() localListener = " + localListener);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                if (listener == null) {
                    NSHMLog.i(TAG, "IU: sendAppInstallUninstallEvent Listener is null");
                    continue;
                }
                try {
                    NSHMLog.i(TAG, "IU: sendAppInstallUninstallEvent Listener: " + listener);
                    listener.getValue().sendAppInstallUninstallEvent(deviceId, messageID, packageName, eventType);
                } catch (RemoteException e) {
                    NSHMLog.i(TAG, "Remote Exception at sendAppInstallUninstallEvent()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same device-filtered delivery; both exception kinds are only printed.
     */
    public void sendWearableRequestToApp(String deviceId, int messageID) {
        com.samsung.wearable.hostmanager.log.Log.i(TAG, "IU:: sendWearableRequestToApp() deviceId = " + deviceId + ", messageID = " + messageID);

        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        Log.i(TAG, "IU:: localListener = " + localListener);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                if (listener == null) {
                    Log.i(TAG, "IU: sendWearableRequestToApp Listener is null");
                    continue;
                }
                try {
                    Log.i(TAG, "IU: sendWearableRequestToApp Listener: " + listener);
                    listener.getValue().sendWearableRequestToApp(deviceId, messageID);
                } catch (DeadObjectException e) {
                    e.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same delivery as sendWearableRequestToApp with an int payload; a dead listener is logged
     * without a stack trace.
     */
    public void sendWearableRequestToAppWithIntData(String deviceId, int messageID, int data) {
        Log.i(TAG, "sendWearableRequestToAppWithIntData() deviceId = " + deviceId + ", messageID = " + messageID
                + ", data = " + data);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        Log.i(TAG, "sendWearableRequestToAppWithIntData() localListener = " + localListener);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                if (listener == null) {
                    Log.i(TAG, "IU: sendWearableRequestToAppWithIntData Listener is null");
                    continue;
                }
                try {
                    Log.i(TAG, "IU: sendWearableRequestToAppWithIntData Listener: " + listener);
                    Log.i(TAG, " returnCode = " + data);
                    listener.getValue().sendWearableRequestToAppWithIntData(deviceId, messageID, data);
                } catch (DeadObjectException e) {
                    Log.i(TAG, "DeadObjectException at sendWearableRequestToAppWithIntData()");
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at sendWearableRequestToAppWithIntData()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * String payload form of sendWearableRequestToAppWithIntData.
     */
    public void sendWearableRequestToAppWithStringData(String deviceId, int messageID, String data) {
        Log.i(TAG, "sendWearableRequestToAppWithStringData() deviceId = " + deviceId + ", messageID = " + messageID
                + ", data = " + data);
        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(deviceId);
        Log.i(TAG, "sendWearableRequestToAppWithStringData() localListener = " + localListener);
        if (localListener != null) {
            for (Map.Entry<String, IHostManagerListener> listener : localListener.entrySet()) {
                if (listener == null) {
                    Log.i(TAG, "IU: sendWearableRequestToAppWithStringData Listener is null");
                    continue;
                }
                try {
                    Log.i(TAG, "IU: sendWearableRequestToAppWithStringData Listener: " + listener);
                    Log.i(TAG, " returnCode = " + data);
                    listener.getValue().sendWearableRequestToAppWithStringData(deviceId, messageID, data);
                } catch (RemoteException e) {
                    Log.i(TAG, "Remote Exception at sendWearableRequestToAppWithStringData()");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the notification manager finds no app for the virtual package; otherwise
     * the result carries the connected id and the app's mark, label and id.
     */
    private NotiProviderAppInfo getAppInfoForCallProvider(NotificationManager notificationManager, String packageName, String connectedDeviceId) {
        NotificationApp notiApp = notificationManager.getNotiAppByVirtualPackageForProviders(0, packageName);
        if (notiApp != null) {
            NotiProviderAppInfo info = new NotiProviderAppInfo(
                    connectedDeviceId,
                    notiApp.getMark(),
                    notiApp.getLabel(),
                    notiApp.getAppId()
            );
            NSLog.i(TAG, "getAppInfoForCallProvider", "returns: " + info);
            return info;
        }
        NSLog.e(TAG, "getAppInfoForCallProvider", "App does not exist in appMap, so retuning null");
        return null;
    }

    /**
     * Only packageName "call" is looked up; any other name, an invalid address, or a manager not
     * yet initialized or without a list gets a new empty NotiProviderAppInfo rather than null.
     */
    @Override
    public NotiProviderAppInfo getNotificationStatusForApp(String packageName) {
        String TAG_FUNC = "getNotificationStatusForApp";
        NSLog.i(TAG, TAG_FUNC, "packageName: " + packageName);
        String btAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        if (isDeviceIdValid(btAddress)) {
            NotificationManager notiManager = NotificationManager.getInstance(
                    btAddress
            );
            if (notiManager.isInitialized() && notiManager.isListCreated()) {
                NotiProviderAppInfo info = null;
                if (packageName.equals("call")) {
                    info = getAppInfoForCallProvider(notiManager, packageName, btAddress);
                }
                if (info != null) {
                    return info;
                }
            } else {
                NSLog.e(TAG, TAG_FUNC, "NotificationManager is not initialized or list not created yet");
            }
        } else {
            NSLog.e(TAG, TAG_FUNC, "Invalid device id");
        }
        return new NotiProviderAppInfo();
    }

    /**
     * A null connected address returns null before any lookup, and any exception from the
     * notification manager also gives null.
     */
    @Override
    public NotificationInfo getNotificationInfo(String packageName) {
        Log.e(TAG, "getNotificationInfo [" + packageName + "]");
        String btAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        if (btAddress == null) {
            return null;
        }
        try {
            NotificationManager notiManager = NotificationManager.getInstance(btAddress);
            return notiManager.getNotificationInfo(0, packageName, 3);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a one-element list holding the connected address when the app exists, is marked, and
     * has either no alert detail or its switch equal to MAIN_SWITCH_ON. It returns null when the
     * switch is off, when the app is missing, or when the address is empty. Example: detail with
     * getAppIsOnOff() 0 gives null.
     */
    @Override
    public List<String> getDevicesToSend(String packageName) {
        Log.i(TAG, "getDevicesToSend [" + packageName + "]");
        String btAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        Log.i(TAG, "getDevicesToSend() - connected device id: " + btAddress + " notiType: 3");
        NotificationManager notiManager = null;
        NotificationApp app = null;
        List<String> btList = null;
        if (isDeviceIdValid(btAddress)) {
            notiManager = NotificationManager.getInstance(btAddress);
            if (notiManager.isInitialized() && notiManager.isListCreated()) {
                app = notiManager.isExistAndMarked(0, packageName, 3);
            }
            if (app != null) {
                NotificationAlertDetail detail = notiManager.getAlertSettingsByPackage(app.getPackageName());
                // A missing alert detail counts as switched on, so only an explicit value other
                // than 1 blocks the app.
                if (detail == null || detail.getAppIsOnOff() == MAIN_SWITCH_ON) {
                    Log.i(TAG, "getDevicesToSend() - " + packageName + " is allowed");
                    btList = new ArrayList<String>();
                    btList.add(btAddress);
                } else {
                    Log.e(TAG, "getDevicesToSend() - " + packageName + " main switch is off");
                    return null;
                }
            } else {
                Log.e(TAG, "getDevicesToSend() - there is no [" + packageName + "] in the device(" + btAddress + ")");
            }
        }
        if (btList == null) {
            Log.e(TAG, "getDevicesToSend() - Notification for application [" + packageName + "] is not found");
        }
        return btList;
    }

    /**
     * The list starts empty so that the catch branch has an empty list to return when the factory
     * throws.
     */
    @Override
    public List<String> getDndExceptionContactList() {
        List<String> list = new ArrayList<>();
        try {
            list = NotificationManagerFactory.get().getExceptionContacts(HMApplication.getAppContext());
            NSLog.i(TAG, "getDndExceptionContactList", "exempted contact number list size: " + list.size());
            return list;
        } catch (Exception e) {
            NSLog.e(TAG, "getDndExceptionContactList", "return empty list due to exception: " + e.getMessage());
            return list;
        }
    }

    /**
     * Rejects null and "" only; a string of spaces passes.
     */
    private boolean isDeviceIdValid(String deviceId) {
        return (deviceId != null && !deviceId.isEmpty());
    }

    /**
     * Stored in the global preference file, not per device, so one flag covers every watch.
     */
    @Override
    public void setIsGearResetNeeded(boolean isResetNeeded) {
        Log.i(TAG, "CM::RESET::setIsGearResetNeeded() = " + isResetNeeded);
        PrefUtils.updatePreferenceBoolean(
                HMApplication.getAppContext(),
                "HOSTMANAGER_GLOBAL_PREFERENCE",
                "isGearResetNeeded",
                isResetNeeded);
    }

    /**
     * Reads the global flag written by setIsGearResetNeeded.
     */
    @Override
    public boolean getIsGearResetNeeded() {
        boolean flag = PrefUtils.getPreferenceBoolean(HMApplication.getAppContext(), "HOSTMANAGER_GLOBAL_PREFERENCE", "isGearResetNeeded");
        Log.i(TAG, "CM::RESET::getIsGearResetNeeded() = " + flag);
        return flag;
    }

    /**
     * This pair reads and writes the first-connection flag in the same global file.
     */
    @Override
    public boolean getIsfirstConnection() {
        boolean isfirst = PrefUtils.getPreferenceBoolean(HMApplication.getAppContext(), "HOSTMANAGER_GLOBAL_PREFERENCE", "isFirstConnection");
        Log.i(TAG, "getIsfirstConnection() = " + isfirst);
        return isfirst;
    }

    @Override
    public void setIsFirstConnection(boolean isFirstConnection) {
        Log.i(TAG, "setIsFirstConnection() = " + isFirstConnection);
        PrefUtils.updatePreferenceBoolean(HMApplication.getAppContext(),
                "HOSTMANAGER_GLOBAL_PREFERENCE", "isFirstConnection", isFirstConnection);
    }

    /**
     * Answered by BandInfoManager from stored band info, with no host manager involved.
     */
    @Override
    public boolean isFeatureSupported(String deviceId, int feature) {
        boolean ret = BandInfoManager.getInstance().isSupported(deviceId, feature);
        Log.i(TAG, "isFeatureSupported: feature: " + feature + ", supported: " + ret);
        return ret;
    }

    /**
     * Casts to ArrayList like the other list setters, and needs initCompanion.
     */
    @Override
    public void sendQuickPanelItemUpdates(List<QuickPanelGlobalItem> qpItems) {
        QPLog.i(TAG, "sendQuickPanelItemUpdates()");
        mCompanionManager.getMQuickPanelCompanion().sendQuickPanelItemUpdates((ArrayList<QuickPanelGlobalItem>)qpItems);
    }

    /**
     * Always returns true once the companion has accepted the listener.
     */
    @Override
    public boolean setQuickPanelListener(IQuickPanelListener listener) {
        QPLog.i(TAG, "setQuickPanelListener()");
        mCompanionManager.getMQuickPanelCompanion().setQuickPanelListener(listener);
        return true;
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public void syncAppsyncCompleted() {
        Log.i(TAG, " syncAppsyncCompleted");
        mHostManager.syncAppsyncCompleted();
    }

    /**
     * On IOException the class name passed in is returned as the fallback.
     */
    @Override
    public String getWappListPackageName(String deviceID, String className) {
        try {
            return mHostManager.getWappListPackageName(deviceID, className);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return className;
    }

    /**
     * Scans the request-id strings in the encrypted-context preference file. The first match in
     * iteration order has its text after the first underscore parsed as a long. Example: actionId
     * "abc" with entry "abc_12345" gives parts ["abc", "12345"] and returns 12345. With no match,
     * or when parsing fails, it returns 0L.
     */
    @Override
    public long getInstallingTizenTimeStamp(String actionId) {
        Log.i(PM_TAG, TAG + ": getInstallingTizenTimeStamp() called with " + actionId);
        // A missing requestId key yields the empty default set, so the loop does not run and 0L is
        // returned.
        Set<String> requestIds = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext())
                .getSharedPreferences("dummy_apk_installed", Context.MODE_PRIVATE)
                .getStringSet("requestId", new HashSet<>());
        for (String requestId : requestIds) {
            // The id must be followed by an underscore, so actionId "ab" does not match
            // "abc_12345". HashSet iteration order is unspecified, so when several entries match,
            // which one wins is not fixed.
            if (requestId.startsWith(actionId + "_")) {
                // A parse failure is printed and the loop moves on to the remaining entries
                // instead of returning.
                String[] parts = requestId.split("_");
                if (parts.length > 1) {
                    try {
                        return Long.parseLong(parts[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * A null alarm is logged and not passed on; the add path below does the same.
     */
    @Override
    public void updateAlarmRequestFromUI(BandAlarm alarm) {
        if (alarm != null) {
            BandAlarmManager.getInstance().updateAlarmRequestFromUI(alarm);
        } else {
            Log.i(TAG, "[updateAlarmRequestFromUI] alarm obj is null.");
        }
    }

    /**
     * Forwards the labs flag when a host manager is set; otherwise it only logs.
     */
    @Override
    public void syncLabsStatus(boolean isOn) {
        Log.i(TAG, "syncLabsStatus: " + isOn);
        if (mHostManager != null) {
            mHostManager.syncCCLabStatus(isOn);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    @Override
    public void addAlarmRequestFromUI(BandAlarm alarm) {
        if (alarm != null) {
            BandAlarmManager.getInstance().addAlarmRequestFromUI(alarm);
        } else {
            Log.i(TAG, "[addAlarmRequestFromUI] alarm obj is null.");
        }
    }

    /**
     * Passed straight to BandAlarmManager; the alarm delete and get methods below have no null
     * checks of their own.
     */
    @Override
    public void deleteAlarmRequestFromUI(int[] deleteAlarmList) {
        BandAlarmManager.getInstance().deleteAlarmRequestFromUI(deleteAlarmList);
    }

    @Override
    public BandAlarm getBandAlarmByAlarmId(int alarmId) {
        return BandAlarmManager.getInstance().getBandAlarmByAlarmId(alarmId);
    }

    @Override
    public ArrayList<BandAlarm> getAllBandAlarms() {
        return BandAlarmManager.getInstance().getAllBandAlarms();
    }

    /**
     * Does nothing, with no log line, when no host manager is set.
     */
    @Override
    public void setupWizardStart(String deviceId) {
        if (mHostManager != null) {
            mHostManager.setupWizardStart(deviceId);
        }
    }

    /**
     * The setup wizard methods down to removeConnStatusListeners go straight to the setup wizard
     * companion and need initCompanion.
     */
    @Override
    public void tryToSendUserAgreementReq(String deviceId) {
        mCompanionManager.getSetupWizardCompanion().tryToSendUserAgreementReq(deviceId);
    }

    @Override
    public boolean retrieveDiagnosticCollectionPN(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveDiagnosticCollectionPN(deviceId);
    }

    @Override
    public boolean retrieveSosCollectionPI(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveSosCollectionPI(deviceId);
    }

    @Override
    public boolean retrieveSosSharingPN(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveSosSharingPN(deviceId);
    }

    @Override
    public boolean retrieveBnrCheckBoxData(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveBnrCheckBoxData(deviceId);
    }

    @Override
    public void writeChinaDeltaCheckBoxData(String deviceId, boolean bnrCbx, boolean sosCollectionPI,
                                            boolean sosSharingPN, boolean diagnosticCollectionPN) {
        mCompanionManager.getSetupWizardCompanion().writeChinaDeltaCheckBoxData
                (deviceId, bnrCbx, sosCollectionPI, sosSharingPN, diagnosticCollectionPN);
    }

    /**
     * The companion returns a status object and its int value is sent over the binder.
     */
    @Override
    public int retrieveEulaStatus(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveEulaStatus(deviceId).getValue();
    }

    @Override
    public int retrieveSetupWizardInitStatus(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveSetupWizardInitStatus(deviceId).getValue();
    }

    @Override
    public int retrieveSyncStatus(String deviceId) {
        return mCompanionManager.getSetupWizardCompanion().retrieveSyncStatus(deviceId).getValue();
    }

    /**
     * The int from the client is turned into an SWInitState by getStateBy before it reaches the
     * companion.
     */
    @Override
    public void changeSetupWizardInitState(String deviceId, int newState) {
        mCompanionManager.getSetupWizardCompanion().changeSetupWizardInitState(deviceId, SWInitState.Companion.getStateBy(newState));
    }

    @Override
    public void addInitStatusListener(String mTag, ISWInitStatusListener listener) {
        mCompanionManager.getSetupWizardCompanion().addInitStatusListener(mTag, listener);
    }

    @Override
    public void removeInitStatusListener(String mTag) {
        mCompanionManager.getSetupWizardCompanion().removeInitStatusListener(mTag);
    }

    @Override
    public void addEulaStatusListener(String mTag, ISWEulaStatusListener listener) {
        mCompanionManager.getSetupWizardCompanion().addEulaStatusListener(mTag, listener);
    }

    @Override
    public void removeEulaStatusListener(String mTag) {
        mCompanionManager.getSetupWizardCompanion().removeEulaStatusListener(mTag);
    }

    @Override
    public void addSyncStatusListener(String mTag, ISWSyncStatusListener listener) {
        mCompanionManager.getSetupWizardCompanion().addSyncStatusListener(mTag, listener);
    }

    @Override
    public void removeSyncStatusListener(String mTag) {
        mCompanionManager.getSetupWizardCompanion().removeSyncStatusListener(mTag);
    }

    @Override
    public void addDeviceResetListener(String mTag, ISWDeviceResetListener listener) {
        mCompanionManager.getSetupWizardCompanion().addDeviceResetListener(mTag, listener);
    }

    @Override
    public void removeDeviceResetListener(String mTag) {
        mCompanionManager.getSetupWizardCompanion().removeDeviceResetListener(mTag);
    }

    @Override
    public void addConnStatusListeners(String mTag, ISWConnectionStatusListener listener) {
        mCompanionManager.getSetupWizardCompanion().addConnStatusListeners(mTag, listener);
    }

    @Override
    public void removeConnStatusListeners(String mTag) {
        mCompanionManager.getSetupWizardCompanion().removeConnStatusListeners(mTag);
    }

    /**
     * Returns a new empty list when no host manager is set; otherwise the base list from the host
     * manager.
     */
    @Override
    public ArrayList<QuickSettingsSetup> getQuickSettingsSetup(String deviceID) {
        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::getMyWidgetsSetup() mHostManager is NULL");
        }
        if (mHostManager == null) {
            return new ArrayList<>();
        } else {
            return mHostManager.getQuickSettingsBaseList();
        }
    }

    /**
     * Same empty-list fallback; the order list is fetched for the given device.
     */
    @Override
    public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceID) {

        if (mHostManager == null) {
            Log.e(TAG, "(HM)HostManagerInterface.java::getMyWidgetOrder() mHostManager is NULL");
        }
        if (mHostManager == null) {
            return new ArrayList<>();
        } else {
            return mHostManager.getQuickSettingsListOrder(deviceID);
        }
    }

    /**
     * The tile and home badge methods call through mHostManager without a check.
     */
    @Override
    public void setTileBadgeInfoStatus(int badgeInfoStatus) {
        mHostManager.setTileBadgeStatus(badgeInfoStatus);
    }

    @Override
    public int getTileBadgeInfoStatus() {
        return mHostManager.getTileBadgeStatus();
    }

    @Override
    public void registerBadgeInfoListener(HomeBadgeInfoListener badgeInfoListener) {
        mHostManager.registerHomeBadgeInfoListener(badgeInfoListener);
    }

    @Override
    public void unregisterBadgeInfoListener() {
        mHostManager.unregisterHomeBadgeInfoListener();
    }

    /**
     * The int hashCode identifies the listener, so unregistering takes the same value.
     */
    @Override
    public void registerFotaBadgeInfoListener(int hashCode, FotaUpdateBadgeInfoListener badgeInfoListener) {
        OTALOG.i(TAG, "[registerFotaBadgeInfoListener]");
        mHostManager.registerFotaBadgeInfoListener(hashCode, badgeInfoListener);
    }

    @Override
    public void unregisterFotaBadgeInfoListener(int hashCode) {
        OTALOG.i(TAG, "[unregisterFotaBadgeInfoListener]");
        mHostManager.unregisterFotaBadgeInfoListener(hashCode);
    }

    /**
     * Returns quietly when there is no connected device of the fixed type; otherwise each filtered
     * listener gets the value.
     */
    public void setWidgetStressValue(String widgetStressValue) {
        String connectedDeviceId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");

        if (connectedDeviceId == null) {
            return;
        }

        ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);

        if (localListener == null) {
            return;
        }

        for (Map.Entry<String, IHostManagerListener> listener : localListener
                .entrySet()) {
            try {
                Log.i(TAG, "IU:" + "setWidgetStressValue() - Listener: " + listener);
                listener.getValue().setWidgetStressValue(widgetStressValue);
            } catch (RemoteException e) {
                Log.i(TAG, "Remote Exception at setWidgetStressValue()");
                e.printStackTrace();
            }
        }
    }

    /**
     * The band face request methods down to installBandFace forward to the band face companion
     * with no checks; the void getters return nothing here.
     */
    @Override
    public void getRestoringStatus() {
        mCompanionManager.getBandFaceCompanion().getRestoringStatus();
    }

    @Override
    public void getAllInfo() {
        mCompanionManager.getBandFaceCompanion().getAllInfo(HMApplication.getAppContext());
    }

    @Override
    public void getCurrentOrderList() {
        mCompanionManager.getBandFaceCompanion().getCurrentOrderList(HMApplication.getAppContext());
    }

    @Override
    public void getBandFaces() {
        mCompanionManager.getBandFaceCompanion().getBandFaces(HMApplication.getAppContext());
    }

    @Override
    public void getCurrentOrderType() {
        mCompanionManager.getBandFaceCompanion().getCurrentOrderType(HMApplication.getAppContext());
    }

    /**
     * Forwards both ids and a fixed false as the third argument.
     */
    @Override
    public void setCurrentBandFace(int bandFaceId, int samplerId) {
        mCompanionManager.getBandFaceCompanion().setCurrentBandFace(bandFaceId, samplerId, false);
    }

    @Override
    public void getCurrentBandFace() {
        mCompanionManager.getBandFaceCompanion().sendGetCurrentBandFaceRequest();
    }

    @Override
    public void getOrderList(int type) {
        mCompanionManager.getBandFaceCompanion().getOrderList(type);
    }

    @Override
    public void setOrderList(int type, List<BandFaceIdSet> BandFaceIdSets) {
        mCompanionManager.getBandFaceCompanion().setOrderList(type, BandFaceIdSets);
    }

    @Override
    public void setOrderType(int type) {
        mCompanionManager.getBandFaceCompanion().setCurrentOrderType(type);
    }

    @Override
    public void uninstallBandFaces(int bfId, int samplerId) {
        mCompanionManager.getBandFaceCompanion().uninstallBandFaces(bfId, samplerId);
    }

    @Override
    public void addImageList(int bfId, List<String> images) {
        mCompanionManager.getBandFaceCompanion().addImageList(bfId, images);
    }

    @Override
    public void deleteImageList(int bfId, List<String> images) {
        mCompanionManager.getBandFaceCompanion().deleteImageList(bfId, images);
    }

    @Override
    public void getImageList(int bfId) {
        mCompanionManager.getBandFaceCompanion().getImageList(bfId);
    }

    @Override
    public void setEditInfo(int bfId, List<CustomizationStyleInfo> styles, List<CustomizationWidgetInfo> widgets) {
        mCompanionManager.getBandFaceCompanion().setEditInfo(bfId, styles, widgets);

    }

    @Override
    public void getEditInfo(int bfId) {
        mCompanionManager.getBandFaceCompanion().getEditInfo(bfId);
    }

    @Override
    public void cancelEditInfo(int bfId) {
        mCompanionManager.getBandFaceCompanion().cancelEditInfo(bfId);
    }

    @Override
    public void getBandFaceProductList() {
        mCompanionManager.getBandFaceCompanion().getBandFaceProductList();
    }

    @Override
    public void watchFaceStoreFullSyncRequest() {
        mCompanionManager.getBandFaceCompanion().watchFaceStoreFullSyncRequest();
    }

    @Override
    public void getBandFaceInstallationStatus() {
        mCompanionManager.getBandFaceCompanion().getInstallationStatus();
    }

    @Override
    public void installBandFace(int bfId, int samplerId, String appId, long appVersion, boolean isFromQa) {
        mCompanionManager.getBandFaceCompanion().installBandFace(bfId, samplerId, appId, appVersion, isFromQa);
    }

    /**
     * Passes the connection state for the same deviceId along with the logging request, and needs
     * mHostManager set.
     */
    @Override
    public void doGSIMStatusLog(String deviceId) {
        mHostManager.startGSIMStatusLogging(deviceId, isConnected(deviceId));
    }

    /**
     * Both labs methods go to LabsUtil and need neither manager field.
     */
    @Override
    public boolean getLabsMenuStatus(String deviceId, int labsMenu) {
        return LabsUtil.getLabsMenuStatus(deviceId, labsMenu);
    }

    @Override
    public void sendDiagnosticDataStatusToBand(boolean status) {
        mCompanionManager.getMSettingsCompanion().sendDiagnosticDataStatusToBand(status);
    }

    @Override
    public void setLabsMenuStatus(String deviceId, int labsMenu, boolean isOn) {
        LabsUtil.setLabsMenuStatus(deviceId, labsMenu, isOn);
    }

    /**
     * No host manager gate here, but any exception, including a missing companion, is logged and
     * swallowed.
     */
    @Override
    public void changeSosEmergencyContactList(String deviceId, List<SOSContact> newList) {
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getChangeApi().changeSosEmergencyContactList(deviceId, newList);
        } catch (Exception e) {
            Log.e(TAG, "Exception in changeSosEmergencyContactList with " + e.getMessage());
        }
    }

    /**
     * Returns when no host manager is set even though the call goes through mCompanionManager;
     * exceptions are logged and swallowed.
     */
    @Override
    public void reInitContactListChangeObserverIfNeeded() {
        if (mHostManager == null) return;
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().reInitContactListChangeObserverIfNeeded();
        } catch (Exception e) {
            Log.e(TAG, "Exception in reInitContactListChangeObserverIfNeeded with " + e.getMessage());
        }
    }

    /**
     * Any failure gives a new empty SOSData instead of null.
     */
    @Override
    public SOSData getSosData(String deviceId, int requestId) {
        try {
            return mCompanionManager.getMSOSCompanion().getSosManager().getGetApi().getSOSData(deviceId, requestId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getSosData with " + e.getMessage());
        }
        return new SOSData();
    }

    @Override
    public void changeSosSettings(String deviceId, int requestId, SOSData data) {
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getChangeApi().changeSosSettings(deviceId, requestId, data);
        } catch (Exception e) {
            Log.e(TAG, "Exception in changeSosSettings with " + e.getMessage());
        }
    }

    /**
     * Collections.emptyList() is immutable, so a caller that gets the fallback cannot add to it.
     */
    @Override
    public List<SOSContact> getSOSEmergencyContactList(String deviceId) {
        if (mHostManager == null) {
            return Collections.emptyList();
        }
        try {
            return mCompanionManager.getMSOSCompanion().getSosManager().getGetApi().getSOSEmergencyContactList(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getSOSEmergencyContactList with " + e.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * False both without a host manager and when the SOS manager throws.
     */
    @Override
    public boolean isEmergencyContactExistForTos() {
        if (mHostManager == null) {
            return false;
        }
        try {
            return mCompanionManager.getMSOSCompanion().getSosManager().getGetApi().isEmergencyContactExistForTos();
        } catch (Exception e) {
            Log.e(TAG, "Exception in isEmergencyContactExistForTos with " + e.getMessage());
        }
        return false;
    }

    /**
     * The SOS listener methods return quietly without a host manager and swallow exceptions from
     * the callback API.
     */
    @Override
    public void addSOSEmergencyContactListChangeListener(String tag, ISOSEmergencyContactListChangeListener listener) {
        if (mHostManager == null) {
            return;
        }
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getCallBackApi().addSOSEmergencyContactListChangeListener(tag, listener);
        } catch (Exception e) {
            Log.e(TAG, "Exception in addSOSEmergencyContactListChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void removeSOSEmergencyContactListChangeListener(String tag) {
        if (mHostManager == null) {
            return;
        }
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getCallBackApi().removeSOSEmergencyContactListChangeListener(tag);
        } catch (Exception e) {
            Log.e(TAG, "Exception in removeSOSEmergencyContactListChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void addSosDataChangeListener(String tag, int requestId, ISOSDataChangeListener listener) {
        if (mHostManager == null) {
            return;
        }
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getCallBackApi().addSosDataChangeListener(tag, requestId, listener);
        } catch (Exception e) {
            Log.e(TAG, "Exception in addSosDataChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void removeSosDataChangeListener(String tag, int requestId) {
        if (mHostManager == null) {
            return;
        }
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getCallBackApi().removeSosDataChangeListener(tag, requestId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in removeSosDataChangeListener with " + e.getMessage());
        }
    }

    /**
     * This pair starts and stops periodic location updates in the SOS manager, with the same host
     * manager gate and exception handling.
     */
    public void getPeriodicLocationUpdate() {
        if (mHostManager == null) return;
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().getPeriodicLocationUpdate();
        } catch (Exception e) {
            Log.e(TAG, "Exception in getPeriodicLocationUpdate with " + e.getMessage());
        }
    }

    public void stopPeriodicLocationUpdate() {
        if (mHostManager == null) return;
        try {
            mCompanionManager.getMSOSCompanion().getSosManager().stopPeriodicLocationUpdate();
        } catch (Exception e) {
            Log.e(TAG, "Exception in stopPeriodicLocationUpdate with " + e.getMessage());
        }
    }

    /**
     * Starts at false and keeps it when the backup companion throws.
     */
    @Override
    public boolean isNoBackupFragmentVisibilityEnable() {
        boolean ret = false;
        try {
            ret = mCompanionManager.getMBNRCompanion()
                    .isNoBackupFragmentVisibilityEnable();
        } catch (Exception e) {
            Log.e(TAG, "Exception in isNoBackupFragmentVisibilityEnable" + e.getMessage());
            e.printStackTrace();
        }
        Log.i(TAG, "isNoBackupFragmentVisibilityEnable " + ret);
        return ret;
    }

    @Override
    public void setBackupScreenVisibility(boolean visible) {
        Log.i(TAG, "setBackupScreenVisibility");
        try {
            mCompanionManager.getMBNRCompanion().setBackupScreenVisibility(visible);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setBackupScreenVisibility" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This and isAvailableBackup return false when the companion throws.
     */
    @Override
    public boolean getRestoreSuccessStatus() {
        boolean ret = false;
        try {
            ret = mCompanionManager.getMBNRCompanion().getRestoreSuccessStatus();
            Log.i(TAG, "getRestoreSuccessStatus: status - " + ret);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getRestoreSuccessStatus with " + e.getMessage());
        }
        return ret;
    }

    @Override
    public boolean isAvailableBackup() {
        boolean ret = false;
        try {
            ret = mCompanionManager.getMBNRCompanion().isAvailableBackup();
            Log.i(TAG, "isAvailableBackup: status - " + ret);
        } catch (Exception e) {
            Log.e(TAG, "Exception in isAvailableBackup with " + e.getMessage());
        }
        return ret;
    }

    /**
     * Both China-model agreement methods go to BackupRestoreUtils with the address as given.
     */
    @Override
    public boolean isUserConfirmationAgreedForChinaModel(String currentWatchBTAddress) {
        Log.i(TAG, "isUserConfirmationAgreedForChinaModel is called.");
        return BackupRestoreUtils.isUserConfirmationAgreedForChinaModel(currentWatchBTAddress);
    }

    @Override
    public void setUserAgreementStatusForChinaModel(boolean isAgreed, String currentWatchBTAddress) {
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.");
        BackupRestoreUtils.setUserAgreementStatusForChinaModel(isAgreed, currentWatchBTAddress);
    }

    /**
     * The FMB methods reach the manager through the companion and log and swallow any exception.
     */
    @Override
    public void changeBandSearchingState(String deviceId, boolean state) {
        try {
            mCompanionManager.getMFMDCompanion().getFmbManager().changeBandSearchingState(deviceId, state);
        } catch (Exception e) {
            Log.e(TAG, "Exception in changeBandSearchingState with " + e.getMessage());
        }
    }

    @Override
    public boolean getLatestFMBSearchingState(String deviceId) {
        try {

            return mCompanionManager.getMFMDCompanion().getFmbManager().getLatestFMBSearchingState(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getLatestFMBSearchingState with " + e.getMessage());
        }
        return false;
    }

    /**
     * The fixed value 2 is returned when the FMB manager throws.
     */
    @Override
    public int getLatestFMBConnectionState(String deviceId) {
        try {

            return mCompanionManager.getMFMDCompanion().getFmbManager().getLatestFMBConnectionState(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getLatestFMBSearchingState with " + e.getMessage());
        }
        return 2;
    }

    @Override
    public void addFMBConnectionStateChangeListener(String tag, IFMBConnectionStateChangedListener listener) {
        try {

            mCompanionManager.getMFMDCompanion().getFmbManager().addFMBConnectionStateChangeListener(tag, listener);
        } catch (Exception e) {
            Log.e(TAG, "Exception in addFMBConnectionStateChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void removeFMBConnectionStateChangeListener(String tag) {
        try {
            mCompanionManager.getMFMDCompanion().getFmbManager().removeFMBConnectionStateChangeListener(tag);
        } catch (Exception e) {
            Log.e(TAG, "Exception in removeFMBConnectionStateChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void addFMBSearchingStateChangeListener(String tag, IFMBSearchingStateChangedListener listener) {
        try {
            mCompanionManager.getMFMDCompanion().getFmbManager().addFMBSearchingStateChangeListener(tag, listener);
        } catch (Exception e) {
            Log.e(TAG, "Exception in addFMBSearchingStateChangeListener with " + e.getMessage());
        }
    }

    @Override
    public void removeFMBSearchingStateChangeListener(String tag) {
        try {
            mCompanionManager.getMFMDCompanion().getFmbManager().removeFMBSearchingStateChangeListener(tag);
        } catch (Exception e) {
            Log.e(TAG, "Exception in removeFMBSearchingStateChangeListener with " + e.getMessage());
        }
    }

    /**
     * No try block here, so an exception from the companion reaches the caller; the same holds for
     * getRestoreItems, getSAUserBirthdate and getCurrentRestoreDeviceId.
     */
    @Override
    public String getBackupFailedList() {
        return mCompanionManager.getMBNRCompanion().getBackupFailedList();
    }

    @Override
    public String getRestoreItems() {
        Log.i(TAG, "getRestoreItems");
        return mCompanionManager.getMBNRCompanion().getRestoreItems();
    }

    /**
     * False when the companion throws.
     */
    @Override
    public boolean isSAUserAbove13() {
        boolean ret = false;
        try {
            ret = mCompanionManager.getMBNRCompanion().isSAUserAbove13();
            Log.i(TAG, "isSAUserAbove13: status - " + ret);
        } catch (Exception e) {
            Log.e(TAG, "Exception in isSAUserAbove13 with " + e.getMessage());
        }
        return ret;
    }

    @Override
    public String getSAUserBirthdate() {
        return mCompanionManager.getMBNRCompanion().getSAUserBirthdate();
    }

    @Override
    public void setSAUserBirthDate(String birthDate) {
        try {
            mCompanionManager.getMBNRCompanion().setSAUserBirthDate(birthDate);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setSAUserBirthDate " + e.getMessage());
        }
    }

    /**
     * Both lists and the string are forwarded as received; exceptions are logged and swallowed.
     */
    @Override
    public void doRestore(String restoreDeviceId, List<String> itemNameList, List<String> cidList, String selectedItemsTransString) {
        Log.i(TAG, "doRestore");
        try {
            mCompanionManager.getMBNRCompanion().doRestore(restoreDeviceId, itemNameList, cidList, selectedItemsTransString);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doRestore with " + e.getMessage());
        }
    }

    @Override
    public void doAutoBackup() {
        try {
            Log.d("[BackupRestore]" + TAG, "doAutoBackup()" + " Request for Auto Backup");
            mCompanionManager.getMBNRCompanion().doAutoBackup();
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

    @Override
    public void doBackup(String btAddress, String selectedItemsString, String selectedItemsTransString) {
        try {
            mCompanionManager.getMBNRCompanion().doBackup(btAddress, selectedItemsString, selectedItemsTransString);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

    /**
     * Starts at false and keeps it when the companion throws.
     */
    @Override
    public boolean getOOBERestoreSkipStatus() {
        Log.d(TAG, "getOOBERestoreSkipStatus()");
        boolean status = false;
        try {
            status = mCompanionManager.getMBNRCompanion().getOOBERestoreSkipStatus();
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
        return status;
    }

    @Override
    public void setOOBERestoreSkipStatus(boolean status) {
        Log.d(TAG, "setOOBERestoreSkipStatus()");
        try {
            mCompanionManager.getMBNRCompanion().setOOBERestoreSkipStatus(status);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

    @Override
    public void clearBNRSharePrefData() {
        Log.d(TAG, "clearBNRSharePrefData()");
        try {
            mCompanionManager.getMBNRCompanion().clearSharePrefData();
        } catch (Exception e) {
            Log.e(TAG, "Exception in clearBNRSharePrefData with " + e.getMessage());
        }
    }

    @Override
    public String getCurrentRestoreDeviceId() {
        Log.i(TAG, "getCurrentRestoreDeviceId.");
        return mCompanionManager.getMBNRCompanion().getCurrentRestoreDeviceId();
    }

    @Override
    public void cancelBackup(String btAddress) {
        try {
            mCompanionManager.getMBNRCompanion().cancelBackup();
        } catch (Exception e) {
            Log.e(TAG, "Exception in cancelBackup with " + e.getMessage());
        }
    }

    @Override
    public void cancelRestore(String btAddress) {
        Log.i(TAG, "cancelRestore");
        try {
            mCompanionManager.getMBNRCompanion().cancelRestore(btAddress);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doRestore with " + e.getMessage());
        }
    }

    /**
     * Returns 0 when no host manager is set and also when the companion throws.
     */
    @Override
    public int getCurrentBNRState() {
        String TAG_FUNC = "getCurrentBNRState";
        Log.i(TAG, TAG_FUNC);
        if (mHostManager != null) {
            try {
                return mCompanionManager.getMBNRCompanion().getCurrentBNRState();
            } catch (Exception e) {
                Log.e(TAG, "Exception in getCurrentBNRState with " + e.getMessage());
            }
        } else {
            Log.i(TAG, TAG_FUNC + " : mHostManager is null");
        }

        return 0;
    }

    @Override
    public void getBackupItemList() {
        try {
            mCompanionManager.getMBNRCompanion().getBackupItemList();
        } catch (Exception e) {
            Log.e(TAG, "Exception in getBackupItemList with " + e.getMessage());
        }
    }

    @Override
    public void getBackupDevicesForRestore(String btAddress) {
        Log.i(TAG, "getBackupDevicesForRestore.");
        try {
            mCompanionManager.getMBNRCompanion().getBackupDevicesForRestore(btAddress);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getBackupDevicesForRestore with " + e.getMessage());
        }
    }

    @Override
    public void getBackupDevicesForDelete() {
        try {
            mCompanionManager.getMBNRCompanion().getBackupDevicesForDelete();
        } catch (Exception e) {
            Log.e(TAG, "Exception in getBackupDevicesForDelete with " + e.getMessage());
        }
    }

    @Override
    public void requestForDeleteBackup(String devices) {
        try {
            mCompanionManager.getMBNRCompanion().requestForDeleteBackup(devices);
        } catch (Exception e) {
            Log.e(TAG, "Exception in requestForDeleteBackup with " + e.getMessage());
        }
    }

    @Override
    public void requiredScspSignOut() {
        Log.i(TAG, "requiredScspSignOut");
        try {
            mCompanionManager.getMBNRCompanion().requiredScspSignOut();
        } catch (Exception e) {
            Log.e(TAG, "Exception in requiredScspSignOut" + e.getMessage());
        }
    }

    @Override
    public void setRestoreScreenVisibility(boolean visible) {
        Log.i(TAG, "setRestoreScreenVisibility");
        try {
            mCompanionManager.getMBNRCompanion().setRestoreScreenVisibility(visible);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setRestoreScreenVisibility" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The check is on the singleton field, which is set once getInstance has run; a missing
     * companion still falls into the catch.
     */
    @Override
    public void requestToSkipRestoreDeviceListFetching() {
        Log.i(TAG, "requestToSkipRestoreDeviceListFetching.");
        try {
            if (mIUHostManager == null) {
                Log.e(TAG, "requestToSkipRestoreDeviceListFetching - mIUHostManager==null");
                return;
            }
            mCompanionManager.getMBNRCompanion().requestToSkipRestoreDeviceListFetching();
        } catch (Exception e) {
            Log.e(TAG, "exception in requestToSkipRestoreDeviceListFetching", e);
        }
    }

    /**
     * The preference is written as "true" or "false" for the connected band before
     * handleAutoBackup is called, so it stays written even if that call throws.
     */
    @Override
    public void setCloudBNRAutobackup(boolean isOn) {
        String connectedBandBTAddress = BNRCommonUtils.INSTANCE.getConnectedBandBTAddress();
        Log.i(TAG, "setCloudBNRAutobackup() " + isOn);
        PrefUtils.updatePreference(HMApplication.getAppContext(), connectedBandBTAddress, "auto_cloud_backup", String.valueOf(isOn));
        try {
            mCompanionManager.getMBNRCompanion()
                    .handleAutoBackup(connectedBandBTAddress);
        } catch (Exception e) {
            Log.e(TAG, "Exception in getBackupDevicesForDelete with " + e.getMessage());
        }
    }

    public void setLastBackupTime(String deviceId) {
        try {
            mCompanionManager.getMBNRCompanion().setLastBackupTime(deviceId);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setLastBackupTime" + e.getMessage());
        }
    }

    /**
     * Keeps 0 when the companion throws.
     */
    @Override
    public long getLastBackupTimeStamp() {
        long lastBackupTimeStamp = 0;
        try {
            lastBackupTimeStamp = mCompanionManager.getMBNRCompanion().getLastBackupTimeStamp();
            Log.i(TAG, "getLastBackupTimeStamp: lastBackupTimeStamp - " + "$lastBackupTimeStamp");
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
        return lastBackupTimeStamp;
    }

    @Override
    public void checkSCloudGDPRError() {
        Log.d(TAG, "checkSCloudGDPRError()");
        try {
            mCompanionManager.getMBNRCompanion().checkSCloudGDPRError();
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

    /**
     * The write goes through the static HostManager.setInfo, but it still happens only when an
     * instance is set.
     */
    @Override
    public void setInfo(int ID, String btaddress, String data) {
        String TAG_FUNC = "getInfo";
        Log.i(TAG, TAG_FUNC);
        if (mHostManager != null) {
            HostManager.setInfo(ID, btaddress, data);
        } else {
            Log.i(TAG, "mHostManager is null.");
        }
    }

    /**
     * Returns the fixed value 2 when no host manager is set; otherwise the host manager's result.
     */
    @Override
    public int requestBatteryInfoSync(int batterySyncMode) {
        String TAG_FUNC = "requestBatteryInfoSync()";
        Log.i(TAG, "[BatteryInfo]::" + TAG_FUNC);

        if (mHostManager != null) {
            return mHostManager.requestBatteryInfoSync(batterySyncMode);
        } else {
            Log.i(TAG, "[BatteryInfo]::" + TAG_FUNC + " mHostManager null");
            return 2;
        }
    }

    /**
     * Only logs when no host manager is set.
     */
    @Override
    public void requestBatteryInfo() {
        String TAG_FUNC = "requestBatteryInfo()";
        Log.i(TAG, "[BatteryInfo]::" + TAG_FUNC);

        if (mHostManager != null) {
            mHostManager.requestBatteryInfo();
        } else {
            Log.i(TAG, "[BatteryInfo]::" + TAG_FUNC + " mHostManager null");
        }
    }

    /**
     * Sends the info to every battery listener. deviceId and messageID are only logged, and a null
     * batteryInfo is logged as "null" and still delivered.
     */
    public void sendWearableBatteryInfoToApp(String deviceId, int messageID, WearableBatteryInfo batteryInfo) {
        Log.i(TAG, "[BatteryInfo]::sendWearableBatteryInfoToApp() deviceId = " + deviceId + ", messageID = " + messageID + " batteryInfo = " + (batteryInfo == null ? "null" : batteryInfo.toString()));
        for (Map.Entry<String, IBatteryInfoListener> listener : mBatteryInfoListener.entrySet()) {
            if (listener == null) {
                Log.i(TAG, "[BatteryInfo]::sendWearableBatteryInfoToApp() Listener is null");
                continue;
            }
            try {
                Log.i(TAG, "[BatteryInfo]::sendWearableBatteryInfoToApp(): " + listener);
                listener.getValue().onReceiveBatteryInfo(batteryInfo);
            } catch (RemoteException e) {
                Log.i(TAG, "[BatteryInfo]::sendWearableBatteryInfoToApp() Remote Exception at sendWearableBatteryInfoToApp()");
                e.printStackTrace();
            }
        }
    }

    /**
     * False when no host manager is set.
     */
    @Override
    public boolean getValue(int type) {

        String TAG_FUNC = "getValue";
        Log.i(TAG, TAG_FUNC);
        if (mHostManager != null) {
            return mHostManager.getValue(type);
        } else {
            return false;
        }
    }

    /**
     * Delivers the error code to the filtered listeners of the connected device of the fixed type.
     */
    public void sendErrorToPlugin(final int errorCode) {
        String TAG_FUNC = "sendErrorToPlugin ";
        Log.i(TAG, TAG_FUNC + errorCode);

        String connectedDeviceId = WearableDeviceFactory.getInstance()
                .getConnectedDeviceIdByType("Gear");
        if (connectedDeviceId != null) {
            ConcurrentHashMap<String, IHostManagerListener> localListener = getListenerByBTAddress(connectedDeviceId);
            if (localListener != null) {
                for (Map.Entry<String, IHostManagerListener> listener : localListener
                        .entrySet()) {
                    try {
                        Log.i(TAG, "IU: sendErrorToPlugin Listener: " + listener);
                        listener.getValue().sendErrorToPlugin(errorCode);
                    } catch (DeadObjectException e) {
                        Log.i(TAG, "DeadObjectException at updateCurrentView()");
                    } catch (RemoteException e) {
                        Log.i(TAG, "Remote Exception at updateCurrentView()");
                        e.printStackTrace();
                    }
                }
            } else {
                Log.i(TAG, "localListener is null");
            }
        } else {
            Log.i(TAG, "updateCurrentView deviceId is null");
        }
    }

    /**
     * A null address returns the live registry itself, so changes to the result change
     * mIHostManagerListener. Any non-null address gets a filtered copy. Example: keys "12345", the
     * own package name and "a.b.c" leave "12345" and the own package name.
     */
    public ConcurrentHashMap<String, IHostManagerListener> getListenerByBTAddress(String btAddress) {
        Log.i(TAG, "Listener::IU:: getListenerByBTAddress() btAddress = " + btAddress);
        if (btAddress == null)
            return mIHostManagerListener;

        // putAll makes a separate map, so the removals below leave the registry unchanged.
        ConcurrentHashMap<String, IHostManagerListener> list = new ConcurrentHashMap<String, IHostManagerListener>();
        list.putAll(mIHostManagerListener);
        String strPackageName = HMApplication.getAppContext().getPackageName();
        Log.i(TAG, "Listener::IU:: getListenerByBTAddress() packageName = " + strPackageName);
        // Drops listeners registered by other packages, keeping this app and the unified host manager
        for (Map.Entry<String, IHostManagerListener> channelPlugin : list
                .entrySet()) {
            if (channelPlugin.getKey().contains(".") && !channelPlugin.getKey().equals(strPackageName) &&
                    !channelPlugin.getKey().equals(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER)) {
                Log.i(TAG, "Listener::IU:: getListenerByBTAddress() removed listener packageName = " + strPackageName);
                list.remove(channelPlugin.getKey());
            }
        }
        return list;
    }

    /**
     * The three sendMessageFrom* methods forward the raw bytes when a host manager is set and drop
     * them silently otherwise.
     */
    public void sendMessageFromFullSetting(byte[] data) {
        Log.i(PM_TAG, TAG + ": sendMessageFromFullSetting() called");
        if (mHostManager != null) {
            mHostManager.sendMessageFromFullSetting(data);
        }
    }

    public void sendMessageFromQS(byte[] data) {
        Log.i(PM_TAG, TAG + ": sendMessageFromQS() called");
        if (mHostManager != null) {
            mHostManager.sendMessageFromQS(data);
        }
    }

    public void sendMessageFromWidgets(byte[] data) {
        Log.i(PM_TAG, TAG + ": sendMessageFromWidgets() called");
        if (mHostManager != null) {
            mHostManager.sendMessageFromWidgets(data);
        }
    }

    /**
     * Only logs when no host manager is set.
     */
    @Override
    public void sendMessageListToWMS() {
        if (mHostManager != null) {
            mHostManager.sendMessageListToWMS();
        } else {
            Log.i(TAG, " sendMessageListToWMS() mHostManager is null");
        }
    }

    /**
     * The empty list is built up front and returned only when no host manager is set.
     */
    @Override
    public List<QuickMessageItem> getQuickMessageList(String deviceId, int quickMessageType) {
        ArrayList<QuickMessageItem> list = new ArrayList<>();
        if (mHostManager != null) {
            return mHostManager.getQuickMessageList(deviceId, quickMessageType);
        }
        Log.i(TAG, " getQuickMessageList() mHostManager is null");
        return list;
    }

    @Override
    public void updateQuickMessage(List<QuickMessageItem> quickMessageList, int quickMessageType, String deviceId) {
        if (mHostManager != null) {
            mHostManager.updateQuickMessage(quickMessageList, quickMessageType, deviceId);
        } else {
            Log.i(TAG, " updateQuickMessage() mHostManager is null");
        }
    }

    /**
     * False when no host manager is set.
     */
    @Override
    public boolean getQuickResponseSwitchStatus(String deviceId) {
        if (mHostManager != null) {
            return mHostManager.getQuickResponseSwitchStatus(deviceId);
        }
        Log.i(TAG, " getQuickResponseSwitchStatus() mHostManager is null");
        return false;
    }

    @Override
    public void setQuickResponseSwitchStatus(String deviceID, boolean switchStatus) {
        if (mHostManager != null) {
            Log.i(TAG, "setQuickResponseSwitchStatus " + switchStatus);
            mHostManager.setQuickResponseSwitchStatus(deviceID, switchStatus);
        } else {
            Log.i(TAG, " setQuickResponseSwitchStatus() mHostManager is null");
        }
    }

    /**
     * The byte length is logged before the host manager check, so data must be non-null even when
     * nothing is sent.
     */
    public void sendRunestoneData(SAMessageData data) {
        Log.i(TAG, "sendRunestoneData: length = " + data.getBytes().length);
        if (mHostManager != null) {
            mHostManager.sendRunestoneData(data.getBytes());
        } else {
            Log.i(TAG, "sendRunestoneData::mHostManager is null ");
        }
    }

    /**
     * Calls through mHostManager without a check.
     */
    @Override
    public int getinstalledAppType(String deviceID, String packageName) {
        Log.i(TAG, "getinstalledAppType(), packageName: " + packageName);
        return mHostManager.getInstalledAppType(deviceID, packageName);
    }

    @Override
    public void clearSAPrefData() {
    }

    @Override
    public Bundle createSABundleFromPref(String prefName) {
        return new Bundle();
    }

    /**
     * The settingSync methods call through mHostManager without a check and return its result.
     */
    @Override
    public boolean settingSyncWithAttribute(int actionMsgId, String tagName,
                                            String parentName, String attributeName, String data) {
        return mHostManager.settingSyncWithAttribute(
                actionMsgId,
                tagName,
                parentName,
                attributeName,
                data
        );
    }

    @Override
    public boolean settingSync(int actionMsgId, String tagName, String parent,
                               String data) {
        return mHostManager.settingSync(
                actionMsgId,
                tagName,
                parent,
                data
        );
    }

    /**
     * Goes to the same settingSync name as the string form, and picks the list overload through
     * the ArrayList cast.
     */
    @Override
    public boolean settingSyncList(int actionMsgId, String tagName,
                                   String parentName, List<String> list) {
        return mHostManager.settingSync(
                actionMsgId,
                tagName,
                parentName,
                (ArrayList<String>) list
        );
    }

    @Override
    public boolean settingSyncWithSendAttr(int actionMsgId, String tagName,
                                           String parent, String data, int fromWhere) {
        return mHostManager.settingSyncWithSendAttr(
                actionMsgId,
                tagName,
                parent,
                data,
                fromWhere
        );
    }

    /**
     * Does nothing when no host manager is set.
     */
    @Override
    public void setAutoSwitchOffOn(String deviceId, boolean value) {
        if (mHostManager != null)
            mHostManager.setAutoSwitchOffOn(deviceId, value);
    }

    /**
     * False when no host manager is set; otherwise the host manager's result.
     */
    @Override
    public boolean sendMessagetoHM(int msgType, String data, String btaddress) {
        Log.i(TAG, "sendMessagetoHM");
        if (mHostManager != null) {
            return mHostManager.sendMessagetoHM(msgType, data, btaddress);
        }
        Log.i(TAG, "request3GConnectionSettings()::mHostManager is null.");
        return false;
    }

}
