package com.samsung.wearable.bandplugin;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.samsung.wearable.bandplugin.activity.handwash.IHandWashHMAckCallback;
import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBConnectionStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.fmb.IFMBSearchingStateChangedListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWDeviceResetListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWEulaStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSDataChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.ISOSEmergencyContactListChangeListener;
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton bridge over the host manager binder held in the base class. Wrapped calls check for a
 * null binder and catch failures, so callers get false or a log line instead of an exception;
 * addAlarmRequestFromUI does neither.
 */
public class HostManagerInterface extends BaseHostManagerInterface {
    private static final String TAG = "HostManagerInterface";
    /* for message handler */
    private Handler mMainPageListener;
    private Handler mSettingsSetupListener;
    private Handler mMainActivitySetupListener;
    private Handler mConnectListener;
    private Handler mConnectSetupListener;
    private Handler mLocaleChangedSetupListener;
    private Handler mClockSettingsMainListener;
    private Handler mConnectionsGroupListener;
    private Handler mCallForwardingListener;
    private Handler mListUpdateListener;
    private Handler mRestoreListener;
    private Handler mBackupRestoreListener;
    private Handler mBatteryUsageSetupListener;
    private Handler mBatteryCardInfoListener;
    private Handler mCMBondStateChangedSetupListener;
    private Handler mCMScanFinishedSetupListener;
    private Handler mCMDeviceScanResultSetupListener;
    private Handler mCMBondStateChangedSetupListener2;
    private Handler mMyAppsXMLSetupListener;
    private Handler mMyAppsSetupListener;
    private Handler mUninstallHandler;
    private Handler mUninstallFontHandler;
    private Handler mUninstallIMEHandler;
    private Handler mUninstallWappHandler;
    private Handler mUpdateBadgeHandler;
    private Handler mHomeFotaHandler;
    private Handler mSettingsFotaBadgeHandler;
    private Handler mFotaFilesErrorHandler;
    private Handler mUpdateFotaSettingsHandler;
    private Handler mUPSHandlerListener;
    private Handler mControlRemotelyFMGSetupListener;
    private Handler mUpdateFOTABadgeCountHandler;
    private Handler mUpdateFotaProgress;
    private Handler mWatchfaceEventHandler;
    private Handler mFontsSetupListener;
    private Handler syncAppSuggestion;
    private Handler syncAppsyncCompletedInfoListener;
    private Handler syncGearAppsForYouInfoListener;
    private Handler mADTCheckListener;
    private Handler syncGearWatchFaceInfoListener;
    private Handler mSmartManagerInfoListener;
    private Handler mSmartManagerBatteryDetailListener;
    private Handler mSmartManagerBatteryListener;
    private Handler mSetDateStringListener;
    private Handler mNotiTickerListener;
    private Handler mAppsPageListener;
    private IHandWashHMAckCallback mHandWashHMAckListener;
    private NotiAppInstallUnInstallHandler mNotiAppInstallUnInstallHandler;
    private NotiBandMessageHandler mNotiBandMessageHandler;
    private LabResponseHandler mLabResponseHandler;
    private Handler mRestoreHandler;
    private Handler mSettingListener;
    private Handler mLocationHandler;

    /**
     * Built on the main looper when the class loads, so anything posted to it runs on the UI
     * thread, whichever thread posts. Being static, it is shared by every instance and outlives
     * any one of them.
     */
    public static Handler mDisconnectHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends a key with a null value. False means either the binder is not connected, the remote
     * call failed, or the remote side itself returned false. Callers cannot tell these cases
     * apart.
     */
    public boolean sendMessagetoHM(int apiName, String key) {
        try {
            // If the binder is not connected yet, nothing is sent and the method falls through to
            // false.
            if (mIUHostManager != null)
                return mIUHostManager.sendMessagetoHM(apiName, key, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * List overload: sends key, value and listValue together in one settingSyncList call. It
     * returns false when unbound or when the remote call fails.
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
     * Two-string overload: value1 and value go to the remote call in that order. Swapping the
     * arguments at a call site changes what is synced.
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
     * Same as the two-argument form, but value is forwarded as given instead of null.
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
     * These static accessors return whatever handler is currently stored on hm. A result is null
     * until that field has been assigned, and passing a null hm throws NullPointerException.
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

    public static IHandWashHMAckCallback getHandWashHMAckListener(HostManagerInterface hm) {
        return hm.mHandWashHMAckListener;
    }

    public static Handler getHomeFotaHandler(HostManagerInterface hm) {
        return hm.mHomeFotaHandler;
    }

    public static com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler getLabResponseHandler2(HostManagerInterface hm) {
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
     * The shared instance lives in a base-class field typed as the base class. If that field holds
     * some other subclass of the base, it is replaced with a new HostManagerInterface, dropping
     * the old object and any handlers set on it.
     */
    public static HostManagerInterface getInstance() {
        Log.i(TAG, "HostManagerInteface instance: " +   mHostManagerInterface);
        // The first check skips the lock once the right instance exists. The same check runs again
        // inside the lock so that two threads racing here create only one instance.
        if (mHostManagerInterface == null || !(mHostManagerInterface instanceof HostManagerInterface)) {
            synchronized (HostManagerInterface.class) {
                if (mHostManagerInterface == null || !(mHostManagerInterface instanceof HostManagerInterface)) {
                    Log.i(TAG, "Creating new Instace");
                    mHostManagerInterface = new HostManagerInterface();
                }
            }
        }

        // The cast cannot fail here, because both checks above guarantee the field holds a
        // HostManagerInterface.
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
     * Fire and forget: an unconnected binder is skipped silently, and a remote failure is only
     * logged.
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
     * No null check and no catch. An unconnected binder throws NullPointerException, and remote
     * failures reach the caller as RemoteException.
     */
    public void addAlarmRequestFromUI(BandAlarm alarm) throws RemoteException {
        mIUHostManager.addAlarmRequestFromUI(alarm);
    }

    /**
     * The binder is called without a null check, but the catch takes any Exception. An unconnected
     * binder therefore ends as a logged NullPointerException, and the listener is not registered.
     * addDeviceResetListener, addEulaStatusListener, addInitStatusListener and
     * addSyncStatusListener behave the same way.
     */
    public void addConnStatusListeners(String token, ISWConnectionStatusListener listener) {
        try {
            mIUHostManager.addConnStatusListeners(token, listener);

        } catch (Exception e) {
            Log.e(TAG, "addConnStatusListeners: problem occurs");
            e.printStackTrace();
        }
    }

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
     * Unlike the setup-wizard listener methods, this one checks the binder first, so an
     * unconnected state gets its own log line instead of a caught exception. The FMB, SOS, backup
     * and restore wrappers below follow this pattern.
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
     * Failures are logged only through BFLOG, and only the message is kept, with no stack trace.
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

    public void addInitStatusListener(String token, ISWInitStatusListener listener) {
        try {
            mIUHostManager.addInitStatusListener(token, listener);

        } catch (Exception e) {
            Log.e(TAG, "addInitStatusListener: problem occurs");
            e.printStackTrace();
        }
    }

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

    public void addSyncStatusListener(String token, ISWSyncStatusListener listener) {
        try {
            mIUHostManager.addSyncStatusListener(token, listener);
        } catch (Exception e) {
            Log.e(TAG, "addSyncStatusListener: problem occurs");
            e.printStackTrace();
        }

    }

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
     * The state is sent as state.getValue(), not as the object itself. A null state throws inside
     * the try, so the change is only logged and never sent.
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
     * The contact list is handed to the binder as given. Any failure leaves the remote list as it
     * was and is only logged.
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
}
