/*
 * Reports FOTA connection status and completes transfers at once. isTransferred always returns
 * true, so transferRealDevice always calls its callback synchronously on the caller's thread.
 * disconnect only logs.
 */
package com.samsung.wearable.providers.torritix;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

public class BandFotaRealConnection {

    public interface RealConnectionCallback {
        void onFOTAConnectionStateChanged(boolean isResult, int transactionId);
    }

    public interface TransferCallback {
        void completed();
    }

    private static final String TAG = BandFotaRealConnection.class.getSimpleName();

    private boolean isTransferred() {
        OTALOG.d(TAG, "isTransferred ");
        return true;
    }

    public void disconnect() {
        OTALOG.d(TAG, "disconnect ");
    }

    /**
     * Returns true while TorriTixHelper reports a send in progress, even if the socket is down.
     * Otherwise it returns whether the connection manager sees its currently connected Bluetooth
     * address as connected.
     */
    public boolean isConnected() {
        boolean isSocketAvailable = false;

        isSocketAvailable = HMApplication.getWearableConnectionMgr().isConnected(
                HMApplication.getWearableConnectionMgr().getConnectedBTAddress());
        OTALOG.d(TAG, "isConnected sending status: " + isSocketAvailable + " isInSendingState: " + TorriTixHelper
                .getInstance().getIsInSendingState());
        if (TorriTixHelper.getInstance().getIsInSendingState()) {
            return true;
        } else {
            return isSocketAvailable;
        }
    }

    public void transferRealDevice(TransferCallback callback) {
        OTALOG.d(TAG, "transferRealDevice ");
        if (isTransferred()) {
            callback.completed();
        }
    }
}
