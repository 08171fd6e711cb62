/*
 * Reads the vendor platform version as an int from a static field of Build.VERSION through
 * reflection.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.util;

import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.util.CommonUtilInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class CommonUtil implements CommonUtilInterface {

  @Override
  public int getSemPlatformVersion() {
    // The cast unboxes, so a null field value throws NullPointerException.
    return (int) ReflectUtil.callField(Build.VERSION.class, "SEM_PLATFORM_INT");
  }
}
