/*
 * Shows the onboarding screen for when no backup is found, and lets the user turn cloud auto
 * backup on or off before moving on. onCreateView inflates the layout. onViewCreated then binds
 * the switch bar and the description, sets up the bottom buttons, and registers the switch
 * listener, in that order. The auto backup flag lives in this fragment and is sent to the host
 * manager both at setup and on every switch change. Only the next button leads onward, because the
 * back button is hidden.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.br.BNRLog

class OOBERestoreNoBackupFragment : Hilt_OOBERestoreNoBackupFragment(), View.OnClickListener,
    SeslSwitchBar.OnSwitchChangeListener {
    private val TAG = "[OOBERestoreNoBackupFragment]"

    private var autoBackupSwitchBar: SeslSwitchBar? = null
    private var autoBackupDescription: TextView? = null
    private var nextButton: Button? = null
    private var prevButton: Button? = null
    private var bottomLayout: OOBERestoreBottomLayout? = null
    private var mainContext: Context? = null
    /**
     * Starts false, so setup sends false to the host manager until the user flips the switch.
     */
    private var isAutoBackupChecked = false

    override val mTag: String = "[OOBERestoreNoBackupFragment]"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainContext = context

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        BNRLog.i(TAG, "onCreateView to no Backup Found.")
        return inflater.inflate(R.layout.fragment_oobe_restore_no_backup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both casts are to non-null types, so the inflated layout must contain these ids or view
        // setup throws.
        autoBackupSwitchBar = view.findViewById<View>(R.id.oobe_auto_backup_switch_bar) as SeslSwitchBar
        autoBackupDescription = view.findViewById<View>(R.id.oobe_no_backup_des_tv) as TextView
        initBottomLayout(view)
        setDescriptionText()
        // Runs last so the first flag is sent only after the views and bottom buttons are ready,
        // and the switch listener is registered inside it.
        setAutoBackupButtonAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        BNRLog.i(TAG, "onClick() is called.")
        // Matches against the next button's id, and any other view only logs.
        when (view?.id) {
            nextButton?.id -> {
                BNRLog.i(TAG, "Next button is pressed.")
                SALogUtil.insertSALog("BNR102", "BNR1006", "Next")
                // The argument has no effect on the outcome, because the call always goes straight
                // to proceedToNextStep.
                launchOOBECompleteActivity(false)
            }

            else -> {
                BNRLog.i(TAG, "bottom button id is not pressed!!")
            }
        }
    }

    override fun onSwitchChanged(switchView: SwitchCompat?, isChecked: Boolean) {
        BNRLog.i(TAG, "onSwitchChanged: $isChecked")
        // Flips the stored flag on each change and sends the new value to the host manager, so the
        // host setting follows the switch.
        isAutoBackupChecked = !isAutoBackupChecked
        SALogUtil.insertSALog("BNR102", "BNR0002", "BNR0002")
        HostManagerInterface.getInstance().setCloudBNRAutobackup(isAutoBackupChecked)
    }

    private fun initBottomLayout(view: View?) {
        BNRLog.d(TAG, "initBottomLayout")
        // The cast requires the bottom layout view to exist in the inflated layout.
        bottomLayout = view?.findViewById<View>(R.id.oobe_restore_no_backup_bottom_layout) as OOBERestoreBottomLayout
        nextButton = view?.findViewById(R.id.next_button)
        prevButton = view?.findViewById(R.id.prev_button)
        prevButton?.text = getString(R.string.bnr_back)
        nextButton?.text = resources.getText(R.string.bnr_next)
        bottomLayout?.setPrevButtonEnabled(true)
        bottomLayout?.setNextButtonEnabled(true)
        // One listener serves both button slots, and onClick tells them apart by view id.
        bottomLayout?.setOnClickButtonListener(1, this)
        bottomLayout?.setOnClickButtonListener(0, this)
        // Only the next button stays visible, so the user cannot step back from this screen.
        prevButton?.visibility = View.GONE
        nextButton?.visibility = View.VISIBLE
    }

    private fun launchOOBECompleteActivity(skip: Boolean) {
        BNRLog.i(TAG, "launchOOBECompleteActivity() is called.")
        proceedToNextStep()
    }

    private fun setAutoBackupButtonAction() {
        autoBackupSwitchBar?.setSwitchBarText(
            R.string.cloud_auto_backup,
            R.string.cloud_auto_backup
        )
        autoBackupSwitchBar?.setSessionDescription("")
        autoBackupSwitchBar?.addOnSwitchChangeListener(this)
        // Sends the current flag, which is false on a fresh fragment, so the host setting matches
        // the switch before any change.
        HostManagerInterface.getInstance().setCloudBNRAutobackup(isAutoBackupChecked)
    }

    private fun setDescriptionText() {
        // US models get a different description string, and all other models get the default one.
        if (Utilities.isUSModel()) {
            autoBackupDescription?.text = resources.getString(R.string.oobe_no_backup_des_vzw)
        } else {
            autoBackupDescription?.text = resources.getString(R.string.oobe_no_backup_des)
        }
    }

    override fun shouldShowThisFragment(context: Context, callback: (Boolean) -> Unit) {
        // Answers synchronously through the callback. It passes true only when backup and restore
        // is supported and the host manager's visibility flag is set, and false otherwise.
        if (BNRUtil.isBNRSupported() && HostManagerInterface.getInstance()
                .isNoBackupFragmentVisibilityEnable
        ) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }
}
