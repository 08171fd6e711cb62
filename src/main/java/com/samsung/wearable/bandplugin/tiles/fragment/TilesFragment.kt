/*
 * Lets the user choose which tiles are active on the current device and in what order, then sends
 * the result to the host. loadTilesList pulls data from HostManagerInterface and splits it into
 * two lists: a padded, reversed active list shown in a horizontal centring carousel, and an
 * available list grouped by category. Add and remove move entries between these lists and refresh
 * both adapters, while a scroll listener and delayed posts keep the centred tile snapped and its
 * name and index shown. Every edit enables the save button through setOrderChanged. Saving
 * reverses the active list back, appends the inactive tiles and hands the whole list to the host,
 * while host messages arriving during resume reload everything and drop unsaved edits.
 */
package com.samsung.wearable.bandplugin.tiles.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.AvailableTilesAdapter
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.IBackPressListener
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.tiles.itemTouchHelper.TilesItemTouchHelperCallback
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.tiles.util.TilesConstant
import com.samsung.wearable.bandplugin.tiles.util.TilesUtils
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import androidx.core.content.ContextCompat

import java.util.Collections

import kotlin.math.abs

/**
 * Implements IBackPressListener so onBackPressed can stop leaving the page while edits are
 * unsaved.
 */
class TilesFragment : BaseFragment(), IBackPressListener {

    private var activeTilesRecyclerView: RecyclerView? = null
    private var availableTilesRecyclerView: RecyclerView? = null
    private var activeTilesAdapter: TilesActiveListAdapter? = null
    private var availableTilesAdapter: AvailableTilesAdapter? = null
    /**
     * Available tiles grouped by the category name TilesUtils derives from each widgetID; rebuilt
     * from availabletilesOrderList on every load and patched in place on add and remove.
     */
    private var availableTilesCategoryMap: HashMap<String, ArrayList<WidgetOrderList>> = hashMapOf()
    private var activeItemsCountTextView: TextView? = null
    private var tilesNameTextView: TextView? = null
    private var noTilesLayout: ConstraintLayout? = null
    private var reorderGuideLayout: ConstraintLayout? = null
    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * True while there are unsaved edits; it gates the save button, the confirm dialog on back,
     * and whether onResume refreshes the view state.
     */
    private var isOrderChanged: Boolean = false
    /**
     * True from view creation until the first user drag; while set, loadTileViewInfo shows the
     * counter for the initially scrolled tile instead of asking for the centred one.
     */
    private var isFirstTimeLoaded: Boolean = false
    /**
     * Index into activeTilesOrderList, dummies included, of the tile last shown as centred;
     * addTileWithData inserts at this index.
     */
    private var focusedPosition = 1
    /**
     * Number of padding dummies in activeTilesOrderList, one at each end, so size minus this is
     * the real tile count.
     */
    private val MARGIN_ITEM_COUNT = 2
    /**
     * Lowest index a real tile can have, because index 0 always holds the leading dummy.
     */
    private val TILES_FIRST_DUMMY_POSITION = 1

    private var mHostManagerInterface: HostManagerInterface? = null
    /**
     * Host-provided descriptions of the installable tiles, sorted in loadTilesList and passed to
     * both adapters.
     */
    private var mWidgetSetupList: ArrayList<MyWidgetsSetup> = ArrayList<MyWidgetsSetup>()
    /**
     * Full tile list in host order: active tiles first with isLoaded 1, then the rest with
     * isLoaded 2; rewritten before saving.
     */
    private var mWidgetOrderList: ArrayList<WidgetOrderList> = ArrayList<WidgetOrderList>()
    /**
     * Active tiles in reversed order, framed by a dummy at each end; most index arithmetic in this
     * class counts those dummies.
     */
    private var activeTilesOrderList: ArrayList<WidgetOrderList> = ArrayList<WidgetOrderList>()
    /**
     * Tiles that are not active, as a flat list; availableTilesCategoryMap holds the same entries
     * by category.
     */
    private var availabletilesOrderList: ArrayList<WidgetOrderList> = ArrayList<WidgetOrderList>()
    /**
     * Kept so a new message can cancel the toast still on screen.
     */
    private var mToast: Toast? = null

    companion object {
        private const val TAG = "TilesFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val parent: View = inflater.inflate(R.layout.tiles_fragment, container, false)

        activeTilesRecyclerView = parent.findViewById(R.id.activeTilesRecyclerView)
        activeTilesRecyclerView?.setNestedScrollingEnabled(false)
        availableTilesRecyclerView = parent.findViewById(R.id.parentRecyclerView)
        activeItemsCountTextView = parent.findViewById(R.id.activeTilesCount)
        tilesNameTextView = parent.findViewById(R.id.tileNameTextView)
        noTilesLayout = parent.findViewById(R.id.noTilesLayout)
        reorderGuideLayout = parent.findViewById(R.id.reorder_guide_text_layout)
        TLSLog.d(TAG, "on createView")

        mHostManagerInterface = HostManagerInterface.getInstance()

        // Cleared on the first drag in addRecyclerViewOnScrollListener.
        isFirstTimeLoaded = true

        initTilesRecyclerView()
        initBottomView()
        updateTilesPageTitle()
        HostManagerInterface.getInstance().setTilesBadgeStatus(0)
        return parent
    }

