package com.samsung.wearable.bandplugin.oobe

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.MainInfoActivity
import com.samsung.wearable.bandplugin.oobe.utils.SetupWizardConstant
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the setup flow of a band: shows the page of each step that the host manager reports,
 * moves on when a page asks to, and opens the main info screen once setup is completed.
 */
@AndroidEntryPoint(SetupWizardBaseActivity::class)
class SetupWizardActivity : Hilt_SetupWizardActivity(), SetupWizardBaseFragment.ISetupWizardCallback {

    companion object {
        private const val TAG = "SetupWizardActivity"
        private const val ACTION_OOBE_FINISHED = "com.samsung.android.wearable.action.ACTION_OOBE_FINISHED"
    }

    @Inject
    lateinit var factory: SetupWizardViewModel.Factory

    private lateinit var mBTAddress: String

    private val mViewModel: SetupWizardViewModel by viewModels {
        SetupWizardViewModel.provideFactory(factory, mBTAddress)
    }

    private val mHostManager = HostManagerInterface.getInstance()

    override val mTag: String = TAG

    private val serviceConnectionListener = object : BaseHostManagerInterface.ServiceConnectionListener {
        override fun onConnected() {
            SWLog.i(TAG, "onServiceConnected: invoked")
            mViewModel.onServiceConnected()
        }

        override fun onDisconnected() {
            exitSetupWizard(SetupWizardConstant.EXIT_REASON_DISCONNECT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setupwizard_base_layout)

        // HMLaunchActivity hands on its own intent, which names the band by either extra.
        val address = intent.getStringExtra(SetupWizardConstant.EXTRA_LAUNCH_DATA_DEVICE_ADDRESS)
            ?: intent.getStringExtra("deviceid")
        if (address.isNullOrEmpty()) {
            SWLog.e(TAG, "onCreate: no device address, finish")
            finish()
            return
        }
        mBTAddress = address

        mViewModel.initStatus.observe(this) { state -> state?.let { onStepChanged(it) } }
        mViewModel.foundDisconnection.observe(this) { blocked ->
            if (blocked) exitSetupWizard(SetupWizardConstant.EXIT_REASON_DISCONNECT)
        }

        mHostManager.addServiceConnectionListener(TAG, serviceConnectionListener)
        if (mHostManager.IsAvailable()) {
            mViewModel.onServiceConnected()
        } else {
            mHostManager.init(HostManagerApplication.getAppContext())
        }
    }

    override fun onDestroy() {
        mHostManager.removeServiceConnectionListener(TAG)
        super.onDestroy()
    }

    /**
     * Shows the page of the step, or skips a step whose page says it does not apply. NotStarted
     * has no page and moves on to the first step. At Completed the flow is finished and the main
     * info screen takes over.
     */
    private fun onStepChanged(state: SWInitState) {
        SWLog.i(TAG, "onStepChanged: $state")
        if (state == SWInitState.Completed) {
            finishSetupWizard()
            return
        }
        val fClass = mViewModel.mStepViewMap[state] ?: return mViewModel.proceedToNextStep()
        val fragment = fClass.newInstance()
        fragment.arguments = Bundle().apply { putString(SetupWizardConstant.PK_DEVICE_ID, mBTAddress) }
        fragment.shouldShowThisFragment(this) { show ->
            if (show) {
                showFragment(fragment)
            } else {
                mViewModel.proceedToNextStep()
            }
        }
    }

    private fun showFragment(fragment: SetupWizardBaseFragment) {
        if (isFinishing || isDestroyed) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.swcontainer, fragment, fragment.mTag)
            .commitAllowingStateLoss()
    }

    private fun finishSetupWizard() {
        SWLog.i(TAG, "finishSetupWizard: invoked")
        sendBroadcast(Intent(ACTION_OOBE_FINISHED).setPackage(packageName))
        val intent = Intent(this, MainInfoActivity::class.java)
        intent.putExtra(SetupWizardConstant.EXTRA_LAUNCH_DATA_DEVICE_ADDRESS, mBTAddress)
        startActivity(intent)
        finish()
    }

    override fun addNewFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        val fragment = fClassName.newInstance()
        bundle.putString(SetupWizardConstant.PK_DEVICE_ID, mBTAddress)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.swcontainer, fragment, fragment.mTag)
            .addToBackStack(fragment.mTag)
            .commitAllowingStateLoss()
    }

    override fun replaceFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        val fragment = fClassName.newInstance()
        bundle.putString(SetupWizardConstant.PK_DEVICE_ID, mBTAddress)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    /**
     * Any reason ends the setup; the host companion app starts it again for the band.
     */
    override fun exitSetupWizard(reason: Int) {
        SWLog.i(TAG, "exitSetupWizard: reason $reason")
        finish()
    }

    override fun proceedToNextStep() {
        mViewModel.proceedToNextStep()
    }

    // The terms page asks the system to associate the band through this activity.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.swcontainer)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.findFragmentById(R.id.swcontainer)
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
