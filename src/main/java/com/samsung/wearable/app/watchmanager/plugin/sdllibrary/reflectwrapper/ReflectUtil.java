package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls platform methods and reads platform fields by name, for APIs that only some devices have.
 * A Class given as the target means a static member of that class. callMethod, callField and
 * getClass give null when the member is missing or the call fails; callMethodThrowsException and
 * callMethodForList fail as a direct call would: NoSuchMethodError for a missing method, the
 * method's own exception otherwise (a checked one wrapped in a RuntimeException).
 */
public final class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    private ReflectUtil() {
    }

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, "getClass: " + className + " not found");
            return null;
        }
    }

    public static Object callField(Object target, String fieldName) {
        try {
            boolean isStatic = target instanceof Class;
            Field field = (isStatic ? (Class<?>) target : target.getClass()).getField(fieldName);
            return field.get(isStatic ? null : target);
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "callField: " + fieldName + " - " + e);
            return null;
        }
    }

    public static Object callMethod(Object target, String methodName, Object... args) {
        try {
            return invoke(target, methodName, null, args);
        } catch (Throwable e) {
            Log.w(TAG, "callMethod: " + methodName + " - " + e);
            return null;
        }
    }

    public static Object callMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            return invoke(target, methodName, paramTypes, args);
        } catch (Throwable e) {
            Log.w(TAG, "callMethod: " + methodName + " - " + e);
            return null;
        }
    }

    /** A static method of the class named className that takes one parameter of paramType. */
    public static Object callMethod(String className, String methodName, Class<?> paramType, Object... args) {
        Class<?> cls = getClass(className);
        if (cls == null) {
            return null;
        }
        return callMethod(cls, methodName, new Class<?>[]{paramType}, args);
    }

    public static Object callMethodThrowsException(Object target, String methodName, Object... args) {
        try {
            return invoke(target, methodName, null, args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(methodName + " failed", e);
        }
    }

    /** As callMethodThrowsException; arguments such as lists match parameters of their interface types. */
    public static Object callMethodForList(Object target, String methodName, Object... args) {
        return callMethodThrowsException(target, methodName, args);
    }

    private static Object invoke(Object target, String methodName, Class<?>[] paramTypes, Object[] args)
            throws Throwable {
        if (target == null) {
            throw new NullPointerException("target of " + methodName + " is null");
        }
        if (args == null) {
            args = new Object[0];
        }
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        Method method = paramTypes != null ? findExact(cls, methodName, paramTypes) : find(cls, methodName, args);
        if (method == null) {
            // as a direct call to a method the platform lacks would fail
            throw new NoSuchMethodError(cls.getName() + "." + methodName);
        }
        method.setAccessible(true);
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    private static Method findExact(Class<?> cls, String name, Class<?>[] types) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Method find(Class<?> cls, String name, Object[] args) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    return m;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? box(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        if (type == char.class) return Character.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        return Void.class;
    }
}
