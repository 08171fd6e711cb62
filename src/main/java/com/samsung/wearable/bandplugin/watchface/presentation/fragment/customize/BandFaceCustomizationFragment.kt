/*
 * Hosts the band face customization screen and picks a split or full layout depending on whether
 * the activity is in multi-window mode. It copies the intent extras into the activity-scoped
 * shared view model, sets up the action bar, accessibility focus and the Save/Cancel buttons, then
 * places the preview and menu child fragments. From then on it reacts to CustomizationEvent values
 * from the shared view model: it hides progress, enables or disables the buttons, shows the
 * save/cancel/discard dialog or finishes the activity. Saving calls notifyDataSaveEvent and then
 * requestToSetEditInfo. Discarding, and restoring from saved state, call requestToCancelEditInfo.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.fragment.customize

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView
import com.samsung.wearable.bandplugin.commonui.CustomDialog
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomizeBinding
import com.samsung.wearable.bandplugin.databinding.FragmentWfCustomizeSplitViewBinding
import com.samsung.wearable.bandplugin.watchface.activity.HMSecondDepthInterface
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CustomizationEvent
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationMenuSharedViewModel
import com.samsung.wearable.bandplugin.watchface.presentation.viewmodel.customize.BandFaceCustomizationViewModel
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.bandplugin.watchface.util.BandFaceUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.android.view.semClearAccessibilityFocus
import com.samsung.android.view.semRequestAccessibilityFocus
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * Implements IBackPressListener so the host activity can pass back presses to onBackPressed.
 */
class BandFaceCustomizationFragment : BaseFragment(), IBackPressListener {

  companion object {

    private const val TAG = "BandFaceCustomizationFragment"
  }

  /**
   * Shared between the parent customization frame and the fragments in the same activity.
   */
  private val customizationMenuSharedViewModel: BandFaceCustomizationMenuSharedViewModel by
  activityViewModels()

  /**
   * Used to send or cancel the edited customize data.
   */
  private val customizationViewModel: BandFaceCustomizationViewModel by
  activityViewModels()

  /**
   * Progress view of the customize layout, hidden once resources are received.
   */
  private lateinit var customizeProgressBarView: View

  /**
   * Starts true and is set to the inverse of the state passed to notifyBottomButtonsVisibility;
   * the OK and discard buttons in the dialog are enabled only while it is false.
   */
  private var isProgressShowing = true
  /**
   * Guards onTerminateCustomization so finish() runs at most once, even if both the restore path
   * and an OnActivityTerminate event reach it.
   */
  private var isTerminateCalled = false
  /**
   * Layout mode recorded when the view is inflated; onConfigurationChanged compares it with the
   * live value.
   */
  private var isMultiWindowMode = false
  /**
   * Null until the first popup is shown; the same field is checked, updated and dismissed by the
   * dialog handlers and onDestroyView.
   */
  private var saveCancelDiscardDialog : CustomDialog? =  null

  private lateinit var customizationMenuFragment: BandFaceCustomizationMenuFragment
  private lateinit var customizationPreviewFragment: BandFaceCustomizationPreviewFragment

  /**
   * Read fresh from the activity on every access, so it needs an attached activity or
   * requireActivity throws.
   */
  private val currentScreenMode: Boolean
    get() = requireActivity().isInMultiWindowMode

  // start region: Bottom Button Helper members
  private fun setCancelButtonClicked(value: Boolean) {
    // Stored on the shared view model rather than locally, so every fragment using that model sees
    // the same flag.
    customizationMenuSharedViewModel.isCancelButtonClicked = value
  }

  private fun isCancelButtonClicked(): Boolean =
    customizationMenuSharedViewModel.isCancelButtonClicked

  private fun isSaveButtonClicked(): Boolean =
    customizationMenuSharedViewModel.isSaveButtonClicked

  private fun isDiscardButtonClicked(): Boolean =
    customizationMenuSharedViewModel.isDiscardButtonClicked

