/*
 * Contract for turning drag blocking on or off for the AbsListView passed in.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.widget;

import android.widget.AbsListView;

public interface IAbsListViewInterface {
    void setDragBlockEnabled(AbsListView absListViewParam, boolean parmBoolean);

}
