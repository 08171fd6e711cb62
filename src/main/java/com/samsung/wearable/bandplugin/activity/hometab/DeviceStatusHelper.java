/*
 * Listens for setting-change messages from HostManagerInterface and tells the connection status
 * tab which mode is active. start registers a main-looper handler as the interface's setting
 * handler; a message of what 9900 triggers a chain of checks, and if DND or GN mode is on, the
 * mode name is posted to the view. destroy clears pending messages and unregisters the handler
 * only if it is still the one installed.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.Log;

public class DeviceStatusHelper {

    private static final String TAG = "DeviceStatusHelper";
    private HostManagerInterface mHostManagerInterface;
    /**
     * Used to post view updates to the main thread; destroy clears its queue.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private Handler mSettingHandler;

    private HMConnectionStatusTab mView;
    private boolean isConnected = false;

    /**
     * The view must be an HMConnectionStatusTab, or the cast throws ClassCastException.
     */
    public DeviceStatusHelper(CommonConnectionStatus.View view) {
        this.mView = (HMConnectionStatusTab) view;
    }

    public void prepare(){

    }

    /**
     * Only records the flag; it does not trigger a refresh.
     */
    public void connectionEvent(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected) {
            Log.d(TAG, "connectionEvent: connected");
        }
    }

    public void start() {
        addSettingHandler();
    }

    public void destroy() {
        if (mSettingHandler != null) {
            mSettingHandler.removeCallbacksAndMessages(null);
            // Clears the interface's handler only if it is still this one, so a handler installed
            // later by another object is left in place.
            if (HostManagerInterface.getSettingListener(HostManagerInterface.getInstance()) == mSettingHandler) {
                HostManagerInterface.getInstance().setSettingHandler(null);
            }
            mSettingHandler = null;
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void addSettingHandler() {
        // Bound to the main looper, so handleMessage and the refresh run on the UI thread; other
        // message codes are ignored.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 9900) {
                    refreshModesIfRequired();
                }
            }
        };

        mSettingHandler = handler;
        HostManagerInterface.getInstance().setSettingHandler(handler);
    }

    private HostManagerInterface getmHostManagerInterface() {
        if (mHostManagerInterface == null) {
            mHostManagerInterface = HostManagerInterface.getInstance();
        }
        return mHostManagerInterface;
    }

    public void setmView(HMConnectionStatusTab mView) {
        this.mView = mView;
    }

    /**
     * Notifies the view of the currently active mode, if any.
     */
    private void refreshModesIfRequired() {
        // The guards run in order, so mView is not asked for its mode values once it is closed,
        // the backend is gone, or advanced features are missing.
        if (CardUtils.isViewClosed(mView)) {
            Log.d(TAG, "refreshModesIfRequired: view closed!");
            return;
        }

        if(!CardUtils.isBackendAvailable()) {
            Log.d(TAG, "refreshModesIfRequired: backend no t avail!");
            return;
        }

        if (getmHostManagerInterface().getAdvancedFeatures() == null) {
            Log.d(TAG, "refreshModesIfRequired: advancedFeatures null!");
            return;
        }

        HMConnectionStatusTab.ModesValues modesValues = mView.getModesValues();
        if (modesValues == null) {
            Log.d(TAG, "refreshModesIfRequired: modes null!");
            return;
        }

        String changedMode;

        // DND takes precedence: if both flags are set, only "dnd_mode" is reported.
        if (modesValues.isDndMode()) {
            changedMode = "dnd_mode";
        } else if (modesValues.isGnMode()) {
            changedMode = "gn_mode";
        } else {
            changedMode = null;
        }

        if (changedMode != null) {
            // changedMode is assigned exactly once on each branch, so the lambda can capture it;
            // the post delivers the update in a later main-thread message.
            uiHandler.post(() -> mView.settingValueChanged(changedMode));
        } else {
            Log.i(TAG, "refreshModesIfRequired: no change");
        }
    }

}
