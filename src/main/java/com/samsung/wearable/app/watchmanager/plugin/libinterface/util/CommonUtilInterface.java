/*
 * Declares one query whose implementation returns the platform version as an int.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.util;

public interface CommonUtilInterface {
    int getSemPlatformVersion();
}
