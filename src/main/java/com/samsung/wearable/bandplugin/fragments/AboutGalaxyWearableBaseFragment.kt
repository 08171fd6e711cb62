/*
 * Gives fragments a navigation button that finishes the host activity and an action bar read from
 * that host. The host must be an HMSecondFragmentActivity with a support action bar set.
 */
package com.samsung.wearable.bandplugin.fragments

import androidx.appcompat.app.ActionBar

import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

open class AboutGalaxyWearableBaseFragment : BaseFragment() {
    fun setNavigationButtonListener() {
        setNavigationListener {
            activity?.finish()
        }
    }

    override fun getSupportActionBar(): ActionBar {
        return (activity as HMSecondFragmentActivity).supportActionBar!!
    }

    override fun setUpButtonListener(screenId: String?) {
        super.setUpButtonListener(screenId)
    }
}
