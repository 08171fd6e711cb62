/*
 * Shows the notification settings screen for the band and keeps it in step with settings held by
 * an activity-scoped view model. onCreate fetches the view model, gives it the device id,
 * initialises it and starts observing its settings stream. onCreateView inflates the layout, wires
 * every row and shows a spinner. Each non-null NotificationSettings delivered after onResume's
 * load request refreshes three rows and hides the spinner. User switch flips go back to the view
 * model, and row taps open other screens. A band message handler is installed in onResume and
 * cleared in onPause, so it is only registered while the screen is resumed.
 */
package com.samsung.wearable.bandplugin.activity.notification.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMKillableActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo
import com.samsung.wearable.bandplugin.activity.hint.HintView
import com.samsung.wearable.bandplugin.activity.notification.handler.NotiBandMessageHandler
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingConstants
import com.samsung.wearable.bandplugin.activity.notification.salogging.NotificationLoggingUtils
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationLaunchUtil
import com.samsung.wearable.bandplugin.activity.notification.util.NotificationUtil
import com.samsung.wearable.bandplugin.activity.setting.items.NotiSettingDoubleTextWithSwitchItem
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.wearable.bandplugin.quickMessage.QuickMessageListFragment
import com.samsung.wearable.hostmanager.aidl.NotificationSettings
import com.samsung.wearable.hostmanager.notification.util.NSUILog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * A single onClick, dispatched on the clicked view's id, serves every row that registers this
 * fragment as its click listener in initView.
 */
class NotificationMainFragment : BaseFragment(), View.OnClickListener {
    private val TAG = "NotificationMainFragment"
    /**
     * Identifiers passed to HintButtonInfo alongside the phone-DND and quick-responses hint
     * labels.
     */
    private val PHONE_DND = "PhoneDND"
    private val QUICK_RESPONS = "QuickResponses"

    /**
     * The lateinit views are assigned in initView, and viewModel in onCreate; onClick and the
     * update methods assume both have already run.
     */
    private lateinit var viewModel: NotificationMainFragmentViewModel
    private lateinit var appNotifications: SettingDoubleTextItem
    private lateinit var hintView: HintView
    private lateinit var showPhoneNotifications: SettingDoubleTextItem
    private lateinit var mutePhoneNotifications: NotiSettingDoubleTextWithSwitchItem
    private lateinit var syncDndWithPhone: NotiSettingDoubleTextWithSwitchItem
    private lateinit var syncDNDContainer : LinearLayout
    private lateinit var advancedSettings: SettingSingleTextItem

    /**
     * Nullable so that setLoadingLayout quietly does nothing before initView has located these
     * views.
     */
    private var loadingLayout: View? = null
    private var mainScrollView: NestedScrollView? = null

    /**
     * Both flags come from the activity intent: the OOBE flag hides the hint view, and the search
     * flag stops onCreateOptionsMenu from replacing the menu.
     */
    private var isLaunchedFromOOBETutorial: Boolean = false
    private var isNavigationFromSearch: Boolean = false


    /**
     * Builds the related-link hints: the phone DND link only when sync-DND is supported and a
     * context is attached, and the quick-responses link every time, so the list holds one or two
     * entries.
     */
    private fun getHintList(): ArrayList<HintButtonInfo> {
        NSUILog.i(TAG, "getHintList", "Enter")
        val hintList = ArrayList<HintButtonInfo>()
        context?.run {
            if (NotificationUtil.isSupportSyncDoNotDisturb(this))
                hintList.add(HintButtonInfo(
                    getString(R.string.do_not_disturb_of_phone),
                    NotificationUtil.getPhoneDoNotDisturbIntent(),
                    PHONE_DND,
                    "NOTIP100",
                    NotificationLoggingConstants.NotificationMain.Event.RELATED_LINK.id,
                    NotificationLoggingConstants.NotificationMain.Event.RELATED_LINK.name))
        }

        hintList.add(HintButtonInfo(
            getString(R.string.setting_manage_quick_responses),
            QUICK_RESPONS,
            QuickMessageListFragment::class.java,
            "NOTIP100",
            NotificationLoggingConstants.NotificationMain.Event.RELATED_LINK.id,
            NotificationLoggingConstants.NotificationMain.Event.RELATED_LINK.name) { intent ->
                intent.putExtra(
                    "quickMessageType",
                    "text_template")
            })
        return hintList
    }

