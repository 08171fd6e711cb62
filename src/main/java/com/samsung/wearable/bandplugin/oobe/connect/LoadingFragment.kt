/*
 * Shows a looping particle animation while the setup flow waits for the selected device to reach
 * the Synced state, then moves on to the next step. Sync state arrives through the view model's
 * observable, which is watched only between onResume and onPause. A Synced value schedules an
 * advance two seconds later, and that advance re-checks the state before proceeding. A 50-second
 * timer started with the view ends the setup wizard with a failure toast if the countdown runs
 * out, and it is cancelled only in onDestroy or when it fires.
 */
package com.samsung.wearable.bandplugin.oobe.connect

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.databinding.FragmentLoadingBinding
import com.samsung.wearable.bandplugin.oobe.sync.vi.ParticleVI
import com.samsung.wearable.bandplugin.oobe.sync.vi.VIBase
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint
class LoadingFragment: Hilt_LoadingFragment() {
    private var _binding: FragmentLoadingBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView clears the
     * backing field.
     */
    private val binding get() = checkNotNull(_binding)
    @Inject
    lateinit var factory: LoadingFragmentViewModel.Factory
    private val mViewModel: LoadingFragmentViewModel by viewModels {
        LoadingFragmentViewModel.provideFactory(
            factory = factory,
            mDeviceId = currentDeviceId
        )
    }

    companion object {
        private const val LOADING_TIME = 2000L
        private const val TAG = "LoadingFragment"
    }

    override val mTag = TAG
    private var mParticleVI: VIBase? = null
    private val fragmentChangeHandler = Handler(Looper.getMainLooper())
    /**
     * Re-reads the sync state when it fires, because the state can change during the two-second
     * delay.
     */
    private val fragmentChangeRunnable = Runnable {
        if (mViewModel.retrieveSyncStatus() == SWSyncState.Synced) {
            proceedToNextStep()
        }
    }
    private var oobeTimer: Timer? = null

    private val mAnimationFinishListener = object : VIBase.IListener {
        override fun onEnd() {
            SWLog.d(TAG, "mAnimationFinishListener onEnd()")
            // Restarting the animation from its own end callback makes it loop for as long as the
            // fragment lives.
            mParticleVI?.startVIAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLoadingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        stopOOBETimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        SWLog.i(TAG, "onPause: invoked")
        // Passing null drops every pending advance, so leaving the screen during the delay cancels
        // it. On resume, a new observer receives the current state again, and a Synced value posts
        // the delay anew.
        fragmentChangeHandler.removeCallbacksAndMessages(null)
        mViewModel.syncStatus.removeObservers(viewLifecycleOwner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        SWLog.i(TAG, "onResume: invoked")
        mViewModel.syncStatus.observe(viewLifecycleOwner) {
            it?.let {
                handleSyncStatusChanged(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVI()
        startOOBETimer()
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        getDeviceIdFromArg()?.let { deviceId ->
            val syncStatus = HostManagerInterface.getInstance().retrieveSyncStatus(deviceId)
            // The page is skipped only when a device id is known and that device is already
            // Synced; with no id it is always shown.
            callback(syncStatus != SWSyncState.Synced)
        } ?: run {
            callback(true)
        }
    }

    private fun handleSyncStatusChanged(newState: SWSyncState) {
        SWLog.i(TAG, "handleSyncStatusChanged: invoked with $newState")
        when (newState) {
            SWSyncState.Synced -> {
                SWLog.i(TAG, "handleSyncStatusChanged: posting runnable [$LOADING_TIME ms]")
                // Each Synced emission posts another delayed run, and every one of them goes
                // through the same check before proceeding.
                fragmentChangeHandler.postDelayed(fragmentChangeRunnable, LOADING_TIME)
            }
            else -> {
            }
        }
    }

    private fun initVI() {
        mParticleVI = ParticleVI(activity, mAnimationFinishListener).apply {
            init(view?.findViewById(R.id.vi_loading_particle))
            initialAnimation()
            startVIAnimation()
        }
    }

    private fun startOOBETimer() {
        Log.i(TAG, "startOOBETimer")
        // Cancelling any earlier timer first keeps a single 50-second countdown alive.
        stopOOBETimer()
        oobeTimer = Timer()
        oobeTimer?.schedule(object : TimerTask() {
            override fun run() {
                Log.i(TAG, "oobeTimer.schedule.run: Failed to connect your device.")
                activity?.let { act ->
                    act.runOnUiThread {
                        Toast.makeText(
                            activity,
                            "Failed to connect your device.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Cancelling from inside the task lets the current run finish and clears the
                // field, so a later stopOOBETimer in onDestroy has nothing left to cancel.
                stopOOBETimer()
                this@LoadingFragment.exitSetupWizard(1)
            }
        }, 50000)
    }

    private fun stopOOBETimer() {
        Log.i(TAG, "stopOOBETimer")
        oobeTimer?.let {
            it.cancel()
            it.purge()
        }
        oobeTimer = null
    }

}
