/*
 * Forwards command strings posted to a Handler into the app's shared action manager. The
 * no-argument Handler constructor binds to the Looper of the constructing thread, so messages are
 * handled on that thread.
 */
package com.samsung.accessory.saweather.common;

import android.os.Handler;
import android.os.Message;

import com.samsung.android.weather.domain.content.action.WXActionManager;
import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class SAWeatherMessageHandler extends Handler {
    public SAWeatherMessageHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-String obj throws ClassCastException here; a null obj passes through as a null
        // command.
        String command = (String)msg.obj;
        SLog.d("", "SAWeatherMessage::handleMessage command :" + command);
        WXActionManager actionManager = WeatherContext.getActionManager();
        // With no action manager the command is only logged and then dropped.
        if (actionManager != null) {
            actionManager.subscribe(command);
        }
    }
}
