/*
 * Shows four on/off notification settings for one wearable device and keeps them in step with an
 * activity-scoped view model. Data flows from the view model's LiveData of NotificationSettings
 * into updateViews, which hides the loading layout and sets each switch. Changes flow back through
 * switch listeners that pass only user-pressed changes to the view model, while row clicks toggle
 * a switch and send usage logs. onCreate must bind the device id and call init() before observing,
 * and onCreateView shows the loading layout until the first non-null settings arrive. Each
 * onResume reloads data and installs a band message handler, which onPause clears again.
 */
package com.samsung.wearable.bandplugin.activity.notification.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.setting.items.NotiSettingDoubleTextWithSwitchItem
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class NotificationAdvancedSettingsFragment : BaseFragment(), OnClickListener {

    /**
     * Used as the tag for every NSUILog call in this class.
     */
    private val TAG = "NotificationAdvancedSettingsFragment"
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * shares this instance and its settings state.
     */
    private lateinit var viewModel: NotificationAdvancedSettingsViewModel

    /**
     * Bound in initView; reading any of these four before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationIndicator: NotiSettingDoubleTextWithSwitchItem
    private lateinit var showWithDetails: NotiSettingDoubleTextWithSwitchItem
    private lateinit var turnOnScreen: NotiSettingDoubleTextWithSwitchItem
    private lateinit var turnOnNewApps: NotiSettingDoubleTextWithSwitchItem

    /**
     * setLoadingLayout always shows exactly one of these two views.
     */
    private lateinit var loadingLayout: View
    private lateinit var mainScrollView: NestedScrollView

    private fun observeSettingsDataChange() {
        NSUILog.i(TAG, "observeSettingsDataChange", ">>> Enter <<<")
        // Uses the fragment as lifecycle owner, so values arrive only while it is at least
        // started. A null value is skipped, which leaves the loading layout visible.
        viewModel.notifiedWhenNotiSettingsValueUpdated.observe(this) { settingsData ->
            NSUILog.i(TAG, "observeSettingsDataChange", "settingsData: $settingsData")
            settingsData?.run { updateViews(settingsData) }
        }
    }

    private fun prepareSwitchChangeListener() {
        NSUILog.i(TAG, "prepareSwitchChangeListener", "Enter")
        // The isPressed check passes only changes made by the user's touch to the view model, so
        // setting isChecked from updateViews does not write the same value back and start a loop.
        notificationIndicator.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "notificationIndicator-switch", "isChecked: $isChecked")
                viewModel.updateNotificationIndicatorSettingsData(isChecked)
            }
        }

        showWithDetails.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "showWithDetails-switch", "isChecked: $isChecked")
                viewModel.updateShowWithDetailsSettingsData(isChecked)
            }
        }

        turnOnScreen.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "turnOnScreen-switch", "isChecked: $isChecked")
                viewModel.updateTurnOnScreenSettingsData(isChecked)
            }
        }

        turnOnNewApps.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "turnOnNewApps-switch", "isChecked: $isChecked")
                viewModel.updateAutoTurnOnNewAppsNotiSettingsData(isChecked)
            }
        }
    }

    /**
     * For example, true makes the loading layout VISIBLE and the scroll view GONE; false does the
     * reverse.
     */
    private fun setLoadingLayout(shouldEnable: Boolean) {
        NSUILog.i(TAG, "setLoadingLayout", "shouldEnable: $shouldEnable")
        loadingLayout.visibility = if (shouldEnable) View.VISIBLE else View.GONE
        mainScrollView.visibility = if (shouldEnable) View.GONE else View.VISIBLE
    }

    private fun updateAutoTurnOnNewAppsView(value: Boolean) {
        NSUILog.i(TAG, "updateAutoTurnOnNewAppsView", "value: $value")
        // Writes only when the value differs, so a switch that already matches is left untouched.
        if (turnOnNewApps.isChecked != value) {
            turnOnNewApps.isChecked = value
        }
    }

    private fun updateNotiIndicatorView(value: Boolean) {
        NSUILog.i(TAG, "updateNotiIndicatorView", "value: $value")
        if (notificationIndicator.isChecked != value) {
            notificationIndicator.isChecked = value
        }
    }

    private fun updateShowWithDetailsView(value: Boolean) {
        NSUILog.i(TAG, "updateShowWithDetailsView", "value: $value")
        if (showWithDetails.isChecked != value) {
            showWithDetails.isChecked = value
        }
    }

    private fun updateTurnOnScreenView(value: Boolean) {
        NSUILog.i(TAG, "updateTurnOnScreenView", "value: $value")
        if (turnOnScreen.isChecked != value) {
            turnOnScreen.isChecked = value
        }
    }

    /**
     * Maps indicationOnoff, showWithDetails, screenOnoff and turnOnForNewApps to the four switches
     * in that order. The loading layout is hidden first, so any delivered settings end the loading
     * state.
     */
    private fun updateViews(notiSettingsData: NotificationSettings) {
        NSUILog.i(TAG, "updateViews", "Enter")
        setLoadingLayout(false)
        with(notiSettingsData) {
            updateNotiIndicatorView(indicationOnoff)
            updateShowWithDetailsView(showWithDetails)
            updateTurnOnScreenView(screenOnoff)
            updateAutoTurnOnNewAppsView(turnOnForNewApps)
        }
    }

    /**
     * Must run before setLoadingLayout, prepareSwitchChangeListener or any update, because all of
     * them use the lateinit views bound here. The fragment itself is the click listener for all
     * four rows.
     */
    fun initView(view: View) {
        NSUILog.i(TAG, "initView", "Enter")
        notificationIndicator =
            view.findViewById(R.id.notification_indicator)
        notificationIndicator.setOnClickListener(this)

        showWithDetails =
            view.findViewById(R.id.show_with_details_container)
        showWithDetails.setOnClickListener(this)

        turnOnScreen =
            view.findViewById(R.id.turn_on_screen_container)
        turnOnScreen.setOnClickListener(this)

        turnOnNewApps =
            view.findViewById(R.id.auto_turn_on_new_apps_container)
        turnOnNewApps.setOnClickListener(this)
        // Only the new-apps row hides its sub text; the other three keep theirs.
        turnOnNewApps.hideSubText()

        loadingLayout = view.findViewById(R.id.notification_progress_layout)
        mainScrollView = view.findViewById(R.id.notification_scrollview)

        prepareSwitchChangeListener()
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens. Each branch
     * toggles its item, sends an event log under screen id "NOTIP103" with the new checked state,
     * and then records a status log.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        NSUILog.i(TAG, "onClick", "id: $id")
        when (id) {
            notificationIndicator.id -> {
                NSUILog.i(TAG, "onCLick", "notificationIndication")
                // Toggling before logging makes both logs carry the state after the click.
                notificationIndicator.toggle()
                NotificationLoggingUtils.sendSALog(
                    "NOTIP103",
                    NotificationLoggingConstants.AdvancedSettings.Event.SHOW_INDICATOR,
                    notificationIndicator.isChecked
                )

                // Skipped when the fragment has no context, so the status log is written only
                // while it is attached.
                context?.apply {
                    NotificationLoggingUtils.setStatusLog(
                        this,
                        NotificationLoggingConstants.AdvancedSettings.Status.SHOW_INDICATOR.id,
                        notificationIndicator.isChecked
                    )
                }
            }
            showWithDetails.id -> {
                NSUILog.i(TAG, "onCLick", "showWithDetails")
                showWithDetails.toggle()
                NotificationLoggingUtils.sendSALog(
                    "NOTIP103",
                    NotificationLoggingConstants.AdvancedSettings.Event.SHOW_DETAILS,
                    showWithDetails.isChecked
                )

                context?.apply {
                    NotificationLoggingUtils.setStatusLog(
                        this,
                        NotificationLoggingConstants.AdvancedSettings.Status.SHOW_DETAILS.id,
                        showWithDetails.isChecked
                    )
                }
            }
            turnOnScreen.id -> {
                NSUILog.i(TAG, "onCLick", "turnOnScreen")
                turnOnScreen.toggle()
                NotificationLoggingUtils.sendSALog(
                    "NOTIP103",
                    NotificationLoggingConstants.AdvancedSettings.Event.TURN_ON_SCREEN,
                    turnOnScreen.isChecked
                )

                context?.apply {
                    NotificationLoggingUtils.setStatusLog(
                        this,
                        NotificationLoggingConstants.AdvancedSettings.Status.TURN_ON_SCREEN.id,
                        turnOnScreen.isChecked
                    )
                }
            }
            turnOnNewApps.id -> {
                NSUILog.i(TAG, "onCLick", "turnOnNewApps")
                turnOnNewApps.toggle()
                NotificationLoggingUtils.sendSALog(
                    "NOTIP103",
                    NotificationLoggingConstants.AdvancedSettings.Event.TURN_ON_FOR_NEW_APP,
                    turnOnNewApps.isChecked
                )

                context?.apply {
                    NotificationLoggingUtils.setStatusLog(
                        this,
                        NotificationLoggingConstants.AdvancedSettings.Status.TURN_ON_FOR_NEW_APP.id,
                        turnOnNewApps.isChecked
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device id is assigned before init() is called and before the observer is registered.
        viewModel = ViewModelProvider(requireActivity()).get(
            NotificationAdvancedSettingsViewModel::class.java
        ).also {
            it.currentDeviceID = deviceId
        }
        NSUILog.i(TAG, "onCreate", "deviceID: $deviceId")

        viewModel.init()
        // Registered after init(), once per fragment creation, not per view.
        observeSettingsDataChange()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NSUILog.i(TAG, "onCreateView", "Enter")
        val view = inflater.inflate(
            R.layout.notification_fragment_advanced_settings,
            container, false
        )
        // Uses the scroll view id from the layout just inflated, so that id must exist in it.
        HMKillableActivity.setKeyListener(view, R.id.notification_scrollview, activity)
        initActionBar(4, getString(R.string.advanced_notification_setting))

        // Sent each time the view is created, using the same screen id as the click logs in
        // onClick.
        NotificationLoggingUtils.sendSALogForEnterScreen(
            "NOTIP103"
        )


        // initView must come before setLoadingLayout, which uses the views it binds.
        initView(view)
        // Stays visible until the observer delivers non-null settings and updateViews hides it.
        setLoadingLayout(true)
        return view
    }

    override fun onDestroy() {
        NSUILog.i(TAG, "onDestroy", ">>> Enter <<<")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        NSUILog.i(TAG, "onPause", ">>> Enter <<<")
        // Clears the handler by passing null, undoing what onResume installed.
        viewModel.removeSettingsDataObserver()
        HostManagerInterface.getInstance().setNotiBandMessageHandler(null)
    }

    override fun onResume() {
        super.onResume()
        NSUILog.i(TAG, "onResume", ">>> Enter <<<")
        // Reloads on every resume, so values changed while the screen was paused are shown. A new
        // NotiBandMessageHandler is created each time.
        viewModel.loadSettingsDataFromRepository()
        HostManagerInterface.getInstance()
            .setNotiBandMessageHandler(
                NotiBandMessageHandler()
            )
    }
}
