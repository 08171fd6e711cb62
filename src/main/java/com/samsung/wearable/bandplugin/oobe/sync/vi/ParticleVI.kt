/*
 * Plays a two-part particle video on the sync finishing screen and reports its end through the
 * inherited finish runnable. `init` finds the start video, the loop video and a placeholder view,
 * and `initialAnimation` then loads both raw videos and wires their listeners. The start video
 * plays first, and the loop video begins once the start video has completed and the loop video is
 * prepared, whichever of those happens last. `finishAnimation` then either fades the views and
 * ends at once or ends without the fade, with a delayed fallback.
 */
package com.samsung.wearable.bandplugin.oobe.sync.vi

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.VideoView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.hostmanager.oobe.SWLog

class ParticleVI(context: Context?, listener: IListener) : VIBase(context, listener) {
    private var mStartVideo: VideoView? = null
    private var mLoopVideo:VideoView? = null
    private var mPlaceHolder:View? = null
    private var mNeedToStartVideo = false
    private var mIsStartVideoReady = false
    /**
     * Handshake flags between the two videos: whichever of start-completed and loop-prepared
     * happens second starts the loop.
     */
    private var mIsStartVideoFinished = false
    private var mIsLoopVideoReady = false

    /**
     * Fallback delay in milliseconds (5 seconds) before `finishRunnable` runs if nothing posts it
     * sooner.
     */
    private val END_ANIMATION_WAIT_TIME = 5000L

    override fun init(view: View?) {
        SWLog.i(ParticleVI.TAG,"init()")
        super.init(view)
        // With a null view all three fields stay null, and every later call on them is a null-safe
        // no-op.
        view?.let {
            mStartVideo = it.findViewById(R.id.waiting_start_video)
            mLoopVideo = it.findViewById(R.id.waiting_loop_video)
            mPlaceHolder = it.findViewById(R.id.video_placeholder)
        }
    }

    override fun initialAnimation() {
        SWLog.i(ParticleVI.TAG,"initialAnimation()")
        // Resetting the flags lets a repeated call restart the start/loop handshake from scratch.
        mNeedToStartVideo = false
        mIsStartVideoReady = false
        mIsStartVideoFinished = false
        mIsLoopVideoReady = false
        val packageName = mContext?.packageName
        val path = "android.resource://$packageName/${R.raw.finishing_particle_start}"
        UIUtils.disableVideoViewAudioFocus(mContext,mStartVideo)
        mStartVideo?.setVideoURI(Uri.parse(path))
        // Returning true marks the error as handled, so the completion listener does not run for
        // this failure and the loop handshake is never triggered from it.
        mStartVideo?.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            mStartVideo?.visibility = View.INVISIBLE
            true
        })

        mStartVideo?.setOnPreparedListener( MediaPlayer.OnPreparedListener {
            it?.let {
                // Only the first-rendered-frame event fades out the placeholder and reveals the
                // frame; all other info codes return false.
                it.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
                    if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                        SWLog.i(ParticleVI.TAG,"hide view holder")
                        mPlaceHolder?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out))
                        // This calls the `VIBase` version directly, not the override below, so it
                        // does not set `isAnimationStarted`.
                        super@ParticleVI.startVIAnimation()
                        true
                    }else{
                        false
                    }
                })
            }
            SWLog.i(ParticleVI.TAG,"start video is started...")
            mStartVideo?.start()
        })

        mStartVideo?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            mIsStartVideoFinished = true
            SWLog.i(ParticleVI.TAG," completed...mIsLoopVideoReady : $mIsLoopVideoReady playing ? ${mLoopVideo?.isPlaying}")
            // The loop starts here only if it was prepared earlier; otherwise its prepared
            // listener starts it.
            if(mIsLoopVideoReady && mLoopVideo?.isPlaying == false){
                mLoopVideo?.start()
                mStartVideo?.visibility = View.INVISIBLE
            }

        })
        val packageName2 = mContext?.packageName
        val loopPath = "android.resource://$packageName2/${R.raw.finishing_particle_loop}"
        UIUtils.disableVideoViewAudioFocus(mContext,mLoopVideo)
        mLoopVideo?.setVideoURI(Uri.parse(loopPath))

        mLoopVideo?.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            mLoopVideo?.visibility = View.INVISIBLE
            true
        })
        mLoopVideo?.setOnPreparedListener( MediaPlayer.OnPreparedListener {
            SWLog.i(ParticleVI.TAG,"loop video prepared : mIsStartVideoFinished : $mIsStartVideoFinished playing ? ${mLoopVideo?.isPlaying}")

            // Mutes the loop player.
            it?.setVolume(0f,0f)
            mLoopVideo?.visibility = View.VISIBLE
            mIsLoopVideoReady = true
            mLoopVideo?.seekTo(0)
            // Covers the case where the start video finished before the loop video was prepared.
            if(mIsStartVideoFinished && mLoopVideo?.isPlaying == false){
                mLoopVideo?.start()
                //hide videoview
                mStartVideo?.visibility = View.INVISIBLE
            }
        })
        mLoopVideo?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            // Restarting on each completion makes the loop video repeat until the view goes away.
            mLoopVideo?.start()
        })

    }

    override fun startVIAnimation() {
        // `finishAnimation` reads this flag to choose between fading out first and ending straight
        // away.
        isAnimationStarted = true
        mStartVideo?.visibility = View.VISIBLE
        mLoopVideo?.visibility = View.VISIBLE
        mPlaceHolder?.visibility = View.VISIBLE
    }

    private fun disappearPageAnimation() {
        // Plays the `fade_in` animation resource on each of the three views before the end
        // callback takes over.
        mStartVideo?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in))
        mLoopVideo?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in))
        mPlaceHolder?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in))

    }

    override fun finishAnimation() {
        SWLog.i(ParticleVI.TAG,"finishAnimation() : isAnimationStarted : $isAnimationStarted")
        // if finishing animation not shown up in 5 seconds, just run without animation
        endAnimationTimeout.postDelayed(finishRunnable, END_ANIMATION_WAIT_TIME)
        if (isAnimationStarted) {
            // Drops the pending timeout and ends at once, while the fade animation runs.
            endAnimationTimeout.removeCallbacksAndMessages(null)
            endAnimationTimeout.post(finishRunnable)
            // run hide all items animation
            disappearPageAnimation()
        } else {
            // skip the animation playing if FinishingAnimation not shown yet. just quit instead.
            endAnimationTimeout.post(finishRunnable)
        }
    }

    companion object{
        private const val TAG = "ParticleVI"
    }

}
