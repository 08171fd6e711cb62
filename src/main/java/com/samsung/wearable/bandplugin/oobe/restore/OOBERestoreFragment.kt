/*
 * Drives the out-of-box restore screen that brings an earlier band backup onto the current band.
 * On first creation it asks the view model for the list of backed-up devices, then lets the user
 * pick one and start a restore, show progress, stop, retry or skip. The view model reports results
 * through a listener, and each show method redraws the whole screen for one numeric status kept in
 * restoreViewModel.currentRestoreStatus. The shared bottom bar's two buttons change meaning with
 * that status, so onClick, back handling and view restoration all branch on it. A separate
 * currentScreen value only picks which analytics event a button press records.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.BNRDialogButtonClickListener
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreOperationListener
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.DialogType
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.ProcessBNRDialog
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.oobe.restore.utils.RestoreDeviceOnClickListener
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.constant.BnRConstants

import dagger.hilt.android.AndroidEntryPoint

import java.text.DecimalFormat

/**
 * Hosts the restore flow as a Hilt-injected fragment and receives bottom-bar clicks, back presses
 * and device-row clicks. Its views are lateinit and bound in initView, so no show method may run
 * before onViewCreated has called initView.
 */
@AndroidEntryPoint
class OOBERestoreFragment : Hilt_OOBERestoreFragment(), IBackPressListener, View.OnClickListener, RestoreDeviceOnClickListener {
    private val TAG: String = "[OOBERestoreFragment]"
    /**
     * Set in onAttach before any other lifecycle callback, so onCreate and later code can read it.
     */
    private lateinit var mainContext: Context
    /**
     * Filled in onCreate from the current device, and also by isTNCAgreedForChinaModel on China
     * models; every request to the view model carries this id.
     */
    private lateinit var mDeviceId: String
    /**
     * Alpha for a disabled bottom button; dAlpha below is the alpha for an enabled one.
     */
    private val lAlpha = 0.28f
    private val dAlpha = 0.85f

    private var bottomLayout: OOBERestoreBottomLayout? = null
    private var setUpAsNewBandButtonLayout: LinearLayout? = null
    private var prevButton: Button? = null
    private var nextButton: Button? = null
    private lateinit var restoreLoadingProgressbar: ProgressBar
    private lateinit var restoreMainLayout: LinearLayout
    private lateinit var restoreHeader: TextView
    private lateinit var restoreListView: RecyclerView
    private var restoreItemListAdapter: OOBERestoreItemListAdapter? = null
    private var restoreDeviceListView: RecyclerView? = null
    private var restoreDeviceListAdapter: OOBERestoreDeviceListAdapter? = null
    private lateinit var restoreCaption: TextView
    private var selectedDataSizeLayout: LinearLayout? = null
    private lateinit var selectedDataSizeTextView: TextView
    private lateinit var selectAllLayout: LinearLayout
    private lateinit var selectAllCheckBox: CheckBox
    private lateinit var selectAllTextView: TextView

    /**
     * Full-screen spinner shown only while the device list is being fetched;
     * itemFetchingLoadingProgressBar toggles it.
     */
    private var centerProgressingLayout: RelativeLayout? = null
    private var topHeaderIcon: ImageView? = null
    /**
     * Set by validateBackgroundRestoration; when true, Next at status 702 may leave the screen
     * while some items are still restoring.
     */
    private var isValidBackgroundRestoration = false
    // Restore status codes: -1 device list fetch failed, 0 device list requested, 700 device list shown,
    // 701 preparing, 702 progressing, 703 finished, 704 cancelling, 708 cancelled, 709 failed
    private lateinit var restoreViewModel: OOBERestoreViewModel
    /**
     * Read only by the two analytics methods; button behaviour depends on currentRestoreStatus
     * instead.
     */
    private var currentScreen: BnRConstants.OOBERestoreScreen = BnRConstants.OOBERestoreScreen.NONE
    private var dataConnectionDialog: DataConnectionDialog? = null
    /**
     * Built in onAttach with restoreDialogButtonClickListener, so the middle button of its
     * cancellation dialog leads to the cancelled view.
     */
    var processRestoreDialog: ProcessBNRDialog?=null
    /**
     * Sends the cancel request and moves to status 704, which has no branch in
     * updateBottomLayoutButtonText or restoreButtonClicked. The prev button is disabled so Stop
     * can't be pressed twice, and the bar turns indeterminate until a later view calls
     * updateProgressBar or hides it.
     */
    private fun cancelRestore() {
        BNRLog.i(TAG, "cancelRestore")
        restoreViewModel.sendMessageToCancelRestore(mDeviceId)
        restoreViewModel.currentRestoreStatus = 704
        enableStopButton(false)
        restoreHeader.text = resources.getString(R.string.stopping_restoration_header)
        restoreLoadingProgressbar.isIndeterminate = true
    }

