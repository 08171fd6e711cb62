/*
 * Looks up the hidden_myUserId method on UserHandle by reflection and calls it statically. It
 * falls back to 0 when the method is missing or does not return an Integer.
 */
package devicecompat;

import android.os.UserHandle;

import java.lang.reflect.Method;

import reflection.ReflectionUtils;

public abstract class UserHandleReader {

  public static final Class userHandleClass = UserHandle.class;

  public static int getMyUserId() {
    Method method = ReflectionUtils.findMethodOf(userHandleClass, "hidden_myUserId");
    if (method != null) {
      Object result = ReflectionUtils.invoke(null, method);
      if (result instanceof Integer) {
        return (Integer) result;
      }
    }
    return 0;
  }
}
