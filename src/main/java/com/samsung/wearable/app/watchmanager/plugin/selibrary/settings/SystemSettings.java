/*
 * Supplies the names of dormant-mode and font-size settings keys by reading static fields of the
 * platform Settings.System and Settings.Global classes reflectively. Each reading getter turns a
 * null field lookup into an empty string, so callers get "" rather than null for a key this device
 * lacks. Three getters instead call ExceptionUtil.throwException with their own name. The two
 * motion keys are fixed empty strings, and isProductShip maps a Debug flag to an int.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.settings;

import android.os.Debug;
import android.provider.Settings;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.settings.SystemSettingsInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;
import com.samsung.wearable.app.watchmanager.plugin.selibrary.util.ExceptionUtil;

public class SystemSettings implements SystemSettingsInterface {
    @Override
    public String DORMANT_ALLOW_LIST() {
        ExceptionUtil.throwException("DORMANT_ALLOW_LIST");
        // This line is reached only if throwException returns normally, and callers then get null,
        // unlike the "" fallback used by the reading getters.
        return null;
    }

    @Override
    public String DORMANT_ALWAYS() {
        // The dormant keys are read from Settings.System; FONT_SIZE below is the only key read
        // from Settings.Global.
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_ALWAYS");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_DISABLE_ALARM_AND_TIMER() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_DISABLE_ALARM_AND_TIMER");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_DISABLE_INCOMING_CALLS() {
        ExceptionUtil.throwException("DORMANT_DISABLE_INCOMING_CALLS");
        return null;
    }

    @Override
    public String DORMANT_DISABLE_NOTIFICATIONS() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_DISABLE_NOTIFICATIONS");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_END_HOUR() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_END_HOUR");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_END_MIN() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_END_MIN");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_START_HOUR() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_START_HOUR");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_START_MIN() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_START_MIN");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String DORMANT_SWITCH_ONOFF() {
        Object ob = ReflectUtil.callField(Settings.System.class, "SEM_DORMANT_SWITCH_ONOFF");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String EASY_INTERACTION() {
        ExceptionUtil.throwException("EASY_INTERACTION");
        return null;
    }

    @Override
    public String FONT_SIZE() {
        Object ob = ReflectUtil.callField(Settings.Global.class, "SEM_FONT_SIZE");
        return ob == null ? "" : ((String) ob);
    }

    @Override
    public String MASTER_MOTION() {
        // Fixed empty string; no field lookup is made for either motion key.
        return "";
    }

    @Override
    public String MOTION_ENGINE() {
        return "";
    }

    @Override
    public int isProductShip() {
        // The mapping is inverted: semIsProductDev true gives 0 and false gives 1.
        return (boolean) ReflectUtil.callMethodThrowsException(Debug.class, "semIsProductDev") ? 0 : 1;
    }
}
