package com.samsung.wearable.providers.cameracontroller.labs;

import android.hardware.input.InputManager;
import android.util.Log;
import android.view.InputEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Class contains the Reflection method
 */
public class ReflectAPI {
    private static final String TAG = "[CCtrl]_ReflectAPI";

    /**
     * @param callObj      class of the object to which the method belongs
     * @param method       name of the method
     * @param methodParams parameters required for the method to execute
     * @return Returns the value returned from executing the requested method
     */
    public static Object callMethod(Object callObj, String method, Object... methodParams) {
        if (callObj != null) {
            Log.v(TAG, "callMethod() Class : " + callObj.getClass().getName() + " Method : " + method);
            try {
                Class<?> targetClass = callObj.getClass();
                Class[] params = new Class[methodParams.length];

                for (int i = 0; i < methodParams.length; i++) {
                    Log.d(TAG, "args[" + i + "].getClass()" + methodParams[i].getClass());
                    // The first argument is always declared as InputEvent, whatever its runtime
                    // class, so subclasses such as MotionEvent still match. Boxed Integer, Boolean
                    // and Long map to primitive types. A null argument throws on getClass().
                    if (i == 0) {
                        // InputEvent :  the 1st args  // ForceSet
                        Log.d(TAG, "set forcely - InputEvent");
                        params[i] = InputEvent.class;
                    } else if (methodParams[i].getClass() == Integer.class) {
                        params[i] = int.class;
                    } else if (methodParams[i].getClass() == Boolean.class) {
                        params[i] = boolean.class;
                    } else if (methodParams[i].getClass() == Long.class) {
                        params[i] = long.class;
                    } else {
                        params[i] = methodParams[i].getClass();
                    }
                }

                Method methodToCall = targetClass.getMethod(method, params);
                return methodToCall.invoke(callObj, methodParams);

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean injectEvent(InputManager inputManager, InputEvent event) {
        boolean injectedSuccess = false;
        try {
            // callMethod catches the reflection exceptions itself, so this returns false only when
            // an unchecked exception escapes.
            callMethod(inputManager, "semInjectInputEvent", event, 0);
            injectedSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return injectedSuccess;
    }

}
