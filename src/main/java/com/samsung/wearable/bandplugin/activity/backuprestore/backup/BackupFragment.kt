/*
 * Drives the screen that backs up watch data: it waits for the host-manager service, loads the
 * list of backup items, and lets the user start, stop and close a backup with one bottom button.
 * Control enters through onViewCreated, which creates BackupViewModel, registers its observers and
 * listeners and, on a fresh start, calls connectToHostManager. onServiceBound then reads the
 * current backup state and either requests items, marks progress, checks sign-in, or replays a
 * notification action. Results come back through the BackupOperationListener callbacks, which
 * rebuild the list adapter and set currentStatus and currentScreen. currentStatus drives the
 * button's text and its click behaviour, while currentScreen only picks the page id that is
 * logged.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.BNRDialogButtonClickListener
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.DialogType
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.ProcessBNRDialog
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BnRState
import com.samsung.wearable.hostmanager.constant.BnRConstants.BackupScreen
import com.samsung.wearable.providers.samsungaccount.sainterface.SaPublicApi
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Implements View.OnClickListener for the bottom button only, IBackPressListener to close the host
 * activity, and BackupOperationListener so the view model can push list updates into this screen.
 */
class BackupFragment : BaseFragment(), View.OnClickListener, IBackPressListener, BackupOperationListener {
    /**
     * Device id passed with start and cancel requests; looked up once in onCreate and never reset.
     */
    private var btAddress: String? = null
    /**
     * Only used to choose logged page ids, not layout. It starts as NONE, so an up-press before
     * the service binds logs no page event.
     */
    private var currentScreen = BackupScreen.NONE
    /**
     * Rebuilt from scratch on each list callback; null when a callback delivers a null list, and
     * then a STATUS_NONE button click does nothing.
     */
    private var backupItemsAdapter : BackupItemListAdapter? = null

    /* Views in backup fragment */
    private var backupAppListview: ListView? = null

    /**
     * Points at the base fragment's saveButton after initBottomButton; it stays hidden until a
     * list arrives.
     */
    private var backupBottomButton: LargeSizeTextView? = null
    private var centerProgressBarLayout: RelativeLayout? = null
    private var backupDescriptionTV: TextView? = null
    private var emptyListView: View? = null
    /**
     * Holds one of the STATUS_ constants and decides the bottom button's text and what
     * onClickBottomButton does.
     */
    private var currentStatus: Int = STATUS_NONE
    private var isBackupDoneOnce = false
    private var mHostManagerInterface: HostManagerInterface? = null
    /**
     * Holds the 120-second loading timeout posted by showInitialLoadingView; its pending work is
     * cleared in onDestroy.
     */
    private var dlgDismissHandler: Handler? = null
    /**
     * Set to the host activity in onCreate and onCreateView and cleared in onDestroy, so calls
     * made after that get a null context.
     */
    private var mContext: Context? = null
    /**
     * Keeps the most recently shown connection dialog, whose OK and retry listeners are set by the
     * caller.
     */
    private var mDataConnectionDialog: DataConnectionDialog? = null
    private lateinit var viewModel: BackupViewModel
    private var isUSModel = false
    /**
     * Created in onViewCreated only when a context exists; shows the cloud error dialog after a
     * failed backup.
     */
    private var processBNRDialog: ProcessBNRDialog? = null
    /**
     * BnRState ordinal read in onServiceBound and compared with BACKUP_START to choose between
     * loading items and showing progress.
     */
    private var bnrCurrentState: Int = BnRState.NONE.ordinal

    /**
     * Registration must happen before the fragment is started, so it is done in the field
     * initializer. RESULT_OK runs the sign-in check again on the UI thread; every other result
     * closes the activity.
     */
    var resultLauncherSASignIn: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        BNRLog.i(TAG, "resultLauncherSASignIn " + result.resultCode)
        when (result.resultCode) {
            Activity.RESULT_OK -> activity?.runOnUiThread { checkSALoginAndProcess() }
            Activity.RESULT_CANCELED -> activity?.finish()
            -3 -> activity?.finish()
            else -> activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BNRLog.i(TAG, "onCreate")
        mContext = activity
        mHostManagerInterface = HostManagerInterface.getInstance()
        // Looked up only while still null, so a value that is already set is kept.
        if (btAddress == null) {
            btAddress = HostManagerUtils.getCurrentDeviceID(mContext)
        }
    }

