/*
 * Base for an inline cue card that fills a shared InlineCueView and links to a next cue, so cues
 * form a chain tried one at a time. show asks canShow: a cue that may appear resets the view with
 * setDefaultView and lets the subclass fill it in initView and show_, at once or after a posted
 * delay, while one that may not hands control to its next cue. When the chain runs out,
 * onCompleted tells the view's visibility listener and closes the card. hide and close both clear
 * pending posts on the handler.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.LoggerUtil
import com.samsung.wearable.bandplugin.util.SALogUtil

abstract class InlineCue : InlineCueInterface {
    var inlineCueView: InlineCueView? = null
    /**
     * Read once, when the cue is built, from whichever watch is active then.
     */
    var deviceId: String =
        PluginConnectionListener.getActivateWatchDeviceId()
    private var next: InlineCueInterface? = null
    private val TAG: String = this.javaClass.simpleName

    constructor()
    constructor(inlineCueView: InlineCueView) {
        this.inlineCueView = inlineCueView
    }

    /**
     * Each instance opens the private tips_preference file through the application context;
     * cardEditor is created once from it at construction.
     */
    var cardPref =
        HostManagerApplication.getAppContext().getSharedPreferences(
            "tips_preference",
            Context.MODE_PRIVATE
        )
    var cardEditor = cardPref.edit()

    /**
     * The base never shows; subclasses override this to allow display, and show depends on it
     * entirely.
     */
    override fun canShow(): Boolean? {
        return false
    }

    /**
     * Closes the card even when it is not shown, then drops any delayed setup still queued on the
     * handler.
     */
    override fun hide() {
        inlineCueView?.forceClose()
        stop()
    }

    abstract override fun isShown(): Boolean?

    abstract override fun getCueName(): String

    /**
     * Resolves the resource through the view's context, so with no view the drawable is null; then
     * delegates with the title hidden and the default not-now label.
     */
    open fun setInLineCardView(
        title: String?, content: String?,
        buttonString: String?, resID: Int
    ) {
        val drawable: Drawable? = inlineCueView?.context?.getDrawable(resID)
        setInLineCardView(title, content, buttonString, drawable)
    }

    /**
     * Does nothing without a view; a null title becomes empty text and a null notNow falls back to
     * the not_now string resource.
     */
    open fun setInLineCardView(
        title: String?, content: String?,
        buttonString: String?, drawable: Drawable?,
        titleVisibility: Int = View.GONE, notNow: String? = null
    ) {
        Log.d(TAG, "setInLineCardView:: content:: $content")
        if (inlineCueView != null) {
            inlineCueView?.setTitleVisibility(titleVisibility)
            inlineCueView?.setTitleString(title ?: "")
            inlineCueView?.setContent(content)
            inlineCueView?.setActionButtonText(buttonString)
            inlineCueView?.setNotNowButtonText(
                notNow ?: inlineCueView!!.context.getString(R.string.not_now)
            )
            inlineCueView?.setButtonVisibility(View.VISIBLE, buttonString!!)
            inlineCueView?.setContentIconDrawable(drawable)
        }
    }

    /**
     * Unlike the other overloads, this leaves the title untouched and sets the left button text as
     * given, with no fallback for null.
     */
    open fun setInLineCardView(
        title: String?, content: String?,
        rightButtonString: String?, leftButtonString: String?,
        drawable: Drawable?
    ) {
        Log.d(TAG, "setInLineCardView:: content:: $content")
        if (inlineCueView != null) {
            inlineCueView?.setContent(content)
            inlineCueView?.setActionButtonText(rightButtonString)
            if(inlineCueView?.context != null) {
                inlineCueView?.setNotNowButtonText(leftButtonString)
            }
            inlineCueView?.setButtonVisibility(View.VISIBLE, rightButtonString!!)
            inlineCueView?.setContentIconDrawable(drawable)
        }
    }

    /**
     * canShow is asked again for the return value, so the result reflects its value after showing
     * or handing off. A cue that cannot show calls its successor's show with the default flag.
     */
    override fun show(addFlags: Int): Boolean? {
        if (canShow()!!) {
            showContent(getDelay(addFlags)!!)
        } else {
            doNext()
        }
        return canShow()!!
    }

    open fun show_() {}

    open fun setContentVisibility(visibility: Int) {
        inlineCueView?.setContentVisibility(visibility)
    }

    /**
     * Does nothing unless a visibility listener is registered on the view; otherwise notifies it
     * and then closes.
     */
    fun onCompleted() {
        if (inlineCueView != null) {
            if (inlineCueView?.inlineCueVisibilityListener != null) {
                inlineCueView?.inlineCueVisibilityListener?.onAllCardsDisplayingCompleted()
                close()
            }
        }
    }

    private var inProgress = false
    open fun initView() {}

    private fun stop() {
        inProgress = false
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Built with no Looper argument, so it binds to the constructing thread's looper and delayed
     * setups run there.
     */
    private val mHandler = Handler()
    /**
     * Returns at once while inProgress is set. A zero delay runs setup synchronously; any other
     * value posts the same three steps to run after 500 ms. setDefaultView comes first so the
     * subclass's changes are not wiped.
     */
    fun showContent(delay: Int) {
        if (inProgress) return
        if (delay == 0) {
            setDefaultView()
            initView()
            show_()
        } else {
            mHandler.postDelayed({
                setDefaultView()
                initView()
                show_()
            }, 500)
        }
    }

    // The long-delay flag shows the card at once; anything else waits 500 ms.
    fun getDelay(addFlags: Int): Int? {
        // Masks out every other bit: flags 6 keeps 4 and gives 0, while flags 2 masks to 0 and
        // gives 500.
        val flags = addFlags and InlineCueInterface.IFlags.SHOW_LONG_DELAY
        return if (flags == InlineCueInterface.IFlags.SHOW_LONG_DELAY) 0 else 500
    }

    /**
     * next.show() receives SHOW_LONG_DELAY by default, so the following cue appears without delay
     * if it can show.
     */
    fun doNext() {
        if (next != null) {
            next?.show()
        } else {
            onCompleted()
        }
    }

    fun setImage(d: Drawable?) {
        inlineCueView?.setImage(d)
    }

    fun setBackground(p: String?, ease: Boolean) {
        inlineCueView?.setBackground(p, ease)
    }

    fun setContentIcon(d: Drawable?) {
        inlineCueView?.setContentIconDrawable(d)
    }

    /**
     * Both logs need a view. The SA entry is written only for a nonzero sa_id with a non-null
     * sa_code; the default -1 passes the id check, so a code alone suffices.
     */
    fun sendOnButtonClickLog(tips: String, sa_id: Long = -1, sa_code: String? = null) {
        if (inlineCueView != null) {
            LoggerUtil.Builder(inlineCueView?.context, "PM18")
                .setExtra(tips)
                .buildAndSend()

            if (sa_id != 0L && sa_code != null) {
                SALogUtil.insertSALog(
                    "102",
                    sa_id,
                    sa_code
                )
            }
        }
    }

    /**
     * Same as the click log with the other event code, but its default sa_id of 0 skips the SA
     * entry unless an id is passed.
     */
    fun sendCancelButtonClickLog(tips: String?, sa_id: Long = 0L, sa_code: String? = null) {
        if (inlineCueView != null) {
            LoggerUtil.Builder(
                inlineCueView?.context, "PM19"
            )
                .setExtra(tips)
                .buildAndSend()

            if (sa_id != 0L && sa_code != null) {
                SALogUtil.insertSALog(
                    "102",
                    sa_id,
                    sa_code
                )
            }
        }
    }

    /**
     * Resets the shared view to a plain state before each cue fills it: no image, background or
     * icon, progress bar hidden, content and buttons visible.
     */
    fun setDefaultView() {
        setImageVisibility(View.GONE)
        setBackground(null, false)
        setContentVisibility(View.VISIBLE)
        inlineCueView?.setButtonVisibility(
            View.VISIBLE,
            inlineCueView?.context?.getString(R.string.not_now)!!
        )
        inlineCueView?.setProgressBarVisibility(View.GONE)
        setContentIcon(null)
    }

    fun setImageVisibility(visibility: Int) {
        inlineCueView?.setImageVisibility(visibility)
    }

    override fun getNext(): InlineCueInterface? {
        return next
    }

    override fun setNext(inlinecue: InlineCueInterface) {
        this.next = inlinecue
    }

    /**
     * Closes the view only when it is currently shown, but clears pending handler work either way.
     */
    private fun close() {
        if (inlineCueView != null) {
            if (inlineCueView!!.isShown()) {
                inlineCueView!!.close()
            }
        }
        stop()
    }
}
