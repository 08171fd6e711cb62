/*
 * Forwards go-to-top toggling for a list view to the same-named method through
 * ReflectUtil.callMethod, the variant not named as throwing.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.widget;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.widget.ListViewInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class ListView implements ListViewInterface {

    @Override
    public void setGoToTopEnabled(android.widget.ListView listView, boolean enableGoToTop) {
        ReflectUtil.callMethod(listView, "setGoToTopEnabled", enableGoToTop);
    }
}