    /**
     * Builds the view in its waiting state: the spinner is shown, the button is hidden and
     * disabled, and the 120-second timeout is armed before any list exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BNRLog.i(TAG, "onCreateView")
        mContext = activity
        isUSModel = Utilities.isUSModel()

        val rootView = inflater.inflate(R.layout.fragment_bnr_backup, container, false)
        initViews(rootView)
        initBottomButton()

        showInitialLoadingView()
        enableBackupButton(false)

        val title = activity?.resources?.getString(R.string.back_up_data)
        initActionBar(title)
        setUpButtonListener()
        return rootView
    }

    /**
     * The view model must exist before connectToHostManager, because onServiceBound reads state
     * and sends requests through it. The connection is made only when savedInstanceState is null,
     * so a restored fragment does not request the item list here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BNRLog.i(TAG, "onViewCreated")
        viewModel = ViewModelProvider(this).get(BackupViewModel::class.java)
        viewModel.addObservers(viewLifecycleOwner)
        viewModel.registerBroadcastReceiver(mContext)
        viewModel.registerBackupListener(this)
        if (savedInstanceState == null)
            connectToHostManager()
        mContext?.let {
            processBNRDialog = ProcessBNRDialog(it, errorDialogButtonClickListener)
        }
    }

    /**
     * Handles the cloud error dialog: the left button closes the activity and the right one
     * retries through processBackup. Other dialog types and the middle button only log.
     */
    private val errorDialogButtonClickListener = object : BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogLeftButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {
                    activity?.finish()
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        override fun onClickedDialogMidButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogMidButton: dialogType = $dialogType")
        }