    /**
     * Gate run before every cloud restore, both the first one and retries. The data-connection
     * dialog is checked first: its OK starts the restore and its Retry runs this method again.
     * Otherwise, on Wi-Fi, phone storage is checked against the total backup size, and a failure
     * shows the cancellation dialog with an insufficient-memory message. With neither, only a
     * toast appears and the status stays as it was.
     */
    private fun checkNetworkStatusAndShowAlertDialogBeforeCloudRestore() {
        val isWifiConnected = DataConnectionDialog.canDisplayBNRActivity(mainContext)
        val needToDisplayDataConnectionDialog = DataConnectionDialog.needToDisplayDataConnectionDialog(mainContext)
        if (needToDisplayDataConnectionDialog) {
            dataConnectionDialog = DataConnectionDialog(mainContext)
            dataConnectionDialog?.setOnOkClickListener { handleGMAndGearRestore() }
            dataConnectionDialog?.setOnRetryClickListener { checkNetworkStatusAndShowAlertDialogBeforeCloudRestore() }
            showDataConnectionDialog()
        } else if (isWifiConnected) {
            val backupItemsSize: Long = getTotalSizeForSelectedItems()
            val hasEnoughStorage: Boolean = BackupUtils.hasEnoughStorage(activity, backupItemsSize)
            if (hasEnoughStorage) {
                handleGMAndGearRestore()
            } else {
                processRestoreDialog?.showDialg(DialogType.RESTORE_CANCELLETION_DIALOG, getString(R.string.couldnt_restore_band),getString(R.string.status_restore_fail_insufficient_phone_memory))
            }
        } else {
            val errorMsg: String = resources.getString(R.string.cloud_nowifi_error_restore)
            Toast.makeText(mainContext, errorMsg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Next doubles as Restore, Retry and Next, so this enables whichever role it has and dims it
     * to 0.28 alpha when off (0.85 when on).
     */
    private fun enableRestoreButton(enable: Boolean) {
        BNRLog.i(TAG, "enableRestoreButton = $enable")
        nextButton?.isEnabled = enable
        val nextButtonAlpha = if (enable) dAlpha else lAlpha
        nextButton?.alpha = nextButtonAlpha
    }

    /**
     * Shows or hides the in-page button that skips restore entirely; hidden once a restore has
     * started or ended.
     */
    private fun enableSetUpAsNewBandButton(enable: Boolean) {
        if (enable) {
            setUpAsNewBandButtonLayout?.visibility = View.VISIBLE
        } else {
            setUpAsNewBandButtonLayout?.visibility = View.GONE
        }
    }

    /**
     * The prev button acts as Stop while restoring, so it is disabled while a cancel is pending
     * and enabled again on the cancelled view.
     */
    private fun enableStopButton(enable: Boolean) {
        BNRLog.i(TAG, "enableStopButton = $enable")
        prevButton?.isEnabled = enable
        val prevButtonAlpha = if (enable) dAlpha else lAlpha
        prevButton?.alpha = prevButtonAlpha
    }

    /**
     * Adds up backupSize over every item of the selected device. It returns 0 when no device is
     * selected; for example, items of 3 and 5 give 8.
     */
    private fun getTotalSizeForSelectedItems(): Long {
        val selectedDevice = restoreViewModel.getSelectedDevice()
        var backupItemsTotalSize = 0L
        if (selectedDevice != null) {
            val backupItems = selectedDevice.mBackupItemList
            for (backupItem in backupItems) {
                backupItemsTotalSize += backupItem.backupSize
            }
        }
        return backupItemsTotalSize
    }

    /**
     * Back from the device list redraws that list, and back during preparing or progress asks for
     * confirmation through the cancellation dialog. Any other status, including 704, finishes the
     * hosting activity.
     */
    private fun handleCloseScreen() {
        BNRLog.i(TAG, "handleCloseScreen: restoreViewModel.currentRestoreStatus = " + restoreViewModel.currentRestoreStatus)
        when (restoreViewModel.currentRestoreStatus) {
            700 -> showInitialDeviceItemListView(restoreViewModel.getInitialDeviceList())
            701, 702 -> processRestoreDialog?.showDialg(DialogType.RESTORE_CANCELLETION_DIALOG)
            else -> activity?.finish()
        }
    }

    /**
     * No backups to offer: the observers are removed first so no later callback redraws this
     * screen, then setup moves on.
     */
    private fun handleEmptyList() {
        BNRLog.i(TAG, "handleEmptyList")
        restoreViewModel.removeObservers(viewLifecycleOwner)
        proceedToNextStep()
    }

    /**
     * Sorts the selected device's own item list in place by name, when there is more than one
     * item, so the preparing list appears in name order. The screen is at status 701 before the
     * start request goes out, so a Stop press at that point reaches cancelRestore. Nothing happens
     * when no device is selected.
     */
    private fun handleGMAndGearRestore() {
        BNRLog.i(TAG, "handleGMAndGearRestore")
        val selectedDevice = restoreViewModel.getSelectedDevice()
        if (null != selectedDevice) {
            val backupItemsList = selectedDevice.mBackupItemList
            if (backupItemsList.size > 1) {
                backupItemsList.sortBy { it.itemName }
            }
            showRestorePreparingListView(backupItemsList)
            restoreViewModel.sendMessageToStartRestore(mainContext, selectedDevice)
        }
    }

    /**
     * The bottom bar and its two buttons are found in the activity's views, not the fragment's, so
     * they are shared with the host. This fragment is registered for both listener slots, and
     * onClick tells the presses apart by view id. Both buttons start with Skip showing and Restore
     * hidden.
     */
    private fun initBottomLayout(view: View) {
        BNRLog.d(TAG, "initBottomLayout")

        bottomLayout = activity?.findViewById<OOBERestoreBottomLayout>(R.id.oobe_restore_bottom_layout) as OOBERestoreBottomLayout
        nextButton = activity?.findViewById<Button>(R.id.next_button) as Button
        prevButton = activity?.findViewById<Button>(R.id.prev_button) as Button
        prevButton?.text = getString(R.string.skip_restore_text)
        nextButton?.text = resources.getText(R.string.bottom_button_restore)
        bottomLayout?.setPrevButtonEnabled(true)
        bottomLayout?.setNextButtonEnabled(true)
        bottomLayout?.setOnClickButtonListener(1, this)
        bottomLayout?.setOnClickButtonListener(0, this)

        prevButton?.visibility = View.VISIBLE
        nextButton?.visibility = View.GONE
        setUpAsNewBandButtonLayout = view.findViewById(R.id.set_up_as_new_band_layout)
        setUpAsNewBandButtonLayout?.visibility = View.GONE

        val setUpAsNewBandButton: Button = view.findViewById(R.id.set_up_as_new_band)
        // Skipping from the page button logs its own analytics event and goes straight to the next
        // setup step, whatever the status.
        setUpAsNewBandButton.setOnClickListener {
            BNRLog.i(TAG, "setUpAsNewBandButton is pressed.")
            SALogUtil.insertSALog("BNR109", "BNR1002", "Skip BnR")
            proceedToNextStep()
        }
    }

    /**
     * Binds every lateinit view. It must run before any show method or status-driven update
     * touches them.
     */
    private fun initView(view: View) {
        BNRLog.i(TAG, "initView")
        centerProgressingLayout = view.findViewById(R.id.center_progress_layout)
        restoreHeader = view.findViewById(R.id.restore_header)
        restoreCaption = view.findViewById(R.id.restore_caption)
        restoreMainLayout = view.findViewById(R.id.restore_main_layout)
        selectedDataSizeTextView = view.findViewById(R.id.selected_data_size_text_view)
        selectedDataSizeLayout = view.findViewById(R.id.selected_data_size_layout)
        selectAllLayout = view.findViewById(R.id.select_all_layout)
        selectAllCheckBox = view.findViewById(R.id.checkbox_select_all)
        selectAllTextView = view.findViewById(R.id.item_title_text)
        restoreListView = view.findViewById(R.id.restore_item_list_view)
        restoreDeviceListView = view.findViewById(R.id.restore_device_list_view)
        restoreLoadingProgressbar = view.findViewById(R.id.restore_loading_progressbar)
        restoreLoadingProgressbar.contentDescription = getString(R.string.tts_progressing)
        topHeaderIcon = view.findViewById(R.id.oobe_bnr_top_header_icon)

        restoreHeader.visibility = View.VISIBLE
        restoreCaption.visibility = View.GONE
        restoreHeader.text = getString(R.string.restore_your_band)

        initBottomLayout(view)
    }

    /**
     * Returns true for every non-China model. On a China model it returns the stored agreement for
     * the current device, and as a side effect sets mDeviceId. If an exception is thrown it is
     * logged, and the result stays true unless the lookup had already returned.
     */
    private fun isTNCAgreedForChinaModel(context: Context): Boolean {
        var isTNCAgreed = true
        try {
            val isChinaModel = BNRUtil.isChinaModel(context)
            if (isChinaModel){
                mDeviceId = HostManagerUtils.getCurrentDeviceID(context)
                isTNCAgreed = HostManagerInterface.getInstance().retrieveBnrCheckBoxData(mDeviceId)
                BNRLog.i(TAG,"shouldShowThisFragment", "isChinaModel: $isChinaModel" + ", isTNCAgreedForChinaModel: $isTNCAgreed")
            }
        }catch (e:Exception){
            BNRLog.i(TAG, "error - " + e.message)
        }
        return isTNCAgreed
    }

    /**
     * Toggles only the center spinner; the restore progress bar is separate.
     */
    private fun itemFetchingLoadingProgressBar(shouldShow: Boolean) {
        BNRLog.i(TAG, "itemFetchingLoadingProgressBar : shouldShow = $shouldShow")
        if (shouldShow) {
            centerProgressingLayout?.visibility = View.VISIBLE
        } else {
            centerProgressingLayout?.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the screen from the status kept in the view model after the fragment is recreated.
     * Statuses 701 and 702 both get the progressing view, fed with the stored item list. Statuses
     * 0 and 704 have no branch, so the default view from initView remains.
     */
    private fun onViewStateRestored(currentRestoreStatus: Int) {
        BNRLog.i(TAG, "currentRestoreStatus = $currentRestoreStatus")
        when (currentRestoreStatus) {
            700 -> showInitialDeviceItemListView(restoreViewModel.getInitialDeviceList())
            701, 702 -> showRestoreProgressingListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            703 -> showRestoreSuccessListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            708 -> showRestoreCancelledListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            709 -> showRestoreFailedListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
            -1 -> showFailurePage()
        }
    }

    /**
     * Next-button behaviour by status. At -1 the device list is requested again; at 700 a restore
     * starts and at 708 or 709 it is retried, both through the network gate. At 703 setup moves on
     * and the skip flag is cleared. At 702 setup moves on only when background restoration was
     * judged valid; any other status is ignored.
     */
    private fun restoreButtonClicked() {
        BNRLog.i(TAG, "restoreButtonClicked restoreViewModel.currentRestoreStatus = " + restoreViewModel.currentRestoreStatus)
        when (restoreViewModel.currentRestoreStatus) {
            -1 -> sendMessageToGetRestoreDeviceList()
            700 -> {
                BNRLog.i(TAG, "Restore button is pressed.")
                checkNetworkStatusAndShowAlertDialogBeforeCloudRestore()
            }
            703 -> {
                BNRLog.i(TAG, "Restore Finished and Next button is pressed.")
                proceedToNextStep()
                restoreViewModel.setOOBERestoreSkipStatus(false)
            }
            702 -> {
                if(isValidBackgroundRestoration) {
                    BNRLog.i(TAG, "isValidBackgroundRestoration - $isValidBackgroundRestoration, Next Button is pressed.")
                    proceedToNextStep()
                }
            }
            709, 708 -> {
                BNRLog.i(TAG, "Restore retry button is pressed.")
                checkNetworkStatusAndShowAlertDialogBeforeCloudRestore()
            }
            else -> return
        }
    }

    /**
     * Retry path after a failed fetch: the bottom bar is hidden and the spinner shown until the
     * view model reports a list or a failure.
     */
    private fun sendMessageToGetRestoreDeviceList() {
        BNRLog.i(TAG, "sendMessageToGetRestoreDeviceList.")
        bottomLayout?.visibility = View.GONE
        enableSetUpAsNewBandButton(true)
        enableRestoreButton(false)
        itemFetchingLoadingProgressBar(true)
        restoreCaption.visibility = View.GONE
        currentScreen = BnRConstants.OOBERestoreScreen.LOADING
        restoreViewModel.sendMessageToGetRestoreDeviceList(mDeviceId)
    }

    /**
     * Records a skip analytics event chosen by the current screen; screens not listed are only
     * written to the local log.
     */
    private fun sendPrevButtonClickSALog() {
        BNRLog.i(TAG, "sendPrevButtonClickSALog:  currentScreen = $currentScreen")
        when (currentScreen) {
            BnRConstants.OOBERestoreScreen.LOADING ->
                SALogUtil.insertSALog("BNR100", "BNR1002", "Skip BnR")
            BnRConstants.OOBERestoreScreen.TRY_AGAIN ->
                SALogUtil.insertSALog("BNR101", "BNR1002", "Skip BnR")
            BnRConstants.OOBERestoreScreen.RESTORE_FAILED ->
                SALogUtil.insertSALog("BNR116", "BNR1002", "Skip BnR")
            else -> BNRLog.i(TAG, "else block is executed.")
        }
    }

    /**
     * Records the analytics event for a Next/Restore/Retry press, chosen by the current screen;
     * other screens are only logged locally.
     */
    private fun sendRestoreButtonClickSALog() {
        BNRLog.i(TAG, "sendRestoreButtonClickSALog:  currentScreen = $currentScreen")
        when (currentScreen) {
            BnRConstants.OOBERestoreScreen.TRY_AGAIN ->
                SALogUtil.insertSALog("BNR101", "BNR1004", "Retry")
            BnRConstants.OOBERestoreScreen.RESTORE_DEVICE_LIST->
                SALogUtil.insertSALog("BNR109", "BNR1003", "Restore")
            BnRConstants.OOBERestoreScreen.RESTORE_FAILED ->
                SALogUtil.insertSALog("BNR116", "BNR1122", "Next")
            BnRConstants.OOBERestoreScreen.RESTORE_BACKGROUND ->
                SALogUtil.insertSALog("BNR112", "BNR1122", "Next")
            BnRConstants.OOBERestoreScreen.RESTORE_DONE ->
                SALogUtil.insertSALog("BNR116", "BNR1122", "Next")
            else -> BNRLog.i(TAG, "else block is executed.")
        }
    }

    /**
     * Reads the adapter's selection before restoreDeviceOnClickListener toggles it. Tapping an
     * already selected row stores -1 (no selection); otherwise the tapped position is stored, and
     * also when the adapter has no selection array. Exceptions, such as a position outside the
     * array, are logged and leave the stored index unchanged.
     */
    private fun setSelectedIndex(position: Int) {
        try {
            val selectedList: BooleanArray? = restoreDeviceListAdapter?.selectedList
            if (null != selectedList) {
                if (selectedList[position]) {
                    restoreViewModel.setSelectedDeviceIndex(-1)
                } else {
                    restoreViewModel.setSelectedDeviceIndex(position)
                }
            } else {
                restoreViewModel.setSelectedDeviceIndex(position)
            }
        }catch (e:Exception){
            BNRLog.i(TAG, "error - " +e)
        }
    }

    /**
     * Expects the size string as a number and a unit split by a space, with a comma accepted as
     * the decimal mark. The number is rounded to a whole value with DecimalFormat's default
     * half-even mode: "12,7 MB" gives 12.7, then "13" and 13L, sent with unit "MB".
     */
    private fun showDataConnectionDialog() {
        BNRLog.i(TAG, "showDataConnectionDialog")
        val backupItemsSize: Long = getTotalSizeForSelectedItems()
        val strBackupSize = BackupUtils.getBackupSizeStringWithLocale(backupItemsSize)
        val sizeArray: Array<String> = strBackupSize.split(" ".toRegex()).toTypedArray()
        val backupSize = DecimalFormat("#").format(sizeArray[0].replace(',', '.').toDouble())
        val backupSizeLong = backupSize.toLong()
        dataConnectionDialog?.showDataConnectionDialogOnClickRestoreThroughGear(backupSizeLong, sizeArray[1])
    }

    /**
     * Setting status -1 makes the next button read Retry, which restoreButtonClicked maps back to
     * a new device-list request; US models get a different caption.
     */
    private fun showFailurePage() {
        BNRLog.enter(TAG, "showFailurePage")
        currentScreen = BnRConstants.OOBERestoreScreen.TRY_AGAIN
        val isUs = Utilities.isUSModel()
        if (isUs) {
            restoreCaption.text = context?.getText(R.string.oobe_couldnt_connect_samsung_cloud_vzw)
        } else {
            restoreCaption.text = context?.getText(R.string.oobe_couldnt_connect_samsung_cloud)
        }
        restoreCaption.visibility = View.VISIBLE
        restoreViewModel.currentRestoreStatus = -1
        updateBottomLayoutButtonText()
        itemFetchingLoadingProgressBar(false)
    }

    /**
     * An empty list skips the screen through handleEmptyList; a null list falls through with the
     * layout drawn but no adapter built. Restore starts disabled and is enabled only when the view
     * model still holds a valid selection, such as after returning from another view. A stored
     * index of 2 with three devices re-marks row 2; an index of 3 is ignored.
     */
    private fun showInitialDeviceItemListView(deviceItemsList: List<DeviceItem>?) {
        BNRLog.i(TAG, "showInitialDeviceItemListView")
        if (restoreViewModel.isEmptyDeviceItemsList(deviceItemsList)) {
            handleEmptyList()
            return
        }
        restoreViewModel.currentRestoreStatus = 700
        currentScreen = BnRConstants.OOBERestoreScreen.RESTORE_DEVICE_LIST
        selectedDataSizeLayout?.visibility = View.GONE
        selectAllLayout.visibility = View.GONE
        restoreListView.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreMainLayout.visibility = View.VISIBLE
        restoreDeviceListView?.visibility = View.VISIBLE
        restoreCaption.visibility = View.VISIBLE
        restoreCaption.text = resources.getString(R.string.choose_band_data_text)
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.restore_your_band)
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_check)
        updateBottomLayoutButtonText()
        bottomLayout?.visibility = View.VISIBLE
        enableSetUpAsNewBandButton(true)
        enableRestoreButton(false)

        if (null != deviceItemsList) {
            restoreDeviceListAdapter = OOBERestoreDeviceListAdapter(mainContext, deviceItemsList, this)
            restoreDeviceListView?.layoutManager = LinearLayoutManager(mainContext)

            restoreDeviceListAdapter.apply {
                val selectedListData: BooleanArray? = this?.selectedList
                if (null != selectedListData) {
                    val selectedIndex = restoreViewModel.getSelectedDeviceIndex()
                    if (-1 != selectedIndex && selectedIndex < deviceItemsList.size) {
                        selectedListData[selectedIndex] = true
                        enableRestoreButton(true)
                    }
                }
            }

            restoreDeviceListView?.adapter = restoreDeviceListAdapter
            restoreDeviceListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reached from the cancellation dialog's middle button. The prev button, disabled by
     * cancelRestore, is enabled again so it can act as Skip, and Next acts as Retry.
     */
    private fun showRestoreCancelledListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreFailedListView")
        restoreViewModel.currentRestoreStatus = 708
        currentScreen = BnRConstants.OOBERestoreScreen.RESTORE_FAILED

        selectedDataSizeLayout?.visibility = View.GONE
        restoreDeviceListView?.visibility = View.GONE
        restoreCaption.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreLoadingProgressbar.visibility = View.GONE
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.bnr_status_couldnt_restore_data)
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_error)
        enableStopButton(true)
        enableRestoreButton(true)
        bottomLayout?.visibility = View.VISIBLE
        updateBottomLayoutButtonText()

        restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, restoreItems).apply {
            setStatus("FINISHED")
        }
        restoreListView.layoutManager = LinearLayoutManager(mainContext)
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    /**
     * The failure view for status 709: items are shown with their finished state, the page's
     * set-up-as-new button is hidden, and the bottom bar offers Skip and Retry.
     */
    private fun showRestoreFailedListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreFailedListView")
        restoreViewModel.currentRestoreStatus = 709
        currentScreen = BnRConstants.OOBERestoreScreen.RESTORE_FAILED

        selectedDataSizeLayout?.visibility = View.GONE
        restoreDeviceListView?.visibility = View.GONE
        restoreCaption.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreLoadingProgressbar.visibility = View.GONE
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.bnr_status_couldnt_restore_data)
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_error)
        enableSetUpAsNewBandButton(false)
        enableRestoreButton(true)
        bottomLayout?.visibility = View.VISIBLE
        updateBottomLayoutButtonText()

        restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, restoreItems).apply {
            setStatus("FINISHED")
        }
        restoreListView.layoutManager = LinearLayoutManager(mainContext)
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    /**
     * First view after Restore is pressed. The bottom bar is hidden and the progress bar set to a
     * determinate 0; the list shows the items in their preparing state until progress reports
     * arrive.
     */
    private fun showRestorePreparingListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestorePreparingListView")
        restoreViewModel.currentRestoreStatus = 701
        currentScreen = BnRConstants.OOBERestoreScreen.PROGRESSING

        restoreCaption.visibility = View.GONE
        selectAllLayout.visibility = View.GONE
        selectedDataSizeLayout?.visibility = View.GONE
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.restore_your_band)
        restoreLoadingProgressbar.visibility = View.VISIBLE
        bottomLayout?.visibility = View.GONE
        updateBottomLayoutButtonText()

        enableSetUpAsNewBandButton(false)
        enableRestoreButton(false)
        updateProgressBar(0)

        restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, restoreItems).apply {
            setStatus("PREPARING")
        }
        restoreListView.layoutManager = LinearLayoutManager(mainContext)
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    /**
     * Redrawn on every progress report with the overall percentage from the view model. When
     * validateBackgroundRestoration allows it, the hidden bottom bar comes back with only Next,
     * which overrides the 702 layout set just before, and the analytics screen becomes the
     * background one.
     */
    private fun showRestoreProgressingListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreProgressingListView")
        restoreViewModel.currentRestoreStatus = 702
        currentScreen = BnRConstants.OOBERestoreScreen.PROGRESSING

        restoreCaption.visibility = View.GONE
        selectedDataSizeLayout?.visibility = View.GONE
        restoreDeviceListView?.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)

        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.restore_your_band)
        restoreLoadingProgressbar.visibility = View.VISIBLE
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)

        enableSetUpAsNewBandButton(false)
        enableRestoreButton(false)
        bottomLayout?.visibility = View.GONE
        updateBottomLayoutButtonText()

        updateProgressBar(restoreViewModel.getTotalRestoreProgress())
        restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, restoreItems).apply {
            setStatus("PROGRESSING")
        }
        restoreListView.layoutManager = LinearLayoutManager(mainContext)
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()

        if(validateBackgroundRestoration(restoreItems)){
            enableRestoreButton(true)
            nextButton?.visibility = View.VISIBLE
            prevButton?.visibility=View.GONE
            nextButton?.text = resources.getString(R.string.bnr_next)
            restoreCaption.visibility = View.VISIBLE
            restoreCaption.text = resources.getString(R.string.almost_finished_restoring_caption)
            bottomLayout?.visibility = View.VISIBLE
            currentScreen= BnRConstants.OOBERestoreScreen.RESTORE_BACKGROUND
        }
    }

    /**
     * Final success view; Next is the only button and, at status 703, moves on and clears the skip
     * flag.
     */
    private fun showRestoreSuccessListView(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "showRestoreSuccessListView")
        restoreViewModel.currentRestoreStatus = 703
        currentScreen = BnRConstants.OOBERestoreScreen.RESTORE_DONE

        selectedDataSizeLayout?.visibility = View.GONE
        restoreDeviceListView?.visibility = View.GONE
        restoreCaption.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreLoadingProgressbar.visibility = View.GONE
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.bnr_restored)
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_done)
        enableSetUpAsNewBandButton(false)
        enableRestoreButton(true)
        bottomLayout?.visibility = View.VISIBLE
        updateBottomLayoutButtonText()

        restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, restoreItems).apply {
            setStatus("FINISHED")
        }
        restoreListView.layoutManager = LinearLayoutManager(mainContext)
        restoreListView.adapter = restoreItemListAdapter
        restoreItemListAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows one device's items in their started state with the selected-size row visible, keeps
     * status 700 and enables the prev button.
     */
    private fun showSelectedDeviceBackupItemsView(selectedDevice: DeviceItem?) {
        BNRLog.i(TAG, "showSelectedDeviceBackupItemsView")
        restoreViewModel.currentRestoreStatus = 700
        restoreDeviceListView?.visibility = View.GONE
        restoreCaption.visibility = View.GONE
        itemFetchingLoadingProgressBar(false)
        restoreHeader.visibility = View.VISIBLE
        restoreHeader.text = resources.getString(R.string.restore_your_band)
        restoreMainLayout.visibility = View.VISIBLE
        restoreListView.visibility = View.VISIBLE
        selectedDataSizeLayout?.visibility = View.VISIBLE
        topHeaderIcon?.visibility = View.VISIBLE
        topHeaderIcon?.setImageResource(R.drawable.oobe_bnr_top_header_ic_transfer)

        if (null != selectedDevice) {
            val backupItems = selectedDevice.mBackupItemList
            restoreItemListAdapter = OOBERestoreItemListAdapter(mainContext, backupItems).apply {
                setStatus("STARTED")
            }
            restoreListView.layoutManager = LinearLayoutManager(mainContext)
            restoreListView.adapter = restoreItemListAdapter
            restoreItemListAdapter?.notifyDataSetChanged()
        }
        enableStopButton(true)
        updateBottomLayoutButtonText()
    }

    /**
     * Sets the label and visibility of the two bottom buttons for the current status. Statuses -1,
     * 708 and 709 share the Skip and Retry layout, while 701 and 702 show only Stop. Any status
     * without a branch, such as 704, leaves the buttons as they were.
     */
    private fun updateBottomLayoutButtonText() {
        BNRLog.i(TAG, "updateBottomLayoutButtonText: restoreViewModel.currentRestoreStatus = " + restoreViewModel.currentRestoreStatus)
        when (restoreViewModel.currentRestoreStatus) {
            -1 -> {
                nextButton?.visibility = View.VISIBLE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.sa_account_oobe_skip)
                nextButton?.text = resources.getString(R.string.button_retry)
            }
            709 -> {
                nextButton?.visibility = View.VISIBLE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.sa_account_oobe_skip)
                nextButton?.text = resources.getString(R.string.button_retry)
            }
            708 ->{
                nextButton?.visibility = View.VISIBLE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.sa_account_oobe_skip)
                nextButton?.text = resources.getString(R.string.button_retry)
            }
            700 -> {
                nextButton?.visibility = View.VISIBLE
                prevButton?.visibility = View.GONE
                prevButton?.text = resources.getString(R.string.bnr_back)
                nextButton?.text = resources.getString(R.string.bottom_button_restore)
            }
            0 -> {
                nextButton?.visibility = View.GONE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.sa_account_oobe_skip)
            }
            702-> {
                nextButton?.visibility = View.GONE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.stop_button_text)
            }
            701 -> {
                nextButton?.visibility = View.GONE
                prevButton?.visibility = View.VISIBLE
                prevButton?.text = resources.getString(R.string.stop_button_text)
            }
            703 -> {
                nextButton?.visibility = View.VISIBLE
                prevButton?.visibility = View.GONE
                nextButton?.text = resources.getString(R.string.bnr_next)
            }
        }
    }

    /**
     * Switches the bar out of indeterminate mode, which cancelRestore turns on, before setting the
     * percentage.
     */
    private fun updateProgressBar(percent: Int) {
        BNRLog.i(TAG, "updateProgressBar: percent = $percent")
        restoreLoadingProgressbar.isIndeterminate = false
        restoreLoadingProgressbar.progress = percent
    }

    /**
     * Returns true only when every item below 100 percent is a watch-face or apps item and at
     * least one such item is still running. For example, Contacts at 100 and Apps at 40 give true,
     * and Contacts at 50 with Apps at 40 give false. When all items are at 100, or the list is
     * empty, it returns false. The field is set to the same result.
     */
    private fun validateBackgroundRestoration(restoreItems: List<BackupItem>): Boolean {
        var shouldEnableNextButton = true
        isValidBackgroundRestoration=false
        for (item in restoreItems) {
            BNRLog.d(TAG, "items name - ${item.itemName}, items progress - ${item.percentage}")
            if(item.percentage<100 && !BNRUtil.isWatchFaceOrAppsItems(item.itemName)){
                shouldEnableNextButton = false
            }else if(item.percentage<100 && BNRUtil.isWatchFaceOrAppsItems(item.itemName)) {
                isValidBackgroundRestoration = true
            }
        }
        BNRLog.i(TAG, "validateBackgroundRestoration - isValidBackgroundRestoration = $isValidBackgroundRestoration, isAllItemsRestoredExceptWatchfaceAndApps - $shouldEnableNextButton")

        isValidBackgroundRestoration = shouldEnableNextButton && isValidBackgroundRestoration
        return isValidBackgroundRestoration
    }

    override val mTag: String
        get() = TAG

    /**
     * The dialog listener is a property initialised when the fragment is constructed, so it
     * already exists here.
     */
    override fun onAttach(context: Context) {
        BNRLog.i(TAG, "onAttach")
        mainContext = context
        processRestoreDialog = ProcessBNRDialog(context, restoreDialogButtonClickListener)
        super.onAttach(context)
    }

    /**
     * Hands every back press to handleCloseScreen and returns false in every case.
     */
    override fun onBackPressed(): Boolean {
        BNRLog.i(TAG, "onBackPressed")
        handleCloseScreen()
        return false
    }

    /**
     * The prev button means Back at 700, Stop at 701 and 702, and Skip otherwise. At status 0 the
     * pending device-list fetch is told to stop before moving on.
     */
    override fun onClick(view: View?) {
        BNRLog.i(TAG, "onClick: view id = " + view?.id + ", restoreViewModel.currentRestoreStatus = " + restoreViewModel.currentRestoreStatus)
        if (view?.id == R.id.next_button) {
            BNRLog.i(TAG, "next_button is clicked.")
            sendRestoreButtonClickSALog()
            restoreButtonClicked()
        } else if (view?.id == R.id.prev_button) {
            BNRLog.i(TAG, "prev_button is clicked.")
            sendPrevButtonClickSALog()
            when (restoreViewModel.currentRestoreStatus) {
                700 -> showInitialDeviceItemListView(restoreViewModel.getInitialDeviceList())
                701, 702 -> {
                    BNRLog.i(TAG, "Stop button is pressed.")
                    cancelRestore()
                }
                0 -> {
                    BNRLog.i(TAG, "Skip button pressed is pressed after requesting for restore deviceList.")
                    restoreViewModel.requestToSkipRestoreDeviceListFetching()
                    proceedToNextStep()
                }
                else -> proceedToNextStep()
            }
        }
    }

    /**
     * Uses mainContext, which onAttach has set by this point in the fragment lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BNRLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        mDeviceId = HostManagerUtils.getCurrentDeviceID(mainContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BNRLog.i(TAG, "onCreateView")
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_bnr_oobe_restore, container, false)
    }

    /**
     * Undoes the receiver registration made in onViewCreated.
     */
    override fun onDestroy() {
        BNRLog.i(TAG, "onDestroy")
        super.onDestroy()
        restoreViewModel.unregisterBroadcastReceiver(mainContext)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        BNRLog.i(TAG, "onPause")
        super.onPause()
    }

    override fun onResume() {
        BNRLog.i(TAG, "onResume")
        super.onResume()
    }

    /**
     * The view model is scoped to this fragment, so its status survives recreation. With saved
     * state the screen is rebuilt from that status instead of fetching again. A fresh start
     * requests the device list, clears stored restore tip-card and BNR preferences, and marks
     * restore as skipped until a finished restore clears it. The listener and observers are
     * attached only after the views are bound, so callbacks never reach unbound views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        BNRLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        restoreViewModel = ViewModelProvider(this).get(OOBERestoreViewModel::class.java)
        initView(view)
        restoreViewModel.registerBroadcastReceiver(mainContext)
        if (null != savedInstanceState) {
            BNRLog.i(TAG, "savedInstanceState is not null. isConfigurationChanged = true.")
            restoreViewModel.removeObservers(viewLifecycleOwner)
            onViewStateRestored(restoreViewModel.currentRestoreStatus)
        } else {
            currentScreen = BnRConstants.OOBERestoreScreen.LOADING
            restoreViewModel.sendMessageToGetRestoreDeviceList(mDeviceId)
            restoreViewModel.clearRestoreTipCardsSharedPref(mainContext, mDeviceId)
            HostManagerInterface.getInstance().clearBNRSharePrefData()
            restoreViewModel.setOOBERestoreSkipStatus(true)
        }
        updateBottomLayoutButtonText()
        restoreViewModel.setRestoreOperationListener(oobeRestoreOperationListener)
        restoreViewModel.addObservers(viewLifecycleOwner)
        HostManagerInterface.getInstance().setRestoreScreenVisibility(true)
    }

    /**
     * Single selection: the tapped row is toggled, and every row still marked is cleared and
     * redrawn before the tapped row gets its new state back. With [true, false], tapping row 1
     * leaves [false, true] and enables Restore. Tapping row 0 again leaves [false, false] and
     * disables Restore.
     */
    override fun restoreDeviceOnClickListener(position: Int) {
        BNRLog.i(TAG, "restoreDeviceOnClickListener: position = $position")
        SALogUtil.insertSALog("BNR109", "BNR1091", "BNR1091")
        setSelectedIndex(position)
        restoreDeviceListAdapter.apply {
            val list: BooleanArray? = this?.selectedList
            if (null != list) {
                list[position] = !list[position]
                val selectedStatus = list[position]
                val listLength: Int = list.size
                for (i in 0 until listLength) {
                    if (list[i]) {
                        restoreDeviceListAdapter?.notifyItemChanged(i)
                        list[i] = false
                    }
                }
                list[position] = selectedStatus
                restoreDeviceListAdapter?.notifyItemChanged(position)
                enableRestoreButton(selectedStatus)
            }
        }
    }

    /**
     * Shows the screen only when backup and restore is supported and, on China models, the terms
     * were agreed for the device; the answer always comes through the callback.
     */
    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        if(BNRUtil.isBNRSupported() && isTNCAgreedForChinaModel(context)) {
            callback.invoke(true)
        }else {
            callback.invoke(false)
        }
    }

    /**
     * Handles the shared dialog's buttons. Only the middle button of the cancellation dialog acts:
     * it shows the cancelled view from the stored item list.
     */
    private val restoreDialogButtonClickListener = object: BNRDialogButtonClickListener {
        override fun onClickedDialogLeftButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogLeftButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {}
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        override fun onClickedDialogMidButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogMidButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.RESTORE_CANCELLETION_DIALOG -> {
                    showRestoreCancelledListView(restoreViewModel.retrieveRestoreItemList().toMutableList())
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        override fun onClickedDialogRightButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogRightButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {}
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }
    }

    /**
     * Receives results from the view model and maps each one to a show method. A null device list
     * means the fetch failed. A cancellation only opens the dialog, and the cancelled list appears
     * once its middle button is pressed.
     */
    private val oobeRestoreOperationListener = object: RestoreOperationListener {
        override fun onReceivedInitialDeviceItemList(deviceItemsList: List<DeviceItem>?) {
            BNRLog.i(TAG, "onReceivedInitialDeviceItemList: list size = " + deviceItemsList?.size)
            if(deviceItemsList == null){
                showFailurePage()
            } else {
                showInitialDeviceItemListView(deviceItemsList)
            }
        }

        override fun onReceivedRestoreCancelled(restoreItems: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreCancelled: list size = " + restoreItems.size)
            processRestoreDialog?.showDialg(DialogType.RESTORE_CANCELLETION_DIALOG)
        }

        override fun onReceivedRestoreFailedList(restoreItems: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreFailedList: list size = " + restoreItems.size)
            showRestoreFailedListView(restoreItems)
        }

        override fun onReceivedRestoreProgressingList(restoreItems: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreProgressingList: list size = " + restoreItems.size)
            showRestoreProgressingListView(restoreItems)
        }

        override fun onReceivedRestoreSuccessList(restoreItems: List<BackupItem>) {
            BNRLog.i(TAG, "onReceivedRestoreSuccessList: list size = " + restoreItems.size)
            showRestoreSuccessListView(restoreItems)
        }
    }
}
