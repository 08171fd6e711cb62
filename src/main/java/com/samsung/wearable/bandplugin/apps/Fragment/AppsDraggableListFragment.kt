/*
 * Screen for reordering apps for the current wearable device. `onCreateView` resolves the device
 * id and sets up the Save/Cancel buttons, title and up navigation. `onViewCreated` loads the
 * stored id list from shared preferences into the adapter and attaches an `ItemTouchHelper`. Each
 * drag move reaches `stateChanged`, which flags a change and enables Save. Saving writes the list
 * to preferences, sends it to the band and finishes the activity. With a change pending, Back (and
 * Up, for one device type) opens a Save/Discard/Cancel dialog instead of leaving.
 */
package com.samsung.wearable.bandplugin.apps.Fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.activity.hometab.OnStartDragListener
import com.samsung.wearable.bandplugin.apps.Adapter.AppsDragDropRecyclerAdapter
import com.samsung.wearable.bandplugin.apps.ItemMoveCallbackListener
import com.samsung.wearable.bandplugin.apps.RecyclerViewItemDecoration
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.Apps.AppsLog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class AppsDraggableListFragment : BaseFragment(), OnStartDragListener, IBackPressListener {

    private val TAG: String = "AppsDraggableListFragment"
    private lateinit var adapter: AppsDragDropRecyclerAdapter
    /**
     * Set to true only by `stateChanged` and never reset; it decides whether leaving asks for
     * confirmation.
     */
    private var isAppOrderChanged: Boolean = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var mHostManagerInterface: HostManagerInterface? = null
    /**
     * Resolved once in `onCreateView`; while null, the list is neither loaded from nor saved to
     * preferences.
     */
    private var mWearableDeviceID: String? = null
    /**
     * Kept so `onDestroy` can dismiss a dialog that is still showing.
     */
    private var mSaveChangesDialog: CommonDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppsLog.i(TAG, "onCreateView() is callled")
        val rootView: View = inflater.inflate(R.layout.activity_apps_main, container, false)
        mHostManagerInterface = HostManagerInterface.getInstance()
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.apply {
            isVerticalScrollBarEnabled = false
        }
        if (mWearableDeviceID == null) {
            mWearableDeviceID = HostManagerUtils.getCurrentDeviceID(activity)
        }
        // Save stays disabled until the first move calls `stateChanged`.
        disableSaveButton()
        initBottomView()
        setUpButtonListener()
        updatePageTitleAndHideNavBackButton()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        mSaveChangesDialog?.let {
            if (it.isShowing   ){
                it.dismiss()
            }
        }
    }

    /**
     * Called by the adapter on `ACTION_DOWN`. `itemTouchHelper` is assigned in
     * `setupRecyclerView`, so this works only after `onViewCreated`.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun disableSaveButton() {
        getSaveButton()?.let { it.setActivated(false) }
        getSaveButton()?.let { it.setEnabled(false) }
        getSaveButton()?.let { it.setAlpha(0.4f) }
    }

    private fun enableSaveButton() {
        getSaveButton()?.let { it.setActivated(true) }
        getSaveButton()?.let { it.setEnabled(true) }
        getSaveButton()?.let { it.setAlpha(1f) }
    }
    private fun initBottomView() {
        AppsLog.i(TAG, "[initBottomView]")
        setBottomButton(0)
        context?.let {
            val textColor = it.getColor(R.color.main_info_device_title_color)
            getSaveButton().setTextColor(textColor)
            getCancelButton().setTextColor(textColor)
        }
        // Save is also set non-clickable here. `enableSaveButton` changes only activated, enabled
        // and alpha.
        getSaveButton()?.let { it.setEnabled(false) }
        getSaveButton()?.let { it.setClickable(false) }
        getSaveButton().setOnClickListener {
            AppsLog.i(TAG, "save button clicked")
            saveAndSendAppsOrder()
        }
        // Cancel finishes the activity at once without saving and without asking, even when the
        // order has changed.
        getCancelButton().setOnClickListener {
            activity?.let { it.finish() }
        }
    }

    /**
     * Reads the adapter's live list. When the device id is null, the preference save and logging
     * are skipped, but the list is still sent to the band and the activity still finishes.
     */
    private fun saveAndSendAppsOrder() {
        AppsLog.i(TAG, "saveAndSendAppsOrder")
        val reveivedOrderList = adapter.apps
        mWearableDeviceID?.let { deviceName ->
            mHostManagerInterface?.saveAppsListToSharedPref(
                deviceName,
                reveivedOrderList.toIntArray()
            )
            sendAppsSALoggingData()
        }
        sendAppsListToBand(reveivedOrderList)
        activity?.finish()
    }

    private fun sendAppsListToBand(appsOrderList: List<Int>) {
        AppsLog.i(
            TAG,
            "sendAppsListToBand list size [" + appsOrderList.size + "] list content: " + appsOrderList
        )
        mHostManagerInterface?.setAppsOrderSetup(deviceId, appsOrderList.toIntArray())
    }

    /**
     * The preference detail joins the ids with ", ". For example, [3, 1, 2] is logged as "3, 1,
     * 2".
     */
    private fun sendAppsSALoggingData() {
        AppsLog.i(TAG, "sendAppsSALoggingData")
        SALogUtil.insertSALog("APPP001", "APPE001", "Change app order")
        SALogUtil.registerPrefDetailSALog(
            context,
            "App order", TextUtils.join(", ", adapter.apps)
        )
    }

    /**
     * Builds a three-button dialog. Save persists, sends and finishes. Discard dismisses and
     * finishes without saving. Cancel only closes the dialog and keeps the screen open.
     */
    private fun showConfirmDialog() {
        val confirmDialog = CommonDialog(requireContext(), 0, 0, 6).apply {
            setColorToCancelSaveDiscardAndMessageBtn(
                resources.getColor(R.color.main_info_device_title_color),
                resources.getColor(R.color.customization_item_title_txt_color)
            )
            createDialog()
            setMessage(getString(R.string.save_your_changes_or_discard_them))
            setTextToCancelBtn(getString(R.string.cancel_dialog_button))
            setTextToMidBtn(getString(R.string.discard))
            setTextToOkBtn(getString(R.string.save))
            setFocusToButtons()
            setCanceledOnTouchOutside(true)
        }
        mSaveChangesDialog = confirmDialog
        confirmDialog.setOkBtnListener {
            AppsLog.i(TAG, "[confirmDialog] Save is  clicked")
            // `saveAndSendAppsOrder` has already called finish when the dialog is dismissed here.
            saveAndSendAppsOrder()
            confirmDialog.dismiss()
        }
        confirmDialog.setMidBtnListener {
            AppsLog.i(TAG, "[confirmDialog] Discard is  clicked")
            confirmDialog.dismiss()
            activity?.finish()
        }
        confirmDialog.setCancelBtnListener {
            AppsLog.i(TAG, "[confirmDialog] Cancel is  clicked")
            confirmDialog.cancel()
        }
    }

    private fun updatePageTitleAndHideNavBackButton() {
        initActionBar(getString(R.string.main_custom_apps))
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Returns false while the confirmation dialog is shown, and true after finishing the activity.
     */
    override fun onBackPressed(): Boolean {
        var finish: Boolean
        AppsLog.i(TAG, "onBackPressed")
        if (isAppOrderChanged) {
            showConfirmDialog()
            finish = false
        } else {
            activity?.finish()
            finish = true
        }
        return finish
    }

    override fun setUpButtonListener() {
        setNavigationListener {
            AppsLog.i(TAG, "setUpButtonListener()")
            SALogUtil.insertSALog("665", 1000L, "Up button")

            // Only when the device type equals 390 and the order has changed does Up ask for
            // confirmation. In every other case it finishes at once, and `activity!!` throws if
            // the fragment is detached.
            if (HostManagerUtils.getDeviceTypeInt(activity) == 390 && isAppOrderChanged) {
                showConfirmDialog()
            } else {
                activity!!.finish()
            }
        }
    }

    /**
     * Must run after `onCreateView`, because it uses `mWearableDeviceID` and `recyclerView` set
     * there.
     */
    private fun setupRecyclerView() {
        var appsListFromSharedPref: IntArray? = null
        mWearableDeviceID?.let {
            appsListFromSharedPref = mHostManagerInterface?.getAppsListFromSharedPref(it)
        }
        adapter = AppsDragDropRecyclerAdapter(this, requireContext())
        // With no stored list, or no device id, the adapter stays empty.
        appsListFromSharedPref?.let {
            adapter.setApps(it.toList())
        }

        // The callback wraps the adapter, so drag moves reach `onRowMoved` and then
        // `stateChanged`.
        val callback = ItemMoveCallbackListener(adapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(RecyclerViewItemDecoration(context))
    }

    /**
     * Called by the adapter after every move. Repeated calls only log and re-enable Save.
     */
    fun stateChanged() {
        isAppOrderChanged = true
        AppsLog.i(TAG, "stateChanged. isAppOrderChanged : " + isAppOrderChanged)
        enableSaveButton()
    }
}
