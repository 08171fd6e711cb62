package com.samsung.wearable.hostmanager.br.scloud

import android.content.Context
import android.text.TextUtils

import com.samsung.wearable.hostmanager.aidl.oobe.ISWConnectionStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.aidl.oobe.ISWSyncStatusListener
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.BNRMessageSender
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBNRStatus
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.scloud.autobackup.AutoBackupUtil
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.ModulesBNRServiceProvider
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.ScloudBNRManager
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.ScloudBackupProcess
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.ScloudDeleteBackupProcess
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.ScloudRestoreProcess
import com.samsung.wearable.hostmanager.br.scloud.pamauthorization.PAMAuthorization
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils.AuthData
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils
import com.samsung.wearable.hostmanager.br.utils.BnRNotification
import com.samsung.wearable.hostmanager.constant.BnRConstants.BNRWorkType
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.basecompanion.BaseCompanion
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker
import com.samsung.wearable.providers.samsungaccount.sainterface.SaChildAccountInfoData
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.providers.samsungaccount.sainterface.SaTokenData

import callback.ConsumerCallback

/**
 * BNR Scloud companion class to interact between client and server
 */
class BNRCompanion(val mContext: Context) : BaseCompanion() {

    private val TAG = "[BNRCompanion]"

    /**
     * Kotlin runs init blocks and property initializers in declaration order. TAG above is already
     * set here, but moduleBNRProvider and the other properties below are not yet assigned; the
     * linker listener reads moduleBNRProvider only when one of its callbacks runs.
     */
    init {
        createBnRCompanionLinker()
    }

    /**
     * This one authData and pamAuthorization pair is shared by the backup, restore, delete and
     * common services, so token state and sign-out affect all of them.
     */
    private val authData = AuthData()
    private val pamAuthorization = PAMAuthorization(authData)
    private val moduleBNRProvider = ModulesBNRServiceProvider()
    /**
     * Uses the same moduleBNRProvider that the linker callbacks fill, so modules registered
     * through BNRCompanionLinker are the ones these processes back up and restore.
     */
    private val scloudBNRManager =
        ScloudBNRManager(ScloudBackupProcess(moduleBNRProvider, authData, pamAuthorization), ScloudRestoreProcess(moduleBNRProvider, authData, pamAuthorization), ScloudDeleteBackupProcess(authData, pamAuthorization))

    private val bnrCommonSCloudService = BNRCommonSCloudService(authData, pamAuthorization)

    /**
     * FirstConnection fetches the last backup time, ReConnection schedules auto backup instead,
     * and Disconnected tears down restore and auto-backup work. Other states are ignored.
     */
    private val connectionStatusListener = object : ISWConnectionStatusListener.Stub() {
        override fun onStateChanged(deviceId: String, oobeConnectioState: Int) {
            BNRLog.i(TAG, "onStateChanged - deviceId: $deviceId")
            when (oobeConnectioState) {
                SWConnectionState.FirstConnection.value -> {
                    BNRLog.i(TAG, "onStateChanged - FirstConnection")
                    SharePrefDataRepository().setConnectedBandBTAddress(deviceId)
                    updateSAInfo()
                    setLastBackupTime(deviceId)
                }
                SWConnectionState.ReConnection.value -> {
                    BNRLog.i(TAG, "onStateChanged - ReConnection")
                    SharePrefDataRepository().setConnectedBandBTAddress(deviceId)
                    updateSAInfo()
                    handleAutoBackup(deviceId)
                }
                SWConnectionState.Disconnected.value  -> {
                    BNRLog.i(TAG, "onStateChanged - Disconnected")
                    removeBnRNotification()
                    // The restore is cancelled only while the manager reports RESTORE_START. The
                    // manager returns an Int, so it is compared against the enum ordinal.
                    if(getCurrentBNRState() == BnRState.RESTORE_START.ordinal) {
                        cancelRestore(deviceId)
                    }
                    // Pending auto-backup work for this band is cancelled on every disconnect,
                    // even when no restore was running.
                    cancelWorkByType(deviceId, BNRWorkType.AUTO_BACKUP)
                }
            }
        }
    }
    private val syncStatusListener = object : ISWSyncStatusListener.Stub() {
        override fun onChange(deviceId: String, newState: Int) {
            BNRLog.i(TAG, "syncStatusListener: newState = $newState")
            val newSyncState : SWSyncState = SWSyncState.getStateBy(newState)

            // Only NotSynced is acted on; every other sync state just logs.
            if(newSyncState == SWSyncState.NotSynced) {
                if(getCurrentBNRState() == BnRState.RESTORE_START.ordinal)
                    cancelRestore(deviceId)
            }
        }
    }

