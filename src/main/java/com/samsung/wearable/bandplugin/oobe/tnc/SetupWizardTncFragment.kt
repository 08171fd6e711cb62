/*
 * Runs a setup-wizard terms page whose checkboxes, phrases and buttons are shown or hidden by
 * region, and keeps an "agree to all" box in step with the individual boxes. The positive button
 * works in two phases: until the user reaches the bottom of the scroll view, a tap only switches
 * it to its continue label and scrolls down. After that, it is enabled only when the region's
 * required boxes are checked. A continue tap sets a re-entry guard, logs the choices, then makes
 * sure the current device is associated through CompanionDeviceManager. It then checks runtime
 * permissions, and only a granted result stores the consents and calls proceedToNextStep. Every
 * failure, cancel or denial, and onStart, clears the guard so the user can try again.
 */
package com.samsung.wearable.bandplugin.oobe.tnc

import android.app.Activity
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardTncBinding
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.oobe.utils.Utils
import com.samsung.wearable.bandplugin.util.PermissionResultCallback
import com.samsung.wearable.bandplugin.util.RuntimePermissionHelper
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SetupWizardTncFragment : Hilt_SetupWizardTncFragment(), PermissionResultCallback {
    override val mTag = "TncFragment"

    private lateinit var viewModel: SetupWizardTncViewModel
    private var _binding: FragmentSetupWizardTncBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * cleared it.
     */
    private val binding get() = _binding!!

    private val uiHelper = TncUIHelper()

    /**
     * Runs on the main thread; SupervisorJob keeps one failed child from cancelling the rest, and
     * onDestroyView cancels only the children, so the scope stays usable if the view is recreated.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Request code for the companion-device chooser; onActivityResult ignores results that carry
     * any other code.
     */
    private val SELECT_DEVICE_REQUEST_CODE = 99
    /**
     * Re-entry guard for the continue flow: set true at the start of continueButtonClick and set
     * false on every ending path (chooser cancel, association failure, every permission outcome)
     * and in onStart.
     */
    private var isContinueProcessing = false

    private var hmInterface: HostManagerInterface? = null
    private var swTncSALogHandler: SWTncSALogHandler? = null
    private var permissionHelper: RuntimePermissionHelper? = null

    /**
     * False while the positive button still shows the "more" label; once onContinueVisible sets
     * it, button taps go to continueButtonClick and checkbox changes refresh the button's enabled
     * state.
     */
    private var isContinueButtonVisible = false
    /**
     * Null means the scroll view has not been measured yet; isPageScrollable() fills it, and the
     * pre-draw listener skips work while it is non-null, so measuring happens once unless
     * something resets it to null.
     */
    private var isPageScrollable: Boolean? = null

    /**
     * Inflates the binding and attaches the view model to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSetupWizardTncBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[SetupWizardTncViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before restoreStateFromBundle, because showCheckBox4BasedOnCountry asks it whether
        // auto-update is supported.
        hmInterface = HostManagerInterface.getInstance()

        val region = viewModel.getRegion(context)
        SWLog.i(mTag, "onViewCreated $region")
        // Visibility is decided first, then text and listeners are set, then saved or default
        // check states are applied, so restoring and the agree-all sync see the final set of
        // visible boxes.
        setViewWithRegion(region)
        setContentForAllView(region)
        addListenersOnCreateView()
        restoreStateFromBundle(savedInstanceState)
        swTncSALogHandler = SWTncSALogHandler()
    }

    override fun onActivityResult(requestCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resCode, data)
        SWLog.i(
            mTag, "onActivityResult() reqCode:[" + requestCode
                    + "], resCode:[" + resCode
                    + "], isCompanionDeviceRegistered:[" + hasCompanionDevice(currentDeviceId)
                    + "]"
        )
        // Only the chooser started in linkCompanionDeviceWithPackage uses this request code, and
        // any non-OK result ends the continue attempt.
        if (requestCode == SELECT_DEVICE_REQUEST_CODE) {
            if (resCode == Activity.RESULT_OK) {
                if (hasCompanionDevice(currentDeviceId)) {
                    checkForPermission()
                } else {
                    // The association may not be visible yet, so check again after a short wait
                    scope.launch {
                        delay(2000L)
                        if (hasCompanionDevice(currentDeviceId)) {
                            checkForPermission()
                        } else {
                            isContinueProcessing = false
                        }
                    }
                }
            } else {
                isContinueProcessing = false
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        SWLog.i(mTag, "onRequestPermissionsResult: $requestCode")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The helper is created here too, because a result can arrive when no checkForPermission
        // call has created one, for example after the fragment is recreated.
        if (permissionHelper == null) {
            permissionHelper = RuntimePermissionHelper(requireActivity(), this)
        }
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // wasSaved is written as a marker, so restoreStateFromBundle can tell a real saved state
        // from a missing or empty bundle, where every getBoolean would read false.
        outState.apply {
            putBoolean(wasSaved, true)
            putBoolean(agreeAge, binding.tncAgeCbChina.isChecked)
            putBoolean(agreeEULA, binding.tncCb1Layout.isChecked)
            putBoolean(agreePN, binding.tncCb2Layout.isChecked)
            putBoolean(agreeSendingDD, binding.tncCb3Layout.isChecked)
            putBoolean(agreeUpdateRing, binding.tncCb4Layout.isChecked)
            putBoolean(agreeUpdateGW, binding.tncCb5Layout.isChecked)
            putBoolean(agreeAll, binding.tncCb6Layout.isChecked)
            putBoolean(isContinueVisible, isContinueButtonVisible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending work such as the delayed association retry, so it does not run against a
        // view that has gone.
        scope.coroutineContext.cancelChildren()
        _binding = null
    }

    private fun setContentForAllView(region: String) {
        // Does nothing when detached; the local name it is the context that the text builders and
        // click handlers below receive.
        val it = context ?: return

        // Each individual box reports changes to checkForAgreeToAll, which recomputes the
        // agree-all box and, in the continue phase, the button state.
        binding.tncAgeCbChina.setContent(uiHelper.getTextForCBAge(it),
            null,
            false,
            { checkForAgreeToAll() })

        // LinkMovementMethod makes spans in the phrase text clickable; the transparent highlight
        // hides the tap highlight on them.
        binding.tncDescriptionPhrase1.apply {
            text = uiHelper.getTextForPhrase1(it, region)
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        binding.tncDescriptionPhrase2.apply {
            text = uiHelper.getTextForPhrase2(it, region)
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        binding.tncDescriptionPhrase3.apply {
            text = uiHelper.getTextForPhrase3(it)
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        binding.tncCb1Layout.setContent(uiHelper.getTextForCB1(it, region), null, false,
            { checkForAgreeToAll() },
            { uiHelper.onClickCB1(it, region) })

        binding.tncCb2Layout.setContent(
            uiHelper.getTextForCB2(it, region), uiHelper.getDetailsForCB2(it, region), false,
            { checkForAgreeToAll() }) { uiHelper.onClickCB2(it) }

        binding.tncCb3Layout.setContent(uiHelper.getTextForCB3(it, region), null, true,
            { checkForAgreeToAll() },
            {
                // The click handler is given a callback that checks this box and re-syncs
                // agree-all, so an accept action in the handler's UI ticks the box.
                uiHelper.onClickCB3(it) {
                    binding.tncCb3Layout.isChecked = true
                    checkForAgreeToAll()
                }
            })

        binding.tncCb4Layout.setContent(
            uiHelper.getTextForCB4(it), uiHelper.getDetailsForCB4(it), true,
            { checkForAgreeToAll() }) { uiHelper.onClickCB4(it) }

        binding.tncCb5Layout.setContent(uiHelper.getTextForCB5(it), null, true,
            { checkForAgreeToAll() },
            { uiHelper.onClickCB5(it) })

        // The agree-all box gets handleClickAgreeAll instead of checkForAgreeToAll; it pushes its
        // own state down to the other boxes rather than being derived from them.
        binding.tncCb6Layout.setContent(uiHelper.getTextForCB6(it), null, true,
            {
                handleClickAgreeAll()
            })
    }

    private fun addListenersOnCreateView() {
        val safeContext = context ?: return

        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.negative_btn).setOnClickListener {
            uiHelper.showCancelSetupDialog(safeContext) {
                // The exit happens only from the dialog's confirm callback; dismissing the dialog
                // leaves the wizard as it is.
                exitSetupWizard(7)
            }
        }

        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).setOnClickListener {
            SWLog.i(mTag, "tncContinueBt Click isContinueVisible: $isContinueButtonVisible")

            // First phase: a tap does not start the continue flow; it switches the button to
            // continue and jumps to the bottom of the terms.
            if (isContinueButtonVisible.not()) {
                onContinueVisible()
                binding.tncScrollView.fullScroll(View.FOCUS_DOWN)
                return@setOnClickListener
            }

            continueButtonClick()
        }

        // Reaching the bottom by scrolling also switches to the continue phase; after that switch
        // the listener does nothing.
        binding.tncScrollView.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (isContinueButtonVisible.not()) {
                checkScrollViewChange(scrollView)
            }
        }

        // Runs before every draw and is never removed, but returns early once the page has been
        // measured; returning true lets each draw go ahead.
        binding.tncScrollView.viewTreeObserver.addOnPreDrawListener {
            if (isPageScrollable != null) {
                return@addOnPreDrawListener true
            }

            // When the content fits without scrolling, no scroll event can reach the bottom, so
            // the continue phase starts at once; isPageScrollable() is not called once the
            // continue phase has started, so the field then stays null.
            if (!isContinueButtonVisible
                && isPageScrollable() == false
            ) {
                onContinueVisible()
            }

            true
        }
    }

    private fun changeNextButtonView() {
        // Enabled shows at full opacity; disabled is dimmed to 0.4 alpha.
        if (shouldEnableContinueButton()) {
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).isEnabled =
                true
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).alpha =
                1.0f
        } else {
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).isEnabled =
                false
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).alpha =
                0.4f
        }
    }

    private fun shouldEnableContinueButton(): Boolean {
        // The region is read again on every call. GDPR and BrazilLGPR need only box 1; China also
        // needs the age box when it is shown; all other regions also need box 2 when it is shown.
        // For example, in a GDPR region with box 1 checked, the result is true even when no other
        // box is checked.
        return when (viewModel.getRegion(context)) {
            "GDPR", "BrazilLGPR" -> {
                binding.tncCb1Layout.isChecked
            }

            "China" -> {
                val cb1State = binding.tncCb1Layout.isChecked
                if (binding.tncAgeCbChina.visibility == View.VISIBLE) {
                    cb1State && binding.tncAgeCbChina.isChecked
                } else {
                    cb1State
                }
            }

            else -> {
                val cb1State = binding.tncCb1Layout.isChecked
                if (binding.tncCb2Layout.visibility == View.VISIBLE) {
                    cb1State && binding.tncCb2Layout.isChecked
                } else {
                    cb1State
                }
            }
        }
    }


    /**
     * Box 4 is kept only when the host reports auto-update support. A restored state takes its
     * saved value; otherwise it starts from the host default, and a null default becomes
     * unchecked. Without support, the box is hidden, so later visibility checks skip it.
     */
    private fun showCheckBox4BasedOnCountry(wasSaved: Boolean = false, status: Boolean = true) {
        if (hmInterface?.isFotaAutoUpdateSupported() == true) {
            val isDefaultOn = hmInterface?.isFotaAutoUpdateDefaultOn()

            if (wasSaved) {
                binding.tncCb4Layout.isChecked = status
            } else {
                binding.tncCb4Layout.isChecked = isDefaultOn ?: false
            }
        } else {
            binding.tncCb4Layout.visibility = View.GONE
        }
    }

    private fun restoreStateFromBundle(savedInstanceState: Bundle?) {
        // A null bundle or one without the marker takes the fresh-start branch below.
        if (savedInstanceState?.getBoolean(wasSaved) == true) {
            binding.tncAgeCbChina.isChecked = savedInstanceState.getBoolean(agreeAge)
            binding.tncCb1Layout.isChecked = savedInstanceState.getBoolean(agreeEULA)
            binding.tncCb2Layout.isChecked = savedInstanceState.getBoolean(agreePN)
            binding.tncCb3Layout.isChecked = savedInstanceState.getBoolean(agreeSendingDD)

            // Passes true as wasSaved, so box 4 takes the saved value; box 4 can still be hidden
            // here when support is missing.
            showCheckBox4BasedOnCountry(
                savedInstanceState.getBoolean(wasSaved),
                savedInstanceState.getBoolean(agreeUpdateRing)
            )

            binding.tncCb5Layout.isChecked = savedInstanceState.getBoolean(agreeUpdateGW)
            binding.tncCb6Layout.isChecked = savedInstanceState.getBoolean(agreeAll)

            // Restores the phase: the continue label and the enable check come back, or the "more"
            // label is shown again.
            if (savedInstanceState.getBoolean(isContinueVisible)) {
                onContinueVisible()
            } else {
                binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).text =
                    resources.getString(R.string.tnc_more_button)
            }
        } else {
            showCheckBox4BasedOnCountry()
            // On a fresh start box 5 begins checked, and box 4 follows the host default.
            binding.tncCb5Layout.isChecked = true
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).text =
                resources.getString(R.string.tnc_more_button)
        }
    }

    private fun continueButtonClick() {
        SWLog.i(mTag, "continueButtonClick [" + isContinueProcessing + "]")
        // Ignores taps while an attempt is running, so the chooser or the permission request is
        // not launched twice.
        if (isContinueProcessing) {
            return
        }
        isContinueProcessing = true

        val isAgreedCb3 = binding.tncCb3Layout.isChecked

        // A hidden box 4 is logged as not agreed, whatever its checked state.
        val isAgreedCb4 = if (binding.tncCb4Layout.visibility == View.VISIBLE) {
            binding.tncCb4Layout.isChecked
        } else false

        val isAgreedCb5 = binding.tncCb5Layout.isChecked

        swTncSALogHandler?.insertSALogForContinueButton(
            isAgreedCb3, isAgreedCb4, isAgreedCb5
        )

        // Association comes before permissions. The chooser path continues in onActivityResult,
        // and the already-associated path goes straight to the permission check.
        if (!hasCompanionDevice(currentDeviceId)) {
            linkCompanionDeviceWithPackage(currentDeviceId)
        } else {
            checkForPermission()
        }
    }

    private fun moveToNextStep() {
        // Reached only from permissionGranted; does nothing if the fragment is detached.
        val it = context ?: return

        // The diagnostic choice is sent only when box 3 is shown; China hides it, so nothing is
        // sent there.
        if (binding.tncCb3Layout.visibility == View.VISIBLE) {
            viewModel.handleDiagnosticStatus(
                it,
                currentDeviceId,
                binding.tncCb3Layout.isChecked
            )
        }

        // Marks the EULA as passed for the current device, then saves the EULA and privacy-notice
        // versions, before any optional settings are written.
        Utils.setIsEulaPassed(it, true, currentDeviceId)
        AboutBandUtils.saveEulaAndPrivacyNoticeVersion(it.applicationContext)

        if (binding.tncCb4Layout.visibility == View.VISIBLE) {
            // Sent to the host as 1 for checked and 0 for unchecked, and only when box 4 is shown.
            val checkBox4State = if (binding.tncCb4Layout.isChecked) 1 else 0
            SWLog.i(mTag, "getCheckBox4State(): $checkBox4State")
            hmInterface?.apply {
                setDownloadUpdateAutomaticallyDuringOOBE(checkBox4State)
            }
        }

        // Stores the signed-in account's login id under the tnc_sa_id key of the
        // main_pref_file_home_config file; nothing is written when no account is signed in.
        if (SaCommonUtils.isSignedIn(it)) {
            MainInfoUtils.setPreferenceWithFilename(
                it, "main_pref_file_home_config", "tnc_sa_id",
                SaCommonUtils.getLoginId(it)
            )
        }

        // Called last, after all consent values above have been written.
        proceedToNextStep()
    }

    private fun checkForAgreeToAll() {
        // Used only in the log: each visible box adds one decimal digit above the leading 1. For
        // example, with boxes 1, 3 and 5 visible it reads 1010101.
        var visibility = 1000000
        // Agree-all becomes the AND of every visible box; hidden boxes do not count, and box 6
        // itself is not part of the AND.
        var isAllChecked = true

        if (binding.tncCb1Layout.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncCb1Layout.isChecked
            visibility += 1
        }
        if (binding.tncCb2Layout.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncCb2Layout.isChecked
            visibility += 10
        }
        if (binding.tncCb3Layout.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncCb3Layout.isChecked
            visibility += 100
        }
        if (binding.tncCb4Layout.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncCb4Layout.isChecked
            visibility += 1000
        }
        if (binding.tncCb5Layout.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncCb5Layout.isChecked
            visibility += 10000
        }
        if (binding.tncAgeCbChina.visibility == View.VISIBLE) {
            isAllChecked = isAllChecked and binding.tncAgeCbChina.isChecked
            visibility += 100000
        }

        // Button state is refreshed only in the continue phase; before it, the "more" tap handles
        // the button.
        if (isContinueButtonVisible) {
            changeNextButtonView()
        }

        SWLog.i(mTag, "checkForAgreeToAll: isAllChecked: $isAllChecked, visibility: $visibility")
        // Written last, after the button update, so the agree-all box always matches the visible
        // boxes.
        binding.tncCb6Layout.isChecked = isAllChecked
    }

    /**
     * Checks the visible checkboxes or unchecks all of them to match the "Agree to All" checkbox.
     */
    private fun handleClickAgreeAll() {
        // Checking agree-all ticks only the visible boxes, while unchecking clears every box,
        // hidden or not.
        if (binding.tncCb6Layout.isChecked) {
            if (binding.tncCb1Layout.visibility == View.VISIBLE) {
                binding.tncCb1Layout.isChecked = true
            }

            if (binding.tncCb2Layout.visibility == View.VISIBLE) {
                binding.tncCb2Layout.isChecked = true
            }

            if (binding.tncCb3Layout.visibility == View.VISIBLE) {
                binding.tncCb3Layout.isChecked = true
            }

            if (binding.tncCb4Layout.visibility == View.VISIBLE) {
                binding.tncCb4Layout.isChecked = true
            }

            if (binding.tncCb5Layout.visibility == View.VISIBLE) {
                binding.tncCb5Layout.isChecked = true
            }

            if (binding.tncAgeCbChina.visibility == View.VISIBLE) {
                binding.tncAgeCbChina.isChecked = true
            }

            if (isContinueButtonVisible) {
                changeNextButtonView()
            }
        } else {
            binding.tncCb1Layout.isChecked = false
            binding.tncCb2Layout.isChecked = false
            binding.tncCb3Layout.isChecked = false
            binding.tncCb4Layout.isChecked = false
            binding.tncCb5Layout.isChecked = false
            binding.tncAgeCbChina.isChecked = false

            if (isContinueButtonVisible) {
                changeNextButtonView()
            }
        }
    }

    /**
     * Called from the first button tap, from reaching the bottom, from the pre-draw check and from
     * restore; the flag is set before changeNextButtonView, which then applies the region's enable
     * rule.
     */
    private fun onContinueVisible() {
        isContinueButtonVisible = true

        binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.positive_btn).text =
            if (viewModel.getRegion(context) == "China")
                resources.getString(R.string.privacypolicy_agree)
            else
                resources.getString(R.string.privacypolicy_continue)

        changeNextButtonView()
    }

    private fun hasCompanionDevice(address: String?): Boolean {
        SWLog.i(mTag, "hasCompanionDevice(address: $address)")
        var ret = false
        // Queries the system's current associations on each call, so a new association shows up
        // without any cached state.
        val deviceManager =
            requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        val deviceList = deviceManager.associations
        for (deviceAddress in deviceList) {
            // A null address never matches, so the result is false and the continue flow goes to
            // association.
            if (address != null && address == deviceAddress) {
                SWLog.i(mTag, "CompanionDevice already present")
                ret = true
                break
            }
        }
        SWLog.i(mTag, "hasCompanionDevice(address: $address) - ret: $ret")
        return ret
    }

    private fun linkCompanionDeviceWithPackage(address: String?) {
        SWLog.i(mTag, "linkCompanionDeviceWithPackage(address: $address)")
        // Both callback paths that do not reach the chooser release the continue guard; the
        // chooser's own result comes back through onActivityResult with
        // SELECT_DEVICE_REQUEST_CODE.
        val deviceCallback: CompanionDeviceManager.Callback = object : CompanionDeviceManager.Callback() {
                override fun onDeviceFound(chooserLauncher: IntentSender) {
                    try {
                        val opts = Bundle()
                        // Launched through the fragment, so the result is delivered to this
                        // fragment's onActivityResult and not only to the activity's.
                        this@SetupWizardTncFragment.startIntentSenderForResult(
                            chooserLauncher, SELECT_DEVICE_REQUEST_CODE,
                            null, 0, 0, 0, opts
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isContinueProcessing = false
                    }
                }

                override fun onFailure(error: CharSequence?) {
                    SWLog.i(mTag, "CompanionDeviceManager onFailure Callback: $error")
                    isContinueProcessing = false
                }
            }

        val deviceManager =
            requireContext().getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
        // The filter limits matches to the given address, and setSingleDevice asks for a
        // single-device association for that device.
        val deviceFilter: BluetoothDeviceFilter =
            BluetoothDeviceFilter.Builder().setAddress(address).build()
        val pairingRequest: AssociationRequest
        pairingRequest = AssociationRequest.Builder()
            .addDeviceFilter(deviceFilter)
            .setSingleDevice(true)
            .build()

        deviceManager.associate(pairingRequest, deviceCallback, null)
    }

    private fun setViewWithRegion(region: String) {
        // Regions not listed here keep every view visible. US also shows the cancel button, and
        // China shows it too.
        when (region) {
            "US" -> {
                binding.tncAgeCbChina.visibility = View.GONE
                binding.tncViewPhrase1.visibility = View.GONE
                binding.tncDescriptionPhrase2.visibility = View.GONE
                binding.tncDotTop.visibility = View.GONE

                binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.negative_btn).visibility =
                    View.VISIBLE
            }

            "Non-GDPR" -> {
                binding.tncAgeCbChina.visibility = View.GONE
                binding.tncViewPhrase1.visibility = View.GONE
                binding.tncDescriptionPhrase2.visibility = View.GONE
                binding.tncDotTop.visibility = View.GONE
            }

            "KOREA" -> {
                binding.tncAgeCbChina.visibility = View.GONE
                binding.tncViewPhrase1.visibility = View.GONE
                binding.tncDescriptionPhrase2.visibility = View.GONE
                binding.tncDotTop.visibility = View.GONE
            }

            "GDPR", "BrazilLGPR" -> {
                binding.tncAgeCbChina.visibility = View.GONE
                binding.tncDescriptionPhrase2.visibility = View.GONE
                binding.tncDotTop.visibility = View.GONE
                binding.tncCb2Layout.visibility = View.GONE
            }

            "Turkey" -> {
                binding.tncAgeCbChina.visibility = View.GONE
                binding.tncDescriptionPhrase2.visibility = View.GONE
                binding.tncCb2Layout.visibility = View.GONE
            }

            "China" -> {
                binding.tncViewPhrase1.visibility = View.GONE
                binding.tncCb2Layout.visibility = View.GONE
                binding.tncCb3Layout.visibility = View.GONE

                binding.oobeBottomButtonView.findViewById<AppCompatButton>(R.id.negative_btn).visibility =
                    View.VISIBLE

                // The age box's visibility is decided asynchronously and applied on the UI thread:
                // it is hidden once age is verified and shown otherwise.
                Utils.getAgeVerification(context) { isAgePassed ->
                    activity?.runOnUiThread {
                        val isVisible = if (isAgePassed) View.GONE else View.VISIBLE
                        binding.tncAgeCbChina.visibility = isVisible

                        // Hiding the age box makes the content shorter, so the cached measurement
                        // is cleared and the pre-draw listener measures again; the page may now
                        // fit and start the continue phase at once.
                        if (isVisible == View.GONE) {
                            isPageScrollable = null
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears a guard that may be left set when the flow was interrupted while the fragment was
        // away, so continue can be tapped again.
        isContinueProcessing = false
    }

    private fun checkScrollViewChange(void: View) {
        // canScrollVertically(1) returns false when the view cannot scroll further down, which
        // means the user has reached the bottom.
        if (void.canScrollVertically(1).not() && isContinueButtonVisible.not()) {
            SWLog.i(mTag, "onScrollChanged: bottom")
            onContinueVisible()
        }
    }

    private fun isPageScrollable(): Boolean? {
        // The content height is the first child's height plus the scroll view's vertical padding.
        // For example, a 1200 px view with a 1000 px child and 50 px padding on each side compares
        // 1200 < 1100, which gives false, so the page is not scrollable.
        val totalHeightOfChildren = binding.tncScrollView.getChildAt(0).height +
                binding.tncScrollView.paddingTop + binding.tncScrollView.paddingBottom
        // Also caches the result in the field, which stops the pre-draw listener from measuring
        // again.
        isPageScrollable = binding.tncScrollView.height < totalHeightOfChildren
        SWLog.i(
            mTag,
            "isPageScrollable: $isPageScrollable, ${binding.tncScrollView.height}, $totalHeightOfChildren"
        )
        return isPageScrollable
    }

    private fun checkForPermission() {
        SWLog.i(mTag, "checkForPermission()")
        if (permissionHelper == null) {
            // The helper is given this fragment as its PermissionResultCallback, and the four
            // callback methods below end the continue attempt.
            permissionHelper = RuntimePermissionHelper(activity, this)
        }
        permissionHelper?.checkForPermissionNeedToGuide(true)
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        // The page is never skipped.
        callback(true)
    }

    override fun permissionDenied(requestCode: Int) {
        SWLog.i(mTag, "permissionDenied: $requestCode")
        isContinueProcessing = false
    }

    /**
     * Of the permission outcomes, only a full grant moves on; denied, never-ask-again and partial
     * grants only release the guard so the user can retry.
     */
    override fun permissionGranted(requestCode: Int) {
        SWLog.i(mTag, "permissionGranted, requestCode: $requestCode")
        isContinueProcessing = false
        moveToNextStep()
    }

    override fun neverAskAgain(requestCode: Int) {
        SWLog.i(mTag, "neverAskAgain: $requestCode")
        isContinueProcessing = false
    }

    override fun partialPermissionGranted(requestCode: Int, grantedPermissionList: ArrayList<String>) {
        SWLog.i(mTag, "partialPermissionGranted: $requestCode")
        isContinueProcessing = false
    }

    companion object {
        private const val TAG = "TncFragment"

        /**
         * Bundle keys used by onSaveInstanceState and restoreStateFromBundle; each check key holds
         * one checkbox's state, and the last key holds the phase flag.
         */
        private const val wasSaved = "wasSaved"
        private const val agreeAge = "agreeAge"
        private const val agreeEULA = "agreeEULA"
        private const val agreePN = "agreePN"
        private const val agreeSendingDD = "agreeSendingDD"
        private const val agreeUpdateRing = "agreeUpdateRing"
        private const val agreeUpdateGW = "agreeUpdateGW"
        private const val agreeAll = "agreeAll"
        private const val isContinueVisible = "isContinueButtonVisible"
    }

}
