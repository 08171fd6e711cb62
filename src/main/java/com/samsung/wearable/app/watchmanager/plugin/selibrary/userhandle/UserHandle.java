/*
 * Wraps user-handle calls made through reflection: the identifier of a given handle, the current
 * user's id, and the owner handle read from a static field.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.userhandle;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.userhandle.UserHandleInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class UserHandle implements UserHandleInterface {
  @Override
  public int getIdentifier(android.os.UserHandle mUserHandle) {
    final Object identifier =
        ReflectUtil.callMethod(mUserHandle, "semGetIdentifier");
    // A null result maps to -1.
    return identifier == null ? -1 : (Integer) identifier;
  }

  @Override
  public int myId() {
    // Unlike getIdentifier there is no fallback, so a null result makes the unboxing cast throw
    // NullPointerException.
    return (int) ReflectUtil.callMethodThrowsException(android.os.UserHandle.class, "semGetMyUserId");
  }

  @Override
  public android.os.UserHandle owner() {
    return (android.os.UserHandle) ReflectUtil.callField(android.os.UserHandle.class, "SEM_OWNER");
  }
}
