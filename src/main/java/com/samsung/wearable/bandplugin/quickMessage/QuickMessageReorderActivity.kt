/*
 * Shows the quick messages of one device for a single message type, and lets the user select and
 * delete them or drag them into a new order. onCreate loads the list through QuickMessageViewModel
 * and wraps each item in a MessageInfo that carries a selection flag. The adapter reads that list
 * through the listener methods, and selections and drags change it in place. Any change sets
 * isMessageListUpdated. sendMessageListToBand then pushes the whole list in its current order back
 * through the view model and clears the flag. It runs after a delete and when back is pressed.
 */
package com.samsung.wearable.bandplugin.quickMessage

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem
import com.samsung.wearable.hostmanager.log.QRLog

/**
 * Serves as both the screen and the adapter's QuickMessageRecyclerViewUpdateListener, so
 * messageInfoList is the single list that the activity and the adapter share.
 */
class QuickMessageReorderActivity : AppCompatActivity(), QuickMessageRecyclerViewUpdateListener {
    /**
     * Pairs a message with a selection flag kept only on this screen, so ticking a row does not
     * change the QuickMessageItem that is later sent back.
     */
    class MessageInfo constructor(
        var quickMessageItem: QuickMessageItem,
        var isSelected: Boolean = false,
    ) {
        companion object {
            /**
             * Wraps every item as unselected and keeps the input order; an empty input gives an
             * empty list, and the result is a read-only copy.
             */
            fun getMessageInfoListFromQuickMessageItemList(messageList: List<QuickMessageItem>): List<MessageInfo> {
                val messageInfoList = ArrayList<QuickMessageReorderActivity.MessageInfo>()

                for (message in messageList) {
                    messageInfoList.add(MessageInfo(message))
                }

                return messageInfoList.toList()
            }
        }
    }

    /**
     * Its order is the order sent to the view model; processDeleteAction replaces this reference
     * rather than editing the list in place.
     */
    private var messageInfoList: MutableList<MessageInfo> = mutableListOf<MessageInfo>()
    private val viewModel = QuickMessageViewModel()

    private var allRadioButton: RadioButton? = null
    private var deleteButton: Button? = null
    /**
     * Tracks the select-all state apart from the button, because a RadioButton does not uncheck
     * itself when tapped again; the click handler reads this flag to decide which way to toggle.
     */
    private var isAllRadioButtonSelected: Boolean = false
    /**
     * Set by a delete or a reorder and cleared only after sendMessageListToBand runs, so the same
     * change is not sent twice.
     */
    private var isMessageListUpdated: Boolean = false
    private var mHostManagerInterface: HostManagerInterface? = null
    private var cardView: CardView? = null
    private var recyclerView: RecyclerView? = null
    private val quickMessageAdapter = QuickMessageReorderAdapter(this, this)
    private var selectString: String = ""
    private var titleTextView: TextView? = null
    /**
     * 1 means the text template list and 2 the call reject list; it stays 1 when the extra is
     * missing or holds any other value.
     */
    private var quickMessageType: Int = 1
    private var callRejectTitleTextView: TextView? = null
    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QRLog.d(TAG, "[onCreate]")

        mHostManagerInterface = HostManagerInterface.getInstance()
        mHostManagerInterface?.let { hostManagerInterface ->
            viewModel.setHostManagerInterface(hostManagerInterface)
        }

        // Falls back to the current device when the caller passes no deviceId extra.
        deviceId = intent.getStringExtra("deviceId") ?: HostManagerUtils.getCurrentDeviceID(this)

        when (intent.getStringExtra("quickMessageType")) {
            "text_template" -> {
                quickMessageType = 1
            }

            "call_reject" -> {
                quickMessageType = 2
            }
        }

        setContentView(R.layout.activity_quick_message_reorder)

