/*
 * Declares a callback with install and uninstall methods, each receiving a package name and an int
 * return code.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.pm;

public interface OnstatusReturned {
    void packageInstalled(String packageName, int returnCode);
    void packageUninstalled(String packageName, int returnCode);
}
