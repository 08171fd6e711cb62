package com.samsung.wearable.bandplugin;

import android.os.Handler;
import android.os.RemoteException;
import com.samsung.wearable.bandplugin.activity.handwash.IHandWashHMAckCallback;
import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.IUHostManagerInterface;
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback;
import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFaceIdSet;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo;
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo;
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem;
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin proxy over the inherited mIUHostManager. When it is null, each remote method does nothing
 * or logs, and remote failures are logged rather than rethrown. Callers get no signal that a
 * request was dropped. The listener fields are only stored here.
 */
public class HostManagerInterface extends BaseHostManagerInterface {

    private static final String TAG;

    /**
     * Each listener field keeps only the latest reference passed to its setter. A second caller
     * replaces the first, and passing null clears it.
     */
    private Handler mMainPageListener;

    private Handler mFotaFilesErrorHandler;
    private Handler mSettingsFotaBadgeHandler;
    private Handler mConnectListener;
    private Handler mConnectSetupListener;
    private Handler mCallForwardingListener;
    private Handler mMyAppsSetupListener;
    private Handler mMyAppsXMLSetupListener;
    private Handler mPairedDeviceSetupListener;
    private Handler mCMBondStateChangedSetupListener;
    /**
     * Kept apart from mCMBondStateChangedSetupListener, so the two setters can register two
     * different handlers without overwriting each other.
     */
    private Handler mCMBondStateChangedSetupListener2;
    private Handler mLocaleChangedSetupListener;
    private Handler mLocationHandler;
    private Handler mNotiTickerListener;

    // For Lab
    private LabResponseHandler mLabResponseHandler;

    private NotiAppInstallUnInstallHandler mNotiAppInstallUnInstallHandler;
    private NotiBandMessageHandler mNotiBandMessageHandler;
    private IHandWashHMAckCallback mHandWashHMAckListener;

