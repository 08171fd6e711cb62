/*
 * Shows the send-SOS screen and turns part of its description into a bold, coloured link. The link
 * logs an analytics event and asks SOSUtils to open the phone's SOS settings. The view binding
 * exists only between onCreateView and onDestroyView, and the link is built in
 * initOnViewCreatedBeforeAddingListeners.
 */
package com.samsung.wearable.bandplugin.sos.ui.v2.sendsos

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.SosSendSosFragmentV2Binding
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.bandplugin.sos.common.ui.SOSBaseFragment
import com.samsung.wearable.bandplugin.util.SALogUtil

class SOSSendSosesFragmentV2 : SOSBaseFragment() {
    private var _binding : SosSendSosFragmentV2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private val mTag = "SOSSendSosesFragmentV2"

    override fun getMTag(): String {
        return mTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = SosSendSosFragmentV2Binding.inflate(inflater, container, false)
        // Ties data-binding observation to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        addDescriptionForSendSOS()
    }

    private fun addDescriptionForSendSOS(){
        // Does nothing if the fragment is not attached to a context.
        val ctx = context ?: return
        val fullText = ctx.resources.getString(R.string.sos_send_sos_description_v2_text2)
        // The link text is what lies between the %1$s and %2$s placeholders, and both must be
        // present in that order. Formatting removes the 4-character %1$s, which shifts later text
        // left by 4, so end is the second placeholder's index in the formatted text. For example,
        // in "Go to %1$sSettings%2$s", start is 6 and end is 18 - 4 = 14, which covers "Settings"
        // in "Go to Settings".
        val start = fullText.indexOf("%1\$s")
        val end = fullText.indexOf("%2\$s") -4
        binding.sendSosDescriptionV2Text2.text = fullText
        sosI("addDescriptionForSendSOS: start $start end $end")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                sosI("addDescriptionForSendSOS: onCick: Try to open phone's SOS.")
                SALogUtil.insertSALog("SOS002", "SOS0201", "Link to phone's Emergency SOS settings")
                // Reads the fragment's context at click time, not the ctx captured when the text
                // was built.
                SOSUtils.tryToOpenPhoneSOS(context, mTag)
            }
        }

        // Replacing both placeholders with empty strings removes them, which matches the offsets
        // computed above.
        val styledFullText = String.format(fullText, "", "")
        val spannableText = SpannableString(styledFullText)
        spannableText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.sos_dialog_description_text_color)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(StyleSpan(Typeface.BOLD),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.sendSosDescriptionV2Text2.text = spannableText
        // you need to call this when u have a clickable text view otherwise again the link click would not work.
        binding.sendSosDescriptionV2Text2.setHighlightColor(0)
        binding.sendSosDescriptionV2Text2.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun setCustomActionBarTitle(): String {
        return getString(R.string.sos_emergency_sos_page_title)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
