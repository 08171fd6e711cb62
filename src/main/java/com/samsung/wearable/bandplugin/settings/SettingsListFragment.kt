/*
 * Shows the band's top-level settings list and keeps its rows in step with the band's connection
 * and the phone's state. onCreateView inflates the layout. onViewCreated wires the connection,
 * backend and row-click listeners, and onActivityCreated hooks up the software update badge.
 * onStart and onResume then refresh the account row, the sub texts and the Modes row. Connection
 * events enable or dim the same thirteen rows, each change posted to the main looper by
 * enableDisableView. onDestroyView releases the view-bound listeners, while onDestroy releases the
 * badge listener and the search-navigation flag.
 */
package com.samsung.wearable.bandplugin.settings

import android.content.ContentResolver
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.hometab.HostManagerConnectionInterface
import com.samsung.wearable.bandplugin.activity.hometab.Settings
import com.samsung.wearable.bandplugin.activity.setting.items.CardDoubleTextMenuLayout
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.databinding.SettingsListLayoutBinding
import com.samsung.wearable.bandplugin.searchable.datasource.SearchPreference
import com.samsung.wearable.bandplugin.searchable.utils.SearchPreferenceIds
import com.samsung.wearable.bandplugin.settings.viewmodel.SettingsListInterface
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.ConnectionStatus
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface
import com.samsung.wearable.hostmanager.sharedlib.SettingsSharedUtil
import com.samsung.wearable.providers.samsungaccount.utils.SaLog
import com.samsung.wearable.providers.samsungaccount.utils.PROFILE_DATA_SINGLE_URI
import com.samsung.wearable.providers.samsungaccount.utils.getSamsungAccountItemData
import com.samsung.wearable.providers.samsungaccount.utils.getSamsungAccountTitle
import com.samsung.wearable.providers.utils.CommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsListFragment : BaseFragment(), SettingsListInterface.View {
    /**
     * Backing field for binding. It is non-null only from onCreateView until onDestroyView, which
     * sets it back to null.
     */
    private var _binding: SettingsListLayoutBinding? = null

    /**
     * Set by registerProfileObserver and read by unRegisterProfileObserver. It stays null on
     * non-Samsung devices because registration is gated by CommonUtils.isSamsungDevice().
     */
    private var mContentResolver: ContentResolver? = null
    /**
     * Created in registerProfileObserver and handed to unRegisterProfileObserver, so the same
     * observer object is added and removed.
     */
    private var mContentObserver: ContentObserver? = null
    /**
     * True when the hosting activity's intent carried "navigation_from_search".
     * onCreateOptionsMenu reads it to skip inflating the settings menu, and onDestroy resets it.
     */
    private var isNavigationFromSearch: Boolean = false

    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView. Delayed
     * callbacks therefore check _binding first, as the profile observer does before calling
     * refreshSamsungAccountItem.
     */
    private val binding get() = _binding!!

    private val TAG: String = SettingsListFragment::class.java.simpleName

    /**
     * Checks whether the activity is alive and the fragment is attached.
     */
    private fun isViewAvailable(): Boolean {
        val currentActivity = activity
        // Gates the asynchronous account-data callback in refreshSamsungAccountItem, which may
        // return after the activity is finishing or the fragment has been removed.
        val isAvailable = currentActivity != null && !currentActivity.isDestroyed &&
                !currentActivity.isFinishing && isAdded && !isRemoving && !isDetached
        SaLog.d(TAG, "isViewAvailable() : $isAvailable ")
        return isAvailable
    }

    /**
     * Subscribed in onViewCreated and unsubscribed in onDestroyView. Both callbacks pass the same
     * thirteen rows to enableDisableView: a connection enables them at full opacity and a
     * disconnection dims them to 0.40.
     */
    private val mConnectionListener: ConnectionManager.IEvents = object : ConnectionManager.IEvents {
        override fun onConnected() {
            enableDisableView(listOf(
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_sound_and_vibration),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_display),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_samsung_health),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_safety_and_emergency),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_weather),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_alarm),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_hand_wash),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_labs),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_general),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update)
            ), true)
        }

        override fun onDisconnected() {
            enableDisableView(listOf(
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_sound_and_vibration),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_display),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_samsung_health),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_safety_and_emergency),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_weather),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_alarm),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_hand_wash),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_labs),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_general),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update)
            ), false)
        }

        // Intents delivered through the connection manager are not used by this screen.
        override fun onReceived(intent: Intent) {}
    }

    /**
     * Pairs each row id with the Settings entry that decides whether the row may be shown and that
     * opens its screen when the row is clicked.
     */
    private val homeTabRows = listOf(R.id.menu_alarm to Settings.ALARM,
        R.id.menu_hand_wash to Settings.HANDWASH, R.id.menu_labs to Settings.LABS)

    /**
     * As the home tab's settings card: a row whose setting needs a band feature shows once the
     * band reports it, checked again when the core connects.
     */
    private val mBackendListener = HostManagerConnectionInterface {
        // Returns early when the fragment is detached, because isSettingSupported needs a Context.
        val context = context ?: return@HostManagerConnectionInterface
        // Only makes rows visible and never hides them. Rows whose setting has no capability check
        // keep the visibility set by the layout and by onViewCreated. For example, if LABS
        // requires the check and reports support, menu_labs becomes VISIBLE even when the stored
        // ccCapability pref was false.
        homeTabRows.filter { (_, setting) -> setting.isCapabilitySupportCheckRequired && setting.isSettingSupported(context) }
            .forEach { (id, _) -> view?.findViewById<View>(id)?.visibility = View.VISIBLE }
    }

    /**
     * Runs in onResume after setSubText, so its sub text replaces the singular one setSubText has
     * just written on the Modes row.
     */
    private fun checkModes() {
        val context = this.context
        // Uses the plural sub text when the phone side has the mode capability and the singular
        // one otherwise. With a null context it also falls back to the singular string.
        requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes).setSubText(
            if (context != null && SettingsSharedUtil.checkModeCapabilityPhoneSide(context))
                R.string.sync_modes_with_phone else {
                R.string.sync_mode_with_phone
            })

        // Hides Modes on a non-Samsung phone or when the phone lacks bedtime support. It never
        // sets the row back to visible, and with a null context the row is left as it is.
        if (context != null && (!CommonUtils.isSamsungDevice() || !SettingsSharedUtil.isSupportBedtimeOnPhone(context))
        ) requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes).visibility =
            View.GONE
    }

    /** Function refresh the AccountAndBackup item
     * based on whether BNR is supported
     */
    private fun refreshAccountAndBackupItem() {
        // Looks the row up through the activity, so it does nothing when detached or when the row
        // is absent. It runs in onStart; setSubText in onResume writes the sub text string, but
        // this method decides whether that line is shown.
        activity?.findViewById<CardDoubleTextMenuLayout>(R.id.menu_account_and_backup)
            ?.let { accountAndBackup ->
                accountAndBackup.context?.apply {
                    // With backup-and-restore support, the row shows the account-and-backup title
                    // with its sub line. Without it, the title is the plain account string and the
                    // sub line is hidden.
                    if (BNRUtil.isBNRSupported()) {
                        accountAndBackup.setTitle(R.string.setting_account_and_backup)
                        accountAndBackup.subTextView?.visibility = View.VISIBLE
                    } else {
                        accountAndBackup.setTitle(R.string.title_account)
                        accountAndBackup.subTextView?.visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Function refresh SamsungAccount sign in account details change
     */
    private fun refreshSamsungAccountItem() {
        SaLog.i(TAG, "refreshSamsungAccountItem()")
        // Does nothing when detached. Otherwise it reads binding directly, so it must only run
        // while the view exists.
        activity?.let { currentActivity ->
            val samsungAccount = binding.itemSamsungAccount

            // Fills the title synchronously only when it is blank. The row then has a caption
            // before the asynchronous data returns, and a name loaded earlier is not overwritten
            // by the default title.
            if (samsungAccount.titleText.isBlank()) {
                samsungAccount.titleText = getSamsungAccountTitle(currentActivity)
            }
            samsungAccount.apply {
                setSubtitleText()
                // Loads the account data in lifecycleScope. The callback re-checks isViewAvailable
                // and switches to the UI thread with runOnUiThread before setting the title and
                // profile image.
                getSamsungAccountItemData(currentActivity, lifecycleScope) { itemData ->
                    if (isViewAvailable()) {
                        currentActivity.runOnUiThread {
                            titleText = itemData.titleText
                            setProfileImage(itemData.profilePicture, currentActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Function to register the profile change observer.
     */
    private fun registerProfileObserver() {
        SaLog.i(TAG, "registerProfileObserver")
        // context may be null. In that case mContentResolver stays null and the register call
        // below does nothing.
        mContentResolver = context?.contentResolver

        val handler = Handler(Looper.getMainLooper())
        // onChange is delivered through the main-looper handler, so the observer body runs on the
        // main thread.
        mContentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                // Each change schedules its own refresh, so a burst of three changes runs three
                // refreshes about one second later. Each refresh checks _binding because the
                // delayed post can outlive the view.
                SaLog.i(TAG, "registerProfileObserver: onChange()")
                // Refresh the account item after a one second delay
                Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) refreshSamsungAccountItem() }, 1000)
            }
        }
        // notifyForDescendants is true, so changes to URIs below PROFILE_DATA_SINGLE_URI also
        // trigger onChange.
        mContentResolver?.registerContentObserver(PROFILE_DATA_SINGLE_URI, true, mContentObserver!!)
    }

    /**
     * Binder stub handed to the host manager. It is kept in a field so the same object, and
     * therefore the same hashCode key, is used to register and unregister it.
     */
    private val badgeInfoListener: FotaUpdateBadgeInfoListener =
        object : FotaUpdateBadgeInfoListener.Stub() {
            override fun onReceiveFotaUpdateBadgeInfo(fotaUpdateBadge: Int) {
                // Callbacks on a binder stub can arrive on a binder thread, so the badge change is
                // posted to the main looper. Any nonzero value shows the badge: 0 gives GONE,
                // while 1 or 5 give VISIBLE.
                Handler(Looper.getMainLooper()).post { setSoftwareUpdateBadgeVisibility(fotaUpdateBadge != 0) }
            }
        }

    /**
     * Register the software update badge info listener.
     */
    private fun registerSoftwareUpdateReceiver() {
        // The listener is keyed by badgeInfoListener.hashCode(). onDestroy removes it with the
        // same key, so it stays registered from onActivityCreated to onDestroy, across view
        // recreation.
        val hostManagerInterface = HostManagerInterface.getInstance()
        hostManagerInterface.registerFotaBadgeInfoListener(
            badgeInfoListener.hashCode(),
            badgeInfoListener
        )
    }

    private fun setSoftwareUpdateBadgeVisibility(updatable: Boolean) {
        // Logs the requested state; the lookup below goes through the activity, so nothing changes
        // when detached or when the row is missing.
        Log.i(TAG, "[setSoftwareUpdateBadgeVisibility] updatable: $updatable")
        activity?.findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update)
            ?.setBadge(if (updatable) View.VISIBLE else View.GONE)
    }

    /** Set sub text for menu safety and emergency:
     * Subtext has 2 values:
     * 1st value depends on whether this is a Samsung device
     * 2nd value always Fall detection
     */
    private fun setSubTextMenuSafetyEmergency(dot:String) {
        // If context is null the builder stays empty, and the row's sub text is set to an empty
        // string.
        val stringSubTextBuilder = StringBuilder()
        context?.let {
            // Only the first part depends on the phone maker. On a Samsung phone the result is
            // subtext1, then dot, then the fall-detection title; elsewhere the non-Samsung string
            // takes the first place.
            if (CommonUtils.isSamsungDevice()) {
                // Samsung device
                stringSubTextBuilder.append(it.getString(R.string.safety_and_emergency_subtext1))
            } else {
                // Non-Samsung device
                stringSubTextBuilder.append(it.getString(R.string.safety_and_emergency_subtext_non_sec))
            }

            // Always add 2nd value of subtext - Fall detection
            stringSubTextBuilder.apply {
                append(dot)
                append(it.getString(R.string.sos_fragment_title_detect_fall))
            }
        }

        // Set SubText for Card
        activity?.findViewById<CardDoubleTextMenuLayout>(R.id.menu_safety_and_emergency)?.setSubText(
            stringSubTextBuilder.toString())
    }

    /**
     * Called from onDestroyView under the same isSamsungDevice() check as the registration in
     * onViewCreated, so the two calls stay paired.
     */
    private fun unRegisterProfileObserver() {
        SaLog.i(TAG, "unRegisterProfileObserver()")
        mContentResolver?.unregisterContentObserver(mContentObserver!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // setHasOptionsMenu makes the framework call onCreateOptionsMenu for this fragment.
        initActionBar(getString(R.string.band_settings))
        setHasOptionsMenu(true)
        _binding = DataBindingUtil.inflate<SettingsListLayoutBinding>(
            inflater, R.layout.settings_list_layout, container, false
        )

        // Reads the flag from the activity's intent rather than from fragment arguments. It is
        // stored in SearchPreference under the fragment's navigation tag id, and onDestroy removes
        // that entry.
        requireActivity().intent?.apply {
            isNavigationFromSearch =
                getBooleanExtra("navigation_from_search", false)
            SearchPreference.putBoolean(
                isNavigationFromSearch,
                SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Subscribes before the initial state is applied below; both paths go through
        // enableDisableView.
        ConnectionManager.getInstance().subscribe(mConnectionListener)
        // Sets the starting enabled state from the current Bluetooth connection. Later changes
        // arrive through mConnectionListener.
        if (HostManagerUtils.isBTConnected(context)) {
            enableDisableView(
                listOf(
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_sound_and_vibration),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_display),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_samsung_health),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_safety_and_emergency),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_weather),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_alarm),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_hand_wash),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_labs),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_general),
                    requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update)
                ), true)
        } else {
            enableDisableView(listOf(
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_sound_and_vibration),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_display),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_samsung_health),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_safety_and_emergency),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_weather),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_alarm),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_hand_wash),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_labs),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_general),
                requireView().findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update)
            ), false)
        }
        // The profile observer exists only on Samsung devices. The same check gates its removal in
        // onDestroyView.
        if (CommonUtils.isSamsungDevice()) {
            registerProfileObserver()
        }
        // The home tab's alarm, hand wash and Labs rows open their screens as its settings cards
        // do. Labs shows only on a Samsung phone whose band has the camera controller.
        homeTabRows.forEach { (id, setting) ->
            view.findViewById<View>(id).setOnClickListener { setting.openSecondLevelFragment(it.context) }
        }
        // Reads the boolean ccCapability from the ccpref preferences, defaulting to false.
        // mBackendListener can still reveal Labs afterwards, but nothing here hides it.
        if (CommonUtils.isSamsungDevice() && HostManagerUtils.getPrefBoolean(context, "ccpref", "ccCapability", false)) {
            view.findViewById<View>(R.id.menu_labs).visibility = View.VISIBLE
        }
        // Runs the backend check once now, covering a backend that is already connected, then
        // registers for later connections. onDestroyView removes the registration.
        mBackendListener.onBackendConnected()
        BaseHostManagerInterface.getObject().setListenerForBackendConnection(mBackendListener)
    }

    /**
     * Method used to update the description texts.
     */
    fun setSubText() {
        // Does nothing when detached. Each row gets its sub text and a content description built
        // from its title and that same sub text, so screen readers announce both.
        activity?.apply {
            // Separator placed between sub text parts. For example, the notifications row becomes
            // block, dot, allow, dot, then the mute-on-phone string.
            val dot: String = UIUtils.getBulletSeparator(this)
            // Sub text - Modes
            val titleModes = getString(R.string.menu_modes)
            // checkModes, which runs right after this in onResume, replaces this singular string
            // when the phone has the mode capability.
            val subTextSyncModes = getString(R.string.sync_mode_with_phone)
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_modes)?.setSubText(
                subTextSyncModes
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_modes))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleModes,
                    subTextSyncModes
                )
            )

            // Sub Text - Notifications
            val titleNotifications = getString(R.string.menu_notification)
            // Three parts joined by two separators.
            val subTextBlockAllowMuteNotification = StringBuilder()
            subTextBlockAllowMuteNotification.append(getString(R.string.block))
            subTextBlockAllowMuteNotification.append(dot)
            subTextBlockAllowMuteNotification.append(getString(R.string.allow))
            subTextBlockAllowMuteNotification.append(dot)
            subTextBlockAllowMuteNotification.append(getString(R.string.mute_notifications_on_phone))
            findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications)?.setSubText(
                subTextBlockAllowMuteNotification.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_notifications)).setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleNotifications,
                    subTextBlockAllowMuteNotification.toString()
                )
            )

            //Sub Text -  Sound and vibration Feature
            val titleSoundAndVibration = getString(R.string.vibration_menu_title)
            // Two parts joined by one separator; the title string is reused as the first part.
            val subTextVibPatternIntensity = StringBuilder()
            subTextVibPatternIntensity.append(getString(R.string.vibration_menu_title))
            subTextVibPatternIntensity.append(dot)
            subTextVibPatternIntensity.append(getString(R.string.ringtone_vibration_title))
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_sound_and_vibration)?.setSubText(
                subTextVibPatternIntensity.toString()
            )
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_sound_and_vibration)?.setContentDescription(
                        CommonUtilities.getButtonTypeContentDescription(
                            titleSoundAndVibration,
                            subTextVibPatternIntensity.toString()
                        )
            )

            //Sub Text - Display  Feature
            val titleDisplay = getString(R.string.display_menu_title)
            val subTextBrightnessIntensity = StringBuilder()
            subTextBrightnessIntensity.append(getString(R.string.brightness_title_text))
            subTextBrightnessIntensity.append(dot)
            subTextBrightnessIntensity.append(getString(R.string.always_on_display))
            findViewById<CardDoubleTextMenuLayout>(R.id.menu_display)?.setSubText(
                subTextBrightnessIntensity.toString()
            )
            (findViewById<CardDoubleTextMenuLayout?>(R.id.menu_display))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleDisplay,
                    subTextBrightnessIntensity.toString()
                )
            )

            //Sub Text - Samsung Health Feature
            val titleHealth = getString(R.string.app_name_shealth)
            // Builds the same two-part form through chained appends.
            val subTextHealth = StringBuilder().apply {
                append(getString(R.string.sub_title_measurement)).append(dot)
                    .append(getString(R.string.sub_title_activities_to_detect))
            }
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_samsung_health)?.setSubText(
                subTextHealth.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_samsung_health))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleHealth,
                    subTextHealth.toString()
                )
            )
            //Sub Text - Account and backup
            val titleAccount = getString(R.string.setting_account_and_backup)
            // The account sub text is written here, but refreshAccountAndBackupItem in onStart
            // decides whether that line is visible.
            var subTextAccountAndBackup = getString(R.string.sa_backup_and_restore)
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_account_and_backup)?.setSubText(
                subTextAccountAndBackup
            )
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_account_and_backup)?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleAccount,
                    subTextAccountAndBackup
                )
            )

            //Sub Text - Advance Feature
            val titleAdvanceFeature = getString(R.string.advanced_menu_title)
            // Two parts joined by one separator.
            val subTextAdvance = StringBuilder()
            subTextAdvance.append(getString(R.string.disconnection_alerts))
            subTextAdvance.append(dot)
            subTextAdvance.append(getString(R.string.home_button_sub_title))
            findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced)?.setSubText(
                subTextAdvance.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_advanced))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleAdvanceFeature,
                    subTextAdvance.toString()
                )
            )

            //Sub Text - Weather
            val titleWeather = getString(R.string.weather)
            // Two parts joined by one separator.
            val subTextWeather = StringBuilder()
            subTextWeather.append(getString(R.string.locations_title_text))
            subTextWeather.append(dot)
            subTextWeather.append(getString(R.string.unit_title_text))
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_weather)?.setSubText(
                subTextWeather.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_weather))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleWeather,
                    subTextWeather.toString()
                )
            )

            //Sub Text - General
            val titleGeneralFeature = getString(R.string.general_title_text)
            // Two parts joined by one separator.
            val subTextGeneral = StringBuilder()
            subTextGeneral.append(getString(R.string.setting_manage_quick_responses))
            subTextGeneral.append(dot)
            subTextGeneral.append(getString(R.string.reset))
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_general)?.setSubText(
                subTextGeneral.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_general))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleGeneralFeature,
                    subTextGeneral.toString()
                )
            )

            // Sub Text - Watch Software Update
            val titleSoftwareUpdate = getString(R.string.band_software_update)
            // A single part, so no separator is added.
            val subTextSoftwareUpdate = StringBuilder()
            subTextSoftwareUpdate.append(getString(R.string.download_and_install))
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_watch_software_update)?.setSubText(
                subTextSoftwareUpdate.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_watch_software_update))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleSoftwareUpdate,
                    subTextSoftwareUpdate.toString()
                )
            )

            // Sub Text - Safety and emergency
            setSubTextMenuSafetyEmergency(dot)

            // Sub Text - About watch
            val titleAboutWatch = getString(R.string.about_band_home_tab_setting_text)
            // Three parts joined by two separators.
            val subTextAboutWatch = StringBuilder()
            subTextAboutWatch.append(getString(R.string.menu_about_watch_status))
            subTextAboutWatch.append(dot)
            subTextAboutWatch.append(getString(R.string.settings_legal_information))
            subTextAboutWatch.append(dot)
            subTextAboutWatch.append(getString(R.string.menu_about_band_bandname))
            findViewById<CardDoubleTextMenuLayout?>(R.id.menu_about_watch)?.setSubText(
                subTextAboutWatch.toString()
            )
            (findViewById<CardDoubleTextMenuLayout>(R.id.menu_about_watch))?.setContentDescription(
                CommonUtilities.getButtonTypeContentDescription(
                    titleAboutWatch,
                    subTextAboutWatch.toString()
                )
            )
        }
    }

    /**
     * Called when action bar option menu needs to be created or modified.
     *
     * @param menu Menu instance presented by the application
     * @param inflater inflater object
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Runs because onCreateView called setHasOptionsMenu(true).
        Log.i(TAG, "SettingsFragment onCreateOptionsMenu")
        // Inflate the settings menu only when not navigated from search
        if (!isNavigationFromSearch) {
            // clear removes any items already in the menu, so only the entries from menu_settings
            // remain. When opened from search, the menu is left untouched.
            menu.clear()
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Registers the badge listener, then seeds the badge from the host manager's current status so
     * it is right before any callback arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerSoftwareUpdateReceiver()
        setSoftwareUpdateBadgeVisibility(HostManagerInterface.getInstance().updateAvailableBadgeVisibilityStatus)
    }

    /**
     * This method is called when action bar options menu is selected
     * @param item menu item instance defined in the menu folder
     * @return true if action bar item click is consumed else false
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Logs the search-button event for the band-settings page, then opens the search
                // activity.
                val pageId = SettingsConstant.PageId.BAND_SETTINGS.id
                SettingsConstant.Event.SEARCH_BUTTON.run {
                    SALogUtil.insertSALog(pageId, eventId, eventName)
                }
                Navigator.startSearchActivity(requireContext())
            }
        }
        // The return value is whatever the superclass gives, including after a search click.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The order matters: setSubText writes the generic Modes sub text, which checkModes then
        // replaces. The account row is refreshed on every resume.
        super.onResume()
        setSubText()
        refreshSamsungAccountItem()
        checkModes()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start before the account row's title and sub line are chosen.
        setUpButtonListener(SettingsConstant.PageId.BAND_SETTINGS.id)
        refreshAccountAndBackupItem()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, which is why pending delayed refreshes test _binding first.
        _binding = null
        // The connection and backend listeners touch the view, so they are removed with it.
        ConnectionManager.getInstance().unsubscribe(mConnectionListener)
        BaseHostManagerInterface.getObject().removeListenerForBackendConnection(mBackendListener)
        if (CommonUtils.isSamsungDevice()) {
            unRegisterProfileObserver()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same hashCode key as in registerSoftwareUpdateReceiver.
        HostManagerInterface.getInstance()
            .unregisterFotaBadgeInfoListener(badgeInfoListener.hashCode())
        // Resets the flag and removes the stored preference entry written in onCreateView.
        isNavigationFromSearch = false
        SearchPreference.removePrefValue(SearchPreferenceIds.SETTINGS_LIST_FRAGMENT_NAVIGATION_TAG.id)
    }

    /**
     * Accepts nulls in viewList; those entries are skipped.
     */
    fun enableDisableView(viewList: List<android.view.View?>, enable: Boolean) {
        // Posts the whole loop to the main looper, so callers on any thread can use it. The change
        // applies on a later main-loop pass, not immediately. Enabled rows get alpha 1.0 and
        // disabled rows 0.40.
        Handler(Looper.getMainLooper()).post {
            for (view in viewList) {
                if (view != null) {
                    view.isEnabled = enable
                }
                view?.apply { alpha = if (enable) 1.0f else 0.40f }
            }
        }
    }

    override fun updateMenuStatus(connectionStatus: ConnectionStatus) {
    }

    override fun upsModeChanged(connectionStatus: ConnectionStatus) {
        Log.i(TAG, "upsModeChanged")
        // Passes the status to updateMenuStatus on the main thread through a new CoroutineScope on
        // Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
            updateMenuStatus(connectionStatus)
        }
    }
}
