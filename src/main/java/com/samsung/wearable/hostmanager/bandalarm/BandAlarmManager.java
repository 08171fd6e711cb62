/*
 * Keeps the phone-side store of a connected band's alarms and carries UI add, update and delete
 * requests to the band through an accessory SAP agent. A lazily created singleton binds the agent
 * asynchronously, starts an alarm thread and an ack thread, and listens for a connect broadcast
 * that schedules a full sync. Each UI request is checked against the DBProvider, wrapped in a
 * request object inside a Message and pushed to the agent. UI adds, updates and deletes reach the
 * store only when the matching ack method reports success, and the UI updater is told either way.
 * Device id, model number and provider are shared state set by setConnectedDeviceId. The store
 * stays unreachable until both id and model are known.
 */
package com.samsung.wearable.hostmanager.bandalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.BandAlarm;
import com.samsung.wearable.hostmanager.bandalarm.data.DBProvider;
import com.samsung.wearable.hostmanager.bandalarm.define.BandAlarmPacketConstants;
import com.samsung.wearable.hostmanager.bandalarm.log.BALog;
import com.samsung.wearable.hostmanager.bandalarm.sap.BandAlarmSAPService;
import com.samsung.wearable.hostmanager.bandalarm.util.BandAlarmUIUpdater;
import com.samsung.wearable.hostmanager.bandalarm.util.BandAlarmUtil;
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils;
import com.samsung.wearable.hostmanager.common.BackupUtils;
import com.samsung.wearable.hostmanager.info.BandInfoManager;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance, from getInstance, serves whichever band was last passed to setConnectedDeviceId,
 * so all state below belongs to that device.
 */
public class BandAlarmManager {

    public static final String TAG = "BandAlarmManager";
    /**
     * Created on the first getInstance call, under the class lock, so concurrent first callers
     * share one instance.
     */
    private static BandAlarmManager mInstance;
    /**
     * Null until onAgentAvailable delivers the agent, and null again after onError; every send
     * path checks it before use.
     */
    private BandAlarmSAPService mBandAlarmSAPService = null;
    private String mDeviceId = null;
    /**
     * Part of the database name, together with mDeviceId; setConnectedDeviceId overwrites it and
     * can leave it null when the model lookup fails.
     */
    private String mDeviceType = "SM-R375";
    private Context mContext = null;
    /**
     * Stays null until both device id and model number are known; getDBProvider retries creating
     * it on each call while it is null.
     */
    private DBProvider mDBProvider = null;
    /**
     * Runs on mHandlerThread; it runs the delayed sync trigger and mRestoreRunnable, and each
     * add/update and restore request also carries it.
     */
    private BandAlarmHandler mBandAlarmHandler = null;

    private HandlerThread mHandlerThread = null;
    /**
     * Assigned from the ack thread once its looper is ready, and read by request builders on other
     * threads, hence volatile.
     */
    private volatile Handler mAckHandler = null;

    /**
     * Order matters: the agent request goes out first because its answer arrives asynchronously,
     * the thread must be started before getLooper can return its looper, and the receiver is
     * registered last so that a broadcast never reaches processSAPConnection before
     * mBandAlarmHandler exists.
     */
    private BandAlarmManager() {
        mContext = HMApplication.getAppContext();
        bindToBandAlarmSAPService();

        mHandlerThread = new HandlerThread("AlarmHandlerThread");
        mHandlerThread.start();

        // onLooperPrepared runs on the new thread, so the no-argument Handler binds to that
        // thread's looper rather than the caller's.
        HandlerThread acktHandlerThread = new HandlerThread("AckHandlerThread") {
            @Override
            public void onLooperPrepared() {
                mAckHandler = new Handler();
            }
        };
        acktHandlerThread.start();

        mBandAlarmHandler = new BandAlarmHandler(mHandlerThread.getLooper());
        registerSAPConnectReceiver();
    }

