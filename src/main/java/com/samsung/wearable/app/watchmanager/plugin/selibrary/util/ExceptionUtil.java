/*
 * Signals an operation this layer does not implement by throwing an IllegalAccessError that names
 * it.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.util;

public final class ExceptionUtil {

  public static void throwException(final String message) {
    // Never returns normally.
    throw new IllegalAccessError(
      "SEP API not implemented for [" + message + "]");
  }

}
