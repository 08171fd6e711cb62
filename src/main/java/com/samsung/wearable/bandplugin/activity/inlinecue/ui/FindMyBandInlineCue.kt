/*
 * Offers a card that leads to Find My Band for the active band. canShow first checks
 * FindMyBandUtils.isSamsungFindInstalled; if the app is missing, it stores false as the can-show
 * state and returns false. Otherwise it returns the stored state for mDeviceID. Both buttons store
 * false as that state and then call doNext; the action button also launches Find My Band for
 * mDeviceID. The priority starts from a fixed enum ordinal rather than null.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue.ui

import android.content.Context

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.inlinecue.CardData
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCue
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.maininfo.util.SettingsNavigationUtils
import com.samsung.wearable.bandplugin.util.FindMyBandUtils
import com.samsung.wearable.hostmanager.utils.Log

class FindMyBandInlineCue(inlineCueView: InlineCueView, inlineCueType: String) :
    InlineCue(inlineCueView) {

    //region Private variables
    private var TAG = "[FMBInlineCue]"
    private var mInlineCueView: InlineCueView
    private var mInlineCueType: String = ""
    private var mDeviceID = PluginConnectionListener.getActivateWatchDeviceId()
    private var mContext: Context
    /**
     * Defaults to the ordinal of SMART_THINGS_FIND in InlineCueConstant.PRIORITY, so getPriority
     * never returns null; setPriority replaces it.
     */
    private var priority = InlineCueConstant.PRIORITY.SMART_THINGS_FIND.ordinal
    //endregion

    //region Constructor
    init {
        mInlineCueView = inlineCueView
        mInlineCueType = inlineCueType
        mContext = inlineCueView.context
    }
    //endregion

    //region getters and setters.
    override fun getInstance(): InlineCueInterface? {
        return this
    }

    override fun getCardData(): CardData? {
        Log.i(TAG, "getCardData()")
        return null
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getPriority(): Int? {
        return priority
    }

    override fun initView() {
        // super.initView runs before the listener is set and the content is filled.
        super.initView()
        mInlineCueView.setListener(object : InlineCueView.IHandler {
            override fun onClick() {
                Log.i(TAG, "initView() >> onClick()")
            }

            override fun onButtonClick() {
                Log.i(TAG, "initView() >> onButtonClick()")
                // The state is stored and navigation starts before doNext advances to the next
                // cue.
                doActionButtonAction(mContext)
                doNext()
            }

            override fun onClose() {
                Log.i(TAG, "initView() >> onClose()")
                doCloseButtonAction(mContext)
                doNext()
            }
        })
        initContent()
    }

    override fun setPriority(priority: Int) {
        this.priority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }
    //endregion

    //region Private functions
    private fun initContent() {
        Log.d(TAG, "initContent() >>Created content with type: $mInlineCueType ")
        // Case-insensitive match against the FIND_MY_BAND type string; any other type leaves the
        // card text unset.
        if (mInlineCueType.equals(InlineCueConstant.INLINE_CUE_TYPE.FIND_MY_BAND.type, ignoreCase = true)) {
            // The title string is formatted into the content template's placeholder.
            val contentText = String.format(
                mContext.getString(R.string.samsung_find_inline_content),
                mContext.getString(R.string.samsung_find_title))
            val actionBtnTxt = mContext.getString(R.string.smart_things_find_button_text)
            val dismissBtnTxt = mContext.getString(R.string.close_btn_text)
            setInLineCardView("", contentText, actionBtnTxt, dismissBtnTxt, null)
        }
    }
    //endregion

    //region Override functions
    override fun canShow(): Boolean? {
        Log.i(TAG, "canShow()")
        val mFindMyBandUtils = FindMyBandUtils

        if (!mFindMyBandUtils.isSamsungFindInstalled(mContext)) {
            // Storing false here means the stored state also reads false if the app is installed
            // later, until something sets it back.
            mFindMyBandUtils.setInlineCardCanShowState(mContext, deviceId, false)
            Log.i(TAG, "canShow() - false")
            return false
        }

        // The stored per-device state decides the result; a cue for another watch ID has its own
        // entry.
        var canShowCard = mFindMyBandUtils.getInlineCardCanShowState(mContext, mDeviceID)
        return canShowCard
    }

    override fun doCloseButtonAction(context: Context) {
        Log.i(TAG, "[doCloseButtonAction]")
        FindMyBandUtils.setInlineCardCanShowState(context, deviceId, false)
    }

    override fun doActionButtonAction(context: Context) {
        Log.i(TAG, "[doActionButtonAction] for device: $mDeviceID")
        // Clears the state before launching, so the card stays hidden for this device even if the
        // launch fails.
        FindMyBandUtils.setInlineCardCanShowState(context, deviceId, false)
        SettingsNavigationUtils.launchFindMyBand(context, mDeviceID, true)
    }
    //endregion
}
