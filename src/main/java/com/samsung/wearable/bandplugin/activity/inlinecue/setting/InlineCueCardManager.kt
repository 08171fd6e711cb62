/*
 * Builds a fixed, ordered set of inline cue cards for one settings view and keeps track of which
 * card is current. setInlineCue creates a BNRInlineCue and a FindMyBandInlineCue, gives each a
 * priority equal to its list position and links them in order. The constructor then wraps each
 * linked cue in an InlineCueWrapper and keeps the first wrapper as the root. Showing a wrapper
 * reports it through a listener, which makes it the current cue, and all wrappers share one
 * firstShown flag that hide clears. isCanShowCardExistInPrev picks the first showable entry while
 * connected, points the current cue at its wrapper and returns how the card area should refresh.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue.setting

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.activity.inlinecue.CardData
import com.samsung.wearable.bandplugin.activity.inlinecue.ICLog
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCue
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DEFAULT_CARD_BUTTON_BOTTOM_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DEFAULT_CARD_BUTTON_END_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DEFAULT_CARD_BUTTON_START_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DEFAULT_CARD_BUTTON_TOP_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DISCONNECT_CARD_BUTTON_BOTTOM_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DISCONNECT_CARD_BUTTON_HORIZONTAL_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.DISCONNECT_CARD_BUTTON_TOP_MARGIN
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.INLINE_CUE_TYPE
import com.samsung.wearable.bandplugin.activity.inlinecue.setting.InlineCueConstant.REFRESH_TYPE
import com.samsung.wearable.bandplugin.activity.inlinecue.ui.BNRInlineCue
import com.samsung.wearable.bandplugin.activity.inlinecue.ui.FindMyBandInlineCue
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.commonui.UIUtils

/**
 * inlineCueView is nullable in the signature, but setInlineCue dereferences it with !!, so
 * construction throws when it is null.
 */
class InlineCueCardManager(activity: AppCompatActivity, inlineCueView: InlineCueView?) {
    /**
     * Sentinel for "no cue can show"; real priorities are list indexes starting at 0, so they
     * never equal -1.
     */
    private val NOTHING = -1
    private var mInlineCue: InlineCueInterface? = null
    /**
     * Head of the wrapper chain; reset and the priority search both start here.
     */
    private var mRoot: InlineCueInterface? = null
    private var mInlineCueView: InlineCueView? = null
    private var isBTConnected: Boolean? = null
    /**
     * Unwrapped cues in priority order, where index equals priority; the fallback lookup in
     * isCanShowCardExistInPrev depends on that.
     */
    private var mInlineCueList = ArrayList<InlineCueInterface>()
    /**
     * The cue that show and hide act on; it is a wrapper unless the list fallback picked a raw
     * entry, and it is null after clear.
     */
    private var CurrentInlineCue: InlineCueInterface? = null
    private var mBNRInlineCue: BNRInlineCue? = null
    private var mFMBInlineCue: FindMyBandInlineCue? = null
    private var mActivity: AppCompatActivity? = null
    /**
     * Shared by every wrapper because InlineCueWrapper is an inner class; false until a wrapped
     * show returns true, and reset by hide.
     */
    private var firstShown = false

    /**
     * InlineCueWrapper.show calls this before the wrapped cue is shown, so the wrapper becomes
     * current even when that show returns false.
     */
    private val inlineCueListener = object : InlineCueListener{
        override fun onChanged(inlineCueInterface: InlineCueInterface?) {
            CurrentInlineCue = inlineCueInterface
        }
    }

    init {
        mActivity = activity
        mInlineCueView = inlineCueView

        isBTConnected = isBTConnected

        // Fills mInlineCueList before the getter below reads its first entry.
        setInlineCue()

        if (null == mInlineCue) {
            // mInlineCue is still null at this point, so the chain always starts from list entry
            // 0.
            mInlineCue = inlineCue
        }

        // Wrap every cue of the chain so that showing one makes it the current cue
        var prev: InlineCueWrapper? = null
        var current: InlineCueWrapper
        // With the list [BNR, FMB], the first pass wraps BNR and makes it the root, and the second
        // pass wraps FMB and links W(BNR) to W(FMB); the loop ends when getNext returns null,
        // leaving mInlineCue null.
        while (mInlineCue != null) {
            current = InlineCueWrapper(mInlineCue!!, inlineCueListener)
            if (null == prev) {
                mRoot = current
            } else {
                prev.setNext(current)
            }
            mInlineCue = mInlineCue!!.getNext()
            prev = current
        }
        CurrentInlineCue = mRoot
    }

