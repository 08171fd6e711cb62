/*
 * Wraps platform notification calls made by reflection, each taking a Context from which the
 * system NotificationManager is fetched. Calls are gated on API level: exception contacts need 33
 * or higher, the wearable app list operations need a level above 30, and the hint and
 * blocked-package queries have no check. Every reflective call sits inside a try that catches both
 * Exception and Error, so missing methods and failed unboxing become a fallback result instead of
 * a crash. The fallback differs from method to method.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.notificationmanager;

import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.notificationmanager.NotificationManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Though this is a NotificationListenerService subclass, it overrides no listener callbacks; each
 * method works on the arguments it is given.
 */
public class NotificationManager extends NotificationListenerService implements NotificationManagerInterface {

    /**
     * With Android's File.separator of "/", the tag becomes GW_Noti-Hm/NotificationManager.
     */
    private String TAG = NotiConstant.NOTI_TAG_PREFIX+File.separator+NotificationManager.class.getSimpleName();

    /**
     * retrieve list of exception contacts
     *
     * @param context
     * @return List<String>
     */
    @Override
    public List<String> getExceptionContacts(Context context) {

        // Stays null on OS below T, on any failure, and when the policy returns null, so callers
        // must null-check the result.
        List<String> exceptionContactsList = null;

        try {
            // TIRAMISU is API level 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.app.NotificationManager notiManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Object policyObj = notiManager.getConsolidatedNotificationPolicy();
                exceptionContactsList = (List<String>) ReflectUtil.callMethodThrowsException(policyObj, "getExceptionContacts");
            } else {
                Log.e("NotificationManager", "getExceptionContacts: Do not support as below T OS");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.e("NotificationManager", "getExceptionContacts: exception occurred: " + e.getMessage());
            return null;
        }

        return exceptionContactsList;
    }

    @Override
    public boolean addWearableAppToList(Context context, int userId, String packageName) {
        // True is returned when the API level is 30 or lower, and false when the call fails.
        // Callers cannot tell success from skip.
        boolean result = true;

        try {
            // R is API level 30, so the call is only made on 31 and above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                android.app.NotificationManager notificationManager =
                        (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

                // For debug
                Method[] methods = android.app.NotificationManager.class.getMethods();
                // Logs the name of every public NotificationManager method, inherited ones
                // included, under the tag "tst<" on each call and before the reflective call.
                for (Method m: methods) {
                    Log.i("tst<", "methodName: " + m.getName());
                }

                // A null result throws when it is unboxed, and the catch turns that into false.
                result = (boolean)ReflectUtil.callMethodThrowsException(notificationManager, "addWearableAppToList",
                        userId, packageName);
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    public List<String> getWearableAppList(Context context, int userId) {
        // Null is returned on API 30 and below, on any failure, or when the platform returns null;
        // unlike the boolean methods, a failure and a skip look the same here.
        List<String> list = null;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                android.app.NotificationManager notificationManager =
                        (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                list = (List<String>) ReflectUtil.callMethodThrowsException
                        (notificationManager,"getWearableAppList", userId);
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public boolean removeWearableAppFromList(Context context, int userId, String packageName) {
        // Same fallback as addWearableAppToList: true unless the call returns false or fails.
        boolean result = true;

        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                android.app.NotificationManager notificationManager =
                        (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // The arguments go in the same order as in addWearableAppToList: userId, then
                // packageName.
                result = (boolean) ReflectUtil.callMethodThrowsException
                        (notificationManager,"removeWearableAppFromList", userId, packageName);
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Sets the wearable app list for the user.
     * Only applied on OS above R.
     */
    @Override
    public boolean setWearableAppList(Context context, int userId, List<String> list) {

        // Starts false, so unlike add and remove, a skipped call on API 30 or lower also reports
        // false.
        boolean result = false;

        // list.size() runs before the try, so a null list throws NullPointerException out to the
        // caller.
        Log.i(TAG, "setWearableAppList - userId: " + userId + " listSize: " + list.size() + " OS: " + Build.VERSION.SDK_INT);
        try {
            int apiVer = Build.VERSION.SDK_INT;
            // 30 is API level R, which matches the version checks in the other wearable list
            // methods.
            if (apiVer > 30) {
                android.app.NotificationManager notificationManager =
                        (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Uses callMethodForList rather than callMethodThrowsException, and its result is
                // unboxed like the others.
                result = (boolean) ReflectUtil.callMethodForList
                        (notificationManager, "setWearableAppList", userId, list);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.i(TAG, "setWearableAppList - exception: " + e.getMessage());
        }

        Log.i(TAG, "setWearableAppList - returns: " + result);

        return result;
    }


    /**
     * Returns whether notifications are blocked for the package.
     */
    @Override
    public boolean semIsNotificationsBlockedForPackage(Context context, int userId, String packageName) {
        // Despite its name, this holds the blocked answer; it starts false, so a null manager or
        // any failure reports the package as not blocked.
        boolean isNotiAllowed = false;


        try {
            android.app.NotificationManager mNotificationManager = (android.app.NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (mNotificationManager != null) {
                // The platform call takes packageName before userId, the reverse of this method's
                // parameters.
                boolean isNotiEnabled = (boolean) ReflectUtil.callMethodThrowsException(mNotificationManager, "semAreNotificationsEnabledForPackage", packageName, userId);
                Log.d("NotificationManager", "isNotiEnabled: " + isNotiEnabled);

                // Inverts the enabled answer: enabled true gives blocked false, and enabled false
                // gives blocked true.
                isNotiAllowed = !isNotiEnabled;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }


        return isNotiAllowed;
    }

    @Override
    public void updateHintStateUsingSystemAPI(NotificationListenerService listener, int state) {

        Log.i(TAG, "updateHintStateUsingSystemAPI - hint: " + state);

        // Calls the public requestListenerHints on the listener passed in, not on this instance,
        // and a null listener is only logged.
        if (listener != null) {
            listener.requestListenerHints(state);
        } else {
            Log.e(TAG, "updateHintStateUsingSystemAPI - listener is null, so can not set Hint Status");
        }
    }


    @Override
    public boolean requestListenerHintsForSamsungAboveROS(Context context, int state) {
        // No SDK_INT check is made here. Any failure returns false, including a null reflective
        // result, whose unboxing throws inside the try block.
        boolean result = true;
        Log.i(TAG, "requestListenerHintsForSamsungAboveROS - state: " + state + " OS: " + Build.VERSION.SDK_INT);

        try {
            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            result = (Boolean)ReflectUtil.callMethodThrowsException(notificationManager, "requestListenerHintsForWearable", state);
            Log.i(TAG, "requestListenerHintsForSamsungAboveROS - reflectUtil returns: " + result);
            // Because the method returns inside the try, the final "returns" log line is written
            // only on the failure path.
            return result;

        } catch (Exception | Error e) {
            e.printStackTrace();
            Log.i(TAG, "requestListenerHintsForSamsungAboveROS - exception: " + e.getMessage());
            result = false;
            Log.i(TAG, "requestListenerHintsForSamsungAboveROS - returns: " + result);
            return result;
        }
    }



}
