/*
 * Shows a setup-wizard consent screen with several agreement checkboxes, an optional SOS group and
 * two "agree to all" boxes that stay in step with the individual boxes. The positive button first
 * acts as a "more" button that scrolls to the end. Once the scroll view reaches its bottom, or
 * turns out not to scroll at all, the button becomes an agree button. The two flags
 * isContinueButtonVisible and isPageScrollable are shared by the click, scroll and pre-draw
 * listeners and decide that switch. Either bottom button writes the four individual choices
 * through the view model and then calls proceedToNextStep.
 */
package com.samsung.wearable.bandplugin.oobe.tncchinasecondary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardTncChinaDetailsBinding
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardUtils
import com.samsung.wearable.bandplugin.oobe.utils.ui.CustomCheckBoxTextView
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.hostmanager.oobe.SWLog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt must inject factory before mViewModel is first read, because the view-model delegate needs
 * it.
 */
@AndroidEntryPoint
class SetupWizardTncChinaDetailsFragment : Hilt_SetupWizardTncChinaDetailsFragment() {

    companion object {

        private const val TAG = "SetupWizardTncChinaDetailsFragment"

        /**
         * Keys of the saved-state bundle. A bundle without wasSaved yields false from getBoolean,
         * so setCheckboxState restores nothing from it.
         */
        private const val wasSaved = "wasSaved"
        private const val agreeBNRCollectionPI = "agreeBNRCollectionPI"
        private const val agreeSOSCollectionPI = "agreeSOSCollectionPI"
        private const val agreeSOSSharingPI = "agreeSOSSharingPI"
        private const val agreeSOSAll = "agreeSOSAll"
        private const val agreeDDCollectionPI = "agreeDDCollectionPI"
        private const val agreeAll = "agreeAll"
    }

    private var _binding: FragmentSetupWizardTncChinaDetailsBinding? = null

    /**
     * Throws IllegalStateException if called before onCreateView has set _binding.
     */
    private val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var factory: SetupWizardTncChinaDetailsViewModel.Factory
    /**
     * Built lazily on first access, using the injected factory together with currentDeviceId.
     */
    private val mViewModel: SetupWizardTncChinaDetailsViewModel by viewModels {
        SetupWizardTncChinaDetailsViewModel.provideFactory(factory, currentDeviceId)
    }

    /**
     * Stays false until the bottom has been reached or the page proves not to scroll. Nothing
     * shown here sets it back to false, and while it is false the positive button only scrolls.
     */
    private var isContinueButtonVisible = false
    /**
     * Stays null until the pre-draw listener first measures the page. A non-null value turns that
     * listener into a no-op.
     */
    private var isPageScrollable: Boolean? = null

    private var uiHelper = TncChinaUIHelper()

