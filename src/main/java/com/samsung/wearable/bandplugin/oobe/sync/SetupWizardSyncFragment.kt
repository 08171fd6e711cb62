/*
 * Runs the setup wizard screen shown while the watch finishes its first data sync, with a
 * percentage readout and a particle animation. A linear animator counts from 0 toward a random
 * boundary between 80 and 90, and it pauses early once the view model reports that sync is
 * complete. When sync is done and the EULA is accepted, a second animator carries the count from
 * its current value to 100. Reaching 100 starts a timed chain on the main-thread handler: the
 * disappear animation, then the completion screen, then a EULA check that either moves to the next
 * step or sends a EULA request. View lookups, animators and handler callbacks all need the view,
 * so onDestroyView stops and clears them together.
 */
package com.samsung.wearable.bandplugin.oobe.sync

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualUtilities
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.databinding.FragmentSetupWizardSyncBinding
import com.samsung.wearable.bandplugin.oobe.sync.vi.ParticleVI
import com.samsung.wearable.bandplugin.oobe.sync.vi.VIBase
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWEulaState

import dagger.hilt.android.AndroidEntryPoint

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import playback.Player

/**
 * Hilt injects the view model factory into this fragment, and the base class supplies
 * currentDeviceId, mTag and proceedToNextStep.
 */
@AndroidEntryPoint
class SetupWizardSyncFragment : Hilt_SetupWizardSyncFragment() {
    private var _binding: FragmentSetupWizardSyncBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the getter throws whenever
     * _binding has been cleared to null.
     */
    private val binding get() = _binding!!
    private var valueAnimator: ValueAnimator? = null
    private var valueAnimatorFinish: ValueAnimator? = null
    private var isCompleteProgress = false
    private var isCompleteVI = false
    /**
     * Built by initVI. The finish listener passed to it hides the particle view when its animation
     * ends.
     */
    private var mParticleVI: VIBase? = null
    /**
     * Bound to the main looper so delayed UI steps run on the UI thread. onDestroyView clears
     * every pending callback.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    // Progress value at which the waiting animation stops until data sync completes
    private var mStatusBoundary = (80..90).random()

    /**
     * The delegate is lazy, so the injected factory is only read on first access in onCreateView,
     * after Hilt has injected it.
     */
    private val viewModel: SetupWizardSyncViewModel by viewModels {
        SetupWizardSyncViewModel.provideFactory(factory, currentDeviceId)
    }

    @Inject
    lateinit var factory: SetupWizardSyncViewModel.Factory

    override val mTag: String
        get() = TAG

    private var player: Player? = null

    /**
     * Last step of the completion chain. It reads the EULA state again rather than relying on an
     * earlier value, because the state may have changed during the delayed animations.
     */
    private fun checkEulaStateAndProcessNext() {
        val stateOfEula = viewModel.retrieveEulaStatus()

        SWLog.i(TAG, "checkEulaStateAndProcessNext: invoked [EULA ? $stateOfEula]")

        if (stateOfEula == SWEulaState.Accepted) {
            proceedToNextStep()
        } else {
            viewModel.sendEulaRequest()
        }
    }

