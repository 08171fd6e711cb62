/*
 * Base for the tips pages: it keeps the Context it is attached to and, once its view exists, makes
 * the navigation button finish the hosting activity.
 */
package com.samsung.wearable.bandplugin.activity.tipsandusermanual

import android.content.Context
import android.os.Bundle
import android.view.View
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

open class TipsAndUserManualBaseFragment : BaseFragment() {
    /**
     * Set in onAttach, so reading it before attach throws.
     */
    lateinit var mContext: Context

    private fun setNavigationButtonListener() {
        setNavigationListener(View.OnClickListener {
            activity?.finish()
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationButtonListener()
    }
}
