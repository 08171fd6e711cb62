/*
 * Drives a firmware-over-the-air transfer for the TorriTix request flow. sendPackage stores the
 * result and progress callbacks in static fields, unzips the downloaded package, picks the first
 * entry whose path contains ".bin" and starts the transfer through IUHostManager. The methods of
 * otaFTStatusCallback then record status values in shared preferences and report start, progress,
 * success or failure through those stored callbacks. sendPackage must run before a transfer
 * starts, because startFileTransfer and otaFTStatusCallback use the stored callbacks. The other
 * overrides answer at once or after a delay with consumer info from TorriTixHelper.
 */
package com.samsung.wearable.providers.torritix;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.accessory.torritix.controller.RequestController;
import com.samsung.accessory.torritix.controller.RequestError;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;
import com.samsung.wearable.hostmanager.suota.utils.FotaUtils;

import java.util.List;

public class FotaRequestController extends RequestController {
    private static final String TAG = FotaRequestController.class.getSimpleName();
    /**
     * Feature ID passed with every file transfer request.
     */
    private static int FOTA_FEATURE_ID = 21;
    public static String fileNameAfterSuccessfulSending ="";
    public static String fotaBinaryFileDirPath = "";
    public static String fotaBinaryFilePath = "";
    public static String fotaBinaryFileDownloadPath = "";
    private static FotaUtils fotaUtils = new FotaUtils();
    /**
     * Set by sendPackage and shared by all instances; a later sendPackage replaces them.
     */
    public static RequestController.RequestCallback.Result sendPackageResultCallback;
    public static RequestController.RequestCallback.FileTransfer sendPackageFileTransferCallback;

    public static FotaUtils getFotaUtils() {
        return fotaUtils;
    }

    private static OtaFTStatusCallback otaFTStatusCallback = new OtaFTStatusCallback.Stub() {
        @Override
        public void onFileTransferStarted(String fileName) {
            OTALOG.i(TAG, "[onFileTransferStarted]");
            // This status value marks a transfer in progress; a disconnect while it is stored
            // turns it into the failure value.
            FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57350);
            sendPackageFileTransferCallback.onFileTransferStart();
        }

        @Override
        public void onFileTransferCompleted(String fileName) {
            OTALOG.i(TAG, "[onFileTransferCompleted]");
            String connectedBUDHOTAAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            // Downloaded files for the connected address are cleared before success is reported.
            getFotaUtils().clearFotaFiles(HMApplication.getAppContext(),
                    fotaBinaryFileDownloadPath, connectedBUDHOTAAddress);
            FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57356);
            try {
                sendPackageResultCallback.onSuccess(TorriTixHelper.getInstance().getConsumerInfo());
                // Cleared only after onSuccess returns; if onSuccess throws, the callback stays
                // set and a later disconnect also reports failure to it.
                sendPackageResultCallback = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFileTransferFailed(String fileName, String failCode) {
            OTALOG.i(TAG, "[onFileTransferFailed]");
            // This failure value lets the next sendPackage resend the kept binary without
            // unzipping again.
            FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57352);
            sendPackageResultCallback.onFailure(RequestError.ERROR_UNKNOWN);
        }

        @Override
        public void onFileTransferProgressed(int progressPercentage) {
            OTALOG.i(TAG, "[onFileTransferProgressed] progress: "+Math.round(progressPercentage));
            sendPackageFileTransferCallback.onFileProgress(Math.round(progressPercentage));
        }

