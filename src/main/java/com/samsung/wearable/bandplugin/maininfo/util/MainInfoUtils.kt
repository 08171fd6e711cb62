/*
 * Collects helpers for the main info screen: typed SharedPreferences reads and writes, Bluetooth
 * name and pairing lookups, search-intent handling, and routing of launch intents to the matching
 * second-level fragment or activity. Samsung account change detection shares one stored login id
 * under key "tnc_sa_id" in file "main_pref_file_home_config": isChangedSamsungAccount seeds it on
 * its first call, and updatePrefSamsungAccountId overwrites it. The only in-memory state is the
 * restoreRunning flag, which setRestoreRunningData writes and showOnPhoneActivity reads before
 * opening the watch face screen.
 */
package com.samsung.wearable.bandplugin.maininfo.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.backup.BackupFragment
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreFragment
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.notification.manage.NotificationsManageFragment
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.maininfo.devicedashboard.DeviceDashboardModel
import com.samsung.wearable.bandplugin.oobe.showspecificpage.SetupWizardSingleActionActivity
import com.samsung.wearable.bandplugin.quickMessage.QuickMessageListFragment
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.settings.SettingsListFragment
import com.samsung.wearable.bandplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment
import com.samsung.wearable.bandplugin.tiles.fragment.TilesFragment
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.providers.notification.log.NSLog
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils
import app.dashboard.DeviceInfo2
import org.json.JSONObject

object MainInfoUtils {
    private val TAG: String = MainInfoUtils::class.java.simpleName
    /**
     * Process-wide and held only in memory, so it starts as false again in a new process; while
     * true, a watch face launch request shows a toast instead of opening the screen.
     */
    private var restoreRunning = false
    const val CONNECTED_BT = 1
    const val CONNECTED_CLOUD = 2

    /**
     * Yields null when the device has no Bluetooth adapter, the device's name (which may itself be
     * null) for a valid address, or the literal "Bluetooth" when getRemoteDevice rejects the
     * address with IllegalArgumentException.
     */
    @SuppressLint("MissingPermission")
    private fun getOriginalBTName(btAddress: String?): String? {
        return BluetoothAdapter.getDefaultAdapter()?.let { adapter ->
            try {
                adapter.getRemoteDevice(btAddress).name
            } catch (exception: IllegalArgumentException) {
                exception.printStackTrace()
                "Bluetooth"
            }
        }
    }

    /**
     * Returns the stored id as it was read before any write. If it is empty, the current id is
     * saved for later calls, but the empty read value is still returned. On the very first run
     * this gives null, and isChangedSamsungAccount then reports no change.
     */
    private fun getPrefSamsungAccountLoginId(activity: Activity, samsungAccountLoginId: String): String? {
        var prevLoginId = getPreferenceString(activity, "main_pref_file_home_config", "tnc_sa_id")
        if (TextUtils.isEmpty(prevLoginId)) {
            setPreferenceWithFilename(activity, "main_pref_file_home_config", "tnc_sa_id", samsungAccountLoginId)
        }
        return prevLoginId
    }

    /**
     * Opens the setup wizard on its Terms and Conditions page for the given device. Because it
     * uses startActivityForResult, the outcome comes back to the activity's onActivityResult with
     * request code 1234.
     */
    private fun runTnCForChangeSA(activity: MainInfoActivity, btAddress: String) {
        Intent().apply {
            putExtra("device_address", btAddress)
            putExtra("sw_page_need_to_show", SWInitState.TermsAndConditions.value)
            setClass(activity, SetupWizardSingleActionActivity::class.java)
        }.also { intent ->
            activity.startActivityForResult(intent, 1234)
        }
    }

    fun clearPreference(context: Context, prefName: String?) {
        val sharedPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        if (sharedPref != null) {
            val editor = sharedPref.edit()
            // apply() commits asynchronously, so a read made right after this call in the same
            // process already sees the cleared map, but the disk write may still be pending.
            editor.clear().apply()
            HomeLog.d(TAG, "clearPreference()")
        } else {
            HomeLog.d(TAG, "clearPreferenceFromCe :$prefName" + "is null")
        }
    }

    /**
     * Prefers the dashboard drawer name and falls back to the host manager alias only when that is
     * null; a null address skips both lookups and returns null.
     */
    fun getBluetoothAliasName(context: Context?, btAddress: String?): String? {
        var aliasName: String? = null
        if (btAddress != null) {
            aliasName = DeviceDashboardModel.getDrawerName(btAddress, context)
            if (aliasName == null) {
                aliasName = HostManagerUtils.getAliasName(btAddress)
            }
            HomeLog.d(TAG, "getBluetoothAliasName() - aliasName : $aliasName")
        } else {
            HomeLog.e(TAG, "getBluetoothAliasName() - btAddress is null")
        }
        return aliasName
    }