  private fun isCustomizeDataChanged(): Boolean =
    customizationMenuSharedViewModel.isCustomizeDataChanged
  // end region: Bottom Button Helper members

  private var bfId: Int
    get() = customizationMenuSharedViewModel.bfId
    set(value) {
      // The ids live in the shared view model so the child fragments and the save path read the
      // values set from the intent.
      customizationMenuSharedViewModel.bfId = value
    }
  private var bfSamplerId: Int
    get() = customizationMenuSharedViewModel.bfSamplerId
    set(value) {
      customizationMenuSharedViewModel.bfSamplerId = value
    }

  private var displayName: String?
    get() = customizationMenuSharedViewModel.displayName
    set(value) {
      // A null display name is stored as an empty string.
      customizationMenuSharedViewModel.displayName = value ?: ""
    }

  private var previewImageName: String?
    get() = customizationMenuSharedViewModel.previewImageName
    set(value) {
      customizationMenuSharedViewModel.previewImageName = value
    }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    BFLOG.i(TAG, "onCreateView()")
    // Captured once here; a later change in multi-window state is detected in
    // onConfigurationChanged.
    isMultiWindowMode = currentScreenMode

    if (isMultiWindowMode) {
      val binding = FragmentWfCustomizeSplitViewBinding.inflate(inflater, container, false)
      // Both layouts expose customizeProgressBar. The lateinit field must be assigned here, before
      // onViewCreated reaches extractBundleData, which hides it.
      customizeProgressBarView = binding.customizeProgressBar
      return binding.root
    } else {
      val binding = FragmentWfCustomizeBinding.inflate(inflater, container, false)
      customizeProgressBarView = binding.customizeProgressBar
      return binding.root
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    BFLOG.w(TAG, "onViewCreated()")
    super.onViewCreated(view, savedInstanceState)
    // Observed with viewLifecycleOwner, so event handling stops when the view is destroyed and no
    // destroyed views are touched.
    observeCustomizationEvent()
    initCustomizationView()
    // Attached after initCustomizationView has filled the shared view model from the intent, so
    // the children find the ids and names already set.
    attachChildFragments()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    BFLOG.w(TAG, "onCreate()")
    super.onCreate(savedInstanceState)

    // Restored from a saved state: cancel the pending edit and finish
    if (null != savedInstanceState) {
      BFLOG.e(TAG, "Customization view created before!!")

      // Cancels the pending edit using whatever ids the shared view model holds at this point,
      // before any intent data is read for this instance.
      customizationViewModel.requestToCancelEditInfo(bfId, bfSamplerId)
      // Finishes the activity and sets isTerminateCalled, so a later OnActivityTerminate event
      // does not call finish() again.
      onTerminateCustomization()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    BFLOG.w(TAG, "onConfigurationChanged() isMultiWindowMode: $isMultiWindowMode, currentScreenMode: $currentScreenMode")
    super.onConfigurationChanged(newConfig)

    // The inflated layout matches only the mode recorded in onCreateView. On a switch, for example
    // from full screen to split, the terminate event is routed through the observer, which ends
    // the screen instead of reflowing it.
    if (isMultiWindowMode != currentScreenMode) {
      customizationMenuSharedViewModel.notifyCustomizationEvent(CustomizationEvent.OnActivityTerminate)
    }
  }

  override fun onDestroyView() {
    // Dismisses an open popup so the dialog does not outlive the fragment's view; the field itself
    // is not cleared.
    saveCancelDiscardDialog?.dismiss()
    super.onDestroyView()
  }

  override fun onBackPressed(): Boolean {
    BFLOG.w(TAG, "onBackPressed()")
    // Back is handled like the Cancel button: both raise the same cancel event on the shared view
    // model.
    customizationMenuSharedViewModel.notifyDataCancelEvent()
    return false
  }

  private fun initCustomizationView() {
    BFLOG.w(TAG, "initCustomizationView()")

    // Must run first, because the action bar title and the accessibility focus both match against
    // displayName.
    extractBundleData(requireActivity().intent)
    setUpActionBarArea()
    setupAccessibilityFocus()
    setUpBottomButtonArea()
  }

  private fun attachChildFragments() {
    BFLOG.d(TAG, "addChildFragments()")

    // Fragment for preview
    customizationPreviewFragment = BandFaceCustomizationPreviewFragment()
    customizationMenuFragment = BandFaceCustomizationMenuFragment()

    // Both children go into their containers in one transaction; commit() schedules it rather than
    // running it immediately.
    childFragmentManager.beginTransaction().also {
      it.replace(R.id.wf_setting_preview_fragment, customizationPreviewFragment)
      it.replace(R.id.detail_setting, customizationMenuFragment)

      it.commit()
    }
  }

  private fun extractBundleData(intent: Intent) {
    BFLOG.i(TAG, "extractBundleData()")

    displayName = intent.getStringExtra("display_name")
    // Missing extras fall back to -2 for the band face id and 0 for the sampler id.
    bfId = intent.getIntExtra("bandFace_id", -2)
    bfSamplerId = intent.getIntExtra("sampler_id", 0)
    // When the extra is absent, Kotlin's toString on the null value stores the text "null" instead
    // of null.
    previewImageName = intent.getStringExtra("preview_image_name").toString()
    customizeProgressBarView.visibility = View.GONE // Don't show progress for customizaiton first time.

    BFLOG.i(TAG, "extractBundleData() bfID: $bfId, bfSamplerId: $bfSamplerId," +
        " previewImageName: $previewImageName")
  }

  private fun notifyBottomButtonsVisibility(state: Boolean) {
    BFLOG.w(TAG, "notifyBottomButtonsVisibility() - state : $state" +
        ", isCustomizeDataChanged : ${isCustomizeDataChanged()}")

    // Buttons shown as active (state true) means progress is not showing, and the reverse.
    isProgressShowing = !state

    // Save needs both an active state and changed data. For example, state true with no changes
    // leaves Save disabled at alpha 0.5 while Cancel is enabled at 1.0.
    val enableButton = state && isCustomizeDataChanged()
    getSaveButton().also {
      it.isEnabled = enableButton
      it.alpha = if (enableButton) 1.0f else 0.5f
    }

    getCancelButton().also {
      it.isEnabled = state
      it.alpha = if (state) 1.0f else 0.5f
    }

    // Applies the same progress state to the popup's buttons in case the dialog is open.
    notifyBottomButtonsPopupViewVisibility()
  }

  private fun notifyBottomButtonsPopupViewVisibility() {
    BFLOG.d(TAG, "notifyBottomButtonsPopupViewVisibility() - state : $isProgressShowing" +
        ", isSaveButtonClicked : ${isSaveButtonClicked()}" +
        ", isDiscardButtonClicked: ${isDiscardButtonClicked()}" +
        ", isCancelButtonClicked: ${isCancelButtonClicked()}")

    // Does nothing if no dialog has been created yet; findViewById results are null-checked, so a
    // dialog without these ids is left alone.
    saveCancelDiscardDialog?.also {
      it.findViewById<LargeSizeTextView>(R.id.ok_btn)?.let { okbtn ->
        okbtn.isEnabled = !isProgressShowing
        okbtn.alpha = if (isProgressShowing) 0.5f else 1.0f
      }

      it.findViewById<LargeSizeTextView>(R.id.discard_btn)?.let { discardbtn ->
        discardbtn.isEnabled = !isProgressShowing
        discardbtn.alpha = if (isProgressShowing) 0.5f else 1.0f
      }
    }
  }

  /**
   * Observe customization actions which need to be handled in this Activity.
   */
  private fun observeCustomizationEvent() {
    customizationMenuSharedViewModel.customizationEvent.observe(viewLifecycleOwner, {
      when (it) {
        is CustomizationEvent.OnResourcesReceived -> {
          BFLOG.d(TAG, "customizationEvent: OnResourcesReceived")
          // The initial progress view is hidden here as well as in extractBundleData, and focus is
          // requested again because the toolbar may have been rebuilt.
          customizeProgressBarView.visibility = View.GONE
          setupAccessibilityFocus()
        }

        is CustomizationEvent.OnBottomButtonPopup -> {
          BFLOG.d(TAG, "customizationEvent: OnBottomButtonPopup")
          showBottomButtonPopupView()
        }

        is CustomizationEvent.OnActivityTerminate -> {
          BFLOG.d(TAG, "customizationEvent: OnActivityTerminate")
          onTerminateCustomization()
        }

        is CustomizationEvent.OnStartProgress -> {
          BFLOG.d(TAG, "customizationEvent: OnStartProgress")
          notifyBottomButtonsVisibility(false)
        }

        is CustomizationEvent.OnStopProgress -> {
          BFLOG.d(TAG, "customizationEvent: OnStopProgress")
          notifyBottomButtonsVisibility(true)
        }

        is CustomizationEvent.OnRenderPreviewUpdate -> {
          // A preview render update re-enables the buttons just like OnStopProgress, without
          // logging.
          notifyBottomButtonsVisibility(true)
        }

        else -> {
          // Any other event subclass is only logged.
          BFLOG.e(TAG, "customizationEvent: No Action! ($it)")
        }
      }
    })
  }

  /**
   * Finishes the hosting activity, only once.
   */
  private fun onTerminateCustomization() {
    BFLOG.i(TAG, "onTerminateCustomization() isSaveButtonClicked: ${isSaveButtonClicked()}")

    BFLOG.d(TAG, "Finish customization")
    if (!isTerminateCalled) {
      isTerminateCalled = true
      // activity may already be null if the fragment is detached, in which case nothing is
      // finished but the flag stays set.
      activity?.finish()
    }
  }

  // start region: UI members
  private fun setUpActionBarArea() {
    BFLOG.w(TAG, "setUpActionBarArea()")
    BFLOG.d(TAG, "setUpActionBarArea() $displayName")
    initActionBar(displayName)
    // Assumes the host is an HMSecondFragmentActivity; any other host makes this cast throw.
    val supportActionBar = (activity as HMSecondFragmentActivity).supportActionBar
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(false)
      setDisplayShowHomeEnabled(false)
      setHomeButtonEnabled(false)
    }
    setExtendedActionBarVisibility(true)
  }

