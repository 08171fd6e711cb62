package com.samsung.wearable.bandplugin.oobe.showspecificpage

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.oobe.SetupWizardBaseFragment
import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Helper activity that shows a single setup wizard page, taken from the intent,
 * and finishes itself through [finishSetupWizardSingleTaskActivity].
 */
@AndroidEntryPoint
class SetupWizardSingleActionActivity : Hilt_SetupWizardSingleActionActivity(), SetupWizardBaseFragment.ISetupWizardCallback {

    companion object {
        private const val TAG = "SetupWizardSingleActionActivity"
    }

    /**
     * Use Injection to provide dependency to view model for assisted injection
     */
    @Inject
    lateinit var factory: SetupWizardSingleActionViewModel.Factory

    /**
     * Keep mac address inside this variable that passed in the intent
     */
    private lateinit var mBTAddress: String

    /**
     * [mViewModel] holds the page that needs to show and the fragment
     * for each state; it is created through the assisted [factory]
     */
    private val mViewModel: SetupWizardSingleActionViewModel by viewModels {
        // This runs lazily on first access of mViewModel, not at construction time.
        SetupWizardSingleActionViewModel.provideFactory(factory, mBTAddress)
    }

    /**
     * [mHostManager] this is required to do service binding
     */
    private val mHostManager = HostManagerInterface.getInstance()

    /**
     * [addViewModelObservers] Allowed to observe view model state those are propagate by it
     * it helps to react with any changes to state
     */
    private fun addViewModelObservers() {
        mViewModel.pageNeedToShow.observe(this) {
            SWLog.i(TAG, "pageNeedToShow change: invoked for [$it]")
            // Null page values are ignored.
            it?.apply {
                showFragment(this)
            }
        }
    }

    private val serviceConnectionListener = object : BaseHostManagerInterface.ServiceConnectionListener {
        override fun onConnected() {
            SWLog.i(TAG, "onServiceConnected: invoked")
        }

        override fun onDisconnected() {
            // Losing the host manager service ends this single page.
            this@SetupWizardSingleActionActivity.finishSetupWizardSingleTaskActivity()
        }
    }

    override val mTag: String = TAG

    /**
     * [connectHostManager] initialises the host manager when it is not available yet
     *
     */
    private fun connectHostManager() {
        val isAvl = mHostManager.IsAvailable()
        SWLog.i(TAG, "connectHostManager: invoked [available ? $isAvl]")
        // The listener is only registered when this activity starts the host manager. A manager
        // that is already available never calls onDisconnected here.
        if (!isAvl) {
            mHostManager.addServiceConnectionListener(TAG, serviceConnectionListener)
            mHostManager.init(HostManagerApplication.getAppContext())
        }
    }

    /**
     * [finishSetupWizardSingleTaskActivity] can use for finish this activity from anywhere
     *
     */
    private fun finishSetupWizardSingleTaskActivity() {
        SWLog.i(TAG, "finishSetupWizardSingleTaskActivity: invoked")
        finish()
    }

    /**
     * [getBluetoothDeviceAddress] this will get mac address from the intent
     *
     * @return [String] mac address
     * @throws Exception in case mac address not found from input
     */
    @Throws(Exception::class)
    private fun getBluetoothDeviceAddress(): String {
        return intent.getStringExtra("device_address")
            ?: throw Exception("Bluetooth device address not found inside the intent")
    }

    /**
     * [getSWStepFromIntent] this will extract info about page that need to show
     *
     * @return [SWInitState] page that needs to show if it's part of wizard
     * @throws Exception in case of no page found
     */
    @Throws(Exception::class)
    private fun getSWStepFromIntent(): SWInitState {
        // -1 means the extra is absent. Any other value goes to getStateBy unchecked here.
        val step = intent.getIntExtra("sw_page_need_to_show", -1)
        if (step == -1) {
            throw Exception("Page not found from intent")
        } else
            return SWInitState.getStateBy(step)
    }

    /**
     * Render a fragment from the right container
     * inside the xml resource for the
     * [SetupWizardSingleActionActivity]
     *
     * @param swInitState setup wizard state
     */
    private fun showFragment(swInitState: SWInitState) {
        SWLog.i(TAG, "showFragment: invoked for [$swInitState]")
        val fClass = mViewModel.mStepViewMap[swInitState]
        // A state with no mapped fragment ends the activity with no result set, so the caller sees
        // RESULT_CANCELED.
        if (fClass == null) {
            SWLog.i(TAG, "showFragment: state have no fragment attached")
            finishSetupWizardSingleTaskActivity()
            return
        }

        //Rendering fragment corresponding to respective state
        //in the required container
        val f = fClass.newInstance()
        val bundle = Bundle()
        bundle.putString("pass_key_device_id", mViewModel.mDeviceId)
        f.arguments = bundle
        // The transaction uses replace and is not added to the back stack. Back therefore leaves
        // the activity rather than returning to an earlier page.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.swcontainer,
                f,
                f.mTag
            )
            commit()
        }
    }

    /**
     * Not supported by this activity; it only logs the call
     *
     * @param fClassName class to add the new fragment
     * @param bundle data bundle to pass to the new add fragment for initialisation
     */
    override fun addNewFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        SWLog.i(TAG, "addNewFragment invoked")
    }

    /**
     * Finishes this activity whatever the reason
     */
    override fun exitSetupWizard(reason: Int) {
        SWLog.i(TAG, "exitSetupWizard invoked")
        // The reason is ignored. Finishing without setResult leaves the caller with
        // RESULT_CANCELED.
        finishSetupWizardSingleTaskActivity()
    }

    /**
     * Not supported by this activity; it only logs the call
     *
     * @param fClassName class to add the new fragment
     * @param bundle data bundle to pass to the new add fragment for initialisation
     */
    override fun replaceFragment(fClassName: Class<out SetupWizardBaseFragment>, bundle: Bundle) {
        SWLog.i(TAG, "replaceFragment invoked")
    }

    /**
     * Forwards the permission result to the fragment shown in the container
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = supportFragmentManager.findFragmentById(R.id.swcontainer)
        SWLog.i(TAG, "onRequestPermissionsResult: request code ? $requestCode")
        SWLog.i(TAG, "onRequestPermissionsResult: fName ? ${fragment?.javaClass?.name}")
        fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Sets an OK result and finishes this activity
     */
    override fun proceedToNextStep() {
        SWLog.i(TAG, "proceedToNextStep invoked")
        // This is the only path that reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        finishSetupWizardSingleTaskActivity()
    }

    /**
     * [onCreate] of [SetupWizardSingleActionActivity] reads the address and page
     * from the intent, observes the view model and connects the host manager
     *
     * @param savedInstanceState `Bundle`
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain R.id.swcontainer, which showFragment and
        // onRequestPermissionsResult use.
        setContentView(R.layout.setupwizard_base_layout)

        try {
            // Must run before the first access of mViewModel. Its factory reads mBTAddress, and
            // reading that lateinit before assignment throws.
            mBTAddress = getBluetoothDeviceAddress()
            mViewModel.setPageNeedToShow(getSWStepFromIntent())
            SWLog.i(TAG, "onCreate: invoked address ? $mBTAddress, page ? ${mViewModel.pageNeedToShow}")
        } catch (err: Exception) {
            err.printStackTrace()
            SWLog.e(TAG, "deviceID or page not Found, finish activity")
            finishSetupWizardSingleTaskActivity()
            // Without an address the view model cannot be created
            return
        }
        // Observers and the service connection are set up only after the intent has given both an
        // address and a page.
        addViewModelObservers()
        connectHostManager()
    }
}
