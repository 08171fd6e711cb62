/*
 * Callbacks letting a list item view holder react when a touch gesture selects or releases it.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
