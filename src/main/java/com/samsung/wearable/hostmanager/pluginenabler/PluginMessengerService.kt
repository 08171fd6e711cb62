/*
 * Bound service that answers plugin status, enable and disable requests over a Messenger. A bind
 * creates an IncomingHandler, which passes the three request codes to the listener the service
 * registered as itself in onCreate. onStatusChanged then runs the request. Status and enable
 * requests reply at once through the sender's replyTo. A disable request stores the sender and
 * starts a countdown that polls for the plugin process before it replies. The timer and the stored
 * replyTo are shared state: a later status or enable request clears both, so a pending disable
 * never answers.
 */
package com.samsung.wearable.hostmanager.pluginenabler

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger

import com.samsung.wearable.hostmanager.pluginenabler.log.PLog

class PluginMessengerService : Service(), StatusChangeListener {
    /**
     * At most one countdown is kept; handleTimer cancels the old one before it replaces it.
     */
    private var timer: CountDownTimer? = null
    /**
     * The messenger of the latest disable request; the timer callbacks read it, so it must be set
     * before handleTimer runs.
     */
    private var replyTo: Messenger? = null
    private var statusChangeListener: StatusChangeListener? = null

    override fun onBind(intent: Intent): IBinder? {
        // Each bind gets a new Messenger; the no-argument Handler takes the looper of the thread
        // that calls onBind.
        val messenger = Messenger(IncomingHandler(this))
        PLog.d(TAG, "onBind")
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        // Without this registration the handler finds a null listener and drops every request.
        addStatusChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeStatusChangeListener(this)
    }

    /**
     * Runs before status and enable requests, so a pending disable countdown stops and sends no
     * late DISABLE_RESP.
     */
    private fun clearResource() {
        replyTo = null
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    // Polls whether the Fit3 process is still running and answers DISABLE_RESP once it is gone or on timeout
    private fun handleTimer() {
        try {
            if (timer != null) {
                timer!!.cancel()
            }
            // The timer runs 2400 ms in 395 ms steps, so the process is checked about six times
            // before onFinish times out.
            timer = object : CountDownTimer(2400L, 395L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (ServiceUtil.isFit3ProcessRunning(applicationContext).not()) {
                        PLog.d("PluginMessengerService:IncomingHandler", "Fit3 killed - sending DISABLE_RESP")
                        ServiceUtil.sendComponentEnableDisableBroadcast(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, applicationContext)
                        replyTo?.send(Message.obtain(null, PluginMessage.DISABLE_RESP, 0, 0))
                        // Cancelling here stops further ticks and keeps onFinish from running, so
                        // only one DISABLE_RESP is sent.
                        cancel()
                    }
                }

                // The timeout sends the same broadcast and reply even if the process is still
                // running.
                override fun onFinish() {
                    PLog.d("PluginMessengerService:IncomingHandler", "timeout - sending DISABLE_RESP")
                    ServiceUtil.sendComponentEnableDisableBroadcast(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, applicationContext)
                    replyTo?.send(Message.obtain(null, PluginMessage.DISABLE_RESP, 0, 0))
                }
            }
            timer!!.start()
        } catch (e: Exception) {
            PLog.e(TAG, "handleTimer", "Exception " + e.message)
            e.printStackTrace()
            if (timer != null) {
                timer!!.cancel()
            }
        }
    }

    override fun onStatusChanged(msg: Message) {
        try {
            when (msg.what) {

                // If a request has no replyTo, send throws inside the try and the failure is only
                // logged.
                PluginMessage.STATUS_REQ -> {
                    clearResource()
                    PLog.d(TAG + ":IncomingHandler", "STATUS_REQ - " + msg.arg1 + " | " + msg.arg2)
                    msg.replyTo.send(Message.obtain(null, PluginMessage.STATUS_RESP, 0, 0))
                }

                PluginMessage.ENABLE_REQ -> {
                    clearResource()
                    PLog.d(TAG + ":IncomingHandler", "ENABLE_REQ - " + msg.arg1 + " | " + msg.arg2)
                    // Components are reset to their default state, but the broadcast reports the
                    // explicit enabled state.
                    PackageUtil.setComponentAll(applicationContext,
                            applicationContext.packageName,
                            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                            false)
                    ServiceUtil.sendComponentEnableDisableBroadcast(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            applicationContext)
                    msg.replyTo.send(Message.obtain(null, PluginMessage.ENABLE_RESP, 0, 0))
                    PLog.d(TAG + ":IncomingHandler", "ENABLE_RESP")
                }

                // There is no clearResource here: handleTimer cancels any earlier timer, and
                // replyTo is overwritten, so only the newest disable requester gets the reply.
                PluginMessage.DISABLE_REQ -> {
                    PLog.d(TAG + ":IncomingHandler", "DISABLE_REQ - " + msg.arg1 + " | " + msg.arg2)
                    PackageUtil.setComponentAll(applicationContext,
                            applicationContext.packageName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            false)
                    replyTo = msg.replyTo
                    handleTimer()
                }
            }
        } catch (e: Exception) {
            PLog.e(TAG + ":IncomingHandler", "onStatusChanged", "Exception " + e.message)
            e.printStackTrace()
        }
    }

    private fun addStatusChangeListener(statusChangeListener: StatusChangeListener) {
        this.statusChangeListener = statusChangeListener
    }

    /**
     * The listener is cleared only if it is the instance now registered.
     */
    private fun removeStatusChangeListener(statusChangeListener: StatusChangeListener) {
        if (this.statusChangeListener == statusChangeListener) {
            this.statusChangeListener = null
        }
    }

    /**
     * Handler of incoming messages from clients.
     */
    class IncomingHandler(private val context: Context) : Handler() {
        /**
         * The context must be the PluginMessengerService itself, or the cast throws; after
         * onDestroy the listener is null and requests are ignored.
         */
        override fun handleMessage(msg: Message) {

            PLog.d("PluginMessengerService:IncomingHandler", "handleMessage - $msg")
            when (msg.what) {

                // Any other code goes to the base Handler.
                PluginMessage.DISABLE_REQ, PluginMessage.ENABLE_REQ, PluginMessage.STATUS_REQ -> (context as PluginMessengerService).statusChangeListener?.onStatusChanged(msg)
                else -> super.handleMessage(msg)
            }
        }
    }

    companion object {
        private const val TAG = "PluginMessengerService"
    }
}
