/*
 * Queries activities and services for a given user by calling the AsUser variants of the framework
 * PackageManager query methods through ReflectUtil, and logs each call. Both methods cast the
 * reflected result to List<ResolveInfo>; the cast does not check element types.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.pm;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.pm.PackageManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

import java.util.List;

public class PackageManager implements PackageManagerInterface {
    
    public List<ResolveInfo> queryIntentActivitiesAsUser(
            android.content.pm.PackageManager pm, Intent intent, int flags, int userId) {
        Log.d("PackageManager", "libsdl queryIntentActivitiesAsUser");
        // flags and userId are autoboxed to Integer for the reflective call.
        return (List<ResolveInfo>) ReflectUtil.callMethod(pm, "queryIntentActivitiesAsUser",
                intent, flags, userId);
    }
    
    public List<ResolveInfo> queryIntentServicesAsUser(
            android.content.pm.PackageManager pm, Intent intent, int flags, int userId) {
        Log.d("PackageManager", "libsdl queryIntentServicesAsUser");
        return (List<ResolveInfo>) ReflectUtil.callMethod(pm, "queryIntentServicesAsUser",
                intent, flags, userId);
    }
}
