/*
 * Ties the main info activity to the companion host manager service and fans device events out to
 * the screen's area views and companion modules. initialize() registers the FOTA badge listener
 * and connects to the service. Once the service is available, either at once or through
 * onConnected, initAfterCompanionServiceBound registers lifecycle-bound observers, initializes the
 * modules and connection switching, and notifies the views. mBtAddress is shared state that
 * onResume and ConnectionSwitchManager can both change, always through mBTAddressUpdater.
 * onDestroy clears the view map and callback and then unregisters everything.
 */
package com.samsung.wearable.bandplugin.maininfo

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.LegalInformationUpdateAgreementDialog
import com.samsung.wearable.bandplugin.activity.ActivityStackManager
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandUtils
import com.samsung.wearable.bandplugin.activity.connection.ConnectionSwitchManager
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.maininfo.companion.IMainInfoCompanion
import com.samsung.wearable.bandplugin.maininfo.companion.MainInfoTips
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUIUtils
import com.samsung.wearable.bandplugin.maininfo.util.MainInfoUtils
import com.samsung.wearable.bandplugin.oobe.SetupWizardActivity
import com.samsung.wearable.bandplugin.oobe.ageVerification.VerifyAgeManager
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.tUHMUtilities
import com.samsung.wearable.bandplugin.watchface.ConnectionStatus
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

/**
 * mMainInfoAreaViewList receives every broadcast below; once onDestroy sets it to null, later
 * events reach no view.
 */
