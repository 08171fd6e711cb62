/*
 * Declares per-user intent queries that take the PackageManager, Intent, flags and a user id, and
 * return ResolveInfo lists.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.pm;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public interface PackageManagerInterface {

    /**
     * The extra userId argument selects the user the intent is resolved for.
     */
    List<ResolveInfo> queryIntentActivitiesAsUser(PackageManager pm, Intent intent, int flags, int userId);

    List<ResolveInfo> queryIntentServicesAsUser(PackageManager pm, Intent intent, int flags,
            int userId);

}
