/*
 * Holds a fixed table of the main header's items, keyed by category id and built once at
 * construction. Each entry sets only its view id and leaves the other fields zero or empty.
 * loadModel hands the callback this same map, not a copy, so the caller sees later changes to it.
 * Nothing refills the map after clear, so a later loadModel delivers an empty map.
 */
package com.samsung.wearable.bandplugin.maininfo.view.header

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem

class MainHeaderModel : MainInfoAreaContract.IModel {

    private val TAG = MainHeaderModel::class.java.simpleName

    private var mItems = HashMap<Int, MainInfoAreaItem>()

    /**
     * Each id is the map key for its item, from 0 for WATCHFACE to 5 for HELP.
     */
    enum class HeaderItemCategory(val id: Int) {
        WATCHFACE(0),
        DEVICE_NAME(1),
        BATTERY(2),
        SEARCH(3),
        CONNECT(4),
        HELP(5)
    }

    init {
        mItems.clear();

        mItems[HeaderItemCategory.WATCHFACE.id] =
            MainInfoAreaItem(R.id.watchfaceArea, 0, 0, "", 0)
        mItems[HeaderItemCategory.DEVICE_NAME.id] =
            MainInfoAreaItem(R.id.main_info_model_name, 0, 0, "", 0)
        // BATTERY is the only item whose last value is null; all the others use 0.
        mItems[HeaderItemCategory.BATTERY.id] =
            MainInfoAreaItem(R.id.watch_device_battery, 0, 0, "", null)
        mItems[HeaderItemCategory.SEARCH.id] =
            MainInfoAreaItem(R.id.search_button, 0, 0, "", 0)
        mItems[HeaderItemCategory.CONNECT.id] =
            MainInfoAreaItem(R.id.main_connect_btn, 0, 0, "", 0)
        mItems[HeaderItemCategory.HELP.id] =
            MainInfoAreaItem(R.id.main_connect_help_btn, 0, 0, "", 0)

    }

    override fun loadModel(callBack: (HashMap<Int, MainInfoAreaItem>) -> Unit) {
        callBack.invoke(mItems)
    }

    override fun clear() {
        mItems.clear();
    }
}
