package com.samsung.wearable.bandplugin.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.Tracker;

/**
 * Feature-usage logging: each log names a feature code (for example "PM17") and, optionally, an
 * extra value, tagged with the sending package, and goes out through the analytics tracker.
 */
public class LoggerUtil {
    private static final String TAG = "LoggerUtil";

    public static void insertLog(Context context, String feature) {
        new Builder(context, feature).buildAndSend();
    }

    public static void insertLog(Context context, String feature, String extra) {
        new Builder(context, feature).setExtra(extra).buildAndSend();
    }

    public static class Builder {
        private final Context mContext;
        private final String mFeature;
        private String mExtra;

        public Builder(Context context, String feature) {
            mContext = context;
            mFeature = feature;
        }

        public Builder setExtra(String extra) {
            mExtra = extra;
            return this;
        }

        /** A log without a context or a feature code is dropped. */
        public void buildAndSend() {
            if (mContext == null || mFeature == null) {
                Log.i(TAG, "buildAndSend() dropped: context or feature missing");
                return;
            }
            Map<String, String> log = new HashMap<>();
            log.put("t", "feature");
            log.put("app", mContext.getPackageName());
            log.put("feature", mFeature);
            if (mExtra != null) {
                log.put("extra", mExtra);
            }
            Tracker.getInstance().send(log);
        }
    }
}
