package com.samsung.wearable.bandplugin.oobe.samsungaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.SaPopupUtil
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "SetupWizardSamsungAccountFragment"
private const val NO_BROWSER = 1001
private const val NO_NETWORK = 1010

@AndroidEntryPoint
class SetupWizardSamsungAccountFragment : SetupWizardBaseFragment() {
    override val mTag: String = TAG

    /**
     * A registered contract for launching an activity for result
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val code = result.resultCode
        SaLog.i(TAG, "SA sign in successful: ${code == Activity.RESULT_OK}")
        when (code) {
            Activity.RESULT_OK -> {
                proceedToNextStep()
            }
            // The sign-in activity can return these two codes. They show a retry pop-up. Any other
            // non-OK code, including a user cancel, exits the wizard.
            NO_BROWSER, NO_NETWORK -> {
                popUpNoNetworkOrBrowser(requireContext(), code)
            }
            else -> {
                SaLog.i(TAG, "SA Sign in is aborted by user")
                // Uses the same exit reason as the Cancel button of the error pop-up.
                exitSetupWizard(4)
            }
        }
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        // This page is shown only when no account is signed in yet.
        val showFragment = !SaPublicApi.isSaSignedIn(context)
        SaLog.i(TAG, "account is already signed-in : ${!showFragment}")
        callback.invoke(showFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // This fragment has no UI of its own. Sign-in starts as soon as the view is created, and
        // the null view is returned on purpose.
        moveToSignIn()
        return null
    }

    /**
     * Get relevant message according to the error received from SA
     *
     * @param context of the application
     * @param code    error code from SA
     * @return message
     */
    private fun getMessage(context: Context, code: Int): String {
        // Every code other than NO_NETWORK, including NO_BROWSER, gets the no-browser text.
        return context.getString(
            if (code == NO_NETWORK) R.string.sa_pop_network_error_message else R.string.sa_pop_no_browser_error_message
        )
    }

    /**
     * Get relevant title according to the error received from SA
     *
     * @param context of the application
     * @param code    error code from SA
     * @return title
     */
    private fun getTitle(context: Context, code: Int): String {
        return context.getString(
            if (code == NO_NETWORK) R.string.sa_pop_network_error_title else R.string.sa_pop_no_browser_error_title
        )
    }

    /**
     * Calling the SA signin activity
     */
    private fun gotToSignActivity(isPopUp: Boolean = true) {
        // When offline, the sign-in activity is not started. The user gets the same pop-up as a
        // NO_NETWORK result.
        if (HostManagerUtils.getConnectivityStatus(context)) {
            SaLog.i(TAG, "Network available")
            SaPublicApi.launchSaSignIn(requireContext(), isPopUp, launcher)
        } else {
            SaLog.i(TAG, "No network")
            popUpNoNetworkOrBrowser(requireContext(), NO_NETWORK)
        }
    }

    /**
     * Move to SignIn Activity
     */
    private fun moveToSignIn() {
        SaLog.i(TAG, "moveToSignIn")
        // The first launch passes isPopUp false. Retries from the error pop-up use the default
        // true.
        gotToSignActivity(false)
    }

    /**
     * Show error pop-up for SA failure
     *
     * @param context application context
     * @param code    error code from SA
     */
    private fun popUpNoNetworkOrBrowser(context: Context, code: Int) {
        // Retry re-enters gotToSignActivity, so failure and retry can repeat until the user
        // cancels or sign-in succeeds.
        SaPopupUtil().showErrorPopUp(context, getTitle(context, code), getMessage(context, code), {
            SaLog.i(TAG, "Retry button clicked")
            gotToSignActivity()
        }) {
            SaLog.i(TAG, "Cancel button clicked")
            exitSetupWizard(4)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
