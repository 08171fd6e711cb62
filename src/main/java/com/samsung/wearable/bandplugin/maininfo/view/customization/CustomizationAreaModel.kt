/*
 * Builds the four customization cards (watch face, apps, tiles, quick panel), keyed by
 * CustomItemCategory id. Each card holds a layout id, a badge view id or 0, a title string and the
 * shared button TTS label. loadModel hands the map to its callback before it returns. The callback
 * gets this same map and not a copy, so clear() also empties whatever reference the caller kept.
 */
package com.samsung.wearable.bandplugin.maininfo.view.customization

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.MainInfoAreaContract
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoAreaItem

import java.util.HashMap

class CustomizationAreaModel: MainInfoAreaContract.IModel {

    private val TAG: String = CustomizationAreaModel::class.java.simpleName

    private var mItems =
        HashMap<Int, MainInfoAreaItem>()

    init {
        mItems.clear()
    }

    override fun clear() {
        mItems.clear()
    }

    override fun loadModel(callBack: (HashMap<Int, MainInfoAreaItem>) -> Unit) {

        val strButtonTTS = HostManagerApplication.getAppContext().getString(R.string.button_tts)
        // Every card starts with mData 0; the presenter writes badge status into it later.
        val mData = 0

        mItems[CustomItemCategory.WATCH_FACE.getId()] = MainInfoAreaItem(
            R.id.customization_watchface_layout,
            R.id.watchface_dot_badge_icon,
            R.string.header_watchfaces, strButtonTTS, mData
        )

        // Apps and quick panel pass 0 where the other two cards pass a dot-badge view id.
        mItems[CustomItemCategory.APPS_SCREEN.getId()] = MainInfoAreaItem(
            R.id.customization_apps_layout,
            0,
            R.string.main_custom_apps, strButtonTTS, mData
        )

        mItems[CustomItemCategory.TILES.getId()] = MainInfoAreaItem(
            R.id.customization_widgets_layout,
            R.id.tiles_dot_badge_icon,
            R.string.main_custom_tiles, strButtonTTS, mData
        )

        mItems[CustomItemCategory.QUICK_PANEL.getId()] = MainInfoAreaItem(
            R.id.customization_quick_settings_layout,
            0,
            R.string.app_name_quick_panel, strButtonTTS, mData
        )

        // The callback runs before loadModel returns, so the caller has the filled map right away.
        callBack.invoke(mItems)

    }

    /**
     * Ids 0 to 3 are the map keys that the presenter also uses to look up cards.
     */
    enum class CustomItemCategory(private val id: Int) {
        WATCH_FACE(0),
        APPS_SCREEN(1),
        TILES(2),
        QUICK_PANEL(3);

        fun getId(): Int {
            return id
        }
    }

}