    private val oobeStateListener = object : ISWInitStatusListener.Stub() {
        // deviceId may be null here. setConnectedBandBTAddress receives it as is, but
        // cancelWorkByType needs a non-null address and is skipped when it is null.
        override fun onStart(deviceId: String?, newState: Int) {
            BNRLog.i(TAG, "oobeStateListener onStart with :[$deviceId][$newState]")
            when (newState) {
                SWInitState.TermsAndConditions.value -> {
                    storeSAUserBirthDate()
                    // Entering terms and conditions resets the China-model agreement flag to false
                    // for this device. The birthdate above is stored asynchronously.
                    BackupRestoreUtils.setUserAgreementStatusForChinaModel(false, deviceId)
                }
                SWInitState.NotStarted.value -> {
                    SharePrefDataRepository().apply {
                        setConnectedBandBTAddress(deviceId)
                        removeBnRNotification()
                        deviceId?.let { cancelWorkByType(it, BNRWorkType.AUTO_BACKUP) }
                        // OOBE restarting clears the last SA user id to an empty string and marks
                        // OOBE unfinished.
                        setLastSAUserId("")
                        setOOBEFinishedStatus(false)
                    }
                }

                SWInitState.Completed.value -> {
                    BNRLog.i(TAG, "OOBE is completed.")
                    SharePrefDataRepository().apply {
                        setConnectedBandBTAddress(deviceId)
                        setOOBEFinishedStatus(true)
                    }
                }
            }
        }

        override fun onEnd(deviceId: String?, oldState: Int) {
            BNRLog.i(TAG, "oobeStateListener onEnd")
        }
    }

    override fun onInit() {
        BNRLog.i(TAG, "onInit - BNRCompanion")
        // listen oobe update changes
        SWCompanionLinker.addConnStatusListeners(TAG, connectionStatusListener)
        IUHostManager.getInstance().addInitStatusListener(TAG, oobeStateListener)
        IUHostManager.getInstance().addSyncStatusListener(TAG, syncStatusListener)
    }

    override fun onTrimMemory(level: Int) {
        BNRLog.i(TAG, "onTrimMemory() invoked with [level = $level]")
    }

    override fun onDestroy() {
        BNRLog.i(TAG, "onDestroy() call")
        // Uses the stored connected address because no device id is passed to onDestroy.
        cancelWorkByType(BNRCommonUtils.getConnectedBandBTAddress(), BNRWorkType.AUTO_BACKUP)
    }

    /**
     * Get Current BNR state being performed in the Band.
     *
     * @return BNR Status Code
     */
    fun getCurrentBNRState(): Int {
        return scloudBNRManager.getCurrentBNRState()
    }

    /**
     * Clear the stored shared preference data.
     */
    fun clearSharePrefData() {
        SharePrefDataRepository().clearSharePrefData()
        BNRLog.i(TAG, "clearSharePrefData(): clear pref data")
    }

    /**
     * Get available backup items list
     */
    fun getBackupItemList() {
        scloudBNRManager.getBackupItemList()
    }

    /**
     * Get the list of backup devices for the connected band.
     * @param btAddress Band BT Address, only logged.
     */
    fun getBackupDevicesForRestore(btAddress: String) {
        BNRLog.i(TAG, "getBackupDevicesForRestore: btAddress = $btAddress")
        val connectedBandBTAddress = BNRCommonUtils.getConnectedBandBTAddress()
        scloudBNRManager.getBackupDevicesForRestore(connectedBandBTAddress)
    }

    /**
     * Get the list of backup devices to get the list of available backups for a specified device.
     */
    fun getBackupDevicesForDelete() {
        BNRLog.i(TAG, "getBackupDevicesForDelete.")
        val connectedBandBTAddress = BNRCommonUtils.getConnectedBandBTAddress()
        scloudBNRManager.getBackupDevicesForDelete(connectedBandBTAddress)
    }

    fun getBackupFailedList(): String? {
        BNRLog.i(TAG, "getBackupFailedList")
        return SharePrefDataRepository().getBackupFailedList()
    }

    /**
     * Get Restore Items from cloud storage.
     */
    fun getRestoreItems(): String {
        BNRLog.i(TAG, "getRestoreItems")
        return scloudBNRManager.getRestoreItems()
    }

    /**
     * Get Current Restore Device ID
     */
    fun getCurrentRestoreDeviceId() : String? {
        BNRLog.i(TAG, "getCurrentRestoreDeviceId()")
        return scloudBNRManager.getCurrentRestoreDeviceId()
    }