    /**
     * Hides the hint view for OOBE-tutorial launches; otherwise fills it with the hint buttons and
     * gives its inner layout a drawable resolved against the activity theme.
     */
    private fun initHintViewUi(root: View) = run {
        NSUILog.i(TAG, "initHintViewUi", "Enter $isLaunchedFromOOBETutorial")
        hintView = root.findViewById(R.id.notification_main_hint_view)
        if (!isLaunchedFromOOBETutorial) {
            val hintList = getHintList()
            if (hintList.size > 0) {
                hintView.setButtons(hintList)
                hintView.visibility = View.VISIBLE
                hintView.findViewById<View>(R.id.hin_view_layout).background =
                    resources.getDrawable(
                        R.drawable.notification_hint_layout_shape,
                        requireActivity().theme
                    )
            } else {
                hintView.visibility = View.GONE
            }
        } else {
            hintView.visibility = View.GONE
        }
    }

    private fun observeSettingsDataChange() {
        NSUILog.i(TAG, "observeSettingsDataChange", ">>> Enter <<<")
        // Bound to the fragment's own lifecycle rather than the view's, because this runs from
        // onCreate before any view exists; null values are ignored, so the spinner stays up until
        // real settings arrive.
        viewModel.notifiedWhenNotiSettingsValueUpdated.observe(this) { nullableData ->
            NSUILog.i(TAG, "observeSettingsDataChange", "data: $nullableData")
            nullableData?.let {
                updateSettingsView(it)
                // Now we have already got all data required, disable loading
            }
        }
    }

    /**
     * Spinner and content are always opposite: true shows the progress layout and hides the scroll
     * view, and false does the reverse.
     */
    private fun setLoadingLayout(shouldEnable: Boolean) = run {
        NSUILog.i(TAG, "setLoadingLayout", "shouldEnable: $shouldEnable")
        loadingLayout?.visibility = if (shouldEnable) View.VISIBLE else View.GONE
        mainScrollView?.visibility = if (shouldEnable) View.GONE else View.VISIBLE
    }

    /**
     * The description depends on supportPhoneMuteSamsung. The checked state is written only when
     * it differs, and the switch listener ignores changes not made by a press, so this refresh
     * never writes back to the view model.
     */
    private fun updateMuteNotificationView(value: Boolean) = run {
        NSUILog.i(TAG, "updateMuteNotificationView", "value: $value")
        var descriptionRid = R.string.mute_notifications_on_phone_description

        if (NotificationUtil.supportPhoneMuteSamsung()) {
            descriptionRid = R.string.mute_notifications_on_phone_description_over_s_os
        }
        mutePhoneNotifications.setSubText(getString(descriptionRid))

        if (mutePhoneNotifications.isChecked != value) {
            mutePhoneNotifications.isChecked = value
        }
    }

    /**
     * The first call also ends the loading state, so any settings delivery, even one with no
     * changed values, reveals the content.
     */
    private fun updateSettingsView(data: NotificationSettings) = run {
        NSUILog.i(TAG, "updateSettingsView", "Enter")
        updateShowWhileUsingPhoneViews(data.showWhileUsingPhone)
        updateMuteNotificationView(data.muteNotiOnPhone)
        updateSyncDNDWithPhone(data.isSyncDNDOnOff)
    }

    private fun updateShowWhileUsingPhoneViews(value: Boolean) = run {
        NSUILog.i(TAG, "showWhileUsingPhoneSettingsData", "value: $value")
        showPhoneNotifications.setSubText(
            if (value) {
                getString(R.string.even_when_phone_in_use)
            } else {
                getString(R.string.when_phone_not_in_use)
            }
        )
        // This is the only place the spinner turned on in onCreateView is turned off.
        setLoadingLayout(false)
    }

    /**
     * As with the mute switch, a programmatic update here is not pressed and so is not echoed back
     * to the view model.
     */
    private fun updateSyncDNDWithPhone(value: Boolean) = run {
        NSUILog.i(TAG, "updateSyncDNDWithPhone", "value: $value")
        if (syncDndWithPhone.isChecked != value) {
            syncDndWithPhone.isChecked = value
        }
    }

