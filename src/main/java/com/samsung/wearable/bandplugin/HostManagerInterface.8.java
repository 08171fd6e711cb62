package com.samsung.wearable.bandplugin;
import android.os.Handler;
import android.os.RemoteException;
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.watchface.util.BFLOG;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.aidl.RoamingEventListener;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener;
import com.samsung.wearable.hostmanager.framework.HostManagerInterfaceBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class to use IUHostManager.
 */
public class HostManagerInterface extends HostManagerInterfaceBase
{

    private static final String TAG;

    /**
     * The setters below only store the reference. Each call replaces the earlier handler, and null
     * is accepted and stored.
     */
    private Handler mSettingsSetupListener;
    private Handler mSettingListener;
    private Handler mListUpdateListener;
    private Handler mRestoreHandler;
    private Handler mUPSHandlerListener;
    private Handler mUninstallHandler;
    private Handler mUninstallWappHandler;
    private Handler mUninstallIMEHandler;
    private Handler mUninstallFontHandler;
    private Handler mHomeFotaHandler;
    private Handler mWatchfaceEventHandler;
    private Handler mUpdateFOTABadgeCountHandler;
    private Handler mUpdateBadgeHandler;
    private Handler mUpdateFotaProgress;
    private Handler mUpdateFotaSettingsHandler;

    /**
     * There is one callback per kind of uninstall. Each gets the package name and the status code
     * as reported.
     */
    public interface wappsUninstallResultReceiver {
        void onWappsUninstallResultReceived(String packageName, int status);
    }

    public interface TTSUninstallResultReceiver {
        void onTTSUninstallResultReceived(String packageName, int status);
    }

    public interface clockUninstallResultReceiver {
        void onClockUninstallResultReceived(String packageName, int status);
    }

    public interface IMEUnistallResultReceiver {
        void onIMEUninstallResultReceived(String packageName, int status);
    }

    public interface FontUninstallResultReceiver {
        void onFontUninstallResultReceived(String packageName, int status);
    }

    /**
     * Returns the host manager's own answer. A missing connection and a RemoteException both also
     * give false, so the caller cannot tell them apart from a refusal.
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
     * Nothing is reported back. A missing connection or a failed remote call leaves the preference
     * unchanged without telling the caller.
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
     * Returns true once the remote call comes back without a RemoteException; whatever that call
     * yields is not used. Returns false when not connected or when the call threw.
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
        try {
            // There is no null check. When mIUHostManager is unset, the NullPointerException is
            // caught by the broad catch below and only logged.
            mIUHostManager.setQuickPanelListener(quickPanelListener);
        } catch(Exception e) {
            Log.e(TAG, "setQuickPanelListener exception:"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Unlike most methods in this class, a RemoteException is passed to the caller. A missing
     * connection is only logged and the state is not sent.
     */
    public void setQuickResponseSwitchStatus(String packageName, boolean state) throws RemoteException {
        if (mIUHostManager != null) {
             Log.i(TAG, "setQuickResponseSwitchStatus " + state);
             mIUHostManager.setQuickResponseSwitchStatus(packageName, state);
        } else {
             Log.i(TAG, " setQuickResponseSwitchStatus() mUIHostManager is null");
        }

    }

