/*
 * Shows and manages the list of emergency recipients, capped at four, backed by
 * SOSRecipientViewModel keyed on mDeviceId. Adding goes through SOSAddContactPopUp, whose callback
 * opens a create screen (request 10105), a multi-select picker or a fallback single picker.
 * onActivityResult turns each result into SOSContact objects, drops numbers already saved and
 * hands the rest to the view model. Tapping a row opens the edit screen (10108) and long-pressing
 * opens the delete screen for that position, while the contactList observer redraws the layout and
 * the add button on every change. onStart registers a broadcast receiver that onStop unregisters.
 */
package com.samsung.wearable.bandplugin.sos.common.features.sosrecipient

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.SosRecipientFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.dialogs.SOSAddContactPopUp
import com.samsung.wearable.bandplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.wearable.bandplugin.sos.common.features.deletecontact.SOSDeleteContactFragment
import com.samsung.wearable.bandplugin.sos.common.features.editcontact.SOSEditContactFragment
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSUIUtils
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.aidl.sos.SOSContact

class SOSRecipientFragment : SOSBaseFragment() {

    private val mTag = "RecipientFragment"

    companion object {
        /**
         * Picker request codes; together with the literal 10105 and 10108 they must stay distinct,
         * because onActivityResult dispatches on the request code alone.
         */
        private const val PICK_CONTACT_MULTIPLE = 201
        private const val PICK_CONTACT_SINGLE = 202
    }

    private var _binding: SosRecipientFragmentBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getMTag(): String {
        mTag.also { return it }
    }

    /**
     * Built lazily by the factory, so mDeviceId is read on first access, which happens in
     * onCreateView when the layout is bound.
     */
    private val viewModel: SOSRecipientViewModel by viewModels {
        SOSRecipientFactory(mDeviceId)
    }

    private val sosAddContactCallBackListener = object : SOSAddContactPopUp.CallBack {
        override fun onCreateContactButtonPressed() {
            context?.let {
                // The create screen returns "name" and "number" extras, which onActivityResult
                // reads under request code 10105.
                startActivityForResult(
                    Navigator.getSecondLvlIntent(
                        it, SosCreateContactFragment::class.java,
                        null
                    ), 10105
                )
            }
        }

        override fun onSelectContactButtonPressed() {
            // Any exception here, including the thrown one when the device check fails, falls
            // through to the single-contact picker in the catch block.
            try {
                if (!SharedCommonUtils.isSamsungDevice()) {
                    throw Exception("Not samsung device")
                }
                val intent = Intent("intent.action.INTERACTION_TOPMENU")
                intent.putExtra("additional", "remote-share-phone-multi")
                intent.putExtra("has_additional", true)
                intent.putExtra("existingRecipientCount", 0)
                // Limits the picker to the free slots, e.g. with one saved contact the picker
                // allows 4 - 1 = 3 selections.
                intent.putExtra(
                    "maxRecipientCount",
                    4 - viewModel.getAllTheContacts().size
                )
                intent.putExtra("excludeProfile", true)
                startActivityForResult(intent, PICK_CONTACT_MULTIPLE)
            } catch (e: Exception) {
                e.printStackTrace()
                SOSLogger.e(getMTag(), "exception occurs -> opening single picker [${e.message}]")
                // The fallback picks one entry; setting the phone content type makes the returned
                // URI point at a phone entry rather than a whole contact.
                val contactPickIntent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                contactPickIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                startActivityForResult(contactPickIntent, PICK_CONTACT_SINGLE)
            }
        }

        override fun onCancelButtonPressed() {
        }
    }

    /**
     * Re-reads each saved recipient from the phone's address book and writes the list back only
     * when something changed. Example: three saved contacts where the second was deleted from the
     * phone gives a null for index 1, so updatedContactList holds two and the view model receives
     * those two. If every contact comes back with the same name and number, nothing is written.
     */
    private fun getUpdatedSosContactList() {
        // Returns without work when the fragment is detached and has no context.
        val context = context ?: return
        val contactList = viewModel.retrieveSosEmergencyContactList()
        val updatedContactList = ArrayList<SOSContact>()
        var contactUpdated = false
        for (index in contactList.indices) {
            // A null result means the contact no longer exists; it is left out of the new list,
            // which removes it from the recipients.
            val updatedContact = SOSUtils.getUpdatedDataFromContact(context, contactList[index])
            if (updatedContact != null) {
                if (updatedContact.name != contactList[index].name || updatedContact.number != contactList[index].number) {
                    SOSLogger.i(getMTag(), "contact update $index")
                    contactUpdated = true
                }
                updatedContactList.add(updatedContact)
            } else {
                SOSLogger.i(getMTag(), "contact not found index $index")
                contactUpdated = true
            }
        }
        if (contactUpdated) {
            viewModel.updateContact(updatedContactList)
        }
    }

