package com.samsung.wearable.app.watchmanager.plugin.libinterface.SECCalendarFeature;

/**
 * A interface class that generated to implement the SECCalendarFeature class for version differences.
 *
 */
public interface SECCalendarFeatureInterface {
	/**
	 * Each implementation answers whether the platform offers lunar calendar support.
	 */
	public boolean isLunarCalendarSupported();
}
