/*
 * Builds the fixed entries of the settings area on the main info screen and hands them to the
 * presenter. The init block fills a map keyed by SettingsItemCategory ids with three items: watch
 * settings, find my watch and tips, each with an icon and a title resource. loadModel passes that
 * same map instance to its callback, and clear empties it, so a caller holding the map sees the
 * change.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings

import android.content.Context

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.commonui.UIUtil
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem

class SettingsAreaModel(var mContext: Context?, var mBTAddress: String?) :
    MainInfoAreaContract.IModel {

    private val TAG = SettingsAreaModel::class.java.simpleName

    var mItems = HashMap<Int, MainInfoAreaItem>()

    /**
     * The ids 0, 1 and 2 serve both as keys in mItems and as the view ids the presenter compares
     * against when an entry is tapped.
     */
    enum class SettingsItemCategory( val id: Int) {
        WATCH_SETTINGS(0),
        FIND_MY_WATCH(1),
        TIPS(2)
    }

    init {
        HomeLog.d(TAG, "init()")
        mItems.clear()
        // Only this entry gets a subtitle; the other two pass an empty string.
        mItems[SettingsItemCategory.WATCH_SETTINGS.id] = MainInfoAreaItem(
            0,
            R.drawable.home_settings_ic_watch_settings,
            R.string.band_settings,
            getWatchSettingsSubText(mContext),
            0
        )
        mItems[SettingsItemCategory.FIND_MY_WATCH.id] = MainInfoAreaItem(
            0,
            R.drawable.bend_home_settings_ic_find_my_band,
            R.string.find_my_band,
            "",
            0
        )
        mItems[SettingsItemCategory.TIPS.id] = MainInfoAreaItem(
            0,
            R.drawable.home_settings_ic_tips,
            TipsAndUserManualUtilities.getTipsPageTitleResource(),
            "",
            0
        )
    }

    /**
     * Joins the notification title, a bullet separator, the display title, another separator and
     * the health app name, in that order. A null context yields an empty string instead of
     * failing.
     */
    private fun getWatchSettingsSubText(context: Context?): String {
        val sb = StringBuilder()
        if (context != null) {
            sb.append(
                "${context.getString(R.string.menu_notification)}${
                    UIUtil.getBulletSeparator(
                        context
                    )
                }"
            )
            sb.append(
                "${context.getString(R.string.display_menu_title)}${
                    UIUtil.getBulletSeparator(
                        context
                    )
                }"
            )
            sb.append(context.getString(R.string.app_name_shealth))
        }
        return sb.toString()
    }

    override fun clear() {
        mItems.clear()
    }

    /**
     * Calls back at once on the calling thread with the live map, not a copy, and never refills
     * it, so after clear the callback receives an empty map.
     */
    override fun loadModel(callBack: (HashMap<Int, MainInfoAreaItem>) -> Unit) {
        HomeLog.d(TAG, "loadModel()")
        callBack(mItems)
    }


}
