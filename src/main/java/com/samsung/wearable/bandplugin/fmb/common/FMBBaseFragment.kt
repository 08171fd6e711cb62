/*
 * Base fragment that makes setup wait for the host manager service. onViewCreated sets a custom
 * action bar title if a subclass returns one, then runs view setup and adds listeners. onStart
 * registers receivers and connects. If the service is already available, the view is shown and
 * initializeComponentsOnServiceBounded runs at once. Otherwise the view is hidden and a callback
 * on the shared HostManagerInterface runs that hook later. onStop unregisters receivers and
 * removes the callback only if it is still the installed one.
 */
package com.samsung.wearable.bandplugin.fmb.common

import android.os.Bundle
import android.view.View
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface

abstract class FMBBaseFragment : BaseFragment() {

    /**
     * Kept so onStop can tell whether the shared interface still holds this fragment's callback.
     */
    private var pendingConnectCallback: BaseHostManagerInterface.ConnectCallback? = null


    abstract fun getLogger(): FMBPluginLogger

    open fun setCustomActionBarTitle(): String? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title leaves the action bar untouched.
        setCustomActionBarTitle()?.let { initActionBar(it) }
        initializeComponentsOnViewCreated()
        addObserversAndListeners()
    }

    open fun initializeComponentsOnServiceBounded() {

    }

    open fun initializeComponentsOnViewCreated() {

    }

    open fun addObserversAndListeners() {

    }

    open fun registerBroadCastReceivers() {

    }

    open fun unRegisterBroadCastReceivers() {
    }
    private fun connectToHostManagerService() {
        try{
            if (HostManagerInterface.getInstance().IsAvailable()) {
                getLogger().i("connectToHostManagerService: already available")
                view?.setVisibility(View.VISIBLE)
                initializeComponentsOnServiceBounded()
            } else {
                getLogger().i("connectToHostManagerService: connecting..")
                // INVISIBLE keeps the layout space while the content waits for the connection.
                view?.setVisibility(View.INVISIBLE)
                pendingConnectCallback = BaseHostManagerInterface.ConnectCallback {
                    getLogger().i("onConnected: hostManager service")
                    view?.setVisibility(View.VISIBLE)
                    initializeComponentsOnServiceBounded()
                }
                // Installed before init, so the callback is already in place when init starts
                // connecting.
                HostManagerInterface.getInstance().connectCallback = pendingConnectCallback
                HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext())
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()
        registerBroadCastReceivers()
        connectToHostManagerService()
    }

    override fun onStop() {
        unRegisterBroadCastReceivers()
        pendingConnectCallback?.let {
            // The identity check leaves alone a callback that another owner installed since this
            // one.
            if (HostManagerInterface.getInstance().connectCallback === it) {
                HostManagerInterface.getInstance().connectCallback = null
            }
        }
        pendingConnectCallback = null
        super.onStop()
    }
}
