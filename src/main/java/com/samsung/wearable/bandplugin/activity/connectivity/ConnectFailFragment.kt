/*
 * Shows a single "still having trouble connecting" page built from the shared diagnosis detail
 * layout. onCreateView inflates the layout, then initUi loads the image, sets the title and
 * description and turns the layout's button into a contact-us button through setContactUs.
 * onCreateView then sets the action bar title. onViewCreated then wires the up button and logs
 * that the page was shown.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.setting.textinput.SAMiniMsgUtils
import com.samsung.wearable.bandplugin.util.ContactUsUtilities
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class ConnectFailFragment : BaseFragment() {
    private var imageView: ImageView? = null
    private var title: TextView? = null
    private var description: TextView? = null
    private var contactUs: Button? = null

    private fun initUi(rootView: View) {
        imageView = rootView.findViewById(R.id.fake_image)
        context?.let {
            // Skipped when no context is attached; the non-null assertion requires the layout to
            // contain fake_image.
            Glide.with(it).load(R.drawable.tips_still_having_trouble_connecting).into(imageView!!)
        }

        title = rootView.findViewById(R.id.diagnosis_title)
        description = rootView.findViewById(R.id.diagnosis_description)

        // The layout's restart_bluetooth_button is reused as the contact-us button, so
        // setContactUs must run after this lookup because it only works on contactUs.
        contactUs = rootView.findViewById(R.id.restart_bluetooth_button)
        setContactUs()
        title?.text = context?.getString(R.string.diagnosis_title_still_have_trouble_connecting)
        description?.text = context?.getString(R.string.diagnosis_description_still_have_trouble_connecting)
    }

    private fun setContactUs() {
        context?.let { context ->
            contactUs?.apply {
                val restartButtonCallback =
                    View.OnClickListener {
                        // When both isSamsungDevice and isSamsungMembersInstalled hold, the click
                        // opens that app for mDeviceId; otherwise it shows a store install popup
                        // for the named package. The log call runs in both branches.
                        if(SAMiniMsgUtils.isSamsungDevice() && DiagnosisUtil.isSamsungMembersInstalled(context)) {
                            ContactUsUtilities.startSamsungMembers(mDeviceId, context)
                        } else {
                            SharedCommonUtils.launchGalaxyStoreAppInstallPopup(context, "com.samsung.android.voc")
                        }
                        DiagnosisUtil.insertContactUsSALog()
                    }
                setOnClickListener(restartButtonCallback)
                // Because the button is gone when isSamsungDevice is false, a click can only
                // happen on such a device, so the else branch runs only when the members app is
                // missing.
                visibility = if(SAMiniMsgUtils.isSamsungDevice()) View.VISIBLE else View.GONE
                text = context.getString(R.string.diagnosis_button_contact_us)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.activity_connectivity_diagnosis_detail, container, false)
        initUi(rootView)
        context?.let {
            initActionBar(it.getString(R.string.menu_connection_help))
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpButtonListener("CHELP100")
        DiagnosisUtil.insertConnectionFailedPageSALog()
    }
}
