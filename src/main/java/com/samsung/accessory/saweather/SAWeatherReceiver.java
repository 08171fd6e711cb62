/*
 * Translates broadcast actions from the weather daemon, the accessory framework, the wearable
 * connection and the system into either a command string for the accessory agent or a notification
 * registration. onReceive only logs and passes the intent to handleIntent, which is public and can
 * also be called directly. Several actions map to the same command. Actions not listed fall
 * through the switch with no effect.
 */
package com.samsung.accessory.saweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.weather.gear.provider.app.notification.WXGNotiManager;
import com.samsung.android.weather.infrastructure.debug.SLog;

public class SAWeatherReceiver extends BroadcastReceiver {

    private void sendMessageToAgent(Context context, String message) {
        SLog.d("", "sendMessageToAgent :" + message);
        SAWeatherAgentController saWeatherAgentController = SAWeatherAgentController.getInstance(context.getApplicationContext());
        saWeatherAgentController.sendMessage(message);
    }

    public void handleIntent(Context context, Intent intent){
        SLog.d("", "onHandleWork] intent is =" + intent);
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            // A switch on a String compares with equals, and action is already checked non-null
            // here, so the switch itself cannot throw.
            switch (action) {
                case "com.sec.android.widgetapp.ap.accuweatherdaemon.action.SEND_INFO_TO_CLOCK":
                case "com.samsung.android.weather.gear.internal.SEND_INFO_TO_CLOCK":
                    sendMessageToAgent(context, "gear_provider_weather_request_send_weather_information");
                    break;
                case "com.samsung.accessory.intent.action.ALERT_NOTIFICATION_ITEM":
                case "com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM":
                    String packageName = intent.getStringExtra("NOTIFICATION_PACKAGE_NAME");
                    // Only notification items whose package name contains "weather" or "daemon"
                    // are registered. For example, com.sec.android.daemonapp matches on "daemon",
                    // while an empty or missing extra is skipped.
                    if (!TextUtils.isEmpty(packageName) &&
                            (packageName.contains("weather") || packageName.contains("daemon")))
                    {
                        // The two notification actions differ only in the value passed to
                        // WXGNotiManager.register: 2 for the check action and 1 for the alert
                        // action.
                        if ("com.samsung.accessory.intent.action.CHECK_NOTIFICATION_ITEM"
                                .equals(action)) {
                            WXGNotiManager.register(context.getApplicationContext(), 2);
                        } else {
                            WXGNotiManager.register(context.getApplicationContext(), 1);
                        }
                    }
                    break;
                case "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED":
                    sendMessageToAgent(context, "gear_provider_gear_disconnected");
                    break;
                case "com.samsung.android.providers.weather.saweather.action.SAWEATHER_AUTO_REFRESH":
                case "com.samsung.android.providers.weather.saweather.UPDATE_BY_GEAR":
                // A system locale change sends the same refresh command as the auto-refresh and
                // gear-update actions.
                case Intent.ACTION_LOCALE_CHANGED:
                    sendMessageToAgent(context, "gear_provider_gear_request_refresh");
                    break;
                case "com.samsung.android.providers.weather.saweather.launch.weathersetting":
                    sendMessageToAgent(context, "gear_provider_gear_request_launch_search");
                    break;
                case "com.sec.android.widgetapp.ap.accuweatherdaemon.action.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK":
                case "com.samsung.android.providers.weather.saweather.ACTION_SEND_ERROR_MESSAGE_TO_CLOCK":
                    sendMessageToAgent(context, "gear_provider_weather_request_send_error");
                    break;
            }
        } else {
            SLog.d("", "onReceive] intent is null=" + intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SLog.d("", "onReceive] intent is =" +  intent);
        handleIntent(context, intent);
    }
}
