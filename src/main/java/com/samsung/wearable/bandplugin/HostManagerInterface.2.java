package com.samsung.wearable.bandplugin;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.hometab.TipsSetting;
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiAppInstallUnInstallHandler;
import com.samsung.wearable.bandplugin.activity.setting.CallforwardingUtil;
import com.samsung.wearable.bandplugin.commonui.UnknownSourceInstallDialog;
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.DigitalDateStrPreference;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.BatteryCardBatteryInformation;
import com.samsung.wearable.hostmanager.aidl.CloudBackupInfo;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.IHostManagerListener;
import com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.util.ArrayList;
import java.util.List;

public class HostManagerInterface extends BaseHostManagerInterface {
    /**
     * This Stub receives the HostManager callbacks. For a remote call, AIDL runs each method on a
     * binder thread, not the UI thread. So nearly every method hands its data to a Handler, and
     * that handler's Looper thread does the UI work. When a handler getter returns null, the event
     * is dropped, sometimes with a log line and sometimes with none. Nothing is queued for a
     * handler that registers later.
     */
    private final IHostManagerListener mIHMListener = new IHostManagerListener.Stub() {
        // The install-related callbacks below post to this handler with whats 1981 to 1986. While
        // it is null, those events are dropped, with at most a log line.
        private Handler mInstallHandler = null;

        @Override
        public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) {
            Log.i(getTag(), "onWearableStatusInfo() called from HostManager backend app");
            if(getSettingsSetupListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getSettingsSetupListener(HostManagerInterface.this), 5035);
                Bundle bundle = new Bundle();
                // The status parcel is stored under the key "WearableStorageInfo", not its type
                // name. Both receivers of what 5035 read that key.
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

        @Override
        public void onWearableBatteryUsageInfo(
                WearableBatteryUsageInfo wearableBatteryUsageInfo) {
            Log.i(getTag(), "onWearableBatteryUsageInfo() called from HostManager backend app");
            // Each of the four listeners gets its own Message and Bundle with what 5049, so one
            // listener being absent does not stop the others.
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

        @Override
        public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation batteryCardBatteryInfo) {
            Log.i(getTag(), "onBatteryCardBatteryUsageInfo() called from HostManager backend app");
            if(getBatteryCardInfoListener(HostManagerInterface.this) != null){
                Message msg = Message.obtain(getBatteryCardInfoListener(HostManagerInterface.this), 7770);
                Bundle bundle = new Bundle();
                // The battery card parcel reuses the key "WearableBatteryUsageInfo" but is sent
                // with what 7770. Receivers must not treat it as a WearableBatteryUsageInfo.
                bundle.putParcelable("WearableBatteryUsageInfo", batteryCardBatteryInfo);
                Log.i(getTag(), "onBatteryCardBatteryUsageInfo");
                msg.setData(bundle);
                msg.sendToTarget();
            }else{
                Log.i(getTag(), "mBatteryCardInfoListener is null, can't call setInstallingState()");
            }
        }

        @Override
        public void showNotiTickerToApp(boolean data) {
            Log.i(getTag(), "[App]showNotiTickerToApp() request received");
            Handler notiTickerHandler = getNotiTickerListener(HostManagerInterface.this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("data", data);
            Log.i(getTag(), "mNotiTickerListener = " + getNotiTickerListener(
                    HostManagerInterface.this));

            if (notiTickerHandler != null) {
                // This uses the one-argument obtain, so what stays at its default 0. The receiver
                // tells this message apart by its "data" boolean.
                Message msg = Message.obtain(notiTickerHandler);
                // When no ticker handler is registered, the bundle is built and then discarded. No
                // log line says the event was dropped.
                msg.setData(bundle);
                msg.sendToTarget();
            }

        }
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

        @Override
        public void showSelectedDialog(int dialogType) {
            // This only logs. No handler is told about the dialog type.
            Log.i(getTag(), "updateCurrentView : [dialogType:" + dialogType + "]");
        }

        @Override
        public void watchfaceVersionChanged() {
            // The handler receives a bare what 1 with no payload.
            if (getWatchfaceEventHandler(HostManagerInterface.this) != null) {
                getWatchfaceEventHandler(HostManagerInterface.this).sendEmptyMessage(1);
            } else {
                Log.i(getTag(), "mWatchfaceEventHandler null");
            }
        }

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

        @Override
        public void createInstallStateObject(String distFilePath, String hostFilePath) {
            Log.i(getTag(), "setConsumerAppFilePath(" + distFilePath + ","+hostFilePath+")");
            if(mInstallHandler != null){
                Message mMessage = Message.obtain(mInstallHandler, 1986);
                Bundle bundle = new Bundle();
                // The receiver reads the destination file path under the "hPackageName" key, and
                // the host path under "filePath".
                bundle.putString("hPackageName",distFilePath);
                bundle.putString("filePath",hostFilePath);
                mMessage.setData(bundle);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "installHandler is null");
            }
        }

        @Override
        public void setConnectedState(int state) {
            if(mInstallHandler != null){
                // The state travels in arg1, and arg2 is fixed at -1.
                Message mMessage = Message.obtain(mInstallHandler, 1983, state, -1);
                mMessage.sendToTarget();
            }else{
                Log.i(getTag(), "mInstallHandler is null, can't call setConnectedState()");
            }
        }

        @Override
        public void handleFileTransferComplete(int size) {
            if(mInstallHandler != null){
                // The size is boxed into obj as an Integer, not arg1. The receiver must read
                // msg.obj for what 1985.
                Message.obtain(mInstallHandler, 1985, size).sendToTarget();
            }
        }

        @Override
        public void showUnknownSourceInstallDialog(String packageName,
                String deviceID) {
            Log.i(getTag(), "showUnknownSourceInstallDialog() request received");
            // The dialog is started from the application context, which has no task of its own.
            // FLAG_ACTIVITY_NEW_TASK is therefore required, or startActivity throws.
            // EXCLUDE_FROM_RECENTS keeps the dialog out of the recent-apps list.
            Intent dialogIntent = new Intent(mContext.getApplicationContext(), UnknownSourceInstallDialog.class);
            dialogIntent.putExtra("h_packageName", packageName);
            dialogIntent.putExtra("deviceID", deviceID);
            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.getApplicationContext().startActivity(dialogIntent);
        }

        // This is intentionally a no-op. Because the Stub is abstract, every interface method
        // needs a body even when the plugin ignores the event.
        @Override
        public void onSystemRestoreReady(){
        }

        @Override
        public void onSystemRestoreComplete()
        {
            Log.i(getTag(), "onSystemRestoreComplete");
            // The app-rating count and tip flag below are updated whether or not a restore handler
            // is registered. They are skipped only when mContext is null.
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                Message.obtain(getRestoreHandler(HostManagerInterface.this), 4099).sendToTarget();
            }
            if(mContext != null) {
                AppRatingSettings.addCount(mContext, 2, true);
                TipsSetting.setFlag(mContext, false, 4);
            }
        }

