/*
 * getOneUIVersion always returns 0, with no platform query.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.modes;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.modes.BuildInterface;

public class BuildInfo implements BuildInterface {
	
	public int getOneUIVersion(){
		return 0;
	}
}
