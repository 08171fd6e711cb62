/*
 * Answers a package-information request broadcast with a reply broadcast that carries this app's
 * package name and application label. The label comes from PackageManager. If the lookup fails,
 * the reply is still sent with a null label.
 */
package com.samsung.wearable.uhm.framework.appregistry.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

public class GenericPluginAppBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equals("com.samsung.uhm.request.package.information")) {
            Log.i("GenericPluginAppBroadcastReceiver", "Received Action REQUEST_PLUGIN_APK_INFORMATION");
            PackageManager pm = context.getApplicationContext().getPackageManager();
            String db_name;
            Intent broadCast = new Intent("com.samsung.uhm.send.package.information");

            String data = context.getPackageName();
            // Android package names hold no colon, so indexOf returns -1 and the substring is the
            // whole package name.
            String packagename = data.substring(data.indexOf(":") + 1);
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(packagename, 0);
                db_name = pm.getApplicationLabel(ai).toString();

            } catch (final PackageManager.NameNotFoundException e) {
                Log.e("GenericPluginAppBroadcastReceiver", "Application not found!!");
                e.printStackTrace();
                // A failed lookup leaves the label null, so the reply's application_name extra is
                // null rather than missing.
                db_name = null;
            }

            broadCast.putExtra("package_name", packagename);
            broadCast.putExtra("application_name", db_name);
            Log.i("GenericPluginAppBroadcastReceiver", "Package Name:" + packagename + " App Name:" + db_name);
            // The reply is sent through BroadcastHelper whether or not the label was found.
            BroadcastHelper.sendBroadcast(context, broadCast);
        } else {
            Log.i("GenericPluginAppBroadcastReceiver", "Action not defined so not supposed to receive it ");
        }
    }
}
