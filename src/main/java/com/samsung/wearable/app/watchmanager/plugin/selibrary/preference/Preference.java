/*
 * Turns a preference's primary-dark summary colouring on or off by calling its sem-prefixed setter
 * reflectively through ReflectUtil.callMethodThrowsException; no result is read or returned.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.preference;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.preference.IPreferenceInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class Preference implements IPreferenceInterface {
    @Override
    public void setSummaryColorToColorPrimaryDark(android.preference.Preference preference, boolean set) {
        ReflectUtil.callMethodThrowsException(preference, "semSetSummaryColorToColorPrimaryDark", set);
    }
}