        override fun onClickedDialogRightButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogRightButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {
                    processBackup()
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }
    }

    /**
     * When signed in, either requests the item list or marks the screen as progressing, depending
     * on whether a backup is already running. When not signed in and the network is up, it
     * launches sign-in, whose OK result calls this again. Without network it shows the connection
     * dialog, whose retry also calls this. Does nothing while mContext is null.
     */
    private fun checkSALoginAndProcess() {
        BNRLog.i(TAG, "checkSALoginAndProcess")
        // The local copy lets the null check smart-cast for the whole block.
        val mContext = mContext
        if (mContext != null) {
            val samsungAccSignedIn = SaPublicApi.isSaSignedIn(mContext, "YOUR_SA_CLIENT_ID", "offline.access")
            BNRLog.i(TAG, "samsungAccSignedIn - $samsungAccSignedIn")
            if (samsungAccSignedIn) {
                // In the running-backup branch nothing is requested; only currentScreen changes.
                if (bnrCurrentState != BnRState.BACKUP_START.ordinal) {
                    currentScreen = BackupScreen.LOADING
                    viewModel.sendMessageToGetBackupItems()
                } else {
                    BNRLog.i(TAG, "Show backup progress")
                    currentScreen = BackupScreen.PROGRESSING
                }
            } else if (isAvailableNetWork()) {
                SaPublicApi.launchSaSignIn(mContext, false
                    , resultLauncherSASignIn
                    , "YOUR_SA_CLIENT_ID", "offline.access")
            } else {
                showConnectionDialog()
            }
        }
    }

    /**
     * The result is just getConnectivityStatus, which is queried twice, once for the log line.
     */
    fun isAvailableNetWork(): Boolean {
        BNRLog.i(TAG, "isAvailableNetWork - " + HostManagerUtils.getConnectivityStatus(mContext))
        return HostManagerUtils.getConnectivityStatus(mContext)
    }

    /**
     * Handles two intent actions and ignores any other string. The progress action acts like a
     * normal start. The failed action rebuilds the list from the failed-list JSON held by
     * HostManagerInterface and shows the partial-failure subheader, without the error dialog that
     * onReceiveBackupFailedList opens.
     */
    private fun onReceivedActionsFromNotification(action: String) {
        BNRLog.i(TAG, "onReceivedActionsFromNotification")
        if (action == "com.samsung.wearable.backuprestore.ACTION_OPEN_BACKUP_PROGRESS_VIEW") {
            if (bnrCurrentState != BnRState.BACKUP_START.ordinal) {
                currentScreen = BackupScreen.LOADING
                viewModel.sendMessageToGetBackupItems()
            } else {
                BNRLog.i(TAG, "Show backup progress")
                currentScreen = BackupScreen.PROGRESSING
            }

        } else if (action == "com.samsung.wearable.backuprestore.ACTION_OPEN_BACKUP_FAILED_VIEW") {
            currentScreen = BackupScreen.BACKUP_FAILED
            updateUIWithBackupCompleteList(BackupUtils.getBackupItemsFromJSON(HostManagerInterface.getInstance().backupFailedList))
            updateBackupSubheaderText(resources.getString(R.string.bnr_some_data_not_backed_up))
        }
    }

    /**
     * Three outcomes. If a data-connection warning is needed, a dialog opens whose OK starts the
     * backup and whose retry runs this check again. Otherwise the backup starts when
     * canDisplayBNRActivity allows it. Otherwise a long toast shows the no-wifi message and
     * nothing starts. The warning check comes first, so it wins even when display is allowed.
     */
    private fun checkNetworkStatusBeforeBackupThroughGear() {
        val isBNRActivityDisplayAllowed = DataConnectionDialog.canDisplayBNRActivity(mContext)
        if (DataConnectionDialog.needToDisplayDataConnectionDialog(mContext)) {
            mDataConnectionDialog = DataConnectionDialog(mContext)
            mDataConnectionDialog!!.setOnOkClickListener { processBackup() }
            mDataConnectionDialog?.setOnRetryClickListener { checkNetworkStatusBeforeBackupThroughGear() }
            showDialogBackupUsingMobileData()
        } else if (isBNRActivityDisplayAllowed) {
            processBackup()
        } else {
            val msg = resources.getString(R.string.cloud_nowifi_error_restore)
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Turns the selected size into a whole number and a unit for the dialog. The number part has a
     * comma turned into a dot, is parsed, and DecimalFormat("#") drops the decimals by rounding.
     * For example "12,6 MB" becomes 12.6, then "13", so the dialog gets 13 and "MB". It relies on
     * mDataConnectionDialog having just been assigned by the caller.
     */
    private fun showDialogBackupUsingMobileData() {
        val size_bytes = viewModel.getSizeOfSelectedBackups().toLong()
        val size_of_backup = BackupUtils.getBackupSizeStringWithLocale(size_bytes)
        // Size string is "<number> <unit>"
        val array = size_of_backup.split(" ").toTypedArray()
        val df: NumberFormat = DecimalFormat("#")
        BNRLog.i(TAG, "showDialogBackupUsingMobileData size : $size_bytes size_of_backup = $size_of_backup")
        val numberAsString = df.format(array[0].replace(',', '.').toDouble())
        val sizeToDisplay = numberAsString.toLong()
        BNRLog.i(TAG, "showDialogBackupUsingMobileData sizeToDisplay $sizeToDisplay")
        mDataConnectionDialog?.showDataConnectionDialogOnClickBackupThroughGear(sizeToDisplay, array[1])
    }

    /**
     * Shows the finished list in its failed state, then opens the cloud error dialog, whose right
     * button retries through processBackup.
     */
    override fun onReceiveBackupFailedList(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.i(TAG, "onReceiveBackupFailedList")
        currentScreen = BackupScreen.BACKUP_FAILED
        updateUIWithBackupCompleteList(backupItemList)
        updateBackupSubheaderText(resources.getString(R.string.bnr_some_data_not_backed_up))
        processBNRDialog?.showDialg(DialogType.CLOUD_ERROR_DIALOG)
    }

    /**
     * Same screen and subheader as a failure, but no error dialog is shown.
     */
    override fun onReceiveBackupCancelled(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.i(TAG, "onReceiveBackupCancelled")
        currentScreen = BackupScreen.BACKUP_FAILED
        updateUIWithBackupCompleteList(backupItemList)
        updateBackupSubheaderText(resources.getString(R.string.bnr_some_data_not_backed_up))
    }

    override fun onReceiveBackupProgressingList(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.i(TAG, "onReceiveBackupProgressingList")
        updateUIWithBackupProgressingList(backupItemList)
    }

    /**
     * The subheader text comes from the view model rather than from a fixed string resource.
     */
    override fun onReceiveBackupSuccessList(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.i(TAG, "onReceiveBackupSuccessList")
        currentScreen = BackupScreen.BACKUP_DONE
        updateUIWithBackupCompleteList(backupItemList)
        updateBackupSubheaderText(viewModel.getBackupCompleteDescText(mContext))
    }

    override fun onReceiveInitialBackupItemList(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.i(TAG, "onReceiveInitialBackupItemList")
        updateUIWithInitialBackupItems(backupItemList)
    }

    override fun onResume() {
        BNRLog.i(TAG, "onResume()")
        super.onResume()
        // Tells HostManagerInterface the backup screen is visible while resumed; onPause clears
        // the flag.
        HostManagerInterface.getInstance().setBackupScreenVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        BNRLog.i(TAG, "onPause()")
        HostManagerInterface.getInstance().setBackupScreenVisibility(false)
    }

    /**
     * Unregisters with the same context used to register, so this runs before mContext is cleared.
     * Removing the handler's messages stops the loading timeout from touching views after
     * destruction.
     */
    override fun onDestroy() {
        BNRLog.i(TAG, "onDestroy()")
        viewModel.unregisterBroadcastReceiver(mContext)
        viewModel.unregisterBackupListener()
        dlgDismissHandler?.removeCallbacksAndMessages(null)
        mContext = null
        backupItemsAdapter = null
        super.onDestroy()
    }

    /**
     * Uses as-casts, so a missing list or subheader view would throw here; the other two lookups
     * may be null.
     */
    private fun initViews(rootView: View) {
        backupAppListview = rootView.findViewById<View>(R.id.backup_apps_list) as ListView
        backupDescriptionTV = rootView.findViewById<View>(R.id.backup_sub_header) as TextView
        emptyListView = rootView.findViewById(R.id.empty_view)
        centerProgressBarLayout = rootView.findViewById(R.id.backup_center_progress)
    }

    override fun onStart() {
        super.onStart()
        BNRLog.i(TAG, "onStart")
    }

    /**
     * Called with false in processBackup and with true once the initial list is shown, so the
     * selection is locked during a run.
     */
    private fun setBackupListViewEnabled(state: Boolean) {
        backupAppListview?.isEnabled = state
        backupAppListview?.setItemsCanFocus(state)
        backupAppListview?.isVerticalScrollBarEnabled = state
    }

    /**
     * If the service is already up, it continues at once. Otherwise the connect callback is set
     * before init, so it is in place when the connection completes.
     */
    private fun connectToHostManager() {
        BNRLog.i(TAG, "connectToHostManager")
        if (HostManagerInterface.getInstance().IsAvailable()) {
            BNRLog.i(TAG, "HostManagerInterface is available")
            onServiceBound()
        } else {
            BNRLog.i(TAG, "HostManagerInterface is not available")
            HostManagerInterface.getInstance().setConnectCallback {
                BNRLog.i(TAG, "HostManagerInterface: onConnected()")
                onServiceBound()
            }
            HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext())
        }
    }

    /**
     * Chooses the first screen. A launch flagged launch_bnr_from_other_activity either replays the
     * notification action from the intent or goes through the sign-in check. A normal launch skips
     * sign-in and either loads items or shows progress. Exceptions are logged and swallowed, which
     * leaves the loading view and its timeout in place.
     */
    private fun onServiceBound() {
        bnrCurrentState = viewModel.getCurrentBNRState()
        try {
            val isLaunchedFromOtherActivity =
                activity?.intent?.getBooleanExtra("launch_bnr_from_other_activity", false) == true
            BNRLog.i(TAG, "isLaunchedFromOtherActivity - $isLaunchedFromOtherActivity")
            if (isLaunchedFromOtherActivity) {
                val actionFromNotification =
                    activity?.intent?.getStringExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION")
                BNRLog.i(TAG, "actionFromNotification - $actionFromNotification")
                if (actionFromNotification != null) {
                    onReceivedActionsFromNotification(actionFromNotification)
                } else {
                    checkSALoginAndProcess()
                }
            } else {
                if (bnrCurrentState != BnRState.BACKUP_START.ordinal) {
                    currentScreen = BackupScreen.LOADING
                    viewModel.sendMessageToGetBackupItems()
                } else {
                    BNRLog.i(TAG, "Show backup progress")
                    currentScreen = BackupScreen.PROGRESSING
                }
            }
        } catch (ex: Exception) {
            BNRLog.e(TAG, "onServiceBound - " + ex.message)
        }
    }

    /**
     * Locks the list, sets STATUS_BACKUP_INITIATED so the button reads Stop, shows the preparing
     * text, then asks the view model to start. Reached from the network check, the data-connection
     * dialog OK, or the cloud error dialog retry.
     */
    private fun processBackup() {
        BNRLog.i(TAG, "processBackup")
        setBackupListViewEnabled(false)
        currentStatus = STATUS_BACKUP_INITIATED
        backupItemsAdapter?.setBackupState(3)
        backupItemsAdapter?.notifyDataSetChanged()
        updateBottomButtonText()
        updateBackupSubheaderText(resources.getString(R.string.status_preparing))
        viewModel.sentMessageToStartBackup(mContext, btAddress)
    }

    /**
     * For STATUS_BACKUP_CANCEL_INITIATED, updateBottomButtonText only disables the button and
     * keeps the Stop text. This lasts until a list callback sets a new status.
     */
    private fun stopBackup() {
        viewModel.sentMessageToCancelBackup(btAddress)
        updateBackupSubheaderText(resources.getString(R.string.stopping_backup_header_text))
        currentStatus = STATUS_BACKUP_CANCEL_INITIATED
        currentScreen = BackupScreen.STOPPING
        updateBottomButtonText()
    }

    /**
     * Resets to the selection screen: status NONE, the list and button shown, the subheader
     * hidden, all items selected and the list enabled. A null list leaves the adapter null, so a
     * later button click is ignored.
     */
    private fun updateUIWithInitialBackupItems(backupItemList: ArrayList<BackupItem>?) {
        currentStatus = STATUS_NONE
        currentScreen = BackupScreen.BACKUP_DATA
        emptyListView?.visibility = View.GONE
        centerProgressBarLayout?.visibility = View.GONE
        backupBottomButton?.visibility = View.VISIBLE
        backupDescriptionTV?.visibility = View.GONE
        backupAppListview?.visibility = View.VISIBLE
        backupItemsAdapter?.setBackupState(0)
        // The adapter is replaced after setBackupState is called on the old one, so that call only
        // affects the previous adapter.
        backupItemsAdapter = if (backupItemList != null) BackupItemListAdapter(mContext, backupItemList) else null
        backupAppListview?.adapter = backupItemsAdapter
        backupItemsAdapter?.notifyDataSetChanged()
        viewModel.setAllItemSelected(backupItemsAdapter, true)
        enableBackupButton(true)
        setBackupListViewEnabled(true)
        updateBottomButtonText()
    }

    /**
     * The subheader shows the preparing text while the view model's total progress is 0. Otherwise
     * the progress string is formatted with that value, so 40 fills the format with 40.
     */
    private fun updateUIWithBackupProgressingList(backupItemList: ArrayList<BackupItem>?) {
        BNRLog.d(TAG, "updateUIWithBackupProgressingList")
        backupItemsAdapter = if (backupItemList != null) BackupItemListAdapter(mContext, backupItemList) else null
        backupAppListview?.adapter = backupItemsAdapter
        backupItemsAdapter?.setBackupState(3)
        backupItemsAdapter?.notifyDataSetChanged()
        currentStatus = STATUS_BACKUP_INITIATED
        currentScreen = BackupScreen.PROGRESSING
        updateBottomButtonText()
        emptyListView?.visibility = View.GONE
        centerProgressBarLayout?.visibility = View.GONE
        backupBottomButton?.visibility = View.VISIBLE
        backupDescriptionTV?.visibility = View.VISIBLE
        backupAppListview?.visibility = View.VISIBLE

        if (viewModel.backupTotalProgress == 0) {
            updateBackupSubheaderText(resources.getString(R.string.status_preparing))
        } else {
            val backupSubHeaderText = String.format(
                resources.getString(R.string.text_backingup_progress_data),
                viewModel.backupTotalProgress
            )
            updateBackupSubheaderText(backupSubHeaderText)
        }
    }

    /**
     * Shared by the success, failure, cancel and failed-notification paths. It sets
     * STATUS_BACKUP_COMPLETED so the button reads Done and a click closes the activity. Callers
     * set the subheader afterwards.
     */
    private fun updateUIWithBackupCompleteList(backupItemList: List<BackupItem>?) {
        backupItemsAdapter = if (backupItemList != null) BackupItemListAdapter(mContext, backupItemList) else null
        backupAppListview?.adapter = backupItemsAdapter
        backupItemsAdapter?.setBackupState(3)
        backupItemsAdapter?.notifyDataSetChanged()
        emptyListView?.visibility = View.GONE
        centerProgressBarLayout?.visibility = View.GONE
        backupBottomButton?.visibility = View.VISIBLE
        backupDescriptionTV?.visibility = View.VISIBLE
        backupAppListview?.visibility = View.VISIBLE
        currentStatus = STATUS_BACKUP_COMPLETED
        updateBottomButtonText()
        enableBackupButton(true)
    }

    /**
     * Always makes the subheader visible, even when the string is null.
     */
    private fun updateBackupSubheaderText(string: String?) {
        BNRLog.i(TAG, "updateBackupCaption string : $string")
        backupDescriptionTV?.visibility = View.VISIBLE
        backupDescriptionTV?.text = string
    }

    /**
     * Maps currentStatus to the button's text and enabled state; STATUS_BACKUP_CANCEL_INITIATED
     * keeps the previous text and disables the button. The content description is rebuilt from
     * whatever text ends up on the button.
     */
    private fun updateBottomButtonText() {
        when (currentStatus) {
            STATUS_NONE -> {
                backupBottomButton?.text = resources.getText(R.string.back_up_button)
                enableBackupButton(true)
            }
            STATUS_BACKUP_INITIATED -> {
                backupBottomButton?.text = resources.getText(R.string.stop_button_text)
                enableBackupButton(true)
            }
            STATUS_BACKUP_CANCEL_INITIATED -> enableBackupButton(false)
            STATUS_BACKUP_COMPLETED -> {
                backupBottomButton?.text = resources.getText(R.string.done_button_text)
                enableBackupButton(true)
            }
        }
        backupBottomButton?.contentDescription = BNRUtil.getButtonContentDescription(mContext, backupBottomButton?.text.toString())
    }

    /**
     * Enables or Disables the Back up button.
     *
     * @param state boolean value to indicate the state of the back up button
     */
    private fun enableBackupButton(state: Boolean) {
        backupBottomButton?.isEnabled = state
        val transparency = if (state) 0.85f else 0.28f // 0.85f is transparency value for enabled button, 0.28f for disabled button
        backupBottomButton?.alpha = transparency
    }

    private fun showConnectionDialog() {
        val dataConnectionDialog = DataConnectionDialog(mContext)
        mDataConnectionDialog = dataConnectionDialog
        dataConnectionDialog.setOnRetryClickListener(View.OnClickListener {
            BNRLog.i(TAG, "Retry button is pressed.")
            checkSALoginAndProcess()
            dataConnectionDialog.dismiss()
        })
        dataConnectionDialog.setOnCancelClickListener(View.OnClickListener {
            BNRLog.i(TAG, "Cancel button is pressed.")
            activity?.finish()
        })
        dataConnectionDialog.showDataConnectionDialog()
    }

    /**
     * Arms a timeout of 1000 * 120 ms. If the spinner is still visible by then, it is swapped for
     * the empty view and the button stays disabled. Every list callback hides the spinner first,
     * which turns the timeout into a no-op.
     */
    private fun showInitialLoadingView() {
        BNRLog.i(TAG, "showBackupInitialLoadingView()")
        centerProgressBarLayout?.visibility = View.VISIBLE
        backupBottomButton?.visibility = View.GONE
        backupDescriptionTV?.visibility = View.GONE
        dlgDismissHandler = Handler()
        dlgDismissHandler?.postDelayed({
            if (centerProgressBarLayout != null && centerProgressBarLayout?.visibility == View.VISIBLE) {
                centerProgressBarLayout?.visibility = View.GONE
                enableBackupButton(false)
                emptyListView?.visibility = View.VISIBLE
                backupAppListview?.setEmptyView(emptyListView)
            }
        }, (1000 * 120).toLong())
    }

    /**
     * Only the bottom button is handled. The event is logged before acting, so it records the
     * screen as it was before the click.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (backupBottomButton != null && id == backupBottomButton?.id) {
            sendOnClickBottomButtonSALog()
            onClickBottomButton()
        }
    }

    /**
     * STATUS_BACKUP_CANCEL_INITIATED has no branch, so clicks while stopping do nothing; the
     * button is also disabled in that state.
     */
    private fun onClickBottomButton() {
        when (currentStatus) {
            STATUS_NONE -> {
                if (backupItemsAdapter == null) return
                checkNetworkStatusBeforeBackupThroughGear()
            }
            STATUS_BACKUP_INITIATED -> {
                BNRLog.i(TAG, "Back up Stop button clicked")
                stopBackup()
            }
            STATUS_BACKUP_COMPLETED -> activity?.finish()
        }
    }

    /**
     * The up button always closes the activity after logging the page id for currentScreen.
     */
    override fun setUpButtonListener() {
        BNRLog.i(TAG, "setUpButtonListener:: currentScreen = $currentScreen")
        setNavigationListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                handleUpButtonClickSALog()
                activity?.finish()
            }
        })
    }

    private fun handleUpButtonClickSALog() {
        BNRLog.i(TAG, "handleUpButtonClickSALog: currentScreen = $currentScreen")
        when (currentScreen) {
            BackupScreen.LOADING -> {
                sendUpButtonClickSALog("BNR201")
            }
            BackupScreen.BACKUP_DATA -> {
                sendUpButtonClickSALog("BNR200")
            }
            BackupScreen.PROGRESSING -> {
                sendUpButtonClickSALog("BNR210")
            }
            BackupScreen.STOPPING -> {
                sendUpButtonClickSALog("BNR211")
            }
            BackupScreen.BACKUP_DONE -> {
                sendUpButtonClickSALog("BNR220")
            }
            BackupScreen.BACKUP_FAILED -> {
                sendUpButtonClickSALog("BNR221")
            }
            BackupScreen.NONE -> BNRLog.i(TAG, "None block is executed.")
            else -> {
            }
        }
    }

    /**
     * Every up-press is logged with event id 1000 together with the current page id.
     */
    private fun sendUpButtonClickSALog(pageId: String) {
        SALogUtil.insertSALog(pageId, "1000", "Up button")
    }

    /**
     * The LOADING, STOPPING and NONE screens log nothing for a bottom-button click.
     */
    private fun sendOnClickBottomButtonSALog() {
        when (currentScreen) {
            BackupScreen.BACKUP_DATA -> {
                SALogUtil.insertSALog("BNR200", "BNR2001", "Back up")
            }
            BackupScreen.PROGRESSING -> {
                SALogUtil.insertSALog("BNR210", "BNR2101", "Stop")
            }
            BackupScreen.BACKUP_DONE -> {
                SALogUtil.insertSALog("BNR220", "BNR2202", "Done")
            }
            BackupScreen.BACKUP_FAILED -> {
                SALogUtil.insertSALog("BNR221", "BNR2211", "Done")
            }
            else -> BNRLog.i(TAG, "else block is executed.")
        }
    }

    /**
     * Closes the activity from any screen state and returns false.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return false
    }

    /**
     * Asks the base fragment for one bottom button and adopts its saveButton as the backup button.
     * It starts hidden and becomes visible once a list callback arrives.
     */
    private fun initBottomButton() {
        setBottomButton(1)
        backupBottomButton = saveButton
        backupBottomButton?.setTextColor(resources.getColor(R.color.bottom_button_color_bnr))
        backupBottomButton?.setText(R.string.back_up_button)
        backupBottomButton?.setOnClickListener(this)
        backupBottomButton?.visibility = View.GONE
        backupBottomButton?.contentDescription =
            BNRUtil.getButtonContentDescription(mContext, backupBottomButton?.text.toString())
    }

    /**
     * Status goes from 0 to 1 on start, from 1 to 2 on stop, and to 3 on any finished list; only
     * updateUIWithInitialBackupItems sets it back to 0.
     */
    companion object {
        val TAG: String = "BackupFragment"
        private const val STATUS_NONE = 0 /* initial state: waiting for user response */
        private const val STATUS_BACKUP_INITIATED = 1 /* back up initialised and waiting for complete/cancel progress */
        private const val STATUS_BACKUP_CANCEL_INITIATED = 2 /* back up canceled, waiting for complete */
        private const val STATUS_BACKUP_COMPLETED = 3 /* back up completed: waiting for user response */
    }
}
