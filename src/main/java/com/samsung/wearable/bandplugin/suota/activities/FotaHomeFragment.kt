/*
 * Fragment for the band software update screen, backed entirely by the HostManagerInterface
 * singleton. onCreateView inflates the layout, keeps references to its rows and builds the three
 * auto-update labels, and onViewCreated reads whether the screen was opened from search. onStart
 * refreshes the charge notice, the last-check time, the auto-update row and the update badge, and
 * wires the manual row so that a tap posts a message to mEventHandler, which starts the FOTA
 * process. The auto-update row opens a dialog of three rows; tapping one sets selectedIndex, which
 * indexes listItems for the label and is saved straight away through setFotaAutoUpdateStatus.
 */
package com.samsung.wearable.bandplugin.suota.activities

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.suota.utils.FotaUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class FotaHomeFragment : BaseFragment() {

    /**
     * Auto-update mode as an index: 0 never, 1 Wi-Fi only, 2 Wi-Fi or mobile data. The same order
     * is used by listItems, the radio rows and the value exchanged with HostManagerInterface, so
     * it must stay within 0..2.
     */
    private var selectedIndex = 0
    /**
     * The three radio button fields are reassigned every time the dialog layout is inflated, so
     * they always point at the most recently built dialog.
     */
    private var neverRadioButton: RadioButton? = null
    private var wififRadioButton: RadioButton? = null
    private var wifiMobileDataRadioButton: RadioButton? = null
    /**
     * Rebuilt on each showAutoUpdateSettingsdialog call rather than reused.
     */
    private var autoUpdateDialogView: View? = null
    private var autoUpdateAlertDialog: AlertDialog? = null
    private var autoUpdateModeTextView: TextView? = null
    private var downloadUpdatesManuallyLayout: LinearLayout? = null
    private var additionalChargeDescriptionTextView: TextView? = null

    private var btAddress: String? = null

    private var lastSuccessUpdate: String? = null

    /**
     * Snapshot taken in each onStart; within this class it is only logged.
     */
    private var curFOTAStatus = 0

    private var lastCheckedOn: TextView? = null

    private var badgeForNotification: RelativeLayout? = null

    /**
     * True when the hosting activity's intent carries navigation_from_search; it suppresses the
     * settings menu.
     */
    private var isFromSeach = false

    private var dividerView: View? = null
    private var downloadUpdatesAutomaticallyLayout: LinearLayout? = null
    /**
     * Labels in index order, so listItems[selectedIndex] is the text for the current mode.
     */
    private var listItems: Array<String>? = null


    /**
     * Message codes used as Message.what for mEventHandler.
     */
    interface Button_Event_Id {
        companion object {
            const val MANUAL_DOWNLOAD_BUTTON_EVENT = 1
            const val AUTO_DOWNLOAD_BUTTON_EVENT = 2
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. The
     * manual event starts the FOTA process; the auto event is only logged.
     */
    private val mEventHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                Button_Event_Id.MANUAL_DOWNLOAD_BUTTON_EVENT -> {
                    OTALOG.d("FotaHomeFragment", "MANUAL_DOWNLOAD_BUTTON_EVENT clicked")
                    HostManagerInterface.getInstance().startFOTAProcess()
                }
                Button_Event_Id.AUTO_DOWNLOAD_BUTTON_EVENT -> {
                    OTALOG.d("FotaHomeFragment", "AUTO_DOWNLOAD_BUTTON_EVENT clicked")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.activity_fota_settings, container, false)

        btAddress = HostManagerUtils.getCurrentDeviceID(context)

        lastCheckedOn = v.findViewById(R.id.last_checked_date)

        downloadUpdatesManuallyLayout = v
            .findViewById(R.id.download_updates_manually_layout)

        badgeForNotification = v.findViewById(R.id.badge_notification)
        additionalChargeDescriptionTextView = v.findViewById(R.id.fota_additional_charge_description_tv)
        dividerView = v.findViewById(R.id.fota_divider_view)
        downloadUpdatesAutomaticallyLayout = v.findViewById(R.id.auto_update_view_container)
        autoUpdateModeTextView = v.findViewById(R.id.auto_update_mode_tv)
        HMKillableActivity.setKeyListener(v, R.id.outerscrollview, activity)
        initActionBar(getString(R.string.band_software_update))
        // The order must match indices 0, 1 and 2 used by selectedIndex and the dialog's
        // containers.
        listItems = arrayOf(
            getString(R.string.auto_update_galaxy_wearable_never),
            getString(R.string.auto_update_galaxy_wearable_using_wifi_only),
            getString(R.string.auto_update_galaxy_wearable_using_wifi_or_mobile_data)
        )

        setUpButtonListener("FOTA001")
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true)
        if (downloadUpdatesAutomaticallyLayout != null) {
            downloadUpdatesAutomaticallyLayout!!.setOnClickListener { v1: View? ->
                showAutoUpdateSettingsdialog()
            }
        }
        return v
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so the screen shows either
        // menu_settings alone or no items.
        menu.clear()
        // If from search, no need to add this menu
        if (!isFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == R.id.action_search) {
            Navigator.startSearchActivity(requireContext())
        }
        // Returns false even after handling search, so the item is not reported as consumed.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // to decide show or not menu item setting
        activity?.let {
            // isFromSeach is read here, once the view exists, and onCreateOptionsMenu consults it
            // when it builds the menu.
            isFromSeach = it.intent.getBooleanExtra("navigation_from_search", false)
        }
    }

    /**
     * Enqueues an empty message whose what is the given event code; the work happens later in
     * mEventHandler.handleMessage.
     */
    private fun sendMessage(msg: Int) {
        mEventHandler.sendEmptyMessage(msg)
    }

    override fun onResume() {
        OTALOG.d("FotaHomeFragment", "onResume")
        super.onResume()

        lastSuccessUpdate = null
    }

    override fun onStart() {
        super.onStart()
        // These refreshes run in every onStart, so values changed while the screen was hidden
        // appear when it is shown again.
        setAdditionalChargeDescriptionVisibility()
        updateLastVersionCheckTimeText()
        setAutoUpdateSetting()
        // The listener is set again on each start. It disables the row at once, so repeated taps
        // inside the 1000 ms window are ignored.
        downloadUpdatesManuallyLayout?.setOnClickListener {
            it.isClickable = false
            // A check that opens no screen (no band, no network) leaves the row usable again.
            it.postDelayed({ it.isClickable = true }, 1000)
            SALogUtil.insertSALog("Watch software update", "FOTA0011", "Download and install")
            // With a zero delay, the message is sent after the click callback returns; it then
            // waits another loop turn in mEventHandler before startFOTAProcess runs.
            Handler(Looper.getMainLooper()).postDelayed({ sendMessage(Button_Event_Id.MANUAL_DOWNLOAD_BUTTON_EVENT) }, 0)
        }
        curFOTAStatus = HostManagerInterface.getInstance().fotaStatus
        OTALOG.d("FotaHomeFragment", "curFOTAStatus: $curFOTAStatus")
        // Must run after updateLastVersionCheckTimeText, because the TalkBack description reads
        // the text that method sets.
        setBadgeForNotification()
    }

    override fun onStop() {
        super.onStop()
        OTALOG.d("FotaHomeFragment", "onStop()")
        // Ensures the manual row is clickable when the fragment starts again, even if it was
        // stopped right after a tap.
        downloadUpdatesManuallyLayout?.isClickable = true
        // Passing null leaves HostManagerInterface with no settings handler for this screen while
        // it is stopped.
        HostManagerInterface.getInstance().setUpdateFotaSettingsHandler(null)
    }

    private fun updateLastVersionCheckTimeText() {
        val timeFromCore = HostManagerInterface.getInstance()
            .getLastManualUpdateVersionCheckTime()
        // Any positive timestamp is formatted by FotaUtils and shown after the last-checked label;
        // 0 or a negative value hides the row with GONE.
        if (timeFromCore > 0) {
            val checkOnDate = FotaUtils.getFormattedDateInStringFormat(timeFromCore)
            val lastCheckedOnText = getString(R.string.download_update_last_checked_on) + " " + checkOnDate
            OTALOG.i("FotaHomeFragment", "[updateLastVersionCheckTimeText] $lastCheckedOnText")
            lastCheckedOn?.text = lastCheckedOnText
            lastCheckedOn?.visibility = View.VISIBLE
        } else {
            lastCheckedOn?.visibility = View.GONE
        }
    }

    /**
     * Falls back to the "never" label when listItems is null, as before onCreateView. For example,
     * selectedIndex 1 yields the Wi-Fi-only label.
     */
    private val selectedIndexText: String
        get() = if (listItems != null && listItems!![selectedIndex] != null) listItems!![selectedIndex] else getString(
            R.string.auto_update_galaxy_wearable_never
        )

    /**
     * The event log receives the text passed in, which may carry the China-case correction, while
     * the preference log receives the uncorrected label from selectedIndexText.
     */
    private fun saLoggingAutoDownload(selectedItem: String?) {
        SALogUtil.insertSALog("Watch software update", "FOTA0012", "Auto install", selectedItem)
        SALogUtil.registerPrefDetailSALog(activity, "FOTA0012", selectedIndexText)
    }

    private fun setAutoUpdateSetting() {
        // When unsupported, the divider and row are hidden and selectedIndex is not loaded, so it
        // keeps its earlier value (0 on a fresh fragment).
        if (HostManagerInterface.getInstance().isFotaAutoUpdateSupported) {
            OTALOG.i("FotaHomeFragment", "[setAutoUpdateSetting] FotaAutoUpdate is Supported")
            dividerView?.visibility = View.VISIBLE
            downloadUpdatesAutomaticallyLayout?.visibility = View.VISIBLE
            selectedIndex = HostManagerInterface.getInstance().downloadUpdateAutomatically
            val currentAutoUpdateText = selectedIndexText
            // The label is rewritten by FotaUtils.correctTextForChinaCase only when
            // FotaUtils.isChinaCase returns true for the activity.
            val correctedCurrentAutoUpdateText = if (FotaUtils.isChinaCase(
                    activity
                )
            ) FotaUtils.correctTextForChinaCase(
                currentAutoUpdateText
            ) else currentAutoUpdateText

            autoUpdateModeTextView?.text = correctedCurrentAutoUpdateText
        } else {
            OTALOG.i("FotaHomeFragment", "[setAutoUpdateSetting] FotaAutoUpdate is not Supported")
            dividerView?.visibility = View.GONE
            downloadUpdatesAutomaticallyLayout?.visibility = View.GONE
        }
    }

    private fun setAdditionalChargeDescriptionVisibility() {
        // Shows the extra-charge notice only while HostManagerInterface reports it should be
        // visible, otherwise removes it from layout.
        if (HostManagerInterface.getInstance().dataChargeWarningInMenuVisibilityStatus()) {
            OTALOG.d("FotaHomeFragment", "[setAdditionalChargeDescriptionVisibility] visible")
            additionalChargeDescriptionTextView?.visibility = View.VISIBLE
        } else {
            OTALOG.d("FotaHomeFragment", "[setAdditionalChargeDescriptionVisibility] not visible")
            additionalChargeDescriptionTextView?.visibility = View.GONE
        }
    }

    private fun setAutoUpdateAlertDialogLayout() {
        // A null root is passed because the AlertDialog supplies the parent when the view is set
        // on it.
        autoUpdateDialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.fota_auto_update_layout, null)
        neverRadioButton = autoUpdateDialogView?.findViewById(R.id.never_radio_button) as RadioButton?
        wififRadioButton = autoUpdateDialogView?.findViewById(R.id.wifi_radio_button) as RadioButton?
        wifiMobileDataRadioButton = autoUpdateDialogView?.findViewById(R.id.wifi_or_mobile_data_radio_button) as RadioButton?

        if (autoUpdateDialogView != null) {
            autoUpdateDialogView!!.findViewById<LinearLayout?>(R.id.never_radio_button_container)
                ?.setOnClickListener {
                    // A tap saves immediately and closes the dialog; there is no separate confirm
                    // step.
                    selectedIndex = 0
                    selectAutoUpdateSettings()
                }
        }

        if (autoUpdateDialogView != null) {
            autoUpdateDialogView!!.findViewById<LinearLayout?>(R.id.wifi_radio_button_container)
                ?.setOnClickListener {
                    selectedIndex = 1
                    selectAutoUpdateSettings()
                }
        }
        if (autoUpdateDialogView != null) {
            autoUpdateDialogView!!.findViewById<LinearLayout?>(R.id.wifi_or_mobile_data_radio_button_container)
                ?.setOnClickListener {
                    selectedIndex = 2
                    selectAutoUpdateSettings()
                }
        }
    }

    private fun setAndSaveSettings() {
        // Builds the display text, logs it, updates the row label and then persists the index, not
        // the text.
        var settingsText = selectedIndexText

        if (FotaUtils.isChinaCase(activity)) {
            settingsText = FotaUtils.correctTextForChinaCase(settingsText)
        }

        saLoggingAutoDownload(settingsText)

        autoUpdateModeTextView?.text = settingsText
        HostManagerInterface.getInstance().setFotaAutoUpdateStatus(selectedIndex)
    }

    /**
     * Rewrites only the Wi-Fi and Wi-Fi-or-mobile labels in place; the "never" label is left as
     * inflated.
     */
    private fun applyChinaCaseText() {
        val legalWebsiteTextView = if (autoUpdateDialogView != null)
            autoUpdateDialogView?.findViewById<TextView>(R.id.wifi_radio_button_text) else null
        val legalWebsiteTextView2 = if (autoUpdateDialogView != null) autoUpdateDialogView?.findViewById<TextView>(
            R.id.wifi_or_mobile_data_radio_button_text
        ) else null
        val legalWebsiteTextViewText = legalWebsiteTextView?.text.toString()
        val legalWebsiteTextView2Text = legalWebsiteTextView2?.text.toString()
        val updatedWebsiteText = FotaUtils.correctTextForChinaCase(legalWebsiteTextViewText)
        legalWebsiteTextView?.text = updatedWebsiteText

        val updatedWebsiteText2 = FotaUtils.correctTextForChinaCase(legalWebsiteTextView2Text)
        legalWebsiteTextView2?.text = updatedWebsiteText2
    }

    /**
     * Called from the auto-update row's click listener. Each call builds a fresh dialog view and
     * dialog, and any exception is caught and logged so a failure leaves the screen without a
     * dialog.
     */
    fun showAutoUpdateSettingsdialog() {


        try {
            if (null != context) {
                val context = this.context
                if (null != context) {
                    val mDialogBuilder = AlertDialog.Builder(context, R.style.customAlertDialogTheme)
                    setAutoUpdateAlertDialogLayout()
                    mDialogBuilder.setView(autoUpdateDialogView)
                    autoUpdateAlertDialog = mDialogBuilder.create()
                    // Captured before any tap, so the saved mode is what gets pre-checked.
                    val lastSelectdValue = selectedIndex
                    val autoUpdatePopupTitleTextView = autoUpdateDialogView?.findViewById<TextView>(R.id.auto_update_popup_title)
                    autoUpdatePopupTitleTextView?.typeface = Typeface.create("sec-roboto-light", Typeface.BOLD)
                    val autoUpdatePopupMsgTextView = autoUpdateDialogView?.findViewById<TextView>(R.id.auto_update_popup_message_textview)

                    if (autoUpdatePopupMsgTextView != null) {
                        try {
                            var notificationFormat: String? = ""
                            notificationFormat = context.resources.getString(R.string.fota_auto_update_popup_message)
                            // The format string's placeholders are filled with the numbers 8, 9
                            // and 30. A formatting failure is caught here, so the dialog still
                            // opens without this message.
                            val notificationText = String.format(notificationFormat, 8, 9, 30)
                            autoUpdatePopupMsgTextView.text = notificationText
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (FotaUtils.isChinaCase(activity)) {
                        applyChinaCaseText()
                    }

                    // Pre-checks the saved mode; an index outside 0..2 leaves every button
                    // unchecked.
                    when (lastSelectdValue) {
                        0 -> neverRadioButton?.isChecked = true
                        1 -> wififRadioButton?.isChecked = true
                        2 -> wifiMobileDataRadioButton?.isChecked = true
                    }
                    // This button only dismisses. Choices are saved by the row taps, so closing
                    // the dialog this way keeps the stored mode.
                    val buttonSure = autoUpdateDialogView?.findViewById<TextView>(R.id.cancel_button)
                    buttonSure?.let {
                        it.typeface = Typeface.create("sec-roboto-light", Typeface.BOLD)
                        it.setOnClickListener { autoUpdateAlertDialog?.dismiss() }
                    }

                    autoUpdateAlertDialog?.show()
                }
            } else {
                OTALOG.i("FotaHomeFragment", "[showAutoUpdateSettingsdialog] context is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            OTALOG.i("FotaHomeFragment", "[showAutoUpdateSettingsdialog] exceptiopn: " + e.message)
        }
    }

    private fun selectAutoUpdateSettings() {
        OTALOG.i("FotaHomeFragment", "[selectAutoUpdateSettings] selectedIndex: $selectedIndex")

        // Clearing all three first guarantees that exactly one button ends up checked, whatever
        // their earlier state.
        neverRadioButton?.isChecked = false
        wififRadioButton?.isChecked = false
        wifiMobileDataRadioButton?.isChecked = false

        when (selectedIndex) {
            0 -> neverRadioButton?.isChecked = true
            1 -> wififRadioButton?.isChecked = true
            2 -> wifiMobileDataRadioButton?.isChecked = true
        }
        // Saving happens before dismissing, so the row label is updated by the time the dialog
        // closes.
        setAndSaveSettings()
        autoUpdateAlertDialog?.dismiss()
    }

    private fun setBadgeForNotification() {
        // INVISIBLE, unlike GONE, keeps the badge's space, so the layout does not shift when an
        // update appears.
        if (HostManagerInterface.getInstance().updateAvailableBadgeVisibilityStatus) {
            badgeForNotification?.visibility = View.VISIBLE


            // The combined description is set only when TalkBack is on and the badge is shown;
            // otherwise the row keeps its existing description. If the last-checked row is hidden,
            // its current text is still included.
            if (FotaUtils.isTalkBackEnabled(activity)) {
                val viewText = activity?.getString(R.string.download_update_manually)

                val lastCheckedOnTextContent = lastCheckedOn?.text

                val updatesAvailableText = activity?.getString(R.string.software_updates_are_available)

                // TalkBack reads the manual update entry, last check time and available-update notice together
                val combinedContentDesc = viewText + ", " + lastCheckedOnTextContent + ", " + updatesAvailableText
                downloadUpdatesManuallyLayout?.contentDescription = combinedContentDesc
            }
        } else {
            badgeForNotification?.visibility = View.INVISIBLE
        }
    }

    /**
     * Works like updateLastVersionCheckTimeText but takes its timestamp from lastUpdateTime; a
     * value of 0 or less hides the row.
     */
    private fun updateLastSuccessfulUpdateTimeText() {
        val timeFromCore = HostManagerInterface.getInstance().lastUpdateTime
        if (timeFromCore > 0) {
            val checkOnDate = FotaUtils.getFormattedDateInStringFormat(timeFromCore)
            val lastCheckedOnText = getString(R.string.download_update_last_checked_on) + " " + checkOnDate
            OTALOG.i("FotaHomeFragment", "[updateLastSuccessfulUpdateTimeText] $lastCheckedOnText")
            lastCheckedOn?.text = lastCheckedOnText
            lastCheckedOn?.visibility = View.VISIBLE
        } else {
            lastCheckedOn?.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "FotaHomeFragment"

        private const val DOUBLE_CLICK_TIME_DELTA: Long = 800
    }
}