    private val TAG = "CardManager"
    /**
     * Connected uses 0 start, 24 end, 8 top and 10 bottom dp; disconnected uses 24 on both sides
     * with 31 top and 9 bottom.
     */
    private fun setButtonMarginByConnectionStatus(isConnected: Boolean) {
        if (isConnected) {
            setButtonsMargin(
                DEFAULT_CARD_BUTTON_START_MARGIN,
                DEFAULT_CARD_BUTTON_END_MARGIN,
                DEFAULT_CARD_BUTTON_TOP_MARGIN,
                DEFAULT_CARD_BUTTON_BOTTOM_MARGIN
            )
        } else {
            setButtonsMargin(
                DISCONNECT_CARD_BUTTON_HORIZONTAL_MARGIN,
                DISCONNECT_CARD_BUTTON_HORIZONTAL_MARGIN,
                DISCONNECT_CARD_BUTTON_TOP_MARGIN,
                DISCONNECT_CARD_BUTTON_BOTTOM_MARGIN
            )
        }
    }

    /**
     * Reads entry 0 and caches it in mInlineCue; an empty list, as left by clear, makes the index
     * throw.
     */
    private val inlineCue: InlineCueInterface?
        get() {
            if (null != mActivity) {
                if (null == mInlineCueList) {
                    setInlineCue()
                }
                mInlineCue = mInlineCueList!![0]
            }
            return mInlineCue
        }

    private fun setButtonsMargin(
        horizontal: Int,
        horizontal2: Int,
        vertical: Int,
        vertical2: Int
    ) {
        // Arguments arrive as start, end, top, bottom but go to the view as start, top, end,
        // bottom after dp-to-px conversion, so connected gives 0, 8, 24, 10. Without an activity
        // or view nothing happens.
        mActivity?.let { activity ->
            mInlineCueView?.let { view ->
                view.setButtonContainerMargin(
                    UIUtils.convertDpToPx(activity, horizontal),
                    UIUtils.convertDpToPx(activity, vertical),
                    UIUtils.convertDpToPx(activity, horizontal2),
                    UIUtils.convertDpToPx(activity, vertical2)
                )
            }
        }
    }

    private fun setInlineCue() {
        // Each call builds new cue objects and a new list, so priorities and links are rebuilt
        // from scratch.
        mInlineCueList = ArrayList()

        mInlineCueList?.let { list ->
            mBNRInlineCue = BNRInlineCue(mInlineCueView!!, "bnr_inline_cue_restore")
            list.add(mBNRInlineCue!!)
            mInlineCueView?.let { view ->
                mFMBInlineCue = FindMyBandInlineCue(view, INLINE_CUE_TYPE.FIND_MY_BAND.type)
                list.add(mFMBInlineCue!!)
            }

            // Priority equals position: the BNR cue gets 0 and FindMyBand gets 1. indexOf returns
            // the first match, which equals the position because the entries are distinct objects.
            for (ici in list) {
                ici.setPriority(list.indexOf(ici))
            }

            (0 until list.size).forEach {
                if (it != list.size - 1) {
                    list[it].setNext(list[it + 1])
                }
            }
        }
    }

    /**
     * mRoot and the wrappers stay intact, so reset can still restore the root; with the emptied
     * list isCanShowCardExistInPrev returns ONLY_COLLAPSE.
     */
    fun clear() {
        ICLog.d(TAG, "clear")
        mInlineCueView = null
        CurrentInlineCue = null
        mInlineCueList!!.clear()
    }

    val currentInlineCue: InlineCueInterface?
        get() = if (CurrentInlineCue != null) CurrentInlineCue else null
    /**
     * For a wrapper this returns the wrapped cue through getInstance, not a number.
     */
    val currentInlineCuePriority: InlineCueInterface?
        get() = CurrentInlineCue?.getInstance()

    fun getFMBInlineCue(): InlineCueInterface? {
        return mFMBInlineCue
    }

    fun hide() {
        CurrentInlineCue?.hide()
        // Clearing the shared flag makes the next wrapper show pass 4 again instead of 2.
        firstShown = false
    }

