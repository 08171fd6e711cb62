/*
 * Shows the third-party access notice screen and closes the whole flow when the host link is lost.
 * The view binding exists only between onCreateView and onDestroyView. onActivityCreated sets the
 * action bar title and turns the second notice text into one tappable link that opens a web page.
 * While the fragment is started, a broadcast receiver listens for the companion service process
 * starting again and then finishes all activities. onResume does the same when
 * HostManagerInterface reports that it is not available.
 */
package com.samsung.wearable.bandplugin.sos.ui.thirdpartyaccessnotice

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.BroadcastReceiver
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosThirdPartyAccessNoticeFragmentBinding
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import com.samsung.wearable.hostmanager.sos.manager.log.sosE

class SOSThirdPartyAccessNoticeFragment: BaseFragment() {

    companion object {
        private const val TAG = "SOSThirdPartyAccessNoticeFragment"
    }

    private var _binding: SosThirdPartyAccessNoticeFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val serviceReInitReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            sosE("[$TAG] ServiceReInitReceiver: called")
            SOSUtils.finishAllActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SosThirdPartyAccessNoticeFragmentBinding.inflate(inflater, container, false)
        // Lets the binding update the layout from observable data while this fragment is active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initActionBar(getString(R.string.sos_third_party_access_notice_text))
        addDescriptionForChina()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (!HostManagerInterface.getInstance().IsAvailable()) {
            sosE("[$TAG] HostManagerInterface is not available.")
            SOSUtils.finishAllActivity()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the export flag must be given; RECEIVER_EXPORTED lets broadcasts
            // sent by other apps reach this receiver.
            context?.registerReceiver(
                serviceReInitReceiver,
                IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED"),
                null,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                serviceReInitReceiver,
                IntentFilter("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
            )
        }
    }

    override fun onStop() {
        // Unregisters in the stop step that matches the onStart registration, so the receiver is
        // active only while the fragment is started.
        context?.unregisterReceiver(serviceReInitReceiver)
        super.onStop()
    }

    private fun addDescriptionForChina() {
        val clickText = context?.resources?.getString(R.string.link_of_terms_and_condition2)
        val sClickableText = SpannableString(clickText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val browserIntent: Intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://map.amap.com/doc/serviceitem.html"))
                context?.startActivity(browserIntent)
            }
        }
        // The span covers the whole string from 0 to its length, so tapping anywhere on the text
        // opens the link; the LinkMovementMethod set below is what lets the span receive taps.
        sClickableText.setSpan(clickableSpan, 0, sClickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.thirdPartyAccessNoticeText2.text = sClickableText
        binding.thirdPartyAccessNoticeText2.movementMethod = LinkMovementMethod.getInstance()
    }
}
