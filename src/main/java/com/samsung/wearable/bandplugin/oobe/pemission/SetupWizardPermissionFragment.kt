/*
 * Shows the setup-wizard permission screen. onCreateView inflates the view binding and gets a
 * fragment-scoped view model, and onViewCreated, which runs afterwards, relies on both.
 * onViewCreated puts the app name in the heading, fills two RecyclerViews with the required and
 * optional permission items, and picks the bottom text by whether the required permissions are
 * granted. In both cases part of that text becomes a tappable span that opens this app's settings
 * page.
 */
package com.samsung.wearable.bandplugin.oobe.pemission

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardPermissionBinding
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * Shows the required and optional permissions of the app, with a link to the app's settings.
 */
class SetupWizardPermissionFragment : BaseFragment() {
    private lateinit var viewModel: SetupWizardPermissionViewModel
    private var _binding: FragmentSetupWizardPermissionBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private fun launchSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // Builds a package URI from this app's package name so that the intent opens its app
            // details page.
            val uri = Uri.fromParts("package", activity?.packageName, null)
            it.data = uri
            // Any exception from starting the settings screen is caught and printed, so a tap
            // cannot crash the fragment.
            try {
                startActivity(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showPermissionList() {
        val requiredPermissions = viewModel.getRequiredPermissions(context)
        val optionalPermissions = viewModel.getOptionalPermissions(context)

        binding.listRequiredPermissions.apply {
            // Each list gets its own layout manager and its own adapter over a list fixed at this
            // point, so later permission changes show only after the view is rebuilt.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = SetupWizardPermissionGuideAdapter(requiredPermissions)
        }

        binding.listOptionalPermissions.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = SetupWizardPermissionGuideAdapter(optionalPermissions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupWizardPermissionBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProvider(this).get(SetupWizardPermissionViewModel::class.java)
        return binding.root
    }

    override fun onStart() {
        initActionBar(getString(R.string.oobe_permissions))
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tncPermissionHeading.text = String.format(
            resources.getString(R.string.tnc_permission_heading), resources.getString(R.string.gearmanager_app_name)
        )

        showPermissionList()
        if (viewModel.isPermissionsGranted(context)) {
            // No permission disabled, show default text!
            binding.tncPermissionBottomDesc.text = Utils.makeSingleClickableSpanText(
                getString(R.string.tnc_permissions_detail_required_bottom_desc), 1, 2
            ) {
                launchSettings()
            }
            binding.tncPermissionBottomDesc.isClickable = true
            // LinkMovementMethod passes taps to the clickable span; without it the span would not
            // respond. The transparent highlight hides the tap highlight colour.
            binding.tncPermissionBottomDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.tncPermissionBottomDesc.setHighlightColor(Color.TRANSPARENT)
        } else {
            // Permission revoked, need attention!
            val bottomDescText = getString(R.string.tnc_permissions_detail_required_bottom_desc_denied)
                .replace("%1\$s", getString(R.string.gearmanager_app_name))

            // The placeholder is filled by plain text substitution rather than String.format, so
            // any other format markers in the string stay literal.
            Utils.makeSingleClickableSpanText(
                bottomDescText, 2, 3
            ) {
                launchSettings()
            }.also {
                binding.tncPermissionBottomDesc.text = it
            }
            binding.tncPermissionBottomDesc.isClickable = true
            binding.tncPermissionBottomDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.tncPermissionBottomDesc.setHighlightColor(Color.TRANSPARENT)
        }
    }

    override fun setUpButtonListener() {
        Log.i(TAG, "setUpButtonListener")
        setNavigationListener {
            SALogUtil.insertSALog("566", 1000L, "Up button")
            // activity is null when the fragment is detached, and then only the log entry is
            // written.
            activity?.finish()
        }
    }


    companion object {
        private const val TAG = "SetupWizardPermissionFragment"
    }
}
