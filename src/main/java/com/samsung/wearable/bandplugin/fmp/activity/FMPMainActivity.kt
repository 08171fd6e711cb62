/*
 * Shows a full-screen alert with two rotating circles and a dismiss tab, and closes it once for
 * whichever of many triggers fires first: timer expiry, a key press, screen off, a closing
 * broadcast, a fold or cover change, the tab, or losing the foreground. Every trigger funnels into
 * doneWithFmp, which a boolean guards so that receivers are unregistered, the timer stopped and
 * the device id with its reason code reported only once. onCreate registers four receivers and
 * starts the timer. The pause, save-state, leave-hint and focus callbacks then share flags to
 * decide whether leaving the screen counts as a dismissal. A restore marker written in
 * onSaveInstanceState lets a recreated instance recover its device id and skip re-announcing
 * itself.
 */
package com.samsung.wearable.bandplugin.fmp.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.fmp.alertview.AlertSlidingTab
import com.samsung.wearable.bandplugin.fmp.manager.FMPLogger
import com.samsung.wearable.bandplugin.fmp.manager.FmpTimerManager
import com.samsung.wearable.bandplugin.fmp.viewmodel.FMPMainViewModel
import com.samsung.wearable.bandplugin.fmp.viewmodel.FMPMainViewModelFactory
import com.samsung.wearable.bandplugin.util.SALogUtil

open class FMPMainActivity : AppCompatActivity() {

    /**
     * Built through FMPMainViewModelFactory; it receives the device id, and later the id together
     * with the closing reason.
     */
    private val viewModel: FMPMainViewModel by viewModels { FMPMainViewModelFactory() }

    /**
     * When the timer manager reports expiry, the alert closes with reason 1 through the same
     * guarded path as every other trigger.
     */
    private var timerManager = FmpTimerManager(object : FmpTimerManager.CallBacks {
        override fun onExpired() {
            doneWithFmp(CLOSING_REASON_TIMER_EXPIRED)
        }
    })

    /**
     * Taken from the launching intent, or from the saved bundle after recreation; while it is
     * null, doneWithFmp closes the screen without reporting to the view model.
     */
    private var linkedDeviceId: String? = null
    /**
     * Once true, it stays true; it makes doneWithFmp a one-shot and tells onDestroy whether the
     * receivers are still registered.
     */
    private var doneWithFmp = false
    /**
     * Despite its name, only timerForOnUserLeaveHint creates it; it is a single 500 ms countdown.
     */
    private var onCreateActivityTimer: CountDownTimer? = null
    /**
     * Set when the 500 ms countdown finishes and never cleared, so every later onUserLeaveHint
     * closes the alert.
     */
    private var onUserLeaveHintFlag = false

    /**
     * Only ever set to true, on the first focus gain; onSaveInstanceState uses it to ignore a
     * missing focus from before the window was ever focused.
     */
    private var windowFocusChangedAtLeastOnce = false

    private lateinit var circleView1: View
    private lateinit var circleView2: View
    private lateinit var textView: TextView

