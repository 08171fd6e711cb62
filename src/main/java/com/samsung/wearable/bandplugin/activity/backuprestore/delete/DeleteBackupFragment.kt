/*
 * Shows the cloud backups that can be deleted, lets the user tick the devices to remove, and
 * reports the progress and result of the delete. In onViewCreated the fragment gets a
 * fragment-scoped DeleteBackupViewModel, registers itself as that view model's listener, and asks
 * for the device list. The view model then drives the screen through the onReceive callbacks:
 * first the initial list, then the list while deleting, then the finished list and a failure
 * count. The ticks live in deviceListAdapter.selectedList, where index i matches
 * deviceItemsList[i], and are handed to the view model so they can be restored after a
 * configuration change. currentScreen and the view model's numeric state choose the analytics ids
 * and what the bottom button does.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.DataConnectionDialog
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.BNRDialogButtonClickListener
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.DialogType
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.utils.ProcessBNRDialog
import com.samsung.wearable.bandplugin.activity.setting.items.LargeSizeTextView
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.constant.BnRConstants.DeleteScreen
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class DeleteBackupFragment : BaseFragment(), DeleteBackupOperationListener {

    private val TAG: String = "[DeleteBackupFragment]"
    private lateinit var mainContext: Context
    private lateinit var deviceListView: ListView
    private lateinit var emptyListView: View
    private lateinit var deleteProgressText: TextView
    private lateinit var selectAllView: View
    private lateinit var selectAllCheckBox: CheckBox
    private lateinit var deleteButton: LargeSizeTextView
    private lateinit var deviceListAdapter: DeleteBackupInitialListAdapter
    private lateinit var deleteFinishListAdapter: DeleteBackupFinishListAdapter
    private var listViewOnClickListener: AdapterView.OnItemClickListener?= null
    private lateinit var deviceItemsList: MutableList<DeviceItem>
    private var selectedAllStatus: Boolean = false
    private var processBNRDialog: ProcessBNRDialog?= null
    private lateinit var viewModel: DeleteBackupViewModel;
    private var dataConnectionDialog: DataConnectionDialog?= null
    private var responseHandler: Handler ?= null
    /**
     * Set in onViewCreated when the fragment is rebuilt from saved state; showDevicesList reads it
     * once to reuse the stored ticks instead of ticking all rows, then clears it.
     */
    var isConfigChanged: Boolean = false
    private var deleteConfirmDialog: CommonDialog? = null
    private var centerProgressingLayout: RelativeLayout? = null
    /**
     * Alpha of the bottom button when it is disabled; dAlpha is the alpha when it is enabled.
     */
    private val lAlpha = 0.28f
    private val dAlpha = 0.85f

    /**
     * Tracks which screen is showing. It is changed only by the loading, list, empty, deleting and
     * done paths, and it is read only to pick analytics ids.
     */
    private var currentScreen = DeleteScreen.NONE;

    /**
     * Posted by startTimerToGetDeviceList; if it fires, the screen falls back to the empty view.
     */
    private val runnable = Runnable {
        BNRLog.i(TAG, "RUNNABLE showEmptyView()");
        showEmptyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BNRLog.i(TAG, "onAttach")
        // Kept for the later calls that need a Context: dialogs, adapters, the broadcast receiver
        // and resource lookups.
        mainContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Setting up the title for toolbar
        activity?.setTitle(getString(R.string.delete_backups_title))
        //Getting the device id
        if(deviceId == null || deviceId == "")
        {
            // Falls back to the current device id whenever none is set yet.
            deviceId = HostManagerUtils.getCurrentDeviceID(context)
        }

        val backupFilter = IntentFilter()
        backupFilter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        val view: View = inflater.inflate(R.layout.fragment_bnr_delete, container, false)
        setExtendedAppBarEnabled(false)
        initVariables(view);
        return view;
    }

    override fun onResume() {
        super.onResume()
        BNRLog.i(TAG, "onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations done in onViewCreated and cancels any pending empty-view timer.
        viewModel.unregisterBroadcastReceiver(mainContext)
        viewModel.unregisterListener()
        stopTimerToGetDeviceList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BNRLog.i(TAG, "onViewCreated");
        // The bottom button must exist before any view model callback arrives, because the list
        // and progress updates change its text, alpha and visibility.
        initDeleteButton();

        // errorDialogButtonClickListener is a property initialised when the fragment is
        // constructed, so it already exists by the time this runs.
        processBNRDialog = ProcessBNRDialog(mainContext, errorDialogButtonClickListener);
        // Scoped to this fragment, so the view model and the selection it holds outlive a
        // configuration change.
        viewModel = ViewModelProvider(this).get(DeleteBackupViewModel::class.java)
        viewModel.addObservers(viewLifecycleOwner)
        viewModel.registerListener(this)
        viewModel.registerBroadcastReceiver(mainContext)

        // Only a fresh start sends the list request. On a restore no request is sent here, and the
        // flag tells showDevicesList to copy the saved ticks.
        if(savedInstanceState == null){
            currentScreen = DeleteScreen.LOADING
            viewModel.getBackupDevicesForDelete()
        } else {
            isConfigChanged = true
        }
    }

    override fun setUpButtonListener(){
        BNRLog.i(TAG, "setUpButtonListener:: currentScreen = ${currentScreen}");
        // The up arrow logs the analytics event for the current screen, then closes the whole
        // activity.
        setNavigationListener {
            handleUpButtonClickSALog()
            activity?.finish()
        }
    }

    override fun onReceiveInitialDeviceList(list: List<DeviceItem>) {
        BNRLog.i(TAG, "onReceiveInitialDeviceList");
        updateUIWithDeviceList(list);
    }

    override fun onReceiveDeleteProgressingList(list: List<DeviceItem>) {
        BNRLog.i(TAG, "onReceiveDeleteProgressingList");
        updateUIWithDeleteProgress(list)
    }

    override fun onReceiveDeleteFinishList(list: List<DeviceItem>) {
        BNRLog.i(TAG, "onReceiveDeleteFinishList");
        updateListAfterDeleteFinish(list)
    }

    override fun onReceiveDeleteFailedCount(count: Int) {
        BNRLog.i(TAG, "onReceiveDeleteFailedCount");
        updateCaptionForDeleteFinish(count)
    }

    override fun onReceiveDeviceListError(responseCode: Int) {
        BNRLog.i(TAG, "onReceiveDeviceListError");
        // A response code of 1 is ignored; any other code opens an error dialog through
        // showErrorDialog.
        if(responseCode != 1){
            showErrorDialog(responseCode)
        }
    }

    /**
     * Whatever the list holds, the same generic dialog with the couldn't-delete text is shown.
     */
    override fun onReceiveDeleteFinishError(list: List<DeleteBackupItemInfo>) {
        BNRLog.i(TAG, "onReceiveDeleteFinishError");
        processBNRDialog?.showDialg(
            DialogType.UNKNOWN_ERROR_DIALOG,
            mainContext.getString(R.string.couldnt_delete_data)
        )
    }


    private fun initVariables(view: View) {
        deviceListView = view.findViewById(R.id.cloudDeviceList)
        emptyListView = view.findViewById(R.id.emptyListView)
        deleteProgressText = view.findViewById(R.id.deleteProgressInfo)
        // Cast to RelativeLayout; the nullable field is then used with safe calls everywhere else.
        centerProgressingLayout = view.findViewById<View>(R.id.center_progress_layout) as RelativeLayout

        selectAllCheckBox = view.findViewById(R.id.item_checkbox)
        selectAllView = view.findViewById(R.id.item_select_all_layout)
        selectAllView.setOnClickListener {
            onClickSelectAllLayout()
        }
    }

    /**
     * totalCount is the number of rows and selectedCount the number selected. If any row is
     * unticked, all get ticked; only when all are ticked are all cleared. With 3 rows and 2 ticked,
     * all 3 become ticked; with 3 of 3 ticked, all 3 are cleared.
     */
    private fun onClickSelectAllLayout() {
        // The size of the selection array is the row count, because the adapter builds one flag
        // per device.
        val totalCount: Int = deviceListAdapter.selectedList.size;
        val selectedCount: Int = getSelectedItemCount()

        selectedAllStatus = totalCount > selectedCount
        selectAllCheckBox.isChecked = selectedAllStatus
        for (i in 0 until totalCount) {
            deviceListAdapter.selectedList[i] = selectedAllStatus
        }
        deviceListAdapter.notifyDataSetChanged()
        updateSelectAllStatus()
        // Hands the selection to the view model so that showDevicesList can restore it after a
        // configuration change.
        viewModel.setSelectedItemList(deviceListAdapter.selectedList)
    }

    private fun onDeviceItemSelected(){
        // A row tap flips that row's flag, recomputes the select-all box and delete button, and
        // redraws only the tapped row instead of the whole list.
        listViewOnClickListener = AdapterView.OnItemClickListener { view: AdapterView<*>?, convertView: View,
                                                        position: Int, id: Long ->
            deviceListAdapter.selectedList[position] =
                !deviceListAdapter.selectedList[position]
            updateSelectAllStatus()
            deviceListAdapter.updateBackupItemLayout(convertView, position)
        }
        deviceListView.onItemClickListener = listViewOnClickListener
        // Passes the current selection to the view model once, when the listener is installed; the
        // row-tap handler does not call it again.
        viewModel.setSelectedItemList(deviceListAdapter.selectedList)
    }

    private fun initDeleteButton() {
        // setBottomButton and saveButton come from BaseFragment; the base button is reused as the
        // delete/done button.
        setBottomButton(1)
        deleteButton = saveButton
        deleteButton.setText(R.string.menu_actionbar_remove);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 18 sp.
        deleteButton.setTextSize(2, 18F)
        deleteButton.setTypeface(Typeface.create("Roboto-Medium", Typeface.BOLD))
        // Hidden until a non-empty device list or a delete update makes it visible.
        deleteButton.visibility = View.INVISIBLE
        deleteButton.contentDescription =
            BNRUtil.getButtonContentDescription(
                mainContext,
                deleteButton.getText().toString()
            );
        deleteButton.setTextColor(
            deleteButton.getResources().getColor(R.color.bottom_button_color_bnr)
        )
        deleteButton.setOnClickListener {
            sendDeleteButtonClickedSALog();
            deleteButtonClicked()
        }
    }

    private fun deleteButtonClicked(){
        // In state 0 a tap starts the delete confirmation; in state 2 it reloads the device list.
        // Other states do nothing, and updateBottomButton disables the button in state 1.
        when(viewModel.getCurrentState()){
            0 -> {
                // Blocks a second tap while the confirmation dialog is open. Each way out of the
                // dialog (cancel, OK, back key) makes the button clickable again.
                deleteButton.isClickable = false;
                confirmAndDelete();
            }
            2 -> {
                getBackedUpDevicesFromCloud();
            }
        }
    }

    private fun enableDeleteButton(isEnable: Boolean) {
        deleteButton.isEnabled = isEnable
        // Disabled buttons use 0.28 and enabled ones use 0.85, so the state shows even though the
        // colour is unchanged.
        var alpha: Float = lAlpha
        if (isEnable) {
            alpha = dAlpha
        }
        deleteButton.setAlpha(alpha)
    }

    private fun confirmAndDelete(){
        // Prevents stacking a second confirmation dialog while one is already on screen.
        if(deleteConfirmDialog != null && deleteConfirmDialog!!.isShowing()){
            return;
        }
        deleteConfirmDialog = CommonDialog(mainContext, 0, 0, 4);
        val count = getNumberOfItemsSelected()
        val resId: Int = R.plurals.delete_backup_item

        deleteConfirmDialog?.let {
            it.createDialog()
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)

            val activity: Activity? = getActivity()
            // The count is passed twice: once to choose the plural form and once to fill the
            // placeholder. With 3 devices ticked, the plural text for 3 is shown with 3 inserted.
            val msg: String? = activity?.getResources()?.getQuantityString(resId, count, count)

            it.setMessage(msg)
            it.setTextToCancelBtn(mainContext.getString(R.string.cancel))
            it.setOkBtnEnable(true)
            it.setTextToOkBtn(mainContext.getString(R.string.menu_delete_title));

            it.setCancelBtnListener(View.OnClickListener { _ ->
                it.setCancelable(true);
                it.dismiss();
                deleteButton.isClickable = true;
                BNRLog.d(TAG, "Cancel Dialog Button Pressed")
            })

            it.setOkBtnListener(View.OnClickListener { _ ->
                it.setCancelable(true)
                it.dismiss()
                deleteButton.isClickable = true;
                BNRLog.d(TAG, "Ok Dialog Button Pressed")
                // The delete request is sent only after the network check passes, not directly
                // from the dialog.
                checkNetworkStatusBeforeDeletingBackup()
            })

            it.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent? ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    it.setCancelable(true)
                    it.dismiss()
                    deleteButton.isClickable = true;
                    BNRLog.d(TAG, "Back key Button Pressed")
                }
                // Returning false lets the key event continue to the dialog's default handling
                // after it has been dismissed.
                return@OnKeyListener false
            })

            it.updateDialogLayout();
            // Called last, after updateDialogLayout has built the layout, to colour the confirm
            // button red.
            it.setDeleteButtonColorToRed()
        }
    }


    /**
     * Builds a comma-separated id string from the ticked rows, using the same index in
     * selectedList and deviceItemsList. For example, with flags [true, false, true] and device ids
     * A, B, C, the string is "A,C" and two DeviceItems are recorded.
     */
    private fun processDelete(){
        BNRLog.i(TAG, "processDelete() enter");
        var selectedDeviceIdList: String = "";
        val selectedDeviceItemList: MutableList<DeviceItem> = mutableListOf<DeviceItem>()
        val length: Int = deviceListAdapter.selectedList.size
        for(i in 0 until length){
            BNRLog.i(TAG, "processDelete: Selected item $i - ${deviceListAdapter.selectedList[i]}");
            if (deviceListAdapter.selectedList[i]) {
                // A comma is added only when an earlier device was already taken, so the string
                // never starts with a separator.
                if(selectedDeviceItemList.isNotEmpty()){
                    selectedDeviceIdList += ",";
                }
                selectedDeviceIdList += deviceItemsList[i].mDeviceId
                selectedDeviceItemList.add(deviceItemsList[i])
            }
        }
        // Stored before the request so that updateProgressText can choose the singular or plural
        // caption from this list.
        viewModel.selectedDeviceList = selectedDeviceItemList;
        viewModel.requestForDeleteBackup(selectedDeviceIdList);
    }

    /**
     * Counts the ticked flags; with [true, false, true] it returns 2. The confirmation message
     * uses this count.
     */
    private fun getNumberOfItemsSelected(): Int {
        val selectedList: BooleanArray = deviceListAdapter.selectedList
        val size: Int = selectedList.size
        var counter = 0
        for (position in 0 until size) {
            if (selectedList[position]) {
                counter++
            }
        }
        return counter
    }

    private fun getBackedUpDevicesFromCloud(){
        BNRLog.i(TAG, "getBackedUpDevicesFromCloud");
        // Resets the view model to the state in which the button means delete, then hides
        // everything except the central spinner while the list reloads.
        viewModel.setCurrentState(0)
        currentScreen = DeleteScreen.LOADING
        viewModel.getBackupDevicesForDelete()
        deleteProgressText.visibility = View.GONE
        deviceListView.visibility = View.GONE
        deleteButton.visibility = View.GONE
        selectAllView.visibility = View.GONE
        centerProgressingLayout?.setVisibility(View.VISIBLE)
        emptyListView.visibility = View.GONE
    }

    private fun checkNetworkStatusBeforeDeletingBackup() {
        // Both checks are helpers on DataConnectionDialog. The connection dialog takes priority;
        // if it is not needed, an available network deletes at once, and otherwise a long toast
        // shows the no-Wi-Fi error.
        val isNetworkAvailable = DataConnectionDialog.canDisplayBNRActivity(mainContext)
        val needToDisplayDataConnectDialog = DataConnectionDialog.needToDisplayDataConnectionDialog(mainContext)
        BNRLog.i(TAG, "checkNetworkStatusBeforeDeletingBackup() isNetworkAvailable: $isNetworkAvailable"
                + ", needToDisplayDataConnectDialog: $needToDisplayDataConnectDialog")
        if (needToDisplayDataConnectDialog) {
            val dialog = DataConnectionDialog(mainContext);
            dataConnectionDialog = dialog;
            // OK in the connection dialog sends the delete. Retry runs this whole check again,
            // which may show the dialog again.
            dialog.setOnOkClickListener( { processDelete() });
            dialog.setOnRetryClickListener( { checkNetworkStatusBeforeDeletingBackup() } );
            dataConnectionDialog?.showDataConnectionDialogOnDeleteBackup()
        } else if (isNetworkAvailable) {
            processDelete()
        } else {
            val errorMessage = resources.getString(R.string.cloud_nowifi_error_restore)
            BNRUtil.showMessage(mainContext, requireActivity(), errorMessage, Toast.LENGTH_LONG)
        }
    }

    private fun itemFetchingLoadingProgressBar(isShow: Boolean) {
        // The progress caption is hidden whether the spinner is shown or hidden.
        deleteProgressText.setVisibility(View.GONE)
        if (isShow) {
            centerProgressingLayout?.setVisibility(View.VISIBLE)
        } else {
            centerProgressingLayout?.setVisibility(View.GONE)
        }
    }

    private fun updateUIWithDeviceList( deviceList: List<DeviceItem>){
        BNRLog.i(TAG, "updateUIWithDeviceList - enter");
        // A non-empty list replaces the spinner with the list, select-all row and bottom button;
        // an empty list shows the empty view.
        if(deviceList.count() > 0){
            itemFetchingLoadingProgressBar(false)
            emptyListView.visibility = View.GONE
            deviceListView.visibility = View.VISIBLE
            // Sets the button text and alpha for the view model's state before the button is
            // shown; showDevicesList later sets the alpha again from the ticks.
            updateBottomButton()
            deleteButton.visibility = View.VISIBLE

            // Keeps the list that processDelete and updateSelectAllStatus index in step with the
            // adapter's selection flags.
            deviceItemsList = deviceList as MutableList<DeviceItem>;
            selectAllView.visibility = View.VISIBLE
            showDevicesList()
        } else {
            showEmptyView()
        }
    }

    /**
     * Used both for an empty list and when the pending timer runs; it hides the list, select-all
     * row and button, and shows only the empty message.
     */
    private fun showEmptyView() {
        currentScreen = DeleteScreen.NO_DATA
        emptyListView.visibility = View.VISIBLE
        itemFetchingLoadingProgressBar(false)
        deleteProgressText.visibility = View.GONE
        deviceListView.visibility = View.GONE
        selectAllView.visibility = View.GONE
        deleteButton.visibility = View.GONE
    }

    private fun showDevicesList(){
        BNRLog.i(TAG, "showDevicesList");
        currentScreen = DeleteScreen.DELETE_BACKUP
        // A new adapter is created each time the list is shown, so the ticks must be set again
        // below.
        deviceListAdapter =  DeleteBackupInitialListAdapter(mainContext, deviceItemsList);
        BNRLog.i(TAG, "isConfigChanged - $isConfigChanged");
        if(isConfigChanged){
            for(i in 0 until deviceListAdapter.selectedList.size){
                // Reads index i of the list stored in the view model, so that list must be at
                // least as long as the adapter's selection array.
                deviceListAdapter.selectedList[i] = viewModel.getSelectedItemList()[i]
            }
        } else {
            for(i in 0 until deviceListAdapter.selectedList.size){
                // On a fresh list every device starts ticked.
                deviceListAdapter.selectedList[i] = true;
            }
        }
        viewModel.setSelectedItemList(deviceListAdapter.selectedList)
        deviceListView.adapter = deviceListAdapter
        deviceListAdapter.notifyDataSetChanged()
        isConfigChanged = false
        // Installs the row-tap handler only after the adapter is attached, then syncs the
        // select-all box and button with the ticks.
        onDeviceItemSelected();
        updateSelectAllStatus();
    }

    private fun updateUIWithDeleteProgress(deleteBackupList: List<DeviceItem>){
        BNRLog.i(TAG, "updateUIWithDeleteProgress");
        currentScreen = DeleteScreen.DELETING
        // Swaps in the finish adapter and removes the row-tap handler, so rows cannot be toggled
        // while deleting.
        updateAdapter(deleteBackupList);
        updateProgressText()
        updateBottomButton()
        updateLayoutVisibility()
    }

    private fun updateProgressText() {
        // Uses the plural caption when more than one device was sent for deletion, and the
        // singular one for exactly one.
        if(viewModel.selectedDeviceList.count() > 1){
            deleteProgressText.setText(resources.getString(R.string.info_delete_progress_multiple));
        } else {
            deleteProgressText.setText(resources.getString(R.string.info_delete_progress_one));
        }
    }

    private fun updateBottomButton() {
        // State 0: the button reads remove and is disabled. State 1: it stays disabled with its
        // text unchanged. State 2: it reads done and is enabled. Any other state leaves it as it
        // is.
        when(viewModel.getCurrentState()){
            0 -> {
                val doneText = resources.getText(R.string.menu_actionbar_remove);
                deleteButton.text = doneText
                enableDeleteButton(false);
            }
            1 -> {
                enableDeleteButton(false)
            }
            2 -> {
                val doneText = resources.getText(R.string.done_button_text);
                deleteButton.text = doneText
                enableDeleteButton(true)
            }
        }

        // Refreshed after every state change, since the accessibility label is built from the
        // current button text.
        deleteButton.contentDescription =
            BNRUtil.getButtonContentDescription(mainContext, deleteButton.text.toString())
    }

    /**
     * Layout shared by the deleting and done screens: the list and caption are shown and the
     * select-all row is hidden.
     */
    private fun updateLayoutVisibility() {
        emptyListView.visibility = View.GONE
        selectAllView.visibility = View.GONE
        deviceListView.visibility = View.VISIBLE
        deleteButton.visibility = View.VISIBLE
        deleteProgressText.visibility = View.VISIBLE
        centerProgressingLayout?.setVisibility(View.GONE)
    }

    private fun updateAdapter(deletedbackupList: List<DeviceItem>) {
        deleteFinishListAdapter =
            DeleteBackupFinishListAdapter(mainContext, deletedbackupList)
        deviceListView.adapter = deleteFinishListAdapter
        deleteFinishListAdapter.notifyDataSetChanged()
        // The finish list shows results only, so row taps are turned off.
        deviceListView.onItemClickListener = null
    }

    private fun updateListAfterDeleteFinish(deletedbackupList: List<DeviceItem>){
        BNRLog.i(TAG, "updateListAfterDeleteFinish $deletedbackupList");
        currentScreen = DeleteScreen.DELETE_DONE
        // The button is updated before the adapter swap; the caption comes separately through
        // onReceiveDeleteFailedCount.
        updateBottomButton()
        updateAdapter(deletedbackupList)
        updateLayoutVisibility()
    }

    private fun updateCaptionForDeleteFinish(countFailedItem: Int){
        // Zero failures shows the all-deleted text. Otherwise the plural form is chosen from the
        // failure count, so 2 failures gives the plural text for 2 with 2 inserted.
        if (countFailedItem == 0) {
            deleteProgressText.setText(resources.getText(R.string.all_items_deleted));
        } else {
            deleteProgressText.setText(
                mainContext.getResources()?.getQuantityString(
                    R.plurals.couldnt_delete_item_number, countFailedItem, countFailedItem
                ));

        }
        deleteProgressText.visibility = View.VISIBLE
    }

    private fun updateSelectAllStatus() {
        val selectedCount: Int = getSelectedItemCount()
        BNRLog.i(TAG, "updateSelectAllStatus totalCount : " + deviceItemsList.size + ", selectedCount : " + selectedCount);
        // The select-all box is ticked only when every row is ticked. The delete button is enabled
        // when at least one row is ticked, so 0 of 3 ticked disables it.
        selectAllCheckBox.isChecked = selectedCount == deviceItemsList.size
        if (selectedCount == 0) {
            enableDeleteButton(false)
        } else {
            enableDeleteButton(true)
        }
    }

    /**
     * Counts the true flags in the adapter's selection. The select-all toggle and
     * updateSelectAllStatus both rely on this count.
     */
    private fun getSelectedItemCount(): Int {
        var counter = 0
        for (position in deviceListAdapter.selectedList) {
            if (position) {
                counter++
            }
        }
        return counter
    }

    private fun handleUpButtonClickSALog(){
        BNRLog.i(TAG, "handleUpButtonClickSALog: currentScreen = $currentScreen");
        // Each screen sends its own feature id with the up-button event. NONE only writes a local
        // log line and sends nothing.
        when(currentScreen){
            DeleteScreen.LOADING -> {
                sendUpButtonClickSALog("BNR401")
            }
            DeleteScreen.NO_DATA -> {
                sendUpButtonClickSALog("BNR402")
            }
            DeleteScreen.DELETE_BACKUP -> {
                sendUpButtonClickSALog("BNR400")
            }
            DeleteScreen.DELETING -> {
                sendUpButtonClickSALog("BNR410")
            }
            DeleteScreen.DELETE_DONE -> {
                sendUpButtonClickSALog("BNR420")
            }
            DeleteScreen.NONE -> {
                BNRLog.i(TAG, "None block is executed.");
            }
        }
    }

    private fun sendUpButtonClickSALog(featureId: String){
        SALogUtil.insertSALog(featureId, "1000", "Up button");
    }

    private fun sendDeleteButtonClickedSALog(){
        BNRLog.i(TAG, "sendDeleteButtonClickedSALog: currentScreen = $currentScreen");
        // Only the list and done screens send a button analytics event; taps on other screens are
        // only logged locally.
        when(currentScreen) {
            DeleteScreen.DELETE_BACKUP -> {
                val featureId = "BNR400"
                SALogUtil.insertSALog(featureId, "BNR4001", "Delete");
            }
            DeleteScreen.DELETE_DONE -> {
                val featureId = "BNR420"
                SALogUtil.insertSALog(featureId, "BNR4201", "Done");
            }
            else -> {
                BNRLog.i(TAG, "else block is executed.");
            }
        }
    }

    private fun showErrorDialog(responseCode: Int) {
        BNRLog.i(TAG, "showErrorDialog");
        // This response code opens the GDPR error dialog; any other code opens the cloud error
        // dialog.
        if (responseCode == 101902) {
            processBNRDialog?.showDialg(DialogType.GDPR_ERROR_DIALOG)
        } else {
            processBNRDialog?.showDialg(DialogType.CLOUD_ERROR_DIALOG)
        }
    }


    /**
     * Handles buttons in dialogs from processBNRDialog. On a cloud error, left closes the activity
     * and right retries the list fetch; the middle button closes the activity for GDPR and unknown
     * errors.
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

        override fun onClickedDialogRightButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogRightButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.CLOUD_ERROR_DIALOG -> {
                    getBackedUpDevicesFromCloud()
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }

        override fun onClickedDialogMidButton(dialogType: DialogType) {
            BNRLog.i(TAG, "onClickedDialogMidButton: dialogType = $dialogType")
            when (dialogType) {
                DialogType.GDPR_ERROR_DIALOG, DialogType.UNKNOWN_ERROR_DIALOG -> {
                    activity?.finish()
                }
                else -> BNRLog.i(TAG, "Else Block is executed!!")
            }
        }
    }


    /**
     * Cancels any earlier timer first, so at most one empty-view callback is pending. It then
     * posts the callback on the main thread after 1000 * 40 = 40000 ms.
     */
    private fun startTimerToGetDeviceList() {
        stopTimerToGetDeviceList()
        BNRLog.i(TAG, "startTimerToGetDeviceList")
        responseHandler = Handler(Looper.getMainLooper())
        responseHandler!!.postDelayed(runnable, (1000 * 40).toLong())
    }

    private fun stopTimerToGetDeviceList() {
        BNRLog.i(TAG, "stopTimerToGetDeviceList")
        if (responseHandler != null) {
            responseHandler!!.removeCallbacks(runnable)
        }
        // Cleared even when no handler exists, so a later start always creates a new one.
        responseHandler = null
    }

}
