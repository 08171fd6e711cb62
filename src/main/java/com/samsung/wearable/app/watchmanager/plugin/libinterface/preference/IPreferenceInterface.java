/*
 * Declares one method that takes a Preference and a boolean flag.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.preference;

import android.preference.Preference;

public interface IPreferenceInterface {

    void setSummaryColorToColorPrimaryDark(Preference preference,boolean b);

}
