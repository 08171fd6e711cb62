/*
 * Delivers broadcasts so that receivers declared in app manifests are reached by name as well as
 * by action. Each public send method asks convertImplicitToExplicitForBroadCast for one targeted
 * copy of the intent per receiver that the PackageManager matches. sendBroadcast sends those
 * copies and then the original intent as well. sendSingleBroadcast sends either the copies or,
 * when none match or the intent is already targeted, the original alone. The permission overload
 * makes copies only for permissions whose protection level is below signature.
 */
package com.samsung.wearable.hostmanager.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BroadcastHelper {

    public static final String TAG = "BroadcastHelper";

    /**
     * A null context sends nothing. A null intent skips the conversion. A non-null intent is
     * converted when it lacks a component or a package, so an intent with a component but an empty
     * package is converted too.
     */
    public static void sendBroadcast(Context context, Intent intent) {
        if (context != null) {
            ArrayList<Intent> explicitIntentList = new ArrayList<Intent>();
            if (intent != null && (intent.getComponent() == null || TextUtils.isEmpty(intent.getPackage()))) {
                explicitIntentList = convertImplicitToExplicitForBroadCast(context, intent);
                if (explicitIntentList != null) {
                    for (Intent explicitIntent : explicitIntentList) {
                        context.sendBroadcast(explicitIntent);
                    }
                }
            }
            // This runs for every non-null context, after any targeted copies, so receivers
            // registered at runtime, which only the implicit form reaches, are also offered the
            // broadcast.
            context.sendBroadcast(intent);
        }
    }

    public static void sendBroadcast(Context context, Intent intent, String receiverPermission) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            PermissionInfo perminfo;
            try {
                perminfo = manager.getPermissionInfo(receiverPermission, PackageManager.GET_META_DATA);
                // The raw level value is compared. Normal (0) and dangerous (1) with no flag bits
                // set get targeted copies; signature (2) and above get only the original intent
                // sent in the finally block.
                if (perminfo.protectionLevel < PermissionInfo.PROTECTION_SIGNATURE) {
                    ArrayList<Intent> explicitIntentList = new ArrayList<Intent>();
                    if (intent != null && (intent.getComponent() == null || TextUtils.isEmpty(intent.getPackage()))) {
                        explicitIntentList = convertImplicitToExplicitForBroadCast(context, intent);
                        if (explicitIntentList != null) {
                            for (Intent explicitIntent : explicitIntentList) {
                                context.sendBroadcast(explicitIntent, receiverPermission);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // This covers getPermissionInfo failing, for example NameNotFoundException for an
                // unknown permission name. The copies are then skipped, but the finally block
                // still sends.
                e.printStackTrace();
                Log.e(TAG, "sendBroadcast exception : " + e);
            } finally {
                // The original intent goes out with the permission whether or not the lookup
                // succeeded.
                context.sendBroadcast(intent, receiverPermission);
            }
        }
    }

    /**
     * Builds one explicit intent for every broadcast receiver that matches the given implicit intent.
     */
    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Context context,
            Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        // A null or empty result leaves the returned list empty, so callers receive an empty list
        // rather than null.
        List<ResolveInfo> matches = pm.queryBroadcastReceivers(implicitIntent, 0);
        ArrayList<Intent> explicitIntentList = new ArrayList<Intent>();
        if (matches != null) {
            for (int i = 0; i < matches.size(); i++) {
                String pkgName = matches.get(i).activityInfo.packageName;
                String className = matches.get(i).activityInfo.name;
                ComponentName cn = new ComponentName(pkgName, className);
                // The copy constructor keeps action, data, categories and extras, and setComponent
                // pins each copy to one receiver. For example, two matches give two copies that
                // differ only in component.
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(cn);
                explicitIntentList.add(explicitIntent);
            }
        }
        return explicitIntentList;
    }

    /**
     * This is the same test as the inline checks in sendBroadcast: true for a non-null intent that
     * lacks either a component or a package.
     */
    private static boolean isNeedExplicitBroadcast(Intent intent) {
        return (intent != null && (intent.getComponent() == null || TextUtils.isEmpty(intent.getPackage())));
    }

    /**
     * Sends the broadcast explicitly to every matching receiver, or implicitly when no
     * receiver matches or the intent is already targeted.
     */
    public static void sendSingleBroadcast(Context context, Intent intent) {
        if (context != null) {
            if (isNeedExplicitBroadcast(intent)) {
                ArrayList<Intent> explicitIntentList = convertImplicitToExplicitForBroadCast(context, intent);
                // The conversion returns an empty list rather than null, so emptiness alone
                // selects the implicit fallback.
                if (!explicitIntentList.isEmpty()) {
                    for (Intent explicitIntent : explicitIntentList) {
                        Log.i(TAG, "sendBroadcast - " + explicitIntent.getAction());
                        context.sendBroadcast(explicitIntent);
                        Log.i(TAG, "sendBroadcast - Broadcast sent explicitly");
                    }
                } else {
                    context.sendBroadcast(intent);
                    Log.i(TAG, "sendBroadcast - explicitIntentList is empty - Broadcast sent implicitly");
                }
            } else {
                context.sendBroadcast(intent);
                Log.i(TAG, "sendBroadcast - Broadcast sent implicitly");
            }
        } else {
            Log.e(TAG, "sendBroadcast - Context is null");
        }
    }
}