        @Override
        public void onSPPConnectionStatusChanged(int status) {
            // A status of 1 is handled as connected; any other value is handled as disconnected.
            if(status == 1) {
                OTALOG.i(TAG, "[onSPPConnectionStatusChanged] CONNECTED");
                TorriTixHelper.getInstance().bandDeviceConnectionCallback.onFOTAConnectionStateChanged(true, 1);
            } else {
                OTALOG.i(TAG, "[onSPPConnectionStatusChanged] DISCONNECTED");
                if(FotaSharedPrefUtils.getCurrentFOTAStatus(HMApplication.getAppContext()) == 57350) {
                    FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57352);
                }
                TorriTixHelper.getInstance().bandDeviceConnectionCallback.onFOTAConnectionStateChanged(false, 1);
                // A disconnect reports failure to the stored result callback, unless that callback
                // has already received success.
                if (sendPackageResultCallback != null) {
                    sendPackageResultCallback.onFailure(RequestError.ERROR_UNKNOWN);
                }
            }
        }
    };

    public static void startFileTransfer() {
        // Empty when no entry containing ".bin" was found.
        if(!fotaBinaryFilePath.isEmpty()) {
            OTALOG.i(TAG, "[startFileTransfer] unzippedFilePath: " + fotaBinaryFilePath);
            IUHostManager.getInstance().sendFileTransferReq(FOTA_FEATURE_ID, fotaBinaryFilePath, otaFTStatusCallback);
        } else {
            OTALOG.i(TAG, "[startFileTransfer] file is not present");
            sendPackageResultCallback.onFailure(RequestError.ERROR_UNKNOWN);
        }
    }

    @Override public void sendPackage(final String apkPath, final RequestController.RequestCallback.Result callback, final RequestController.RequestCallback.FileTransfer fileTransfer) {
        OTALOG.d(TAG, "sendPackage filePath: " + apkPath);
        fotaBinaryFileDownloadPath = apkPath;
        sendPackageResultCallback = callback;
        sendPackageFileTransferCallback = fileTransfer;
        List<String> unzippedFilePath;
        try {
            // The sending state stays true until two seconds after installPackage.
            TorriTixHelper.getInstance().setIsInSendingState(true);
            // With no host manager or a null path, neither callback is called.
            if (IUHostManager.getInstance().getmHostManager() != null && apkPath != null) {
                // A resend needs both a kept binary path and a stored failure value; otherwise the
                // package is unzipped again.
                if(!fotaBinaryFilePath.isEmpty() && (FotaSharedPrefUtils.getCurrentFOTAStatus(HMApplication.getAppContext()) == 57352)) {
                    OTALOG.i(TAG, "[sendPackage] sending previously downloaded binary, as previous attempt was failed.");
                    startFileTransfer();
                } else {
                    String connectedBUDHOTAAddress = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                    fotaBinaryFileDirPath = fotaUtils.getFotaUnzipDirectory(HMApplication.getAppContext(), connectedBUDHOTAAddress).getAbsolutePath();
                    unzippedFilePath = fotaUtils.unzipFotaFile(HMApplication.getAppContext(), apkPath);
                    // If no entry contains ".bin", fotaBinaryFilePath stays empty;
                    // startFileTransfer then reports failure.
                    fotaBinaryFilePath = "";
                    if(unzippedFilePath.size() > 0) {
                        // Example: entries ["notes.txt", "fw.bin", "x.bin"] give "fw.bin", the
                        // first match.
                        for (int pos = 0; pos < unzippedFilePath.size(); pos++) {
                            OTALOG.i(TAG, "[sendPackage] unzippedFilePath:" + unzippedFilePath.get(pos));
                            if (unzippedFilePath.get(pos).contains(".bin")) {
                                fotaBinaryFilePath = unzippedFilePath.get(pos);
                                break;
                            }
                        }
                        startFileTransfer();
                    } else {
                        OTALOG.i(TAG, "[sendPackage] file is not present");
                        callback.onFailure(RequestError.ERROR_UNKNOWN);
                    }
                }
            }
        } catch (SecurityException e) {
            OTALOG.e(TAG,  "sendPackage file failed due to security exception. error message: " + e.getMessage());
            OTALOG.e(TAG, Log.getStackTraceString(e));
            callback.onFailure(RequestError.ERROR_UNKNOWN);
        }catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(RequestError.ERROR_UNKNOWN);
        }
    }

    @Override public void installPackage(final RequestController.InstallPackageRequestCallback.Result installPackageResult) {
        OTALOG.d(TAG, "installPackage");
        try {
            // Success is reported right away. The Handler posts to the looper of the calling
            // thread, so this must be called on a thread that has a looper.
            installPackageResult.onSuccess(TorriTixHelper.getInstance().getConsumerInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long DELAY_MS = 2000;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OTALOG.d(TAG, "installPackage going to send deviceConnectionChanged as false");
                TorriTixHelper.getInstance().setIsInSendingState(false);
            }
        }, DELAY_MS);
    }

    @Override public void resetStatus(RequestController.RequestCallback.Result callback) {
        OTALOG.d(TAG, "resetStatus");
        try {
            callback.onSuccess(TorriTixHelper.getInstance().getConsumerInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void checkDeviceInfo(final DeviceInfoRequestCallback.Result checkDeviceInfoResult) {
        OTALOG.d(TAG, "checkDeviceInfo");
        // The receiver is registered first, and the result is read one second later on the main
        // thread.
        TorriTixHelper.getInstance().registerBatteryReceiver();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    checkDeviceInfoResult.onSuccess(TorriTixHelper.getInstance().getConsumerInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Always reports that nothing is in progress, whatever the transfer state.
     */
    @Override public boolean isInProgress() {
        OTALOG.d(TAG, "isInProgress");
        return false;
    }

    /**
     * Changes nothing; it only reports the current consumer info as success.
     */
    @Override public void initializeDeviceInfo(RequestController.RequestCallback.Result callback) {
        OTALOG.d(TAG, "initializeDeviceInfo");
        try {
            callback.onSuccess(TorriTixHelper.getInstance().getConsumerInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
