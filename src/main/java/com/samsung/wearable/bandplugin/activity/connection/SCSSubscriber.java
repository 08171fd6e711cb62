/*
 * Process-wide token relay: an incoming token is posted to a main-thread handler, which passes it
 * to every subscribed observer, and a permission-guarded broadcast announces the update. The
 * single instance comes from Holder. Observers are kept in a copy-on-write list, so subscribing
 * and unsubscribing from other threads does not disturb a delivery in progress.
 */
package com.samsung.wearable.bandplugin.activity.connection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SCSSubscriber implements SCSObserver {
    private static final int accesTokenMsg = 1;
    private static final String TAG = "SCSSubscriber";
    /**
     * Copy-on-write lets notifyReceivedToken iterate over a snapshot while observers are added or
     * removed; add rejects an observer that is already present, compared by equals.
     */
    private List<SCSObserver> mList = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so observers always receive tokens on the main thread.
     */
    private Handler accessTokenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Log.d(SCSSubscriber.getTag(), "accessTokenHandler msg:" + message.what);
            super.handleMessage(message);
            if (message.what == accesTokenMsg) {
                SCSSubscriber.deliverToken(SCSSubscriber.this, (String) message.obj);
            }
        }
    };

    public static void deliverToken(SCSSubscriber subscriber, String token) {
        subscriber.notifyReceivedToken(token);
    }

    private void add(SCSObserver observer) {
        if (!mList.contains(observer)) {
            mList.add(observer);
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static SCSSubscriber getInstance() {
        return Holder.getInstance();
    }

    private void notifyReceivedToken(String token) {
        Log.d(TAG, "notifyReceivedToken");
        // Only whether a token exists is logged, never its value.
        if (Utilities.DEBUGGABLE()) {
            Log.d(TAG, "notifyReceivedToken starts, token present [" + (token != null) + "]");
        }
        List<SCSObserver> list = mList;
        if (list != null) {
            for (SCSObserver observer : list) {
                observer.onReceivedToken(token);
            }
        }
        Log.d(TAG, "notifyReceivedToken ends");
    }

    private void remove(SCSObserver observer) {
        List<SCSObserver> list = mList;
        if (list != null) {
            list.remove(observer);
        }
    }

    private void sendBroadcastNotify() {
        Log.d(TAG, "sendBroadcastNotify");
        BroadcastHelper.sendBroadcast(HostManagerApplication.getAppContext(),
                new Intent("com.samsung.android.hostmanager.SCSTOKEN_UPDATED"),
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    @Override
    public void onReceivedToken(String token) {
        Log.d(TAG, "onReceivedToken");
        if (Utilities.DEBUGGABLE()) {
            Log.d(TAG, "onReceivedToken starts, token present [" + (token != null) + "]");
        }
        List<SCSObserver> list = mList;
        // With no subscribers the token is not queued anywhere and is simply not delivered, though
        // the broadcast below still goes out.
        if (!(list == null || list.size() <= 0 || accessTokenHandler == null)) {
            accessTokenHandler.obtainMessage(accesTokenMsg, token).sendToTarget();
        }
        // Sent on every call, whether or not any observer was notified, and only receivers holding
        // the named permission get it.
        sendBroadcastNotify();
        Log.d(TAG, "onReceivedToken ends");
    }

    public void subscribe(SCSObserver observer) {
        Log.d(TAG, "subscribe [" + observer + "]");
        if (observer != null) {
            add(observer);
        }
    }

    public void unsubscribe(SCSObserver observer) {
        Log.d(TAG, "unsubscribe [" + observer + "]");
        if (observer != null) {
            remove(observer);
        }
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        private static SCSSubscriber instance = new SCSSubscriber();

        private Holder() {
        }

        public static SCSSubscriber getInstance() {
            return instance;
        }
    }
}