    fun getConnectionState(deviceId: String?): Boolean {
        return PluginConnectionListener.getConnectionState(deviceId).isConnected
    }

    /**
     * Missing keys read as false, so a stored false and an absent key look the same to callers.
     */
    fun getPreferenceBoolean(context: Context, prefName: String?, key: String?): Boolean {
        val pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val defaultProviderId = pref.getBoolean(key, false)
        HomeLog.d(TAG, "getPreferenceString() - key : $key, value : $defaultProviderId")
        return defaultProviderId
    }

    fun getPreferenceInt(context: Context, prefName: String?, key: String?): Int {
        val pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        // A missing key reads as 2, so callers cannot tell a stored 2 from an absent entry.
        val defaultProviderId = pref.getInt(key, 2)
        HomeLog.d(TAG, "getPreferenceInt() - key : $key, value : $defaultProviderId")
        return defaultProviderId
    }

    fun getPreferenceString(context: Context, prefName: String?, key: String?): String? {
        val pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val value: String? = pref.getString(key, null)
        HomeLog.d(TAG, "getPreferenceString() - key : $key, value : $value")
        return value
    }

    // Returns the index of the first matching device, or 0 when none matches.
    fun getWatchPositionInList(deviceList: List<DeviceInfo2>, watchDeviceId: String): Int {
        // Example: ids [a, b, c] with watch id "b" gives 1; id "z" gives 0, which is the same
        // result as a match on the first entry.
        var position = 0
        if (deviceList.isNotEmpty()) {
            for ((index) in deviceList.withIndex()) {
                if (deviceList[index].deviceId == watchDeviceId) {
                    position = index
                    // Stops at the first hit, so with duplicate ids the lowest index wins.
                    break
                }
            }
        }
        return position
    }

    fun goToWatchFaceActivity(activity: MainInfoActivity) {
        val watchfaceIntent = Intent(activity, WatchFaceMainActivity::class.java).apply {
            // FLAG_ACTIVITY_NO_USER_ACTION stops the launching activity from receiving
            // onUserLeaveHint for this transition, so it is not treated as the user leaving.
            addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        }
        activity.startActivity(watchfaceIntent)
    }

