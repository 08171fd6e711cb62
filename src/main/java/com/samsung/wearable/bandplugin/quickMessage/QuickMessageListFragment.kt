package com.samsung.wearable.bandplugin.quickMessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.CommonDialog
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem
import com.samsung.wearable.hostmanager.log.QRLog
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

/**
 * The list of quick responses, or of call decline messages when the host intent's
 * "quickMessageType" is "call_reject". It shows the band's messages with a trailing add row while
 * below MAX_MESSAGE_COUNT, switches custom responses on and off, adds, edits and deletes messages
 * through a text popup, and opens QuickMessageReorderActivity from its menu. Every change is
 * stored through HostManagerInterface and sent to the band.
 */
class QuickMessageListFragment : BaseFragment() {
    companion object {
        private const val TAG = "QuickMessageListFragment"
        /**
         * The adapter's cap: at this count the add row disappears. The band gets the list with its
         * count in one byte (SAMessageDataPacketConstructor), so the list holds no more than that
         * byte counts; the predefined lists of QuickMessageItemProvider fit below it.
         */
        const val MAX_MESSAGE_COUNT = Byte.MAX_VALUE.toInt()
    }

    private val viewModel = QuickMessageViewModel()
    private var quickMessageType = QMConstant.QUICK_RESPONSE
    private var deviceId = ""
    private var messageItems: MutableList<QuickMessageItem> = mutableListOf()
    private var listAdapter: QuickMessageListAdapter? = null
    private var switchStatus = true
    private var editDialog: CommonDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_quick_message_list, container, false)
        viewModel.setHostManagerInterface(HostManagerInterface.getInstance())
        quickMessageType = when (activity?.intent?.getStringExtra(QMConstant.QUICK_MESSAGE_TYPE_KEY)) {
            QMConstant.CALL_REJECT_VALUE -> QMConstant.CALL_REJECT
            else -> QMConstant.QUICK_RESPONSE
        }
        deviceId = getDeviceId()?.takeIf { it.isNotEmpty() }
            ?: HostManagerUtils.getCurrentDeviceID(requireContext()) ?: ""
        viewModel.setDeviceId(deviceId)
        QRLog.i(TAG, "[onCreateView] type: $quickMessageType")

        switchStatus = viewModel.getQuickResponseSwitchStatus(deviceId)
        root.findViewById<CompoundButton>(R.id.quick_response_switch)?.let { switchView ->
            switchView.isChecked = switchStatus
            switchView.setOnCheckedChangeListener { _, isChecked -> onSwitchChanged(isChecked) }
        }

        listAdapter = QuickMessageListAdapter(emptyList(), getString(R.string.custom_responses), MAX_MESSAGE_COUNT, rowListener)
        root.findViewById<RecyclerView>(R.id.quick_message_list)?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = listAdapter
        }
        setHasOptionsMenu(true)
        return root
    }

    override fun onResume() {
        super.onResume()
        // The reorder screen changes the order on the band, so the list is read again each time.
        loadMessages()
    }

    override fun onDestroyView() {
        editDialog?.dismiss()
        editDialog = null
        super.onDestroyView()
    }

    private fun loadMessages() {
        messageItems = viewModel.getQuickMessageList(deviceId, quickMessageType).toMutableList()
        QRLog.i(TAG, "[loadMessages] ${messageItems.size}")
        refreshList()
    }

    private fun refreshList() {
        listAdapter?.updateMessageInfo(QuickMessageReorderActivity.MessageInfo.getMessageInfoListFromQuickMessageItemList(messageItems))
        listAdapter?.notifyDataSetChanged()
    }

    private fun onSwitchChanged(isChecked: Boolean) {
        switchStatus = isChecked
        viewModel.setQuickResponseSwitchStatus(deviceId, isChecked)
        SALogUtil.insertSALog(
            QMConstant.SA_LOGGING_QR_PAGE_ID,
            QMConstant.SA_LOGGING_QR_CUSTOM_RESPONSE_SETTING_EVENT_ID,
            QMConstant.SA_LOGGING_QR_CUSTOM_RESPONSE_SETTING_EVENT_NAME
        )
        // The ripple of each row follows the switch.
        listAdapter?.notifyDataSetChanged()
    }

    /** The rows' events; a row only reacts while custom responses are on. */
    private val rowListener = object : QuickMessageRecyclerViewEventListener {
        override val context: Context
            get() = requireContext()

        override val customResponseStatus: Boolean
            get() = switchStatus

        override fun onItemAdd() {
            if (switchStatus && messageItems.size < MAX_MESSAGE_COUNT) {
                showEditDialog(-1)
            }
        }

        override fun onItemEdit(position: Int) {
            if (switchStatus && position in messageItems.indices) {
                showEditDialog(position)
            }
        }
    }

    /** position -1 adds a message; any other position edits or deletes that message. */
    private fun showEditDialog(position: Int) {
        val isEdit = position >= 0
        val dialog = CommonDialog(requireContext(), 0, 0, if (isEdit) 6 else 3)
        dialog.createDialog()
        val editText = QuickResponseKeyboardAutoLaunchEditText(requireContext(), null)
        if (isEdit) {
            editText.setText(messageItems[position].stringValue)
            editText.setSelection(editText.text.length)
        }
        (dialog.getLayout(R.id.popup_scroll_message_layout) as? LinearLayout)?.let {
            it.removeAllViews()
            it.addView(editText)
        }
        dialog.setTextToCancelBtn(getString(R.string.cancel))
        dialog.setTextToOkBtn(getString(R.string.save))
        dialog.setCancelBtnListener { dialog.dismiss() }
        dialog.setOkBtnListener {
            if (saveMessage(position, editText.text.toString())) {
                dialog.dismiss()
            }
        }
        if (isEdit) {
            dialog.setTextToMidBtn(getString(R.string.delete))
            dialog.setMidBtnListener {
                deleteMessage(position)
                dialog.dismiss()
            }
        }
        editDialog = dialog
        dialog.show()
        editText.focusAndShowKeyboard()
    }

    /**
     * Stores the text as a new message (position -1) or in place of the message at position.
     * Returns false, leaving the list unchanged, for blank text or text another message already has.
     */
    fun saveMessage(position: Int, text: String): Boolean {
        val message = text.trim()
        if (message.isEmpty()) {
            return false
        }
        val duplicate = messageItems.withIndex().any { (index, item) -> index != position && item.stringValue == message }
        if (duplicate) {
            QuickMessageUIUtils().showMessage(
                requireContext(),
                getString(if (quickMessageType == QMConstant.CALL_REJECT) R.string.already_used_call_decline_message else R.string.already_used_quick_response),
                view
            )
            return false
        }
        if (position in messageItems.indices) {
            messageItems[position].stringValue = message
            messageItems[position].isAltered = true
            SALogUtil.insertSALog(QMConstant.SA_LOGGING_QR_PAGE_ID,
                QMConstant.SA_LOGGING_QR_EDIT_RESPONSE_SINGLE_EVENT_ID, QMConstant.SA_LOGGING_QR_EDIT_RESPONSE_SINGLE_EVENT_NAME)
        } else {
            if (messageItems.size >= MAX_MESSAGE_COUNT) {
                return false
            }
            messageItems.add(QuickMessageItem(stringValue = message, isAltered = true, orderId = messageItems.size))
            SALogUtil.insertSALog(QMConstant.SA_LOGGING_QR_PAGE_ID,
                QMConstant.SA_LOGGING_QR_ADD_CUSTOM_RESPONSE_EVENT_ID, QMConstant.SA_LOGGING_QR_ADD_CUSTOM_RESPONSE_EVENT_NAME)
        }
        storeMessages()
        return true
    }

    fun deleteMessage(position: Int) {
        if (position !in messageItems.indices) {
            return
        }
        messageItems.removeAt(position)
        SALogUtil.insertSALog(QMConstant.SA_LOGGING_QR_PAGE_ID,
            QMConstant.SA_LOGGING_QR_DELETE_RESPONSE_EVENT_ID, QMConstant.SA_LOGGING_QR_DELETE_RESPONSE_EVENT_NAME)
        storeMessages()
    }

    /** Renumbers the order and stores the list; the core sends the stored list to the band. */
    private fun storeMessages() {
        messageItems.forEachIndexed { index, item -> item.orderId = index }
        viewModel.updateQuickMessage(deviceId, messageItems, quickMessageType)
        refreshList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.menu_quick_response, Menu.NONE,
            if (quickMessageType == QMConstant.CALL_REJECT) R.string.call_reject_select_messages else R.string.quick_response_select_or_reorder)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_quick_response) {
            val intent = Intent(requireContext(), QuickMessageReorderActivity::class.java)
            intent.putExtra(QMConstant.DEVICE_ID, deviceId)
            intent.putExtra(QMConstant.QUICK_MESSAGE_TYPE_KEY,
                if (quickMessageType == QMConstant.CALL_REJECT) QMConstant.CALL_REJECT_VALUE else QMConstant.QUICK_MESSAGE_VALUE)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
