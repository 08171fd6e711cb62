/*
 * Base for wizard step fragments that never navigate by themselves: each request to add or replace
 * a fragment, advance or exit is forwarded to the hosting activity, which must implement
 * ISetupWizardCallback. onAttach stores the activity as that callback and reads the device id from
 * the fragment arguments, so every step needs a "pass_key_device_id" argument. onDetach clears the
 * callback, so forwarding calls outside attach only log an error.
 */
package com.samsung.wearable.bandplugin.oobe

import android.content.Context
import android.os.Bundle
import com.samsung.wearable.hostmanager.oobe.SWLog

abstract class SetupWizardBaseFragment : Hilt_SetupWizardBaseFragment() {

    private var swCallBack: ISetupWizardCallback? = null
    abstract val mTag: String

    lateinit var currentDeviceId: String

    interface ISetupWizardCallback {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun addNewFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle)
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun replaceFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle)
        fun exitSetupWizard(reason: Int)
        fun proceedToNextStep()
    }

    /**
     * Answers through the callback rather than a return value, so a subclass may decide after
     * further asynchronous work; SetupWizardBasicFragment answers true at once.
     */
    abstract fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit)

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun addNewFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        SWLog.i(mTag, "addNewFragment: invoked")
        // The elvis branch runs only when swCallBack is null, because the callback returns Unit;
        // the three methods below use the same pattern.
        swCallBack?.addNewFragment(fClassName, bundle) ?: SWLog.e(
            mTag,
            "addNewFragment: invoked but callback is null"
        )
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun replaceFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        SWLog.i(mTag, "replaceFragment: invoked")
        swCallBack?.replaceFragment(fClassName, bundle) ?: SWLog.e(
            mTag,
            "replaceFragment: invoked but callback is null"
        )
    }

    fun proceedToNextStep() {
        SWLog.i(mTag, "proceedToNextStep: invoked")
        swCallBack?.proceedToNextStep() ?: SWLog.e(
            mTag,
            "proceedToNextStep: invoked but callback is null"
        )
    }

    fun exitSetupWizard(reason: Int) {
        SWLog.i(mTag, "exitSetupWizard: invoked with [$reason]")
        swCallBack?.exitSetupWizard(reason) ?: SWLog.e(
            mTag,
            "exitSetupWizard: invoked with [$reason] but callback is null"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The hosting activity drives the wizard flow and must implement the callback
        if (context is ISetupWizardCallback) {
            swCallBack = context
            // The !! throws when arguments are missing or lack the key, so attaching fails at once
            // instead of leaving currentDeviceId uninitialized.
            currentDeviceId = arguments?.getString("pass_key_device_id")!!
            SWLog.i(mTag, "onAttach: invoked with deviceId ? $currentDeviceId")
        } else {
            throw Exception("does not extend ISetupWizardCallback")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so that later forwarding calls log an error instead of reaching the activity the
        // fragment has left.
        swCallBack = null
        super.onDetach()
    }

    /**
     * Unlike currentDeviceId, this returns null instead of throwing when the argument is missing.
     */
    fun getDeviceIdFromArg(): String? {
        return arguments?.getString("pass_key_device_id")
            .also { SWLog.i(mTag, "getDeviceIdFromArg deviceId ? $it") }
    }
}
