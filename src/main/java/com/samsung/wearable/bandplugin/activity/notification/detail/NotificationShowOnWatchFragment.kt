/*
 * Screen with two radio options choosing whether phone notifications show on the watch only when
 * the phone is not in use, or even while it is in use. onCreate takes the view model shared with
 * the hosting activity, gives it the device id, runs init and starts observing its settings.
 * onResume then loads the data, and onPause detaches the repository observer, so the selection
 * tracks the stored value while the screen is visible. A tap selects the option, saves it through
 * the view model, logs it and finishes the activity.
 */
package com.samsung.wearable.bandplugin.activity.notification.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.notification.common.view.RadioButtonWithDescription
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.ACTIONBAR_MAX_LINES
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.TypeValue.WHEN_PHONE_IN_USE
import com.samsung.wearable.bandplugin.activity.notification.define.NotificationConstants.TypeValue.WHEN_PHONE_NOT_IN_USE
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class NotificationShowOnWatchFragment : BaseFragment() {
    private val TAG = "NotificationShowOnWatchFragment"
    private lateinit var viewModel: NotificationShowOnPhoneViewModel
    private var phoneNotInUse: RadioButtonWithDescription? = null
    private var phoneInUse: RadioButtonWithDescription? = null
    /**
     * Each button is tagged with its TypeValue string, and click listeners are attached after
     * lookup, so a missing view id only skips that button.
     */
    private fun initView(rootView: View) {
        phoneNotInUse = rootView.findViewById(R.id.radio_button_phone_not_in_use)
        phoneInUse = rootView.findViewById(R.id.radio_button_phone_in_use)
        phoneNotInUse?.setType(WHEN_PHONE_NOT_IN_USE.type)
        phoneInUse?.setType(WHEN_PHONE_IN_USE.type)
        setClickListener()
    }

    private fun observeSettingsDataChange() {
        NSUILog.i(TAG, "observeSettingsDataChange", ">>> Enter <<<")
        // Bound to the fragment's lifecycle, so updates arrive only while it is at least started,
        // and the observer is removed on destroy; null settings are ignored.
        viewModel.notificationSettingsValue.observe(this) { settingsData ->
            NSUILog.i(TAG, "observeSettingsDataChange", "settingsData: $settingsData")
            settingsData?.let {
                setPhoneInUse(it.showWhileUsingPhone)
            }
        }
    }

    private fun setClickListener() {
        phoneNotInUse?.setOnClickListener {
            setPhoneInUse(false)
            setPhoneInUseAttribute(false)
        }
        phoneInUse?.setOnClickListener {
            setPhoneInUse(true)
            setPhoneInUseAttribute(true)
        }
    }

    private fun setPhoneInUse(checked: Boolean) {
        NSUILog.i(TAG, "setPhoneInUse: $checked")
        phoneInUse?.setSelect(checked)
        // The two buttons are always set to opposite states; for example, checked=true selects
        // phoneInUse and clears phoneNotInUse.
        phoneNotInUse?.setSelect(!checked)
    }

    private fun setPhoneInUseAttribute(status: Boolean) {
        viewModel.setShowWhileUsingPhone(status)
        NotificationLoggingUtils.sendShowPhoneNotiLog(status)
        context?.let {
            NotificationLoggingUtils.setStatusLog(it,
                    NotificationLoggingConstants.NotificationMain.Status.SHOW_PHONE_NOTIFICATIONS.id, status)
        }
        // The activity closes right after saving, so each visit records a single choice.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
                ViewModelProvider(requireActivity()).get(NotificationShowOnPhoneViewModel::class.java)
        // The device id must be set before init, which passes it to the repository.
        viewModel.currentDeviceID = getDeviceId()
        NSUILog.i(TAG, "onCreate", "deviceID: " + getDeviceId())
        viewModel.init()
        observeSettingsDataChange()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(
                R.layout.notification_fragment_show_on_watch,
                container,
                false
        )
        HMKillableActivity.setKeyListener(
                view, R.id.notification_scrollview, activity
        )
        initActionBar(ACTIONBAR_MAX_LINES, getString(R.string.show_phone_notifications))
        NotificationLoggingUtils.sendSALogForEnterScreen("NOTIP101")
        initView(view)
        return view
    }

    override fun onDestroy() {
        NSUILog.i(TAG, "onDestroy", ">>> Enter <<<")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        NSUILog.i(TAG, "onPause", ">>> Enter <<<")
        // Mirrors onResume, so the repository observer and the band message handler are in place
        // only while the screen is resumed.
        viewModel.removeSettingsDataObserver()
        HostManagerInterface.getInstance().setNotiBandMessageHandler(null)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadSettingsDataFromRepository()
        HostManagerInterface.getInstance().setNotiBandMessageHandler(NotiBandMessageHandler())
    }
}
