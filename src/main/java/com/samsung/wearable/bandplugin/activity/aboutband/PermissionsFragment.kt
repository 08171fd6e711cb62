/*
 * Lists permission entries whose visibility depends on the phone region check and the Android
 * version. The binding lives from onCreateView until onDestroyView clears it, so it may only be
 * read within that span. onStart sets the title and the "DRAW003" button listener each time the
 * fragment becomes visible. The visibility choices are made once per view in onViewCreated.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentPermissionsBinding
import com.samsung.wearable.bandplugin.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.wearable.bandplugin.util.HostManagerUtils

class PermissionsFragment : AboutGalaxyWearableBaseFragment() {
        private var _binding: FragmentPermissionsBinding? = null
    /**
     * Throws NullPointerException if read after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            _binding =
                FragmentPermissionsBinding.inflate(inflater, container, false)
            return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.permissions))
        setUpButtonListener("DRAW003")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The system alert window and notification listener entries are shown on China phones only
            if (HostManagerUtils.isChinaPhoneByGoogleLogic(context)) {
                systemAlertWindowPermission.visibility =
                    View.VISIBLE
                notificationListenerPermission.visibility =
                    View.VISIBLE

            } else {
                systemAlertWindowPermission.visibility = View.GONE
                notificationListenerPermission.visibility = View.GONE
            }

            // Two independent checks follow. API 31 (S) and up shows nearby devices and fills its
            // description. API 33 (TIRAMISU) and up swaps storage for photo/video. For example,
            // API 32 shows nearby devices and storage and hides photo/video; API 30 shows storage
            // only.
            val androidVersion = android.os.Build.VERSION.SDK_INT
            /*
            For Android version 12 and above the nearby devices permission is displayed
             */
            if (androidVersion >= android.os.Build.VERSION_CODES.S) {
                // The nearby-devices description is a format string that takes the nearby-watch
                // string as its argument.
                permissionDescription11.text =
                    getString(
                        R.string.oobe_permission_nearby_devices_desc,
                        getString(R.string.oobe_permissions_nearby_watch)
                    )
                nearbyDevicesPermission.visibility = View.VISIBLE
            } else {
                nearbyDevicesPermission.visibility = View.GONE
            }

            /*
            For Android version 13 and above the photo/video permission is displayed instead of storage
             */
            if (androidVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // Exactly one of photo/video and storage is visible on any version.
                photoVideoPermission.visibility = View.VISIBLE
                storagePermission.visibility = View.GONE
            } else {
                photoVideoPermission.visibility = View.GONE
                storagePermission.visibility = View.VISIBLE
            }
        }
    }
}