    override val mTag: String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        _binding = FragmentSetupWizardTncChinaDetailsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the state of all six boxes, aggregates included, so the screen comes back exactly as
     * the user left it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save state
        outState.putBoolean(wasSaved, true)
        outState.putBoolean(agreeBNRCollectionPI, binding.tncChinaBnrCb.isChecked)
        outState.putBoolean(agreeSOSCollectionPI, binding.tncChinaSosCb1.isChecked)
        outState.putBoolean(agreeSOSSharingPI, binding.tncChinaSosCb2.isChecked)
        outState.putBoolean(agreeSOSAll, binding.tncChinaSosCbAll.isChecked)
        outState.putBoolean(agreeDDCollectionPI, binding.tncChinaDiagnosticDataCb.isChecked)
        outState.putBoolean(agreeAll, binding.tncChinaFinalCheckboxAll.isChecked)
    }

    /**
     * The order matters. Content and change listeners are set up first, then the SOS group is
     * hidden where needed, and only then are saved box states restored into the prepared views.
     * The negative button is made visible with the skip label, and the positive button starts with
     * the "more" label.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContentForAllView()
        sosOptionsVisibilityStatus()
        addListenersOnCreateView()
        setCheckboxState(savedInstanceState)

        val negativeBtn = binding.oobeBottomButtonView.findViewById<AppCompatButton>(
            R.id.negative_btn)
        with(negativeBtn) {
            this.visibility = View.VISIBLE
            text = resources.getString(R.string.sa_account_oobe_skip)
        }

        binding.oobeBottomButtonView.findViewById<AppCompatButton>(
            R.id.positive_btn).text = resources.getString(
            R.string.tnc_more_button)
    }


    private fun addListenersOnCreateView() {

        val positive = binding.oobeBottomButtonView.findViewById<AppCompatButton>(
            R.id.positive_btn)
        // On a long page the first tap scrolls to the end, which fires the scroll listener and
        // turns the button into "agree". The next tap stores the choices and moves on.
        positive.setOnClickListener {
            SWLog.i(TAG, "tncContinueBt Click isContinueVisible: $isContinueButtonVisible")
            if (!isContinueButtonVisible) {
                // If this is a long screen, go to end.
                binding.tncChinaSecondarySv.fullScroll(View.FOCUS_DOWN)
            } else {
                moveToNextStep()
            }
        }

        val negative = binding.oobeBottomButtonView.findViewById<AppCompatButton>(
            R.id.negative_btn)
        // Clears only the four individual boxes; the aggregate boxes keep their state. Since
        // moveToNextStep passes only the individual values, every choice is recorded as false.
        negative.setOnClickListener {

            // Leave all checkboxes in Not Agreed state
            binding.tncChinaBnrCb.isChecked = false
            binding.tncChinaSosCb1.isChecked = false
            binding.tncChinaSosCb2.isChecked = false
            binding.tncChinaDiagnosticDataCb.isChecked = false

            moveToNextStep()
        }

        // This is used only for checking when to enable continue Button
        binding.tncChinaSecondarySv.setOnScrollChangeListener { view, _, _, _, _ ->
            if (!isContinueButtonVisible) {
                // Once the bottom has been reached, scrolling no longer calls
                // checkScrollViewChange.
                checkScrollViewChange(view)
            }
        }

        // If the page cannot scroll, the agree button is shown right away
        binding.tncChinaSecondarySv.viewTreeObserver.addOnPreDrawListener {

            // Runs before every frame, and returning true lets each frame draw. Calling
            // isPageScrollable() stores its result in the field, so the measurement is done once.
            // If scrolling sets isContinueButtonVisible first, the short-circuit skips the
            // measurement, the field stays null and the listener keeps running without effect.
            if (isPageScrollable != null) {
                return@addOnPreDrawListener true
            }

            if (!isContinueButtonVisible && isPageScrollable() == false) {
                isContinueButtonVisible = true

                binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                    R.id.positive_btn)
                    .text = resources.getString(R.string.privacypolicy_agree)

                changeNextButtonView()
            }
            true
        }

    }

    // Set enabled state and alpha of the Continue button
    private fun changeNextButtonView() {
        // The branch depends only on shouldEnableContinueButton. The disabled branch also dims the
        // button to 0.4 alpha.
        if (shouldEnableContinueButton()) {
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                R.id.positive_btn).isEnabled = true
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                R.id.positive_btn).alpha = 1f
        } else {
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                R.id.positive_btn).isEnabled = false
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                R.id.positive_btn).alpha = 0.4f
        }
    }

    // The Continue button is always enabled
    private fun shouldEnableContinueButton(): Boolean {
        return true
    }

    // Update the "agree to all" checkboxes from the individual ones
    private fun checkForAgreeToAll() {
        // Recomputes both aggregate boxes from the individual ones. When SOSUtils.oneUIOver6() is
        // true, the SOS boxes are skipped and agreeToSOS stays true. For example, with BNR, SOS1
        // and DD checked but SOS2 unchecked on the other path, tncChinaSosCbAll and the final box
        // both become false.
        val agreeToBNR = binding.tncChinaBnrCb.isChecked

        var agreeToSOS = true
        if (!SOSUtils.oneUIOver6()) {
            agreeToSOS = agreeToSOS.and(binding.tncChinaSosCb1.isChecked)
            agreeToSOS = agreeToSOS.and(binding.tncChinaSosCb2.isChecked)
            binding.tncChinaSosCbAll.isChecked = agreeToSOS
        }

        var agreeToDD = true
        agreeToDD = agreeToDD.and(binding.tncChinaDiagnosticDataCb.isChecked)

        binding.tncChinaFinalCheckboxAll.isChecked = agreeToBNR && agreeToSOS && agreeToDD

        changeNextButtonView()
    }

    private fun checkScrollViewChange(view: View) {

        // if it cannot scroll further down, then the bottom has been reached
        // this is used only for first time when we need to enable Agree button
        if (!view.canScrollVertically(1) && !isContinueButtonVisible) {
            SWLog.i(TAG, "onScrollChanged: bottom")
            isContinueButtonVisible = true

            //update next button text
            binding.oobeBottomButtonView.findViewById<AppCompatButton>(
                R.id.positive_btn).text = resources.getString(
                R.string.privacypolicy_agree)

            changeNextButtonView()
        }
    }

    // Handle clicks on Agree to All checkboxes
    private fun handleClickOnAgreeAll() {

        // Copies the final box's new state onto every individual box, and onto the SOS boxes only
        // when they are shown.
        val isAgreeAllChecked = binding.tncChinaFinalCheckboxAll.isChecked
        binding.tncChinaBnrCb.isChecked = isAgreeAllChecked
        binding.tncChinaDiagnosticDataCb.isChecked = isAgreeAllChecked

        if (!SOSUtils.oneUIOver6()) {
            binding.tncChinaSosCb1.isChecked = isAgreeAllChecked
            binding.tncChinaSosCb2.isChecked = isAgreeAllChecked
            binding.tncChinaSosCbAll.isChecked = isAgreeAllChecked
        }

        changeNextButtonView()
    }

    //check if page is scrollable
    private fun isPageScrollable(): Boolean? {
        // Compares the viewport height with the content child's height plus vertical padding. For
        // example, a 1200 px viewport with a 1000 px child and 40 px of padding on each side gives
        // 1080, so the page does not scroll. The return type allows null, but the field has just
        // been assigned.
        val totalViewHeight =
            binding.tncChinaSecondarySv.getChildAt(0).height + binding.tncChinaSecondarySv.paddingTop + binding.tncChinaSecondarySv.paddingBottom
        isPageScrollable = binding.tncChinaSecondarySv.height < totalViewHeight

        SWLog.i(TAG, "isPageScrollable: $isPageScrollable, ${binding.tncChinaSecondarySv
            .height}, $totalViewHeight")
        return isPageScrollable
    }

    // Store the checkbox choices and proceed to the next step
    private fun moveToNextStep() {

        SWLog.i(TAG, "val of moveToNextStep")

        // Only the four individual boxes are passed on; the two aggregate boxes are never stored.
        // SOS1 and SOS2 are passed even while their views are hidden.
        mViewModel.writeChinaDeltaCheckBoxData(context,
            binding.tncChinaBnrCb.isChecked,
            binding.tncChinaSosCb1.isChecked,
            binding.tncChinaSosCb2.isChecked,
            binding.tncChinaDiagnosticDataCb.isChecked
        )

        proceedToNextStep()
    }

    // Restore Checkbox States
    private fun setCheckboxState(savedInstanceState: Bundle?) {
        // On first creation the bundle is null, so the boxes keep whatever state the layout gives
        // them.
        savedInstanceState?.let { old ->
            if (old.getBoolean(wasSaved)) {
                binding.tncChinaBnrCb.isChecked = old.getBoolean(agreeBNRCollectionPI)
                binding.tncChinaSosCb1.isChecked = old.getBoolean(agreeSOSCollectionPI)
                binding.tncChinaSosCb2.isChecked = old.getBoolean(agreeSOSSharingPI)
                binding.tncChinaSosCbAll.isChecked = old.getBoolean(agreeSOSAll)
                binding.tncChinaDiagnosticDataCb.isChecked = old.getBoolean(agreeDDCollectionPI)
                binding.tncChinaFinalCheckboxAll.isChecked = old.getBoolean(agreeAll)
            }
        }
    }

    // Set Content for All Views
    private fun setContentForAllView() {

        // With no context, the boxes get neither text nor listeners, so ticking a box no longer
        // updates the aggregates.
        val mContext = context
        if (mContext == null) {
            SWLog.e(TAG, "setContentForAllView context is null, return....")
            return
        }

        // BNR
        binding.tncChinaBnrHeader.text = uiHelper.getTextForBnrHeader(mContext)
        binding.tncChinaBnrCb.setContent(mainText = uiHelper.getBnrCBText(mContext),
            cbChangeListener = {
                checkForAgreeToAll()
            },
            navigateListener = {
                uiHelper.onClickBrnCB(mContext)
            })

        // SOS Layout
        binding.tncChinaSosHeader.text = uiHelper.getTextForSOSHeader(mContext)
        binding.tncChinaSosCb1.setContent(mainText = uiHelper.getTextForSOSCB1(mContext),
            cbChangeListener = {
                checkForAgreeToAll()
            },
            navigateListener = {
                uiHelper.onClickSOSCB1(mContext)
            })

        binding.tncChinaSosCb2.setContent(mainText = uiHelper.getTextForSOSCB2(mContext),
            cbChangeListener = {
                checkForAgreeToAll()
            },
            navigateListener = {
                uiHelper.onClickSOSCB2(mContext)
            })

        // This SOS aggregate has no navigate target. It pushes its state onto both SOS boxes and
        // then recomputes, which also writes its own state back from those two boxes.
        binding.tncChinaSosCbAll.setContent(mainText = uiHelper.getTextForSOSCBAll(mContext),
            cbChangeListener = {
                val sosCurrentStatus = binding.tncChinaSosCbAll.isChecked
                binding.tncChinaSosCb1.isChecked = sosCurrentStatus
                binding.tncChinaSosCb2.isChecked = sosCurrentStatus
                checkForAgreeToAll()
            })

        // Diagnostic Data
        binding.tncChinaDdHeader.text = uiHelper.getTextForDDHeader(mContext)
        binding.tncChinaDiagnosticDataCb.setContent(
            mainText = uiHelper.getTextForDiagnosticCB(mContext),
            cbChangeListener = {
                checkForAgreeToAll()
            },
            navigateListener = {
                uiHelper.onClickDiagnosticCB(mContext)
            })

        // Agree for All
        binding.tncChinaFinalCheckboxAll.setContent(mainText = uiHelper.getTextForCBAll(mContext),
            cbChangeListener = {
                handleClickOnAgreeAll()
            })
    }

    // Visibility of SOS Options - if One UI 6 or later, hide
    private fun sosOptionsVisibilityStatus() {

        // Only hides the SOS views. checkForAgreeToAll and handleClickOnAgreeAll test the same
        // condition, so hidden boxes are left out of the aggregate logic.
        if (SOSUtils.oneUIOver6()) {
            binding.tncChinaSosHeader.visibility = View.GONE
            binding.tncChinaSosCb1.visibility = View.GONE
            binding.tncChinaSosCb2.visibility = View.GONE
            binding.tncChinaSosCbAll.visibility = View.GONE
        }
    }

    /**
     * Calls the callback synchronously, so this screen is shown only when SetupWizardUtils.isChina
     * reports true.
     */
    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        val isChina = SetupWizardUtils.isChina(context)
        SWLog.i(TAG, "shouldShowThisFragment isChina: $isChina")
        callback(isChina)
    }
}
