package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.preference;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.preference.IPreferenceInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

/**
 * Implementation of API Preference implementation for SDLLibrary plugin.
 */
public class Preference implements IPreferenceInterface {

	/**
	 * Set the summary of the preference to the color.
	 * 
	 * @param preference
	 *            preference to set color to.
	 * @param on
	 *            change color to color_primary_dark.
	 */
	@Override
	public void setSummaryColorToColorPrimaryDark(android.preference.Preference preference, boolean on) {
		// Calls the device framework's own Preference method directly, so this class builds only
		// against an SDK that provides setTwSummaryColorToColorPrimaryDark.
		ReflectUtil.callMethodThrowsException(preference, "setTwSummaryColorToColorPrimaryDark", on);
	}

}
