/*
 * Returns a single cached ListViewInterface. The first get() call builds the selibrary or
 * sdllibrary ListView, depending on FeatureUtil.supportSem(), and later calls reuse it without
 * checking that flag again.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.widget;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.ListViewInterface;

public class ListViewFactory {
	private static ListViewInterface mInterface = null;

	public static ListViewInterface get() {
		if (mInterface == null) {
			if (FeatureUtil.supportSem()) {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.widget.ListView();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.widget.ListView();
			}
		}
		return mInterface;
	}
}
