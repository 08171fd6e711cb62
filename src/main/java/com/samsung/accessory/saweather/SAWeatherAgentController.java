/*
 * Funnels command strings from the rest of the app to one accessory agent through a single
 * process-wide controller. The constructor creates the processor and then asks the accessory
 * framework for the agent. When the agent becomes available, the callback subscribes to the
 * processor and forwards queued and later commands to the agent on an IO thread. Callers only push
 * strings through sendMessage, so commands sent before the agent arrives wait in the processor.
 */
package com.samsung.accessory.saweather;

import android.content.Context;

import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.weather.infrastructure.debug.SLog;

import io.reactivex.rxjava3.processors.UnicastProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SAWeatherAgentController {
    private static final String TAG = SAWeatherAgentController.class.getSimpleName();
    private static SAWeatherAgentController saWeatherAgentController = null;

    private SAAgentV2.RequestAgentCallback mAgentCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            SLog.d(TAG, "Agent service onAgentAvailable");
            final SAWeatherAgent agentW = (SAWeatherAgent) agent;
            // A UnicastProcessor accepts a single subscriber, so only the first agent handed to
            // this callback receives the commands.
            mMessageProcessor.observeOn(Schedulers.io()).subscribe( (message) -> {
                SLog.d("", "publish command : " + message);
                agentW.sendMessage(message);
            });
        }

        @Override
        public void onError(int errorCode, String message) {
            SLog.e(TAG, "Agent initialization error: " + errorCode + ". ErrorMsg: " + message);
        }
    };
    private UnicastProcessor<String> mMessageProcessor;

    private SAWeatherAgentController(Context context) {
        // The processor must exist before requestAgent, because the callback above uses it and
        // could run at any point afterwards.
        // Holds up to 100 commands until the agent subscribes.
        mMessageProcessor = UnicastProcessor.create(100);
        SAAgentV2.requestAgent(context, SAWeatherAgent.class.getName(), mAgentCallback);
    }

    public static synchronized SAWeatherAgentController getInstance(Context context) {
        if (null == saWeatherAgentController) {
            // Keeping the application context means the singleton holds no activity. The
            // synchronized method makes concurrent first calls build one controller and make one
            // agent request.
            saWeatherAgentController = new SAWeatherAgentController(context.getApplicationContext());
        }
        return saWeatherAgentController;
    }

    public void sendMessage(String message) {
        // Commands pushed before the agent connects stay in the processor and are delivered in
        // order once the callback subscribes.
        mMessageProcessor.onNext(message);
    }

}
