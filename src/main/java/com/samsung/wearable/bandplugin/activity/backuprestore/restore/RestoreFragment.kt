package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.DialogType
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.ProcessBNRDialog
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BnRState
import com.samsung.wearable.hostmanager.constant.BnRConstants.RestoreScreen
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

import java.text.DecimalFormat

class RestoreFragment : BaseFragment(), IBackPressListener {

    private val TAG = "[RestoreFragment]"

    // UI items
    private lateinit var restoreHeaderText: TextView // header layout's text view
    private lateinit var restoreListView: ListView // item list view
    private lateinit var restoreButtonView: LargeSizeTextView // bottom large size button
    private var centerProgressingLayout: RelativeLayout? = null // center progressbar layout view
    private var restoreDeviceListView: ListView? = null // device list view for restore activity
    private var selectedDataSizeLayout: LinearLayout? = null // selected data size layout
    private var dataConnectionDialog: DataConnectionDialog? = null // data connection dialog for cloud/gear
    private var restoreDeviceItemClickListener: AdapterView.OnItemClickListener? = null // device item click listener
    private var restoreDeviceListAdapter: RestoreDeviceListAdapter? = null // backup device list adapter
    private var restoreItemListAdapter: RestoreItemListAdapter? = null // backup and restore item list adapter
    var processRestoreDialog: ProcessBNRDialog? = null // dialog for restore errors and cancellation

    private lateinit var restoreMainLayout: LinearLayout // main layout
    private lateinit var selectAllLayout: LinearLayout // select all layout
    private lateinit var selectedDataSizeTextView: TextView // selected data size text view
    private lateinit var selectAllCheckBox: CheckBox // select all checkbox
    private lateinit var selectAllTextView: TextView // Select all text view

    private lateinit var mainContext: Context // main context
    private lateinit var restoreViewModel: RestoreViewModel // restore view model
    private var hostConnectCallback: BaseHostManagerInterface.ConnectCallback? = null // pending HostManager connect callback

    /**
     * These are the button alphas for the disabled (lAlpha) and enabled (dAlpha) states.
     */
    private val lAlpha = 0.28f
    private val dAlpha = 0.85f
    /**
     * This drives only the analytics page ids. The restore flow itself branches on
     * restoreViewModel.currentRestoreStatus.
     */
    private var currentScreen = RestoreScreen.NONE

    private val retoreOperationListener = object : RestoreOperationListener {

        /**
         * Call RestoreOperationListener.onReceivedInitialDeviceItemList method to receive device item list
         *
         * @param deviceItemsList device item list
         */
        override fun onReceivedInitialDeviceItemList(deviceItemsList: List<DeviceItem>?) {
            BNRLog.i(TAG, "onReceivedInitialDeviceItemList: list size = ${deviceItemsList?.size}")
            if (deviceItemsList == null) {
                // show error dialog
                showErrorDialog(restoreViewModel.getCloudErrorResponseCode())
            } else {
                // show initial device list view
                showInitialDeviceItemListView(deviceItemsList)
            }

        }

        /**
         * Call RestoreOperationListener.onReceivedRestoreCancelled method to receive restore cancelled list
         *
         * @param list Backup item list
         */
        override fun onReceivedRestoreCancelled(list: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreCancelled: list size = ${list.size}")
            // The list argument is only logged here. The cancelled view is built when the dialog's
            // middle button is pressed.
            processRestoreDialog?.showDialg(DialogType.RESTORE_CANCELLETION_DIALOG)
        }

        /**
         * Call RestoreOperationListener.onReceivedRestoreFailedList method to receive restore failed list
         *
         * @param list Backup item list
         */
        override fun onReceivedRestoreFailedList(list: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreFailedList: list size = ${list.size}")
            showRestoreFailedListView(list)
        }

        /**
         * Call RestoreOperationListener.onReceivedRestoreProgressingList method to receive restore progressing list
         *
         * @param list Backup item list
         */
        override fun onReceivedRestoreProgressingList(list: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreProgressingList: list size = ${list.size}")
            showRestoreProgressingListView(list)
        }

        /**
         * Call RestoreOperationListener.onReceivedRestoreSuccessList method to receive restore success list
         *
         * @param list Backup item list
         */
        override fun onReceivedRestoreSuccessList(list: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreSuccessList: list size = ${list.size}")
            showRestoreSuccessListView(list)
        }
    }

