/*
 * Broadcast receiver that posts each received intent to a Handler, which dispatches on the
 * intent's action. A session-open request goes to
 * HealthConnectivityManager.onReceiveRequestOpenSession. A manager-capability request makes
 * ManagerToShealthCapability send this app's capability request. Any other action is only logged.
 * The static sendMessage feeds an intent into the same dispatch without a receiver instance.
 */
package com.samsung.wearable.providers.sahealthdataprovider.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange.ManagerToShealthCapability;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;

/**
 * Description :
 * This class receives health connectivity intents and handles them on a handler.
 */
public class MobileConnectionReceiver extends BroadcastReceiver {
    private static final String TAG = MobileConnectionReceiver.class.getSimpleName();
    /**
     * Created once per receiver in the constructor; onReceive posts every non-null intent through
     * it.
     */
    private ThreadHandler mThreadHandler;

    public MobileConnectionReceiver() {
        super();
        // The no-argument Handler constructor binds to the current thread's Looper, so
        // constructing the receiver on a thread without a Looper throws.
        mThreadHandler = new ThreadHandler();
    }

    /**
     * Posts the intent to a new handler for processing.
     *
     * @param intent intent
     */
    public static void sendMessage(Intent intent) {
        // Builds a new handler on each call, bound to the calling thread's Looper; the intent is
        // handled later when that Looper runs the message.
        Handler threadHandler = new ThreadHandler();
        Message msg = threadHandler.obtainMessage();
        msg.obj = intent;
        threadHandler.sendMessage(msg);
    }

    /**
     * Getter function to access tag information
     *
     * @return tag
     */
    public static String getTag() {
        return TAG;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (null == paramIntent) {
            WLOG.e(TAG, "onReceive() : Intent is Null");
            return;
        }

        WLOG.d(TAG, "onReceive() : Action = " + paramIntent.getAction());
        // The intent is posted rather than handled inline, so the dispatch runs after onReceive
        // returns, on the handler's Looper thread.
        Message msg = mThreadHandler.obtainMessage();
        msg.obj = paramIntent;
        mThreadHandler.sendMessage(msg);
    }

    public static class ThreadHandler extends Handler {

        private ThreadHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            if (intent == null) {
                WLOG.e(MobileConnectionReceiver.getTag(), "intent is null");
                return;
            }

            // An intent with a null action makes this string switch throw NullPointerException.
            switch (intent.getAction()) {
                case "com.samsung.android.sdk.healthconnectivity.REQUEST_OPEN_SESSION":
                    WLOG.d(MobileConnectionReceiver.getTag(), "Received action : HealthConnectivityConstants.ACTION_REQUEST_OPEN_SESSION");
                    HealthConnectivityManager.getInstance().onReceiveRequestOpenSession();
                    break;
                case "com.samsung.android.sdk.healthconnectivity.REQUEST_MANAGER_CAPABILITY":
                    WLOG.d(MobileConnectionReceiver.getTag(), "Received action : HealthConnectivityConstants.ACTION_REQUEST_MANAGER_CAPABILITY");
                    ManagerToShealthCapability.requestCapability();
                    break;

                default:
                    WLOG.d(MobileConnectionReceiver.getTag(), "Received backward action. continue process. Action : " + intent.getAction());
            }
        }
    }

}