class MainInfoController(
    var mActivity: MainInfoActivity,
    var mBtAddress: String?,
    var mCallBack: MainInfoAreaContract.IMainInfoControllerCallback?,
    var mMainInfoAreaViewList: HashMap<Int, MainInfoAreaContract.IView>?
) {
    val TAG: String = this.javaClass.simpleName
    /**
     * tipsModule is the only entry in mCompanionModules, so every lifecycle call forwarded to the
     * modules reaches this object.
     */
    private val tipsModule = MainInfoTips(mActivity, mBtAddress)
    /**
     * -1 means no version is waiting to be saved; it is set when the legal dialog is built, saved
     * on agreement, then reset.
     */
    private var mPluginVersionCode: Long = -1
    private val mCompanionModules = arrayListOf<IMainInfoCompanion>(tipsModule)
    private var legalInfoAgreeDialog: LegalInformationUpdateAgreementDialog? = null

    /**
     * A null address is ignored, so mBtAddress keeps its last non-null value; any accepted value
     * is also pushed to PluginConnectionListener so both stay in step.
     */
    private val mBTAddressUpdater: (String?) -> Unit = { address ->
        HomeLog.d(TAG, "mBTAddressUpdater() change address to ... $address")
        address?.let {
            mBtAddress = it
            PluginConnectionListener.updateBTAddress(mBtAddress)
        }
    }

    /**
     * Every progress change goes to every registered view, whatever its key in the map.
     */
    private val connectionProgressObserver = Observer<PluginConnectionListener.ConnectionProgressType> {
        HomeLog.i(
            TAG,
            "CM:: connection/disconnection is on progress ... $it"
        )
        mMainInfoAreaViewList?.forEach { (_, view) ->
            view.onConnectionProgressChanged(progressType = it)
        }
    }

    /**
     * Only the connected flag is passed on; the connection type is logged but the views never
     * receive it.
     */
    private val watchConnectionObserver = Observer<ConnectionStatus> {
        HomeLog.i(
            TAG,
            "CM:: connection status changed .. connected : ${it.isConnected} type : ${it.connectionType}"
        )

        mMainInfoAreaViewList?.forEach { (_, view) ->
            view.onDeviceConnectionStatusChanged(it.isConnected)
        }
    }

    /**
     * Only the pair NotAccepted plus Syncing restarts the setup wizard for the current address and
     * finishes the whole activity stack; any other state is only logged.
     */
    private val eulaStateObserver = Observer<SWEulaState> {
        SWLog.i(TAG, "eula State change ... $it")
        if (it == SWEulaState.NotAccepted && HostManagerInterface.getInstance()
                .retrieveSyncStatus(mBtAddress) == SWSyncState.Syncing
        ) {
            val intent = Intent(mActivity, SetupWizardActivity::class.java)
            intent.putExtra("device_address", mBtAddress)
            mActivity.startActivity(intent)
            ActivityStackManager.getInstance().finishAllActivity()
        }
    }

    /**
     * A true value starts the new-device flow and clears the activity stack and task history; if
     * startNewDeviceActivity throws SecurityException, the finish and removal steps are skipped
     * and the error is only printed.
     */
    private val deviceResetObserver = Observer<Boolean> {
        SWLog.i(TAG, "deviceResetObserver State change ... $it")
        if (it) {
            try {
                tUHMUtilities.startNewDeviceActivity(mActivity, false)
                ActivityStackManager.getInstance().finishAllActivity()
                ActivityStackManager.getInstance()
                    .removeTaskHistory(mActivity, mActivity.packageName)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * It is registered and unregistered under its own hashCode, so both calls must use this same
     * instance for the key to match.
     */
    private val badgeInfoListener = object : FotaUpdateBadgeInfoListener.Stub() {
        override fun onReceiveFotaUpdateBadgeInfo(fotaUpdateBadge: Int) {
            mMainInfoAreaViewList?.forEach { (_, view) ->
                view.onWatchFOTAStatusChanged(fotaUpdateBadge)
            }
        }
    }

    private fun checkVerificationForKidsAccount(
        context: Activity,
        deviceId: String,
        callback: (isNeeded: Boolean) -> Unit
    ) {
        // Runs on the main dispatcher; when the country is not Korea or the account has not
        // changed, the callback is never invoked and the caller gets no answer.
        mActivity.lifecycleScope.launch(Dispatchers.Main) {
            if (MainInfoUtils.isCountryCodeKorea(context) && MainInfoUtils.isChangedSamsungAccount(
                    context
                )
            ) {
                VerifyAgeManager.isAgeVerificationNeeded(context) { age ->
                    // Accounts aged 0..13 are treated as child accounts
                    val isNeeded = age != null && age in 0..13
                    HomeLog.i(TAG, "mVerifyAgeListener, isNeeded : $isNeeded")
                    // The age and child flag are stored before the callback runs; for example, age
                    // 13 gives true, age 14 gives false, and a null age gives false while null is
                    // still stored as the age.
                    VerifyAgeManager.apply {
                        setAccountAge(age)
                        setIsChildAccount(isNeeded)
                    }
                    callback(isNeeded)
                }
            }
        }
    }

    private var saContentResolver: ContentResolver? = null

    /**
     * The listener is added before the availability check so that a bind started by init() still
     * reaches initAfterCompanionServiceBound through onConnected.
     */
    private fun connectToCompanionService() {
        HostManagerInterface.getInstance()
            .addServiceConnectionListener(TAG, object : BaseHostManagerInterface.ServiceConnectionListener {
                override fun onConnected() {
                    HomeLog.i(
                        TAG,
                        "HostManagerInterface: service onConnected()"
                    )
                    initAfterCompanionServiceBound()
                }

                override fun onDisconnected() {
                    HomeLog.i(
                        TAG,
                        "HostManagerInterface: service onDisconnected()"
                    )
                }
            })
        if (HostManagerInterface.getInstance().IsAvailable()) {
            HomeLog.i(
                TAG,
                "connectToCompanionService() HostManagerInterface is available"
            )
            initAfterCompanionServiceBound()
        } else {
            HomeLog.i(TAG, "onCreate() connect to CompanionService.")
            HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext())
        }
    }

    /**
     * Order matters: PluginConnectionListener is initialized before observers are registered on
     * it. The connection state reaches ConnectionManager before the modules initialize.
     * ConnectionSwitchManager gets the address updater before its launch-mode and auto-switch
     * checks run. The views hear onBindService last.
     */
    private fun initAfterCompanionServiceBound() {
        HomeLog.i(TAG, "initAfterCompanionServiceBound() starts ... : " + mBtAddress)

        PluginConnectionListener.init(mBtAddress, true)

        registerMainObserver()
        val isConnect = HostManagerInterface.getInstance().isConnected(mBtAddress)
        ConnectionManager.getInstance().setConnectionStatus(isConnect)
        mCompanionModules.forEach {
            it.initialize()
        }
        mCallBack?.onBindService()
        ConnectionSwitchManager.init(mActivity, mBtAddress, mBTAddressUpdater)
        ConnectionSwitchManager.checkLaunchModeConnect(mActivity.intent)
        ConnectionSwitchManager.checkAutoSwitchConnect()
        mMainInfoAreaViewList?.forEach { (_, view) ->
            view.onBindService()
        }
    }

    private fun initSamsungAccount() {
    }

    /**
     * Each observer is bound to mActivity as its lifecycle owner, and unregisterMainObserver
     * removes all four again.
     */
    private fun registerMainObserver() {
        PluginConnectionListener.registerWatchConnectionObserver(watchConnectionObserver, mActivity)
        PluginConnectionListener.registerConnectionProgressObserver(
            connectionProgressObserver,
            mActivity
        )
        PluginConnectionListener.registerEulaStateObserver(eulaStateObserver, mActivity)
        PluginConnectionListener.registerDeviceResetObserver(deviceResetObserver, mActivity)
    }

    private fun registerMainReceiver() {
        HostManagerInterface.getInstance()
            .registerFotaBadgeInfoListener(badgeInfoListener.hashCode(), badgeInfoListener)
    }

    private fun registerSaProfileInfoReceiver() {
    }

    /**
     * A dialog that is already showing blocks a second one, so repeated checks on resume do not
     * stack popups.
     */
    private fun showEulaAndPrivacyPolicyReAgreementPopUp(
        region: AboutBandUtils.PrivacyPolicyRegion,
        privacyUpdateType: AboutBandUtils.PrivacyPolicyUpdateType
    ) {
        Log.i(TAG, "[LegalDocUpdate]showPrivacyPolicyReAgreementPopUp")

        if (legalInfoAgreeDialog != null && legalInfoAgreeDialog!!.isShowing) {
            Log.i(
                TAG,
                "[LegalDocUpdate]showPrivacyPolicyReAgreementPopUp - Re-agreement popup is already showing."
            )
            return
        }

        // The version code is only captured here; it is saved to AboutBandUtils only from
        // onAgreement, and a back press finishes the activity without saving it.
        mPluginVersionCode =
            mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionCode.toLong()
        legalInfoAgreeDialog =
            LegalInformationUpdateAgreementDialog(
                mActivity,
                object : LegalInformationUpdateAgreementDialog.IBackPressedListener {

                    override fun onDialogBackPressed() {
                        mActivity.finish()
                    }

                    override fun onAgreement() {
                        AboutBandUtils.updatePluginVersionCode(mActivity, mPluginVersionCode)
                        mPluginVersionCode = -1
                    }
                }
            )
        legalInfoAgreeDialog?.createDialog(
            privacyUpdateType,
            region
        )
    }

    private fun unregisterMainObserver() {
        PluginConnectionListener.unRegisterWatchConnectionObserver(watchConnectionObserver)
        PluginConnectionListener.unRegisterWatchConnectionProgressObserver(
            connectionProgressObserver
        )
        PluginConnectionListener.unRegisterEulaStateObserver(eulaStateObserver as Observer<SWEulaState?>)
        PluginConnectionListener.unRegisterDeviceResetObserver(deviceResetObserver as Observer<Boolean?>)
    }

    private fun unregisterMainReceiver() {
        HostManagerInterface.getInstance()
            .unregisterFotaBadgeInfoListener(badgeInfoListener.hashCode())
    }

    private fun unregisterSAProfileInfoReceiver() {
    }

    /**
     * The stored address changes only when the fetched one is non-null and different; with A
     * stored, fetching B sets B, while fetching null or A keeps A.
     */
    private fun updateBtAddress() {
        val fetchedAddress = HostManagerUtils.getCurrentDeviceID(HostManagerApplication.getAppContext())
        if (fetchedAddress != null && fetchedAddress != mBtAddress) {
            mBTAddressUpdater(fetchedAddress)
        }
        HomeLog.d(
            TAG,
            "updateBtAddress :: currentAddress > $mBtAddress, selectedAddress > $fetchedAddress"
        )
    }

    /**
     * The branches are tried in priority order: both documents updated gives EULA_AND_PRIVACY,
     * otherwise EULA alone, otherwise privacy policy alone, and with no update no dialog is shown.
     */
    fun checkForLegalDocUpdate() {
        Log.i(TAG, "[LegalDocUpdate]checkForLegalDocUpdate")
        val region = AboutBandUtils.getPrivacyPolicyRegion(mActivity)
        Log.i(TAG, "[LegalDocUpdate]checkForLegalDocUpdate - region: $region")

        if (AboutBandUtils.hasEulaVersionUpdated(mActivity) && AboutBandUtils.hasPrivacyPolicyVersionUpdated(
                mActivity
            )
        ) {
            Log.i(TAG, "[LegalDocUpdate]checkForLegalDocUpdate - Both eula and privacy policy got updated.")
            showEulaAndPrivacyPolicyReAgreementPopUp(
                region,
                AboutBandUtils.PrivacyPolicyUpdateType.EULA_AND_PRIVACY
            )
        } else if (AboutBandUtils.hasEulaVersionUpdated(mActivity)) {
            Log.i(TAG, "[LegalDocUpdate]checkForLegalDocUpdate - Only eula got updated.")
            showEulaAndPrivacyPolicyReAgreementPopUp(
                region,
                AboutBandUtils.PrivacyPolicyUpdateType.EULA
            )
        } else if (AboutBandUtils.hasPrivacyPolicyVersionUpdated(mActivity)) {
            Log.i(TAG, "[LegalDocUpdate]checkForLegalDocUpdate - Only privacy policy got updated.")
            showEulaAndPrivacyPolicyReAgreementPopUp(
                region,
                AboutBandUtils.PrivacyPolicyUpdateType.PRIVACY_POLICY
            )
        }

        if (this.mActivity == null) {
            Log.i(TAG, "checkForLegalDocUpdate() mContext null")
        }
    }

    /**
     * The reference is dropped so that the next legal document check builds a fresh dialog instead
     * of finding an old one.
     */
    fun dismissLegalInfoAgreeDialog() {
        legalInfoAgreeDialog?.dismiss()
        legalInfoAgreeDialog = null
    }

    /**
     * The FOTA badge listener is registered right after the connection is requested, without
     * waiting for the service to bind.
     */
    fun initialize() {
        connectToCompanionService()
        registerMainReceiver()
        initSamsungAccount()
    }

    /**
     * Views and callback are cleared before unregistering, so an event delivered during teardown
     * finds a null map and is dropped.
     */
    fun onDestroy() {
        mMainInfoAreaViewList = null
        mCallBack = null
        unregisterMainObserver()
        unregisterMainReceiver()
    }

    fun onNewIntent(intent: Intent?) {
        mCompanionModules.forEach { module ->
            module.onNewIntent(intent)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        mCompanionModules.forEach { module ->
            module.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The address is refreshed first, so the modules and the age check both see the current
     * device. The age check runs only when an address is known, and its answer is moved onto the
     * UI thread. An underage result shows the verify-age dialog; any other result stores the
     * account id for that address.
     */
    fun onResume() {
        updateBtAddress()
        mCompanionModules.forEach { module ->
            module.onResume()
        }
        mBtAddress?.let { address ->
            checkVerificationForKidsAccount(mActivity, address) {
                HomeLog.e(TAG, "checkVerificationForKidsAccount() > isUnderage : $it")
                mActivity.runOnUiThread {
                    if (it) {
                        MainInfoUIUtils.showVerifyAgeNeededDialog(mActivity)
                    } else {
                        MainInfoUtils.updatePrefSamsungAccountId(mActivity, address)
                    }
                }
            }
        }
    }
}
