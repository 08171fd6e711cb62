/*
 * Tracks whether an update is available for this app or the host manager package, and passes that
 * flag on to listeners. One shared instance registers a receiver for the update-available
 * broadcast, but only on Samsung devices. Both those broadcasts and the intent given to init go
 * through setGMUpdateExist, which sets the flag and tells the single AppUpdateStatus callback. A
 * broadcast then also goes through onChanged to every subscribed IApplicationUpdateListener. Call
 * init before reading the flag, and call destroy with the same context to unregister.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ApplicationUpdateSubscriber implements IApplicationUpdateListener {
    private static final String TAG = "ApplicationUpdateSubscriber";

    /**
     * Starts false. Only an intent carrying the update extra changes it, so intents without that
     * extra keep the last value.
     */
    private boolean existGMUpdate;
    /**
     * Null until the first subscribe, which is why onChanged and unsubscribe check for null.
     */
    private List<IApplicationUpdateListener> mListeners;

    private ApplicationUpdateSubscriber() {
        existGMUpdate = false;
    }

    public static ApplicationUpdateSubscriber getInstance() {
        return ApplicationUpdateSubscriber.Holder.getInstance();
    }

    /**
     * The order matters: the flag is parsed and the single callback runs first, then the new value
     * goes out to the subscribers.
     */
    private final BroadcastReceiver mApplicationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mApplicationUpdateReceiver :: onReceive");
            setGMUpdateExist(intent);
            ApplicationUpdateSubscriber.getInstance().onChanged(existGMUpdate);
        }
    };

    public interface AppUpdateStatus {
        void onChanged(boolean existUpdate);
    }

    private AppUpdateStatus updateListener = null;

    public void init(Context context, Intent argIntent){
        Log.d(TAG, "init");
        if (CommonUtils.isSamsungDevice()){
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.samsung.uhm.action.UPDATE_AVAILABLE");
            // From Android 13 the overload with an explicit export flag is used. In both branches
            // the permission argument admits only senders that hold that permission.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mApplicationUpdateReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mApplicationUpdateReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
            }
        } else {
            Log.d(TAG, "init, not neary");
        }
        // This runs on every device, so the launching intent can set the flag even where no
        // receiver was registered.
        setGMUpdateExist(argIntent);
    }

    public void init(Context argContext, Intent argIntent, AppUpdateStatus argUpdateListener){
        // The callback is stored before init, so the setGMUpdateExist call inside init already
        // reports to it.
        updateListener = argUpdateListener;
        init(argContext, argIntent);
    }

    public void destroy(final Context argContext){
        Log.d(TAG, "destroy");
        if (CommonUtils.isSamsungDevice()) {
            // unregisterReceiver throws if the receiver is not registered, for example on a second
            // destroy or with another context. That exception is ignored here.
            try {
                argContext.unregisterReceiver(mApplicationUpdateReceiver);
            } catch (Exception e) {
            }
        }
    }

    public boolean isExistGMUpdate() {
        Log.d(TAG, "isExistGMUpdate [" + existGMUpdate + "]");
        return existGMUpdate;
    }

    @Override
    public void onChanged(boolean isExistUpdate) {
        Log.d(TAG, "onChanged [" + isExistUpdate + "]");

        if(mListeners != null){
            for(IApplicationUpdateListener subscriber : mListeners){
                subscriber.onChanged(isExistUpdate);
            }
        }
    }

    public void setGMUpdateExist(Intent argIntent){
        Log.e(TAG, "setGMUpdateExist, intent [" + argIntent + "]");
        if(argIntent == null){
            return;
        }

        // Having the extra resets the flag, so a list without a match clears an earlier true. For
        // example, ["other.app", this package in any case] gives true, while an empty or null
        // array gives false.
        if(argIntent.hasExtra("updateAvailableForApps")){
            existGMUpdate = false;
            String updateApps[] = argIntent.getStringArrayExtra("updateAvailableForApps");
            if (updateApps != null) {
                for (String updateApp : updateApps) {
                    if (updateApp.equalsIgnoreCase(HostManagerApplication.getAppContext().getPackageName())
                            || updateApp.equalsIgnoreCase(HostManagerApplication.getTuhmPackageName())) {
                        existGMUpdate = true;
                        break;
                    }
                }
            }
            Log.d(TAG, "setGMUpdateExist, existGMUpdate [" + existGMUpdate + "], updateApps [" + Arrays.toString(updateApps) + "]");
        } else {
            // No Extra
            Log.e(TAG, "setGMUpdateExist, there is no Extra related GM update");
        }

        // The callback fires for every non-null intent, even one without the extra, and then
        // reports the unchanged flag.
        if (updateListener != null) {
            updateListener.onChanged(existGMUpdate);
        }
        else Log.i(TAG, "Marlow"+updateListener);
    }

    public void subscribe(IApplicationUpdateListener listener){
        Log.d(TAG, "subscribe [" + listener + "]");
        if(mListeners == null){
            mListeners = new LinkedList<>();
        }

        // Null and listeners equal to one already held are ignored, so each listener is notified
        // at most once per change.
        if(listener != null && mListeners.contains(listener) == false){
            mListeners.add(listener);
            Log.d(TAG, "subscribed !");
        }
    }

    public void unsubscribe(IApplicationUpdateListener listener){
        Log.d(TAG, "unsubscribe [" + listener + "]");
        if(mListeners == null){
            return;
        }

        // Removing a listener that was never subscribed does nothing.
        if(listener != null){
            mListeners.remove(listener);
            Log.d(TAG, "unsubscribed !");
        }
    }

    /**
     * instance is created when Holder is first initialised, on the first getInstance call.
     */
    public static class Holder {
        private static ApplicationUpdateSubscriber instance = new ApplicationUpdateSubscriber();

        private Holder() {
        }

        public static ApplicationUpdateSubscriber getInstance() {
            return instance;
        }
    }
}
