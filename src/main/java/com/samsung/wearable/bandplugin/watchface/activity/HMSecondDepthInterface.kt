package com.samsung.wearable.bandplugin.watchface.activity

import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * for second depth(list, item) functions
 */
interface HMSecondDepthInterface {
    /**
     * appBar on secondary depth
     */
    fun getAppBar(): AppBarLayout?

    /**
     * extended action bar on secondary depth
     */
    fun getExtendedActionBar(): CollapsingToolbarLayout?
    /**
     * toolbar on secondary depth
     */
    fun getToolbar(): Toolbar?

    /**
     * bottom button layout
     */
    fun getBottomBtnLayout(): LinearLayout?

    /**
     * for extended appbar on/off
     */
    fun setExtendedAppBarEnabled(visible: Boolean)
}
