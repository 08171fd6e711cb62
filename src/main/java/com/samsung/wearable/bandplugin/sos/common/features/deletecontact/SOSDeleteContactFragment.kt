/*
 * Screen for picking contacts and deleting them. On setup it fills SOSDeleteContactAdapter from
 * the activity-scoped view model and may preselect a row named by the launching intent. It reacts
 * to the adapter's selection callback by updating the action bar title, the delete button and the
 * select-all box. Pressing delete removes the marked rows, writes the remaining list back through
 * the view model and closes the activity.
 */
package com.samsung.wearable.bandplugin.sos.common.features.deletecontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosDeleteContactFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment

class SOSDeleteContactFragment : SOSBaseFragment() {
    /**
     * Scoped to the host activity, so fragments in the same activity share one instance, which
     * SOSDeleteContactFactory builds for mDeviceId.
     */
    private val viewModel: SOSDeleteContactViewModel by activityViewModels {
        SOSDeleteContactFactory(mDeviceId)
    }
    private var _binding: SosDeleteContactFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var contactListAdapter: SOSDeleteContactAdapter

    private val mTag = "DeleteContactFragment"

    override fun getMTag(): String = mTag

    private lateinit var selectAllCheckBox: CheckBox

    private lateinit var selectContactTextView: TextView

    /**
     * A disabled button is also dimmed to 40% opacity.
     */
    private fun enableDisableDeleteButton(shouldEnable: Boolean) {
        binding.sosDeleteContactDeleteButton.isEnabled = shouldEnable
        binding.sosDeleteContactDeleteButton.alpha = if (shouldEnable) 1.0f else 0.4f
    }

    /**
     * Init the content descriptions for some views in the fragment.
     */
    private fun initContentDescriptionForViews() {
        val deleteButtonTitleTxt = binding.sosDeleteContactDeleteText.text.toString()
        binding.sosDeleteContactDeleteButton.contentDescription = "$deleteButtonTitleTxt Button"
    }

    private fun updateActionBarTitle(title: String) {
        selectContactTextView.text = title
        initActionBar(title)
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        initContentDescriptionForViews()
        // Set actionbar
        supportActionBar.setCustomView(R.layout.sos_delete_contact_actionbar_view)
        // 16: show the custom view
        supportActionBar.setDisplayOptions(16)
        supportActionBar.setDisplayShowCustomEnabled(true)
        supportActionBar.setDisplayShowHomeEnabled(false)
        supportActionBar.setDisplayShowTitleEnabled(false)
        // check for select all check box

        selectAllCheckBox = supportActionBar.customView.findViewById(R.id.sos_delete_contact_select_all_check_box)
        selectContactTextView = supportActionBar.customView.findViewById(R.id.sos_delete_contact_select_contact_text)
        // The box's checked state after the click decides whether all rows are marked or none.
        selectAllCheckBox.setOnClickListener {
            contactListAdapter.selectAllItems(selectAllCheckBox.isChecked)
        }
        updateActionBarTitle(getString(R.string.select_contact))
        enableDisableDeleteButton(false)
        //get the contact number intent
        val intent = activity?.intent
        // -1 means no preselection; it is used both when the extra is missing and when there is no
        // activity or intent.
        val deleteSelectedItemNumber = intent?.getIntExtra("itemSelectedForDelete", -1) ?: -1
        // The adapter and selectAllCheckBox must exist before checkedPreviousSelectedItem runs,
        // because that call fires the callback that reads selectAllCheckBox.
        contactListAdapter = SOSDeleteContactAdapter(
            context,
            viewModel.getAllTheContacts().toMutableList(),
            adapterCallBack
        )
        binding.sosDeleteContactListView.adapter = contactListAdapter
        binding.sosDeleteContactListView.layoutManager = LinearLayoutManager(context)
        // Example: with three contacts and an extra of 1, the second contact starts marked, the
        // title shows one selected, and delete is enabled.
        if (deleteSelectedItemNumber >= 0 && deleteSelectedItemNumber < viewModel.getAllTheContacts().size) {
            contactListAdapter.checkedPreviousSelectedItem(deleteSelectedItemNumber)
        }
        binding.sosDeleteContactDeleteButton.setOnClickListener { //delete the contact
            // Order matters: the adapter must drop the marked rows before its list is read back
            // and saved.
            contactListAdapter.deleteSelectedItems()
            viewModel.updateContactList(contactListAdapter.getUpdatedContactList())
            updateActionBarTitle(getString(R.string.select_contact))
            enableDisableDeleteButton(false)
            // return back
            activity?.finish()
        }
    }

    private val adapterCallBack = object : SOSDeleteContactAdapter.CallBacks {
        override fun onItemSelection(itemCount: Int, totalItemCount: Int) {
            // Any count above zero shows the list_selected title with that count and enables
            // delete. Zero restores the default title and disables delete.
            when (itemCount) {
                0 -> {
                    updateActionBarTitle(getString(R.string.select_contact))
                    enableDisableDeleteButton(false)
                }
                else -> {
                    updateActionBarTitle(getString(R.string.list_selected, itemCount))
                    enableDisableDeleteButton(true)
                }
            }
            when {
                selectAllCheckBox.isChecked && itemCount < totalItemCount -> {
                    selectAllCheckBox.isChecked = false
                }
                !selectAllCheckBox.isChecked && itemCount >= totalItemCount -> {
                    selectAllCheckBox.isChecked = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SosDeleteContactFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun performTaskOnServiceDisconnected() {
        sosI("performTaskOnServiceDisconnected: called")
        activity?.finish()
    }
}