  private fun setUpBottomButtonArea() {
    BFLOG.w(TAG, "setUpBottomButtonArea()")
    setBottomButton(View.VISIBLE)

    val buttonColor = ContextCompat.getColor(requireContext(), R.color.wf_customize_bottom_button_color)

    val saveButton = getSaveButton()
    saveButton.setTextColor(buttonColor)
    // Save starts disabled at half alpha and is enabled only by
    // notifyBottomButtonsVisibility(true) when the customize data has changed.
    saveButton.isEnabled = false
    saveButton.alpha = 0.5f
    SharedUIUtils.setHighLightButton(saveButton, requireContext().resources.getColor(R.color.app_background, null))

    val cancelButton = getCancelButton()
    cancelButton.setTextColor(buttonColor)
    SharedUIUtils.setHighLightButton(cancelButton, requireContext().resources.getColor(R.color.app_background, null))

    getSaveButton().setOnClickListener {
      BFLOG.i(TAG, "setUpBottomButtonArea() : saveButton : onClicked")
      // The save event is raised first, then the edit info built from the current setting data is
      // sent with an empty list as the last argument.
      customizationMenuSharedViewModel.notifyDataSaveEvent(requireContext())

      // Throws if the resource data or its setting data is still null, so this relies on resources
      // having arrived before Save is enabled.
      val bandFaceSettingData = customizationMenuSharedViewModel.customizationResourceData?.bandFaceSettingData!!
      customizationViewModel.requestToSetEditInfo(
        bfId,
        bfSamplerId,
        BandFaceUtils.getCustomizationStyleInfos(bandFaceSettingData),
        emptyList()
      )
    }

    getCancelButton().setOnClickListener {
      BFLOG.i(TAG, "setUpBottomButtonArea() : cancelButton : onClicked")
      customizationMenuSharedViewModel.notifyDataCancelEvent()
    }
  }
  // end region: UI members