        var toolbar = findViewById<Toolbar>(R.id.quick_message_reorder_toolbar)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(false)
        getSupportActionBar()?.setDisplayShowHomeEnabled(false)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)

        callRejectTitleTextView = findViewById<TextView>(R.id.call_reject_title_text_view)
        when (quickMessageType) {
            1 -> {
                selectString = getString(R.string.quick_response_select_or_reorder)
                callRejectTitleTextView?.setVisibility(View.GONE)
            }

            2 -> {
                selectString = getString(R.string.call_reject_select_messages)
                callRejectTitleTextView?.setVisibility(View.VISIBLE)
            }
        }

        // The list is read before the views are looked up, so the adapter already has data when it
        // is attached below.
        val quickMessageItemList = viewModel.getQuickMessageList(deviceId, quickMessageType)
        messageInfoList = MessageInfo.getMessageInfoListFromQuickMessageItemList(quickMessageItemList).toMutableList()
        QRLog.i(TAG, "quickMessageItemList Count: [" + quickMessageItemList.size + "], quickMessageItemList : " + quickMessageItemList)
        QRLog.i(TAG, "messageInfoList Count: [" + messageInfoList.size + "]")
        quickMessageAdapter.updateData()
        recyclerView = findViewById<RecyclerView>(R.id.quick_message_list)
        cardView = findViewById<CardView>(R.id.quickMessageCardView)
        deleteButton = findViewById<Button?>(R.id.deletButton)
        deleteButton?.setVisibility(View.GONE)
        allRadioButton = findViewById<RadioButton?>(R.id.allRadioButton)
        titleTextView = findViewById<TextView?>(R.id.titleTextView)
        titleTextView?.setText(selectString)
        allRadioButton?.setChecked(false)
        // Flips the tracked state and sets every row's flag to match; selectAll and unselectAll
        // also refresh the title and the delete button.
        allRadioButton?.setOnClickListener {
            if (isAllRadioButtonSelected) {
                allRadioButton?.setChecked(false)
                isAllRadioButtonSelected = false
                unselectAll()
            } else {
                allRadioButton?.setChecked(true)
                isAllRadioButtonSelected = true
                selectAll()
            }
        }

        val linearLayoutManager = LinearLayoutManager(recyclerView?.getContext())
        recyclerView?.apply {
            layoutManager = linearLayoutManager
            adapter = quickMessageAdapter
        }

        // processDeleteAction has already sent the list and cleared isMessageListUpdated, so the
        // back-press save check finds nothing left to send.
        deleteButton?.setOnClickListener {
            QRLog.d(TAG, "[deleteButton] pressed delete button")
            processDeleteAction()

            onBackPressedDispatcher.onBackPressed()
        }

        allRadioButton?.let { radioButton ->
            val isChecked = radioButton.isChecked()
            QRLog.d(TAG, "[allRadioButton] all radio button is checked: [" + isChecked + "]")
            if (isChecked) {
                allRadioButton?.setChecked(false)
            }
        }

        quickMessageAdapter.notifyDataSetChanged()
        // itemTouchHelper is lazy, so it is first built here, once the RecyclerView exists.
        itemTouchHelper.attachToRecyclerView(recyclerView)

        setContentDescription()
    }

    private fun setContentDescription() {
    }

    /**
     * Moves the item at from to to, so the items in between shift by one place as in the view.
     */
    override fun onOrderChanged(from: Int, to: Int) {
        // Record the order change
        isMessageListUpdated = true

        // Perform the move
        messageInfoList.add(to, messageInfoList.removeAt(from))
    }

    /**
     * Picks the log ids from the message type: 1 uses the first pair, and any other value uses the
     * second. The delete count is passed as a string.
     */
    private fun setSALogForDeleteAction(deleteCount: Int) {
        if (quickMessageType == 1) {
            SALogUtil.insertSALog("INPP110", "INPE1046", "Delete response", deleteCount.toString())
        } else {
            SALogUtil.insertSALog("APP009", "APP048", "Delete QD msgs", deleteCount.toString())
        }
    }

    /**
     * Same split by type as the delete log; it is called only from onBackPressed when a change is
     * pending.
     */
    private fun setSALogOnListItemReordered() {
        if (quickMessageType == 1) {
            SALogUtil.insertSALog("INPP110", "QRE0002", "Edit response_Reorder")
        } else {
            SALogUtil.insertSALog("APP009", "APP047", "Reordered QD msg")
        }
    }

    /**
     * Rebuilds the title and delete button from the selection count. With 0 selected it shows the
     * type's prompt and hides the button. With 3 of 5 selected it shows the "selected" text with 3
     * and the delete label. With 5 of 5 and type 2 it uses the delete-all label, and with 5 of 5
     * and type 1 the label is left unchanged.
     */
    private fun updateMessageCount() {
        val selectedItemCount = getSelectCount()
        if (selectedItemCount == 0) {
            when (quickMessageType) {
                1 -> {
                    selectString = getString(R.string.quick_response_select_or_reorder)
                }

                2 -> {
                    selectString = getString(R.string.call_reject_select_messages)
                }
            }
            deleteButton?.setVisibility(View.GONE)
        } else {
            selectString = getString(R.string.list_selected, selectedItemCount)
            deleteButton?.setVisibility(View.VISIBLE)
            if (selectedItemCount != messageInfoList.size) {
                deleteButton?.setText(getString(R.string.menu_delete_title))
            } else if (selectedItemCount == messageInfoList.size && quickMessageType == 2) {
                deleteButton?.setText(getString(R.string.delete_all_button_text))
            }
        }
        titleTextView?.setText(selectString)
    }

    override fun getMessageInfoAtIndex(index: Int): MessageInfo {
        return messageInfoList[index]
    }

    override fun getMessageInfoListSize(): Int {
        return messageInfoList.size
    }

    /**
     * Counts flagged rows with a full scan on every call.
     */
    fun getSelectCount(): Int {
        var selectedItemCount = 0

        for (i in messageInfoList) {
            if (i.isSelected) {
                ++selectedItemCount
            }
        }

        return selectedItemCount
    }

    /**
     * Returns true for an empty list, because no row breaks the AND.
     */
    fun isAllSelected(): Boolean {
        var isAllSelected = true
        QRLog.i(TAG, "[isAllSelected] selectedItemCount: [" + getSelectCount() + "] totalCount: [" + messageInfoList.size + "]")

        for (i in messageInfoList) {
            isAllSelected = isAllSelected and i.isSelected
        }

        return isAllSelected
    }

    /**
     * Also true for an empty list; processDeleteAction relies on it to skip deleting when nothing
     * is flagged.
     */
    fun isNoneSelected(): Boolean {
        var isNoneSelected = true
        QRLog.i(TAG, "[isNoneSelected] selectedItemCount: [" + getSelectCount() + "] totalCount: [" + messageInfoList.size + "]")

        for (i in messageInfoList) {
            isNoneSelected = isNoneSelected and !i.isSelected
        }

        return isNoneSelected
    }

    /**
     * Sends the list before the activity closes, but only when the flag shows an unsent change.
     */
    override fun onBackPressed() {
        QRLog.d(TAG, "[onBackPressed]")
        if (isMessageListUpdated) {
            QRLog.d(TAG, "[onBackPressed] order change detected, save changes")

            setSALogOnListItemReordered()

            sendMessageListToBand()
        }

        super.onBackPressed()
    }

    override fun onItemEdit(position: Int) {

    }

    override fun onLongPressDetection() {

    }

    /**
     * Stores the row's new flag, then sets the select-all button from a full scan, so selecting
     * the last unselected row checks it without a separate click.
     */
    override fun onMessageSelected(status: Boolean, position: Int) {
        QRLog.i(TAG, "[onMessageSelected] status[" + status + "] position[" + position + "]")
        messageInfoList[position].isSelected = status
        if (isAllSelected()) {
            allRadioButton?.setChecked(true)
            isAllRadioButtonSelected = true
        } else {
            allRadioButton?.setChecked(false)
            isAllRadioButtonSelected = false
        }
        updateMessageCount()
    }

    override fun onRestart() {
        QRLog.d(TAG, "[onRestart]")
        super.onRestart()
    }

    /**
     * Only a checked button is touched: it is reset to the tracked state, so a stale checked state
     * is cleared, while an unchecked one is left as is.
     */
    override fun onResume() {
        QRLog.d(TAG, "[onResume]")
        super.onResume()

        QRLog.d(TAG, "[onResume] isAllRadioButtonSelected [" + isAllRadioButtonSelected + "] isMessageListUpdated: [" + isMessageListUpdated + "] selectedCount: [" + getSelectCount() + "]")
        allRadioButton?.let { radioButton ->
            val isChecked = radioButton.isChecked()
            QRLog.d(TAG, "[onResume] all readio button is checked: [" + isChecked + "]")
            if (isChecked) {
                allRadioButton?.setChecked(isAllRadioButtonSelected)
            }
        }
    }

    override fun onStart() {
        QRLog.d(TAG, "[onStart]")
        super.onStart()
    }

    /**
     * With 5 rows and 2 selected, the 3 unselected rows are copied to modifiedList in order, and
     * that list becomes messageInfoList. When all rows are selected, the list is cleared and then
     * replaced by the empty modifiedList. The list is sent before the adapter is refreshed, and
     * deleteCount is read before anything is removed.
     */
    fun processDeleteAction() {
        QRLog.i(TAG, "[processDeleteAction]")
        val modifiedList = mutableListOf<MessageInfo>()
        var deleteCount = 0
        if (!isNoneSelected()) {
            deleteCount = getSelectCount()
            isMessageListUpdated = true
            if (isAllSelected()) {
                QRLog.i(TAG, "[processDeleteAction] all items deleted")
                messageInfoList.clear()
            } else {
                // Filter out selected items if not all are deleted
                for (item in messageInfoList) {
                    if (!item.isSelected) {
                        modifiedList.add(item)
                    }
                }
            }
            messageInfoList = modifiedList
            sendMessageListToBand()
            quickMessageAdapter.updateData()

            setSALogForDeleteAction(deleteCount)
        } else {
            QRLog.i(TAG, "No items to delete")
        }
    }

    /**
     * Changes only the local flags; nothing is sent until a delete or a back press.
     */
    fun selectAll() {
        for (i in messageInfoList) {
            i.isSelected = true
        }
        updateMessageCount()
        quickMessageAdapter.notifyDataSetChanged()
    }

    /**
     * Copies out the plain items in the current row order. When deviceId is empty, nothing is
     * sent, yet the flag is still cleared, so the change is dropped.
     */
    fun sendMessageListToBand() {
        if (isMessageListUpdated) {
            val quickMessageList = mutableListOf<QuickMessageItem>()
            for (messageInfo in messageInfoList) {
                quickMessageList.add(messageInfo.quickMessageItem)
            }

            QRLog.i(TAG, "[sendMessageListToWearable] messageType: [" + quickMessageType + "] messageCount: [" + messageInfoList.size + "]")

            if (deviceId != null && deviceId != "") {
                viewModel.updateQuickMessage(deviceId, quickMessageList, quickMessageType)
            }
            isMessageListUpdated = false
        } else {
            QRLog.i(TAG, "[sendMessageListToWearable] no update to send")
        }
    }

    /**
     * Starts a drag on the given row, for example from a drag handle, rather than waiting for a
     * long press.
     */
    fun startDragging(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Allows drags in all four directions and no swipes, because the swipe flags are 0.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {                override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Get the adapter and positions
                val adapter = recyclerView.adapter as QuickMessageReorderAdapter
                // Both positions are read before the move, because notifyItemMoved needs the old
                // indexes.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition

                // Adjust dividers
                val viewHolderDivider = (viewHolder as QuickMessageReorderViewHolder).itemView.findViewById<View>(R.id.divider)
                val targetDivider = (target as QuickMessageReorderViewHolder).itemView.findViewById<View>(R.id.divider)

                // Swaps the two rows' divider visibility, so a hidden divider, such as the last
                // row's, stays with its position rather than moving with the row.
                val tempVisibility = viewHolderDivider.visibility
                viewHolderDivider.visibility = targetDivider.visibility
                targetDivider.visibility = tempVisibility

                // The data is moved first and the adapter notified second. Returning true tells
                // ItemTouchHelper the move happened, so it keeps tracking the row at its new
                // position.
                adapter.moveItem(from, to)
                // Notify the adapter about the move
                adapter.notifyItemMoved(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swipe not used
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Restores full opacity when the drag ends, undoing the 0.5 alpha set in
                // onSelectedChanged.
                viewHolder.itemView.alpha = 1.0f
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Only drag starts are dimmed; the idle state passes through to the superclass.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f // Make item semi-transparent when dragging
                }
            }
        })
    }

    /**
     * The reverse of selectAll: it clears every flag, hides the delete button through
     * updateMessageCount, and redraws all rows.
     */
    fun unselectAll() {
        for (i in this.messageInfoList) {
            i.isSelected = false
        }
        updateMessageCount()
        quickMessageAdapter.notifyDataSetChanged()
    }

    companion object {
        private val TAG: String = "QuickMessageReorderActivity"
    }
}