    /**
     * Locates and wires every row; it must run before onClick or any settings update, since those
     * touch the lateinit views.
     */
    fun initView(root: View) = run {
        NSUILog.i(TAG, "initView", "Enter")
        appNotifications = root.findViewById(R.id.app_notification_container)
        appNotifications.setOnClickListener(this)


        showPhoneNotifications = root.findViewById(R.id.show_phone_notification_container)
        showPhoneNotifications.setOnClickListener(this)


        mutePhoneNotifications =
            root.findViewById(R.id.mute_phone_notifications_container)
        mutePhoneNotifications.setOnClickListener(this)
        mutePhoneNotifications.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "mutePhoneNotifications-switch", "isChecked: $isChecked")
                viewModel.updateMuteNotiOnPhoneSettingsData(isChecked)
                context?.run {
                    NotificationLoggingUtils.setStatusLog(this,
                        NotificationLoggingConstants.NotificationMain.Status.MUTE_NOTI_ON_PHONE.id,
                        isChecked)
                }
            }
        }

        syncDndWithPhone = root.findViewById(R.id.sync_dnd_with_phone)
        syncDNDContainer = root.findViewById(R.id.sync_dnd_container)
        // With no context attached the sync-DND container stays visible; it is hidden only when
        // the device is known not to support sync DND.
        context?.let {
            if(!NotificationUtil.isSupportSyncDoNotDisturb(it))
                syncDNDContainer.visibility = View.GONE
        }

        syncDndWithPhone.hideSubText()
        syncDndWithPhone.setDividerVisibility(View.VISIBLE)
        syncDndWithPhone.setOnClickListener(this)
        syncDndWithPhone.setSwitchClickable(true)
        syncDndWithPhone.setSwitchCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                NSUILog.i(TAG, "syncDndWithPhone-switch", "isChecked: $isChecked")
                viewModel.updateSyncDnDWithPhoneSettingsData(isChecked)
                // The sync-DND switch logs both an SA event and a status value, whereas the mute
                // switch logs only status here, and its SA event is sent from onClick.
                NotificationLoggingUtils.sendSALog("NOTIP100",
                    NotificationLoggingConstants.NotificationMain.Event.SYNC_DND_SWITCH,
                    isChecked)
                context?.run{
                    NotificationLoggingUtils.setStatusLog(this,
                        NotificationLoggingConstants.NotificationMain.Status.SYNC_DND_SWITCH.id,
                        isChecked)
                }
            }
        }

        advancedSettings = root.findViewById(R.id.advanced_settings)
        advancedSettings.setOnClickListener(this)

        loadingLayout = root.findViewById(R.id.notification_progress_layout)
        mainScrollView = root.findViewById(R.id.notification_scrollview)

        hintView = root.findViewById(R.id.notification_main_hint_view)

        initHintViewUi(root)
    }

    /**
     * A null view matches no branch. The mute row toggles its switch in place and logs the
     * resulting state, while the other rows open other screens tagged with the screen id NOTIP100.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
             appNotifications.id -> {
                 NSUILog.i(TAG, "onCLick", "appNotifications")
                 NotificationLaunchUtil.launchManageNotification(context, "NOTIP100")
            }
            showPhoneNotifications.id -> {
                NSUILog.i(TAG, "onCLick", "showPhoneNotifications")
                NotificationLaunchUtil.launchShowOnWatch(context, "NOTIP100")
            }
            mutePhoneNotifications.id -> {
                NSUILog.i(TAG, "onCLick", "mutePhoneNotifications")
                mutePhoneNotifications.toggle()
                NotificationLoggingUtils.sendSALog("NOTIP100",
                    NotificationLoggingConstants.NotificationMain.Event.MUTE_NOTI_ON_PHONE,
                    mutePhoneNotifications.isChecked)
            }
            syncDndWithPhone.id -> {
                NSUILog.i(TAG, "onCLick", "syncDndWithPhone")
                NotificationLaunchUtil.launchSyncDndWithPhone(context, "NOTIP100")
            }
            advancedSettings.id -> {
                NSUILog.i(TAG, "onCLick", "advancedSettings")
                NotificationLaunchUtil.launchAllNotificationSettings(context, "NOTIP100")
            }
        }
    }

    /**
     * The view model is scoped to the activity, so it outlives this fragment's views.
     * currentDeviceID is set before init so that init can see the device.
     */
    override fun onCreate(savedInstanceState: Bundle?) = run {
        super.onCreate(savedInstanceState)
        // We'd like to get view model instance here
        viewModel = ViewModelProvider(requireActivity()).get(NotificationMainFragmentViewModel::class.java)
        viewModel.currentDeviceID = deviceId
        NSUILog.i(TAG, "onCreate", "deviceID: $deviceId")
        viewModel.init()
        observeSettingsDataChange()
    }

    /**
     * When reached from search the existing menu is left as it is; otherwise it is cleared and
     * replaced with the settings menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        NSUILog.i(TAG, "onCreateOptionMenu", "enter")
        if (!isNavigationFromSearch) {
            menu.clear()
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The OOBE flag is read before initView because initHintViewUi depends on it. The spinner is
     * enabled after initView because loadingLayout is only found there.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = run {
        NSUILog.i(TAG, "onCreateView", "Enter")
        NotificationLoggingUtils.sendSALogForEnterScreen("NOTIP100")
        val root = inflater.inflate(R.layout.notification_fragment_main, container, false)
        HMKillableActivity.setKeyListener(root, R.id.notification_scrollview, activity)
        initActionBar(getString(R.string.menu_notification))
        activity?.intent?.let {
            if (it.hasExtra("isFromOOBE")) {
                isLaunchedFromOOBETutorial = it.getBooleanExtra("isFromOOBE", false)
            }
        }
        initView(root)

        // retrieving data from the host manager, show the spinner first before updating UIs
        setLoadingLayout(true)

        // Set menu visible
        setHasOptionsMenu(true)
        return root
    }

    /**
     * Releases the view model through deInit and resets the search flag so that a later instance
     * starts without it.
     */
    override fun onDestroy() {
        super.onDestroy()
        NSUILog.i(TAG, "onDestroy", "Enter")
        viewModel.deInit()
        isNavigationFromSearch = false
    }

    /**
     * The search action logs an event and opens search, but the result is whatever the base class
     * returns for the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = run {
        NSUILog.i(TAG, "onOptionItemSelected", "item: $item")
        if (item.itemId == R.id.action_search) {
            NotificationLoggingUtils.sendSALog("NOTIP100", NotificationLoggingConstants.NotificationMain.Event.SEARCH)
            Navigator.startSearchActivity(requireContext())
        }
        super.onOptionsItemSelected(item)
    }

    /**
     * Mirrors onResume: the settings observer hook on the view model is removed and the band
     * message handler is cleared with null.
     */
    override fun onPause() {
        super.onPause()
        NSUILog.i(TAG, "onPause", "Enter")
        viewModel.removeSettingsDataObserver()
        HostManagerInterface.getInstance().setNotiBandMessageHandler(null)
    }

    /**
     * Each resume requests fresh settings, whose arrival through the observer hides the spinner,
     * and installs a new NotiBandMessageHandler.
     */
    override fun onResume() {
        super.onResume()
        NSUILog.i(TAG, "onResume", ">>> Enter <<<")
        viewModel.loadSettingsDataFromRepository()
        HostManagerInterface.getInstance().setNotiBandMessageHandler(NotiBandMessageHandler())
    }

    /**
     * Re-reads the intent flags on every start; isNavigationFromSearch is set only here, falling
     * back to false when the extra is absent.
     */
    override fun onStart() {
        super.onStart()
        NSUILog.i(TAG, "onStart", "Enter")

        val activity = activity
        if (activity != null) {
            val intent = activity.intent
            if (intent != null) {
                if (intent.hasExtra("isFromOOBE")) {
                    isLaunchedFromOOBETutorial = intent.getBooleanExtra("isFromOOBE", false)
                    NSUILog.i(TAG, "onStart", "isLaunchedFromOOBETutorial: $isLaunchedFromOOBETutorial");
                }
                isNavigationFromSearch = intent.getBooleanExtra("navigation_from_search", false)
            }
        }
    }


}