  /**
   * Moves accessibility focus to the toolbar title that shows the display name.
   */
  private fun setupAccessibilityFocus() {
    BFLOG.w(TAG, "setupAccessibilityFocus()")

    // The focus calls are the Samsung sem accessibility extensions, so this runs only when
    // CommonUtils reports a Samsung device.
    if (CommonUtils.isSamsungDevice()) {
      (activity as HMSecondDepthInterface).getToolbar()?.let { toolbar ->
        for (i in 0 until toolbar.childCount) {
          val child = toolbar.getChildAt(i)
          if (child is TextView) {
            // The title view is found by comparing its text with displayName. Every TextView child
            // that matches has its focus cleared and then requested again.
            if (child.text == displayName) {
              BFLOG.w(TAG, "setupAccessibilityFocus() found: $i $child ")
              child.apply {
                semClearAccessibilityFocus()
                semRequestAccessibilityFocus()
              }
            }
          }
        }
      }
    }
  }

  private fun showBottomButtonPopupView() {
    BFLOG.w(TAG, "showBottomButtonPopupView()")

    // Prevents stacking a second dialog while one is already showing.
    if (saveCancelDiscardDialog?.isShowing == true) {
      return
    }

    saveCancelDiscardDialog = CustomDialog(context, 32)

    saveCancelDiscardDialog!!.run {
      setCanceledOnTouchOutside(true)

      // Every handler is bound to the main looper, so its handleMessage runs on the UI thread and
      // can safely touch the dialog and views.
      setCancelHandler(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
          BFLOG.w(TAG, "setCancelHandler()")
          saveCancelDiscardDialog?.dismiss()
        }
      })

