package com.samsung.wearable.providers.sacall.utils;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Sends the band's reject message to the caller by SMS, on the SIM that took the call.
 */
public class SACallSmsManager {

    private static final String TAG = "SACallSmsManager";

    @SuppressWarnings("deprecation")
    public static void sendSms(Context context, String number, String message, int subscriptionId) {
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(message)) {
            CSLog.w(TAG, "sendSms: no number or message");
            return;
        }
        SmsManager smsManager = SubscriptionManager.isValidSubscriptionId(subscriptionId)
                ? SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
                : SmsManager.getDefault();
        try {
            ArrayList<String> parts = smsManager.divideMessage(message);
            smsManager.sendMultipartTextMessage(number, null, parts, null, null);
            CSLog.i(TAG, "sendSms: " + parts.size() + " part(s) to " + CSLog.pii(number));
        } catch (RuntimeException e) {
            CSLog.e(TAG, "sendSms: " + e);
        }
    }
}