    public void setRestoreListener(Handler handler){
        Log.i(TAG, "setRestoreListener = "+handler);
        mRestoreHandler = handler;
    }
    public void setRestoreScreenVisibility(boolean show){
        try{
            // A missing connection is logged, and any exception from the call is logged with its
            // stack and dropped.
            if(mIUHostManager!=null)
                mIUHostManager.setRestoreScreenVisibility(show);
            else
                Log.e(TAG, "setRestoreScreenVisibility - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"exception in setRestoreScreenVisibility",e);
        }

    }


    public void setSAUserBirthDate(String birthDate) {
        try {
            // There is no null check. An unset mIUHostManager ends in the catch below, so the
            // birth date is silently dropped.
            mIUHostManager.setSAUserBirthDate(birthDate);
        } catch (Exception e) {
            Log.e(TAG, "Exception in setSAUserBirthDate " + e.getMessage());
        }
    }

    public void setSensorLogDumpStatus(boolean flag){
        Log.i(TAG, "[DebugData] setSensorLogDumpStatus: "+flag);
        try{
            // The flag is logged before the connection check, so the log shows the request even
            // when nothing is sent.
            if(mIUHostManager!=null)
                mIUHostManager.setSensorLogDumpStatus(flag);
            else
                Log.e(TAG, "[DebugData] setSensorLogDumpStatus() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"[DebugData] setSensorLogDumpStatus() exception:",e);
        }
    }

    public void setSettingHandler(Handler settingHandler) {
        Log.i(TAG,"setSettingHandler = "+settingHandler);
        mSettingListener = settingHandler;

    }


    public void setSettingsSetupListener(Handler handler) {
        Log.i(TAG, "mSettingsSetupListener = "+handler);
        mSettingsSetupListener = handler;
    }

    public void setTilesBadgeStatus(int status) {
        try{
            if(mIUHostManager!=null)
                mIUHostManager.setTileBadgeInfoStatus(status);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUPSHandlerListener(Handler handler){
        Log.i(TAG, "setUPSHandlerListener = "+handler);
        mUPSHandlerListener = handler;
    }

    public void setUninstallFontHandler(Handler handler) {
        mUninstallFontHandler = handler;
    }

    public void setUninstallHandler(Handler handler){
        Log.i(TAG, "setUninstallHandler = "+handler);
        mUninstallHandler = handler;
    }

    public void setUninstallIMEHandler(Handler handler) {
        mUninstallIMEHandler = handler;
    }

    public void setUninstallWappHandler(Handler handler) {
        mUninstallWappHandler = handler;
    }

    public void setUpListUpdateListener(Handler handler) {
        Log.i(TAG, "mListUpdateHandler = "+handler);
        mListUpdateListener = handler;
    }

    public void setUpdateBadgeHandler(Handler handler)
    {
        mUpdateBadgeHandler = handler;
    }

    public void setUpdateFOTABadgeCountHandler(Handler handler)
    {
        android.util.Log.i(TAG, "setUpdateFOTABadgeCountHandler inside mHandler: "+handler);
        mUpdateFOTABadgeCountHandler = handler;
    }

    /**
     * This fills mHomeFotaHandler, not mUpdateFotaProgress, which setUpdateFotaProgressHandler
     * sets. Despite the similar names, the two setters keep separate handlers.
     */
    public void setUpdateFotaProgHandler(Handler handler) {
        Log.i(TAG,"setUpdateFotaProgHandler mHandler "+handler);
        mHomeFotaHandler = handler;
    }

    public void setUpdateFotaProgressHandler(Handler handler) {
        Log.i(TAG,"setUpdateFotaProgressHandler mHandler "+handler);
        mUpdateFotaProgress = handler;
    }

    public void setUpdateFotaSettingsHandler(Handler handler){
        Log.i(TAG,"setUpdateFotaSettingsHandler()");
        mUpdateFotaSettingsHandler = handler;
    }

    public void setUserAgreementStatusForChinaModel(boolean isAgreed, String caller)
    {
        Log.i(TAG, "setUserAgreementStatusForChinaModel is called.");

        // Returns without any log when not connected; only the entry line above is written.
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

    public void setWatchfaceUpdateListener(Handler handler)
    {
        Log.i(TAG,"setUpdateFotaProgHandler mHandler "+handler);
        mWatchfaceEventHandler = handler;
    }

    public void setWidgetsOrderSetup(String packageName, ArrayList<WidgetOrderList> arrayList) {
        try {
            Log.i(TAG, "(App)HostManagerInterface.java::setWidgetsOrderSetup()");
            // A RemoteException or a NullPointerException raised in the call is printed and
            // dropped. When not connected the list is not sent, and nothing is logged for that
            // case.
            if(mIUHostManager != null)
                mIUHostManager.setWidgetsOrderSetup(packageName, arrayList);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the remote result when connected. Returns false when not connected or when the call
     * throws a RemoteException.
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
     * This has the same result rule as settingSyncWithAttribute: false when not connected or when
     * the remote call fails.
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

    public void startCommonLogFileDumpProcess(String fromPkg, byte deviceMode){
        Log.i(TAG, "[DebugData] startCommonLogFileDumpProcess: "+fromPkg+" - "+(int)deviceMode);
        try{
            // The byte is widened to int only for the log line; the remote call receives the
            // original byte.
            if(mIUHostManager!=null)
                mIUHostManager.startCommonLogFileDumpProcess(fromPkg, deviceMode);
            else
                Log.e(TAG, "[DebugData] startCommonLogFileDumpProcess() - mIUHostManager==null");
        }catch(Exception e){
            Log.e(TAG,"[DebugData] startCommonLogFileDumpProcess() exception:",e);
        }
    }

    public void startFOTAProcess() {
        Log.i(TAG, "HostManagerInterface.java::startFOTAProcess()");
        // Without a connection this returns silently after the entry log, and no FOTA process is
        // started.
        if(mIUHostManager == null)
            return;

        try {
            mIUHostManager.startFOTAProcess();
        } catch (RemoteException re) {
            re.printStackTrace();
        }
    }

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

    private Handler syncAppsyncCompletedInfoListener;
    /**
     * The handler is stored before the sync request goes out. A null handler clears the stored one
     * and sends no request. When not connected, the earlier handler stays and nothing is sent.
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

    public void tryToSendUserAgreementReq(String caller)
    {
        try
        {
            // There is no null check. Without a connection the NullPointerException is caught and
            // logged, and no request is sent.
            mIUHostManager.tryToSendUserAgreementReq(caller);
        } catch (Exception e)
        {
            Log.e(TAG, "tryToSendUserAgreementReq: problem occurs");
            e.printStackTrace();
        }
    }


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

    public void unRegisterRoamingEventListener(String callFromPkg, RoamingEventListener listener) {
        try {
            // Without a connection the listener is not unregistered, and nothing is logged.
            if (mIUHostManager != null)
                mIUHostManager.unRegisterRoamingEventListener(callFromPkg, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void uninstallBandFaces(int searchableType, int uniqueId){
        try{
            // Any exception, runtime ones included, is logged and dropped, so the caller gets no
            // sign of failure.
            if(mIUHostManager!=null)
                mIUHostManager.uninstallBandFaces(searchableType,uniqueId);
            else
                BFLOG.e(TAG,"uninstallBandFaces() - mIUHostManager==null");
        }catch(Exception e){
            BFLOG.e(TAG,"exception in uninstallBandFaces()"+e);
        }
    }

    public void unregisterBadgeInfoListener() {
        try {
            if (mIUHostManager != null)
                mIUHostManager.unregisterBadgeInfoListener();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregisterFotaBadgeInfoListener(int type) {
        try {
            // Without a connection the type is ignored, and nothing is logged.
            if(mIUHostManager != null)
                mIUHostManager.unregisterFotaBadgeInfoListener(type);
        } catch (RemoteException e){
            e.printStackTrace();
        }
    }
    /**
     * Returns false when not connected and on any exception, not only a RemoteException. Otherwise
     * it returns the remote result.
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
        // Callers must make sure the service is bound. Nothing is checked or caught here, so a
        // RemoteException or a NullPointerException from an unset mIUHostManager reaches the
        // caller.
        mIUHostManager.updateAlarmRequestFromUI(alarm);
    }

    public void updateHandWashDataToBand(HandWashData handWashDataToUpdate) {
        // Returns nothing, so the caller cannot tell a sent update from a missing connection or a
        // failed call.
        try {
            if(mIUHostManager!=null) {
                mIUHostManager.updateHandWashDataToBand(handWashDataToUpdate);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "updateHandWashDataToBand: Error: ", e);
        }
    }

    /**
     * A missing connection is skipped silently. A RemoteException is only printed.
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
        // Nothing is caught here, so any exception from the remote call goes to the caller. A
        // missing connection is only logged.
        if(mIUHostManager != null) {
            mIUHostManager.updateQuickMessage(arrayList, msgType, path);
        } else {
            Log.i(TAG, " updateQuickMessage() mHostManager is null");
        }
    }

    public void watchFaceStoreFullSyncRequest(){
        try {
            // Any exception is logged without its message and dropped.
            if(mIUHostManager!=null)
                mIUHostManager.watchFaceStoreFullSyncRequest();
            else
                BFLOG.e(TAG,"watchFaceStoreFullSyncRequest() - mIUHostManager==null");

        } catch (Exception e) {
            BFLOG.e(TAG,"exception in watchFaceStoreFullSyncRequest()");
        }
    }

    public void writeChinaDeltaCheckBoxData(String infoText,
                                            boolean dataTrackerChecked,
                                            boolean watchFacesChecked,
                                            boolean cloudChecked,
                                            boolean rateUsChecked)
    {
        Log.i(TAG, "writeChinaDeltaCheckBoxData");
        try
        {
            // All five values go over in one remote call. A missing connection is logged and
            // nothing is written.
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
