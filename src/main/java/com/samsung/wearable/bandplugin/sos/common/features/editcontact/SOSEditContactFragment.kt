package com.samsung.wearable.bandplugin.sos.common.features.editcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosEditContactFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSContactUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSEditContactFragment : SOSBaseFragment() {

    /**
     * A reference to the binder instance created.
     *
     * @see [binding]
     */
    private var _binding: SosEditContactFragmentBinding? = null

    /** Helps in making use case decisions based on contact list */
    private val contactUtil = SOSContactUtils()

    /** This property is only valid between onCreateView and onDestroyView */
    private val binding get() = checkNotNull(_binding)

    /** Tag for logs */
    override fun getMTag(): String = "EditContactFragment"

    /** View model scoped to the host activity */
    private val viewModel: SOSEditContactViewModel by activityViewModels(factoryProducer = {
        SOSEditContactFactory(mDeviceId)
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root view.
        _binding = SosEditContactFragmentBinding.inflate(inflater, container, false)

        // link the viewModel with layout
        binding.viewModel = viewModel

        // set the lifecycle owner which allows the viewModel to observe the value changes
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view, and later binding access fails
        // at checkNotNull.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Set the custom text on the UI
     * for ActionBarTitle
     *
     * @return title
     */
    override fun setCustomActionBarTitle(): String {
        return resources.getString(R.string.sos_edit_contact_page_title)
    }


    override fun performTaskOnServiceDisconnected() {
        sosE("performTaskOnServiceDisconnected: called")
        // Finishes without setting a result, so the caller receives the default RESULT_CANCELED.
        activity?.finish()
    }

    override fun initOnViewCreatedBeforeAddingListeners() {

        // set bottom button visibility
        setBottomButton(View.VISIBLE)

        // initialize the save button before hand
        getSaveButton().isEnabled = false
        // Starts in the same disabled state that enableDisableSaveButton uses when the text is
        // unchanged.
        getSaveButton().setTextColor(
            resources.getColor(
                R.color.sos_create_contact_button_text_color_disable,
                null
            )
        )

        // initialize the cancel button before hand
        getCancelButton().setTextColor(
            resources.getColor(
                R.color.sos_create_contact_button_text_color,
                null
            )
        )

        // read the contact being edited from the launching intent
        val previousName = activity?.intent?.getStringExtra("name") ?: ""
        val previousNumber = activity?.intent?.getStringExtra("number") ?: ""
        // Defaults to -1 when the extra is missing or there is no activity, and -1 also means the
        // fields are not prefilled.
        val editPosition = activity?.intent?.getIntExtra("editPosition", -1) ?: -1

        // fill the fields only if name, number and edit position are all valid
        if (previousName.isNotEmpty() && previousNumber.isNotEmpty() && editPosition != -1) {
            // show the contact being edited in the input fields
            binding.sosEditContactName.setText(previousName)
            // The fields are filled before the text watchers are attached, so the prefill does not
            // run the save-button check.
            binding.sosEditContactNumber.setText(previousNumber)

            // this will set the cursor place to the end of text in name field
            binding.sosEditContactName.setSelection(binding.sosEditContactName.text.toString().length)
        }

        // change listeners are added to dynamically update the button
        binding.sosEditContactName.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Compares against the values captured at setup, not the previous keystroke, so
                // typing back to the original text disables save again.
                enableDisableSaveButton(previousName, previousNumber)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.sosEditContactNumber.addTextChangedListener(object :
            PhoneNumberFormattingTextWatcher() {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableDisableSaveButton(previousName, previousNumber)
            }

        })

        binding.sosEditContactName.requestFocus()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        /**
         * Validates the incoming contact number
         * update the contact list
         * after that closes the activity
         */
        getSaveButton().setOnClickListener {
            handleSaveButtonClicked(editPosition)
        }

        /** Handles the operation after clicking cancel button */
        getCancelButton().setOnClickListener {
            handleCancelButtonClicked()
        }
    }

    /**
     * Enable Save Button
     * if the <name, number> different from existing & number is valid
     * @param previousName
     * @param previousNumber
     **/
    private fun enableDisableSaveButton(previousName: String, previousNumber: String) {
        val currentName = binding.sosEditContactName.text.toString()
        val currentNumber = binding.sosEditContactNumber.text.toString()
        val isCurrentNumberEmpty = currentNumber.isEmpty()
        // Save is enabled only when the number is non-empty and the name or the number differs
        // from the prefilled values. An empty name is allowed because save falls back to the
        // number.
        val isNoChange = (currentName == previousName) && (currentNumber == previousNumber)
        if (!isCurrentNumberEmpty && !isNoChange) {
            getSaveButton().isEnabled = true
            getSaveButton().setTextColor(
                resources.getColor(
                    R.color.sos_create_contact_button_text_color,
                    null
                )
            )
        } else {
            getSaveButton().isEnabled = false
            getSaveButton().setTextColor(
                resources.getColor(
                    R.color.sos_create_contact_button_text_color_disable,
                    null
                )
            )
        }
    }

    /** Handles the operation after clicking cancel button */
    private fun handleCancelButtonClicked() {
        sosI("handleCancelButtonClicked: called")
        SALogUtil.insertSALog("SOS007", "SOS0702", "cancel")
        val resultIntent = Intent()
        activity?.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity?.finish()
    }

    /**
     * Validates the incoming contact number
     * update the contact list
     * after that closes the activity
     */
    private fun handleSaveButtonClicked(editPosition: Int) {
        sosI("handleSaveButtonClicked: called")
        SALogUtil.insertSALog("SOS007", "SOS0701", "Save")
        val name = binding.sosEditContactName.text.toString().trim()
        // The name is trimmed but the number is kept exactly as the field holds it, for both the
        // duplicate check and the result.
        val number = binding.sosEditContactNumber.text.toString()
        val allTheContacts = viewModel.getAllTheContacts()

        // if name is empty, use number as the name
        val finalName = if (name.isEmpty()) number else name

        // copying original contact for modification
        val modifiedContactList = allTheContacts.toMutableList()
        // Removes the entry being edited so the contact can keep its own number without matching
        // itself below. For example, with 3 contacts and editPosition 1, the number is checked
        // only against entries 0 and 2. An out-of-range position or -1 removes nothing, so the
        // whole list is checked.
        if (editPosition >= 0 && editPosition < modifiedContactList.size) {
            modifiedContactList.removeAt(editPosition)
        }

        // check whether the contact is already exists in the contact list
        if (contactUtil.isNumberExistInInputList(number, modifiedContactList)) {
            val errorMsg = resources.getString(R.string.sos_contact_already_exist)
            showToastMessage(errorMsg)
            return
        }

        val resultIntent = Intent()
        resultIntent.putExtra("name", finalName)
        resultIntent.putExtra("number", number)
        // The position is passed back unchanged, including -1 when none was supplied.
        resultIntent.putExtra("editPosition", editPosition)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }
}
