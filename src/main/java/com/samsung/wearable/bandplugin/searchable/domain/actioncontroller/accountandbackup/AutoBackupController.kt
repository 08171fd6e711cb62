/*
 * Runs the auto-backup toggle from search. doAction reads the cached on/off state, clears that
 * cache flag, and then sends the switch press through an optional agreement dialog and a sign-in
 * and network check before it flips the state. In init the controller registers itself with the
 * auto-backup control manager, so the manager's updates are passed on to the
 * OnActionControlListener set through setActionControlUpdateListener. Three fields carry state
 * between the steps: isAutoBackupChecked holds the value at press time, pageId lets dialog retries
 * repeat the same check, and isAutoBackupSwitchedPressed links the agreement dialog's answer to
 * the pending press.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.accountandbackup

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.ActionControlManager
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManager
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManagerListener
import com.samsung.wearable.bandplugin.searchable.utils.SearchActionControlManagerItems
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.BNRAgreementDialog
import com.samsung.wearable.bandplugin.util.BnRChinaTncDetailsDialogFragment
import com.samsung.wearable.bandplugin.util.ChinaSecondaryFunctionType
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi

class AutoBackupController(private val context: Context?) :
    IActionController<Boolean>, IActionControlManagerListener<Boolean> {
    /**
     * Read once, at construction. It keys the per-device cache lookups and the stored agreement
     * status.
     */
    private var deviceId = HostManagerUtils.getCurrentDeviceID(context)

    private var actionControllerUpdateListener: OnActionControlListener? = null
    /**
     * Set only when the agreement dialog is shown for a press. Agree continues the press only
     * while this is true, and both answers clear it so that a later agree does not start another
     * press.
     */
    private var isAutoBackupSwitchedPressed = false
    /**
     * Snapshot of the cached state taken in doAction. processOpeningPage inverts it: for example,
     * a cached false becomes true and takes the checkSCloudGDPRError branch.
     */
    private var isAutoBackupChecked = false
    /**
     * Last page id given to checkNetworkStatusBeforeOpeningPage. processOpeningPage and the
     * connection dialog's buttons read it.
     */
    private var pageId = 0

    private val bnrAgreementDialogCallback: BNRAgreementDialog.CallBack =
        object : BNRAgreementDialog.CallBack {
            override fun agreeButtonClicked() {
                SearchLog.i(TAG, "bnrAgreementDialogCallback::agreeButtonClicked() agree button is clicked.")
                // Records the agreement for this device before the pending press is resumed.
                HostManagerInterface.getInstance().setUserAgreementStatusForChinaModel(true, deviceId)
                if (isAutoBackupSwitchedPressed) {
                    checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_SWITCH)
                    isAutoBackupSwitchedPressed = false
                }
            }

            override fun disAgreeButtonClicked() {
                SearchLog.i(TAG, "disAgree Button is Clicked")
                isAutoBackupSwitchedPressed = false
            }

            override fun doAction(type: ChinaSecondaryFunctionType) {
                SearchLog.i(
                    TAG,
                    "bnrAgreementDialogCallback::doAction() enter.",
                )
                // Shows the terms details for the given type. This needs context to be a
                // FragmentActivity because of the cast below.
                val dialogFragment: DialogFragment = BnRChinaTncDetailsDialogFragment(type)
                dialogFragment.show((context as FragmentActivity).supportFragmentManager, "")
            }
        }

    init{
        SearchLog.d(TAG, "init() enter.")
        // If context is null, or the manager map has not been filled by
        // ActionControlManager.onCreate, the lookup gives null and no listener is registered.
        val autoBackupControlManager: IActionControlManager? =
            ActionControlManager.getInstance(context)?.getManager(SearchActionControlManagerItems.AUTO_BACK_UP_CONTROL_MANAGER)
        autoBackupControlManager?.setManagerListener(this)
    }

    /**
     * Passes the manager's value on unchanged to the search-side listener.
     */
    override fun onControlManagerUpdate(data: Boolean) {
        SearchLog.d(TAG, "onControlManagerUpdate() enter.")
        actionControllerUpdateListener?.onControlUpdate(data)
    }

    override fun doAction(value: Boolean?) {
        SearchLog.i(TAG, "doAction() value: $value")
        try {
            // Captured before the cache flag is reset, so the toggle starts from the earlier
            // value.
            isAutoBackupChecked = getData()
            SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetIsAutoBackupOn()
            autoBackupSwitchPressed()
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "doAction() error: ${e.message}")
        }
        // Runs even when the try block threw, so the listener is always told to refresh.
        actionControllerUpdateListener?.onControlUpdate(true)
    }

    override fun getData(): Boolean {
        var value = false
        try {
            // On any exception the method falls back to false, after logging.
            value = SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).getIsAutoBackupOn()
            SearchLog.i(TAG, "getData() value: $value")
        } catch (e: Exception) {
            e.printStackTrace()
            SearchLog.e(TAG, "getData() error: ${e.message}")
        }
        return value
    }

    private fun autoBackupSwitchPressed() {
        SearchLog.i(TAG, "autoBackupSwitchPressed() enter.")
        // The agreement dialog appears only on a China model when auto backup is being turned on
        // (cached false). Turning it off, or any other model, goes straight to the network check.
        if (HostManagerUtils.isChinaModel(context) && !isAutoBackupChecked) {
            SearchLog.d(TAG, "autoBackupSwitchPressed() device is china model.")
            isAutoBackupSwitchedPressed = true
            // With a null context no dialog is shown, yet isAutoBackupSwitchedPressed stays true.
            context?.let {
                val bnrAgreementDialog =
                    BNRAgreementDialog(it, bnrAgreementDialogCallback)
                bnrAgreementDialog.show()
            }
        } else {
            SearchLog.i(TAG, "autoBackupSwitchPressed() device is not china model.")
            checkNetworkStatusBeforeOpeningPage(PAGE_AUTO_BACKUP_SWITCH)
        }
    }

    /**
     * Decision table. Signed in with the data dialog needed shows the connection dialog; signed in
     * without it calls processOpeningPage. Not signed in on a Samsung device calls
     * checkSALoginAndProcess whatever the network state; not signed in elsewhere shows the dialog
     * if needed, otherwise calls checkSALoginAndProcess.
     */
    private fun checkNetworkStatusBeforeOpeningPage(pageId: Int) {
        this.pageId = pageId
        // A null context counts as not signed in.
        val samsungAccSignedIn = context != null && SaPublicApi.isSaSignedIn(
            context
        )
        val needToDisplayDataDialog =
            DataConnectionDialog.needToDisplayDataConnectionDialogWhileOpeningBNRPages(context)
        SearchLog.i(
            TAG,
            "checkNetworkStatusBeforeOpeningPage($pageId) samsungAccSignedIn: $samsungAccSignedIn" +
                    " needToDisplayDataDialog: $needToDisplayDataDialog",
        )
        if (samsungAccSignedIn) {
            if (needToDisplayDataDialog) {
                showConnectionDialog()
            } else {
                processOpeningPage()
            }
        } else {
            if (HostManagerUtils.isSamsungDevice()) {
                SearchLog.i(TAG, "checkNetworkStatusBeforeOpeningPage() start samsung login.")
                checkSALoginAndProcess()
            } else {
                when {
                    needToDisplayDataDialog -> { //if no internet connection show the data connection dialog
                        SearchLog.i(TAG, "checkNetworkStatusBeforeOpeningPage() no internet connection, show the data connection dialog.")
                        showConnectionDialog()
                    }
                    else -> {
                        SearchLog.i(TAG, "checkNetworkStatusBeforeOpeningPage() start non samsung login.")
                        checkSALoginAndProcess()
                    }
                }
            }
        }
    }

    private fun checkSALoginAndProcess() {
        SearchLog.i(TAG, "checkSALoginAndProcess() enter.")
    }

    /*
    Process the opening page according to the page id
     */
    private fun processOpeningPage() {
        SearchLog.i(TAG, "processOpeningPage() $pageId")
        // PAGE_AUTO_BACKUP_SWITCH is the only page handled; any other id is only logged.
        when (pageId) {
            PAGE_AUTO_BACKUP_SWITCH -> {
                // Flips the snapshot. true→false sends the change request and notifies the
                // listener; false→true calls checkSCloudGDPRError and does not notify the listener
                // here.
                isAutoBackupChecked = !isAutoBackupChecked
                // Logs the new value, not the old one.
                BNRUtil.updateSALogForAutoBackup(context, isAutoBackupChecked)
                if (isAutoBackupChecked) {
                    HostManagerInterface.getInstance().checkSCloudGDPRError()
                } else {
                    try {
                        BNRUtil.sendAutoBackupChangeRequest(
                            HostManagerInterface.getInstance(),
                            isAutoBackupChecked
                        )
                        // Reached only if the change request returned without throwing.
                        actionControllerUpdateListener?.onControlUpdate(true)
                    } catch (e: Exception) {
                        SearchLog.e(TAG, "processOpeningPage() exception e: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                SearchLog.e(TAG, "processOpeningPage() pageId not valid.")
            }
        }
    }

    private fun showConnectionDialog() {
        val connectionDialog = DataConnectionDialog(context)
        // Both buttons rerun the full check with the stored pageId, so the dialog can come back
        // until the condition clears.
        connectionDialog.setOnRetryClickListener { checkNetworkStatusBeforeOpeningPage(pageId) }
        connectionDialog.setOnOkClickListener { checkNetworkStatusBeforeOpeningPage(pageId) }
        connectionDialog.showDataConnectionDialog()
    }

    /**
     * Replaces any earlier listener; passing null turns off the update callbacks.
     */
    override fun setActionControlUpdateListener(actionControlUpdateListener: OnActionControlListener?) {
        SearchLog.d(TAG, "setActionControlUpdateListener() enter.")
        this.actionControllerUpdateListener = actionControlUpdateListener
    }

    companion object {
        private const val TAG = "AutoBackupController"
        /**
         * The only page id that processOpeningPage acts on.
         */
        private const val PAGE_AUTO_BACKUP_SWITCH = 5
    }
}