    /**
     * do SCloud restore
     *
     * @param restoreDeviceId Selected Device ID from where the backup is to be picked for restore.
     * @param itemNameList List of items to be restored.
     * @param cidList List of CIDs to be restored.
     * @param selectedItemsTransString Selected items string.
     */
    fun doRestore(
        restoreDeviceId: String,
        itemNameList: List<String>,
        cidList: List<String>,
        selectedItemsTransString: String
    ) {
        BNRLog.i(TAG, "doRestore")
        scloudBNRManager.doCloudRestore(restoreDeviceId, itemNameList, cidList, selectedItemsTransString)
    }

    /**
     * do SCloud backup based on band status.
     *
     *  @param btAddress Connected device BT address.
     */
    fun doBackup(btAddress: String?, selectedItemsString: String, selectedItemsTransString: String) {
        BNRLog.i(TAG, "doBackup: btAddress = $btAddress")
        // A null or empty address falls back to the stored connected band address.
        if (!btAddress.isNullOrEmpty()) {
            scloudBNRManager.doCloudBackup(btAddress, selectedItemsString, selectedItemsTransString)
        } else {
            val connectedBandBTAddress = BNRCommonUtils.getConnectedBandBTAddress()
            scloudBNRManager.doCloudBackup(
                connectedBandBTAddress,
                selectedItemsString,
                selectedItemsTransString
            )
        }
    }

    /**
     * Performs auto backup if applicable.
     */
    fun doAutoBackup() {
        BNRLog.d(TAG, "doAutoBackup() request")
        scloudBNRManager.doAutoCloudBackup()
    }

    /**
     * Cancel the restore process
     */
    fun cancelRestore(btAddress: String) {
        BNRLog.i(TAG, "cancelRestore")
        scloudBNRManager.cancelRestore()
    }

    /**
     * Cancel the backup process
     */
    fun cancelBackup() {
        BNRLog.i(TAG, "cancelBackup")
        scloudBNRManager.cancelBackup()
    }

    private fun removeBnRNotification() {
        BnRNotification.getInstance().removeNotification()
    }

    /**
     * update Backup screen update for samsung account changes
     *
     * @param visible Backup screen visibility
     */
    fun setBackupScreenVisibility(visible: Boolean) {
        BNRLog.i(TAG, "setBackupScreenVisibility")
        scloudBNRManager.setBackupScreenVisibility(visible)
    }

    /**
     * request to delete device backup list
     */
    fun requestForDeleteBackup(items: String) {
        val btAddress = BNRCommonUtils.getConnectedBandBTAddress()
        scloudBNRManager.deleteBackup(btAddress, btAddress, items)
    }

    /**
     * Update the last backup time of the device
     *
     * @param deviceId Band BT Address.
     */
    fun setLastBackupTime(deviceId: String) {
        val isSASignedIn = SaPublicApi.isSaSignedIn(mContext)
        BNRLog.i(TAG, "setLastBackupTime", "isSASignedIn = $isSASignedIn, deviceId = $deviceId")
        // An empty deviceId returns before anything is written, so the stored timestamp keeps its
        // old value.
        if (deviceId.isEmpty()) {
            return
        }
        if (!isSASignedIn) {
            // set data as 0 as last backup will be 0 when no SA
            SharePrefDataRepository().setLastBackupTimeStamp(0)
            return
        }
        // If the user is signed in but not 13 or older, nothing is fetched and the stored
        // timestamp is left unchanged.
        if (BNRScloudUtils().isSAUserAbove13())
            bnrCommonSCloudService.getLastBackupTime(deviceId)
    }

    /**
     * check if scp end the Samsung Account user consent
     */
    fun checkSCloudGDPRError() {
        BNRLog.i(TAG, "checkSCloudGDPRError")
        val connectedBandBTAddress = BNRCommonUtils.getConnectedBandBTAddress()
        // Checks by requesting the auto-backup schedule for the connected band. It builds a new
        // service instance, but that instance uses the same shared authData and pamAuthorization.
        BNRCommonSCloudService(authData, pamAuthorization).getAutoBackupSchedule(
            connectedBandBTAddress
        )
    }

    /**
     * Sign out from Samsung Account
     */
    fun requiredScspSignOut() {
        BNRLog.i(TAG, "requiredScspSignOut")
        // Sign-out is requested only when a cloud token exists. The token is reset in every case,
        // so a repeated call skips sign-out.
        if(!TextUtils.isEmpty(authData.samsungCloudToken)){pamAuthorization.saSignOut()}
        authData.resetSamsungCloudToken()

    }

