/*
 * Base for home-tab tips that appear after a delay and are then driven through a TipView.
 * showTipContent posts one delayed task that hides the tip image, lets the subclass build its
 * content in initView and display it in show_. An inProgress flag blocks repeat calls until hide
 * clears it. Helpers let subclasses check the wearable connection, read and write tip preferences,
 * and send click and cancel logs through mTipView's context.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.bandplugin.util.SALogUtil;

public abstract class RecommendationTip extends BaseTip {

    private static final String TAG = "RecommendationTip";

    /**
     * Main tips view
     */
    protected TipView mTipView;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the tip, and the posted show task runs on that thread; tips must be created on a
     * looper thread.
     */
    private Handler mHandler;

    /**
     * Set when showTipContent posts its task and cleared only through stop; while set, further
     * showTipContent calls return at once.
     */
    private boolean inProgress;

    private TipsCard mTipsCard;

    public RecommendationTip(TipView tipView, TipsCard tipsCard) {
        mHandler = new Handler();
        inProgress = false;
        Log.d(TAG, "RecommendationTip, tip [" + tipView + "]");
        mTipView = tipView;
        mTipsCard = tipsCard;
    }

    public abstract void initView();

    public boolean isConnectedWithGear() {
        if (mTipsCard == null) {
            return HostManagerUtils.isBTConnected(mTipView.getContext());
        } else {
            return mTipsCard.isConnectedWithGear();
        }
    }

    @Override
    public void showTipContent(int delay) {
        Log.d(TAG, "showTipContent");
        //Ignore duplicate call
        if (inProgress) {
            return;
        }
        inProgress = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The image is hidden before initView, and show_ runs last so the view is
                // displayed only after the subclass has set its listener and text.
                setImageVisibility(View.GONE);
                initView();
                show_();
            }
        }, delay);
    }

    public abstract void show_();

    public void setImageVisibility(int visibility) {
        if (mTipView != null) {
            mTipView.setImageVisibility(visibility);
        }
    }

    /**
     * Hide tips even though tips is shown
     */
    @Override
    public void hide() {
        Log.d(TAG, "hide");
        // Closes the view without checking whether it is shown, then clears inProgress so a later
        // showTipContent can post again.
        mTipView.forceClose();
        stop();
    }

    private void close() {
        Log.d(TAG, "close");
        if (mTipView != null && mTipView.isShown()) {
            mTipView.close();
        } else {
            Log.e(TAG, "close, mTipView is null");
        }
        stop();
    }

    @Override
    public abstract boolean isShown();

    private void stop() {
        inProgress = false;
    }

    @Override
    public void onTipsCompletion() {
        if (mTipView != null && mTipView.getTipVisibilitylistener() != null) {
            Log.d(TAG, "Visibility listener found!! Calling on tips completion!!");
            mTipView.getTipVisibilitylistener().onTipsCompletion();
        } else {
            Log.d(TAG, "Visibility listener not found!!");
        }
    }

    public void setPref(String devId, String key, String value) {
        HostManagerInterface.getInstance().setPreferenceWithFilename(devId, "bnr_hm_shared_preference", key, value);
    }

    public void setPref(String devId, String key, boolean value) {
        // The boolean is written twice: to the host manager's per-device file and to the local
        // tips_preference store, which is the only store getPref reads.
        HostManagerInterface.getInstance().setPreferenceBooleanWithFilename(devId, "bnr_hm_shared_preference", key, value);
        SharedPreferences.Editor editor = mTipView.getContext()
                .getSharedPreferences("tips_preference", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getPref(String devId, String key) {
        // Reads the local copy only and returns false for a key never stored; devId plays no part
        // in the lookup.
        return mTipView.getContext().getSharedPreferences("tips_preference", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public void sendOnButtonClickLog(String pageId, long smartSwitchState, String keyCode) {
        if (mTipView != null) {
            new LoggerUtil.Builder(mTipView.getContext(), "PM18").setExtra(pageId).buildAndSend();
            // The four-argument overloads also add a status log with the given switch state and
            // key code. Button and cancel overloads differ only in the event code given to the
            // builder.
            SALogUtil.insertSALog("102", smartSwitchState, keyCode);
        } else {
            Log.d(TAG, "sendOnButtonClickLog,Tips is null");
        }
    }

    public void sendOnButtonClickLog(String pageId) {
        if (mTipView != null) {
            new LoggerUtil.Builder(mTipView.getContext(), "PM18").setExtra(pageId).buildAndSend();
        } else {
            Log.d(TAG, "sendOnButtonClickLog,Tips is null");
        }
    }

    public void sendCancelButtonClickLog(String pageId, long smartSwitchState, String keyCode) {
        if (mTipView != null) {
            new LoggerUtil.Builder(mTipView.getContext(), "PM19").setExtra(pageId).buildAndSend();
            SALogUtil.insertSALog("102", smartSwitchState, keyCode);
        } else {
            Log.d(TAG, "sendCancelButtonClickLog,Tips is null");
        }
    }

    public void sendCancelButtonClickLog(String pageId) {
        if (mTipView != null) {
            new LoggerUtil.Builder(mTipView.getContext(), "PM19").setExtra(pageId).buildAndSend();
        } else {
            Log.d(TAG, "sendCancelButtonClickLog,Tips is null");
        }
    }

}