    /**
     * curPriority is only logged. The scan reads the raw list, so the first entry in priority
     * order whose canShow is true wins; no scan runs while disconnected.
     */
    fun isCanShowCardExistInPrev(
        curPriority: Int,
        isConnected: Boolean
    ): REFRESH_TYPE {
        ICLog.d(
            TAG,
            "isCanShowCardExistInPrev - curPriority: $curPriority lastConnectionStatus: $isBTConnected isConnected: $isConnected."
        )

        var canShowPriority = NOTHING
        var refreshType = REFRESH_TYPE.IGNORE

        if (isConnected) {
            for (ici in mInlineCueList) {
                if (ici.canShow() == true) {
                    canShowPriority = ici.getPriority()!!
                    break
                }
            }
        }

        // Reached when disconnected or when no cue can show; the status is still recorded so that
        // a later connected call can detect the reconnect.
        if (canShowPriority == NOTHING) {
            ICLog.e(TAG, "isCanShowCardExistInPrev - canShow card not exist.")
            setConnectionStatus(isConnected)
            return REFRESH_TYPE.ONLY_COLLAPSE
        }

        ICLog.d(
            TAG,
            "isCanShowCardExistInPrev - canShowPriority $canShowPriority mInlineCueList: $mInlineCueList"
        )

        // This stores the wrapper of the list entry, so a later show() runs the listener
        // and flag handling in InlineCueWrapper.
        var wrapper = mRoot
        // Example: only FindMyBand can show, so the priority is 1; the walk passes W(BNR) at
        // priority 0 and stops at W(FMB).
        while (wrapper != null && wrapper.getPriority() != canShowPriority) {
            wrapper = wrapper.getNext()
        }
        // The list fallback works because priority equals list index.
        CurrentInlineCue = wrapper ?: mInlineCueList[canShowPriority]

        // isBTConnected starts null, so the first call never reports a reconnect; only a recorded
        // false followed by true does.
        if (isBTConnected == false && isConnected) {
            refreshType = REFRESH_TYPE.REFRESH_AFTER_RECONNECT
        }

        setConnectionStatus(isConnected)

        ICLog.d(
            TAG,
            "isCanShowCardExistInPrev - canShow Priority : $canShowPriority/ curPriority : $curPriority"
        )

        return refreshType
    }

    /**
     * False when there is no current cue; otherwise it is the cue's own answer, which may be null.
     */
    val isShowingInlineCue: Boolean?
        get() = if (CurrentInlineCue != null) CurrentInlineCue?.isShown() else false

    fun reset() {
        hide()

        // Returns to the head wrapper, priority 0, so the next show starts from the top of the
        // chain.
        CurrentInlineCue = mRoot
    }

    fun setConnectionStatus(isConnected: Boolean) {
        isBTConnected = isConnected
    }

    fun show() {
        CurrentInlineCue?.show()
    }

    interface InlineCueListener {
        fun onChanged(inlineCueInterface: InlineCueInterface?)
    }

    /**
     * Delegates to the wrapped cue and adds the current-cue report and the shared first-show flag;
     * its card data is null and its button actions do nothing.
     */
    inner class InlineCueWrapper(inlineCue: InlineCueInterface, listener: InlineCueListener) :
        InlineCue() {
        private val TAG = InlineCueWrapper::class.java.simpleName
        var mInlineCue: InlineCueInterface?
        var mListener: InlineCueListener? = null

        init {
            mInlineCue = inlineCue
            mListener = listener
        }

        override fun show(flags: Int): Boolean? {
            mListener?.onChanged(this)

            // The flags argument is ignored: 4 is passed until some wrapper's show has succeeded
            // since construction or the last hide, and 2 after that.
            var flag = if (firstShown) 2 else 4
            val showInfo = mInlineCue!!.show(flag)
            showInfo?.let {
                if (it && !firstShown) {
                    firstShown = it
                }
            }
            // The wrapped show must return non-null; a null result skips the flag update above and
            // then makes !! throw.
            if (showInfo!!) {
                ICLog.i(TAG, "show", "[SHOW - ${mInlineCue?.getCueName() ?: null}]")
            }

            return showInfo
        }

        override fun canShow(): Boolean? {
            // The wrapped canShow runs twice per call, once for the log and once for the result.
            ICLog.i(TAG, "canShow", "[CUE NAME : ${mInlineCue?.getCueName()}] | [result : ${mInlineCue?.canShow()}]")
            return mInlineCue?.canShow()
        }

        override fun getInstance(): InlineCueInterface? =
            mInlineCue

        override fun hide() {
            mInlineCue?.hide()
        }

        override fun isShown(): Boolean? =
            mInlineCue?.isShown()

        /**
         * Falls back to an empty string when no cue is wrapped.
         */
        override fun getCueName(): String {
            return if (null != mInlineCue) {
                mInlineCue?.getCueName() ?: ""
            } else {
                ""
            }
        }

        override fun getPriority(): Int? = mInlineCue?.getPriority()

        override fun setPriority(priority: Int) {
            mInlineCue?.setPriority(priority)
        }


        /**
         * Forwarding gives the wrapped cue the next wrapper as its link too, not only this
         * wrapper.
         */
        override fun setNext(inlinecue: InlineCueInterface) {
            super.setNext(inlinecue)
            if (null != mInlineCue) {
                mInlineCue?.setNext(inlinecue)
            }
        }

        override fun getCardData(): CardData? =
            null

        override fun doActionButtonAction(context: Context) {}
        override fun doCloseButtonAction(context: Context) {}

    }
}
