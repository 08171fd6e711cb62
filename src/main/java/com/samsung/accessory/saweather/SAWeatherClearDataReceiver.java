/*
 * Reacts to the system broadcast that an app's data was cleared. When the cleared package is the
 * weather daemon, it asks the accessory agent to send weather information again. Any other action,
 * a missing intent, a missing data URI or another package only produces a log line.
 */
package com.samsung.accessory.saweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.weather.infrastructure.debug.SLog;

public class SAWeatherClearDataReceiver extends BroadcastReceiver {

    private void sendMessageToAgent(Context context, String message) {
        SLog.d("", "sendMessageToAgent :" + message);
        // The shared controller singleton queues the command even if the agent has not connected
        // yet.
        SAWeatherAgentController saWeatherAgentController = SAWeatherAgentController.getInstance(context.getApplicationContext());
        saWeatherAgentController.sendMessage(message);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        SLog.d("", "onReceive] intent is =" +  intent);
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            SLog.d("", "onReceive] action=" + action);
            if (action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED)) {
                Uri data = intent.getData();
                if (data == null) {
                    SLog.d("", "error : no data!");
                } else {
                    // For a package URI such as package:com.sec.android.daemonapp, the
                    // scheme-specific part is com.sec.android.daemonapp.
                    String packageName = data.getSchemeSpecificPart();
                    SLog.d("", "Act : " + action + ", packageName : " + packageName);
                    if (packageName == null || packageName.isEmpty()) {
                        SLog.d("", "error : null packageName!");
                    }  else if ("com.sec.android.daemonapp".equals(packageName)) {
                        sendMessageToAgent(context, "gear_provider_weather_request_send_weather_information");
                    }
                }
            }
        } else {
            SLog.d("", "onReceive] intent is null=" + intent);
        }

    }


}
