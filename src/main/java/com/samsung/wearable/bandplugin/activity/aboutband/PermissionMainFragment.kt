package com.samsung.wearable.bandplugin.activity.aboutband

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.lorrivik.TuhmPackage
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FragmentMainPermissionBinding
import com.samsung.wearable.bandplugin.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.wearable.bandplugin.util.Log

/**
 * PermissionMainFragment, we will give option here to user, for Tuhm and Plugin permissions
 */
class PermissionMainFragment : AboutGalaxyWearableBaseFragment() {
    private var _binding: FragmentMainPermissionBinding? = null
    /**
     * Valid only after onCreateView has set _binding. Reading it earlier throws at the !!
     * operator.
     */
    private val binding get() = _binding!!

    private val TAG = "PermissionMainFragment"
    private val gwLaunchPermission =
        "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin"
    private val KEY_IS_FROM_PLUGIN = "isFromPlugin"
    private val KEY_LAUNCH_GW_FRAGMENT = "launchGWFragment"
    private val isGWPermission = "isGWPermission"

    /**
     * Opens the permission screen in the package from TuhmPackage.getTuhmPackageName. The extras
     * mark the launch as coming from the plugin and name the fragment to show. When the fragment
     * has no context, nothing is started. Any failure to start is caught and logged, so the tap
     * then does nothing.
     */
    private fun openGWPermissionPage() {
        Log.i(TAG, "openGWPermissionPage()")
        try {
            val intent = Intent()
            intent.setClassName(TuhmPackage.getTuhmPackageName()?:"", gwLaunchPermission)
            intent.putExtra(KEY_IS_FROM_PLUGIN, true)
            intent.putExtra(KEY_LAUNCH_GW_FRAGMENT, isGWPermission)
            context?.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openGWPermissionPage() Error: ${e.message}")
        }
    }

    /**
     * open permission page of Plugin
     */
    private fun openPluginPermission() {
        Log.i(TAG, "openPluginPermission()")
        try {
            // requireContext throws when the fragment is detached, and that exception is caught
            // below as well.
            Navigator.startSecondLvlFragment(requireContext(), PermissionsFragment::class.java)
        } catch (e: Exception) {
            Log.i(TAG, "openPluginPermission() Error ${e.message}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMainPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.permissions))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The plugin row is labelled with the plugin name, not a fixed string, and tapping it
        // opens PermissionsFragment.
        binding.pluginPermission.text = AboutBandUtils.getPluginName(requireContext())
        binding.pluginPermission.setOnClickListener {
            openPluginPermission()
        }

        binding.tuhmPermission.setOnClickListener {
            openGWPermissionPage()
        }
    }
}
