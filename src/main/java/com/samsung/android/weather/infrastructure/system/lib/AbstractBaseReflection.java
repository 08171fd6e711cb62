package com.samsung.android.weather.infrastructure.system.lib;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches a platform class, named by the subclass, through reflection: its static int fields and
 * its methods. A class or member the platform lacks gives the default (the given value, null or
 * 0). The static fields are read once, when the object is built.
 */
public abstract class AbstractBaseReflection {
    private Class<?> mBaseClass;

    protected AbstractBaseReflection() {
        try {
            mBaseClass = Class.forName(getBaseClassName());
        } catch (ClassNotFoundException | LinkageError e) {
            SLog.d("", "no class " + getBaseClassName());
        }
        loadStaticFields();
    }

    protected abstract String getBaseClassName();

    protected void loadStaticFields() {
    }

    protected int getIntStaticValue(String name, int defaultValue) {
        if (mBaseClass == null) {
            return defaultValue;
        }
        try {
            Field field = mBaseClass.getField(name);
            return field.getInt(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }

    protected Object invokeNormalMethod(Object obj, String name) {
        return invokeNormalMethod(obj, name, new Class[0], new Object[0]);
    }

    protected Object invokeNormalMethod(Object obj, String name, Class[] parameterTypes, Object[] args) {
        if (mBaseClass == null || obj == null) {
            return null;
        }
        try {
            Method method = mBaseClass.getMethod(name, parameterTypes);
            return method.invoke(obj, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            SLog.d("", "cannot call " + name + " : " + e);
            return null;
        }
    }

    protected int checkInt(Object value) {
        return value instanceof Integer ? (Integer) value : 0;
    }
}
