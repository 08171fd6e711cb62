/*
 * Creates a new fragment for each of four ViewType values on request. Any other ViewType throws
 * IllegalArgumentException.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

import androidx.fragment.app.Fragment
import com.samsung.wearable.bandplugin.watchface.data.model.ViewType
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceFit3CategoryListFragment
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceFit3FavoriteListFragment
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceFit3ManageFragment
import com.samsung.wearable.bandplugin.watchface.presentation.fragment.BandFaceFit3RootFragment

class BandFaceFit3ViewFactory : BandFaceViewFactory {
    /**
     * Here WATCHFACE_LIST maps to the favorite list fragment. Each call builds a new instance.
     */
    override fun getView(fragmentTye: ViewType): Fragment {
        return when (fragmentTye) {
            ViewType.BANDFACE_HOME_ROOT -> BandFaceFit3RootFragment()
            ViewType.CATEGORY_LIST -> BandFaceFit3CategoryListFragment()
            ViewType.WATCHFACE_LIST -> BandFaceFit3FavoriteListFragment()
            ViewType.BANDFACE_MANAGE -> BandFaceFit3ManageFragment()
            else -> throw IllegalArgumentException()
        }
    }
}
