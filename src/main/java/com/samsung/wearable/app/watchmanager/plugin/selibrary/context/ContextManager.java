/*
 * Registers a broadcast receiver for a given user by finding and invoking
 * semRegisterReceiverAsUser reflectively on the supplied Context, and supplies the motion
 * recognition service key.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.UserHandle;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.context.ContextInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ContextManager implements ContextInterface {
    private static final String TAG = "ContextManager";

    @Override
    public String MOTION_RECOGNITION_SERVICE() {
        return "motion_recognition";
    }

    @Override
    public void registerReceiverAsUser(Context context, BroadcastReceiver bReceiver, UserHandle userHandle,
                                         IntentFilter filter, String broadcastPermission, Handler scheduler) throws NoSuchMethodException {
        try {
            // getMethod searches the runtime class of context, inherited public methods included;
            // if no public method takes exactly these five parameter types, NoSuchMethodException
            // reaches the caller.
            Method startMMethod = context.getClass().getMethod("semRegisterReceiverAsUser", new Class[]{BroadcastReceiver.class, UserHandle.class, IntentFilter.class, String.class, Handler.class});
            startMMethod.invoke(context, new Object[]{bReceiver, userHandle, filter, broadcastPermission, scheduler});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

}
