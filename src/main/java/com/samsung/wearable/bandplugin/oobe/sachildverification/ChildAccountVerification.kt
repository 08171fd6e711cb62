/*
 * Setup-wizard fragment that decides whether to show a guardian verification page and, when its
 * button is tapped, asks VerifyAgeManager for the account's age and picks a route. The route is
 * one of: advance the wizard, show a family confirmation popup, show a dialog asking for age
 * verification, or show a dialog saying setup can't continue. shouldShowThisFragment chooses
 * visibility by region, and the button reuses the same age lookup through verifyAge. Results from
 * activities launched from here arrive in onActivityResult, which either re-runs verifyAge or
 * advances with proceedToNextStep. The layout binding is set only in onCreateView, so binding must
 * not be read before then.
 */
package com.samsung.wearable.bandplugin.oobe.sachildverification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.ChildAccountVerificationFragmentBinding
import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment
import com.samsung.wearable.bandplugin.oobe.ageVerification.SendLMSHelper
import com.samsung.wearable.bandplugin.oobe.ageVerification.VerifyAgeManager
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChildAccountVerification : SetupWizardBaseFragment() {

    override val mTag = "ChildAccountVerification"
    /**
     * Starts 4000 ms in the past so the first tap is at least 2000 ms after it and is accepted.
     */
    private var lastClickTime = System.currentTimeMillis() - 4000L
    /**
     * Taps closer than this to the last accepted tap are dropped: taps at 0 and 1500 ms give one
     * call, and a tap at 2000 ms is accepted again.
     */
    private val minTimeDiff = 2000L

    private lateinit var viewModel:ChildAccountVerificationViewModel

    private var verifyAgeDialog: AlertDialog? = null
    private var cantSetupBandDialog: AlertDialog? = null

    private var _binding: ChildAccountVerificationFragmentBinding? = null

    // This property is only valid after onCreateView.
    private val binding get() = _binding!!

    override fun shouldShowThisFragment(context:Context, callback: (Boolean) -> Unit) {
        checkShouldShowThisFragment(context, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChildAccountVerificationFragmentBinding.inflate(inflater, container, false)

        // The ViewModel is scoped to this fragment and handed to the layout, with
        // viewLifecycleOwner driving the binding's lifecycle.
        viewModel = ViewModelProvider(this).get(ChildAccountVerificationViewModel::class.java)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn)
            .setOnClickListener {
                val time = System.currentTimeMillis()

                // lastClickTime changes only on an accepted tap, so quick repeated taps do not
                // extend the blocked window.
                if (time - lastClickTime < minTimeDiff) {
                    return@setOnClickListener
                } else {
                    lastClickTime = time
                }

                verifyAge()
            }
    }

    /**
     * In Korea, a family child account shows the page. Otherwise the age is looked up: a null age
     * shows it, and an age in 0..13 shows it. In the NA market only a family child account shows
     * it. Every other region skips the page.
     */
    private fun checkShouldShowThisFragment(context:Context, onCompleteHandler: (Boolean) -> Unit) {
        when {
            SetupWizardUtils.isKorea(context) -> {
                if (Utils.isFamilyAndChildAccount(context)) {
                        onCompleteHandler.invoke(true)
                } else {
                    VerifyAgeManager.isAgeVerificationNeeded(context) { currentAge ->

                        CoroutineScope(Dispatchers.Main).launch {

                            SWLog.i(mTag, "mVerifyAgeListener, current age : $currentAge")

                            if(currentAge == null){
                                onCompleteHandler.invoke(true)
                                return@launch
                            }

                            // The range is inclusive: age 13 gives true, 14 gives false, and
                            // negative ages give false.
                            val isForcedPairing = currentAge in 0..13
                            onCompleteHandler.invoke(isForcedPairing)
                        }
                    }
                }
            }
            SetupWizardUtils.isNAMarket(context) -> {
                onCompleteHandler.invoke(Utils.isFamilyAndChildAccount(context))
            }
            else -> {
                onCompleteHandler.invoke(false)
            }
        }
    }

    private fun initUI(){
        binding.headline.text = resources.getString(R.string.sa_guardian_verification_title)
        binding.shortDescription.text = resources.getString(R.string.sa_guardian_verification_desc)
        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).text = resources.getString(R.string.setupwizard_verify_age_verify)
        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.negative_btn).visibility = View.GONE

        // If the fragment has no context, a null drawable is set.
        binding.pageIcon.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.sa_txt_logo) })

    }

    private fun verifyAge() {
        // Routing: a null age blocks setup, an age in 0..13 or any NA-market age goes to the
        // family check, and any other age advances.
        VerifyAgeManager.isAgeVerificationNeeded(context
        ) { currentAge ->

            activity?.runOnUiThread {
                SWLog.i(mTag, "verifyAge: current age $currentAge")

                when {
                    currentAge == null -> {
                        showCantSetupYourBandDialog()
                    }
                    currentAge in 0..13 ||  SetupWizardUtils.isNAMarket(context) -> {
                        checkFamilyAccount()
                    }
                    else -> {
                        SWLog.i(mTag, "verifyAge: proceedToNextStep")
                        proceedToNextStep()
                    }
                }
            }
        }
    }

    private fun checkFamilyAccount() {
        // A family child account gets the confirmation popup, and any other account is asked to
        // verify age.
        if (Utils.isFamilyAndChildAccount(requireContext())) {
            Utils.showFamilyConfirmPopup(activity)
        } else {
            showVerifyAgeNeededDialog()
        }
    }

    private fun showVerifyAgeNeededDialog() {
        // Prevents stacking a second copy while one is visible. Otherwise a fresh dialog is built
        // on each call.
        if (verifyAgeDialog != null && verifyAgeDialog!!.isShowing) {
            return
        }

        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.myDialogTheme)

            builder.setTitle(R.string.setupwizard_verify_age_under_14_title)
            builder.setMessage(R.string.setupwizard_verify_age_under_14_desc)

            builder.setCancelable(false)

            builder.setPositiveButton(
                R.string.setupwizard_verify_age_verify
            ) { dialog, which ->
                dialog?.dismiss()

                Utils.showNiceVerificationPopup(it)
            }

            builder.setNegativeButton(R.string.cancel) { dialog, which ->
                dialog?.dismiss()
            }

            // When activity is null, no new dialog is built and any earlier instance kept in this
            // field is shown instead.
            verifyAgeDialog = builder.create()
        }

        verifyAgeDialog?.show()
    }

    private fun showCantSetupYourBandDialog() {
        if (cantSetupBandDialog != null && cantSetupBandDialog!!.isShowing) {
            return
        }

        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.myDialogTheme)

            builder.setTitle(R.string.setupwizard_cant_setup_band_title)
            builder.setCancelable(false)

            val savedMsg = it.resources.getString(R.string.setupwizard_add_dob_in_sa_account)
            // The account-details message is formatted with the device name string as its
            // placeholder.
            val msg = String.format(savedMsg, it.resources.getString(R.string.oobe_fit3))

            val msg2 = (msg
                    + "\n" +
                    it.resources.getString(R.string.setupwizard_reset_band_before_pair_again))

            // When the device check passes, the short message is shown and OK opens the account's
            // additional-info page. Otherwise the message gets an extra line about resetting the
            // band, and OK exits the wizard.
            if (CommonUtils.isSamsungDevice()) {
                builder.setMessage(msg)

                builder.setPositiveButton(R.string.ok
                ) { dialog, which ->
                    dialog?.dismiss()
                    Utils.navigateToSAAccountAdditionalInfoPage(activity)
                }
            } else {
                builder.setMessage(msg2)

                builder.setPositiveButton(R.string.ok
                ) { dialog, which ->
                    dialog?.dismiss()
                    exitSetupWizard(6)
                }
            }

            cantSetupBandDialog = builder.create()
        }

        cantSetupBandDialog?.show()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {

            // After a successful result the age check is re-run from the start, so it may again
            // show a dialog instead of advancing.
            1001 -> {
                SWLog.i(
                    mTag,
                    "onActivityResult() REQUEST_ID_GET_ACCESSTOKEN, resultCode : $resultCode"
                )
                if (Activity.RESULT_OK == resultCode) {
                    SWLog.i(mTag, "result OK")

                    verifyAge()
                } else {
                    SWLog.i(mTag, "result FAIL")
                }
            }
            999 -> {
                SWLog.i(mTag, "onActivityResult() REQUEST_CODE_VERIFY_AGE, resultCode : $resultCode")
                if (Activity.RESULT_OK == resultCode) {
                    proceedToNextStep()
                }
            }
            1000 -> {
                SWLog.i(
                    mTag,
                    "onActivityResult() REQUEST_CODE_SA_CHILD, resultCode : $resultCode"
                )
                if (Activity.RESULT_OK == resultCode) {
                    SWLog.i(mTag, "result OK")

                    // The wizard advances even when there is no context and the parent message is
                    // not sent.
                    context?.let {
                        SendLMSHelper.instance.sendMessageToParentForChildConsentAgreement(it)
                    } ?: let {
                        SWLog.e(mTag, "context is null")
                    }

                    proceedToNextStep()
                }
            }

        }
    }
}