        @Override
        public void onCloudBNRInfo(List<CloudBackupInfo> backupList, CloudBackupInfo backupToRestore) {
            Log.i(getTag(), "onCloudBNRInfo mRestoreHandler : "+getRestoreHandler(HostManagerInterface.this));
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                final Message message = Message.obtain(getRestoreHandler(HostManagerInterface.this));
                message.what = 4100;
                Bundle data = new Bundle();
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type, and the List received from AIDL may be another implementation.
                data.putParcelableArrayList("list", new ArrayList<CloudBackupInfo>(backupList));
                data.putParcelable("backupToRestore", backupToRestore);
                message.setData(data);
                message.sendToTarget();
            }
        }

        @Override
        public void onCloudBNRFinished(int result, boolean withApps, int selectedApps) {
            Log.i(getTag(), "onCloudBNRFinished");
            // Only what 2 is sent. result, withApps and selectedApps are not placed in the
            // message.
            if (getRestoreHandler(HostManagerInterface.this) != null) {
                final Message msg = Message.obtain(getRestoreHandler(HostManagerInterface.this));
                msg.what = 2;
                msg.sendToTarget();
            }
        }

        @Override
        public void onRestoreProgressUpdate(String app, int percent, int stage, int appCount, int appNumber)
        {
            Log.i(getTag(), "onRestoreProgressUpdate");
            if( getRestoreHandler(HostManagerInterface.this) != null) {
                // Progress fields travel in the bundle under "desc", "progress", "stage",
                // "app_count" and "app_number".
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

        // The what codes belong to each target handler. Here the progress and files-error handlers
        // get 6, while the home handler gets 9. The error code always travels in arg1.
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

        @Override
        public void startProgressActivity(int size) {
            Log.i(getTag(),"startProgressActivity");
            // The same event uses different whats per handler: 4 for the settings handler and 3
            // for the home handler. In this class, 3 on mUpdateFotaProgress means the connection
            // dialog, and 4 there means transfer progress.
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

        @Override
        public void updateCurrentView(int size) {
            // Despite the parameter name, the value is sent in arg1 as the progress status, with
            // what 1.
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

        @Override
        public void sendFinishActivitySignal() {
            Log.i(getTag(), "sendFinishActivitySignal");
            // Each of the three FOTA handlers gets its own what 5 message. Only the home handler
            // has its queue cleared first.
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
                // Everything already queued on the home FOTA handler is cleared before the finish
                // is posted, including start, progress and error messages from the other
                // callbacks. No progress update queued earlier can then run after the finish.
                getHomeFotaHandler(HostManagerInterface.this).removeCallbacksAndMessages(null);
                getHomeFotaHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "sendFinishActivitySignal mHomeFotaHandler is NULL!!");
            }
        }

        @Override
        public void showConnectionDialog(int count) {
            Log.i(getTag(), "showConnectionDialog : [visibility:" + count + "]");
            // what 3 on the progress handler carries the visibility count in arg1.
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

        @Override
        public void setFileTransferProgress(float progress) {
            Log.i(getTag(), "setFileTransferProgress : [progress:" + progress + "]");
            Bundle bundle = new Bundle();
            // The progress is sent as a float in the bundle under "progress", with what 4 for both
            // handlers. arg1 is not used, because it can hold only an int.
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

        @Override
        public void showLatestUptodateFragment() {
            Log.i(getTag(), "showLatestUptodateFragment");
            // what 6 on the settings handler is the latest-version notice. It has no payload.
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                message.what = 6;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "showLatestUptodateFragment mUpdateFotaSettingsHandler is NULL!!");
            }
        }

        @Override
        public void updateLastVersionCheckTimeText() {
            Log.i(getTag(), "updateLastVersionCheckTimeText");
            if(getUpdateFotaSettingsHandler(HostManagerInterface.this) != null){
                Message message = Message.obtain();
                // what 3 on the settings handler refreshes the last-check time text. It has no
                // payload.
                message.what = 3;
                getUpdateFotaSettingsHandler(HostManagerInterface.this).sendMessage(message);
            }
            else {
                Log.i(getTag(), "updateLastVersionCheckTimeText mUpdateFotaSettingsHandler is NULL!!");
            }
        }

        @Override
        public void onChangedProgressUpdate(int count) {
            Log.i(getTag(), "onChangedProgressUpdate progress: " + count);
            // what 0 on the progress handler carries the count in arg1.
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

        @Override
        public void onUpdateBadgeRecevied(int badgeCount, String status){
            Log.i(getTag(), "onUpdateBadgeRecevied : [Count:" + badgeCount+"]result:"+status+"]");
            // The message is built before the null check. badgeCount is boxed into obj as an
            // Integer, with what 0.
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = badgeCount;
            if(getUpdateBadgeHandler(HostManagerInterface.this)!=null) {
                getUpdateBadgeHandler(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), "mUninstallHandler is null");
            }
        }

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
                // All location fields travel in the bundle. For what 6000, "RESULT" is an int,
                // unlike reqType 4023 in the string variant.
                msg.what = 6000;
                msg.setData(locData);
                getLocationHandler(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), "mLocationHandler is null");
            }
        }

        @Override
        public void onUpdateFOTABadgeCount(int badgeCount){
            Log.i(getTag(), "onUpdateFOTABadgeCount : [badgeCount:" + badgeCount+ "] Handler: "+getUpdateFOTABadgeCountHandler(HostManagerInterface.this));
            // Both FOTA badge handlers get what 0 with the count boxed in obj. Each gets its own
            // Message, because one Message cannot be sent twice.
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

        @Override
        public void sendCMScanFinishedToApp(String ree) {
            Log.i(getTag(), "sendCMScanFinishedToApp()");
            Handler cmScanFinishedHandler = getCMScanFinishedSetupListener(
                    HostManagerInterface.this);
            if (cmScanFinishedHandler != null) {
                // The scan-finished message carries only what 3001. The ree argument is not
                // forwarded.
                Message msg = Message.obtain(cmScanFinishedHandler, 3001);
                msg.sendToTarget();
            }
        }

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
                // The device fields travel in the bundle with what 3000, and the extra string goes
                // under "extra".
                Message msg = Message.obtain(cmDeviceScanResultHandler, 3000);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }

        @Override
        public void sendCMBondStateChangedToApp(String deviceId,
                int bondState,
                int stateChnageResult) {
            // Both bond-state listeners get what 100, with "BTAddress", "type" and "state" in the
            // bundle. A null listener is skipped inside sendCMBountStateToApp.
            getInstance().logging(getTag(), "CMListener::sendCMBondStateChangedToApp() BTAddress = " + deviceId + "type = " + bondState + " state = "
                    + stateChnageResult);

            Bundle bundle = new Bundle();
            bundle.putString("BTAddress", deviceId);
            bundle.putInt("type", bondState);
            bundle.putInt("state", stateChnageResult);

            sendCMBountStateToApp(getCMBondStateChangedSetupListener(HostManagerInterface.this), bundle);
            sendCMBountStateToApp(getCMBondStateChangedSetupListener2(HostManagerInterface.this), bundle);
        }

        // This is a no-op. The connection message is accepted and discarded.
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

        // reqType decides both the target handler and the message what. The message carries only
        // what, with no bundle. Codes not listed leave targetHandler null and are dropped without
        // a log line.
        @Override
        public void sendWearableRequestToApp(String deviceId,
                int reqType) {
            Handler targetHandler = null;

            switch (reqType)
            {
            case 4001:
            case 4002:
            case 4045:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mSettingsSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            case 4005:
            case 4006:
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

                // For 4005 and 4006, mConnectListener and mConnectSetupListener each get the
                // message directly above. The main activity listener then gets the same what
                // through the common send at the end.
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMainActivitySetupListener = " + getMainActivitySetupListener(HostManagerInterface.this));
                break;
            case 4018:
                targetHandler = getFontsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mFontsSetupListener = "
                        + getFontsSetupListener(HostManagerInterface.this));
                break;
            case 4041:
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMainActivitySetupListener = " + getMainActivitySetupListener(HostManagerInterface.this));
                break;
            case 4007:
            case 4048:
                targetHandler = getMyAppsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mMyAppsSetupListener = " + getMyAppsSetupListener(HostManagerInterface.this));
                break;
            case 4029:
            case 4036:
            case 4037:
            case 4046:
            case 4047:
                targetHandler = getCallForwardingListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mCallForwardingListener = " + getCallForwardingListener(HostManagerInterface.this));

                // The stored agreement is raised from "false" to "true" when auto call forwarding
                // is checked for this device. This happens before the call forwarding handler is
                // messaged, so the handler reads the updated value. Putting the literal first
                // keeps equalsIgnoreCase safe when the preference comes back null.
                String callForwardingPref = getPreferenceWithFilename(deviceId, "gear_number_pref", "callforward_agree_pref");
                if ("false".equalsIgnoreCase(callForwardingPref)
                        && CallforwardingUtil.isCheckedAutoCallForward(deviceId)) {
                    setPreferenceWithFilename(deviceId, "gear_number_pref", "callforward_agree_pref","true");
                }
                break;
            case 4028:
                targetHandler = getLocaleChangedSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLocaleChangedSetupListener = " + getLocaleChangedSetupListener(HostManagerInterface.this));
                break;
            case 5041:
                targetHandler = getMyAppsXMLSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLocaleChangedSetupListener = " + getMyAppsXMLSetupListener(HostManagerInterface.this));

                break;
            case 9197:
                targetHandler = getListUpdateListener(HostManagerInterface.this);
                Log.i(getTag(), "SetQMListUpdateRequestToApp() message ID = " + reqType +
                    ", mMyAppsSetupListener = " + getListUpdateListener(HostManagerInterface.this));
                break;
            default:
                break;
            }
            if (targetHandler != null) {
                Message.obtain(targetHandler, reqType).sendToTarget();
            }
        }

        // Same routing as sendWearableRequestToApp, but the int is placed in the bundle under a
        // key chosen per code. The same code can use a different key or handler here than in the
        // no-data variant; for example, 4001 and 4002 carry "smartrelayvalue" and "wakeupvalue".
        // Unknown codes are dropped without a log line.
        @Override
        public void sendWearableRequestToAppWithIntData(String deviceId,
                int reqType, int data) {
            Handler targetHandler = null;
            Bundle bundle = new Bundle();
            switch (reqType)
            {
            case 4001:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("smartrelayvalue", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            case 4002:
                Log.i(getTag(), "Interface");
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("wakeupvalue", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            case 4025:
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE = ");
                // The activities are finished before the UPS handler is looked up. This happens
                // even when no UPS handler is registered.
                ActivityStackManager.getInstance().finishAllActivity(MainInfoActivity.class.getSimpleName());
                targetHandler = getUPSHandlerListener(HostManagerInterface.this);
                bundle.putInt("state", data);
                break;
            case 4026:
                // For 4026 and 4031, the bundle is filled only when the settings listener exists.
                // With no listener, targetHandler stays null and nothing is sent.
                if (getSettingsSetupListener(HostManagerInterface.this) != null) {
                    targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                    bundle.putInt("state", data);
                }
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_HOST_LOCATION_FROM_WEARABLE");
                break;
            case 4031:
                if (getSettingsSetupListener(HostManagerInterface.this) != null) {
                    targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                    bundle.putInt("mobileNetwork", data);
                }
                Log.i(getTag(), "JSON_MESSAGE_CHANGE_SETTING_MOBILE_NETWORK_FROM_WEARABLE");
                break;

            case 4044:
                Log.i(getTag(), "JSON_MESSAGE_WATCH_FACE_PROGESS_UPDATE_FROM_WEARABLE = :" + data);
                targetHandler = getMainActivitySetupListener(HostManagerInterface.this);
                bundle.putInt("progress_value", data);
                break;

            case 10000:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_CAPABILITY_INFO_FROM_WEARABLE");
                targetHandler = getLabResponseHandler2(HostManagerInterface.this);
                bundle.putInt("ccCapability", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler2(HostManagerInterface.this) + " ccStatus: " + data);
                break;

            case 10002:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_STATUS_CHANGED_FROM_WEARABLE");
                targetHandler = getLabResponseHandler2(HostManagerInterface.this);
                bundle.putInt("ccStatus", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler2(HostManagerInterface.this) + " ccStatus: " + data);
                break;

            case 10003:
                Log.i(getTag(), "JSON_MESSAGE_RESPONSE_LAB_CC_VISIBILITY_CHANGED_FROM_WEARABLE");
                targetHandler = getLabResponseHandler2(HostManagerInterface.this);
                bundle.putInt("ccVisibility", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mLabResponseHandler = " + getLabResponseHandler2(HostManagerInterface.this) + " ccVisibility: " + data);
                break;
            case 4045:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putInt("state", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mConnectSetupListener = "
                        + getSettingsSetupListener(HostManagerInterface.this));
                break;
            case 90001:
            case 90002:
            case 90003:
            case 90004:
            case 90005:
            case 90006:
            case 90007:
                bundle.putInt("NOTI_SETTINGS", data);
                targetHandler = getNotiBandMessageHandler(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType +
                        ", mNotiBandMessageHandler = " + getNotiBandMessageHandler(HostManagerInterface.this) + " status: " + data);
                break;
            // 90008 is sent with an empty bundle. The install and uninstall handler also receives
            // what 90008 from sendAppInstallUninstallEvent, but that message carries packageName
            // and eventType.
            case 90008:
                targetHandler = getNotiAppInstallUnInstallHandler(HostManagerInterface.this);
                break;
            default:
                break;
            }

            if (targetHandler != null) {
                Message msg = Message.obtain(targetHandler, reqType);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }
        // String requests are routed by reqType, with the string placed under a per-code key.
        // Every path ends in sendDataToTarget, so an unknown code is logged as a null handler
        // rather than dropped silently.
        @Override
        public void sendWearableRequestToAppWithStringData(String deviceId,
                int reqType, String data) {
            Handler targetHandler = null;
            Bundle bundle = new Bundle();
            switch (reqType)
            {
            case 1001:
                targetHandler = getSetDateStringListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSetDateStringListener = " + getSetDateStringListener(HostManagerInterface.this) + " data = " + data);
                // The string is saved to preferences even when no date listener is registered. The
                // message carries an empty bundle, so the receiver must read the stored value,
                // "digital_date_str" for 1001 and "digital_time_str" for 1010.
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
            case 4008:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("AppName", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4014:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "SCS::mConnectionsGroupListener set");
                targetHandler = getConnectionsGroupListener(HostManagerInterface.this);
                Log.i(getTag(), "SCS::mConnectionsGroupListener data : " + data);
                // The parsed pairs go to two places. The remote-control FMG listener gets them
                // directly with what 4014, and the connections group listener gets them through
                // sendDataToTarget below.
                parseMultipleData(bundle, data);
                if (getControlRemotelyFMGSetupListener(HostManagerInterface.this) != null) {
                    Log.i(getTag(), "mControlRemotelyFMGSetupListener JSON_MESSAGE_3G_CONNECTION_VALUE_SET_FROM_WEARABLE msg sent");
                    Message msg = Message.obtain();
                    msg.what = 4014;
                    msg.setData(bundle);
                    getControlRemotelyFMGSetupListener(HostManagerInterface.this).sendMessage(msg);
                }
                break;
            case 4017:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("incomingCall", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4019:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("callForwarding", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4020:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("wearableNumber", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4021:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("palmOver", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4022:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("palmSwipe", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 4023:
                targetHandler = getLocationHandler(HostManagerInterface.this);
                // The key "RESULT" holds a String here. For what 6000 from
                // onWearableLocationResultReceived it holds an int. The location handler must
                // branch on what before reading it.
                bundle.putString("RESULT", data);
                break;
            case 4034:
                targetHandler = getControlRemotelyFMGSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mControlRemotelyFMGSetupListener = " + targetHandler + ", data =" + data);
                bundle.putString("RESULT", data);
                break;
            case 4051:
                targetHandler = getControlRemotelyFMGSetupListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mControlRemotelyFMGSetupListener = " + targetHandler + ", data =" + data);
                bundle.putString("RANDOM", data);
                break;
            case 6011:
                targetHandler = getCallForwardingListener(HostManagerInterface.this);
                bundle.putString("state", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mCallForwardingListener = " + getCallForwardingListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 6012:
                targetHandler = getSettingsSetupListener(HostManagerInterface.this);
                bundle.putString("state", data);
                Log.i(getTag(), "sendWearableRequestToAppWithStringData() message ID = " + reqType +
                        ", mSettingsSetupListener = " + getSettingsSetupListener(HostManagerInterface.this) + " data = " + data);
                break;
            case 7051:
                targetHandler = getADTCheckListener(HostManagerInterface.this);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType
                        + ", mADTCheckListener =" + getADTCheckListener(HostManagerInterface.this));
                break;
            case 8002:
                targetHandler = getBackupRestoreListener(HostManagerInterface.this);
                bundle.putString("backup_items", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mBackupListener = " + getBackupRestoreListener(HostManagerInterface.this)
                        + " data = " + data);
                break;
            case 8004:
                targetHandler = getRestoreListener(HostManagerInterface.this);
                bundle.putString("restore_items", data);
                Log.i(getTag(), "sendWearableRequestToApp() message ID = " + reqType + ", mRestoreListener = " + getRestoreListener(HostManagerInterface.this)
                        + " data = " + data);
                break;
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
            // 9900, 9902 and 9903 all use the "result" key on the same settings listener. The
            // receiver tells them apart only by what.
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
            sendDataToTarget(targetHandler, reqType, bundle);
        }

        // This is the shared tail for string-data requests and install events. A null handler logs
        // and drops the message, and a non-null handler gets reqType as what plus the given
        // bundle.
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

        // A null handler is skipped silently, so either bond-state listener may be absent.
        private void sendCMBountStateToApp(Handler handler, Bundle bundle) {
            if (handler != null) {
                Message msg = Message.obtain(handler, 100);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }

        // Splits "key:value/key:value" pairs into the bundle.
        private void parseMultipleData(Bundle bundle, String data) {
            // Data without a '/' is ignored completely, so a lone "k1:v1" adds nothing to the
            // bundle. Each piece must split into exactly two parts to be stored. Example:
            // "k1:v1/k2:v2/k3/k4:a:b" stores k1=v1 and k2=v2. k3 has no ':' and k4 has three
            // parts, so both are skipped. Because String.split drops trailing empty strings, "k5:"
            // yields one part and is skipped too. A repeated key keeps its last value.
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

        @Override
        public void sendAppInstallUninstallEvent(String deviceId, int result, String packageName, int eventType) {
            Bundle bundle = new Bundle();
            NotiAppInstallUnInstallHandler handler = null;
            // Only result 90008 has a handler. Any other result reaches sendDataToTarget with a
            // null handler, which logs and drops it.
            if(result == 90008){
                handler = getNotiAppInstallUnInstallHandler(HostManagerInterface.this);
                bundle.putString("packageName", packageName);
                bundle.putInt("eventType", eventType);
            }
            sendDataToTarget(handler, result, bundle);
        }

        @Override
        public void onClockUninstallResultReceived(String deviceID, String bPackageName, int result) {
            Log.i(getTag(),"onClockUninstallResultReceived -- reson : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            // Only results 1, 2 and 3 are forwarded, and any other value is ignored. Result 2
            // (what 1991) is sent without the package name in obj. These codes match
            // packageTypeFlag 2 in onWearableAppUninstallResultReceived.
            if (result == 1) {
                msg.what = 1990;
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
                msg.what = 1991;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        @Override
        public void onWearableAppUninstallResultReceived(
                String deviceId, String bPackageName, int packageTypeFlag, int result) {

            Log.i(getTag(), "onWearableAppUninstallResultReceived("
                    + bPackageName + ", " +
                    packageTypeFlag + ", " +
                    result + ")");

            Message msg = Message.obtain();
            msg.obj = bPackageName;
            // packageTypeFlag picks a code family. Within each family, result 1 and every other
            // value get their own what, and result 3 always maps to the shared 1998. Example: flag
            // 4 with result 1 gives 1994, with result 3 gives 1998, and with result 7 gives 1995.
            // An unknown flag gets 1989.
            switch (packageTypeFlag) {
            case 2:
                switch (result) {
                case 1:
                    msg.what = 1990;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = 1991;
                    break;
                }

                break;
            case 4:
                switch (result) {
                case 1:
                    msg.what = 1994;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = 1995;
                    break;
                }

                // For fonts, the font handler also receives the mapped what, in addition to the
                // general uninstall handler below.
                if (getUninstallFontHandler(HostManagerInterface.this) != null) {
                    getUninstallFontHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallFontHandler is null; can not update uninstall progress UI.");
                }
                break;
            case 3:
                switch (result) {
                case 1:
                    msg.what = 1992;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = 1993;
                    break;
                }

                // For flag 3, the mapped what also goes to the Wapp handler.
                if (getUninstallWappHandler(HostManagerInterface.this) != null) {
                    getUninstallWappHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallWappHandler is null; can not update uninstall progress UI.");
                }
                break;
            case 6:
                switch (result) {
                case 1:
                    msg.what = 1999;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = 2000;
                    break;
                }

                // For flag 6, the mapped what also goes to the IME handler.
                if (getUninstallIMEHandler(HostManagerInterface.this) != null) {
                    getUninstallIMEHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallIMEHandler is null; can not update uninstall progress UI.");
                }
                break;
            // Flag 5 has no type-specific handler. Only the general uninstall handler gets 1996,
            // 1998 or 1997.
            case 5:
                switch (result) {
                case 1:
                    msg.what = 1996;
                    break;
                case 3:
                    msg.what = 1998;
                    break;
                default:
                    msg.what = 1997;
                    break;
                }
                break;
            default:
                msg.what = 1989;
                break;
            }

            // 1989 marks an unknown packageTypeFlag. Every known flag sets what to some other
            // value, so only a recognised type reaches getUninstallHandler. The receiver sees the
            // same codes as the per-type methods below: flag 2 matches
            // onClockUninstallResultReceived and flag 3 matches onWappUninstallResultReceived.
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

        @Override
        public void onWappUninstallResultReceived(String deviceId, String bPackageName, int result) {
            Log.i(getTag(),"onWappsUninstallResultReceived -- reson : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            // The mapping is 1 to 1992 and 3 to 1998, both with the package in obj, and 2 to 1993
            // without it. Other results are ignored. This matches packageTypeFlag 3 in the generic
            // uninstall callback.
            if (result == 1) {
                msg.what = 1992;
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
                msg.what = 1993;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        @Override
        public void onWatchFacesUninstallResultReceived(String deviceId, String bPackageName, int result) {
            Log.i(getTag(),"onWatchFacesUninstallResultReceived -- reason : " + result + ", bPackageName: " +  bPackageName);
            Message msg = Message.obtain();
            // Watch faces have no branch for result 3, so 1998 is never sent from here. Only 1
            // (what 2001, with the package) and 2 (what 2002) are forwarded.
            if (result == 1) {
                msg.what = 2001;
                msg.obj = bPackageName;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            } else if (result == 2) {
                msg.what = 2002;
                if (getUninstallHandler(HostManagerInterface.this) != null) {
                    getUninstallHandler(HostManagerInterface.this).sendMessage(msg);
                } else {
                    Log.i(getTag(), "mUninstallHandler is null");
                }
            }
        }

        @Override
        public void onAppSyncInfo(boolean update) {
            Log.i(getTag(), " onAppSyncInfo() openwebStore:" + update);
            if (getSyncAppsyncCompletedInfoListener(HostManagerInterface.this) != null) {
                Log.i(getTag(), " onAppSyncInfo() listener PRESENT");
                // The flag is boxed as a Boolean in obj with what 101. The two sync callbacks
                // below both use 100 on their own handlers, and onGearAppsInstall uses 102 with
                // the package name in obj.
                Message msg = getSyncAppsyncCompletedInfoListener(HostManagerInterface.this)
                        .obtainMessage(101, Boolean.valueOf(update));
                getSyncAppsyncCompletedInfoListener(HostManagerInterface.this).sendMessage(msg);
            } else {
                Log.i(getTag(), " onAppSyncInfo() listener NULL");
            }
        }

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

        // This is a no-op. The device list is not used.
        @Override
        public void onGetWearableStatus(List<DeviceInfo> list) {
        }
        @Override
        public void setWidgetStressValue(String isWidgetStressPresent) {
            Log.i(getTag(), " setWidgetStressValue() isWidgetStressPresent: " + isWidgetStressPresent);
            // The value is stored as the received string. It uses the application context from
            // HostManagerApplication, not mContext.
            HostManagerUtils.putPrefString(
                    HostManagerApplication.getAppContext(),
                    "widgets_app_pref",
                    "is_stress_widget",
                    isWidgetStressPresent);
        }
        // This is a no-op. The bundle is not read.
        @Override
        public void onSHealthSupportInfo(Bundle b) {
        }

        @Override
        public void onHandWashDataSyncAck(boolean b){
            Log.i(getTag(), "onHandWashDataSyncAck: success: " + b);
            // The listener is called directly on the calling thread, not posted through a Handler.
            // It must switch threads itself before touching UI.
            if (getHandWashHMAckListener(HostManagerInterface.this) != null) {
                getHandWashHMAckListener(HostManagerInterface.this).onHandWashDataSyncAck(b);
            } else {
                Log.i(getTag(), "onHandWashDataSyncAck: listener null!");
            }
        }
        // This is a no-op. The bundle is not read.
        @Override
        public void onSpecialAppInstallStatus(Bundle bundle) {
        }
    };
}
