package com.samsung.wearable.bandplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses the Home key (or holds it), from the system's
 * close-system-dialogs broadcast and the reason it carries. Listening starts when a listener is
 * set.
 */
public class HomeKeyListen {
    private static final String TAG = "HomeKeyListen";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    public interface OnHomeBtnPressLitener {
        void onHomeBtnPress();

        void onHomeBtnLongPress();
    }

    private final Context mContext;
    private OnHomeBtnPressLitener mListener;
    private BroadcastReceiver mReceiver;

    public HomeKeyListen(Context context) {
        mContext = context;
    }

    public void setOnHomeBtnPressListener(OnHomeBtnPressLitener listener) {
        mListener = listener;
        if (listener == null) {
            if (mReceiver != null) {
                mContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
            return;
        }
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onCloseSystemDialogs(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY));
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        }
    }

    /** The press kind from the broadcast's reason; other reasons are ignored. */
    void onCloseSystemDialogs(String reason) {
        if (mListener == null || reason == null) {
            return;
        }
        Log.i(TAG, "close system dialogs, reason: " + reason);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            mListener.onHomeBtnPress();
        } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason) || SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
            mListener.onHomeBtnLongPress();
        }
    }
}
