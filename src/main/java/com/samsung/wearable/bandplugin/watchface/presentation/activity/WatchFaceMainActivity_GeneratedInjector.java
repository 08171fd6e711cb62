/*
 * Injection hook that Hilt_WatchFaceMainActivity.inject() reaches by casting its component.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity;

public interface WatchFaceMainActivity_GeneratedInjector {
	void injectWatchFaceMainActivity(WatchFaceMainActivity activity);
}
