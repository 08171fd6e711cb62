/*
 * Runs per-user intent queries by calling the sem-prefixed methods of the given platform
 * PackageManager reflectively by name. The intent, flags and user id are passed through unchanged,
 * and the result is returned as a list of ResolveInfo. No state is kept, so each call is
 * independent.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.pm;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PackageManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import java.util.List;

public class PackageManager implements PackageManagerInterface {
    @Override
    public List<ResolveInfo> queryIntentActivitiesAsUser(android.content.pm.PackageManager packageManager,
                                                         Intent intent, int flags, int userId) {
        // The cast is unchecked: whatever object the reflective call returns is handed back as
        // List<ResolveInfo>, with no null or type check here.
        return (List<ResolveInfo>) ReflectUtil.callMethod(packageManager, "semQueryIntentActivitiesAsUser",
                intent, flags, userId);
    }

    @Override
    public List<ResolveInfo> queryIntentServicesAsUser(android.content.pm.PackageManager packageManager,
                                                       Intent intent, int flags, int userId) {
        return (List<ResolveInfo>) ReflectUtil.callMethod(packageManager, "semQueryIntentServicesAsUser",
                intent, flags, userId);
    }
}
