/*
 * Implements the multi-SIM interface by reflection against two platform classes that are looked up
 * by name once, when the class loads. Methods backed by the manager class resolve a method by name
 * and call it through invoke. Methods backed by the telephony class go through invokeTelephony,
 * which first gets a per-mediator instance from getDefault(int) and then calls the method on that
 * instance. Each reflective path carries a fallback value that is returned when a class or method
 * is missing or the call fails, so callers get 0, -1, false, an empty string or null. Slot indexes
 * are fixed constants, and several members return null or a default, or throw
 * UnsupportedOperationException, without any reflection.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.sim.MultiSimManagerInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MultiSimManagerUnderL implements MultiSimManagerInterface {

    /**
     * Stays null if the lookup fails; both lookup helpers check for null before using it.
     */
    private static Class<?> sMultiSimManagerClass;
    private static Class<?> sMultiSimTelephonyManagerClass;

    static {
        // Both lookups share one try, so if the first class is missing the second is never
        // attempted and both references stay null; every reflective method then returns its
        // fallback.
        try {
            sMultiSimManagerClass = Class.forName("com.android.internal.telephony.MultiSimManager");
            sMultiSimTelephonyManagerClass = Class.forName("android.telephony.MultiSimTelephonyManager");
        } catch (ClassNotFoundException e) {
            // The failure is only logged, so the class still loads and works in fallback mode.
            Log.d("GM/MultiSimManager", "MultiSimManager init failed");
        }
    }

    @Override
    public boolean isMultiSimSlot(TelephonyManager tm) {
        Boolean result = false;
        Method method = getMethod("isMultiSimSlot");
        if (method != null) {
            // A null from the reflected call falls through to false on the next line.
            result = (Boolean) invoke(method, false);
        }
        return result != null ? result : false;
    }

    @Override
    public int getSimSlotCount(TelephonyManager tm) {
        Integer result = 0;
        // The method is looked up with no parameter types, so both getSimSlotCount overloads call
        // the same zero-argument method.
        Method method = getMethod("getSimSlotCount");
        if (method != null) {
            result = (Integer) invoke(method, 0);
        }
        return result != null ? result : 0;
    }

    @Override
    public int getSimSlotCount() {
        Integer result = 0;
        Method method = getMethod("getSimSlotCount");
        if (method != null) {
            result = (Integer) invoke(method, 0);
        }
        return result != null ? result : 0;
    }

    @Override
    public String getSimOperator(int mediatorId) {
        String result = "";
        Method method = getTelephonyMethod("getSimOperator");
        if (method != null) {
            // mediatorId only selects the telephony instance and is not passed to getSimOperator
            // itself; a reflection failure yields the empty string, but a null from the platform
            // is returned as is.
            result = (String) invokeTelephony(method, "", mediatorId);
        }
        return result;
    }

    @Override
    public String getSimOperator(SubscriptionManager subscriptionManager, int mediatorId) {
        String result = "";
        Method method = getTelephonyMethod("getSimOperator");
        if (method != null) {
            result = (String) invokeTelephony(method, "", mediatorId);
        }
        return result;
    }

    /**
     * Slot indexes are fixed: slot 1 is 0 and slot 2 is 1 in every overload, whatever the
     * arguments.
     */
    @Override
    public int SIMSLOT1() {
        return 0;
    }

    @Override
    public int SIMSLOT2() {
        return 1;
    }

    @Override
    public int SIMSLOT1(SubscriptionManager subscriptionManager, int mediatorId) {
        return 0;
    }

    @Override
    public int SIMSLOT2(SubscriptionManager subscriptionManager, int mediatorId) {
        return 1;
    }

    @Override
    public boolean hasIccCard(TelephonyManager tm, int mediatorId) {
        Boolean result = false;
        Method method = getTelephonyMethod("hasIccCard");
        if (method != null) {
            result = (Boolean) invokeTelephony(method, false, mediatorId);
        }
        return result != null ? result : false;
    }

    @Override
    public String getSubscriberId(TelephonyManager tm, int mediatorId) {
        String result = null;
        Method method = getTelephonyMethod("getSubscriberId");
        if (method != null) {
            // null is both the fallback and a possible platform result, so a failed lookup and a
            // missing subscriber ID look the same to callers.
            result = (String) invokeTelephony(method, null, mediatorId);
        }
        return result;
    }

    @Override
    public int getSimState(TelephonyManager tm, int mediatorId) {
        Integer result = 0;
        Method method = getTelephonyMethod("getSimState");
        if (method != null) {
            result = (Integer) invokeTelephony(method, 0, mediatorId);
        }
        return result != null ? result : 0;
    }

    /**
     * No manager objects are supplied here; callers always receive null.
     */
    @Override
    public TelephonyManager getTelephonyManager(Context context) {
        return null;
    }

    @Override
    public SubscriptionManager getSubscriptionManager(Context context) {
        return null;
    }

    @Override
    public boolean isNetworkRoaming(int mediatorId) {
        Boolean result = false;
        Method method = getTelephonyMethod("isNetworkRoaming");
        if (method != null) {
            result = (Boolean) invokeTelephony(method, false, mediatorId);
        }
        return result != null ? result : false;
    }

    @Override
    public int getCallState(int mediatorId) {
        Integer result = 0;
        Method method = getTelephonyMethod("getCallState");
        if (method != null) {
            result = (Integer) invokeTelephony(method, 0, mediatorId);
        }
        return result != null ? result : 0;
    }

    @Override
    public int getCurrentPhoneType(int mediatorId) {
        Integer result = 0;
        Method method = getTelephonyMethod("getCurrentPhoneType");
        if (method != null) {
            result = (Integer) invokeTelephony(method, 0, mediatorId);
        }
        return result != null ? result : 0;
    }

    @Override
    public boolean isInsertedSimSlot(int mediatorId) {
        Boolean result = null;
        // The int parameter type is needed to resolve the overload that takes a slot; mediatorId
        // is then passed as that argument.
        Method method = getMethod("isInsertedSimSlot", new Class<?>[]{int.class});
        if (method != null) {
            result = (Boolean) invoke(method, false, mediatorId);
        }
        // Because result starts as null, this returns false both when the method is missing and
        // when the call yields null.
        return (result != null) && result;
    }

    @Override
    public int getIndexSimProfile(int mediatorId) {
        // -1 means no profile index and serves both as the start value and as the reflection
        // fallback.
        Integer result = -1;
        Method method = getMethod("getIndexSimProfile", int.class);
        if (method != null) {
            result = (Integer) invoke(method, -1, mediatorId);
        }
        return result != null ? result : -1;
    }

    @Override
    public Object getDefaultSmsSubId() {
        return null;
    }

    /**
     * These type constants have no value in this implementation, and each call throws.
     */
    @Override
    public int TYPE_DEFAULT() {
        throw new UnsupportedOperationException("TYPE_DEFAULT");
    }

    @Override
    public int TYPE_DATA() {
        throw new UnsupportedOperationException("TYPE_DATA");
    }

    @Override
    public int getSlotId(int mediatorId) {
        throw new UnsupportedOperationException("getSlotId");
    }

    @Override
    public int getInsertedSimNum(SubscriptionManager subscriptionManager) {
        Integer result = 0;
        Method method = getMethod("getInsertedSimNum");
        if (method != null) {
            result = (Integer) invoke(method, 0);
        }
        return result != null ? result : 0;
    }

    @Override
    public String getLine1Number(int mediatorId) {
        String result = null;
        Method method = getTelephonyMethod("getLine1Number");
        if (method != null) {
            result = (String) invokeTelephony(method, null, mediatorId);
        }
        return result;
    }

    @Override
    public String getLine1Number(TelephonyManager tm, int mediatorId) {
        return null;
    }

    @Override
    public int TYPE_VOICE() {
        throw new UnsupportedOperationException("TYPE_VOICE");
    }

    @Override
    public int TYPE_SMS() {
        throw new UnsupportedOperationException("TYPE_SMS");
    }

    @Override
    public int getPhoneId(Object mSubscriptionInfo) {
        return -1;
    }

    @Override
    public int getDefaultSubscriptionId(int mediatorId) {
        // getDefaultSubId(int) is called with mediatorId; a missing method or a failed call both
        // give -1.
        Method method = getMethod("getDefaultSubId", new Class<?>[]{int.class});
        if (method == null) {
            return -1;
        }
        return (Integer) invoke(method, -1, mediatorId);
    }

    @Override
    public int getDataState(TelephonyManager tm, int mediatorId) {
        Integer result = 0;
        Method method = getTelephonyMethod("getDataState");
        if (method != null) {
            result = (Integer) invokeTelephony(method, 0, mediatorId);
        }
        return result != null ? result : 0;
    }

    @Override
    public int getCurrentPhoneType(TelephonyManager tm, int mediatorId) {
        return 0;
    }

    @Override
    public int getCallState(TelephonyManager tm, int mediatorId) {
        // Delegates to the one-argument overload; tm is not consulted.
        return getCallState(mediatorId);
    }

    @Override
    public String getTelephonyProperty(String property, int mediatorId, String defaultValue) {
        Method method = getTelephonyMethod("getTelephonyProperty", String.class, int.class, String.class);
        if (method != null) {
            // mediatorId is used twice, first to choose the instance through getDefault and then
            // as the middle argument. For example, property "x", id 1 and default "d" become
            // getDefault(1).getTelephonyProperty("x", 1, "d"), and "d" is also what a failure
            // returns.
            return (String) invokeTelephony(method, defaultValue, mediatorId, property, mediatorId, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public boolean isNetworkRoaming(TelephonyManager tm, int mediatorId) {
        return false;
    }

    @Override
    public int[] getSubscriptionId(SubscriptionManager subscriptionManager, int slotIndex) {
        return new int[0];
    }

    /**
     * Class.getMethod finds only public methods, including inherited ones; a null return means the
     * class or the method is absent, and callers then keep their default.
     */
    private static Method getMethod(String methodName, Class<?>... parameterTypes) {
        if (sMultiSimManagerClass == null) {
            return null;
        }
        try {
            return sMultiSimManagerClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method getTelephonyMethod(String methodName, Class<?>... parameterTypes) {
        if (sMultiSimTelephonyManagerClass == null) {
            return null;
        }
        try {
            return sMultiSimTelephonyManagerClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * The Class object is passed as the call target, which Method.invoke ignores for static
     * methods. Only access and invocation-target failures are mapped to reflectionError; other
     * exceptions propagate.
     */
    private static Object invoke(Method method, Object reflectionError, Object... args) {
        try {
            return method.invoke(sMultiSimManagerClass, args);
        } catch (IllegalAccessException e) {
            return reflectionError;
        } catch (InvocationTargetException e) {
            return reflectionError;
        }
    }

    // Calls the method on the MultiSimTelephonyManager instance returned by getDefault(mediatorId)
    private static Object invokeTelephony(Method method, Object reflectionError, int mediatorId, Object... args) {
        // Without getDefault(int), every telephony-backed method returns its fallback.
        Method getDefaultMediatorIdMedthod = getTelephonyMethod("getDefault", new Class<?>[]{int.class});
        if (getDefaultMediatorIdMedthod == null) {
            return reflectionError;
        }
        try {
            Object instance = getDefaultMediatorIdMedthod.invoke(sMultiSimTelephonyManagerClass, mediatorId);
            // A null instance for the given mediatorId counts as failure. Only args, not
            // mediatorId, reach the target method, which is why most callers pass no extra
            // arguments.
            return instance != null ? method.invoke(instance, args) : reflectionError;
        } catch (IllegalAccessException e) {
            return reflectionError;
        } catch (InvocationTargetException e) {
            return reflectionError;
        }
    }

}
