/*
 * Binds to the plugin info service over Messenger IPC, asks it whether updates exist for two
 * packages, and reports the answer to an UpdateInfoListener. fetchRuntimeAppUpdateInfo sends at
 * once when connected; otherwise it stores the send as pendingAction and calls subscribe, and
 * onServiceConnected runs that send once binding completes. Every send starts a fresh
 * response-check thread holding a 15-second timeout message. The reply arrives on interfaceThread
 * through ClientCallbackHandler into handleResponse. The reply or the timeout reports to the
 * listener and writes the result to preferences, and a lock on this object stops the later of the
 * two from reporting again.
 */
package app.updatecheck

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import com.samsung.wearable.hostmanager.HMApplication
import org.json.JSONArray

class UpdateSubscriber(private val context: Context, private var listener: UpdateInfoListener?) :
    ResponseListener {
    private val tag: String = "TuhmSubscriber"
    private var interfaceThread: HandlerThread? = null
    private val interfaceThreadName: String = "tuhm_interface_thread"
    private var serviceMessenger: Messenger? = null
    private var replyMessenger: Messenger? = null
    /**
     * Reused for every request, so each send overwrites the "request_package" entry in the same
     * bundle.
     */
    private var requestWhat: Int = 0
    private val requestBundle: Bundle = Bundle()

    private val serviceAction: String = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE"
    private var serviceConnected: Boolean = false

    private val resultKey: String = "result"
    private val dataKey: String = "data"
    private val failValue: String = "fail"
    /**
     * Holds at most one deferred send. It is cleared when binding fails, so a later connection
     * cannot replay a stale request.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * handleResponse dispatches only on the response codes; the request codes are only placed in
     * outgoing messages.
     */
    private val stubUrlRequestWhat: Int = 1004
    private val stubUrlResponseWhat: Int = 2004
    private val updateCheckRequestWhat: Int = 1003
    private val updateCheckResponseWhat: Int = 2003
    /**
     * This is the only message the response-check handler consumes; any other what returns false.
     */
    private val timeoutWhat: Int = -1
    /**
     * This gives 15000 ms, or 15 seconds, between scheduling and the timeout report.
     */
    private val timeoutMillis: Long = 15000
    private var responseCheckHandler: Handler? = null
    private var responseCheckThread: HandlerThread? = null
    /**
     * update_available is read as a string, so only the exact text "2" counts as an available
     * update.
     */
    private val updateAvailableValue = "2"

    /**
     * Unbinding when not bound throws IllegalArgumentException, which is only logged, so teardown
     * still quits both threads.
     */
    override fun unsubscribe() {
        // unbind
        try {
            context.unbindService(serviceConnection)
            Log.i(tag, "[unsubscribe]:unbindService done")
        } catch (e: Exception) {
            Log.e(tag, "[unsubscribe]:Error: ${e.message}")
        }
        // exit thread
        interfaceThread?.quitSafely()
        interfaceThread = null

        // An explicit unbind does not deliver onServiceDisconnected, so the connection state is
        // cleared here by hand.
        serviceConnected = false
        serviceMessenger = null

        stopResponseCheckHandlerThread()
    }

    override fun fetchRuntimeAppUpdateInfo() {
        Log.i(tag, "[fetchRuntimeAppUpdateInfo] isServiceConnected [$serviceConnected]")

        if (serviceConnected) {
            sendRuntimeAppUpdateInfoRequest()
        } else {
            // sent once the service connection is established
            pendingAction = { sendRuntimeAppUpdateInfoRequest() }
            subscribe()
        }
    }

    /**
     * The new thread replaces any earlier check thread under the lock, so only the latest request
     * keeps a live timeout.
     */
    private fun initiateResponseCheckHandler() {
        val thread = HandlerThread("responseCheckHandler")
        thread.start()
        synchronized(this) {
            stopResponseCheckHandlerThread()
            responseCheckThread = thread
        }
        val handler = Handler(thread.looper, object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                Log.i(tag, "[initiateResponseCheckHandler] msg.what [${msg.what}]")
                var consumed: Boolean = false
                when (msg.what) {
                    timeoutWhat -> {
                        Log.i(tag, "[initResponseCheckHandler] messageResponseTimeOut")
                        synchronized(this@UpdateSubscriber) {
                            // A timeout whose thread has since been stopped or replaced does
                            // nothing.
                            if (responseCheckThread === thread) {
                                // On timeout the listener gets null URLs and error=true with both
                                // update flags false, and the stored flag becomes false.
                                listener?.onStubUrlReceived(null)
                                listener?.onUpdateInformationAvailable(false, false, true)
                                PreferenceHelper.setPreferenceBoolean(
                                    context,
                                    "main_pref_update_info",
                                    "main_pref_key_info",
                                    false
                                )
                                responseCheckHandler?.removeMessages(timeoutWhat)
                                stopResponseCheckHandlerThread()
                            }
                        }
                        consumed = true
                    }
                }
                return consumed
            }
        })
        responseCheckHandler = handler
        // The delay runs from here, and the send comes only afterwards, so a reply cannot arrive
        // before its timer exists.
        handler.sendEmptyMessageDelayed(timeoutWhat, timeoutMillis)
    }
    /**
     * Picks the first service answering the action whose package equals getTuhmPackageName(). It
     * returns a copy of the intent made explicit with that component, or null if none matches.
     * bindService needs an explicit intent on current Android versions.
     */
    private fun resolveServiceIntent(context: Context, intent: Intent): Intent? {
        val pm = context.packageManager
        val resolveInfos = pm.queryIntentServices(intent, 0)
        val tuhmPackageName = HMApplication.getTuhmPackageName()
        val resolveInfo = resolveInfos.firstOrNull {
            it.serviceInfo != null && it.serviceInfo.packageName == tuhmPackageName
        } ?: return null
        val serviceInfo = resolveInfo.serviceInfo
        val packageName = serviceInfo.packageName
        val className = serviceInfo.name
        val component = ComponentName(packageName, className)
        val targetedIntent = Intent(intent)
        targetedIntent.component = component
        return targetedIntent
    }
    /**
     * The request lists two packages. With serviceMessenger null, nothing is sent and no timer
     * starts, so no callback follows.
     */
    private fun sendRuntimeAppUpdateInfoRequest() {
        requestWhat = updateCheckRequestWhat
        requestBundle.putStringArray(
            "request_package",
            arrayOf("com.samsung.wearable.fit3plugin", HMApplication.getTuhmPackageName())
        )
        serviceMessenger?.run {
            // Initialize the message
            val requestMessage = Message.obtain(null, requestWhat)
            requestMessage.replyTo = replyMessenger
            try {
                requestMessage.data = requestBundle
                // The timer starts before send. If send throws, the error is only logged, and the
                // pending timeout later reports error=true.
                initiateResponseCheckHandler()
                send(requestMessage)
                Log.i(tag, "sendRuntimeAppUpdateInfoRequest() Send $requestWhat to Service")
            } catch (e: Exception) {
                Log.i(tag, "sendRuntimeAppUpdateInfoRequest() Send $requestWhat to Service failed. Error: ${e.message}")
            }
        }
    }

    /**
     * This runs on interfaceThread. A reply without a "result" string skips both branches, which
     * leaves reporting to the timeout.
     */
    override fun handleResponse(message: Message) {
        message.data.run {
            val resultString = getString(resultKey)
            Log.i(tag, "[onResponseReceivedFromPlugin] message.what: [${message.what}] resultString: [$resultString]")

            when (message.what) {
                // The stub reply is reported and its timer cancelled without the lock or the
                // check-thread test used in the update branch.
                stubUrlResponseWhat -> {
                    resultString?.let {
                        val response = ServerUrlParser().parse(resultString)
                        listener?.onStubUrlReceived(response)
                        responseCheckHandler?.removeMessages(timeoutWhat)
                        stopResponseCheckHandlerThread()
                    }
                }
                updateCheckResponseWhat -> {
                    Log.i(
                        tag,
                        "handleMessage() Received GET_RUNTIME_UPDATE_CHECK_RESPONSE_MESSAGE_CODE from service, value :${getString(dataKey)}"
                    )
                    resultString?.let {
                        var modelUpdate: Boolean = false
                        var tuhmUpdate: Boolean = false
                        var error: Boolean = false
                        try {
                            // The text "fail" marks an error without reading the data array.
                            if (resultString == failValue) {
                                Log.i(tag, "handleMessage() Failed to get update information from TUHM")
                                error = true
                            } else {
                                // The data is a JSON array of objects with package_name and
                                // update_available. A missing key or malformed JSON ends the loop
                                // through the catch.
                                val gearAppList = JSONArray(getString(dataKey))

                                for (i in 0 until gearAppList.length()) {
                                    val jsonObject = gearAppList.getJSONObject(i)
                                    val packageName = jsonObject.getString("package_name")
                                    val updateAvailable = jsonObject.getString("update_available")

                                    when {
                                        // Matching is by substring, and the first branch wins. So
                                        // an entry whose name contains both package names can only
                                        // set modelUpdate.
                                        packageName.contains("com.samsung.wearable.fit3plugin") -> {
                                            if (updateAvailable == updateAvailableValue) {
                                                modelUpdate = true
                                            }
                                        }
                                        packageName.contains(HMApplication.getTuhmPackageName()) -> {
                                            if (updateAvailable == updateAvailableValue) {
                                                tuhmUpdate = true
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e : Exception) {
                            error = true
                            Log.e(tag, "handleMessage() Error: ${e.message}")
                        } finally {
                            // Reports even after an error, unless the timeout has already reported.
                            // Flags set before an exception stay true. For example, fit3plugin "2"
                            // and TUHM "1" reports model true, TUHM false, and stores true.
                            synchronized(this@UpdateSubscriber) {
                                // A null check thread means the timeout has already reported, or
                                // the thread was stopped, so nothing is reported twice.
                                if (responseCheckThread != null) {
                                    listener?.onUpdateInformationAvailable(modelUpdate, tuhmUpdate, error)
                                    PreferenceHelper.setPreferenceBoolean(
                                        context,
                                        "main_pref_update_info",
                                        "main_pref_key_info",
                                        modelUpdate || tuhmUpdate
                                    )
                                }
                                responseCheckHandler?.removeMessages(timeoutWhat)
                                stopResponseCheckHandlerThread()
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * quitSafely drops messages not yet due, so stopping the thread also discards its pending
     * timeout.
     */
    private fun stopResponseCheckHandlerThread() {
        Log.i(tag, "[stopResponseCheckHandlerThread]")
        responseCheckThread?.quitSafely()
        responseCheckThread = null
    }

    /**
     * Each call replaces the reply thread and its Messenger before binding, so replyMessenger
     * already exists when the pending send runs.
     */
    override fun subscribe() {
        try {
            // thread receiving the replies of the plugin info service
            interfaceThread?.quitSafely()
            interfaceThread = HandlerThread(interfaceThreadName).apply {
                start()
                replyMessenger =
                    Messenger(ClientCallbackHandler(looper, this@UpdateSubscriber))
            }

            // Binding to the plugin info service
            val intent = resolveServiceIntent(context, Intent(serviceAction))
            if (intent != null) {
                // BIND_AUTO_CREATE starts the service if it is not running. A false return means
                // no connection callback will come.
                val bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                Log.i(tag, "[subscribe]:bindService done [$bound]")
                if (!bound) {
                    pendingAction = null
                    listener?.onConnectionError()
                }
            } else {
                Log.i(tag, "[subscribe]:intent is null")
                // callback for error while service is not reachable
                pendingAction = null
                listener?.onConnectionError()
            }
        } catch (e: Exception) {
            // A bind failure that throws is logged and reported to the listener.
            Log.e(tag, "[subscribe]:Error: ${e.message}")
            pendingAction = null
            listener?.onConnectionError()
        }
    }

    /**
     * The same connection object is passed to bindService and unbindService, which lets unbinding
     * match the earlier bind.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.i(tag, "onServiceConnected()")
            serviceConnected = true
            serviceMessenger = Messenger(service)
            // The pending send runs before listener.onServiceConnected. So the request is already
            // in flight when the listener hears of the connection.
            pendingAction?.let {
                it.invoke()
            } ?: run {
                Log.i(tag, "No pending block on connect")
            }
            pendingAction = null
            listener?.onServiceConnected()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.i(tag, "onServiceDisconnected")
            // After a disconnect serviceConnected is false, so the next fetchRuntimeAppUpdateInfo
            // defers its send and subscribes again.
            serviceMessenger = null
            serviceConnected = false
            listener?.onServiceDisconnected()
        }
    }

    /**
     * A nested, non-inner handler that forwards every message on the reply thread's looper to
     * handleResponse.
     */
    private class ClientCallbackHandler(looper: Looper, private val listener: ResponseListener) : Handler(looper) {
        private val tag = "ClientCallbackHandler"

        override fun handleMessage(message: Message) {
            Log.i(tag, "[handleMessage]")
            listener.handleResponse(message)
        }
    }
}