    /**
     * Takes over from the waiting animator, so the count carries on from where that animator
     * stopped instead of restarting. For example, from 85 it accelerates to 100 over 4 seconds.
     */
    private fun finishValueAnimator() {
        SWLog.i(TAG, "finishValueAnimator(): ")
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.pause()
        }
        // Reads the paused animator's last integer value as the start point, so initValueAnimator
        // must already have created valueAnimator.
        valueAnimatorFinish = ValueAnimator.ofInt(valueAnimator?.animatedValue as Int, 100).apply {
            duration = 4000L
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                updateProgress(progress)
                // The final frame yields exactly 100, and that frame is the one that starts the
                // disappear and completion sequence.
                if (progress >= 100) {
                    isCompleteProgress = true
                    SWLog.i(TAG, "onCompleteProgress() : isCompleteDataSync : ${viewModel.isCompleteDataSync.value}")
                    isCompleteVI = true
                    playDisappearAnimation()
                }
            }
        }
        valueAnimatorFinish?.start()
    }

    /**
     * Ignores the passed state and checks the view model's current status, so only an Accepted
     * status finishes the progress. It does not itself check whether data sync is done.
     */
    private fun handleEulaStatusChanged(stateOfNewEula: SWEulaState) {
        SWLog.i(TAG, "handleEulaStatusChanged: invoked $stateOfNewEula")

        if (viewModel.retrieveEulaStatus() == SWEulaState.Accepted) {
            onCompleteDataSyncAndEula()
        }
    }

    /**
     * The particle view is looked up through the fragment's view, so this has to run after the
     * view is created, as it does at the end of onViewCreated.
     */
    private fun initVI() {
        mParticleVI = ParticleVI(activity, mAnimationFinishListener)
        mParticleVI?.apply {
            init(view?.findViewById(R.id.vi_particle))
            initialAnimation()
            startVIAnimation()
        }
    }

    /**
     * With a boundary of 85 and a 100-second linear run, the count rises about one percent every
     * 1.18 seconds. It then stays at the boundary until the finish animator takes over.
     */
    private fun initValueAnimator() {
        valueAnimator = ValueAnimator.ofInt(0, mStatusBoundary).apply {
            duration = 100000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                if (progress > mStatusBoundary && viewModel.isCompleteDataSync.value == false) {
                    pause()
                }

                // Pausing here leaves animatedValue at the current count, and finishValueAnimator
                // reads that value as its start.
                if (viewModel.isCompleteDataSync.value == true) {
                    pause()
                }
                updateProgress(progress)
            }
        }

        valueAnimator?.start()
    }

    /**
     * Records in shared preferences that the tips card should not be shown at setup and that a
     * first sync has happened. apply() writes these values asynchronously.
     */
    private fun initView(view: View) {
        context?.getSharedPreferences(TIPS_PREFERENCE, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(TIPS_CARD_SHOW_AT_OOBE, false)
            ?.apply()

        context?.getSharedPreferences(FIRST_SYNC, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(FIRST_SYNC, true)
            ?.apply()

        this.view!!.findViewById<Button>(R.id.button_next)?.text = this.getString(R.string.setupwizard_sync_waiting_tutorial_button_text_tips_guide)
        this.view!!.findViewById<Button>(R.id.button_next)?.background = view.context.getDrawable(R.drawable.oobe_button_gray_background)
        this.view!!.findViewById<Button>(R.id.button_next)?.setTextColor(view.context.getColor(R.color.setupwizard_bottom_skip_button_text_color))
        // Logs an analytics event, then opens the tips and user manual page for the current
        // device. Nothing happens when the fragment has no context.
        this.view!!.findViewById<Button>(R.id.button_next)?.setOnClickListener {
            SALogUtil.insertSALog("OOB008", "OOB0801", "Tips and User guide")
            context?.let { it1 -> TipsAndUserManualUtilities.showTipsAndUserManualPage(it1, true, currentDeviceId) }
        }
        SWLog.i(TAG, "init() isCompleteDataSync : ${viewModel.isCompleteDataSync.value}")
    }

    /**
     * Pausing first stops the waiting animator from writing more progress updates while the finish
     * animator starts from its value.
     */
    private fun onCompleteDataSyncAndEula() {
        SWLog.i(TAG, "onTestCompleteDataSync()")
        if (valueAnimator?.isRunning == true) {
            valueAnimator?.pause()
        }
        finishValueAnimator()
    }

    /**
     * Replaces the waiting screen with the completion headline and watch mockup. Both delays count
     * from this call, so the all-set text appears after 1 second and the EULA check runs after 3
     * seconds.
     */
    private fun playCompleteAnimation() {
       SWLog.i(TAG, "playCompleteAnimation()")
       view!!.findViewById<ImageView>(R.id.tnc_header_icon)?.visibility = View.INVISIBLE
       view!!.findViewById<TextView>(R.id.headline)?.visibility = View.VISIBLE
       val mCompleteMessage = getString(R.string.setupwizard_sync_complete_desc)
       val mCompleteTitleString = SpannableStringBuilder(mCompleteMessage)
       val mCompleteTitleSmaller = AbsoluteSizeSpan(36, true)
       mCompleteTitleString.setSpan(mCompleteTitleSmaller, 0, mCompleteMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
       view!!.findViewById<TextView>(R.id.headline)?.text = mCompleteTitleString
       view!!.findViewById<TextView>(R.id.headline)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
       view!!.findViewById<TextView>(R.id.short_description)?.visibility = View.INVISIBLE
       view!!.findViewById<ImageView>(R.id.oobeWatchMockup)?.visibility = View.VISIBLE
       // Shows the all-set text one second after the headline animation starts, at 14 dip and at
       // most 140 dp wide.
       mHandler.postDelayed({
           view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.visibility = View.VISIBLE
           view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.setTextColor(resources.getColor(R.color.setupwizard_your_all_set_color))
           view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.maxWidth = UIUtils.convertDpToPx(context, 140)
           val mCompleteCheckMessage = getString(R.string.setupwizard_sync_complete_you_r_all_set)
           val mCompleteCheckTitleString = SpannableStringBuilder(mCompleteCheckMessage)
           val mCompleteCheckTitleSmaller = AbsoluteSizeSpan(14, true)
           mCompleteCheckTitleString.setSpan(mCompleteCheckTitleSmaller, 0, mCompleteCheckMessage.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
           try {
               // If the font cannot be loaded, the error is logged and the text is still shown
               // without the bold typeface.
               val boldTypeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.newsec_600_semibold), Typeface.BOLD)
               view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.typeface = boldTypeface
           } catch (ex: Exception) {
               ex.printStackTrace()
               SWLog.e(TAG, "font is not found for you are all set")
           }
           view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.text = mCompleteCheckTitleString
           view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up))
       }, 1000L)
       // Runs two seconds after the all-set text appears, leaving time for its scale-up animation
       // before the screen moves on.
       mHandler.postDelayed({
           checkEulaStateAndProcessNext()
       }, 3000L)
    }

    /**
     * Animates the waiting content out. readyWatchComplete runs at 300 ms and the completion
     * screen at 500 ms, so the new content starts just after the old content begins to move.
     */
    private fun playDisappearAnimation() {
        SWLog.i(TAG, "playDisappearAnimation()")
        view!!.findViewById<TextView>(R.id.headline)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))
        view!!.findViewById<TextView>(R.id.short_description)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))
        view!!.findViewById<TextView>(R.id.sync_waiting_bottom_desc_text)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_down))
        view!!.findViewById<Button>(R.id.button_next)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        view!!.findViewById<View>(R.id.vi_particle)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))

        // readyWatchComplete only logs, after a further 350 ms delay of its own.
        mHandler.postDelayed({
            readyWatchComplete()
        }, 300L)

        mHandler.postDelayed({
            playCompleteAnimation()
        }, 500L)
    }

    private fun playEnterActivityAnimation() {
        view!!.findViewById<TextView>(R.id.headline)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
        view!!.findViewById<TextView>(R.id.short_description)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
        view!!.findViewById<TextView>(R.id.sync_waiting_bottom_desc_text)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
        view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up_bottom))
    }

    private fun readyWatchComplete() {
        SWLog.i(TAG, "readyWatchComplete: ")
        mHandler.postDelayed({
            SWLog.i(TAG, "readyWatchComplete()")
        }, 350L)
    }

    /**
     * Hides the particle view once its animation finishes, so it is not left showing on its final
     * frame.
     */
    private val mAnimationFinishListener: VIBase.IListener =
        object : VIBase.IListener {
            override fun onEnd() {
                SWLog.d(TAG, "mAnimationFinishListener onEnd()")
                val pb = view?.findViewById<View>(R.id.vi_particle)
                pb?.visibility = View.INVISIBLE
            }
        }

    /**
     * Called on each frame of both animators. It returns without doing anything while the activity
     * is missing, finishing or destroyed, so late animator frames do not touch the UI.
     */
    private fun updateProgress(status: Int) {
        if (activity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
            return
        }
        // Formats the number for the default locale, so the digits shown follow the device's
        // number format.
        var statusStr = NumberFormat.getInstance(Locale.getDefault()).format(status)

        if (statusStr == null) {
            statusStr = status.toString()
        }

        // If there is no context, the text falls back to the number followed by a percent sign.
        // Otherwise the used_percentage resource supplies the wording.
        var messageStr = "$statusStr%"
        context?.let {
            messageStr = String.format(it.getString(R.string.used_percentage), statusStr)
        }

        val mProgressString = SpannableStringBuilder(messageStr)
        val mProgressSpan = AbsoluteSizeSpan(36, true) // size in dip

        // The size and bold spans cover only the first place the formatted number appears in the
        // message, so the number stands out from the rest of the text.
        mProgressString.setSpan(mProgressSpan, messageStr.indexOf(statusStr), messageStr.indexOf(statusStr) + statusStr!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mProgressString.setSpan(android.text.style.StyleSpan(Typeface.BOLD), messageStr.indexOf(statusStr), messageStr.indexOf(statusStr) + statusStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.sync_complete_completed_text)?.text = mProgressString
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding the view model and lifecycle owner lets layout expressions observe the view
        // model's LiveData while the view is alive.
        _binding = FragmentSetupWizardSyncBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroyView() {
        // Posted lambdas dereference view!!, and animator listeners update views, so both are
        // stopped before the binding is dropped.
        mHandler.removeCallbacksAndMessages(null)
        valueAnimator?.cancel()
        valueAnimatorFinish?.cancel()
        valueAnimator = null
        valueAnimatorFinish = null
        mParticleVI = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        SWLog.i(TAG, "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        SWLog.i(TAG, "onResume: ")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: the texts are set and animated first, then the preferences and button
        // are set up, then the progress starts, and the particle VI starts last.
        binding.headline.text = resources.getString(R.string.setupwizard_sync_waiting_title)
        binding.shortDescription.text = resources.getString(R.string.setupwizard_sync_description)
        playEnterActivityAnimation()
        initView(view)
        initValueAnimator()
        initVI()

        context?.let { viewModel.sendDiagnosticStatusToDevice(it) }
        val completeDataSyncLiveData: LiveData<Boolean?> = viewModel.isCompleteDataSync
        // A true value starts the EULA path: NotAccepted sends a request, and any other state goes
        // through handleEulaStatusChanged, which proceeds only on Accepted.
        completeDataSyncLiveData.observe(viewLifecycleOwner) { isComplete: Boolean? ->
            if (isComplete!!) {
                val stateOfEula = viewModel.retrieveEulaStatus()

                if (stateOfEula == SWEulaState.NotAccepted) {
                    viewModel.sendEulaRequest()
                } else {
                    handleEulaStatusChanged(stateOfEula)
                }
            }
        }

        val eulaStatusLiveData = viewModel.eulaStatus
        // Reacts to EULA answers that arrive after the request. Null values are skipped.
        eulaStatusLiveData.observe(viewLifecycleOwner) { newState ->
            newState?.let { handleEulaStatusChanged(newState) }
        }
    }

    /**
     * Always reports true, so this screen is never skipped in the setup flow.
     */
    override fun shouldShowThisFragment(
        context: Context,
        callback: (Boolean) -> Unit,
    ) {
        callback(true)
    }

    /**
     * FIRST_SYNC serves as both the preference file name and the key written inside it.
     */
    companion object {
        private const val TAG = "SyncFragment"
        private const val TIPS_PREFERENCE = "tips_preference"
        private const val TIPS_CARD_SHOW_AT_OOBE = "tips_card_show_at_oobe"
        private const val FIRST_SYNC = "is_first_sync"
    }
}