    /**
     * Receives host notifications only while the fragment is resumed. The message code is only
     * logged, and every message, known code or not, rebuilds both lists on the UI thread through
     * loadTilesList.
     */
    private val tilesChangeHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            TLSLog.i(TAG, "handleMessage()," + msg.what)
            when (msg.what) {
                4007 -> {
                    TLSLog.i(
                        TAG,
                        "tilesChangeHandler, JSON_MESSAGE_CHANGE_MY_APPS_REORDER_FROM_WEARABLE"
                    )
                }
                5041 -> {
                    TLSLog.i(
                        TAG,
                        "tilesChangeHandler, GlobalConst.JSON_MESSAGE_SET_MYAPSS_DATA_FROM_APPSIDE"
                    )
                }
                4028 -> {
                    TLSLog.i(
                        TAG,
                        "tilesChangeHandler, GlobalConst.JSON_MESSAGE_LOCALE_CHANGED_FROM_WEARABLE"
                    )
                }
            }

            // Skipped when the fragment has no activity; loadTilesList resets isOrderChanged
            // through loadTileViewInfo, so pending edits are lost.
            activity?.runOnUiThread {
                loadTilesList()
            }
        }
    }

    override fun onPause() {
        TLSLog.i(TAG, "onPause()")
        // Listeners are cleared here and set again in onResume, so host messages reach the handler
        // only between those two calls.
        mHostManagerInterface?.setMyAppsSetupListener(null)
        mHostManagerInterface?.setLocaleChagnedSetupListener(null)
        mHostManagerInterface?.setMyAppsXMLSetupListener(null)
        super.onPause()
    }

    override fun onResume() {
        TLSLog.i(TAG, "onResume()")

        super.onResume()

        // With no pending edits, re-centre the carousel, refresh the counter and empty view and
        // disable save; skipping this keeps the save button enabled for pending edits.
        if (!isOrderChanged) {
            loadTileViewInfo()
        }

        mHostManagerInterface?.setMyAppsSetupListener(tilesChangeHandler)
        mHostManagerInterface?.setLocaleChagnedSetupListener(tilesChangeHandler)
        mHostManagerInterface?.setMyAppsXMLSetupListener(tilesChangeHandler)
    }

    override fun onDestroyView() {
        TLSLog.i(TAG, "onDestroyView()")
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        TLSLog.i(TAG, "[onConfigurationChanged] $newConfig")
        // Adapters are set again and fed the current lists so the carousel redraws for the new
        // configuration, then it is re-centred and the centred tile's info refreshed.
        activeTilesRecyclerView?.adapter = activeTilesAdapter
        activeTilesAdapter?.updateList(activeTilesOrderList, mWidgetSetupList)
        availableTilesRecyclerView?.adapter = availableTilesAdapter
        firstScrollToLastItemCenter()
        updateMidTileInfo()
    }

    /**
     * Exposes the same handler instance that onResume registers with the host.
     */
    fun getTilesChangeHandler(): Handler {
        return tilesChangeHandler
    }

    /**
     * Empties every list in place; prepareTilesOrderList and makeAvailableTilesCategoryList only
     * append, so loadTilesList must call this first.
     */
    private fun clearTilesData() {
        mWidgetSetupList.clear()
        mWidgetOrderList.clear()
        activeTilesOrderList.clear()
        availabletilesOrderList.clear()
        availableTilesCategoryMap.clear()
    }

    private fun addRecyclerViewOnScrollListener() {
        activeTilesRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val handler = Handler(Looper.getMainLooper())
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // On settling, snap toward the centre after 30 ms and read the centred tile
                    // after 100 ms, so the name and counter are taken after the snap scroll has
                    // started.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        handler.postDelayed({ smoothScrollToCircleCenter() }, 30)
                        handler.postDelayed({ updateMidTileInfo() }, 100)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // A user drag ends the first-load state, so later loadTileViewInfo calls
                        // read the centred tile.
                        isFirstTimeLoaded = false
                    }
                }
            }
        })

        // Deferred by 50 ms, jumps to the last index of the reversed list, which holds the
        // trailing dummy, then applies firstScrollToLastItemCenter.
        Handler(Looper.getMainLooper()).postDelayed({
            activeTilesRecyclerView?.scrollToPosition(activeTilesOrderList.size - 1)
            firstScrollToLastItemCenter()
        }, 50)
    }

    /**
     * Scans laid-out children in order and, at the first index for which the adapter reports view
     * type 0, scrolls back by that child's centre x; a child at x 100 with width 200 gives
     * scrollBy(-200, 0).
     */
    private fun firstScrollToLastItemCenter() {
        activeTilesRecyclerView?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (activeTilesAdapter?.getItemViewType(i) == 0) {
                    val mScrollValue = child.x.toInt() + child.width / 2
                    it.scrollBy((-1) * mScrollValue, 0)
                    break
                }
            }
        }
    }

    /**
     * Padding entry placed at both ends of activeTilesOrderList; getActualActiveTilesList
     * recognises it only by the name "Dummy".
     */
    private fun getDummyTileItem(): WidgetOrderList {
        val dummy = WidgetOrderList()
        dummy.order = 0
        dummy.isLoaded = -2
        dummy.widgetID = ""
        dummy.widgetName = "Dummy"
        return dummy
    }

    /**
     * Order matters: loadTilesList runs while activeTilesAdapter is still null, so it skips its
     * own reversing and adapter refresh. The reversal is therefore done here, once, before the
     * active adapter is built on that list.
     */
    private fun initTilesRecyclerView() {
        loadTilesList()
        activeTilesOrderList = reverseOrderTileList(activeTilesOrderList)
        activeTilesAdapter = TilesActiveListAdapter(this, mWidgetSetupList, activeTilesOrderList)
        availableTilesRecyclerView?.setHasFixedSize(true)
        availableTilesRecyclerView?.layoutManager = LinearLayoutManager(context)
        availableTilesAdapter =
            AvailableTilesAdapter(this, getAvailableTilesCategoryList(), mWidgetSetupList)

        context?.let {
            // The active carousel uses CenterZoomLayoutManager, horizontal with true as third
            // argument and the active adapter passed in; getMidItemPosition casts the layout
            // manager back to this type.
            val centerZoomLayoutManager =
                CenterZoomLayoutManager(
                    it,
                    LinearLayoutManager.HORIZONTAL,
                    true,
                    activeTilesAdapter
                )
            activeTilesRecyclerView?.setLayoutManager(centerZoomLayoutManager)
        }

        activeTilesRecyclerView?.adapter = activeTilesAdapter
        availableTilesRecyclerView?.adapter = availableTilesAdapter
        activeTilesAdapter?.let {
            // Drag handling is built from the active adapter, so no touch helper is attached when
            // that adapter is null.
            val callback: ItemTouchHelper.Callback = TilesItemTouchHelperCallback(it)
            mItemTouchHelper = ItemTouchHelper(callback)
        }
        mItemTouchHelper?.attachToRecyclerView(activeTilesRecyclerView)
        // Registered last, so its deferred initial scroll sees the populated, reversed list.
        addRecyclerViewOnScrollListener()
    }

    private fun initBottomView() {
        TLSLog.i(TAG, "[initBottomView]")
        setBottomButton(0)
        this.context?.let {
            val saveButtonColor =
                ContextCompat.getColor(it, R.color.common_apply_cancel_button_enable_color)
            getSaveButton().setTextColor(saveButtonColor)
            getCancelButton().setTextColor(saveButtonColor)
        }
        // Save starts disabled; setOrderChanged enables it after the first add or remove.
        getSaveButton()?.isEnabled = false
        getSaveButton()?.isClickable = false
        getSaveButton().setOnClickListener {
            saveDialogAction()
        }

        // Cancel leaves without saving and without asking.
        getCancelButton().setOnClickListener {
            this.activity?.finish()
        }
        setHighlightedBottomViewsOnAccesiblityChange()
    }

    /**
     * Three-way prompt used by onBackPressed when edits are pending: Save stores and closes,
     * Discard closes without storing, and Cancel only dismisses and stays on the page.
     */
    private fun showConfirmDialog() {
        val dialog = CommonDialog(
            this.context,
            0,
            0,
            6
        )
        dialog.createDialog()
        dialog.setMessage(getString(R.string.save_your_changes_or_discard_them))
        dialog.setTextToCancelBtn(getString(R.string.cancel_dialog_button))
        dialog.setTextToMidBtn(getString(R.string.discard))
        dialog.setTextToOkBtn(getString(R.string.save))
        dialog.setFocusToButtons()
        dialog.setCanceledOnTouchOutside(true)

        dialog.setOkBtnListener { v ->
            dialog.dismiss()
            saveDialogAction()
        }

        dialog.setMidBtnListener { v ->
            dialog.dismiss()
            this.activity?.finish()
        }

        dialog.setCancelBtnListener { v ->
            dialog.cancel()
        }
    }

    /**
     * Applies UIUtils.setHighLightButton with -1 to both bottom buttons.
     */
    fun setHighlightedBottomViewsOnAccesiblityChange() {
        UIUtils.setHighLightButton(getSaveButton(), -1)
        UIUtils.setHighLightButton(getCancelButton(), -1)
    }

    /**
     * Saves, then closes the activity; used by both the save button and the dialog's Save.
     */
    private fun saveDialogAction() {
        saveTiles()
        this.activity?.finish()
    }

    /**
     * Sends the full order to the host, then disables save since nothing is pending.
     */
    private fun saveTiles() {
        activeTilesOrderList.forEach { item ->
            TLSLog.i(TAG, " [saveTiles] item: ${item.widgetID}")
        }
        updateTilesOrderList()
        setOrderChanged(false)
    }

    /**
     * Drops the whole category entry, items included.
     */
    fun removeCategoryForKey(categoryName: String) {
        availableTilesCategoryMap.remove(categoryName)
    }

    /**
     * Removes the item from its category list in place; the key stays even when its list becomes
     * empty, and nothing happens for a category not in the map.
     */
    private fun removeCategoryWithItem(categoryName: String, addedItem: WidgetOrderList) {
        var packageList = availableTilesCategoryMap[categoryName]
        packageList?.remove(addedItem)
        packageList?.let { availableTilesCategoryMap.put(categoryName, it) }
    }

    private fun updateTilesPageTitle() {
        val actionBar = getSupportActionBar()
        initActionBar(getString(R.string.app_name_tiles))
        actionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Removes a whole category and pushes the remaining categories to the available adapter.
     */
    fun removeCategoryFromList(categotyName: String) {
        removeCategoryForKey(categotyName)
        availableTilesAdapter?.updateList(
            getAvailableTilesCategoryList(),
            mWidgetSetupList,
            availabletilesOrderList
        )
    }

    /**
     * Writes the counter as the given position over the real tile count, without the reversal
     * mapping or the accessibility text used by updateCurrentItemText.
     */
    fun updateCurrentTilesPosition(currentPos: Int) {
        if(context == null){
            TLSLog.e(TAG, "updateCurrentTilesPosition() - Context is null")
            return
        }
        activeItemsCountTextView?.text = "$currentPos/${activeTilesOrderList.size - MARGIN_ITEM_COUNT}"
    }

    /**
     * Remembers focusedPos for the next add, then sets the visible "n/total" text and a content
     * description built from the same two numbers, both 0 when only dummies remain.
     */
    private fun updateCurrentItemText(focusedPos: Int) {
        if(context == null){
            TLSLog.e(TAG, "updateCurrentItemText() - Context is null")
            return
        }
        focusedPosition = focusedPos
        var activeItemCountFormatedText = getFormattedTextForActiveItem(focusedPos)
        TLSLog.i(
            TAG,
            " [updateCurrentItemText]  focusedPosition: $focusedPos active item count Text: $activeItemCountFormatedText"
        )
        val activeItemsCountText = activeTilesOrderList.size - MARGIN_ITEM_COUNT
        val actualActiveItemsCountText =
            if (activeItemsCountText == 0) 0 else activeItemsCountText - focusedPos + 1
        var activeItemsCountTextForAccessiblity =
            if (activeItemsCountText == 0) 0 else activeTilesOrderList.size - MARGIN_ITEM_COUNT
        val tilesPositionString = getString(R.string.current_tiles_position_talkback)
        activeItemsCountTextView?.run {
            contentDescription = String.format(
                tilesPositionString,
                actualActiveItemsCountText,
                activeItemsCountTextForAccessiblity
            )
        }
        activeItemsCountTextView?.text = activeItemCountFormatedText
    }

    /**
     * Converts a reversed, dummy-padded index into a 1-based position in saved order. With 5 real
     * tiles (size 7), index 1 gives "5/5" and index 5 gives "1/5"; with only the dummies it gives
     * "0/0".
     */
    private fun getFormattedTextForActiveItem(focusedPos: Int): String {
        if (activeTilesOrderList.size == MARGIN_ITEM_COUNT) {
            return "0/0"
        } else {
            val currentSelectedItemIndex = (activeTilesOrderList.size - MARGIN_ITEM_COUNT) - focusedPos + 1
            val activeItemsCount = activeTilesOrderList.size - MARGIN_ITEM_COUNT
            return "${currentSelectedItemIndex}/${activeItemsCount}"
        }
    }

    /**
     * Centring and the counter update are posted so they run after the carousel lays out. On first
     * load the counter assumes index size - 2, the last real tile in the reversed list, which
     * reads "1/N".
     */
    private fun loadTileViewInfo() {
        activeTilesRecyclerView?.post {
            smoothScrollToCircleCenter()

            if (isFirstTimeLoaded) {
                updateCurrentItemText(activeTilesOrderList.size - MARGIN_ITEM_COUNT)
            } else {
                updateMidTileInfo()
            }
        }
        showNoTilesView()
        // Also resets isOrderChanged, so every caller drops the pending-edit state.
        setOrderChanged(false)
    }

    /**
     * Counts only real tiles, so the dummies never count toward TilesConstant.MAX_NUMBER_OF_TILES.
     */
    fun isMaxReached(): Boolean {
        val size = (activeTilesOrderList.size - MARGIN_ITEM_COUNT)
        return (size >= TilesConstant.MAX_NUMBER_OF_TILES)
    }

    fun addTileWithData(tileData: WidgetOrderList) {
        TLSLog.i(TAG, " [addTileWithData]  add tile data : $tileData")

        // At the limit nothing changes; only a plural message naming the limit is shown.
        if (isMaxReached()) {
            val resources = context?.resources
            val msg = context?.let {
                resources?.getQuantityString(
                    R.plurals.maximum_tiles_reached_message,
                    TilesConstant.MAX_NUMBER_OF_TILES, TilesConstant.MAX_NUMBER_OF_TILES
                )
            }
            msg?.let { showMessage(it) }
            return
        }

        sendSALogForAddTiles(tileData)
        // The tile leaves the available side before it is inserted into the active list.
        availabletilesOrderList.remove(tileData)
        removeCategoryFromTilesList(tileData)

        // The insert index is the centred tile, or the last remembered focus when none is found,
        // raised to at least 1 so the leading dummy stays first.
        if (getMidItemPosition() != -1) {
            focusedPosition = getMidItemPosition()
        }

        if (focusedPosition <= 0) {
            focusedPosition = 1
        }

        // Only an index below the size is used. Inserting at the focused index pushes the focused
        // tile one step right, so after the save-time reversal the new tile lands directly after
        // it: reversed [D, C, B, A, D] with focus 2 (B) becomes [D, C, X, B, A, D] and saves as A,
        // B, X, C.
        if (activeTilesOrderList.size > focusedPosition) {
            activeTilesOrderList.add(focusedPosition, tileData)
        }

        TLSLog.i(
            TAG,
            " focus position " + focusedPosition + " size of active tiles " + activeTilesOrderList.size
        )

        showNoTilesView()
        isFirstTimeLoaded = false

        // The active adapter receives the whole list plus the insert index.
        activeTilesAdapter?.updateListAfterAdd(activeTilesOrderList, focusedPosition)

        availableTilesAdapter?.updateList(
            getAvailableTilesCategoryList(),
            mWidgetSetupList,
            availabletilesOrderList
        )
        TLSLog.d(TAG, "Add: ${tileData.widgetID} - ${tileData.widgetName}")

        val tileNameTTS = getString(R.string.tile_item_added_talkback, TilesUtils.getLocalizedTilesName(tileData.widgetID))
        activeTilesRecyclerView?.announceForAccessibility(tileNameTTS)

        setOrderChanged(true)

        // Deferred by TilesConstant.DELAY_AFTER_ADD_OPERATION, the centred tile info, snapping and
        // layout are refreshed.
        Handler(Looper.getMainLooper()).postDelayed({
            updateMidTileInfo()
            smoothScrollToCircleCenter()

            activeTilesRecyclerView?.layoutManager?.requestLayout()
        }, TilesConstant.DELAY_AFTER_ADD_OPERATION)
    }

    /**
     * Method to remove tiles from active list and add them to the available list
     */
    @Synchronized
    fun removeTile(tilesData: WidgetOrderList, itemPos: Int) {
        // The index comes from indexOf on the current list; anything before the first real index
        // or past the end is ignored, and then no SALog entry is written.
        val removeIndex = activeTilesOrderList.indexOf(tilesData)
        TLSLog.d(TAG, "Remove position: $removeIndex")
        if (removeIndex < TILES_FIRST_DUMMY_POSITION || activeTilesOrderList.size <= removeIndex) {
            TLSLog.i(
                TAG,
                " [removeTile] out of bound index " + activeTilesOrderList.size + " " + removeIndex
            )
            return
        }
        sendSALoggingForRemoveTile(tilesData)

        // The removed tile is appended to the flat available list and to its category, so it shows
        // under that category straight away.
        var itemRemoved = activeTilesOrderList.removeAt(removeIndex)
        TLSLog.d(TAG, "Remove: ${itemRemoved.widgetID} - ${itemRemoved.widgetName}")
        availabletilesOrderList.add(itemRemoved)
        updateAvailableTilesCategoryList(itemRemoved)

        availableTilesAdapter?.updateList(
            getAvailableTilesCategoryList(),
            mWidgetSetupList,
            availabletilesOrderList
        )
        activeTilesAdapter?.updateListAfterRemove(activeTilesOrderList, removeIndex)

        setOrderChanged(true)

        // After TilesConstant.DELAY_AFTER_REMOVE_OPERATION the centred tile is re-read. If only
        // the dummies remain, the empty view is shown and focus is reset to index 1. A one-pixel
        // smoothScrollBy then nudges the carousel.
        Handler(Looper.getMainLooper()).postDelayed({
            updateMidTileInfo()
            if (activeTilesOrderList.size == MARGIN_ITEM_COUNT) {
                showNoTilesView()
                focusedPosition = 1
            }

            activeTilesRecyclerView?.smoothScrollBy(-1, 1)
        }, TilesConstant.DELAY_AFTER_REMOVE_OPERATION)

        val tileNameTTS = getString(R.string.tile_item_deleted_talkback, TilesUtils.getLocalizedTilesName(itemRemoved.widgetID))
        activeTilesRecyclerView?.announceForAccessibility(tileNameTTS)
    }

    /**
     * Records the removed tile's widgetID under the key "DeleteTile" through SALogUtil.
     */
    private fun sendSALoggingForRemoveTile(tilesDataItem: WidgetOrderList) {
        val extraInfo = HashMap<String, String>()
        var packageName =tilesDataItem.widgetID
        extraInfo["DeleteTile"] = packageName
        SALogUtil.insertSALog("WGE011", "WGE0101", "DeleteTile", extraInfo)
    }

    private fun updateAvailableTilesCategoryList(tilesItem: WidgetOrderList) {
        addCategoryFromPackageList(tilesItem)
    }

    /**
     * Returns the categories ordered by name. toMap builds a LinkedHashMap, which is a HashMap,
     * when there are two or more entries. For zero or one entry it returns another map type, and
     * the unsorted map, which needs no ordering at that size, is returned instead.
     */
    private fun getAvailableTilesCategoryList(): HashMap<String, ArrayList<WidgetOrderList>> {
        val sortedCategoryMap =
            availableTilesCategoryMap.toList().sortedBy { (key, value) -> key }.toMap()
        // toMap() may return a non-HashMap for small sizes; fall back to the unsorted map then
        return sortedCategoryMap as? HashMap<String, ArrayList<WidgetOrderList>> ?: availableTilesCategoryMap
    }

    private fun addCategoryFromPackageList(addedItem: WidgetOrderList) {
        var categoryName = TilesUtils.getCategoryFromTilesName(addedItem.widgetID)
        addCategoryWithItem(categoryName, addedItem)
    }

    /**
     * Appends to the existing list for the category, creating it on first use; the list object
     * already in the map is modified directly.
     */
    private fun addCategoryWithItem(categoryName: String, addedItem: WidgetOrderList) {
        var packageList = ArrayList<WidgetOrderList>()
        val tilesList = availableTilesCategoryMap[categoryName]
        tilesList?.let {
            packageList = it
        }
        packageList.add(addedItem)
        TLSLog.i(TAG, "addCategoryWithItem, $categoryName size: ${packageList.size}")
        availableTilesCategoryMap.put(categoryName, packageList)
    }

    /**
     * Counterpart of addCategoryFromPackageList, used when a tile becomes active.
     */
    fun removeCategoryFromTilesList(addedItem: WidgetOrderList) {
        var categoryName = TilesUtils.getCategoryFromTilesName(addedItem.widgetID)
        removeCategoryWithItem(categoryName, addedItem)
    }

    /**
     * Returns an index into activeTilesOrderList, or -1 when the layout manager is missing or
     * there are fewer than 3 items, which leaves no room beyond the two dummies.
     */
    fun getMidItemPosition(): Int {
        val tilesListLayout = activeTilesRecyclerView?.layoutManager as CenterZoomLayoutManager?
        if (tilesListLayout == null) {
            return -1
        }

        if (tilesListLayout.itemCount < 3) {
            return -1
        } else {
            // Among completely visible positions, the one whose scaleView is tallest wins; on a
            // tie the earlier position stays, because only a strictly greater height replaces it.
            val firstPosition = tilesListLayout.findFirstCompletelyVisibleItemPosition()
            val lastPosition = tilesListLayout.findLastCompletelyVisibleItemPosition()
            // fallback: the middle of the first and last completely visible positions
            var realMiddlePosition: Int = (firstPosition + lastPosition) / 2

            // the completely visible item with the tallest scale view is the middle one
            var isFound = false
            var weight = 0f
            var middlePosition: Int = firstPosition
            for (i in firstPosition..lastPosition) {
                val viewHolder =
                    activeTilesRecyclerView?.findViewHolderForLayoutPosition(i) as TilesActiveListAdapter.ViewHolder?
                if (viewHolder == null) {
                    TLSLog.d(TAG, "viewHolder is null")
                } else {
                    val view: View? = viewHolder.itemView.findViewById(R.id.scaleView)
                    if (view != null) {
                        if (view.height.toFloat() > weight) {
                            weight = view.height.toFloat()
                            middlePosition = i
                            isFound = true
                        }
                    }
                }

                if (i == lastPosition) {
                    break
                }
            }
            // no item with a scale view was found
            if (!isFound) {
                // For first 2 and last 4 this fallback is (2 + 4) / 2 = 3.
                middlePosition = realMiddlePosition
            }
            return middlePosition
        }
    }

    /**
     * Picks the laid-out child whose centre is nearest the carousel's centre and scrolls two
     * thirds of the gap toward it, doing nothing within TilesConstant.MIDVIEW_PADDING_VALUE. For
     * example, width 1000 and child centre 700 give a gap of 200 and smoothScrollBy(133, 0). When
     * that scroll settles, the idle callback runs this again on the remaining gap.
     */
    fun smoothScrollToCircleCenter() {
        activeTilesRecyclerView?.let {
            var mScrollValue = 0

            var midPos = -1
            // Starts large so the first child always wins the first comparison.
            var midDis = 99999f
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                val center = child.x.toInt() + child.width / 2
                var offset = abs(center - it.width / 2)
                if (offset < midDis) {
                    midDis = offset.toFloat()
                    midPos = i
                }
            }

            if (midPos == -1) {
                return
            }

            val child = it.getChildAt(midPos)
            mScrollValue = child.x.toInt() + child.width / 2
            if (abs(mScrollValue - it.width / 2) <= TilesConstant.MIDVIEW_PADDING_VALUE) {
                return
            }

            val length = mScrollValue - it.width / 2
            val smoothLength = length * 2 / 3
            it.smoothScrollBy(smoothLength, 0)
        }
    }

    /**
     * Shows the centred tile's localized name and counter; clears the name when no centre is found
     * and changes nothing for an index past the list.
     */
    fun updateMidTileInfo() {
        val midItemPos = getMidItemPosition()
        if (midItemPos == -1) {
            tilesNameTextView?.text = ""
            return
        }

        if (midItemPos >= activeTilesOrderList.size) {
            return
        }

        val tilePos = activeTilesOrderList[midItemPos]

        tilesNameTextView?.text = TilesUtils.getLocalizedTilesName(tilePos.widgetID)
        updateCurrentItemText(midItemPos)
    }

    /**
     * The save button is fully opaque and clickable only while edits are pending, otherwise it is
     * dimmed to TilesConstant.BUTTON_DISABLED_ALPHA_VALUE.
     */
    fun setOrderChanged(status: Boolean) {
        isOrderChanged = status
        if (isOrderChanged) {
            getSaveButton()?.alpha = 1.0f
            getSaveButton()?.isClickable = true
            getSaveButton()?.isEnabled = true
        } else {
            getSaveButton()?.alpha = TilesConstant.BUTTON_DISABLED_ALPHA_VALUE
            getSaveButton()?.isClickable = false
            getSaveButton()?.isEnabled = false
        }
    }

    /**
     * When only the two dummies remain, the carousel, counter and reorder guide give way to the
     * empty layout. Those views use INVISIBLE and keep their space, while the empty layout uses
     * GONE when hidden.
     */
    fun showNoTilesView() {
        if (activeTilesOrderList.size == MARGIN_ITEM_COUNT) {
            noTilesLayout?.setVisibility(View.VISIBLE)
            activeTilesRecyclerView?.setVisibility(View.INVISIBLE)
            activeItemsCountTextView?.setVisibility(View.INVISIBLE)
            reorderGuideLayout?.setVisibility(View.INVISIBLE)
        } else {
            noTilesLayout?.setVisibility(View.GONE)
            activeTilesRecyclerView?.setVisibility(View.VISIBLE)
            activeItemsCountTextView?.setVisibility(View.VISIBLE)
            reorderGuideLayout?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Rebuilds all tile data for the device from HostManagerUtils.getCurrentDeviceID; when the
     * interface is null it returns with the lists already emptied.
     */
    private fun loadTilesList() {
        TLSLog.i(TAG, "loadTilesList")
        clearTilesData()

        mDeviceId = HostManagerUtils.getCurrentDeviceID(activity)
        val deviceID = mDeviceId
        if (mHostManagerInterface == null) {
            TLSLog.e(TAG, "[loadTilesList] mHostManagerInterface is Null")
            return
        }
        val widgetsSetupList: ArrayList<MyWidgetsSetup>? =
            mHostManagerInterface?.getMyWidgetsSetup(deviceID)
        // A null result from the host leaves the list as cleared.
        widgetsSetupList?.let {
            mWidgetSetupList = it
        }

        val widgetsOrderList: ArrayList<WidgetOrderList>? =
            mHostManagerInterface?.getMyWidgetOrder(mDeviceId)
        widgetsOrderList?.let {
            mWidgetOrderList = it
        }
        // Sorts mainly by app name, ignoring case; when both widget names are non-empty, equal app
        // names fall back to comparing widget names.
        mWidgetSetupList.sortWith(Comparator { mWS1, mWS2 ->
            if (mWS1.getmWidgetName() != null && mWS2.getmWidgetName() != null && mWS1.getmWidgetName() != "" && mWS2.getmWidgetName() != ""){
                if (mWS1.getmAppName().compareTo(mWS2.getmAppName(), true) == 0) {
                    return@Comparator mWS1.getmWidgetName().compareTo(mWS2.getmWidgetName(), ignoreCase = true)
                } else {
                    return@Comparator mWS1.getmAppName().compareTo(mWS2.getmAppName(), ignoreCase = true)
                }
            } else if (mWS1.getmWidgetName() == null && mWS2.getmWidgetName() == null || (mWS1.getmWidgetName() != null &&  mWS1.getmWidgetName() == "") && mWS2.getmWidgetName() != null && mWS2.getmWidgetName() == ""){
                return@Comparator mWS1.getmAppName().compareTo(mWS2.getmAppName(), ignoreCase = true)
            } else if (mWS1.getmWidgetName() != null && mWS1.getmWidgetName() != ""){
                if (mWS1.getmWidgetName().equals(mWS2.getmAppName(), ignoreCase = true)) {
                    return@Comparator mWS1.getmWidgetName().compareTo(mWS2.getmAppName(), ignoreCase = true)
                }else{
                    return@Comparator mWS1.getmAppName().compareTo(mWS2.getmAppName(), ignoreCase = true)
                }
            } else{
                if (mWS1.getmAppName().compareTo(mWS2.getmAppName(), true) == 0) {
                    return@Comparator mWS1.getmAppName().compareTo(mWS2.getmWidgetName(), ignoreCase = true)
                } else {
                    return@Comparator mWS1.getmAppName().compareTo(mWS2.getmAppName(), ignoreCase = true)
                }
            }
        })

        // Known order entries come first, marked isLoaded 1 so prepareTilesOrderList makes them
        // active.
        var newMyWidgetsList = ArrayList<WidgetOrderList>()
        mWidgetOrderList.forEach { tile ->
            tile.isLoaded = 1
            newMyWidgetsList.add(tile)
        }

        // Each setup entry whose class name is not yet a widgetID is appended as inactive
        // (isLoaded 2), numbered after the known ones: with 3 order entries, the first one added
        // gets order 4.
        var temppos = newMyWidgetsList.size
        mWidgetSetupList.forEach {
            val tileClassname: String = it.getmClassName()
            if (!isItemInActiveTilesList(newMyWidgetsList, tileClassname)) {
                var addInactiveTile = newMyWidgetsList.add(
                    WidgetOrderList(
                        it.getmClassName(),
                        it.getmAppName(),
                        ++temppos,
                        2
                    )
                )
                TLSLog.i(TAG, "[loadTilesList] Insert into the tempWidgetsList2: $addInactiveTile")
            }
        }

        // The contents are copied into the same mWidgetOrderList object rather than replacing it.
        mWidgetOrderList.clear()
        mWidgetOrderList.addAll(newMyWidgetsList)
        prepareTilesOrderList()
        makeAvailableTilesCategoryList()
        TLSLog.i(
            TAG,
            "[loadTilesList] mWidgetOrderList size: ${mWidgetOrderList.size} + mWidgetSetupList.size : ${mWidgetSetupList.size}"
        )

        // Only runs once onCreateView has built the adapters. The fresh active list is reversed as
        // initTilesRecyclerView does, pushed to both adapters, and loadTileViewInfo resets the
        // pending-edit state.
        if (activeTilesAdapter != null) {
            val reverseTileList = reverseOrderTileList(activeTilesOrderList)
            activeTilesOrderList = reverseTileList
            activeTilesAdapter?.updateList(activeTilesOrderList, mWidgetSetupList)
            loadTileViewInfo()

            availableTilesAdapter?.updateList(
                getAvailableTilesCategoryList(),
                mWidgetSetupList,
                availabletilesOrderList
            )
        }
    }

    /**
     * Reverses the given list in place by swapping pairs from both ends and returns that same
     * object, so every holder of the list sees it reversed; an odd middle element stays put.
     */
    private fun reverseOrderTileList(tilesOrderList: ArrayList<WidgetOrderList>): ArrayList<WidgetOrderList> {
        val size: Int = tilesOrderList.size
        for (i in 0 until size / 2) {
            Collections.swap(tilesOrderList, i, size - 1 - i)
        }
        return tilesOrderList
    }

    /**
     * Appends each available tile into its category; relies on the map having been cleared first.
     */
    private fun makeAvailableTilesCategoryList() {
        availabletilesOrderList.forEach { tilesItem ->
            addCategoryFromPackageList(tilesItem)
        }
    }

    /**
     * Only appends, so the target lists must be empty. It builds [dummy, active tiles in host
     * order, dummy] and sends every other entry to the available list.
     */
    fun prepareTilesOrderList() {
        var dummy = getDummyTileItem()
        activeTilesOrderList.add(0, dummy)

        mWidgetOrderList.forEach {
            if (it.isLoaded == 1) {
                activeTilesOrderList.add(it)
            } else {
                availabletilesOrderList.add(it)
            }
        }

        activeTilesOrderList.add(getDummyTileItem())
    }

    /**
     * Rebuilds mWidgetOrderList in save order and passes a new ArrayList holding the same entries
     * to setWidgetsOrderSetup.
     */
    fun updateTilesOrderList() {
        TLSLog.i(TAG, "updateTilesOrderList()")
        updateTilesOrderListForSave()
        TLSLog.i(TAG, "updateTilesOrderList(), mWidgetOrderList Size:  ${mWidgetOrderList.size}")

        mWidgetOrderList.forEach { item ->
            TLSLog.i(
                TAG,
                "updateTilesOrderList() item " + "${item.widgetID} loaded ${item.isLoaded}"
            )
        }

        mHostManagerInterface?.setWidgetsOrderSetup(
            mDeviceId,
            ArrayList(mWidgetOrderList)
        )
    }

    /**
     * With pending edits, the confirm dialog is shown and false is returned; otherwise the
     * activity finishes and true is returned.
     */
    override fun onBackPressed(): Boolean {
        if (isOrderChanged) {
            showConfirmDialog()
            return false
        }
        activity?.finish()
        return true
    }

    /**
     * The final list holds the active tiles in saved order, followed by each remaining known tile
     * with isLoaded set to 2. contains finds the active ones because they are the very objects
     * taken from mWidgetOrderList.
     */
    private fun updateTilesOrderListForSave() {
        val activity = getOrderedActiveTileList()
        TLSLog.i(TAG, "[updateTilesOrderListForSave] orderedActiveTileList size:  ${activity.size}")
        mWidgetOrderList.forEach { tile ->
            if (!activity.contains(tile)) {
                tile.isLoaded = 2
                activity.add(tile)
            }
        }
        mWidgetOrderList.clear()
        mWidgetOrderList.addAll(activity)
    }

    /**
     * Copies the active list without the dummies, keeping the carousel's reversed order; the
     * original list is left untouched.
     */
    private fun getActualActiveTilesList(): ArrayList<WidgetOrderList> {
        val actualList = ArrayList<WidgetOrderList>()
        activeTilesOrderList.forEach { tilesItem ->
            if (tilesItem.widgetName != "Dummy") {
                actualList.add(tilesItem)
            }
        }
        TLSLog.i(
            TAG,
            "[getActualActiveList] activeTileList size: ${activeTilesOrderList.size} actualAddedList size: ${actualList.size}"
        )
        return actualList
    }

    /**
     * True when any entry's widgetID equals the given class name.
     */
    private fun isItemInActiveTilesList(
        tilesOrderList: ArrayList<WidgetOrderList>, tilesClassName: String
    ): Boolean {
        tilesOrderList.forEach { tilesItem ->
            if (tilesClassName == tilesItem.widgetID) {
                return true
            }
        }
        return false
    }

    /**
     * Reverses the copy from getActualActiveTilesList back to host order and swaps each entry for
     * the mWidgetOrderList entry with the same widgetID, marking it isLoaded 1; tiles with no such
     * entry are dropped.
     */
    private fun getOrderedActiveTileList(): ArrayList<WidgetOrderList> {
        var newList: ArrayList<WidgetOrderList> = ArrayList()

        reverseOrderTileList(getActualActiveTilesList()).forEach { item ->
            for (widgetOrderItem in mWidgetOrderList) {
                if (widgetOrderItem.widgetID == item.widgetID) {
                    widgetOrderItem.isLoaded = 1
                    newList.add(widgetOrderItem)
                    break
                }
            }
        }
        TLSLog.i(TAG, "[getOrderedActiveTileList] acv size:  ${newList.size}")
        return newList
    }

    /**
     * Shows the message on the activity's content view; the context is cast to Activity, and
     * nothing appears for a null context or view.
     */
    private fun showSnackbar(context: Context?, message: String, duration: Int) {
        if (context != null) {
            val view: View? = (context as Activity).findViewById(android.R.id.content)

            var snackbar: Snackbar? = null
            if (view != null) {
                snackbar = Snackbar.make(context, view, message, duration)
            }

            snackbar?.show()
        }
    }

    /**
     * Cancels the previous toast first, so repeated messages replace one another rather than
     * queue.
     */
    private fun showToast(message: String) {
        if (mToast != null) {
            mToast?.cancel()
        }

        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        mToast?.show()
    }

    /**
     * Above API level 30 (Build.VERSION_CODES.R) a Snackbar is used, otherwise a Toast.
     */
    private fun showMessage(message: String) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            showSnackbar(context, message, Snackbar.LENGTH_SHORT)
        } else {
            showToast(message)
        }
    }

    /**
     * Records the added tile's widgetID under the key "Add Tile" through SALogUtil.
     */
    private fun sendSALogForAddTiles(tilesDataItem: WidgetOrderList) {
        val extraInfo = HashMap<String, String>()
        var packageName =tilesDataItem.widgetID
        extraInfo["Add Tile"] = packageName
        SALogUtil.insertSALog("WGE011", "WGE0102", "Add Tile", extraInfo)
    }
}
