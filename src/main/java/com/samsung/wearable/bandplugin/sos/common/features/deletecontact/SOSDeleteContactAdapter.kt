/*
 * Shows a list of contacts with a check box on each row and tracks which ones the user has marked
 * for deletion. Row taps, the select-all path and a preselected position all change selectedItems,
 * refresh the rows and report the selected and total counts through CallBacks. deleteSelectedItems
 * then drops the marked contacts from contactList, and getUpdatedContactList copies the remainder
 * out for saving.
 */
package com.samsung.wearable.bandplugin.sos.common.features.deletecontact

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact
import androidx.core.content.ContextCompat

class SOSDeleteContactAdapter(
    private val mContext: Context?,
    private val contactList: MutableList<SOSContact>,
    private val callBack: CallBacks
) :
    RecyclerView.Adapter<SOSDeleteContactAdapter.ViewHolder>() {

    /**
     * Holds the marked contacts. contains and remove match by the contact's equals, and each bulk
     * action below clears the list before rebuilding it.
     */
    private val selectedItems: ArrayList<SOSContact> = arrayListOf()

    interface CallBacks {
        // Called after every selection change with the number of marked contacts and the list
        // size, e.g. (2, 3) after marking two of three rows.
        fun onItemSelection(itemCount: Int,totalItemCount:Int)
    }

    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView)
    {
        val name: TextView = listItemView.findViewById(R.id.sos_delete_contact_name)

        val number: TextView = listItemView.findViewById(R.id.sos_delete_contact_number)

        val checkBox: CheckBox = listItemView.findViewById(R.id.sos_delete_contact_check_box)

        val contactImage: ImageView = listItemView.findViewById(R.id.sos_delete_contact_img)

        val fullItemView: LinearLayout =itemView.findViewById(R.id.sos_delete_contact_full_contact_item)
    }

    /**
     * Row state is worked out from selectedItems on every bind, because a recycled holder keeps
     * the check mark and background of the contact it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact: SOSContact = contactList[position]
        holder.name.text = contact.name
        holder.number.text = contact.number
        if (selectedItems.contains(contact)) {
            holder.checkBox.isChecked = true
            mContext?.let {
                holder.fullItemView.setBackgroundColor(ContextCompat.getColor(it,R.color.sos_contact_selected_to_delete))
            }
        } else if (!selectedItems.contains(contact)) {
            holder.checkBox.isChecked = false
            holder.fullItemView.setBackgroundColor(Color.TRANSPARENT)
        }
        mContext?.let { context ->
            holder.contactImage.setImageBitmap(SOSUtils.getSosContactImage(context, contact, holder.contactImage, position))
        }
        // A tap anywhere on the row toggles the contact. A marked contact is unmarked and its
        // background cleared, an unmarked one is marked and tinted, and the check box mirrors the
        // result.
        holder.fullItemView.setOnClickListener {
            when {
                selectedItems.contains(contact) -> {
                    holder.checkBox.isChecked = false
                    selectedItems.remove(contact)
                    holder.fullItemView.setBackgroundColor(Color.TRANSPARENT)
                }
                !selectedItems.contains(contact) -> {
                    holder.checkBox.isChecked = true
                    selectedItems.add(contact)
                    mContext?.let {
                        holder.fullItemView.setBackgroundColor(ContextCompat.getColor(it,R.color.sos_contact_selected_to_delete))
                    }
                }
            }
            // Reports the new count after each toggle so the fragment can update its title, delete
            // button and select-all box.
            callBack.onItemSelection(selectedItems.size, contactList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context: Context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflate the custom layout
        val contactView: View =
            inflater.inflate(R.layout.sos_delete_contact_list_item_view, parent, false)
        return ViewHolder(contactView)
    }

    override fun getItemCount() = contactList.size

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshListView(updatedList: List<SOSContact>) {
        // updatedList must be a separate list, because passing contactList itself would empty it
        // on clear and add nothing back.
        contactList.clear()
        contactList.addAll(updatedList)
        notifyDataSetChanged()
    }

    /**
     * Marks only the contact at position and drops any earlier selection. position must be within
     * contactList or the lookup throws.
     */
    fun checkedPreviousSelectedItem(position: Int) {
        val updateList = contactList.toMutableList()
        selectedItems.clear()
        selectedItems.add(updateList[position])
        refreshListView(updateList)
        this@SOSDeleteContactAdapter.callBack.onItemSelection(selectedItems.size, contactList.size)
    }

    fun deleteSelectedItems() {
        val updatedList = contactList.toMutableList()
        selectedItems.forEach {
            // Removes the first element equal to each marked contact.
            updatedList.remove(it)
        }
        selectedItems.clear()
        refreshListView(updatedList)
    }

    /**
     * Returns a copy, so later changes inside the adapter do not reach the caller's list.
     */
    fun getUpdatedContactList(): List<SOSContact> {
        return contactList.toList()
    }

    /**
     * true marks every contact and false clears the selection. Either way the callback then
     * reports, e.g. (5, 5) or (0, 5) for five contacts.
     */
    fun selectAllItems(currentStatus: Boolean) {
        val updatedList = contactList.toMutableList()
        selectedItems.clear()
        if (currentStatus) {
            selectedItems.addAll(updatedList)
        }
        refreshListView(updatedList)
        this@SOSDeleteContactAdapter.callBack.onItemSelection(selectedItems.size, contactList.size)
    }
}
