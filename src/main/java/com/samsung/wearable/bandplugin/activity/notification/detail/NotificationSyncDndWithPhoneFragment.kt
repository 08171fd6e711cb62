/*
 * Shows and edits one device's setting for syncing Do Not Disturb with the phone, and opens the
 * phone's own Do Not Disturb settings. onCreate gets an activity-scoped view model, gives it the
 * device ID and watches its settings LiveData. onResume makes the view model start pulling
 * settings from the repository, and onPause stops it. Each settings update sets the switch state,
 * label and colours. A user toggle updates the same visuals, saves the new status through the view
 * model and records a status log.
 */
package com.samsung.wearable.bandplugin.activity.notification.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.notification.common.view.ItemCheckedChangedListener
import com.samsung.wearable.bandplugin.activity.notification.common.view.NotificationMainSwitch
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class NotificationSyncDndWithPhoneFragment : BaseFragment() {
    private val TAG: String = "NotificationSyncDndWithPhoneFragment"
    private lateinit var viewModel: NotificationSyncDndWithPhoneViewModel

    private var syncDndSwitch: NotificationMainSwitch? = null

    private var phoneDndSwitch: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.notification_fragment_sync_dnd_with_phone, container, false)
        HMKillableActivity.setKeyListener(view, R.id.notification_scrollview, activity)
        initActionBar(4, getString(R.string.notifications_sync_dnd))
        NotificationLoggingUtils.sendSALogForEnterScreen("NOTIP102")

        initView(view)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Scoping to the activity lets the view model outlive this fragment and be shared with
        // other fragments of the same activity.
        viewModel = ViewModelProvider(activity).get(NotificationSyncDndWithPhoneViewModel::class.java)

        // The device ID must be set before init(), which passes it to the repository when creating
        // it.
        viewModel.currentDeviceID = deviceId

        var message: String = "deviceID: " + deviceId
        NSUILog.i(TAG, "onCreate", message)

        // init() must run before onResume calls loadSettingsDataFromRepository, because it builds
        // the observer that loading registers.
        viewModel.init()
        observeSyncDndChange()
    }

    private fun initView(rootView: View?) {
        val message: String = ">>> Enter <<<"
        NSUILog.i(TAG, "initView", message)

        syncDndSwitch = rootView!!.findViewById(R.id.notification_sync_dnd_switch)
        phoneDndSwitch = rootView.findViewById<Button>(R.id.phone_dnd_switch)

        rootView.findViewById<TextView>(R.id.sync_dnd_description).setText(getString(R.string.sync_do_not_disturb_description))
        syncDndSwitch?.setFontWeight(600)
        syncDndSwitch?.setTextSize(20)

        val syncWithPhoneTxt = getString(R.string.sync_do_not_disturb_with_phone)
        syncDndSwitch?.setMenuName(syncWithPhoneTxt)

        setClickListener()
    }

    override fun onDestroy() {
        val message: String = ">>> Enter <<<"
        NSUILog.i(TAG, "onDestroy", message)
        super.onDestroy()
    }

    override fun onPause() {
        val message: String = ">>> Enter <<<"
        NSUILog.i(TAG, "onPause", message)
        super.onPause()
        // The repository observer is added with observeForever, which ignores lifecycle, so it has
        // to be removed here or the view model keeps receiving updates while the screen is paused.
        viewModel.removeSettingsDataObserver()
    }

    override fun onResume() {
        super.onResume()
        val message: String = ">>> Enter <<<"
        NSUILog.i(TAG, "onResume", message)

        // Runs again on every resume, so the screen picks up values changed while it was away,
        // such as after returning from the phone's settings.
        viewModel.loadSettingsDataFromRepository()
    }

    private fun observeSyncDndChange() {
        viewModel.getNotificationSettingsValue().observe(this,
            Observer { settingsData ->
                NSUILog.i(TAG, "setInitialValue", "settingsData: " + settingsData)
                // Null updates are ignored and leave the switch unchanged; otherwise both the
                // checked state and the label and colours follow the stored flag.
                if ((settingsData != null)) {
                    syncDndSwitch?.setChecked(settingsData.getIsSyncDNDOnOff())
                    setSyncDndSwitch(settingsData.getIsSyncDNDOnOff())
                }
            })
    }

    private fun setClickListener() {
        phoneDndSwitch?.setOnClickListener {
            NSUILog.i(TAG, "setClickListener() phoneDndSwitch pressed")
            NotificationLoggingUtils.sendSALog(
                "NOTIP102",
                NotificationLoggingConstants.SyncDnd.Event.PHONE_DND_SETTINGS
            )
            startActivity(NotificationUtil.getPhoneDoNotDisturbIntent())
        }

        syncDndSwitch?.seCheckedChangedtListener(object : ItemCheckedChangedListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                NSUILog.i(TAG, "setClickListener", "syncDndSwitch isChecked: " + isChecked)
                // The visuals change first, then the status is saved. The status log is skipped
                // when the fragment has no context.
                setSyncDndSwitch(isChecked)
                viewModel.setSyncDndStatus(isChecked)

                context?.run {
                    NotificationLoggingUtils.setStatusLog(
                        this,
                        NotificationLoggingConstants.NotificationMain.Status.SYNC_DND_SWITCH.id,
                        isChecked
                    )
                }
            }
        })
    }

    /**
     * Shared by user toggles and settings updates, so both paths draw the switch the same way: On
     * or Off text plus matching text and background colours.
     */
    fun setSyncDndSwitch(isChecked: Boolean) {
        if (isChecked) {
            syncDndSwitch?.setText(getString(R.string.on_text))
        } else {
            syncDndSwitch?.setText(getString(R.string.off_text))
        }

        syncDndSwitch?.setTextColor(isChecked)
        syncDndSwitch?.setBGColor(isChecked)
    }
}
