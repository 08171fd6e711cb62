package com.samsung.accessory.torritix.controller;

/**
 * The requests the update library makes of the accessory (send, install, reset, device info).
 * Subclasses supply the transport and report each result through the given callback.
 */
public abstract class RequestController {

    public abstract void sendPackage(String apkPath, RequestCallback.Result callback, RequestCallback.FileTransfer fileTransfer);
    public abstract void installPackage(InstallPackageRequestCallback.Result installPackageResult);
    public abstract void resetStatus(RequestCallback.Result callback);
    public abstract void checkDeviceInfo(DeviceInfoRequestCallback.Result checkDeviceInfoResult);
    public abstract boolean isInProgress();
    public abstract void initializeDeviceInfo(RequestCallback.Result callback);

    public interface RequestCallback {
        interface Result {
            void onSuccess(ConsumerInfo consumerInfo);
            void onFailure(RequestError error);
        }

        interface FileTransfer {
            void onFileTransferStart();
            void onFileProgress(int progress);
        }
    }

    public interface InstallPackageRequestCallback {
        interface Result {
            void onSuccess(ConsumerInfo consumerInfo);
        }
    }

    public interface DeviceInfoRequestCallback {
        interface Result {
            void onSuccess(ConsumerInfo consumerInfo);
        }
    }
}