    private val restoreDialogButtonClickListener = object : BNRDialogButtonClickListener {

        /**
         * Call BNRDialogButtonClickListener.onClickedDialogLeftButton method to perform action on Cancel button click
         *
         * @param dialogType Dialog type
         */
        override fun onClickedDialogLeftButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogLeftButton: dialogType = $dialogType")
            when (dialogType) {
                // The left button closes the activity only for the cloud error dialog.
                DialogType.CLOUD_ERROR_DIALOG -> activity?.finish()
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        /**
         * Call BNRDialogButtonClickListener.onClickedDialogMidButton method to perform action on middle button click
         *
         * @param dialogType Dialog type
         */
        override fun onClickedDialogMidButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogMidButton: dialogType = $dialogType")
            when (dialogType) {
                // The list comes from the view model, not from the cancelled callback's argument,
                // which only sets off this dialog.
                DialogType.RESTORE_CANCELLETION_DIALOG -> showRestoreCancelledListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
                DialogType.GDPR_ERROR_DIALOG -> activity?.finish()
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        /**
         * Call BNRDialogButtonClickListener.onClickedDialogRightButton method to perform action on OK dialog click
         *
         * @param dialogType Dialog type
         */
        override fun onClickedDialogRightButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogRightButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {
                    // Retry depends on the stage. At status 0 it refetches the device list; after
                    // a restore attempt it re-runs the network and storage checks.
                    if (restoreViewModel.currentRestoreStatus == 0) {
                        // Initial UI State - Requesting for already available backup restore list
                        restoreViewModel.sendMessageToGetRestoreDeviceList(mDeviceId)
                    } else {
                        checkNetworkStatusAndShowAlertDialogBeforeCloudRestore()
                    }
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }
    }

    private fun restoreViewLaunchCheck() {
        var isLaunchedFromOtherActivity = false
        var action: String? = null
        try {
            val intent = activity?.intent
            isLaunchedFromOtherActivity =
                intent?.getBooleanExtra("launch_bnr_from_other_activity", false) ?: false
            action = intent?.getStringExtra("com.samsung.wearable.backuprestore.ACTION_BNR_FROM_NOTIFICATION")

        } catch (e: Exception) {
            BNRLog.e(TAG, "restoreViewLaunchCheck() $e")
            action = null
        }

        BNRLog.i(TAG, "isLaunchedFromOtherActivity = $isLaunchedFromOtherActivity, action = $action")

        // A launch from another activity with no action opens nothing and requests nothing. An
        // exception while reading the extras counts as no action.
        if (isLaunchedFromOtherActivity) {
            if (action != null) {
                connectToHostManager(action)
            }
        } else {
            val bnrCurrentState = restoreViewModel.getCurrentBNRState()
            BNRLog.i(TAG, "bnrCurrentState = $bnrCurrentState")

            // The device list is requested only when no backup or restore is running. In any other
            // state this screen relies on the observers for its next callback.
            if (bnrCurrentState == BnRState.NONE.ordinal) {
                // set screen status
                currentScreen = RestoreScreen.LOADING
                // Initial UI State - Requesting for already available backup restore list
                restoreViewModel.sendMessageToGetRestoreDeviceList(mDeviceId)
            }
        }
    }

    private fun showErrorDialog(errorCode: Int) {

        // Error code 101902 gets the GDPR dialog, whose middle button closes the activity. Every
        // other code gets the cloud error dialog.
        if (errorCode == 101902) {
            processRestoreDialog?.showDialg(DialogType.GDPR_ERROR_DIALOG)
        } else {
            processRestoreDialog?.showDialg(DialogType.CLOUD_ERROR_DIALOG)
        }
    }

    /**
     * mainContext is set first because onCreate and every later step read it. The dialog is
     * created here so it exists before any listener callback.
     */
    override fun onAttach(context: Context) {
        BNRLog.i(TAG, "onAttach")
        mainContext = context
        processRestoreDialog = ProcessBNRDialog(mainContext, restoreDialogButtonClickListener)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BNRLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // A device id that is already set is kept. Otherwise the current device id is read from
        // HostManagerUtils.
        if (mDeviceId == null) {
            mDeviceId = HostManagerUtils.getCurrentDeviceID(mainContext)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BNRLog.i(TAG, "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_bnr_restore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BNRLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        restoreViewModel = ViewModelProvider(this).get(RestoreViewModel::class.java)
        initActionBar(getString(R.string.restore_data))
        // initRestoreButton must run before initView, because initView's setClickListener reads
        // the lateinit restoreButtonView and would throw if it were unset.
        initRestoreButton()
        initView(view)
        // This registration is undone in onDestroy with the same context.
        restoreViewModel.registerBroadcastReceiver(mainContext)
        if (savedInstanceState != null) {
            val isConfigurationChanged = true
            BNRLog.i(TAG, "savedInstanceState is not null. isConfigurationChanged = $isConfigurationChanged.")
            // Observers from the previous view are dropped before the view is rebuilt from saved
            // status. addObservers below then registers them against the new view lifecycle.
            restoreViewModel.removeObservers(viewLifecycleOwner)
            onViewStateRestored(restoreViewModel.currentRestoreStatus)
        } else {
            // The launch intent is checked only on a fresh start. After recreation the status
            // restored above decides the screen.
            restoreViewLaunchCheck()
        }
        // The listener is set before observers are added, so results delivered when observation
        // begins reach this fragment.
        restoreViewModel.setRestoreOperationListener(retoreOperationListener)
        restoreViewModel.addObservers(viewLifecycleOwner)
    }

    private fun initView(view: View) {
        BNRLog.i(TAG, "initView")
        // get restore center progressing layout
        centerProgressingLayout = view.findViewById(R.id.center_progress_layout)

        // get restore header text view
        restoreHeaderText = view.findViewById(R.id.restore_header_text)

        // get restore main layout
        restoreMainLayout = view.findViewById(R.id.restore_main_layout)

        // get select data size text view
        selectedDataSizeTextView = view.findViewById(R.id.selected_data_size_text_view)

        // get selected data size layout view
        selectedDataSizeLayout = view.findViewById(R.id.selected_data_size_layout)
        selectAllLayout = view.findViewById(R.id.select_all_layout)
        selectAllCheckBox = view.findViewById(R.id.checkbox_select_all)
        selectAllTextView = view.findViewById(R.id.item_title_text)

        // get restore item list view
        restoreListView = view.findViewById(R.id.restore_item_list_view)

        // get restore device list view
        restoreDeviceListView = view.findViewById(R.id.restore_device_list_view)

        // set click listener
        setClickListener()
    }

    /**
     * setBottomButton(1) must run before saveButton is read.
     */
    private fun initRestoreButton() {
        BNRLog.i(TAG, "initRestoreButton")
        // get restore button
        setBottomButton(1)
        restoreButtonView = saveButton
        restoreButtonView.setText(R.string.bottom_button_restore)
        restoreButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        restoreButtonView.typeface = Typeface.create("Roboto-Medium", Typeface.BOLD)
        restoreButtonView.setTextColor(restoreButtonView.resources.getColor(R.color.bottom_button_color_bnr))
        // The button starts disabled and hidden until a device's items are shown.
        enableRestoreButton(false)

        // set visible
        restoreButtonView.visibility = View.GONE
    }

    private fun showInitialDeviceItemListView(deviceItemsList: List<DeviceItem>) {
        BNRLog.i(TAG, "showInitialDeviceItemListView")

        if (restoreViewModel.isEmptyDeviceItemsList(deviceItemsList)) {
            handleEmptyList()
            return
        }

        currentScreen = RestoreScreen.RESTORE_DEVICE_LIST

        // set header text visible and text is modified
        restoreHeaderText.visibility = View.VISIBLE
        restoreHeaderText.text = resources.getString(R.string.choose_band_data_text)

        // set main layout visible
        restoreMainLayout.visibility = View.VISIBLE

        // set restore device list view visible
        restoreDeviceListView?.visibility = View.VISIBLE

        // set select all bar invisible
        selectAllLayout.visibility = View.GONE

        // set item list view invisible
        restoreListView.visibility = View.GONE

        // set restore button invisible
        restoreButtonView.visibility = View.GONE

        // set selected data info layout gone
        selectedDataSizeLayout?.visibility = View.GONE

        // set loading indicator gone
        itemFetchingLoadingProgressBar(false)

        // set current restore status
        restoreViewModel.currentRestoreStatus = 0

        // set device item list adapter
        restoreDeviceListAdapter = RestoreDeviceListAdapter(mainContext, deviceItemsList, 0)
        restoreDeviceListView?.adapter = restoreDeviceListAdapter
        restoreDeviceListAdapter?.notifyDataSetChanged()

        initActionBar(getString(R.string.restore_data))

        // set backup device item click listener
        onBackupDeviceItemSelected()
    }

    private fun onBackupDeviceItemSelected() {
        if (restoreDeviceListView != null) {
            restoreDeviceItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                // SA logging
                SALogUtil.insertSALog("BNR302", "BNR1091", "Select a device")

                BNRLog.i(TAG, "onBackupDeviceItemSelected: position = $position")

                // set selected device index
                restoreViewModel.setSelectedDeviceIndex(position)

                // show selected device's backup items
                showSelectedDeviceBackupItemsView(restoreViewModel.getSelectedDeviceItem())
            }

            restoreDeviceListView?.onItemClickListener = restoreDeviceItemClickListener
        }
    }

    private fun showSelectedDeviceBackupItemsView(selectedDevice: DeviceItem?) {
        BNRLog.i(TAG, "showSelectedDeviceBackupItemsView")

        currentScreen = RestoreScreen.RESTORE_DEVICE_ITEM_LIST

        // set restore device list view gone
        restoreDeviceListView?.visibility = View.GONE

        // set select all bar invisible
        selectAllLayout.visibility = View.GONE

        // set restore header text view gone
        restoreHeaderText.visibility = View.GONE

        // set loading indicator gone
        itemFetchingLoadingProgressBar(false)

        // set main restore layout visible
        restoreMainLayout.visibility = View.VISIBLE

        // set restore list view visible
        restoreListView.visibility = View.VISIBLE

        // set restore button visible
        restoreButtonView.visibility = View.VISIBLE
        restoreButtonView.text = resources.getText(R.string.bottom_button_restore)
        restoreButtonView.contentDescription = BNRUtil.getButtonContentDescription(mainContext, restoreButtonView.text.toString())
        // set selected data size layout
        selectedDataSizeLayout?.visibility = View.VISIBLE

        enableRestoreButton(true)

        // The status becomes 700 even when selectedDevice is null. In that case the previous
        // adapter and action bar title stay.
        restoreViewModel.currentRestoreStatus = 700

        if (selectedDevice != null) {
            // set action bar
            initActionBar(selectedDevice.mDeviceName)
            BNRLog.i(TAG, "mDeviceName = ${selectedDevice.mDeviceName}")

            val backupItemList = selectedDevice.mBackupItemList

            // set backup item list adapter
            restoreItemListAdapter = RestoreItemListAdapter(mainContext, backupItemList)
            // The adapter is created per device, so checkbox state starts fresh on each selection.
            restoreItemListAdapter?.setStatus("STARTED")
            restoreListView.adapter = restoreItemListAdapter
            restoreItemListAdapter?.notifyDataSetChanged()

        }
    }

    private fun handleEmptyList() {
        BNRLog.i(TAG, "handleEmptyList")

        // stop loading indicator
        itemFetchingLoadingProgressBar(false)

        // show toast message
        val message = requireActivity().resources.getString(R.string.status_no_backup_data)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

        // finish activity
        activity?.finish()
    }

    private fun handleGMAndGearRestore() {
        BNRLog.i(TAG, "handleGMAndGearRestore")

        // set visible header text
        restoreHeaderText.visibility = View.VISIBLE

        // set restore progress to 0
        updateProgressBar(0)

        // set record list and select all layout invisible
        selectAllLayout.visibility = View.GONE

        // set selected data size layout invisible
        selectedDataSizeLayout?.visibility = View.GONE

        // restore button
        restoreButtonView.setText(R.string.stop_button_text)
        restoreButtonView.visibility = View.GONE

        // process restore item
        processRestoreItem()
    }

    private fun processRestoreItem() {
        BNRLog.enter(TAG, "processRestoreItem")
        val restoreItems = restoreViewModel.getSelectedDeviceRestoreItems()
        val restoreDeviceId = restoreViewModel.getCurrentRestoreDeviceId()
        BNRLog.i(TAG, "restoreDeviceId = $restoreDeviceId, restoreItems size = ${restoreItems.size}")

        // Nothing is sent, and status stays 700, when the device id or the item list is empty.
        if (!TextUtils.isEmpty(restoreDeviceId) && !restoreItems.isEmpty()) {
            // 701 makes the bottom button act as Stop until progress callbacks move the status to
            // 702.
            restoreViewModel.currentRestoreStatus = 701
            restoreViewModel.sendMessageToStartRestore(mainContext, restoreDeviceId, restoreItems)

            // set backup item list adapter
            restoreListView.adapter = restoreItemListAdapter
            restoreItemListAdapter?.setStatus("PREPARING")
            restoreItemListAdapter?.notifyDataSetChanged()

            // Item clicks are disabled so the selection cannot change while the restore runs.
            restoreListView.onItemClickListener = null
        }
    }

    /**
     * Method invoked when restore is cancelled.
     */
    private fun cancelRestore() {
        BNRLog.i(TAG, "cancelRestore")
        restoreViewModel.sendMessageToCancelRestore(mDeviceId)
        restoreViewModel.currentRestoreStatus = 704
        // Disabling the button prevents a second cancel. The header shows "stopping" until the
        // cancelled callback arrives.
        enableRestoreButton(false)
        restoreHeaderText.text = getString(R.string.text_stopping_restoration)
    }

    private fun showRestoreProgressingListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreProgressingListView")

        currentScreen = RestoreScreen.PROGRESSING

        // Every progress callback replaces the adapter with one built from the latest list.
        restoreViewModel.currentRestoreStatus = 702

        // update progress bar
        updateProgressBar(restoreViewModel.getTotalRestoreProgress())

        // main layout and list view
        // show main layout and progressbar layout
        restoreMainLayout.visibility = View.VISIBLE

        // set restore button
        restoreButtonView.text = resources.getText(R.string.stop_button_text)
        restoreButtonView.contentDescription = BNRUtil.getButtonContentDescription(mainContext, restoreButtonView.text.toString())
        // set restore header text view visible
        restoreHeaderText.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE

        // hide restore button
        restoreButtonView.visibility = View.GONE

        // hide selected data size layout
        selectedDataSizeLayout?.visibility = View.GONE


        // hide restore device list view and it's loading indicator
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)

        // set restored restore item adapter
        restoreItemListAdapter = RestoreItemListAdapter(mainContext, restoreItems)
        restoreItemListAdapter?.setStatus("PROGRESSING")
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    private fun showRestoreFailedListView(restoreItems: List<BackupItem>, isFromNotification: Boolean = false) {
        BNRLog.i(TAG, "showRestoreFailedListView")

        currentScreen = RestoreScreen.RESTORE_FAILED

        // main layout and list view
        // show main layout and progressbar layout
        restoreMainLayout.visibility = View.VISIBLE

        // set restore button
        restoreButtonView.text = resources.getText(R.string.done_button_text)
        restoreButtonView.contentDescription = BNRUtil.getButtonContentDescription(mainContext, restoreButtonView.text.toString())
        // set restore header text
        restoreHeaderText.visibility = View.VISIBLE
        restoreHeaderText.text = resources.getString(R.string.desc_restore_partially)

        restoreListView.visibility = View.VISIBLE
        restoreButtonView.visibility = View.VISIBLE
        // hide selected data size layout
        selectedDataSizeLayout?.visibility = View.GONE

        // hide restore list view and it's loading indicator
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)

        // 709 is restored through onViewStateRestored together with the notification flag.
        restoreViewModel.currentRestoreStatus = 709

        // set restored restore item adapter
        restoreItemListAdapter = RestoreItemListAdapter(mainContext, restoreItems)
        restoreItemListAdapter?.setStatus("FINISHED")
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()

        BNRLog.i(TAG, "isFromNotification - $isFromNotification")
        // A failure opened from a notification skips the cloud error dialog. The flag is kept in
        // the view model so recreation keeps it skipped.
        if (!isFromNotification) {
            // show cloud error dialog
            processRestoreDialog?.showDialg(DialogType.CLOUD_ERROR_DIALOG)
        }
        enableRestoreButton(true)
    }

    private fun showRestoreSuccessListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreSuccessListView")

        currentScreen = RestoreScreen.RESTORE_DONE

        // main layout and list view
        // show main layout and progressbar layout
        restoreMainLayout.visibility = View.VISIBLE

        // set restore button
        restoreButtonView.text = resources.getText(R.string.done_button_text)
        restoreButtonView.contentDescription = BNRUtil.getButtonContentDescription(mainContext, restoreButtonView.text.toString())
        // set restore header text
        restoreHeaderText.visibility = View.VISIBLE
        restoreHeaderText.text = resources.getString(R.string.band_restore_complete_description)
        restoreListView.visibility = View.VISIBLE
        restoreButtonView.visibility = View.VISIBLE

        // hide selected data size layout
        selectedDataSizeLayout?.visibility = View.GONE

        // hide restore list view and it's loading indicator
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)

