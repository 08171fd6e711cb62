/*
 * Runs the find-my-band screen. It shows the band's name, its connection and battery status, and a
 * start/stop button that asks the view model to start or stop searching. The view model's LiveData
 * for searching state, connection state and battery level are observed, and each change restyles
 * the image, status text and button. Searching is turned off when a timer expires, when a phone
 * call begins and when the fragment pauses. Receivers and listeners are added and removed through
 * base-class hooks, and the binding exists only between onCreateView and onDestroyView.
 */
package com.samsung.wearable.bandplugin.fmb.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.databinding.FmbMainFragmentBinding
import com.samsung.wearable.bandplugin.fmb.common.BasicTimer
import com.samsung.wearable.bandplugin.fmb.common.FMBBaseFragment
import com.samsung.wearable.bandplugin.fmb.common.FMBPluginLogger
import com.samsung.wearable.bandplugin.fmb.common.FMBUIUtils
import com.samsung.wearable.bandplugin.fmb.common.FMBViewModelFactory
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.fmb.SafeRunner
import kotlinx.coroutines.launch

class FMBMainFragment : FMBBaseFragment() {

    /**
     * Created lazily on first access, through a factory that is given mDeviceId, so the base
     * class's device id must already be set by then.
     */
    private val viewModel: FMBMainViewModel by viewModels {
        FMBViewModelFactory(mDeviceId)
    }

    /**
     * Set in onViewCreated from the hosting activity's intent. When true, onCreateOptionsMenu
     * leaves the search item out.
     */
    private var isFromSearch: Boolean = false

    private var _binding: FmbMainFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private var watchSearchingTimer: BasicTimer? = null
    /**
     * Passed unchanged to BasicTimer as the length of one searching run.
     */
    private val MAX_SEARCHING_TIME = 180L

    private var telephonyManager: TelephonyManager? = null
    /**
     * Starts at -1, which matches no TelephonyManager call state, so the first callback always
     * counts as a change.
     */
    private var lastCallState = -1

    private val logger = FMBPluginLogger("FMBMainFragment")

    override fun getLogger(): FMBPluginLogger = logger

