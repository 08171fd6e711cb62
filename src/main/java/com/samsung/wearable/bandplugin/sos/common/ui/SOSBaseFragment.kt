/*
 * Base fragment for SOS screens that fixes the lifecycle order and offers hooks for subclasses to
 * override. onViewCreated sets an optional action bar title, then runs setup before and after the
 * observers and listeners are added. onStart registers receivers and then checks the SOS
 * permission, and onStop unregisters them before its own hook. onResume calls the disconnect hook
 * whenever the host manager service is unavailable. The log helpers tag every message with
 * getMTag().
 */
package com.samsung.wearable.bandplugin.sos.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.sos.common.SOSLogger
import com.samsung.wearable.bandplugin.sos.common.SOSUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

abstract class SOSBaseFragment : BaseFragment() {

    /**
     * Returns null instead of throwing when there is no view lifecycle owner, for example before
     * onCreateView or after onDestroyView.
     */
    fun getMCustomLifeCycleScope(): LifecycleCoroutineScope? = try {
        viewLifecycleOwner.lifecycleScope
    } catch (e: Exception) {
        null
    }

    abstract fun getMTag(): String
    open fun performTaskOnServiceDisconnected() {}
    open fun setCustomActionBarTitle(): String? = null

    override fun onResume() {
        super.onResume()
        sosI("${getMTag()} onResume")
        // This is checked on every resume, so the disconnect hook can run repeatedly.
        if(!HostManagerInterface.getInstance().IsAvailable()) {
            performTaskOnServiceDisconnected()
        }
    }

    override fun onStart() {
        super.onStart()
        registerBroadCastReceivers()
        performTaskOnStartFragment()
    }

    override fun onStop() {
        // Receivers are unregistered and the stop hook runs before super.onStop, the reverse of
        // onStart, which does its work after super.
        unRegisterBroadCastReceivers()
        performTaskOnStopFragment()
        super.onStop()
    }

    open fun registerBroadCastReceivers() {}
    open fun unRegisterBroadCastReceivers() {}

    /**
     * Without the SOS permission, this starts MainInfoActivity in a cleared new task and finishes
     * the current activity. A subclass override loses this check unless it calls super.
     */
    open fun performTaskOnStartFragment() {
        val context: Context? = context
        if(context != null && !SOSUtils.isSOSPermissionGranted(context)) {
            val intent = Intent(context, MainInfoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        }
    }

    open fun performTaskOnStopFragment() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sosI("${getMTag()} onViewCreated")
        // A null title leaves the action bar untouched.
        val title = setCustomActionBarTitle()
        if(title != null) {
            initActionBar(title)
        }
        initOnViewCreatedBeforeAddingListeners()
        addObserversAndListeners()
        initOnViewCreatedAfterAddingListeners()
    }

    open fun addObserversAndListeners() {
    }

    open fun initOnViewCreatedBeforeAddingListeners() {
        // do nothing
    }

    open fun initOnViewCreatedAfterAddingListeners() {
        // do nothing
    }

    fun sosE(message: String) {
        SOSLogger.e(getMTag(), message)
    }

    fun sosE2(message: String) {
        SOSLogger.e2(getMTag(), message)
    }

    fun sosI(message: String) {
        SOSLogger.i(getMTag(), message)
    }

    fun sosI2(message: String) {
        SOSLogger.i2(getMTag(), message)
    }

    fun showToastMessage(message: String) {
        val context = context ?: return
        // Up to Android 11 (R) a Toast is shown. On later versions a Snackbar is shown on the
        // content view, which needs the context to be an Activity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Snackbar.make((context as Activity).findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