    private void bindToBandAlarmSAPService() {
        BALog.FUNC_BEGIN(TAG, "bindToBandAlarmSAPService");
        // Returns at once; the agent or an error arrives later through mConnectionCallback.
        SAAgentV2.requestAgent(mContext, BandAlarmSAPService.class.getName(),
                mConnectionCallback);
    }

    public static synchronized BandAlarmManager getInstance() {
        if (mInstance == null) {
            mInstance = new BandAlarmManager();
        }
        return mInstance;
    }

    // Receives the SAP agent requested in bindToBandAlarmSAPService().
    private SAAgentV2.RequestAgentCallback mConnectionCallback
            = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onError(final int errorCode, String message) {
            BALog.i(TAG, "onError: " + message);
            // Clearing the field makes later sends log and drop their message until an agent
            // becomes available again.
            mBandAlarmSAPService = null;
        }

        @Override
        public void onAgentAvailable(final SAAgentV2 agent) {
            BALog.FUNC_BEGIN(TAG, "onAgentAvailable");
            mBandAlarmSAPService = (BandAlarmSAPService) agent;
        }
    };

    /**
     * Called when a band connects; it switches the manager to that band's id, model and database.
     */
    public void setConnectedDeviceId(String deviceId) {
        mDeviceId = deviceId;
        mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
        // Cleared before the lookup so that a failed model lookup cannot leave the previous
        // device's provider in use.
        mDBProvider = null;
        if (mDeviceType == null) {
            BALog.e(TAG, "setConnectedDeviceId() - mDeviceType == null");
            return;
        }
        mDBProvider = DBProvider.getInstance(mDeviceType, mDeviceId, mContext, false);
        // Peer discovery is only started when the agent is already bound; otherwise this step is
        // skipped.
        if(mBandAlarmSAPService != null) {
            mBandAlarmSAPService.findPeers();
        }
        // Called here only for its logging of the derived database path; the returned list is not
        // kept.
        getFilesForBNR();
    }

    /**
     * Returns null, not an empty list, when no provider can be made; dumpAlarmData allows for
     * that.
     */
    public ArrayList<BandAlarm> getAllBandAlarms() {
        BALog.FUNC_BEGIN(TAG, "getAllBandAlarms");
        if (getDBProvider() != null) {
            return mDBProvider.getAllBandAlarms();
        } else {
            BALog.i(TAG, "getAllBandAlarms() - mDBProvider == null");
        }
        return null;
    }

    public BandAlarm getBandAlarmByAlarmId(int alarmId) {
        BALog.FUNC_BEGIN(TAG, "getBandAlarmByAlarmId");
        if (getDBProvider() != null) {
            return mDBProvider.getBandAlarmByAlarmId(alarmId);
        } else {
            BALog.i(TAG, "getBandAlarmByAlarmId() - mDBProvider == null");
        }
        return null;
    }

    private void registerSAPConnectReceiver() {
        BALog.FUNC_BEGIN(TAG, "registerSAPConnectReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");

        // TIRAMISU and later take an explicit export flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mSAPConnectReceiver, filter, null, null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mSAPConnectReceiver, filter);
        }
    }

    private BroadcastReceiver mSAPConnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BALog.i(TAG, "[mSAPConnectReceiver] - onReceive : " + action);
            // The action is compared again because onReceive can be reached with a null action;
            // anything else is ignored.
            if (action != null && action.equals("com.samsung.android.app.watchmanager.widget.SAPCONNECT")) {
                processSAPConnection();
            }
        }
    };

    public void processSAPConnection() {
        BALog.FUNC_BEGIN(TAG, "processSAPConnection");
        if (mBandAlarmSAPService != null) {
            // The sync request is built inside the Runnable, one second after the broadcast, so it
            // picks up the agent and ack handler as they are at that moment; if no agent is bound
            // at broadcast time nothing is scheduled.
            mBandAlarmHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendMsgToDataService(createSyncRequest());
                }
            }, 1000);
        } else {
            BALog.e(TAG, "processSAPConnection() - mBandAlarmSAPService == null");
        }
    }

    /**
     * arg1 is always 0 here and arg2 carries the packet type that the agent dispatches on; the
     * SyncRequest in obj holds the agent and the ack handler.
     */
    private Message createSyncRequest() {
        BALog.FUNC_BEGIN(TAG, "createSyncRequest");
        SyncRequest syncRequest = new SyncRequest(mBandAlarmSAPService, mAckHandler);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = BandAlarmPacketConstants.SYNC_ALARMS;
        msg.obj = syncRequest;
        return msg;
    }

    /**
     * Lazily builds the provider: it needs a device id, fetches the model number if it is missing,
     * and returns null when either is unavailable, so every caller must handle null.
     */
    private DBProvider getDBProvider() {
        if (mDBProvider == null) {
            BALog.i(TAG, "getDBProvider() - mDeviceId: " + mDeviceId + ", " +
                    "mDeviceType: " + mDeviceType);
            if (mDeviceId != null) {
                if (mDeviceType == null) {
                    mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
                }
                if (mDeviceType != null) {
                    mDBProvider = DBProvider.getInstance(mDeviceType, mDeviceId, mContext, false);
                } else {
                    BALog.e(TAG, "getDBProvider() - mDeviceType == null");
                }
            } else {
                BALog.e(TAG, "getDBProvider() - mDeviceId == null");
            }
        }
        return mDBProvider;
    }

    public void addAlarmRequestFromUI(BandAlarm bandAlarm) {
        BALog.FUNC_BEGIN(TAG, "addAlarmRequestFromUI");
        // The alarm's date is moved to the nearest future before the duplicate check, so the check
        // compares the adjusted alarm.
        BandAlarmUtil.checkAndUpdateDateToNearestFuture(bandAlarm);
        if (getDBProvider() != null) {
            int alarmId = mDBProvider.checkForDuplicate(bandAlarm);
            BALog.i(TAG, "checkDuplicate ret val: " + alarmId);
            // A result of -1 reports success to the UI at once without contacting the band or
            // writing to the store.
            if (alarmId == -1) {
                bandAlarm.setSuccess(true);
                BandAlarmUIUpdater.notifyAdd(bandAlarm, true);
            } else if (alarmId == -2) {
                int newAlarmId = mDBProvider.getNewAlarmId();
                BALog.i(TAG, "newAlarmId: " + newAlarmId);
                bandAlarm.setAlarmId(newAlarmId);
                sendMsgToDataService(createAddUpdateRequest(bandAlarm));
            } else {
                bandAlarm.setAlarmId(alarmId);
                sendMsgToDataService(createAddUpdateRequest(bandAlarm, true, -1));
            }
        } else {
            BALog.i(TAG, "addAlarmRequestFromUI() - mDBProvider == null");
            bandAlarm.setSuccess(false);
            BandAlarmUIUpdater.notifyAdd(bandAlarm, false);
        }
    }

    public void updateAlarmRequestFromUI(BandAlarm bandAlarm) {
        BALog.FUNC_BEGIN(TAG, "updateAlarmRequestFromUI");
        BandAlarmUtil.checkAndUpdateDateToNearestFuture(bandAlarm);
        if (getDBProvider() != null) {
            // A matching alarm with another id means the edit collides with it. The edited alarm
            // takes that id, and its own id is sent as oldAlarmId. When the ack arrives, the
            // collision row is overwritten and the edited row is deleted. For example, editing id
            // 3 into a copy of id 5 sends id 5 with oldAlarmId 3.
            BandAlarm duplicateAlarm = mDBProvider.getDuplicateAlarmInUpdate(bandAlarm);
            if (duplicateAlarm == null) {
                BALog.i(TAG, "duplicateAlarm == null");
                sendMsgToDataService(createAddUpdateRequest(bandAlarm));
            } else {
                BALog.i(TAG, "duplicateAlarm found");
                int oldAlarmId = bandAlarm.getAlarmId();
                bandAlarm.setAlarmId(duplicateAlarm.getAlarmId());
                sendMsgToDataService(createAddUpdateRequest(bandAlarm, true, oldAlarmId));
            }
        } else {
            BALog.i(TAG, "updateAlarmRequestFromUI() - mDBProvider == null");
            bandAlarm.setSuccess(false);
            BandAlarmUIUpdater.notifyAdd(bandAlarm, false);
        }
    }

    /**
     * Plain add or update with no old row to drop: isAlarmUpdate false, oldAlarmId -1.
     */
    private Message createAddUpdateRequest(BandAlarm bandAlarm) {
        BALog.FUNC_BEGIN(TAG, "createAddUpdateRequest-1");
        return createAddUpdateRequest(bandAlarm, false, -1);
    }

    private Message createAddUpdateRequest(BandAlarm bandAlarm, boolean isAlarmUpdate, int oldAlarmId) {
        BALog.FUNC_BEGIN(TAG, "createAddUpdateRequest");
        // The request carries the alarm handler as well as the ack handler, together with the
        // update flag and old id that proessAddUpdateSuccessAck receives later.
        AddUpdateRequest addUpdateRequest = new AddUpdateRequest(bandAlarm, mBandAlarmSAPService, mAckHandler, isAlarmUpdate, oldAlarmId, mBandAlarmHandler);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = BandAlarmPacketConstants.ADD_UPDATE_ALARM;
        msg.obj = addUpdateRequest;
        return msg;
    }

    private Message createDeleteRequest(int[] delteAlarmList) {
        BALog.FUNC_BEGIN(TAG, "createDeleteReuest");
        DeleteRequest deleteRequest = new DeleteRequest(mBandAlarmSAPService, mAckHandler, delteAlarmList);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = BandAlarmPacketConstants.DELETE_ALARM_LIST;
        msg.obj = deleteRequest;
        return msg;
    }

    /**
     * Nothing is removed from the store here; rows go only when processDeleteListAck reports
     * success.
     */
    public void deleteAlarmRequestFromUI(int[] deleteAlarmList) {
        BALog.FUNC_BEGIN(TAG, "deleteAlarmRequestFromUI");
        if (getDBProvider() != null) {
            sendMsgToDataService(createDeleteRequest(deleteAlarmList));
        } else {
            BALog.i(TAG, "deleteAlarmRequestFromUI() - mDBProvider == null");
            BandAlarmUIUpdater.notifyDelete(false);
        }
    }

    /**
     * Reads mDBProvider directly instead of calling getDBProvider, so with no provider the store
     * is left alone while the UI is still notified. The new row is written before the old id is
     * removed, so a failing insert leaves the old row in place.
     */
    public void proessAddUpdateSuccessAck(BandAlarm bandAlarm, boolean success, boolean isAlarmUpdate, int oldAlarmId) {
        BALog.i(TAG, "proessAddUpdateSuccessAck(alarmId: " + bandAlarm.getAlarmId() + ", success: " + success + ")");
        bandAlarm.setSuccess(success);
        if (success) {
            if (mDBProvider != null) {
                mDBProvider.insertOrUpdate(bandAlarm);
                // -1 is the marker for no old row; any other value is the id replaced in
                // updateAlarmRequestFromUI.
                if (oldAlarmId != -1) {
                    mDBProvider.deleteAlarm(oldAlarmId);
                }
            } else {
                BALog.i(TAG, "proessAddUpdateAck() - mDBProvider == null");
            }
        }
        BandAlarmUIUpdater.notifyAdd(bandAlarm, isAlarmUpdate);
    }

    /**
     * Nothing is written to the store; only the UI is told the request failed.
     */
    public void proessAddUpdateFailureAck(BandAlarm bandAlarm) {
        BALog.i(TAG, "proessAddUpdateFailureAck(alarmId: " + bandAlarm.getAlarmId() + ")");
        bandAlarm.setSuccess(false);
        BandAlarmUIUpdater.notifyAdd(bandAlarm, false);
    }

    /**
     * Each id in the list is deleted one by one; the UI gets the success flag even when no
     * provider exists.
     */
    public void processDeleteListAck(int[] delteAlarmList, boolean success) {
        BALog.i(TAG, "proessDeleteListAck(success: " + success + ")");
        if (success) {
            if (mDBProvider != null) {
                for (int alarmId : delteAlarmList) {
                    mDBProvider.deleteAlarm(alarmId);
                }
            } else {
                BALog.i(TAG, "proessDeleteListAck() - mDBProvider == null");
            }
        }
        BandAlarmUIUpdater.notifyDelete(success);
    }

    /**
     * The byte id is widened to int for the provider; any exception from the store or the UI
     * update is logged and dropped.
     */
    public void onDismissReceived(byte alarmId) {
        BALog.i(TAG, "onDismissReceived(alarmId: " + alarmId + ")");
        if (getDBProvider() != null) {
            try {
                mDBProvider.dismissAlarm(alarmId);
                BandAlarmUIUpdater.notifyDismiss(alarmId);
            } catch (Exception e) {
                BALog.e(TAG, "onDismissReceived : ", e);
            }
        } else {
            BALog.i(TAG, "getAllBandAlarms() - mDBProvider == null");
        }
    }

    /**
     * Used by handleSyncData when the band reports no alarms; with no provider it does nothing.
     */
    public void resetAlarmData() {
        BALog.FUNC_BEGIN(TAG, "resetAlarmData");
        if (getDBProvider() != null) {
            mDBProvider.resetAllData();
        }
    }

    private Message createRestoreRequest(ArrayList<BandAlarm> resAlarmList) {
        BALog.FUNC_BEGIN(TAG, "createRestoreReuest");
        // Like add/update requests, the restore request carries the alarm handler along with the
        // ack handler.
        RestoreRequest restoreRequest = new RestoreRequest(mBandAlarmSAPService, mAckHandler, resAlarmList, mBandAlarmHandler);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = BandAlarmPacketConstants.BNR_REQUEST;
        msg.obj = restoreRequest;
        return msg;
    }

    private void processRestore(ArrayList<BandAlarm> alarms) {
        BALog.i(TAG, "processRestore() - alarms: " + alarms.size());
        if(mBandAlarmSAPService != null) {
            for(BandAlarm alarm : alarms) {
                // Restored alarms get dates moved to the nearest future before they are sent.
                BandAlarmUtil.checkAndUpdateDateToNearestFuture(alarm);
            }
            sendMsgToDataService(createRestoreRequest(alarms));
        } else {
            BALog.e(TAG, "processRestore() - mBandAlarmSAPService == null");
            sendRestoreFailed();
        }
    }

    private void sendRestoreFailed() {
    }

    /**
     * Posted by handleRestore onto the alarm thread, so the sleeps in checkForRestore block that
     * thread rather than the caller.
     */
    private Runnable mRestoreRunnable = new Runnable() {
        @Override
        public void run() {
            BALog.FUNC_BEGIN(TAG, "mRestoreRunnable");
            checkForRestore();
            BALog.FUNC_END(TAG, "mRestoreRunnable");
        }
    };

    private void checkForRestore() {
        BALog.FUNC_BEGIN(TAG, "checkForRestore");
        // Looks for the res_-prefixed copy of the current device's database that handleRestore
        // places in the app's database folder.
        File oldDbFile = mContext.getDatabasePath("res_" + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId));
        if(oldDbFile.exists()) {
            BALog.i(TAG, "res db file exists, need to restore data");
            // The true flag asks the provider for the restored database instead of the live one.
            DBProvider oldDBProvider = DBProvider.getInstance(mDeviceType, mDeviceId, mContext, true);
            ArrayList<BandAlarm> resAlarmList = oldDBProvider.getAllBandAlarms();
            BALog.i(TAG, "resAlarmList size: " + resAlarmList.size());
            // Both wait loops share this counter: at most 20 sleeps of 50 ms, about one second in
            // total, first for the agent and then for a peer. If the agent never appears the first
            // loop ends with the counter at -1, which the check below treats as failure.
            int waitToConnect = 20;
            while(waitToConnect-- > 0 && mBandAlarmSAPService == null) {
                try {
                    BALog.i(TAG, "mBandAlarmSAPService not available, going to sleep. waitToConnect: " + waitToConnect);
                    Thread.sleep(50);
                } catch(InterruptedException e){
                    BALog.e(TAG, "checkForRestore : ", e);
                    Thread.currentThread().interrupt();
                }
            }
            if(mBandAlarmSAPService != null && waitToConnect >= 0) {
                while(waitToConnect-- > 0 && !mBandAlarmSAPService.isPeerAvailable()) {
                    try {
                        BALog.i(TAG, "Peer not available, going to sleep. waitToConnect: " + waitToConnect);
                        Thread.sleep(50);
                    } catch(InterruptedException e){
                        BALog.i(TAG, "checkForRestore : ", e);
                        Thread.currentThread().interrupt();
                    }
                }
                // Checked again after the loop, because the loop may end simply by running out of
                // counter.
                if(mBandAlarmSAPService.isPeerAvailable()) {
                    processRestore(resAlarmList);
                } else {
                    BALog.e(TAG, "checkForRestore() - isPeerAvailable() == false");
                    sendRestoreFailed();
                }
            } else {
                BALog.e(TAG, "checkForRestore() - mBandAlarmSAPService == null");
                sendRestoreFailed();
            }
        } else {
            BALog.i(TAG, "res db file does not exist");
        }
    }

    /**
     * Restored alarms are written only on success, but the res_ database file is deleted in both
     * cases.
     */
    public void processRestoreAck(ArrayList<BandAlarm> resAlarmList, boolean success) {
        BALog.i(TAG, "processRestoreAck() - success: " + success);
        if(success) {
            if (mDBProvider != null) {
                for(BandAlarm alarm : resAlarmList) {
                    mDBProvider.insertOrUpdate(alarm);
                }
            } else {
                BALog.i(TAG, "proessAddUpdateAck() - mDBProvider == null");
            }
        }
        //delete restored db file
        File oldDbFile = mContext.getDatabasePath("res_" + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId));
        if(oldDbFile.exists()) {
            BALog.i(TAG, "processRestore() - deleting restored file: " + oldDbFile.delete());
        }
    }

    /**
     * Returns a list holding one path, or an empty list when device id or model number is unknown.
     */
    public ArrayList<String> getFilesForBNR() {
        BALog.FUNC_BEGIN(TAG, "getFilesForBNR");
        ArrayList<String> filesPathList = new ArrayList<>();
        if ((this.mDeviceId == null) || (this.mDeviceType == null)) {
            BALog.e(TAG, "cannot get name because devieType/deviceId null");
        } else {
            String dbPathFolder = mContext.getFilesDir().getPath();
            // Drops the last five characters of the files directory path, the folder name files,
            // and adds databases/, so a path ending in /files becomes one ending in /databases/.
            dbPathFolder = dbPathFolder.substring(0, dbPathFolder.length() - 5) + "databases/";
            String dbPath = dbPathFolder + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId);
            BALog.i(TAG, "db path: " + dbPath);
            filesPathList.add(dbPath);
        }
        return filesPathList;
    }

    /**
     * Copies the backed-up database and its -shm and -wal companions from the restore folder into
     * the database folder under a res_ prefix, then lets mRestoreRunnable push them to the band.
     * The restoredModelNo argument is only logged.
     */
    public void handleRestore(String restoredModelNo) {
        BALog.i(TAG, "handleRestore() - " + restoredModelNo);
        String[] sourceFiles = {
                BackupUtils.getAlarmsRestoreFolder() + "/" + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId),
                BackupUtils.getAlarmsRestoreFolder() + "/" + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId) + "-shm",
                BackupUtils.getAlarmsRestoreFolder() + "/" + DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId) + "-wal"
        };

        // Each entry matches the source at the same index: main file, -shm, -wal.
        String[] destFiles = {
                BackupUtils.getdbPath(mContext) + "/" + "res_" +
                        DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId),
                BackupUtils.getdbPath(mContext) + "/" + "res_" +
                        DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId) + "-shm",
                BackupUtils.getdbPath(mContext) + "/" + "res_" +
                        DBProvider.getBandAlarmDBName(mDeviceType, mDeviceId) + "-wal"
        };

        File fu = new File(sourceFiles[0]);
        if(fu.exists()) {
            // Nothing is copied or scheduled when the main file is missing or
            // checkInvalidDatabaseVersion returns true.
            if(!BandAlarmUtil.checkInvalidDatabaseVersion(sourceFiles[0])) {
                for (int i = 0; i < sourceFiles.length; i++) {
                    try {
                        BALog.i(TAG, "checking for file: " + sourceFiles[i]);
                        File file = new File(sourceFiles[i]);
                        // A missing -shm or -wal file is skipped, and each copy has its own try,
                        // so one failure does not stop the others.
                        if (file.exists()) {
                            BALog.i(TAG, "copying file to: " + sourceFiles[i]);
                            File destFile = new File(destFiles[i]);
                            BackupRestoreUtils.copyFileToDestination(file, destFile, "databases");
                        }
                    } catch (Exception e) {
                        BALog.e(TAG, "exception in handleRestore()", e);
                    }
                }
                // The restore check is queued on the alarm thread even if some copies failed; it
                // acts only if the main res_ file exists.
                mBandAlarmHandler.post(mRestoreRunnable);
            }
        }
    }

    /**
     * Reconciles the store with the band's alarm list, matched by id. For example, band ids 1 and
     * 2 against stored ids 1 and 3: id 1 is compared field by field, id 2 is added, and id 3,
     * still left in the map afterwards, is deleted.
     */
    public void handleSyncData(ArrayList<BandAlarm> alarmReceivedList) {
        BALog.FUNC_BEGIN(TAG, "handleSyncData");
        if(getDBProvider() != null) {
            try {
                ArrayList<BandAlarm> dbAlarmList = mDBProvider.getAllBandAlarms();
                HashMap<Integer, BandAlarm> dbMap = new HashMap<>();
                // An empty list from the band wipes every stored alarm rather than deleting row by
                // row.
                if(alarmReceivedList.size() == 0) {
                    resetAlarmData();
                    BALog.i(TAG, "deleted all alarms");
                } else {
                    for(BandAlarm alarm : dbAlarmList) {
                        dbMap.put(alarm.getAlarmId(), alarm);
                    }

                    ArrayList<BandAlarm> updateList = new ArrayList<>();
                    for(BandAlarm alarm : alarmReceivedList) {
                        BALog.i(TAG, "handleSyncData() - checking for alarm: " + alarm.getAlarmId());
                        //non repeat alarms: move the date to the nearest future if active, else to the nearest past
                        if(alarm.getRepeatVal() == 0) {
                            if(alarm.isAlarmActive()) {
                                BandAlarmUtil.checkAndUpdateDateToNearestFuture(alarm);
                            } else {
                                BandAlarmUtil.checkAndUpdateDateToNearestPast(alarm);
                            }
                        }
                        // Removing each matched entry leaves in dbMap only stored alarms the band
                        // did not report, which become the delete list.
                        BandAlarm dbRemoved = dbMap.remove(alarm.getAlarmId());
                        if (dbRemoved == null) {
                            //alarm not present in db, so add this
                            BALog.i(TAG, "alarm not present in db, so add this");
                            updateList.add(alarm);
                        } else {
                            // Hour, minute and repeat value decide whether the two are the same
                            // alarm; other fields are not compared here.
                            if ((dbRemoved.getAlarmTimeHr() == alarm.getAlarmTimeHr()) &&
                                    (dbRemoved.getAlarmTimeMin() == alarm.getAlarmTimeMin()) &&
                                    (dbRemoved.getRepeatVal() == alarm.getRepeatVal())){

                                // When only the active flag differs, the stored alarm is updated
                                // rather than replaced, and for a non-repeating alarm it also
                                // takes the date that was just adjusted above.
                                if(dbRemoved.isAlarmActive() != alarm.isAlarmActive()) {
                                    //same alarm present in db but with opp active value, so updating db alarm
                                    BALog.i(TAG, "same alarm present in db but with opp active value, so updating db alarm");
                                    dbRemoved.setAlarmActive(alarm.isAlarmActive());
                                    if(dbRemoved.getRepeatVal() == 0) {
                                        dbRemoved.setAlarmDateDay(alarm.getAlarmDateDay());
                                        dbRemoved.setAlarmDateMonth(alarm.getAlarmDateMonth());
                                        dbRemoved.setAlarmDateYear(alarm.getAlarmDateYear());
                                    }
                                    updateList.add(dbRemoved);
                                } else {
                                    //same alarm present in db, so no action
                                    BALog.i(TAG, "same alarm present in db, so no action");
                                    continue;
                                }
                            } else {
                                //alarm different in db, so updating db alarm
                                BALog.i(TAG, "alarm different in db, so updating db alarm");
                                updateList.add(alarm);
                            }
                        }
                    }

                    // Updates are written before deletes. Any exception stops the rest of the sync
                    // and is only logged.
                    ArrayList<BandAlarm> deleteList = new ArrayList<>(dbMap.values());
                    BALog.i(TAG, "update list size: " + updateList.size());
                    BALog.i(TAG, "delete list size: " + deleteList.size());

                    for (BandAlarm alarm : updateList) {
                        mDBProvider.insertOrUpdate(alarm);
                    }

                    for (BandAlarm deleteAlarm : deleteList) {
                        mDBProvider.deleteAlarm(deleteAlarm.getAlarmId());
                    }
                }
            } catch (Exception e) {
                BALog.e(TAG, "handleSyncData() - error in syncing : ", e);
            }
        } else {
            BALog.i(TAG, "handleSyncData() - mDBProvider == null");
        }
    }

    /**
     * Writes the current device's alarms for a dump; a null writer produces nothing.
     */
    public void dumpAlarmData(PrintWriter writer) {
        BALog.i2(TAG, "run filedump from dumpstate");
        if (writer == null) {
            return;
        }

        try {
            ArrayList<BandAlarm> alarmList = getAllBandAlarms();
            writer.println("\n[BandAlarm db]");

            // With no provider only the header and the completed marker are printed.
            if (alarmList != null) {
                writer.println("\nno of alarms: " + alarmList.size());
                for (BandAlarm alarm : alarmList) {
                    writer.println(alarm.toString());
                }
            }
            writer.println("\n[BandAlarm db - completed]");
        } catch (Exception e) {
            BALog.e(TAG, "dumpAlarmData : ", e);
        }
    }

    /**
     * Every failure, including a missing agent, is only logged, so callers get no error and the UI
     * is not notified in these cases.
     */
    private void sendMsgToDataService(Message msg) {
        BALog.FUNC_BEGIN(TAG, "sendMsgToDataService");
        try {
            if (mBandAlarmSAPService != null ) {
                mBandAlarmSAPService.pushMessage(msg);
            } else {
                BALog.i(TAG, "mBandAlarmSAPService == null");
            }
        } catch (RemoteException e) {
            BALog.e(TAG, "sendMsgToDataService : ", e);
        } catch (RuntimeException e) {
            BALog.e(TAG, "sendMsgToDataService : ", e);
        } catch (Exception e) {
            BALog.e(TAG, "sendMsgToDataService : ", e);
        }
    }

}