    /**
     * Repeated reports of the same call state are ignored. A change to any non-idle state (ringing
     * or off-hook) while searching is true turns searching off and shows the during-call toast. A
     * null searching value counts as not searching.
     */
    private val callStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {

            logger.i("onCallStateChanged: new=$state, old=$lastCallState")
            if (lastCallState != state) {
                lastCallState = state

                val isBandSearching = viewModel.searchingStateProvider.value == true

                if (state != TelephonyManager.CALL_STATE_IDLE && isBandSearching) {
                    viewModel.turnOfBandSearchingIfPossible("incoming call")
                    showToastCanNotUseFmwDuringCall()
                }
            }
        }
    }
    
    private val bandDisconnectedToastReceiver: BroadcastReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent or a missing device_id extra ends handling with no toast.
            val deviceId = intent?.getStringExtra("device_id") ?: return
            // The toast appears only for broadcasts about this fragment's own device.
            if (deviceId == mDeviceId) {
                FMBUIUtils().showMessage(
                    context,
                    getString(R.string.tpop_bluetooth_disconnected)
                )
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and a lifecycle owner, so the layout's binding
        // expressions can read the LiveData values.
        _binding = FmbMainFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun setCustomActionBarTitle(): String {
        return getString(R.string.find_my_band_new)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation from being duplicated. The search
        // item is added only when the screen was not opened with navigation_from_search set.
        menu.clear()
        if (!isFromSearch) {
            inflater.inflate(R.menu.fmb_main_search_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }
    
    private fun handleBandConnectionStateChanged(state: Int) {
        // Connection state 0 is treated as disconnected: the controls dim to 40% alpha and the
        // button is disabled. Any other value, e.g. 2, gives alpha 1 and an enabled button.
        val stateValue = if (state == 0) 0.4f else 1f
        binding.fmbMainRingingImage.alpha = stateValue
        binding.searchingStateTextView.alpha = stateValue
        binding.fmbStartStopButton.alpha = stateValue
        binding.fmbStartStopButton.isEnabled = state != 0
        // The status text depends on the connection state, so it is rebuilt here as well as on
        // battery updates.
        updateWatchDescription(0)
    }

    private fun handleSearchingStateChangedToFalse() {
        // Stopping the timer means an expiry cannot ask the view model to stop a search that has
        // already ended.
        stopWatchSearchingTimer()
        binding.fmbMainRingingImage.setColorFilter(resources.getColor(R.color.fmb_band_searching_false_icon_color))
        binding.searchingStateTextView.text =
            binding.searchingStateTextView.resources.getString(R.string.find_watch_off_bt_gearO)
        binding.fmbStartStopButton.run {
            background = null
            setBackgroundResource(R.drawable.fmb_start_button_recoil_ripple_effect)
            text = resources.getString(R.string.find_watch_btn_start)
            setTextColor(resources.getColor(R.color.fmw_main_start_stop_button_text_color_start, null))
            contentDescription =
                "${binding.fmbStartStopButton.text} ${resources.getString(R.string.button_tts)}"
        }
    }

    private fun handleStartStopButtonClicked() {
        viewLifecycleOwner.lifecycleScope.launch {
            logger.i("handleStartStopButtonClicked: called")
            SALogUtil.insertSALog("FMW001", "FMW0001", "FMW_Start")
            // If telephonyManager is null, callState is null and not IDLE. The toast is then shown
            // instead of toggling searching.
            if (telephonyManager?.callState == TelephonyManager.CALL_STATE_IDLE) {
                viewModel.handleSearchingButtonClicked()
            } else {
                logger.i("handleStartStopButtonClicked: not available during call")
                showToastCanNotUseFmwDuringCall()
            }
        }
    }

    private fun handleSearchingStateChangedToTrue() {
        // The timer restarts each time searching becomes true, so every searching run gets the
        // full MAX_SEARCHING_TIME.
        startWatchSearchingTimer()
        binding.fmbMainRingingImage.setColorFilter(resources.getColor(R.color.fmb_band_searching_true_icon_color))
        binding.searchingStateTextView.text =
            binding.searchingStateTextView.resources.getString(R.string.find_watch_on_bt_gearO)
        binding.fmbStartStopButton.run {
            background = null
            setBackgroundResource(R.drawable.fmb_stop_button_recoil_ripple_effect)
            text = resources.getString(R.string.find_watch_btn_stop)
            setTextColor(resources.getColor(R.color.fmb_main_start_stop_button_text_color_stop, null))
            contentDescription =
                "${binding.fmbStartStopButton.text} ${resources.getString(R.string.button_tts)}"
        }
    }
    private fun handleWatchSearchingStateChanged(state: Boolean) {
        logger.i("handleWatchSearchingStateChanged state: $state")
        if (state) {
            handleSearchingStateChangedToTrue()
        } else {
            handleSearchingStateChangedToFalse()
        }
    }

    private fun showToastCanNotUseFmwDuringCall() {
        // Posted to the UI thread. If the fragment has no activity, nothing is shown.
        activity?.runOnUiThread {
            FMBUIUtils().showMessage(
                context,
                getString(R.string.cant_find_fmg_during_calls)
            )
        }
    }

    private fun startWatchSearchingTimer() {
        // Any previous timer is cancelled first, so at most one timer is running at a time.
        stopWatchSearchingTimer()
        watchSearchingTimer = object : BasicTimer(MAX_SEARCHING_TIME) {
            override fun onExpired() {
                viewModel.turnOfBandSearchingIfPossible("timer expired")
            }
        }
        watchSearchingTimer?.start()
    }

    private fun stopWatchSearchingTimer() {
        // Clearing the field after cancelling makes repeated calls harmless.
        watchSearchingTimer?.let {
            watchSearchingTimer?.cancel()
            watchSearchingTimer = null
        }
    }

    /**
     * fromId only labels the log line: 0 when called from a connection change, 1 from the battery
     * observer.
     */
    private fun updateWatchDescription(fromId: Int) {

        SafeRunner(logger) {

            val level = viewModel.lastBatteryUsageLevel.value
            // A missing connection value becomes -1, which is not treated as disconnected.
            val bandConnectionState = viewModel.connStateProvider.value ?: -1

            logger.i("updateWatchDescription: from - $fromId, $bandConnectionState, $level")

            // Disconnected (state 0) wins over any battery value. A level of -1 shows the loading
            // text. Otherwise the level is formatted into the connected text, e.g. state 2 and
            // level 80 give the connected string with 80.
            binding.fmbMainBatteryStatus.text =
                when {
                    bandConnectionState == 0 ->
                        resources.getString(R.string.tpop_bluetooth_disconnected)
                    level == -1 -> resources.getString(R.string.fmb_watch_status_loading)
                    else ->
                        resources.getString(
                            R.string.fmb_watch_status_connected_by_bluetooth,
                            level,
                        )
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.apply {
            // The flag defaults to false when the extra is absent.
            isFromSearch = intent.getBooleanExtra("navigation_from_search", false)
        }
    }

    override fun initializeComponentsOnViewCreated() {
        // Stays null when the fragment has no context. The call-state checks then take their null
        // paths.
        telephonyManager =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun initializeComponentsOnServiceBounded() {
        val registryData = FMBUIUtils().getDeviceByDeviceIdRegistryData(mDeviceId, context)
        // The live alias from HostManagerUtils is used when Bluetooth is on, when no registry data
        // exists, or when the latest connection state is not 0. The stored registry alias is used
        // only when Bluetooth is off, registry data exists and the state is 0.
        if (HostManagerUtils.isBluetoothEnable()
            || registryData == null
            || viewModel.getLatestFMBConnectionState() != 0
        ) {
            binding.fmbMainDeviceName.text = HostManagerUtils.getAliasName(mDeviceId)
            binding.fmbMainDeviceName.contentDescription = HostManagerUtils.getAliasName(mDeviceId)
        } else {
            binding.fmbMainDeviceName.text = registryData.aliasName
            binding.fmbMainDeviceName.contentDescription = registryData.aliasName

        }

        // Paired with unregisterListeners in onStop.
        viewModel.registerListeners()
    }


    override fun unRegisterBroadCastReceivers() {
        // Both removals share one try block. Any exception is printed and swallowed, so it never
        // reaches the caller.
        try {
            context?.unregisterReceiver(bandDisconnectedToastReceiver)
            telephonyManager?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun registerBroadCastReceivers() {

        try {
            // From API 33 an export flag must be given. RECEIVER_EXPORTED lets broadcasts from
            // other apps reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(
                    bandDisconnectedToastReceiver,
                    IntentFilter("com.samsung.wearable.bandplugin.FMB_FIT_DISCONNECTED_TOAST"),
                    null,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(
                    bandDisconnectedToastReceiver,
                    IntentFilter("com.samsung.wearable.bandplugin.FMB_FIT_DISCONNECTED_TOAST")
                )
            }
            // Call-state callbacks begin here and drive callStateListener until LISTEN_NONE is set
            // in unRegisterBroadCastReceivers.
            telephonyManager?.listen(
                callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun addObserversAndListeners() {

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        binding.fmbStartStopButton.setOnClickListener {
            handleStartStopButtonClicked()
        }


        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // before the binding is cleared.
        viewModel.searchingStateProvider.observe(viewLifecycleOwner) { state ->
            handleWatchSearchingStateChanged(state)
        }



        // Band connection state
        viewModel.connStateProvider.observe(viewLifecycleOwner) { state ->
            handleBandConnectionStateChanged(state)
        }

        // Battery level
        viewModel.lastBatteryUsageLevel.observe(viewLifecycleOwner) {
           updateWatchDescription(1)
        }

    }


    override fun onResume() {
        super.onResume()
        logger.i("onResume()")

        // Battery updates are received only while the fragment is resumed. They are unregistered
        // in onPause.
        viewModel.registerBatteryListener()
    }

    override fun onPause() {
        logger.i("onPause()")

        viewModel.unregisterBatteryListener()
        // Leaving the foreground always turns searching off, so a search does not continue behind
        // another screen.
        viewModel.turnOfBandSearchingIfPossible("on pause")
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding once the view is gone.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Undoes registerListeners from initializeComponentsOnServiceBounded.
        viewModel.unregisterListeners()
    }

    override fun onStart() {
        super.onStart()
        // Passes the same screen id used in the SA log of the start button.
        setUpButtonListener("FMW001")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search item opens the search activity. The result is still left to super, so this
        // handler does not report the item as consumed itself.
        if (item.itemId == R.id.fmb_main_search) {
            context?.let {
                Navigator.startSearchActivity(it)
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
