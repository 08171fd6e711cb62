package card.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The marketing-push library's settings and send state, kept in the "ppmt_config" shared
 * preferences: the ids the app registered with, the notification look, and per request type
 * (tracking, updated data, deregistration, forced registration) its retry count and pending flags.
 */
public class AppConfig {
    static final String PREFS = "ppmt_config";
    private static AppConfig instance;
    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    private String text(String key) {
        return prefs.getString(key, null);
    }

    private int count(String key) {
        return prefs.getInt(key, 0);
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getAppId() { return text("appid"); }
    public String getPushId() { return text("pushid"); }
    public String getPushPlatform() { return text("push_platform"); }
    public String getAgreementDate() { return text("agreement_date"); }
    public String getCc() { return text("cc"); }
    public String getPtype() { return text("ptype"); }
    public String getAid() { return text("aid"); }
    public String getUid() { return text("uid"); }
    public String getPpmtId() { return text("ppmtid"); }
    public String getPid() { return text("pid"); }

    public boolean isDeregistered() { return prefs.getBoolean("deregistered", false); }

    public int getDeregRetryCount() { return count("dereg_retry"); }
    public void setDeregRetryCount(int count) { put("dereg_retry", count); }
    public int getForceRegRetryCount() { return count("forcereg_retry"); }
    public void setForceRegRetryCount(int count) { put("forcereg_retry", count); }
    public int getTrackingRetryCount() { return count("tracking_retry"); }
    public void setTrackingRetryCount(int count) { put("tracking_retry", count); }
    public int getUpdatedRetryCount() { return count("updated_retry"); }
    public void setUpdatedRetryCount(int count) { put("updated_retry", count); }

    public boolean isDeregSent() { return prefs.getBoolean("dereg_sent", false); }
    public void setDeregSent(boolean sent) { put("dereg_sent", sent); }
    public boolean isUpdatePending() { return prefs.getBoolean("update_pending", false); }
    public boolean isRegPending() { return prefs.getBoolean("reg_pending", false); }
    public void setRegPending(boolean pending) { put("reg_pending", pending); }
    public void setForceRegPending(boolean pending) { put("forcereg_pending", pending); }
    public void setForceRegTime(long time) { prefs.edit().putLong("forcereg_time", time).apply(); }

    public void clearTrackingState() { put("tracking_retry", 0); }
    public void clearUpdatedState() {
        prefs.edit().putInt("updated_retry", 0).putBoolean("update_pending", false).apply();
    }
    public void clearDeregState() { put("dereg_retry", 0); }
    public void clearForceRegState() {
        prefs.edit().putInt("forcereg_retry", 0).putBoolean("forcereg_pending", false).apply();
    }

    /** Drops the send state of every request type; the registered ids stay. */
    public void resetState() {
        prefs.edit().remove("tracking_retry").remove("updated_retry").remove("dereg_retry")
                .remove("forcereg_retry").remove("update_pending").remove("reg_pending")
                .remove("forcereg_pending").remove("forcereg_time").remove("dereg_sent").apply();
    }

    public String getSavedChannelId(int notiType) { return text("channel_" + notiType); }
    public void saveChannelId(int notiType, String channelId) {
        prefs.edit().putString("channel_" + notiType, channelId).apply();
    }

    /** The notifications' accent colour, 0 for the system's. */
    public int getNotificationColor() { return prefs.getInt("noti_color", 0); }
    public boolean isVibrationEnabled() { return prefs.getBoolean("vibration", false); }
    public boolean isSoundEnabled() { return prefs.getBoolean("sound", false); }
    public String getSoundUri() { return text("sound_uri"); }

    /** The stored "off,on,off,..." pattern in milliseconds, null when none is set. */
    public long[] getVibrationPattern() {
        String value = text("vibration_pattern");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(",");
        long[] pattern = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pattern[i] = Long.parseLong(parts[i].trim());
        }
        return pattern;
    }
}
