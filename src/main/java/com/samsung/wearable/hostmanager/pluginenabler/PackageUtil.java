/*
 * Switches every component of a package to one enabled state and, after a disable, has the app's
 * own processes stopped. setComponentAll chooses which component lists to query, skips a few
 * names, and applies the state either per component or, on Android 13 and later, in one batch. Any
 * non-default state first registers a package-changed receiver, and a disable also posts a delayed
 * stop. Whichever fires first, the receiver or the timer, runs killProcesses, which unregisters
 * the receiver, cancels the pending timer through the shared static handler and runnable, and
 * broadcasts the stop request.
 */
package com.samsung.wearable.hostmanager.pluginenabler;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.samsung.wearable.hostmanager.pluginenabler.log.PLog;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageUtil {
    private static final String TAG = "PackageUtil";
    /**
     * Milliseconds, so the fallback stop fires ten seconds after a disable.
     */
    private static final long KILL_PROCESS_DELAY = 10000;

    private static Handler killProcessHandler;
    private static Runnable killProcessRunnable;
    /**
     * Bare query flags: without MATCH_DISABLED_COMPONENTS, the results list only components that
     * are currently enabled, and these are what non-default states are applied to.
     */
    private static final ArrayList<Integer> ENABLE_COMPONENTS = new ArrayList<>(
            Arrays.asList(PackageManager.GET_ACTIVITIES, PackageManager.GET_PROVIDERS,
                    PackageManager.GET_RECEIVERS, PackageManager.GET_SERVICES));
    /**
     * MATCH_DISABLED_COMPONENTS is added to each flag so that, when restoring the default state,
     * components already disabled are listed too; setComponentAll subtracts it again before its
     * switch.
     */
    private static final ArrayList<Integer> DISABLE_COMPONENTS = new ArrayList<>(
            Arrays.asList(PackageManager.GET_ACTIVITIES + PackageManager.MATCH_DISABLED_COMPONENTS,
                    PackageManager.GET_PROVIDERS + PackageManager.MATCH_DISABLED_COMPONENTS,
                    PackageManager.GET_RECEIVERS + PackageManager.MATCH_DISABLED_COMPONENTS,
                    PackageManager.GET_SERVICES + PackageManager.MATCH_DISABLED_COMPONENTS));

    public static void handlePackageChanged(Context context) {
        killProcesses(context);
    }

    private static void clearSettings(Context context) {
        // The application context is used because setComponentAll registered through it.
        // Unregistering a receiver that is not registered throws, and the catch absorbs that.
        try {
            context.getApplicationContext().unregisterReceiver(packageChangeReceiver);
            if (killProcessHandler != null && killProcessRunnable != null) {
                killProcessHandler.removeCallbacks(killProcessRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void killProcesses(Context context) {
        PLog.d(TAG, "killProcesses : stop receivers and delay handler");
        clearSettings(context);
        // send a broadcast to stop services
        Intent intent = new Intent("com.samsung.android.hostmanager.connection.ACTION_STOP_PROCESS_FOR_ENABLE_DISABLE");
        // Limiting the broadcast to this app's package and to holders of the permission keeps the
        // stop request within the app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        PLog.d(TAG, "killProcesses", "sendBroadCast - " + context.getPackageName());
    }

    private static void killProcessesWithDelay(Context context, Long delay) {
        PLog.d(TAG, "killProcessesWithDelay : " + delay + " ms");
        // The handler is bound to the main looper, so the stop runs on the main thread. Both the
        // handler and the runnable are kept in statics so clearSettings can cancel them when the
        // receiver fires first.
        killProcessHandler = new Handler(context.getMainLooper());
        killProcessRunnable = () -> killProcesses(context);
        killProcessHandler.postDelayed(killProcessRunnable, delay);
    }

    private static void registerPackageBroadcastReceiver(Context context, String packageName) {
        PLog.d(TAG, "registerPackageBroadcastReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        // Matching the package name as the scheme-specific part limits delivery to change
        // broadcasts for this one package.
        filter.addDataSchemeSpecificPart(packageName, 0);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(packageChangeReceiver, filter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, 2);
        } else {
            context.registerReceiver(packageChangeReceiver, filter);
        }
    }

    public static void setComponentAllBackground(Context context, String packageName, Integer setting) {
        // The Handler is bound to the calling thread's looper, so that thread must have one, and
        // the work runs later on that same thread. forEnable is false here, which turns on the
        // skip of non-exported activities below.
        new Handler().post(() -> setComponentAll(context, packageName, setting, false));
    }

    public static void setComponentAll(Context context, String packageName, Integer setting, boolean forEnable) {
        PackageManager pm = context.getPackageManager();

        ArrayList<Integer> components = new ArrayList<>();
        // Every state other than default, enabled as well as disabled, registers the change
        // receiver; only the default state queries with the disabled-inclusive flags.
        if (PackageManager.COMPONENT_ENABLED_STATE_DEFAULT != setting) {
            PLog.d(TAG, "setComponentAll : COMPONENT_ENABLED_STATE_DISABLED");
            registerPackageBroadcastReceiver(context.getApplicationContext(), packageName);
            components.addAll(ENABLE_COMPONENTS);
        } else {
            PLog.d(TAG, "setComponentAll : COMPONENT_ENABLED_STATE_DEFAULT");
            components.addAll(DISABLE_COMPONENTS);
        }

        ArrayList<PackageManager.ComponentEnabledSetting> internalUseSettings = new ArrayList<>();

        try {
            for (int info : components) {
                // Makes one package query per component kind, four in all. A missing package
                // throws NameNotFoundException, which is rethrown below.
                PackageInfo packageInfo = pm.getPackageInfo(packageName, info);
                // MATCH_DISABLED_COMPONENTS is larger than each GET_ flag used here, so a larger
                // value means it was added. For example, GET_SERVICES (4) plus it (512) is 516,
                // which becomes 4 again for the switch and the summary log.
                if (info > PackageManager.MATCH_DISABLED_COMPONENTS) {
                    info -= PackageManager.MATCH_DISABLED_COMPONENTS;
                }
                ArrayList<ComponentInfo> componentList = new ArrayList<>();

                switch (info) {
                    case PackageManager.GET_ACTIVITIES:
                        if (packageInfo.activities != null) {
                            componentList.addAll(Arrays.asList(packageInfo.activities));
                            PLog.d2(TAG, "setComponentAll", "GET_ACTIVITIES : " + componentList.size());
                        }
                        break;
                    case PackageManager.GET_RECEIVERS:
                        if (packageInfo.receivers != null) {
                            componentList.addAll(Arrays.asList(packageInfo.receivers));
                            PLog.d2(TAG, "setComponentAll", "GET_RECEIVERS : " + componentList.size());
                        }
                        break;
                    case PackageManager.GET_PROVIDERS:
                        if (packageInfo.providers != null) {
                            componentList.addAll(Arrays.asList(packageInfo.providers));
                            PLog.d2(TAG, "setComponentAll", "GET_PROVIDERS : " + componentList.size());
                        }
                        break;
                    case PackageManager.GET_SERVICES:
                        if (packageInfo.services != null) {
                            componentList.addAll(Arrays.asList(packageInfo.services));
                            PLog.d2(TAG, "setComponentAll", "GET_SERVICES : " + componentList.size());
                        }
                        break;
                }

                if (componentList.isEmpty()) {
                    continue;
                }

                ArrayList<String> savedNames = new ArrayList<>();

                for (ComponentInfo componentInfo : componentList) {
                    // Components whose names contain these substrings keep their current state in
                    // every mode.
                    if (componentInfo.name.contains("PluginMessengerService") ||
                            componentInfo.name.contains("FotaRegisterJobIntentService") ||
                            componentInfo.name.contains("MyPackageControlReceiver")) {
                        PLog.d2(TAG, "setComponentAll", "ignore : " + componentInfo.name);
                        continue;
                    }
                    // With forEnable false and a non-default state, non-exported components of
                    // kinds below GET_RECEIVERS are left alone. Among the four flags, that is only
                    // GET_ACTIVITIES, so receivers, services and providers are still changed.
                    if (!forEnable && PackageManager.COMPONENT_ENABLED_STATE_DEFAULT != setting && !componentInfo.exported) {
                        if (info < PackageManager.GET_RECEIVERS) {
                            PLog.w(TAG, "setComponentAll", "ignore: " + componentInfo.name);
                            continue;
                        }
                    }

                    PLog.d(TAG, "name : " + componentInfo.name);
                    // On Android 13 and later the settings are only collected here and applied
                    // together after the loop; earlier releases change each component immediately.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ComponentCompat.prepare();
                        internalUseSettings.add(ComponentSettingFactory.createEnabledSetting(
                                new ComponentName(packageName, componentInfo.name), setting, PackageManager.DONT_KILL_APP));
                    } else {
                        pm.setComponentEnabledSetting(new ComponentName(packageName, componentInfo.name), setting, PackageManager.DONT_KILL_APP);
                    }
                    savedNames.add(componentInfo.name);
                }
                // Total counts every listed component and saved counts those given the new state,
                // so the ignored figure is their difference.
                int totalCount = componentList.size();
                int savedCount = savedNames.size();
                PLog.w(TAG, "setComponentAll", "For " + info + ": (Total|Ignore|Saved) "
                        + totalCount + "|" + (totalCount - savedCount) + "|" + savedCount);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception ends the loop. On Android 13 and later nothing collected is applied,
            // while on older releases the components handled before the failure have already
            // changed.
            throw new RuntimeException(e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PLog.w(TAG, "setComponentAll", "call setComponentEnabledSettings : " + internalUseSettings.size());
            if (internalUseSettings.size() > 0) {
                pm.setComponentEnabledSettings(internalUseSettings);
            }
        }

        PLog.d(TAG, "setComponentAll - end");
        // Only an explicit disable schedules the delayed stop; the enabled and default states do
        // not.
        if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == setting) {
            PLog.e(TAG, "setComponentAll", "stop all processes");
            killProcessesWithDelay(context, KILL_PROCESS_DELAY);
        }
    }

    /**
     * A single shared receiver: setComponentAll registers it and clearSettings unregisters it. Its
     * delivery triggers the stop flow at once.
     */
    private static BroadcastReceiver packageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PLog.d(TAG, "packageChangeReceiver : " + intent.toString());
            String[] changedPackages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_COMPONENT_NAME_LIST);
            if (changedPackages != null) {
                PLog.d(TAG, "packageChangeReceiver : total components " + changedPackages.length);
            }
            if (context != null) {
                handlePackageChanged(context);
            } else {
                PLog.e(TAG, "packageChangeReceiver", "context is null");
            }
        }
    };
}
