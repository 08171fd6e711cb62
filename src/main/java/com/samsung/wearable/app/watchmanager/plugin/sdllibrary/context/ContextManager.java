package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.context.ContextInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContextManager implements ContextInterface {

    @Override
    public String MOTION_RECOGNITION_SERVICE() {
        return "motion_recognition";
    }

    /**
     * The platform's own per-user registration, called by name; NoSuchMethodException when the
     * platform has none.
     */
    @Override
    public void registerReceiverAsUser(Context context, BroadcastReceiver bReceiver, UserHandle userHandle,
                                       IntentFilter filter, String broadcastPermission, Handler scheduler) throws NoSuchMethodException {
        try {
            Method method = context.getClass().getMethod("registerReceiverAsUser", BroadcastReceiver.class,
                    UserHandle.class, IntentFilter.class, String.class, Handler.class);
            method.invoke(context, bReceiver, userHandle, filter, broadcastPermission, scheduler);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