    /**
     * Forwards the order array as given. Nothing here checks its length or contents, and a null
     * array is passed through as is.
     */
    public void setAppsOrderSetup(String deviceAddr, int[] orderList) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::setAppsOrderSetup()");
            // The null test skips the call when no service is bound. The NullPointerException
            // catch covers only what is thrown out of the call itself.
            if (mIUHostManager != null)
                mIUHostManager.sendAppsOrderToDevice(deviceAddr, orderList);
        } catch (NullPointerException | RemoteException e) {
            e.printStackTrace();
        }
    }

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
     * Unlike its neighbours, this method does not test mIUHostManager first. A null service
     * becomes a NullPointerException that the second catch prints, so the update is dropped with
     * only a stack trace.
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

    public void setConnectSetupListener(Handler handler) {
        Log.i(TAG, "mMainSetupListener");
        mConnectSetupListener = handler;
    }

    public void setFotaFilesErrorHandler(Handler fotaFilesErrorHandler) {
        Log.i(TAG, "setFotaFilesErrorHandler mHandler " + fotaFilesErrorHandler);
        this.mFotaFilesErrorHandler = fotaFilesErrorHandler;
    }

    /**
     * This uses android.util.Log directly rather than the plugin's Log class, so its output is not
     * routed through that wrapper.
     */
    public void setInfoTabFotaBadgeListener(Handler mHandler) {
        android.util.Log.i(TAG, "setInfoTabFotaBadgeListener inside mHandler: " + mHandler);
        this.mSettingsFotaBadgeHandler = mHandler;
    }

    public void setConnectListener(Handler connectListener) {
        Log.i(TAG, "mConnectListener = " + connectListener);
        this.mConnectListener = connectListener;
    }

    public void setLocationHandler(Handler locationHandler) {
        this.mLocationHandler = locationHandler;
    }

    public void setCallForwardingListener(Handler callForwardingListener) {
        Log.i(TAG, "mCallForwardingListener = " + callForwardingListener);
        this.mCallForwardingListener = callForwardingListener;
    }

    public void setLabResponseHandler(LabResponseHandler listener) {
        this.mLabResponseHandler = listener;
    }

    public void setHandWashListener(IHandWashHMAckCallback listener) {
        this.mHandWashHMAckListener = listener;
    }

    public void setMainPageListener(Handler mainPageListener) {
        Log.i(TAG, "setMainPageListener = " + mainPageListener);
        this.mMainPageListener = mainPageListener;
    }

    public void setNotiTicker(Handler notiTickerListener) {
        Log.i(TAG, "mNotiTickerListener");
        this.mNotiTickerListener = notiTickerListener;
    }

    public void setNotiAppInstallUnInstallHandler(NotiAppInstallUnInstallHandler notiAppInstallUnInstallHandler) {
        NSLog.i(TAG, "setNotiAppInstallUnInstallHandler:: Enter");
        this.mNotiAppInstallUnInstallHandler = notiAppInstallUnInstallHandler;
    }

    public void setNotiBandMessageHandler(NotiBandMessageHandler notiBandMessageHandler) {
        NSLog.i(TAG, "setNotiBandMessageHandler:: Enter");
        this.mNotiBandMessageHandler = notiBandMessageHandler;
    }

    /**
     * Only RemoteException is caught here, so a runtime exception thrown by the call reaches the
     * caller. The methods below that catch Exception behave differently.
     */
    public void setInfo(int key, String value, String new_value) {
        try {
            if (mIUHostManager != null)
                mIUHostManager.setInfo(key, value, new_value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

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
     * The null test sits outside the try, so with no service the method returns without logging
     * anything.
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
     * Logs the null case, so a dropped backup setting is visible in the log, unlike the silent
     * setters above.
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
     * The value is passed through without conversion, so callers must supply it in the unit the
     * service expects.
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
     * This catches every Exception, not only RemoteException, so runtime errors from the call are
     * logged and never reach the caller; the request is simply not sent.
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
     * The callback goes to the service unchanged. When the service is missing or the call throws,
     * it is never handed over, and the failure shows only in the log.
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
     * Catches Exception, so a failure here never interrupts the caller; the band just keeps its
     * previous diagnostic state as far as this side knows.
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
     * Without a host manager the entry goes to the local log instead, with string as the tag and
     * string2 as the text. UUIDStr is used only on the remote path.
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
     * The status int goes to the service unchanged. Only RemoteException is caught, so other
     * exceptions from the call propagate.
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
     * This returns false when the service answers false, and also when the service is absent or
     * the call throws. A false result therefore does not prove the stored value is false.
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
     * Same contract as retrieveSosSharingPN: false also stands for "service missing" or "call
     * failed".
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
     * There is no null check on mIUHostManager here. A missing service throws NullPointerException
     * inside the try, and that, like any remote or conversion failure, is reported as
     * SWSyncState.NotSynced. Callers cannot tell "not synced" apart from "could not ask".
     */
    public SWSyncState retrieveSyncStatus(String mDeviceAddress) {
        try {
            // The service answers with a raw int, and SWSyncState.Companion.getStateBy turns it
            // into the state, so both sides must agree on the numbering.
            int status = mIUHostManager.retrieveSyncStatus(mDeviceAddress);
            return SWSyncState.Companion.getStateBy(status);
        } catch (Exception e) {
            Log.e(TAG, "retrieveSyncStatus: problem occurs");
            e.printStackTrace();
            return SWSyncState.NotSynced;
        }
    }

    /**
     * The lists are handed over as given, and a null list is not replaced with an empty one here.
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
     * The list is written into the log in full before the call, so a large list produces a long
     * log line.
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
     * There is no null guard here. When mIUHostManager is null the call throws
     * NullPointerException, which catch (Exception) logs and swallows, so the skip status is lost.
     */
    public void setOOBERestoreSkipStatus(boolean status) {
        Log.d(TAG, "setOOBERestoreSkipStatus()");
        try {
            mIUHostManager.setOOBERestoreSkipStatus(status);
        } catch (Exception e) {
            Log.e(TAG, "Exception in doBackup with " + e.getMessage());
        }
    }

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
     * Only RemoteException is caught. With no service the flag is not stored, and that case is
     * logged at info level only.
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
     * With no service the preference is not written and nothing is logged, so a missing value
     * later gives no trace of why.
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
}