        restoreViewModel.currentRestoreStatus = 703

        // set restored restore item adapter
        restoreItemListAdapter = RestoreItemListAdapter(mainContext, restoreItems)
        restoreItemListAdapter?.setStatus("FINISHED")
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
        enableRestoreButton(true)
    }

    private fun showRestoreCancelledListView(restoreItems: List<BackupItem>) {
        // The cancelled view shares RESTORE_FAILED for logging and the partial-restore header. Its
        // own status 708 keeps it apart on recreation.
        BNRLog.i(TAG, "showRestoreFailedListView")

        currentScreen = RestoreScreen.RESTORE_FAILED

        // main layout and list view
        // show main layout and progressbar layout
        restoreMainLayout.visibility = View.VISIBLE

        // set restore button
        restoreButtonView.visibility = View.VISIBLE
        restoreButtonView.text = resources.getText(R.string.done_button_text)
        restoreButtonView.contentDescription = BNRUtil.getButtonContentDescription(mainContext, restoreButtonView.text.toString())
        // set restore header text
        restoreHeaderText.visibility = View.VISIBLE
        restoreHeaderText.text = resources.getString(R.string.desc_restore_partially)
        restoreListView.visibility = View.VISIBLE
        enableRestoreButton(true)

        // hide selected data size layout
        selectedDataSizeLayout?.visibility = View.GONE

        // hide restore list view and it's loading indicator
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)

        // 708 is the status onViewStateRestored uses to rebuild this cancelled view.
        restoreViewModel.currentRestoreStatus = 708

        // set restored restore item adapter
        restoreItemListAdapter = RestoreItemListAdapter(mainContext, restoreItems)
        restoreItemListAdapter?.setStatus("FINISHED")
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    /**
     * This sums backupSize over the selected items; an empty selection gives 0. Both the storage
     * check and the data connection dialog use this total.
     */
    private fun getTotalSizeForSelectedItems(): Long {
        var sizeSum: Long = 0

        for (item in restoreViewModel.getSelectedDeviceRestoreItems()) {
            sizeSum += item.backupSize
        }

        return sizeSum
    }

    /**
     * The progress value fills the format string, for example 0 at start.
     */
    private fun updateProgressBar(progress: Int) {
        val desc = resources.getString(R.string.text_restoring_progress_data)
        val formattedText = String.format(desc, progress)
        restoreHeaderText.text = formattedText
    }

    private fun setClickListener() {
        BNRLog.i(TAG, "setClickListener")

        restoreButtonView.setOnClickListener {
            sendRestoreButtonClickSALog()
            restoreButtonClicked()
        }
    }

    private fun restoreButtonClicked() {
        BNRLog.i(TAG, "restoreButtonClicked  restoreViewModel.currentRestoreStatus = ${restoreViewModel.currentRestoreStatus}")
        // Status codes used on this screen: 0 device list, 700 item selection, 701 restore
        // started, 702 progressing, 703 success, 704 stop requested, 708 cancelled, 709 failed.
        // Only 700 starts a restore, and only 701 and 702 send a stop.
        when (restoreViewModel.currentRestoreStatus) {
            700 -> {

                BNRLog.i(TAG, "Restore button is pressed.")
                // check network connection before starting cloud backup
                checkNetworkStatusAndShowAlertDialogBeforeCloudRestore()
            }
            701, 702 -> {
                BNRLog.i(TAG, "Stop button is pressed.")
                cancelRestore()
            }
            else -> {
                BNRLog.i(TAG, "Done button is pressed.")
                activity?.finish()
            }
        }
    }

    /**
     * Method used to check network status and
     * show data connection dialog for cloud restore
     */
    private fun checkNetworkStatusAndShowAlertDialogBeforeCloudRestore() {
        val canDisplay = DataConnectionDialog.canDisplayBNRActivity(mainContext)
        val display = DataConnectionDialog.needToDisplayDataConnectionDialog(mainContext)

        // The data connection dialog takes priority. Its OK starts the restore and its Retry runs
        // this whole check again.
        if (display) {

            dataConnectionDialog = DataConnectionDialog(mainContext)
            dataConnectionDialog?.setOnOkClickListener { view -> handleGMAndGearRestore() }
            dataConnectionDialog?.setOnRetryClickListener { view -> checkNetworkStatusAndShowAlertDialogBeforeCloudRestore() }
            showDataConnectionDialog()
        } else if (canDisplay) {
            // Check the phone storage is enough to restore the backup file
            val totalBackupSize = getTotalSizeForSelectedItems().toLong()
            val isEnoughStorage = BackupUtils.hasEnoughStorage(activity, totalBackupSize)

            // if phone has enough storage then start restore
            if (isEnoughStorage) {
                handleGMAndGearRestore()
            } else {
                // Low phone storage reuses the cancellation dialog type with its own texts. Its
                // middle button therefore goes to the same handler as a cancelled restore.
                processRestoreDialog?.showDialg(
                    DialogType.RESTORE_CANCELLETION_DIALOG,
                    getString(R.string.couldnt_restore_band),
                    getString(R.string.status_restore_fail_insufficient_phone_memory)
                )
            }
        } else {
            // Show toast - No wifi connection
            val message = resources.getString(R.string.cloud_nowifi_error_restore)
            Toast.makeText(mainContext, message, Toast.LENGTH_LONG).show()
        }
    }

    /***
     *
     * To display data connection dialog if enabled
     */
    private fun showDataConnectionDialog() {
        BNRLog.i(TAG, "showDataConnectionDialog")
        val backupSizeWithUnit = BackupUtils.getBackupSizeStringWithLocale(getTotalSizeForSelectedItems())
        val valueAndUnit = backupSizeWithUnit.split(" ".toRegex()).toTypedArray()
        // The size string must be "<number> <unit>" separated by a space. A comma decimal becomes
        // a dot before parsing, and a missing unit part throws IndexOutOfBoundsException.
        // DecimalFormat("#") drops the fraction with half-even rounding: "12,5 MB" gives 12 and
        // "13,5 MB" gives 14.
        val df = DecimalFormat("#").format(valueAndUnit[0].replace(',', '.').toDouble())
        val backupSizeInMb = df.toLong()
        // The rounded value is passed with its own unit, so it is only in MB when the string's
        // unit is MB.
        val unit = valueAndUnit[1]

        dataConnectionDialog?.showDataConnectionDialogOnClickRestoreThroughGear(backupSizeInMb, unit)
    }

    /**
     * Show or hide the center progress layout
     *
     * @param isVisible - to show/hide progress view
     */
    private fun itemFetchingLoadingProgressBar(isVisible: Boolean) {
        // This does nothing when the progress layout was not found.
        BNRLog.i(TAG, "itemFetchingLoadingProgressBar : shouldShow = $isVisible")
        if (isVisible) {
            centerProgressingLayout?.let {
                it.visibility = View.VISIBLE
            } ?: return
        } else {
            centerProgressingLayout?.let {
                it.visibility = View.GONE
            } ?: return
        }
    }

    private fun handleUpButtonClickSALog() {
        BNRLog.i(TAG, "handleUpButtonClickSALog: currentScreen = $currentScreen")

        // NONE logs nothing, since no screen has been set yet.
        when (currentScreen) {
            RestoreScreen.RESTORE_DEVICE_LIST -> sendUpButtonClickSALog("BNR302")
            RestoreScreen.RESTORE_DEVICE_ITEM_LIST -> sendUpButtonClickSALog("BnR300")
            RestoreScreen.PROGRESSING -> sendUpButtonClickSALog("BNR310")
            RestoreScreen.RESTORE_DONE -> sendUpButtonClickSALog("BNR320")
            RestoreScreen.RESTORE_FAILED -> sendUpButtonClickSALog("BNR321")
            RestoreScreen.LOADING -> sendUpButtonClickSALog("BNR301")
            else -> BNRLog.i(TAG, "Else block is executed.")
        }
    }

    private fun sendUpButtonClickSALog(pageId: String) {
        SALogUtil.insertSALog(pageId, "1000", "Up button")
    }

    /**
     * This is logged before the click is handled and is based on the screen shown at that moment.
     * Progressing and loading screens log nothing.
     */
    private fun sendRestoreButtonClickSALog() {
        BNRLog.i(TAG, "sendRestoreButtonClickSALog: currentScreen = $currentScreen")

        when (currentScreen) {
            RestoreScreen.RESTORE_DEVICE_ITEM_LIST -> SALogUtil.insertSALog(
                "BnR300",
                "BNR3002",
                "Restore"
            )
            RestoreScreen.RESTORE_DONE -> SALogUtil.insertSALog(
                "BNR320",
                "BNR3202",
                "Done"
            )
            RestoreScreen.RESTORE_FAILED -> SALogUtil.insertSALog(
                "BNR321",
                "BNR3211",
                "Done"
            )
            else -> BNRLog.i(TAG, "else block is executed.")
        }
    }

    override fun onDestroy() {
        BNRLog.i(TAG, "onDestroy")
        super.onDestroy()
        restoreViewModel.unregisterBroadcastReceiver(mainContext)
        if (hostConnectCallback != null && HostManagerInterface.getInstance().connectCallback === hostConnectCallback) {
            HostManagerInterface.getInstance().connectCallback = null
        }
        hostConnectCallback = null
    }

    override fun setUpButtonListener() {
        BNRLog.i(TAG, "setUpButtonListener: currentScreen = $currentScreen")
        // Up always closes the activity, whatever the screen, after logging the page it was
        // pressed on.
        setNavigationListener {
            handleUpButtonClickSALog()
            activity?.finish()
        }
    }

    /**
     * The flag controls the enabled state and alpha, not visibility: 0.85 when enabled and 0.28
     * when disabled.
     */
    private fun enableRestoreButton(isVisible: Boolean) {
        BNRLog.i(TAG, "enableRestoreButton = $isVisible")
        restoreButtonView.isEnabled = isVisible
        restoreButtonView.alpha = if (isVisible) dAlpha else lAlpha
    }

    /**
     * onViewStateRestored is called when re-created.
     * Perform Get action here after getting data from viewmodel which contains data from service.
     *
     */
    private fun onViewStateRestored(currentRestoreViewStatus: Int) {
        BNRLog.i(TAG, "currentRestoreStatus = $currentRestoreViewStatus")
        // The screen is rebuilt from the status kept in the view model, not refetched. Any status
        // not listed, such as 701, 702 or 704, rebuilds the progressing view.
        when (currentRestoreViewStatus) {
            0 -> showInitialDeviceItemListView(restoreViewModel.getInitialDeviceList())
            700 -> showSelectedDeviceBackupItemsView(restoreViewModel.getSelectedDeviceItem())
            703 -> showRestoreSuccessListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            708 -> showRestoreCancelledListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            709 -> showRestoreFailedListView(
                restoreViewModel.retrieveRestoreItemList().toMutableList(),
                restoreViewModel.isRestoreFailureViewOpenedFromNotification
            )
            else -> showRestoreProgressingListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
        }
    }

    private fun connectToHostManager(action: String) {
        BNRLog.i(TAG, "connectToHostManager")

        if (HostManagerInterface.getInstance().IsAvailable()) {
            BNRLog.i(TAG, "HostManagerInterface is available")
            openRestoreViewFromNotification(action)
        } else {
            BNRLog.i(TAG, "HostManagerInterface is not available")
            // The callback is set before init so the connection result is not missed. The view
            // then opens only once HostManager is connected.
            hostConnectCallback = BaseHostManagerInterface.ConnectCallback {
                BNRLog.i(TAG, "HostManagerInterface: onConnected()")
                openRestoreViewFromNotification(action)
            }
            HostManagerInterface.getInstance().connectCallback = hostConnectCallback
            // The application context is used because the connection can outlive this fragment.
            HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext())
        }
    }

    private fun openRestoreViewFromNotification(action: String) {
        BNRLog.i(TAG, "openRestoreViewFromNotification")

        val restoreItemList = restoreViewModel.getRestoreItems().toMutableList()
        BNRLog.i(TAG, "restoreItemList size = ${restoreItemList.size}")

        // An unknown action leaves the screen unchanged.
        when (action) {
            "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_PROGRESS_VIEW" -> showRestoreProgressingListView(restoreItemList)
            "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_ERROR_VIEW" -> {
                // The flag is set before the view is shown so that a later recreation, which reads
                // it in onViewStateRestored, also skips the error dialog.
                restoreViewModel.isRestoreFailureViewOpenedFromNotification = true
                showRestoreFailedListView(restoreItemList, true)
            }
            "com.samsung.wearable.backuprestore.ACTION_OPEN_RESTORE_COMPLETE_VIEW" -> showRestoreSuccessListView(restoreItemList)
        }
    }

    override fun onResume() {
        BNRLog.i(TAG, "onResume")
        super.onResume()
        // This is paired with onPause so HostManager knows whether the restore screen is in the
        // foreground.
        HostManagerInterface.getInstance().setRestoreScreenVisibility(true)
    }

    override fun onPause() {
        BNRLog.i(TAG, "onPause")
        super.onPause()
        HostManagerInterface.getInstance().setRestoreScreenVisibility(false)
    }

    override fun onBackPressed(): Boolean {
        BNRLog.i(TAG, "onBackPressed")
        handleCloseScreen()
        return false
    }

    /**
     * Method used to handle Back press key at restore screen states.
     */
    private fun handleCloseScreen() {
        BNRLog.i(TAG, "handleCloseScreen:  restoreViewModel.currentRestoreStatus = ${restoreViewModel.currentRestoreStatus}")
        // change back press key action based on the current screen state:
        when (restoreViewModel.currentRestoreStatus) {
            // On the first screen the pending device list fetch is abandoned before closing.
            0 -> {
                    BNRLog.i(TAG, "Back button is pressed after requesting for restore deviceList.")
                    restoreViewModel.requestToSkipRestoreDeviceListFetching()
                    activity?.finish()
            }
            // Back from item selection returns to the cached device list without a new request.
            700 -> showInitialDeviceItemListView(restoreViewModel.getInitialDeviceList())
            // Closes the app for any other screen state.
            else -> {
                activity?.finish()
            }
        }
    }
}
