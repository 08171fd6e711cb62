/*
 * Lists the string and drawable resources for each photo filter, plus the FilterType enum whose
 * ordinals index them. The arrays follow the same order as FilterType, so ordinal n gives the
 * matching name and icon.
 */
package app.photofilter

import com.samsung.wearable.bandplugin.R

abstract class PhotoFilterConfig {
    companion object {
        val filterNames = arrayOf<Int>(
            R.string.wf_my_photo_filter_brightness,
            R.string.wf_my_photo_filter_exposure,
            R.string.wf_my_photo_filter_contrast,
            R.string.wf_my_photo_filter_highlights,
            R.string.wf_my_photo_filter_shadows,
            R.string.wf_my_photo_filter_saturation,
            R.string.wf_my_photo_filter_tint
        )

        val filterIcons = arrayOf<Int>(
            R.drawable.gw_myphoto_ic_brightness,
            R.drawable.gw_myphoto_ic_exposure,
            R.drawable.gw_myphoto_ic_contrast,
            R.drawable.gw_myphoto_ic_highlight,
            R.drawable.gw_myphoto_ic_shadow,
            R.drawable.gw_myphoto_ic_saturation,
            R.drawable.gw_myphoto_ic_tint
        )
    }

    /**
     * Ordinals also index the FilterData list in PhotoFilter.applyEffect, so reordering these
     * entries changes which level feeds which adjustment.
     */
    enum class FilterType {
        BRIGHTNESS,
        EXPOSURE,
        CONTRAST,
        HIGHLIGHTS,
        SHADOWS,
        SATURATION,
        TINT
    }
}
