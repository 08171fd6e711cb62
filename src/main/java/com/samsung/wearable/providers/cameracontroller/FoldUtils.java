/*
 * Tracks the phone's fold state and reports it to the wearable through a CCPacketSender. The
 * singleton's constructor sets up fold tracking only on half-fold devices without display-switch
 * support. On API S or lower it reads state on demand from a FoldManager. On later releases, flip
 * or fold devices get a window-manager listener that caches the last state. checkFoldstate reads
 * that state and, when folded, sends cover-screen info, so setCcPacketSender has to be called
 * before any send path runs.
 */
package com.samsung.wearable.providers.cameracontroller;

import android.os.Build;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.view.SemWindowManager;
import com.samsung.wearable.providers.cameracontroller.event.SupportApi;
import com.samsung.wearable.providers.cameracontroller.labs.CameraController;

import fold.FoldManager;

public class FoldUtils {

    private static final String TAG = "[CCtrl]" + "_FoldUtils";
    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static FoldUtils instance;
    private CCPacketSender ccPacketSender;
    private FoldManager mFoldManager = null;
    private boolean mLastFoldedState = false;
    /**
     * Becomes true only when registerFoldedListener detects fold support; checkFoldstate reports
     * unfolded while it is false.
     */
    public static boolean mIsSupportFold = false;
    private SemWindowManager.FoldStateListener mFoldStateListener = null;

    private FoldUtils() {

        Log.i(TAG, "FRAMEWORK_SUPPORT_HALF_FOLDED_MODE: " + SupportApi.isSupportHalfFold());
        Log.i(TAG, "FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH: " + SupportApi.isSupportDisplaySwitch());

        if (SupportApi.isSupportHalfFold()) {
            if (!SupportApi.isSupportDisplaySwitch()) {
                registerFoldedListener();
            }
        }
    }

    public static FoldUtils getInstance() {
        if (instance == null) {
            instance = new FoldUtils();
        }
        return instance;
    }

    private boolean isFoldableTypeFlipDevice() {
        SemFloatingFeature fFeature = SemFloatingFeature.getInstance();
        return fFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FLIP");
    }


    private boolean isFoldableTypeFoldDevice() {
        SemFloatingFeature fFeature = SemFloatingFeature.getInstance();
        return fFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD");
    }

    private void registerFoldedListener() {
        Log.i(TAG, "registerFoldedListener called");

        // On API S or lower, state comes from FoldManager, and no listener is registered on this
        // path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            mFoldManager = new FoldManager();
            mIsSupportFold = mFoldManager.isSupportFold();
            Log.i(TAG, "isSupportFold" +" :" + mIsSupportFold);

            if (mIsSupportFold == false) {
                Log.i(TAG, "This device does not support SFoldSDK");
                return;
            }
        } else if(isFoldableTypeFlipDevice() || isFoldableTypeFoldDevice()){
            mIsSupportFold = true;
            mFoldStateListener = new SemWindowManager.FoldStateListener() {
                @Override
                public void onFoldStateChanged(boolean isFolded) {
                    if(CameraController.getInstance().isCameraIsRunningInFit()) {
                        Log.i(TAG, "isFolded" +" :" + isFolded);
                        if (isFoldableTypeFlipDevice()) {
                            // Sends only on a folded-to-unfolded transition of a flip device while
                            // the camera runs in the fit. For example, last true and now false
                            // sends false. The cached state is updated on every callback either
                            // way.
                            if (mLastFoldedState && (!isFolded)) {
                                ccPacketSender.sendCCFoldStatusInfoFoldStateRequest(isFolded);
                            }
                        }
                    }

                    mLastFoldedState = isFolded;
                }

                @Override
                public void onTableModeChanged(boolean b) {
                }
            };
            SemWindowManager.getInstance().registerFoldStateListener(mFoldStateListener, null);
        }
    }

    public boolean checkFoldstate() {
        Log.i(TAG, "checkFoldstate called");
        boolean ret = false;

        // On later releases this returns the cached listener value, which is false until the first
        // callback.
        if(mIsSupportFold) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                ret = this.mLastFoldedState;
            } else {
                Log.i(TAG, "checkFoldstate: " + mFoldManager.isFolded());
                ret = mFoldManager.isFolded();
             }
        }

        // When folded and a large cover screen is supported, only true is sent; otherwise false is
        // sent followed by a device-state true.
        if (ret) {
            if (SupportApi.isSupportLargeCoverScreen()) {
                Log.i(TAG, "Current Phone Camera support large cover screen.");
                ccPacketSender.sendCCFoldStatusInfoLargeCoverScreenRequest(true);
            } else {
                Log.i(TAG, "Current Phone Camera not support large cover screen.");
                ccPacketSender.sendCCFoldStatusInfoLargeCoverScreenRequest(false);
                ccPacketSender.sendCCFoldStatusInfoDeviceStateRequest(true);
            }
        }

        return ret;
    }

    public void setCcPacketSender(CCPacketSender ccPacketSender) {
        this.ccPacketSender = ccPacketSender;
    }
}
