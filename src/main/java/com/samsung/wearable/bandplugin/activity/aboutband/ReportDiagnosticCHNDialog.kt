/*
 * Builds, shows and tears down a consent dialog. createDialog inflates the layout and wraps it in
 * an AlertDialog, then styles its window. prepareContents binds the views and ties the checkbox to
 * the agree button's enabled state. The agree, disagree and back-key handlers each notify the
 * listener and then call dismiss. dismiss clears the dialog, context and listener, so one instance
 * serves a single showing.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.util.Log

/**
 * Bottom-anchored consent dialog. Agree stays disabled until the checkbox is ticked. Each button
 * or the back key closes it and reports to the listener.
 */
internal class ReportDiagnosticCHNDialog(
        private var mContext: Context?,
        private var backPressedListener: IBackPressedListener?
) {
    /**
     * Null until createDialog builds it, and null again after dismiss. isShowing and dismiss both
     * read it.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Inflated layout root. Every findViewById in prepareContents reads it, so it must be set
     * first.
     */
    private var mView: View? = null
    private var dialogTitle: TextView? = null
    private var firstDiscription: TextView? = null
    private var itemPersonalInfoCollect: TextView? = null
    private var personalInfoCollectDetails: TextView? = null
    private var agreeButton: TextView? = null
    private var disagreeButton: TextView? = null
    private var personalInfoCollectChk: CheckBox? = null

    /**
     * The half alpha dims the button while isEnabled false stops its click listener from firing.
     */
    private fun enableAgreeBtn(flag: Boolean) {
        if (flag) {
            agreeButton!!.isEnabled = true
            agreeButton!!.alpha = 1.0f
        } else {
            agreeButton!!.isEnabled = false
            agreeButton!!.alpha = 0.5f
        }
    }

    /**
     * The lambda stores type under the "ContentType" extra. ReportDiagnosticItemDetailsFragment
     * reads that same key back from its activity's intent.
     */
    private fun openReportDiagnosticDetailsContent(type: Int) {
        Log.d(TAG, "openReportDiagnosticDetailsContent: $type")
        Navigator.startSecondLvlFragment(mContext, ReportDiagnosticItemDetailsFragment::class.java) { intent: Intent -> intent.putExtra("ContentType", type) }
    }

    /**
     * Needs mView inflated. The buttons are bound before enableAgreeBtn(false), which dereferences
     * agreeButton. If the layout has no checkbox, no listener is set and agree stays disabled.
     */
    private fun prepareContents() {
        dialogTitle = mView!!.findViewById<View>(R.id.dialog_title) as TextView
        firstDiscription = mView!!.findViewById<View>(R.id.first_discription) as TextView
        itemPersonalInfoCollect = mView!!.findViewById<View>(R.id.item_personal_info_collect) as TextView
        personalInfoCollectDetails = mView!!.findViewById<View>(R.id.detail_personal_info_collect) as TextView
        agreeButton = mView!!.findViewById<View>(R.id.agree_btn) as TextView
        disagreeButton = mView!!.findViewById<View>(R.id.disagree_btn) as TextView
        val itemText = mContext!!.resources.getString(R.string.collection_and_use_of_personal_information_chn)
        val psRequiredText = mContext!!.resources.getString(R.string.ps_required_text)
        itemPersonalInfoCollect!!.text = processDiagnosticDataDetailsText(itemText, psRequiredText)
        personalInfoCollectDetails!!.setOnClickListener { _: View? -> openReportDiagnosticDetailsContent(ReportDiagnosticItemDetailsFragment.ContentType.REPORT_DIAGNOSTIC_PERSONAL_INFO_COLLECT_CHN) }
        // OR-ing keeps the existing paint flags and adds the underline.
        personalInfoCollectDetails!!.paintFlags = personalInfoCollectDetails!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        enableAgreeBtn(false)
        personalInfoCollectChk = mView!!.findViewById(R.id.checkbox_personal_info_collect)
        if (personalInfoCollectChk != null) {
            personalInfoCollectChk!!.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean -> enableAgreeBtn(b) }
        }
    }

    /**
     * secondText is a format pattern that receives firstText as its argument. The span colors from
     * the first "(" through the first ")" inclusive, hence the +1. For example, "Collect
     * (Required)" gets indices 8 to 18, the whole "(Required)". The formatted text must contain
     * both brackets, in that order.
     */
    private fun processDiagnosticDataDetailsText(firstText: String, secondText: String): SpannableStringBuilder {
        val finalText = String.format(secondText, firstText)
        val spanText = SpannableStringBuilder(finalText)
        val highlightColor = mContext!!.resources.getColor(R.color.about_device_info_label)
        val startIndex = finalText.indexOf("(")
        val endIndex = finalText.indexOf(")") + 1
        spanText.setSpan(ForegroundColorSpan(highlightColor), startIndex, endIndex, 0)
        return spanText
    }

    /**
     * Needs mDialog created. It pins the window to the bottom and sets the inset background.
     */
    private fun setDialogWindowForm() {
        mDialog!!.window!!.setGravity(Gravity.BOTTOM)
        mDialog!!.window!!.setBackgroundDrawableResource(R.drawable.dialog_drawable_inset)
    }

    /**
     * Acts only while a dialog exists and the activity is not finishing. The finally block clears
     * the fields even when dismiss throws, so a repeated call does nothing.
     */
    fun dismiss() {
        if (null != mDialog) {
            if (!(mContext as Activity).isFinishing) {
                try {
                    mDialog!!.dismiss()
                } catch (e: IllegalArgumentException) {
                    Log.i(TAG, "createDialog: error: $e")
                    e.printStackTrace()
                } finally {
                    mDialog = null
                    mContext = null
                    backPressedListener = null
                }
            }
        }
    }

    /**
     * False before createDialog and after dismiss has cleared the dialog.
     */
    val isShowing: Boolean
        get() = mDialog?.isShowing ?: false

    /**
     * The window is styled only after create(). prepareContents binds both buttons before their
     * listeners are set below. mContext is dereferenced here and cleared by dismiss, so an
     * instance cannot be built again after dismissal.
     */
    fun createDialog() {
        Log.i(TAG, "createDialog")
        mView = (mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.report_diagnostic_chn_layout, null)
        mDialog = AlertDialog.Builder(mContext).setView(mView).create()
        mDialog?.setCancelable(true)
        setDialogWindowForm()
        prepareContents()
        // Only the back key counts as a back press. It closes the dialog and is consumed by
        // returning true. Later events find the listener already cleared.
        mDialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (backPressedListener != null) {
                backPressedListener!!.onDialogBackPressed()
            }
            dismiss()
            true
        }
        // The listener is called before dismiss because dismiss nulls it.
        agreeButton!!.setOnClickListener { _: View? ->
            if (backPressedListener != null) {
                backPressedListener!!.onAgreement()
            }
            dismiss()
        }
        disagreeButton!!.setOnClickListener { _: View? ->
            if (backPressedListener != null) {
                backPressedListener!!.onDialogBackPressed()
            }
            dismiss()
        }
        // On a finishing activity the show is skipped. A BadTokenException from show is logged,
        // and the dialog is left built but not visible.
        if (mContext is Activity && (mContext as Activity).isFinishing) {
            Log.i(TAG, "current activity is finishing, can't show the dialog")
            return
        }
        try {
            mDialog?.show()
        } catch (e: WindowManager.BadTokenException) {
            Log.i(TAG, "createDialog: error: $e")
        }
    }

    /**
     * onAgreement comes only from the agree button. onDialogBackPressed comes from the disagree
     * button and from the back key.
     */
    interface IBackPressedListener {
        fun onDialogBackPressed()
        fun onAgreement()
    }

    companion object {
        private val TAG = "[AboutBand] " + ReportDiagnosticCHNDialog::class.java.simpleName
    }
}