    /**
     * Closes on any intent matching its filter without checking the action or extras; the same
     * holds for the fold and cover receivers below.
     */
    private val closingMessageBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            doneWithFmp(CLOSING_REASON_CLOSING_MSG_RECEIVED)
        }
    }
    private val foldStateChangedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            doneWithFmp(CLOSING_REASON_FOLD_STATE_CHANGED)
        }
    }
    private val coverSwitchStateChangeBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            doneWithFmp(CLOSING_REASON_COVER_SWITCH_STATE_CHANGED)
        }
    }

    /**
     * One full 0 to 360 degree turn every 30000 ms, which is 12 degrees per second; circle 2 turns
     * in 20000 ms, which is 18 degrees per second. The pivots are mirrored, +5 here and -5 there,
     * relative to each view.
     */
    private fun rotateCircle1() {
        val rotate = RotateAnimation(
            ROTATION_START_FROM,
            ROTATION_STOP_TO, PIVOT_X_TYPE, 5f,
            PIVOT_Y_TYPE, 5f
        )
        rotate.duration = DURATION_FOR_CIRCLE1
        rotate.repeatMode = Animation.INFINITE
        rotate.repeatCount = Animation.INFINITE
        circleView1.startAnimation(rotate)
    }

    private fun rotateCircle2() {
        val rotate = RotateAnimation(
            ROTATION_START_FROM,
            ROTATION_STOP_TO, PIVOT_X_TYPE, -5f,
            PIVOT_Y_TYPE, -5f
        )
        rotate.duration = DURATION_FOR_CIRCLE2
        rotate.repeatMode = Animation.INFINITE
        rotate.repeatCount = Animation.INFINITE
        circleView2.startAnimation(rotate)
    }

    /**
     * Hides the navigation bar in immersive mode and lays content out as if the bars were absent,
     * so the alert fills the screen.
     */
    private fun setupActivity() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Cancels only the 500 ms leave-hint countdown, not the alert timer held by timerManager; it
     * does nothing when no countdown exists.
     */
    private fun stopFmpTimer() {
        if (onCreateActivityTimer != null) {
            onCreateActivityTimer?.cancel()
            onCreateActivityTimer = null
            FMPLogger.i("MainActivity", "stopFmpTimer: timer stopped")
        }
    }

    /**
     * Each pause cancels any pending countdown and starts a fresh one, so the flag turns true 500
     * ms after the most recent pause. Android calls onUserLeaveHint before onPause, so a home
     * press shortly after launch usually finds the flag still false.
     */
    private fun timerForOnUserLeaveHint() {
        stopFmpTimer()
        onCreateActivityTimer = object : CountDownTimer(500, 500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                FMPLogger.i("MainActivity", "timerForOnUserLeaveHint: timer onFinish")
                onUserLeaveHintFlag = true
            }
        }
        onCreateActivityTimer?.start()
    }

    /**
     * Consumes every key event and closes the alert on the first one. The guard in doneWithFmp
     * makes the matching up event and any repeats no-ops.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        FMPLogger.i(
            "MainActivity",
            "dispatchKeyEvent: " + event.keyCode + ", " + "doneWithFmp=" + doneWithFmp
        )
        doneWithFmp(CLOSING_REASON_KEY_PRESSED)
        return true
    }

    /**
     * Unlike the other receivers, this one checks the action and ignores anything but screen off.
     */
    private val screenOffBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                doneWithFmp(CLOSING_REASON_POWER_BUTTON_PRESSED)
            }
        }
    }

    /**
     * Idempotent: the first caller's reason wins and later calls return at once. The teardown
     * order is unregister, stop the timer, report, and then finish and remove the task from
     * recents.
     */
    fun doneWithFmp(reason: Int) {
        if (doneWithFmp) return
        FMPLogger.i("MainActivity", "doneWithFmp: [reason = $reason]")
        // The flag is set before unregistering, so a trigger that arrives during teardown returns
        // early, and onDestroy skips a second unregister, which would otherwise throw for
        // receivers that are not registered.
        doneWithFmp = true
        unregisterReceiver(screenOffBroadcastReceiver)
        unregisterReceiver(closingMessageBroadcastReceiver)
        unregisterReceiver(foldStateChangedBroadcastReceiver)
        unregisterReceiver(coverSwitchStateChangeBroadcastReceiver)
        timerManager.stopFmpTimer()
        linkedDeviceId?.let { viewModel.updateDeviceIdAndReason(it, reason) }
        finishAndRemoveTask()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null stops the framework from restoring saved view and fragment state; the real
        // bundle is still read below for the restore marker and device id.
        super.onCreate(null)

        setupActivity()

        // setup UI
        setContentView(R.layout.fmp_main_activity)
        // True only when the bundle came from onSaveInstanceState's else branch, which writes the
        // marker.
        val restored = savedInstanceState?.getString(RESTORE_KEY) != null
        // The intent extra takes priority; the saved value is used only when the intent lacks
        // "device_id".
        val deviceId: String? = intent.getStringExtra("device_id")
            ?: savedInstanceState?.getString("device_id")
        linkedDeviceId = deviceId
        FMPLogger.i2("MainActivity", "onCreate: [$deviceId] $restored")
        viewModel.printDeviceId(linkedDeviceId)
        // create tab UI
        val tabView: AlertSlidingTab = findViewById(R.id.tab_selector)
        tabView.setOnTriggerListener(object : AlertSlidingTab.OnTriggerListener {
            override fun onGrabbedStateChange(v: View, arg1: Int) {
                FMPLogger.i("MainActivity", "onGrabbedStateChange : $arg1")
            }

            override fun onTrigger(v: View, arg1: Int) {
                FMPLogger.i("MainActivity", "onTrigger arg1 = $arg1")
                // Only trigger value 1 dismisses, after logging a fixed analytics event; other
                // values are only logged.
                if (arg1 == 1) {
                    SALogUtil.insertSALog(
                        "FMW005",
                        "FMW0008",
                        "alert_Dismiss"
                    )
                    doneWithFmp(CLOSING_REASON_MANUALLY_BY_USER)
                }
            }
        })
        circleView1 = findViewById(R.id.circle_view1)
        circleView2 = findViewById(R.id.circle_view2)
        textView = findViewById<View>(R.id.tv_find_my_phone_alert) as TextView
        textView.setText(
            getString(
                R.string.fmp_trying_to_find_phone_text, getString(R.string.fmp_galaxy_fit3_text)
            )
        )
        textView.setContentDescription(
            getString(
                R.string.fmp_trying_to_find_phone_text, getString(R.string.fmp_galaxy_fit3_text)
            )
        )
        rotateCircle1()
        rotateCircle2()
        // Started after the animations and before the receivers are registered, so expiry and
        // dismissal share one teardown path.
        timerManager.startFmpTimer()
        // The same pattern repeats for all four receivers: unregistering first drops any earlier
        // registration of this object, the catch absorbs the exception thrown when none exists,
        // and finally registers regardless of the outcome.
        try {
            unregisterReceiver(screenOffBroadcastReceiver)
        } catch (e: Exception) {
            FMPLogger.e("MainActivity", "onCreate: couldn't unregister screen off br")
            e.printStackTrace()
        } finally {
            // From API 33 the overload with an explicit export flag is used, with no sender
            // permission and a null scheduler, which means delivery on the main thread; exported
            // lets broadcasts from other apps reach the receiver.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                registerReceiver(
                    screenOffBroadcastReceiver,
                    IntentFilter(Intent.ACTION_SCREEN_OFF),
                    null, null, RECEIVER_EXPORTED
                )
            else registerReceiver(
                screenOffBroadcastReceiver, IntentFilter(
                    Intent.ACTION_SCREEN_OFF
                )
            )
        }
        try {
            unregisterReceiver(closingMessageBroadcastReceiver)
        } catch (e: Exception) {
            FMPLogger.e("MainActivity", "onCreate: couldn't unregister closing msg br")
            e.printStackTrace()
        } finally {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                registerReceiver(
                    closingMessageBroadcastReceiver,
                    IntentFilter("com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ"),
                    null, null, RECEIVER_EXPORTED
                )
            else registerReceiver(
                closingMessageBroadcastReceiver, IntentFilter(
                    "com.samsung.wearable.bandplugin.FMP_ACTIVITY_CLOSING_REQ"
                )
            )
        }
        try {
            unregisterReceiver(foldStateChangedBroadcastReceiver)
        } catch (e: Exception) {
            FMPLogger.e("MainActivity", "onCreate: couldn't unregister fold state changed br")
            e.printStackTrace()
        } finally {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                registerReceiver(
                    foldStateChangedBroadcastReceiver,
                    IntentFilter("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED"),
                    null, null, RECEIVER_EXPORTED
                )
            else registerReceiver(
                foldStateChangedBroadcastReceiver,
                IntentFilter("com.samsung.android.waterplugin.PHONE_FOLD_STATE_CHANGED")
            )
        }
        try {
            unregisterReceiver(coverSwitchStateChangeBroadcastReceiver)
        } catch (e: Exception) {
            FMPLogger.e(
                "MainActivity", "onCreate: couldn't unregister cover " + "switch " +
                        " state changed br"
            )
            e.printStackTrace()
        } finally {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                registerReceiver(
                    coverSwitchStateChangeBroadcastReceiver,
                    IntentFilter("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED"),
                    null, null, RECEIVER_EXPORTED
                )
            else registerReceiver(
                coverSwitchStateChangeBroadcastReceiver,
                IntentFilter("com.samsung.android.bandplugin.PHONE_COVER_SWITCH_STATE_CHANGED")
            )
        }
        // Announces the alert with its device id only on a fresh start; a recreated instance stays
        // silent, so listeners are not told twice.
        if (!restored) {
            val activityResumedIntent = Intent("com.samsung.wearable.bandplugin.FMP_ACTIVITY_RESUMED")
            activityResumedIntent.putExtra("device_id", linkedDeviceId)
            sendBroadcast(activityResumedIntent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FMPLogger.i("MainActivity", "onDestroy: called with doneWithFmp=$doneWithFmp")
        // If the alert was already closed, doneWithFmp has unregistered the receivers; doing it
        // again would throw.
        if (!doneWithFmp) {
            unregisterReceiver(screenOffBroadcastReceiver)
            unregisterReceiver(closingMessageBroadcastReceiver)
            unregisterReceiver(foldStateChangedBroadcastReceiver)
            unregisterReceiver(coverSwitchStateChangeBroadcastReceiver)
        }
        // Stopped again here, so destruction without a closing trigger still ends the timer.
        timerManager.stopFmpTimer()
    }

    override fun onPause() {
        super.onPause()

        val windowFocus = hasWindowFocus()
        FMPLogger.i("MainActivity", "onPause window = $windowFocus, doneWithFmp=$doneWithFmp")
        timerForOnUserLeaveHint()
        // A pause while the window still holds focus closes the alert. If focus was lost first,
        // the pause is tolerated and the later callbacks decide.
        if (windowFocus && !doneWithFmp) {
            doneWithFmp(CLOSING_REASON_ACTIVITY_PAUSED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val windowFocus = hasWindowFocus()
        FMPLogger.i(
            "MainActivity",
            "onSaveInstanceState: focus=" + windowFocus + ", " + "isDone=" + doneWithFmp
        )
        // With no focus after having been focused, saving state closes the alert. Otherwise the
        // marker and device id are saved so onCreate can mark the instance as restored and recover
        // the id.
        if (!windowFocus && windowFocusChangedAtLeastOnce) {
            doneWithFmp(CLOSING_REASON_SAVE_INSTANCE_STATE)
        } else {
            outState.putString(RESTORE_KEY, "yes")
            outState.putString("device_id", linkedDeviceId)
        }
    }

    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // when user pressed home or recent button
        FMPLogger.i(
            "MainActivity",
            "onUserLeaveHint: called with doneWithFmp=$doneWithFmp,onUserLeaveHintFlag =$onUserLeaveHintFlag"
        )
        // Home or recents closes the alert only after a previous pause's 500 ms countdown has
        // finished.
        if (onUserLeaveHintFlag) {
            doneWithFmp(CLOSING_REASON_USER_LEAVE_HINT)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus loss is deliberately not recorded; the flag only remembers that focus was gained
        // once.
        if (hasFocus) {
            windowFocusChangedAtLeastOnce = true
        }
    }

    companion object {
        private const val TAG = "MainActivity"
        private const val RESTORE_KEY = "is_activity_restored"
        /**
         * Reason codes passed to the view model with the device id; each doneWithFmp call site
         * supplies the code for its own trigger.
         */
        const val CLOSING_REASON_TIMER_EXPIRED = 1
        const val CLOSING_REASON_CLOSING_MSG_RECEIVED = 2 // someone want us to close
        const val CLOSING_REASON_ACTIVITY_PAUSED = 3
        const val CLOSING_REASON_ACTIVITY_DESTROYED = 4
        const val CLOSING_REASON_MANUALLY_BY_USER = 5
        const val CLOSING_REASON_INCOMING_CALL = 6
        const val CLOSING_REASON_KEY_PRESSED = 7
        const val CLOSING_REASON_POWER_BUTTON_PRESSED = 8
        const val CLOSING_REASON_USER_LEAVE_HINT = 9
        const val CLOSING_REASON_SAVE_INSTANCE_STATE = 10
        const val CLOSING_REASON_FOLD_STATE_CHANGED = 11
        const val CLOSING_REASON_COVER_SWITCH_STATE_CHANGED = 12
        private const val ROTATION_START_FROM = 0.0f
        private const val ROTATION_STOP_TO = 360.0f
        private const val PIVOT_X_TYPE = Animation.RELATIVE_TO_SELF
        private const val PIVOT_Y_TYPE = Animation.RELATIVE_TO_SELF
        /**
         * Periods in milliseconds for one full rotation of each circle.
         */
        private const val DURATION_FOR_CIRCLE1 = 30000L
        private const val DURATION_FOR_CIRCLE2 = 20000L
    }
}
