/*
 * Calls static methods of the class named in className by reflection. Each call returns null when
 * the method cannot be found or its result is not a String.
 */
package devicecompat;

import java.lang.reflect.Method;

import reflection.ReflectionUtils;

public abstract class SemProperties {

  public static String className = "android.os.SemSystemProperties";

  public static String getSalesCode() {
    Method method = ReflectionUtils.findMethod(className, "getSalesCode");
    if (method != null) {
      Object result = ReflectionUtils.invoke(null, method);
      if (result instanceof String) {
        return (String) result;
      }
    }
    return null;
  }

  public static String getProperty(String key) {
    // The lookup matches a get method taking one String, and key is passed as its only argument.
    Method method = ReflectionUtils.findMethod(className, "get", String.class);
    if (method != null) {
      Object result = ReflectionUtils.invoke(null, method, key);
      if (result instanceof String) {
        return (String) result;
      }
    }
    return null;
  }
}
