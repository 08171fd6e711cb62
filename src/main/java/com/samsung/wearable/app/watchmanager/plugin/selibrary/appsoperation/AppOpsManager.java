/*
 * Reads and sets the write-SMS app-op for one uid and package. It does this by calling sem methods
 * on the given AppOpsManager through ReflectUtil.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.appsoperation;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.appsoperation.AppOpsInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class AppOpsManager implements AppOpsInterface {
    @Override
    public int checkOpWriteSms(android.app.AppOpsManager appOpsManager, int uid, String pkg) {
        Object ret = ReflectUtil.callMethod(appOpsManager, "semCheckOpWriteSms", uid, pkg);
        if (ret != null) {
            return (int) ret;
        }
        // -1 is returned when the reflective call gives null.
        return -1;
    }
    @Override
    public void setModeWriteSms(android.app.AppOpsManager appOpsManager, int uid, String pkg, int mode) {
        // The reflective result is dropped, so the caller gets no sign of whether the mode was
        // set.
        ReflectUtil.callMethod(appOpsManager, "semSetModeWriteSms", uid, pkg, mode);
    }
}
