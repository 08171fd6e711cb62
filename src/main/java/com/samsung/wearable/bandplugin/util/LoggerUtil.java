package com.samsung.wearable.bandplugin.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Tracker;

/**
 * Feature-usage logging through the analytics tracker. A log names a feature code (for example
 * "PM17") with an optional extra and value. buildAndSend sends one log at once; status logs are
 * collected with saveBuilder and sent together by sendBuilderList, tagged with the app id that
 * setAppId set.
 */
public class LoggerUtil {
    private static final String TAG = "LoggerUtil";
    private static final List<Map<String, String>> sSavedLogs = new ArrayList<>();
    private static String sAppId;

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
        private Long mValue;

        public Builder(Context context) {
            this(context, null);
        }

        public Builder(Context context, String feature) {
            mContext = context;
            mFeature = feature;
        }

        public Builder setExtra(String extra) {
            mExtra = extra;
            return this;
        }

        public Builder setValue(long value) {
            mValue = value;
            return this;
        }

        /** A switch state, logged as the value 1 for on and 0 for off. */
        public Builder setOnOffValue(boolean on) {
            return setValue(on ? 1L : 0L);
        }

        /** Tags the status logs sent by sendBuilderList with this app's package name. */
        public void setAppId() {
            if (mContext != null) {
                synchronized (sSavedLogs) {
                    sAppId = mContext.getPackageName();
                }
            }
        }

        /** Keeps this status log for the next sendBuilderList. */
        public void saveBuilder() {
            Map<String, String> log = build("status");
            if (log != null) {
                synchronized (sSavedLogs) {
                    sSavedLogs.add(log);
                }
            }
        }

        /** Sends every saved status log and empties the list. */
        public void sendBuilderList() {
            List<Map<String, String>> logs;
            String appId;
            synchronized (sSavedLogs) {
                logs = new ArrayList<>(sSavedLogs);
                sSavedLogs.clear();
                appId = sAppId;
            }
            for (Map<String, String> log : logs) {
                if (appId != null) {
                    log.put("app", appId);
                }
                Tracker.getInstance().send(log);
            }
        }

        /** A log without a context or a feature code is dropped. */
        public void buildAndSend() {
            Map<String, String> log = build("feature");
            if (log != null) {
                log.put("app", mContext.getPackageName());
                Tracker.getInstance().send(log);
            }
        }

        private Map<String, String> build(String type) {
            if (mContext == null || mFeature == null) {
                Log.i(TAG, "log dropped: context or feature missing");
                return null;
            }
            Map<String, String> log = new HashMap<>();
            log.put("t", type);
            log.put("feature", mFeature);
            if (mExtra != null) {
                log.put("extra", mExtra);
            }
            if (mValue != null) {
                log.put("value", Long.toString(mValue));
            }
            return log;
        }
    }
}
