/*
 * Lazily creates and caches one IAbsListViewInterface. It picks the selibrary AbsListView when
 * FeatureUtil.supportSem() is true and the sdllibrary one otherwise, and the first get() call's
 * choice holds afterwards.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.widget;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.IAbsListViewInterface;

public class AbsListViewFactory {
	private static IAbsListViewInterface mInterface = null;

	public static IAbsListViewInterface get() {
		if (mInterface == null) {
			if (FeatureUtil.supportSem()) {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.widget.AbsListView();
			} else {
				mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.widget.AbsListView();
			}
		}
		return mInterface;
	}
}
