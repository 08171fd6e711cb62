/*
 * Contract between a drawer presenter and its view. The presenter is given the view, drawer layout
 * and list and handles item clicks, while the view opens and closes the drawer and refreshes the
 * list.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer

import android.widget.AdapterView
import android.widget.ListView
import androidx.drawerlayout.widget.DrawerLayout

interface IMainMenuDrawerContract {

    interface Presenter {
        fun handleOnItemClick(parent: AdapterView<*>, view: android.view.View, position: Int, id: Long)
        fun setView(
            view: IMainMenuDrawerContract.View,
            bodyLayout: DrawerLayout,
            listView: ListView
        )
    }

    interface View {
        fun openDrawer(isShowedBadge: Boolean)
        fun closeDrawer(delayed: Boolean)
        fun refreshListView(listView: ListView)
    }
}
