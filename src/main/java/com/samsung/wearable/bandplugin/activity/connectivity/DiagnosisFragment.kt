/*
 * Shows a paged connection-help screen and drives a Bluetooth restart and a connection timeout for
 * it. onCreate registers a Bluetooth state receiver and a ConnectionManager listener, and
 * onDestroy removes both along with any pending timer; a successful connection finishes the host
 * activity. resetBluetooth toggles the adapter and sets isBtReset, so the receiver turns the
 * adapter back on once it reports off. setConnectFailTimer arms a 90-second task that records the
 * failure and, unless the fragment is paused, finishes the activity and opens ConnectFailFragment;
 * a failure recorded while paused is shown at the next onResume.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.HMSecondFragmentActivity
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class DiagnosisFragment : BaseFragment(), DiagnosisInterface {
    /**
     * Set by resetBluetooth and cleared when the adapter reports STATE_ON; while false the
     * receiver ignores every state change.
     */
    private var isBtReset: Boolean = false
    private var viewPager: ViewPager? = null
    private var pageNumberTextView: TextView? = null
    private var prevButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var handler: Handler? = null
    /**
     * True between onPause and onResume; a failure arriving in that window is held in
     * isConnectFailedReceived until onResume.
     */
    private var isPaused: Boolean = false
    /**
     * Set when the fail timer fires and never cleared here, so each later onResume of this
     * fragment opens the failed screen.
     */
    private var isConnectFailedReceived: Boolean = false
    private var bluetoothManager: BluetoothManager? = null
    /**
     * Kept as one instance so setConnectFailTimer and removeAllCallbacks can remove it by
     * reference from handler.
     */
    private val failedTask = Runnable { onConnectFailed() }
    /**
     * Only onConnected acts: it finishes the host activity, which closes this help screen.
     */
    private val connectionEventListener: ConnectionManager.IEvents = object : ConnectionManager.IEvents {
        override fun onReceived(intent: Intent) {}
        override fun onDisconnected() {}
        override fun onConnected() {
            activity?.finish()
        }
    }

    /**
     * Registered in initialize and unregistered in removeAllCallbacks; only ACTION_STATE_CHANGED
     * is forwarded.
     */
    private val mBluetoothEventBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> bluetoothAdapterActionStateChanged(intent)
            }
        }
    }

    /**
     * Only an HMSecondFragmentActivity host gets this class passed to
     * addExcludedClassForDisconnection; any other host, or no host, is skipped.
     */
    private fun addToExcludedClassForDisconnection() {
        if (activity != null && activity is HMSecondFragmentActivity) {
            (activity as HMSecondFragmentActivity?)?.addExcludedClassForDisconnection(
                DiagnosisFragment::class.java
            )
        }
    }

    // Only acts while a Bluetooth reset started by resetBluetooth() is in progress
    @SuppressLint("MissingPermission")
    private fun bluetoothAdapterActionStateChanged(intent: Intent) {
        if (!isBtReset) {
            isBtReset = false
            return
        }

        // Example: with the adapter on, resetBluetooth disables it, the STATE_OFF broadcast
        // enables it again, and the following STATE_ON ends the reset. Turning-on and turning-off
        // states fall to the empty branch.
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> {
                isBtReset = false
            }
            BluetoothAdapter.STATE_OFF -> {
                Log.i(TAG, "Current BT state STATE_OFF:: Turning on now")
                bluetoothManager?.adapter?.enable()
            }
            else -> {}
        }
    }

    /**
     * Called from onCreateView: binds the views, then sets the title, the pager and the button
     * listeners, and labels the first page.
     */
    private fun initUi(view: View) {
        viewPager = view.findViewById(R.id.viewpager)
        pageNumberTextView = view.findViewById(R.id.diagnosis_page_number)
        prevButton = view.findViewById(R.id.prev_button)
        nextButton = view.findViewById(R.id.next_button)

        context?.let {
            initActionBar(it.getString(R.string.menu_connection_help))
        }
        initViewPager()
        setPageButtonClickListener()

        setPageNumberTextView(0)
        isNeedFailedFragment()
    }

    /**
     * The adapter is null when the fragment has no context, leaving the pager empty. The
     * page-change listener keeps the label in step with swipes as well as button presses.
     */
    private fun initViewPager() {
        val adapter = context?.let {
            DiagnosisAdapter(
                it,
                mDeviceId,
                this
            )
        }
        viewPager?.adapter = adapter
        viewPager?.currentItem = 0

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Log.i(TAG, "onPageSelected, position: $position")
                setPageNumberTextView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Called from onCreate, before any view exists. The handler uses the main looper, so
     * failedTask runs on the UI thread.
     */
    private fun initialize() {
        Log.i(TAG, "initialize() : BEGIN")

        bluetoothManager =
            context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        handler = Handler(Looper.getMainLooper())

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // On TIRAMISU and later the overload taking an export flag is used; earlier versions only
        // have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                mBluetoothEventBroadcastReceiver,
                intentFilter,
                null,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                mBluetoothEventBroadcastReceiver,
                intentFilter
            )
        }

        // Matched by the unsubscribe in removeAllCallbacks.
        ConnectionManager.getInstance().subscribe(connectionEventListener)
    }

    /**
     * True only when a failure has been recorded and the fragment is resumed.
     */
    private fun isNeedFailedFragment(): Boolean {
        Log.i(TAG, "isNeedFailedFragment() : $isPaused | $isConnectFailedReceived")
        return (!isPaused && isConnectFailedReceived)
    }

    private fun onConnectFailed() {
        Log.i(TAG, "onConnectFailed")
        isConnectFailedReceived = true
        // While paused only the flag is kept; onResume checks it again.
        if (isNeedFailedFragment()) {
            showFailedFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver and listener are set up here, ahead of the view, and torn down in
        // onDestroy.
        addToExcludedClassForDisconnection()
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView() : BEGIN")
        val view = inflater.inflate(R.layout.activity_connectivity_diagnosis, container, false)

        initUi(view)

        return view
    }

    override fun onDestroy() {
        removeAllCallbacks()
        super.onDestroy()
    }

    /**
     * removeCallbacksAndMessages(null) clears everything posted to this handler, so the fail timer
     * cannot fire after destroy.
     */
    private fun removeAllCallbacks() {
        Log.i(TAG, "removed handler callback")
        handler?.removeCallbacks(failedTask)
        handler?.removeCallbacksAndMessages(null)
        context?.unregisterReceiver(mBluetoothEventBroadcastReceiver)
        ConnectionManager.getInstance().unsubscribe(connectionEventListener)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Turns the adapter on at every resume, whether or not a reset is running.
        bluetoothManager?.adapter?.enable()
        isPaused = false
        if (isNeedFailedFragment()) {
            showFailedFragment()
        }
        // Asks the pager to rebuild its pages on each resume.
        viewPager?.adapter?.notifyDataSetChanged()
    }

    /**
     * ViewPager clamps the target item to its page range, so Prev on the first page or Next on the
     * last leaves the page and label unchanged, yet the SA log is still inserted.
     */
    private fun setPageButtonClickListener() {
        prevButton?.setOnClickListener {
            viewPager?.let {
                it.setCurrentItem(it.currentItem - 1, true)
                setPageNumberTextView(it.currentItem)
            }
            DiagnosisUtil.insertPreviousPageSALog()
        }
        nextButton?.setOnClickListener {
            viewPager?.let {
                it.setCurrentItem(it.currentItem + 1, true)
                setPageNumberTextView(it.currentItem)
            }
            DiagnosisUtil.insertNextPageSALog()
        }
    }

    private fun setPageNumberTextView(page: Int) {
        // Example: page 0 gives "1 / 3"; the total is fixed at 3 rather than read from the
        // adapter.
        pageNumberTextView?.text = (page + 1).toString() + " / 3"
    }

    /**
     * Finishes the host activity first, then opens ConnectFailFragment through Navigator with this
     * fragment's context.
     */
    private fun showFailedFragment() {
        activity?.finish()
        context?.let { Navigator.startSecondLvlFragment(it, ConnectFailFragment::class.java) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpButtonListener(DiagnosisLoggingConstants.SA_LOGGING_SCREEN_ID_CONNECTIVITY)
    }

    /**
     * If the adapter is off it is turned on; if it is on, disable is called, and with no adapter
     * nothing is called. In every case isBtReset is set, so the receiver re-enables the adapter
     * when STATE_OFF arrives.
     */
    @SuppressLint("MissingPermission")
    override fun resetBluetooth() {
        val bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            Log.i(TAG, "resetBluetooth:: Turning on")
            bluetoothAdapter.enable()
        } else {
            Log.i(TAG, "resetBluetooth:: Turning off")
            bluetoothAdapter?.disable()
        }
        isBtReset = true
    }

    // The connection is treated as failed after 90 seconds
    override fun setConnectFailTimer() {
        // Any earlier timer and queued message are cleared first, so repeated calls restart the
        // 90-second window instead of stacking tasks.
        handler?.removeCallbacks(failedTask)
        handler?.removeCallbacksAndMessages(null)
        Log.i(TAG, "Timer started, Time limit: 90000")
        handler?.postDelayed(failedTask, 90000L)
    }

    companion object {
        private const val TAG = "DiagnosisFragment"
    }
}
