/*
 * Contract for turning the go-to-top control on or off for the ListView passed in.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.widget;

import android.widget.ListView;

public interface ListViewInterface {
    void setGoToTopEnabled(ListView listViewParam, boolean parmBoolean);
}