    /**
     * Check whether no backup fragment is visible
     *
     * @return visibility status
     */
    fun isNoBackupFragmentVisibilityEnable(): Boolean {
        return scloudBNRManager.isNoBackupFragmentVisibilityEnable()
    }

    /**
     * Check if stored Samsung account user is over the age of 13
     *
     * @return true if greater than or equal to 13
     */
    fun isSAUserAbove13(): Boolean {
        return BNRScloudUtils().isSAUserAbove13()
    }

    /**
     * Get the timestamp when the last backup was performed
     *
     * @return time in milli-seconds
     */
    fun getLastBackupTimeStamp(): Long {
        return SharePrefDataRepository().getLastBackupTimeStamp()
    }

    /**
     * Stores user birth date
     *
     * @param birthDate birth date of the user received from Samsung account
     */
    fun setSAUserBirthDate(birthDate: String?) {
        BNRLog.i(TAG, "setSAUserBirthDate")
        SharePrefDataRepository().storeSAUserBirthdate(birthDate)
    }

    /**
     * get stored user birth date
     *
     * @return user birth date
     */
    fun getSAUserBirthdate(): String? {
        BNRLog.i(TAG, "getSAUserBirthdate")
        return SharePrefDataRepository().getSAUserBirthdate()

    }

    /**
     * set band visibility to receive restore update event
     *
     */
    fun setRestoreScreenVisibility(visible: Boolean) {
        scloudBNRManager.setRestoreScreenVisibility(visible)
    }

    /**
     * Request to skip fetching the restore device list.
     *
     */
    fun requestToSkipRestoreDeviceListFetching() {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching.")
        scloudBNRManager.requestToSkipRestoreDeviceListFetching()
    }

    /**
     * get restore status from band.
     *
     * @return restore status
     */
    fun getRestoreSuccessStatus(): Boolean {
        val status: Boolean = SharePrefDataRepository().getRestoreSuccessStatus()
        BNRLog.i(TAG, "getRestoreSuccessStatus(): status - $status")
        return status
    }

    /**
     * Notify the Band, whether backup is available or if the backup is being cleared.
     */
    private fun sendBNRStatusToBand(isEnableBNR: Boolean) {
        BNRLog.i(TAG, "sendBNRStatusToBand isEnable: $isEnableBNR")
        // isEnableBNR is sent to the band as its backup capability.
        BNRMessageSender().sendBNRCapabilityStatus(isEnableBNR)
    }

    /**
     * Notify the Band, whether backup is possible based on the SA sign-in status
     * @param userId User id of the SA account.
     */
    private fun sendSamsungAccountInfoToBand(userId: String) {
        val isSASignedIn = SaPublicApi.isSaSignedIn(mContext)
        BNRLog.i(TAG, "sendSamsungAccountInfoToBand", "isSASignedIn - $isSASignedIn")
        if(isSASignedIn) {
            // The check is asynchronous, and isSuccess from the result is used as the
            // child-account flag.
            SaPublicApi.isChildAccount(mContext, object : ConsumerCallback<SaChildAccountInfoData?> {
                override fun accept(data: SaChildAccountInfoData?) {

                    val isChildAccount = data?.isSuccess ?: false
                    BNRLog.i(TAG, "sendSamsungAccountInfoToBand", "isChildAccount - $isChildAccount")
                    // The user id is hashed before it is sent. If the hash comes back null,
                    // nothing is sent.
                    BNRCommonUtils.getHashSAuserId(userId) { hashUserId ->
                        BNRLog.i(TAG, "hashUserId - $hashUserId")
                        hashUserId?.let { hUserId ->
                            BNRMessageSender().sendSamsungAccountInformation(
                                isSASignedIn, isChildAccount, hUserId
                            )
                        }
                    }
                }
            })
        } else {
            BNRLog.i(TAG, "sendSamsungAccountStatusToBand", "Not sign in to samsung account isSASignedIn: $isSASignedIn")
            // When not signed in, only the sign-in status goes to the band, with no child flag or
            // user id.
            BNRMessageSender().sendSamsungAccountInformation(isSASignedIn)
        }
    }

    /**
     * check and store Samsung account information in the SharePref
     */
    private fun storeSAUserBirthDate() {
        val isSASignedIn = SaPublicApi.isSaSignedIn(mContext)
        BNRLog.i(TAG, "storeSAUserBirthDate isSASignedIn: $isSASignedIn")
        if(isSASignedIn) {
            // The birthdate from the token response is stored without checking isSuccess, unlike
            // updateSAInfo.
            SaPublicApi.requestAccessToken(mContext) { data: SaTokenData ->
                BNRLog.i(TAG, "Received SA user profile");
                SharePrefDataRepository().storeSAUserBirthdate(data.birthdate)
            }
        }
    }

