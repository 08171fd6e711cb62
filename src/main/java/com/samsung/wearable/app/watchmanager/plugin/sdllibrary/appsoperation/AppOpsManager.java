/*
 * Wraps AppOpsManager checks and mode changes for one fixed operation code, passing the caller's
 * uid, package name and mode straight through.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.appsoperation;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.appsoperation.AppOpsInterface;

public class AppOpsManager implements AppOpsInterface {

    /**
     * Returns the mode that checkOp reports for that uid and package.
     */
    @Override
    public int checkOpWriteSms(android.app.AppOpsManager appOpsManager, int uid, String packageName) {
        // 15: write SMS operation
        return appOpsManager.checkOp(15, uid, packageName);
    }

    /**
     * Nothing is returned, so reading the mode back means calling checkOpWriteSms.
     */
    @Override
    public void setModeWriteSms(android.app.AppOpsManager appOpsManager, int uid, String packageName, int mode) {
        // 15: write SMS operation
        appOpsManager.setMode(15, uid, packageName, mode);
    }
}
