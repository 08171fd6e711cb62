/*
 * Stores the EULA and privacy policy versions, plus a plugin version code, in the private
 * "eula_info" preferences file. The constructor saves its context in a static field that every
 * instance and the static getter share. An instance must therefore exist before
 * getPlugnVersionCode is called, and the most recently constructed context is the one used.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.bandplugin.util.Log;

public class EulaInfoProvider {

    private static final String TAG = "EulaInfoProvider";
    /**
     * Static, so each new instance replaces the context for all existing ones.
     */
    private static Context mContext;

    public static final String SHARED_PREFERENCE_EULA_INFO = "eula_info";
    private static final String EULA_VERSION_KEY = "eulaVersion";
    private static final String PP_VERSION_KEY = "ppVersion";
    public static final String PLUGIN_VERSION_CODE = "pluginVersionCode";

    public EulaInfoProvider(Context context) {
        mContext = context;
    }

    public static long getPlugnVersionCode(){
        // Returns -1 when no code has been stored yet.
        return mContext.getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).getLong(PLUGIN_VERSION_CODE, -1);
    }

    public String getEulaVersion() {
        // Returns an empty string when no version has been saved.
        return mContext.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).getString(EULA_VERSION_KEY, "");
    }

    public String getPrivacyPolicyVersion() {
        return mContext.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).getString(PP_VERSION_KEY, "");
    }

    public boolean setPluginVersionCode(long pluginVersionCode){
        // Writes to the same named file as the other methods, but through the stored context
        // rather than its application context.
        SharedPreferences.Editor editor =
                mContext.getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).edit();
        editor.putLong(PLUGIN_VERSION_CODE, pluginVersionCode);
        // commit writes synchronously and returns false if the write fails.
        return editor.commit();
    }

    public boolean updateEulaVersion(String version) {
        Log.i(TAG, "[LegalDocUpdate] updateEulaVersion : " + version);
        SharedPreferences.Editor editor =
                mContext.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(EULA_VERSION_KEY, version);
        return editor.commit();
    }

    public boolean updatePrivacyPolicyVersion(String version) {
        Log.i(TAG, "[LegalDocUpdate] updatePrivacyPolicyVersion : " + version);
        SharedPreferences.Editor editor =
                mContext.getApplicationContext().getSharedPreferences(SHARED_PREFERENCE_EULA_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(PP_VERSION_KEY, version);
        return editor.commit();
    }
}