    /**
     * Update Samsung account info and notify the Band.
     */
    private fun updateSAInfo() {

        val isSASignedIn = SaPublicApi.isSaSignedIn(mContext)
        BNRLog.i(TAG, "updateSAInfo", "isSASignedIn = $isSASignedIn")
        if(isSASignedIn) {
            // Everything below runs in the token callback. If the request is not successful,
            // neither the birthdate, the capability nor the account info is updated.
            SaPublicApi.requestAccessToken(mContext) { data: SaTokenData ->
                BNRLog.i(
                    TAG,
                    "Received user profile - birthdate: "
                            + data.isSuccess
                )
                if ( data.isSuccess) {
                    // The birthdate is stored before the age check runs.
                    SharePrefDataRepository().storeSAUserBirthdate(data.birthdate)
                    // Backup capability is sent as true only for users 13 or older.
                    sendBNRStatusToBand(BNRScloudUtils().isSAUserAbove13())
                    val userId = data.userId
                    // A null userId skips sending the account info, but the capability status
                    // above has already been sent.
                    userId?.let { sendSamsungAccountInfoToBand(it) }
                }
            }
        } else {
            // Without a signed-in account, capability is reported as true and the stored birthdate
            // is cleared to an empty string. The empty user id is never hashed, because
            // sendSamsungAccountInfoToBand checks sign-in again and takes its not-signed-in
            // branch.
            sendBNRStatusToBand(true)
            sendSamsungAccountInfoToBand("")
            SharePrefDataRepository().storeSAUserBirthdate("")
        }
    }

    /**
     * Registers the BNR components
     */
    private fun createBnRCompanionLinker() {
        BNRLog.i(TAG, "createBnRCompanionLinker() call")
        // Called from init, before the properties below init are assigned. Each registration is
        // forwarded to moduleBNRProvider under its module name.
        BNRCompanionLinker.create(object : BNRCompanionLinker.IBNRCompanionLinkerListener {
            override fun registerBNRListener(listener: IBackupAndRestore, registerModule: BackupRestoreModuleName) {
                moduleBNRProvider.addModuleListener(listener, registerModule)
            }
            override fun registerBNRStatusListener(listener: IBNRStatus, registerModule: BackupRestoreModuleName) {
                moduleBNRProvider.addModuleStatusListener(listener, registerModule)
            }
        })
    }

    /**
     * Performs backup if eligible
     *
     * @param deviceId Band's BT address
     */
    fun handleAutoBackup(deviceId: String) {
        BNRLog.i(TAG, "handleAutoBackup: deviceId - $deviceId")
        val util = AutoBackupUtil()
        // The interval is computed here and handed to the scheduler. The class simple name is the
        // caller tag, and cancelWorkByType passes the same tag.
        val interval = util.getNextAutoBackupInterval()
        util.handleAutoBackup(BNRCompanion::class.java.simpleName, interval, deviceId)
    }

    /**
     * Cancel scheduled work of the given type
     *
     * @param deviceId Band's BT address
     * @param workType Type of the work that should be cancelled
     */
    private fun cancelWorkByType(deviceId: String, workType: BNRWorkType) {
        BNRLog.i(TAG, "cancelWorkByType: deviceId - $deviceId")
        val util = AutoBackupUtil()
        util.cancelWorkByType(BNRCompanion::class.java.simpleName, deviceId, workType)
    }

    /**
     * Get the flag that denotes if restore skip status at OOBE flow.
     * @return trueIfRestoreSkipStoredAtOOBE/false The flag that denotes if restore skip status at OOBE flow.
     */
    fun getOOBERestoreSkipStatus(): Boolean {
        val oobeRestoreSkipStatus = SharePrefDataRepository().getOOBERestoreSkipStatus()
        BNRLog.i(TAG, "getOOBERestoreSkipStatus() Status: $oobeRestoreSkipStatus")
        return oobeRestoreSkipStatus
    }

    /**
     * Get the flag that denotes if a backup is available.
     * @return true if a backup is available.
     */
    fun isAvailableBackup(): Boolean {
        val status = SharePrefDataRepository().isAvailableBackup()
        BNRLog.i(TAG, "isAvailableBackup(): status - $status")
        return status
    }

    /**
     * Set restore skip status at OOBE flow.
     * @param status The flag that denotes if restore is skipped at OOBE flow.
     */
    fun setOOBERestoreSkipStatus(status: Boolean) {
        BNRLog.i(TAG, "setOOBERestoreSkipStatus() call")
        SharePrefDataRepository().setOOBERestoreSkipStatus(status)
    }
}
