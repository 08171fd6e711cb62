/*
 * Shows a watch-face tip card. canShow always returns true, so whether the card appears depends
 * only on whatever orders and calls the cues. In initView, the action button stores a per-device
 * "update button clicked" flag in "tips_preference", opens WatchFaceMainActivity marked as
 * launched from the cue, then calls doNext. The close button stores a per-device "later" flag and
 * then calls doNext. Neither flag is read in this class.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue.ui

import android.content.Context
import android.content.Intent

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.inlinecue.CardData
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCue
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class BandFaceInlineCue(inlineCueView: InlineCueView) : InlineCue(inlineCueView) {
    private var mcontext = inlineCueView.context
    private var TAG = BandFaceInlineCue::class.java.simpleName
    /**
     * Captured at construction; it is the prefix of both preference keys written in initView.
     */
    private var mDeviceID = PluginConnectionListener.getActivateWatchDeviceId()
    private var anilmalName: String = ""
    private var cuteCharacterName: String = ""
    /**
     * Null until setPriority is called.
     */
    private var mPriority: Int? = null

    private fun launchBandFace() {
        val intent = Intent(mcontext, WatchFaceMainActivity::class.java)
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing on the activity being
        // paused, so the move is not treated as a user-initiated leave.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        // The boolean extra tells WatchFaceMainActivity that the cue opened it. If mcontext is
        // null, nothing is started.
        intent.putExtra("start_watchface_from_inlinecue", true)
        mcontext?.startActivity(intent)
    }

    private fun doSALoggingForInlineNotNowButton() {
    }

    private fun doSALoggingForInlineGetStartedButton() {
    }

    override fun canShow(): Boolean? {
        BFLOG.d(TAG, "canShow")
        mcontext?.getSharedPreferences(
            "tips_preference",
            Context.MODE_PRIVATE
        )
        return true
    }

    override fun doCloseButtonAction(context: Context) {
    }

    override fun doActionButtonAction(context: Context) {
    }

    override fun getInstance(): InlineCueInterface? {
        return this
    }

    override fun getCardData(): CardData? {
        return null
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }

    override fun initView() {
        val sharedPreferences = mcontext?.getSharedPreferences(
            "tips_preference",
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences?.edit()
        // The non-null assertion throws if inlineCueView is null when initView runs.
        inlineCueView!!.setListener(object : InlineCueView.IHandler {
            override fun onClick() {
                BFLOG.d(TAG, "onClick")
            }

            override fun onButtonClick() {
                BFLOG.d(TAG, "onButtonClick")
                editor?.let {
                    it
                        .putBoolean(mDeviceID + "_watchface_update_button_clicked", true)?.apply()
                }
                editor?.apply()

                doSALoggingForInlineGetStartedButton()
                launchBandFace()
                // doNext runs after startActivity, so the cue sequence moves on while the
                // watch-face screen opens.
                doNext()
            }

            override fun onClose() {
                BFLOG.d(TAG, "onClose")
                doSALoggingForInlineNotNowButton()
                editor?.let {
                    it
                        .putBoolean(mDeviceID + "_watchface_card_later_button_clicked", true)?.apply()
                }
                doNext()
            }
        })
        BFLOG.d(TAG, "initView : name is $anilmalName , $cuteCharacterName")

        val contentText = mcontext?.resources?.getString(R.string.watchface_tips_holiday_update)
        val getStartedButtonText = mcontext?.getString(R.string.smart_things_find_button_text)
        setInLineCardView("BandFace InlineCue", contentText, getStartedButtonText, null)
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }
}
