package com.samsung.wearable.app.watchmanager.plugin.selibrary.preference;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.preference.IPreferenceInterface;

public class Preference implements IPreferenceInterface {
    @Override
    public void setSummaryColorToColorPrimaryDark(android.preference.Preference preference, boolean set) {
        // This is a direct call, not reflection, so it needs a framework that defines this method.
        preference.semSetSummaryColorToColorPrimaryDark(set);
    }
}
