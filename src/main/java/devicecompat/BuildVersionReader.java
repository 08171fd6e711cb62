/*
 * Reads the static SEM_PLATFORM_INT field of Build.VERSION by reflection. It returns -1 when the
 * field is absent or its value is not an Integer.
 */
package devicecompat;

import android.os.Build;

import java.lang.reflect.Field;

import reflection.ReflectionUtils;

public abstract class BuildVersionReader {

  public static final Class versionClass = Build.VERSION.class;

  public static int getSemPlatformInt() {
    Field field = ReflectionUtils.findField(versionClass, "SEM_PLATFORM_INT");
    return (field != null && (ReflectionUtils.getFieldValue(null, field) instanceof Integer)) ? (Integer) ReflectionUtils.getFieldValue(null, field)
        : -1;
  }
}