      // OK repeats the Save button's path after dismissing the dialog, including the non-null
      // assertion on the setting data.
      setOkHandler(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
          BFLOG.w(TAG, "setOkHandler()")
          saveCancelDiscardDialog?.dismiss()

          customizationMenuSharedViewModel.notifyDataSaveEvent(requireContext())
          val bandFaceSettingData = customizationMenuSharedViewModel.customizationResourceData?.bandFaceSettingData!!
          customizationViewModel.requestToSetEditInfo(
            bfId,
            bfSamplerId,
            BandFaceUtils.getCustomizationStyleInfos(bandFaceSettingData),
            emptyList()
          )
        }
      })

      // Discard cancels the pending edit with the current ids, then raises the discard event for
      // the other observers.
      setDiscardHandler(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(m: Message) {
          BFLOG.w(TAG, "setDiscardHandler()")
          saveCancelDiscardDialog?.dismiss()
          customizationViewModel.requestToCancelEditInfo(bfId, bfSamplerId)
          customizationMenuSharedViewModel.notifyDataDiscardEvent(requireContext())
        }
      })

      setOnDismissListener {
        BFLOG.w(TAG, "setOnDismissListener()")
      }

      // Only the night bits of uiMode are compared. Night mode dims the background to 0.65 and day
      // mode to 0.18, while an undefined mode keeps the window's default dim.
      when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
        Configuration.UI_MODE_NIGHT_YES -> {
          window?.setDimAmount(0.65f)
        }

        Configuration.UI_MODE_NIGHT_NO -> {
          window?.setDimAmount(0.18f)
        }

        Configuration.UI_MODE_NIGHT_UNDEFINED -> {
          BFLOG.e(TAG, "showSaveDialog() -> UI_MODE_NIGHT_UNDEFINED")
        }
      }

      show()
      // Runs after show() so that the dialog's OK and discard buttons start out matching the
      // current progress state, for example disabled while progress is showing.
      notifyBottomButtonsPopupViewVisibility()
    }
  }

}
