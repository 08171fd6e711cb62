/*
 * Drives the cloud auto backup settings page: it shows the backup conditions and a switch, and
 * turns auto backup on only after a chain of checks. Turning the switch on runs the data
 * connection check, then the Samsung account check (launching sign-in and resuming from its
 * result), then registers a broadcast receiver, disables the switch and asks HostManagerInterface
 * to check for an SCloud GDPR error. The receiver's reply sets the final switch state, re-enables
 * the switch, sends the change request and unregisters itself. Turning the switch off sends the
 * change request at once, and isAutoBackupChecked carries the wanted state across all these steps.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

import androidx.activity.result.contract.ActivityResultContracts

class AutoBackupFragment : BaseFragment(),
    SeslSwitchBar.OnSwitchChangeListener {
    private val TAG = "[AutoBackupFragment]"

    /**
     * Wanted auto backup state; set from the stored status in onStart, from the switch in
     * onSwitchChanged and from the GDPR reply in gdprStateReceiver.
     */
    private var isAutoBackupChecked = false
    /**
     * Guards unregisterGDPRStateReceiver so each registration is undone at most once, whether the
     * reply or onDestroy comes first.
     */
    private var isGDPRStateReceiverRegistered = false

    /**
     * Set in onAttach; every method that reads it needs the fragment to be attached first.
     */
    private lateinit var currentContext: Context
    private lateinit var containerView: View
    private var autoBackupSwitchBar: SeslSwitchBar? = null
    /**
     * False until the first onStart has pushed the stored status to the switch, so onSwitchChanged
     * before that only records the value and sends nothing.
     */
    private var needToCheckGDPR = false
    private var mDataConnectionDialog: DataConnectionDialog? = null
    private var mHostManagerInterface: HostManagerInterface = HostManagerInterface.getInstance()

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val resultLauncherSASignIn =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            BNRLog.i(
                TAG,
                "SA Login activity result: ${result.resultCode == Activity.RESULT_OK}"
            )
            // Only a successful sign-in continues to the GDPR check; any other result code ends
            // the flow here.
            if (result.resultCode == Activity.RESULT_OK) {
                onAutoBackupSwitchTurnedOn()
            }
        }

    /**
     * Order of checks: a needed data connection dialog comes first, then a signed-in account goes
     * straight to the GDPR check, otherwise Samsung account sign-in is launched.
     */
    private fun checkNetworkAndSAStatusBeforeStartingAutoBackup() {
        val samsungAccSignedIn: Boolean = SaPublicApi.isSaSignedIn(currentContext,
            "YOUR_SA_CLIENT_ID",
            "offline.access"
        )
        val needToDisplayDataConnectionDialogWhileOpeningBNRPages = DataConnectionDialog.needToDisplayDataConnectionDialogWhileOpeningBNRPages(
            currentContext)
        BNRLog.i(
            TAG, "checkNetworkAndSAStatusBeforeStartingAutoBackup() - " +
                    "samsungAccSignedIn: $samsungAccSignedIn - " +
                    "needToDisplayDataDialog: $needToDisplayDataConnectionDialogWhileOpeningBNRPages")

        if (needToDisplayDataConnectionDialogWhileOpeningBNRPages) {
            // The dialog's retry and OK buttons both rerun this method, so the check repeats until
            // the dialog is no longer needed.
            showConnectionDialog()
        } else {
            if (samsungAccSignedIn) {
                onAutoBackupSwitchTurnedOn()
            } else {
                startSALoginAndProcess()
            }
        }
    }

    /**
     * Dims the switch to 40% opacity while it is disabled during the wait for the GDPR reply; true
     * restores full opacity.
     */
    private fun enableAutoBackupMenu(state: Boolean) {
        if (state){
            autoBackupSwitchBar?.alpha = 1.0F
        } else {
            autoBackupSwitchBar?.alpha = 0.4F
        }
        autoBackupSwitchBar?.setEnabled(state)
    }

    /**
     * Fills the four condition lines of the help layout, each prefixed with "- ".
     */
    private fun initText(singleInflatedView: View) {
        val autoConditionText1 =
            singleInflatedView.findViewById<TextView>(R.id.auto_condition_1)
        autoConditionText1.text = "- " + resources.getString(R.string.info_auto_backup_condition_1)

        val autoConditionText2 =
            singleInflatedView.findViewById<TextView>(R.id.auto_condition_2)
        // China models get the WLAN wording for the second condition, all others the Wi-Fi
        // wording.
        val wifiText: String = if (BNRUtil.isChinaModel(currentContext)){
            resources.getString(R.string.phone_connected_to_wlan_for_china)
        } else {
            resources.getString(R.string.phone_connected_to_wifi_network)
        }
        autoConditionText2.text = "- $wifiText"

        val autoConditionText3 =
            singleInflatedView.findViewById<TextView>(R.id.auto_condition_3)
        val batteryText: String = resources.getString(R.string.phone_has_more_than_thirty_percent_battery)
        autoConditionText3.text = "- $batteryText"

        val autoConditionText4 =
            singleInflatedView.findViewById<TextView>(R.id.auto_condition_4)
        val screenText: String = resources.getString(R.string.both_screens_are_off)
        autoConditionText4.text = "- $screenText"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.auto_backup_help, container, false)
        setExtendedAppBarEnabled(false)
        autoBackupSwitchBar =
            containerView.findViewById(com.samsung.wearable.bandplugin.R.id.auto_backup_switch_bar)
        // The fragment itself handles switch changes through onSwitchChanged.
        autoBackupSwitchBar?.addOnSwitchChangeListener(this)
        initText(containerView)
        return containerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the GDPR receiver if no reply arrived while the page was alive.
        unregisterGDPRStateReceiver()
    }

    /**
     * Shared end of both the already-signed-in path and the sign-in result path. The receiver is
     * registered before checkSCloudGDPRError is called so a reply cannot arrive unheard, and the
     * switch stays disabled until that reply.
     */
    private fun onAutoBackupSwitchTurnedOn(){
        BNRLog.i(TAG, "onAutoBackupValueChange() - isAutoBackupChecked: $isAutoBackupChecked")
        autoBackupSwitchBar?.setChecked(isAutoBackupChecked)
        registerBroadcastReceiver()
        enableAutoBackupMenu(false)
        mHostManagerInterface.checkSCloudGDPRError()
    }

    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR")
        BNRLog.i(TAG, "Context is not null")
        // From Android 13 (TIRAMISU) a runtime receiver must state whether it is exported; the
        // permission argument limits senders to apps holding that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentContext.registerReceiver(
                gdprStateReceiver,
                intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED
            )
        } else {
            currentContext.registerReceiver(gdprStateReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }
        isGDPRStateReceiverRegistered = true
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(com.samsung.wearable.bandplugin.R.string.cloud_auto_backup))
        // Reloads the stored state for mDeviceId on every start and shows it on the switch.
        isAutoBackupChecked = BNRUtil.getAutoBackupStatus(mHostManagerInterface, mDeviceId)
        BNRLog.i(TAG, "onStart() - isAutoBackupChecked: $isAutoBackupChecked")
        autoBackupSwitchBar?.setChecked(isAutoBackupChecked)
        autoBackupSwitchBar?.setSwitchBarText(
            com.samsung.wearable.bandplugin.R.string.on_text,
            com.samsung.wearable.bandplugin.R.string.off_text
        )
        autoBackupSwitchBar?.setSessionDescription(getString(com.samsung.wearable.bandplugin.R.string.cloud_auto_backup))
        needToCheckGDPR = true
    }

    /**
     * Handles the reply to checkSCloudGDPRError. The "gdpr_error_status" extra must hold that same
     * string; error code 101902 shows the GDPR error dialog and keeps backup off, while any other
     * code, including -1 when "error_code" is missing, turns it on. Either way the switch is
     * re-enabled and the result is sent to the host manager.
     */
    private val gdprStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            BNRLog.d(TAG, "in broadcast receiver. action: .....")
            val msgId = intent.getStringExtra("gdpr_error_status")
            val errorCode = intent.getIntExtra("error_code", -1)
            BNRLog.i(TAG, "msgId $msgId <> errorCode = $errorCode")
            if (msgId != null) {
                if (msgId == "gdpr_error_status") {
                    if (errorCode == 101902) {
                        showGRPRErrorDialog()
                        isAutoBackupChecked = false
                    } else {
                        isAutoBackupChecked = true
                    }
                    autoBackupSwitchBar?.setChecked(isAutoBackupChecked)
                    enableAutoBackupMenu(true)
                    try {
                        // A failing request is only logged; the switch keeps the state set above.
                        BNRUtil.sendAutoBackupChangeRequest(mHostManagerInterface, isAutoBackupChecked)
                    } catch (ex: Exception) {
                        BNRLog.e(TAG, "exception in gdprStateReceiver.onReceive ${ex.message}")
                    }
                }
            }
            // Runs for every broadcast on this action, even one without the expected extras, so
            // only the first reply after registration is handled.
            unregisterGDPRStateReceiver()
        }
    }

    private fun showConnectionDialog() {
        mDataConnectionDialog = DataConnectionDialog(currentContext)
        mDataConnectionDialog!!.setOnRetryClickListener(View.OnClickListener {
            checkNetworkAndSAStatusBeforeStartingAutoBackup()
        })
        mDataConnectionDialog?.setOnOkClickListener(View.OnClickListener {
            checkNetworkAndSAStatusBeforeStartingAutoBackup()
        })
        mDataConnectionDialog?.showDataConnectionDialog()
    }

    /**
     * Wires the OK button to dismiss the dialog that BNRUtil.createGDPRErrorDialog returns; if it
     * returns null, nothing is wired.
     */
    private fun showGRPRErrorDialog() {
        BNRLog.i(TAG, "showGRPRErrorDialog")
        currentContext?.let {
            BNRUtil.createGDPRErrorDialog(it)
        }?.let { dialog ->
            dialog.setOkBtnListener(View.OnClickListener {
                dialog.dismiss()
            })
        }
    }

    /**
     * The sign-in result comes back through resultLauncherSASignIn.
     */
    private fun startSALoginAndProcess() {
        BNRLog.i(TAG, "startSALoginAndProcess() call ")
        SaPublicApi.launchSaSignIn(
            currentContext,
            false,
            resultLauncherSASignIn,
            "YOUR_SA_CLIENT_ID",
            "offline.access"
        )
    }

    private fun unregisterGDPRStateReceiver() {
        if (isGDPRStateReceiverRegistered) {
            currentContext.unregisterReceiver(gdprStateReceiver)
            isGDPRStateReceiverRegistered = false
        }
    }

    /**
     * Records the new value first, so both the on-path checks and the off request read it from
     * isAutoBackupChecked.
     */
    override fun onSwitchChanged(switchCompat: SwitchCompat?, isChecked: Boolean) {
        BNRLog.i(TAG, "onSwitchChanged - isChecked: $isChecked")
        isAutoBackupChecked = isChecked
        if (needToCheckGDPR) {
            SALogUtil.insertSALog("BNR001",
                "BNR0002",
                "Auto back up on/off")

            if (isChecked) {
                // Switch stays off until the network, account and GDPR checks turn it on
                autoBackupSwitchBar?.setChecked(!isChecked)
                checkNetworkAndSAStatusBeforeStartingAutoBackup()
            } else {
                // Turning off needs no network, account or GDPR check; a failing request is only
                // logged.
                try {
                    BNRUtil.sendAutoBackupChangeRequest(mHostManagerInterface, isAutoBackupChecked)
                } catch (ex: Exception) {
                    BNRLog.e(TAG, "exception in onSwitchChanged() ${ex.message}")
                }
            }
        }
    }

    /**
     * The up button logs the event and finishes the hosting activity, not only this fragment.
     */
    override fun setUpButtonListener() {
        setNavigationListener(
            View.OnClickListener {
                SALogUtil.insertSALog("BNR001",
                    "1000",
                    "Up button")
                activity?.finish()
            })
    }
}
