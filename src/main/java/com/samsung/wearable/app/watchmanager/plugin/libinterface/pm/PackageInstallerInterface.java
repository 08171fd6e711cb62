/*
 * Declares package install and uninstall operations plus registration of an OnstatusReturned
 * callback. Install and uninstall return void, so results reach the caller only through that
 * callback or an exception.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.pm;

import android.net.Uri;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public interface PackageInstallerInterface {
    /**
     * Interface fields are implicitly public static final; both codes equal 1, so the callback
     * method receiving the code tells install from uninstall.
     */
    int INSTALL_SUCCEEDED = 1;  // Status of successful package installation
    int UNINSTALL_SUCCEEDED = 1;  // Status of successful package uninstallation

    /**
     * The three overloads differ only in how the package is given: a path String, a File or a Uri.
     */
    void installPackage(String targetPath, String nodeId, String packageName) throws IllegalAccessException, InvocationTargetException;

    void installPackage(File toBeInstalledFile, String nodeId, String packageName) throws IllegalAccessException, InvocationTargetException;

    void installPackage(Uri uri, String nodeId, String packageName) throws IllegalAccessException, InvocationTargetException;

    /**
     * Both reflective exceptions are checked, so each caller must handle them.
     */
    void uninstallPackage(String installedPackageName) throws IllegalAccessException, InvocationTargetException;

    /**
     * Sets the receiver of packageInstalled and packageUninstalled results.
     */
    void SetOnStatusReturned(OnstatusReturned onstatusReturned);
}