    fun handleSearchActivityIntent(activity: MainInfoActivity, deviceId: String?) {
        HomeLog.i(TAG, "handleSearchActivityIntent")

        val intent: Intent? = activity.intent

        if (intent != null) {
            val action = intent.action

            SearchLog.iw(TAG,"handleSearchActivityIntent action: $action")

            if (action != null) {
                // Only the two search actions are handled; any other action, or a null intent or
                // action, leaves the activity untouched.
                when (action) {
                    "com.samsung.android.intent.action.SEARCH" -> {
                        val bundle = intent.extras
                        // The S Finder flag is only logged and does not change what happens next.
                        val isSFinderSearch = bundle?.getBoolean("sFinderSearch") ?: false
                        SearchLog.i(TAG,"handleSearchActivityIntent Search result is from S Finder: $isSFinderSearch")

                        // Stores the device id as current before finishing, so whatever screen
                        // becomes visible after this activity closes works on that device.
                        HostManagerUtils.setCurrentDeviceID(activity, deviceId)
                        activity.finish()
                    }
                    "com.samsung.android.intent.action.QUICKSEARCH" -> {
                        // Data is parsed into a JSONObject only for logging. Missing or malformed
                        // data makes the parse throw; the error is caught and logged, and the
                        // activity stays open.
                        try {
                            val bundle = intent.extras
                            val intentDataKey = bundle?.getString(SearchManager.EXTRA_DATA_KEY) ?: ""
                            SearchLog.iw(TAG,"handleSearchActivityIntent search intent data: ${JSONObject(intentDataKey)}")
                        } catch(e: Exception) {
                            SearchLog.ew(TAG,"handleSearchActivityIntent exception: ${e.localizedMessage}")
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when all of these hold: the user is signed in, the current login id is non-empty,
     * a stored id already exists, and the two ids differ. Example: stored "a" and current "b"
     * gives true; stored null gives false and seeds "b" as the stored id.
     */
    fun isChangedSamsungAccount(activity: Activity): Boolean {
        var isChanegd = false
        if (SaCommonUtils.isSignedIn(activity)) {
            val samsungAccountLoginId = SaCommonUtils.getLoginId(activity)
            val isExist = !samsungAccountLoginId.isNullOrEmpty()
            if (isExist) {
                val prefLoginId = getPrefSamsungAccountLoginId(activity, samsungAccountLoginId)
                if (prefLoginId != null) {
                    HomeLog.i(TAG, "isChangedSamsungAccount() > prefId : $prefLoginId , currentId : $samsungAccountLoginId")
                    if (samsungAccountLoginId != prefLoginId) isChanegd = true
                }
            }
        }
        return isChanegd
    }

    fun isCountryCodeKorea(context: Context?): Boolean {
        var result = false
        if (context != null) {
            val countryCode = SharedCommonUtils.getDeviceCountryCode(context)
            HomeLog.d(TAG, "[isCountryCodeKorea] countryCode: [$countryCode]")

            // The comparison ignores case, so "kr" also matches; a null country code gives false.
            if ("KR".equals(countryCode, ignoreCase = true)) {
                result = true
            }
        } else {
            HomeLog.d(TAG, "[isCountryCodeKorea] context null, return false")
        }
        return result
    }

    fun isDevicePaired(deviceID: String?): Boolean {
        Log.d(TAG, "isDevicePaired(),deviceID = $deviceID")
        // Returns true when there is no adapter or when it is disabled, so a pairing check that
        // cannot run never reports the device as unpaired.
        val mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return true

        if (!mBluetoothAdapter.isEnabled) {
            return true
        }
        try {
            val pairedDevices: Set<BluetoothDevice>? = mBluetoothAdapter.bondedDevices
            if (pairedDevices != null && pairedDevices.isNotEmpty()) {
                for (device in pairedDevices) {
                    Log.d(TAG, "isDevicePaired(),pairedDevices = ${device.address}")
                    // Exact, case-sensitive string match of the bonded device address against the
                    // given id; a null id never matches.
                    if (device.address == deviceID) {
                        Log.d(TAG, "isDevicePaired(), founded deviceID = ${device.address}")
                        return true
                    }
                }
            }
        } catch (e: SecurityException) {
            // A permission failure reaches the caller as a new SecurityException without the
            // original message. Any other exception is only printed, and the method then returns
            // false.
            throw SecurityException()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(TAG, "isDevicePaired(), device is not paired deviceID = $deviceID")
        return false
    }

    fun selfTerminateApplication(activity: Context, startTargetApp: String) {
        // Does nothing when the target package is this app. Otherwise it drops this activity from
        // the stack manager, keyed by its simple class name (or "" when there is none), and clears
        // the package's task history.
        if (startTargetApp != activity.packageName) {
            ActivityStackManager.getInstance().run {
                popActivityFromStack(activity.javaClass.kotlin.simpleName ?: "")
                removeTaskHistory(activity, activity.packageName)
            }
        }
    }

    /**
     * The write is applied asynchronously, the same as in the other setters below.
     */
    fun setPreferenceBoolean(context: Context, prefFileName: String, key: String, value: Boolean) {
        HomeLog.d(TAG, "setPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$value")
        val pref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun setPreferenceInt(context: Context, prefFileName: String, key: String, value: Int) {
        HomeLog.d(TAG, "setPreferenceInt prefFileName = $prefFileName, key = $key value=$value")
        val pref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun setPreferenceWithFilename(context: Context, prefFileName: String, key: String, value: String) {
        HomeLog.d(TAG, "setPreferenceWithFilename prefFileName = $prefFileName, key = $key value=$value")
        val pref = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun setRestoreRunningData(result: Boolean) {
        // Controls whether the bandface launch branch in showOnPhoneActivity opens the watch face
        // screen or shows the "restore running" toast.
        restoreRunning = result
    }

    /**
     * Checks the extras in a fixed order, and only the first key present is handled, even if its
     * value then leads to no navigation. Example: an intent with the notification key set to false
     * and the tiles key set to true opens nothing, because the notification branch wins. A null
     * intent falls through to the final log.
     */
    fun showOnPhoneActivity(activity: MainInfoActivity, deviceId: String?, intent: Intent?, isCalledFromOnCreate: Boolean = false) {
        if (intent != null && intent.hasExtra("ACTION_LAUNCH_NOTIFICATION_INTENT_KEY")) {
            val isNotificationIntent = intent.getBooleanExtra("ACTION_LAUNCH_NOTIFICATION_INTENT_KEY", false)
            // The notifications page opens only on the onCreate path and only when the flag is
            // true; a redelivered intent carrying the same key is ignored.
            if (isNotificationIntent && isCalledFromOnCreate) {
                NSLog.i(TAG, "showOnPhoneActivity", "launching NotificationsManageFragment")
                Navigator.startSecondLvlFragment(activity, NotificationsManageFragment::class.java)
            }
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_SOS_RECIPIENT_INTENT_KEY")) {
            sosI("[$TAG] Launching SOSRecipient fragment")
            // The SOS recipient, China agreement and Fit3 settings branches act on the key's
            // presence alone; the value of the extra is never read.
            Navigator.startSecondLvlFragment(activity, SOSRecipientFragment::class.java)
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG")) {
            sosI("[$TAG] Launching SOSMainFragment and display SOS China agreement dialog")
            Navigator.startSecondLvlFragment(activity, SOSMainFragment::class.java) { bundle ->
                bundle.putExtra("ACTION_LAUNCH_CHINA_AGREEMENT_DIALOG", true)
            }
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_FIT3_SETTINGS_FROM_PHONE_SOS")) {
            sosI("[$TAG] Launching Fit3 Settings from phone SOS")
            Navigator.startSecondLvlFragment(activity, SettingsListFragment::class.java)
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_TILES_INTENT_KEY")) {
            TLSLog.i(TAG, "checkAndNavigateToFragment :: ACTION_LAUNCH_TILES_INTENT_KEY exist")
            val tilesIntent = intent.getBooleanExtra("ACTION_LAUNCH_TILES_INTENT_KEY",false)
            // Unlike the SOS branches, tiles open only when the boolean value is true, not when
            // the key is merely present.
            if (tilesIntent) {
                Navigator.startSecondLvlFragment(activity, TilesFragment::class.java)
            }
        } else if (intent != null && intent.hasExtra("bandface_activity")) {
            BFLOG.d(TAG, "goToWatchFaceActivity:: ACTION_LAUNCH_BANDFACE_INTENT_KEY RestoreRunning : $restoreRunning")
            // While a restore is marked as running, the user gets a short toast and the watch face
            // screen is not opened.
            if (restoreRunning) {
                val message = activity.resources.getString(R.string.restore_running_try_again)
                AboutBandUtils.showMessage(activity, message, Toast.LENGTH_SHORT)
            } else {
                goToWatchFaceActivity(activity)
            }
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_BACKUP_INTENT_KEY")) {
            Log.d("[BackupRestore]", "Show on phone Backup page")
            val fragmentClass = BackupFragment::class.java
            // Forwarded unchanged to the fragment, so it stays null when the launching intent did
            // not carry it.
            val strAction = intent.getStringExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION")
            // Backup opens only when backup and restore is supported; if it is not, the call does
            // nothing and does not fall through to another branch.
            if (BNRUtil.isBNRSupported()) {
                Navigator.startSecondLvlFragment(activity, fragmentClass) { bundle ->
                    bundle?.putExtra("launch_bnr_from_other_activity", true)
                    bundle?.putExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION", strAction)
                }
            }
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_RESTORE_INTENT_KEY")) {
            Log.d("[BackupRestore]", "Show on phone Restore page")
            val fragmentClass = RestoreFragment::class.java
            val strAction = intent.getStringExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION")
            // Unlike the backup branch, restore opens without a support check.
            Navigator.startSecondLvlFragment(activity, fragmentClass) { bundle ->
                bundle?.putExtra("launch_bnr_from_other_activity", true)
                bundle?.putExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION", strAction)
            }
        } else if (intent != null && intent.hasExtra("ACTION_LAUNCH_QUICK_RESPONSE_INTENT_KEY")) {
            val qrIntent = intent.getBooleanExtra("ACTION_LAUNCH_QUICK_RESPONSE_INTENT_KEY",false)
            if (qrIntent) {
                // Opens the quick message list on its text template type, only when the flag is
                // true.
                Navigator.startSecondLvlFragment(activity, QuickMessageListFragment::class.java) { bundle ->
                    bundle.putExtra("quickMessageType", "text_template")
                }
            }
        } else {
            NSLog.i(TAG, "checkAndNavigateToFragment :: required intent aaction does not exist")
        }
    }

    /**
     * When signed in, this overwrites the stored id with the current one, whereas
     * getPrefSamsungAccountLoginId only fills an empty value. Once this has run,
     * isChangedSamsungAccount reports false until the account changes again.
     */
    fun updatePrefSamsungAccountId(activity: MainInfoActivity, btAddress: String) {
        if (SaCommonUtils.isSignedIn(activity)) {
            val samsungAccountLoginId = SaCommonUtils.getLoginId(activity)
            setPreferenceWithFilename(activity, "main_pref_file_home_config", "tnc_sa_id", samsungAccountLoginId)
        }
    }
}
