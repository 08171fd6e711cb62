/*
 * Keyguard and window hooks for this layer. The no-argument dismissKeyguard throws, the overload
 * taking a KeyguardManager calls semDismissKeyguard through reflection, the cover is always
 * reported as not open, and status bar control does nothing.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.windowmanager;

import android.app.KeyguardManager;
import android.util.Log;
import android.view.Window;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.windowmanager.IWindowManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.util.ExceptionUtil;

public class WindowManager implements IWindowManagerInterface {
  @Override
  public void dismissKeyguard() {
    // Always throws IllegalAccessError through ExceptionUtil, so only the KeyguardManager overload
    // does real work.
    ExceptionUtil.throwException("dismissKeyguard");
  }

  @Override
  public void dismissKeyguard(KeyguardManager mKeyguardManager) {
    Log.d("WindowManager", "libse dismissKeyguard");
    ReflectUtil.callMethod(mKeyguardManager, "semDismissKeyguard");
  }

  @Override
  public boolean isCoverOpen() {
    return false;
  }

  @Override
  public void enableStatusBarOpenByNotification(Window window) {
    // no-op
  }
}
