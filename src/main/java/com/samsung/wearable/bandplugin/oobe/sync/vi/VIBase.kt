/*
 * Base class for a sync-screen animation: it holds the context, the end listener and a main-thread
 * handler. `init` hides the children of the frame layout, `startVIAnimation` reveals and fades in
 * the frame, and `finishRunnable` tells the listener `onEnd` at most once.
 */
package com.samsung.wearable.bandplugin.oobe.sync.vi

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.children
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.oobe.SWLog

abstract class VIBase(context: Context?,listener:IListener) {
    interface IListener {
        fun onEnd()
    }

    val mTag ="VIBase"
    var mContext = context
    private var mListener: IListener = listener
    private var mVIFrameLayout: FrameLayout? = null
    val endAnimationTimeout = Handler(Looper.getMainLooper())
    /**
     * Set on the first run of `finishRunnable`, so later posts of it do not call `onEnd` again.
     */
    private var mAnimationFinished = false
    var isAnimationStarted = false

    val finishRunnable = Runnable {
        if (!mAnimationFinished) {
            mAnimationFinished = true
            mListener.onEnd()
        }else{
            SWLog.i(TAG,"finishRunnable.run ,finish runnable was already called")
        }
    }

    open fun init(view: View?) {
        SWLog.i(TAG,"init()")

        view?.let {
            mVIFrameLayout = it.findViewById(R.id.vi_frame_layout);
            if (mVIFrameLayout != null) {
                // Children start invisible, so nothing shows until a subclass reveals them.
                mVIFrameLayout?.children?.forEach {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    abstract fun initialAnimation()

    abstract fun finishAnimation()

    open fun startVIAnimation() {
        // Makes the frame visible before fading it in, since `init` left its children hidden.
        mVIFrameLayout?.visibility = View.VISIBLE
        mVIFrameLayout?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in))
    }

    companion object{
        private val TAG = "VIBase"
    }

}
