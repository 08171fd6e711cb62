/*
 * Collects a name and phone number for a new SOS contact and returns them to the hosting activity
 * as its result. Save stays disabled until the number field has text. A number already in the view
 * model's contact list is rejected with a message. Save and cancel each log an event, set the
 * activity result and finish the activity.
 */
package com.samsung.wearable.bandplugin.sos.common.features.createcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosCreateContactFragmentLayoutBinding
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.sos.common.utils.SOSUIUtils
import com.samsung.wearable.bandplugin.util.SALogUtil

class SosCreateContactFragment : SOSBaseFragment() {

    private var _binding: SosCreateContactFragmentLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the factory runs only when the activity has no such view model
     * yet.
     */
    private val viewModel by activityViewModels<SosCreateContactViewModel> {
        SOSCreateContactFactory(mDeviceId)
    }

    private val mTag = "CreateContactFragment"

    override fun getMTag(): String {
        return mTag
    }

    override fun performTaskOnServiceDisconnected() {
        sosI("performTaskOnServiceDisconnected: called")
        activity?.finish()
    }

    override fun setCustomActionBarTitle(): String? {
        return resources.getString(R.string.sos_add_contact_dialog_create_contact)
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        setBottomButton(0)
        // Save starts disabled; the text watcher below enables it once the number field has text.
        saveButton.isEnabled = false
        saveButton.setTextColor(
            resources.getColor(
                R.color.sos_create_contact_button_text_color_disable,
                null
            )
        )
        cancelButton.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))

        binding.sosCreateContactNumber.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Runs on every edit. Save is enabled whenever the field is non-empty, so a number of
            // only spaces still counts as content.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.sosCreateContactNumber.text == null || binding.sosCreateContactNumber.text!!.length == 0) {
                    saveButton.isEnabled = false
                    saveButton.setTextColor(
                        resources.getColor(
                            R.color.sos_create_contact_button_text_color_disable,
                            null
                        )
                    )
                } else {
                    saveButton.isEnabled = true
                    saveButton.setTextColor(resources.getColor(R.color.sos_create_contact_button_text_color, null))
                }
            }
        })
        binding.sosCreateContactName.requestFocus()
        // Shows the keyboard for the focused name field and resizes the window around it.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        saveButton.setOnClickListener {

            SALogUtil.insertSALog(
                "SOS007",
                "SOS0701",
                "Save"
            )

            // The name is trimmed but the number is not. A blank name falls back to the number, so
            // a name of "  " with number 555 saves as name 555.
            var name = binding.sosCreateContactName.text.toString().trim()
            val number = binding.sosCreateContactNumber.text.toString()
            if (name.isEmpty())
                name = number

            // On a match the activity stays open, so the user can edit the number and try again.
            val containedContact = SOSUtils.isContactNumberAlreadyExist(number,viewModel.allTheContacts)
            if(containedContact) {
                SOSUIUtils().showMessage(
                    context,
                    resources.getString(R.string.sos_contact_already_exist)
                )
                return@setOnClickListener
            }

            // The caller gets the contact back in the name and number extras, with RESULT_OK.
            val returnIntent = Intent()
            returnIntent.putExtra("name", name)
            returnIntent.putExtra("number", number)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
            activity?.finish()
        }

        cancelButton.setOnClickListener {

            SALogUtil.insertSALog(
                "SOS007",
                "SOS0702",
                "cancel"
            )

            val returnIntent = Intent()
            activity?.setResult(Activity.RESULT_CANCELED, returnIntent)
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SosCreateContactFragmentLayoutBinding.inflate(inflater, container, false)
       // The view lifecycle owner lets bound LiveData stop updating once the view is destroyed.
       binding.viewModel = viewModel
       binding.lifecycleOwner = viewLifecycleOwner
       return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed views are not held while the fragment instance lives on.
        _binding = null
        super.onDestroyView()
    }
}