    private fun initContentDescriptionForViews() {
        // Include button text and button description in content description
        val addString = binding.sosSendMessageAddText.text.toString()
        // Gives accessibility services the button's visible label followed by the word Button.
        binding.sosSendMessageToAddButton.contentDescription = """$addString Button"""
        val deleteText = binding.sosSendMessageDeleteText.text.toString()
        binding.sosSendMessageToDeleteButton.contentDescription = """$deleteText Button"""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initActionBar(getString(R.string.sos_fragment_title_sos_recipients))
        initContentDescriptionForViews()

        // An empty adapter is attached first so the RecyclerView has an adapter and layout manager
        // before the observer delivers data.
        binding.sosSendMessageToContactList.adapter = SOSSendMessageToContactListAdapter(
            context!!,
            emptyList()
        )
        binding.sosSendMessageToContactList.layoutManager = LinearLayoutManager(context)

        // With no saved recipients the add popup opens at once, without waiting for the add
        // button.
        if (viewModel.getAllTheContacts().isEmpty()) {
            SOSLogger.i(getMTag(), "onActivityCreated: showing add contact popup since contact list is empty")
            SOSAddContactPopUp(activity!!, sosAddContactCallBackListener).show()
        }

        binding.sosSendMessageToDeleteButton.setOnClickListener {
            SALogUtil.insertSALog("SOS008", "SOS0802", "Delete")
            // Opens the delete screen with no preselected item, unlike the long-press path in the
            // adapter, which passes a position.
            Navigator.startSecondLvlFragment(activity!!, SOSDeleteContactFragment::class.java)
        }

        binding.sosSendMessageToAddButton.setOnClickListener {
            SALogUtil.insertSALog("SOS008", "SOS0801", "Add")
            SOSAddContactPopUp(activity!!, sosAddContactCallBackListener).show()
        }

        // The emitted value is used only for logging; the layout is driven by getAllTheContacts()
        // read at this moment.
        viewModel.contactList.observe(viewLifecycleOwner, {
            SOSLogger.i(getMTag(), "on contact list change observer ${it.size}")
            val contactList = viewModel.getAllTheContacts()
            if (contactList.isEmpty()) {
                // With no contacts the empty-state layout replaces the list and the delete button
                // is hidden, since there is nothing to remove.
                binding.contactExistLayout.visibility = View.GONE
                binding.contactNotExistLayout.visibility = View.VISIBLE
                binding.sosSendMessageToDeleteButton.visibility = View.GONE
                binding.sosSendMessageToAddButton.isEnabled = true
                binding.sosSendMessageToAddButton.alpha = 1.0F
            } else {
                binding.contactExistLayout.visibility = View.VISIBLE
                binding.contactNotExistLayout.visibility = View.GONE
                binding.sosSendMessageToDeleteButton.visibility = View.VISIBLE
                // At four or more contacts the add button is disabled and dimmed, e.g. three
                // contacts keep it enabled at alpha 1.0, four disable it at 0.4.
                binding.sosSendMessageToAddButton.isEnabled = !(contactList.size >= 4)
                binding.sosSendMessageToAddButton.alpha = if (contactList.size >= 4) 0.4F else 1.0F

                // A fresh adapter is built on each change and captures this list, so row positions
                // used by the edit and delete handlers refer to this snapshot.
                binding.sosSendMessageToContactList.adapter = SOSSendMessageToContactListAdapter(
                    activity!!,
                    contactList
                )
                binding.sosSendMessageToContactList.layoutManager = LinearLayoutManager(context)
            }
        })
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        SOSLogger.i(getMTag(), "onActivityResult: called with [$resultCode, $reqCode]")
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored for all request
        // codes.
        if(resultCode != Activity.RESULT_OK){
            return
        }
        when (reqCode) {
            10105 -> {
                val contact = SOSContact()
                data?.let { it ->
                    contact.name = it.getStringExtra("name") ?: ""
                    contact.number = it.getStringExtra("number") ?: ""
                }
                // Both name and number are required; an empty one ends handling without saving
                // anything.
                if (contact.number.isEmpty() || contact.name.isEmpty()) return
                // The contact is first stored in the address book; if no data id comes back,
                // handling stops, so the view model never receives a contact without an id.
                val contactDataId = SOSUtils.addNewContactForSoS(context, contact) ?: return
                contact.contactDataId = contactDataId
                SOSLogger.i("create contact", "Select contact ${contact.contactDataId}, ${contact.number}")
                viewModel.addNewContact(contact)
            }
            10108 -> {
                // For edit contact
                val name = data?.getStringExtra("name") ?: ""
                val number = data?.getStringExtra("number") ?: ""
                // The position comes from the row that opened the edit screen; -1 marks a missing
                // extra and aborts.
                val lastIndex = data?.getIntExtra("editPosition", -1) ?: -1
                if (name.isEmpty() || number.isEmpty() || lastIndex == -1) return
                val contactList = viewModel.getAllTheContacts()
                val contact = SOSContact()
                contact.name = name
                contact.number = number
                // Reusing the saved entry's data id makes SOSUtils.updateContact change the same
                // stored contact rather than create a new one.
                contact.contactDataId = contactList[lastIndex].contactDataId
                val update = SOSUtils.updateContact(context, contact)
                // Only after the stored contact was updated are the in-memory entries changed and
                // the whole list passed back to the view model.
                if (update) {
                    contactList[lastIndex].name = contact.name
                    contactList[lastIndex].number = contact.number
                    viewModel.updateContact(contactList)
                }
            }

            // For Multi Select
            PICK_CONTACT_MULTIPLE -> {
                val contactList = ArrayList<SOSContact>()
                if (data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        // Every extra is scanned, since the picker's result key is not fixed here.
                        val keySet = extras.keySet()
                        val it = keySet.iterator()
                        while (it.hasNext()) {
                            val key = it.next()
                            // Each extra is expected to hold a list of contact uris
                            try {
                                // A null value skips the key; a value of another type throws, is
                                // caught below and logged, and scanning continues with the next
                                // key.
                                val array: ArrayList<Uri?> = extras[key] as ArrayList<Uri?>? ?: continue
                                val size: Int = array.size
                                for (index in 0 until size) {
                                    if (array[index] == null) continue
                                    val contactUri: Uri = array[index]!!
                                    // One URI can yield several contacts, so all of them are
                                    // appended.
                                    contactList.addAll(SOSUtils.getActualSosContactsFromUri(activity, contactUri))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                SOSLogger.e(getMTag(), "problem occurs while adding contact ${e.message}")
                            }
                        }
                    }
                }

                // Keeps only numbers absent from both the saved list and the picks already
                // accepted. Example: picks A(111), B(222), C(111) with 222 already saved give
                // filteredList [A]; since 1 < 3 the duplicate message is shown once.
                val existingList = viewModel.getAllTheContacts()
                val filteredList = ArrayList<SOSContact>()
                contactList.forEach {
                    val contactExist = SOSUtils.isContactNumberAlreadyExist(it.number, existingList)
                    val contactExistInFilter = SOSUtils.isContactNumberAlreadyExist(it.number, filteredList)
                    if (!contactExist && !contactExistInFilter) {
                        filteredList.add(it)
                    }
                }
                if (filteredList.size < contactList.size) {
                    // Something got duplicate so pop-up shows up
                    SOSUIUtils().showMessage(context, resources.getString(R.string.sos_contact_already_exist))
                }

                // If every pick was a duplicate, nothing is added beyond the message already
                // shown.
                if (filteredList.isEmpty()) {
                    SOSLogger.e(getMTag(), "contact list is empty from multi pick [RETURN]")
                    return
                }

                viewModel.addNewContactMultiple(filteredList)
            }
            // For Single select
            PICK_CONTACT_SINGLE -> {
                // data?.data may be null and is passed through as is; an empty result ends
                // handling.
                val contactList = SOSUtils.getSingleContactFromUri(activity, data?.data)
                if (contactList.isEmpty()) {
                    SOSLogger.e(getMTag(), "contact list is empty from single pick [RETURN]")
                    return
                }
                // Compare existing list
                val existingContactList = viewModel.getAllTheContacts()
                // A single duplicate number aborts the whole addition; the return leaves
                // onActivityResult, since forEach is inline.
                contactList.forEach {
                    if (SOSUtils.isContactNumberAlreadyExist(it.number, existingContactList)) {
                        SOSUIUtils().showMessage(context, resources.getString(R.string.sos_contact_already_exist))
                        return
                    }
                }
                // Reuses the multi-add path even though this result holds the contacts of one
                // pick.
                viewModel.addNewContactMultiple(contactList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SosRecipientFragmentBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // Binding the view model and a lifecycle owner lets the layout's data-binding expressions
        // observe LiveData.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; later binding reads will
        // throw.
        _binding = null
    }

    private val serviceReInitReceiver = object : BroadcastReceiver() {
        // Receiving the broadcast only writes a log entry.
        override fun onReceive(context: Context?, intent: Intent?) {
            SOSLogger.e(getMTag(), "ServiceReInitReceiver: called")
        }
    }

    override fun onResume() {
        super.onResume()
        // An unavailable host interface is only logged; the screen carries on.
        if (!HostManagerInterface.getInstance().IsAvailable()) {
            SOSLogger.e(getMTag(), "CompanionServiceInterface is not available.")
        }
    }

    override fun onStart() {
        super.onStart()

        // From Android 13 (TIRAMISU), registering for a non-system broadcast needs an explicit
        // exported flag, hence the two registration calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                serviceReInitReceiver,
                IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"),
                null, null, Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                serviceReInitReceiver,
                IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
            )
        }

        // The address-book refresh runs on each start unless the SOSUtils device check holds.
        if (!SOSUtils.isPhoneTosAndSamsung()) {
            getUpdatedSosContactList()
        }

        // The contact count is read once here at start, so additions or deletions later in the
        // session do not change the value passed.
        setUpButtonListener("SOS008", SOSMainFragment::class.java.name, viewModel.getAllTheContacts().size.toString())
    }

    override fun onStop() {
        // Matches the registration in onStart, so each start/stop pair registers and unregisters
        // the receiver exactly once.
        context?.unregisterReceiver(serviceReInitReceiver)
        super.onStop()
    }

    /**
     * Declared inner so the row handlers can call the fragment's startActivityForResult and
     * context.
     */
    inner class SOSSendMessageToContactListAdapter(
        private val mContext: Context,
        private val contacts: List<SOSContact>
    ) :
        RecyclerView.Adapter<SOSSendMessageToContactListAdapter.ViewHolder>() {

        inner class ViewHolder(listItemView: View) :
            RecyclerView.ViewHolder(listItemView) {
            val nameTextView: TextView = itemView.findViewById(R.id.sos_send_message_to_contact_name)
            val numberTextView: TextView = itemView.findViewById(R.id.sos_send_message_to_contact_number)
            val imageIcon: ImageView = itemView.findViewById(R.id.sos_send_message_to_contact_img)
            val divider: LinearLayout = itemView.findViewById(R.id.sos_send_message_to_divider)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
            viewHolder.nameTextView.text = contacts[position].name
            viewHolder.numberTextView.text = contacts[position].number
            // The position is passed along with the contact when fetching the row's image.
            viewHolder.imageIcon.setImageBitmap(SOSUtils.getSosContactImage(mContext, contacts[position], viewHolder.imageIcon, position))
            // The last row hides its divider; every other row shows one, which matters when a
            // recycled holder moves between positions.
            if (position == contacts.size - 1) {
                viewHolder.divider.visibility = View.GONE
            } else {
                viewHolder.divider.visibility = View.VISIBLE
            }

            // The edit screen gets name, number and row position; its result returns under 10108
            // with the same keys, read in onActivityResult.
            viewHolder.itemView.setOnClickListener {
                context?.let {
                    startActivityForResult(Navigator.getSecondLvlIntent(it, SOSEditContactFragment::class.java, object : Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("name", contacts[position].name)
                            intent?.putExtra("number", contacts[position].number)
                            intent?.putExtra("editPosition", position)
                        }
                    }), 10108)
                }
            }

            // Long-press opens the delete screen with this row preselected; returning true
            // consumes the event so the click handler does not also fire.
            viewHolder.itemView.setOnLongClickListener {
                context?.let {
                    Navigator.startSecondLvlFragment(it, SOSDeleteContactFragment::class.java, object :
                        Navigator.IntentHandler {
                        override fun addDataToIntent(intent: Intent?) {
                            intent?.putExtra("itemSelectedForDelete", position)
                        }
                    })
                }
                true
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with attachToRoot false because the RecyclerView attaches item views
            // itself.
            val contactView = LayoutInflater.from(parent.context).inflate(R.layout.sos_recipient_contact_list_item, parent, false)
            return ViewHolder(contactView)
        }

        /**
         * The count is fixed for the adapter's life, since each list change builds a new adapter.
         */
        override fun getItemCount() = contacts.size
    }
}
