package reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up platform fields and methods that the SDK does not publish, and reads or calls them.
 * Every lookup or call that fails gives null instead of throwing.
 */
public abstract class ReflectionUtils {
    public static Field findField(Class<?> clazz, String name) {
        try {
            return clazz.getField(name);
        } catch (NoSuchFieldException | SecurityException e) {
            return null;
        }
    }

    public static Object getFieldValue(Object target, Field field) {
        try {
            return field.get(target);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Finds a public method of the class named className. */
    public static Method findMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            return findMethodOf(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    public static Method findMethodOf(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
