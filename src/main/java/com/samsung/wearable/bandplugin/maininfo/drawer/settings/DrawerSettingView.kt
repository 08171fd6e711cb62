package com.samsung.wearable.bandplugin.maininfo.drawer.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.aboutband.PermissionMainFragment
import com.samsung.wearable.bandplugin.activity.connection.AutoSwitchSettingActivity
import com.samsung.wearable.bandplugin.activity.setting.HMAboutSamsungGear
import com.samsung.wearable.bandplugin.databinding.FragmentMainMenuDrawerSettingBinding
import com.samsung.wearable.bandplugin.maininfo.drawer.util.GalaxyWearableSettingsSALog
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog

/**
 * The plugin's own settings, opened from the dashboard menu: auto switch, permissions, the app's
 * notifications and "about". The dashboard passes "connected_bt_address" and "is_badge_showed"
 * (an update is waiting) in the activity's intent.
 */
class DrawerSettingView : BaseFragment() {
    companion object {
        private val TAG = "[Drawer]" + DrawerSettingView::class.java.simpleName
    }

    private var mBinding: FragmentMainMenuDrawerSettingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMainMenuDrawerSettingBinding.inflate(inflater, container, false)
        mBinding = binding
        val intent = activity?.intent
        val btAddress = intent?.getStringExtra("connected_bt_address")
        HomeLog.i(TAG, "onCreateView() btAddress : $btAddress")

        // The app's own auto update and contact us belong to the host companion app.
        binding.settingDoubleTextItemAutoUpdate.visibility = View.GONE
        binding.settingDoubleTextItemAutoUpdateDivider.visibility = View.GONE
        binding.settingSingleTextItemContactUs.visibility = View.GONE
        binding.contactUsDivider.visibility = View.GONE
        binding.contactUsDivider2.visibility = View.GONE

        binding.settingSingleTextItemAboutGalaxyWearable.setShowBadge(
            intent?.getBooleanExtra("is_badge_showed", false) ?: false)

        binding.autoSwitch.setOnClickListener {
            GalaxyWearableSettingsSALog.sendSALogForAutoSwitch()
            Navigator.startSecondLvlFragment(it.context, AutoSwitchSettingActivity::class.java)
        }
        binding.permissions.setOnClickListener {
            GalaxyWearableSettingsSALog.sendSALogForPermissions()
            Navigator.startSecondLvlFragment(it.context, PermissionMainFragment::class.java)
        }
        binding.settingSingleTextItemNotification.setOnClickListener {
            GalaxyWearableSettingsSALog.sendSALogForNotification()
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, it.context.packageName))
        }
        binding.settingSingleTextItemAboutGalaxyWearable.setOnClickListener {
            GalaxyWearableSettingsSALog.sendSALogForAboutGalaxyWearableSettings()
            Navigator.startSecondLvlFragment(it.context, HMAboutSamsungGear::class.java)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
