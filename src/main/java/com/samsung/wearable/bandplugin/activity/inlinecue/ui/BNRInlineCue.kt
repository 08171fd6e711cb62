/*
 * Decides whether to show a restore-from-backup tip card for the active watch, fills in its text
 * and handles its buttons. canShow requires backup-and-restore support plus four conditions:
 * restore was skipped at setup, restore has not succeeded, "not now" has not been stored for this
 * device ID, and a backup is available. Only when all of these hold does it register a receiver
 * for the restore-completed broadcast and return true. The action button opens RestoreFragment.
 * Closing the card stores the per-device "not now" flag, unregisters the receiver and calls
 * doNext. If the completed broadcast arrives first, the receiver unregisters itself and calls
 * doNext.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreFragment
import com.samsung.wearable.bandplugin.activity.connection.PluginConnectionListener
import com.samsung.wearable.bandplugin.activity.inlinecue.CardData
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCue
import com.samsung.wearable.bandplugin.activity.inlinecue.InlineCueInterface
import com.samsung.wearable.bandplugin.activity.setting.items.InlineCueView
import com.samsung.wearable.hostmanager.utils.Log

class BNRInlineCue(inlineCueView: InlineCueView, inlineCuetype: String) : InlineCue(inlineCueView) {
    private var TAG = "[BNRInlineCue]"
    /**
     * Set from the constructor argument in init. executeCueAction and initContent compare it
     * case-sensitively with "bnr_inline_cue_restore". Any other value gives a card with no text
     * and an action button that only logs.
     */
    private var inlineCuetype: String = ""
    private var mInlineCueView = inlineCueView
    private var mContext = inlineCueView.context
    /**
     * Read once at construction and used as the prefix of the preference key. The "not now" choice
     * is therefore kept per watch ID, and a later change of active watch is not seen by this
     * instance.
     */
    private var mDeviceID = PluginConnectionListener.getActivateWatchDeviceId()
    /**
     * Null until setPriority is called; getPriority returns it unchanged.
     */
    private var mPriority: Int? = null

    init {
        this.inlineCuetype = inlineCuetype
    }

    /**
     * Only releases the receiver; the persistent "not now" flag is written by onClose before this
     * is called.
     */
    private fun dismissCueAction() {
        Log.i(TAG, "dismissCueAction(): $inlineCuetype")
        unregisterRestoreCompleteActionReceiver()
    }

    private fun executeCueAction() {
        Log.i(TAG, "executeCueAction(): $inlineCuetype")
        if (inlineCuetype == "bnr_inline_cue_restore") {
            // Navigates without calling doNext, so the receiver registered in canShow stays active
            // until the completed broadcast or a close.
            Navigator.startSecondLvlFragment(mContext, RestoreFragment::class.java)
        } else {
            Log.i(TAG, "executeCueAction() execute else block!")
        }
    }

    private fun initContent() {
        Log.d(TAG, "initContent() >>Created content with type: $inlineCuetype ")
        if (inlineCuetype == "bnr_inline_cue_restore") {
            val contentText = mContext?.getString(R.string.restore_tips_content_GB)
            val actionBtnTxt = mContext?.getString(R.string.bottom_button_restore)
            val dismissBtnTxt = mContext?.getString(R.string.not_now)
            // Empty title; the three texts are null if mContext is null.
            setInLineCardView("", contentText, actionBtnTxt, dismissBtnTxt, null)
        } else {
            Log.i(TAG, "initContent() execute else block!")
        }
    }

    /**
     * Held in a property so that register and unregister get the same object, because
     * unregistering needs the exact instance that was registered.
     */
    private val restoreCompleteActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.i(TAG, "restoreCompleteActionReceiver: onReceive = $action")
            if (action == "com.samsung.wearable.bandmodule.ACTION_RESTORE_COMPLETED") {
                // Unregisters before doNext so the receiver does not outlive the cue; a repeated
                // call ends in the caught exception.
                unregisterRestoreCompleteActionReceiver()
                doNext()
            }
        }
    }

    private fun registerRestoreCompleteActionReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("com.samsung.wearable.bandmodule.ACTION_RESTORE_COMPLETED")
        }
        try {
            // From API 33 (TIRAMISU), receivers for non-system broadcasts must declare an export
            // flag; RECEIVER_EXPORTED lets broadcasts from other apps reach it. Null permission
            // and null handler mean no sender permission is required and delivery happens on the
            // main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext?.registerReceiver(
                    restoreCompleteActionReceiver,
                    intentFilter,
                    null,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                mContext?.registerReceiver(restoreCompleteActionReceiver, intentFilter)
            }
            Log.i(TAG, "registerRestoreCompleteActionReceiver")
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
    }

    /**
     * Android throws IllegalArgumentException when a receiver is not registered. Catching it lets
     * both the close path and the broadcast path call this, in either order.
     */
    private fun unregisterRestoreCompleteActionReceiver() {
        try {
            mContext?.unregisterReceiver(restoreCompleteActionReceiver)
            Log.i(TAG, "unregisterRestoreCompleteActionReceiver")
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
    }

    override fun canShow(): Boolean? {
        Log.i(TAG, "canShow")
        if (!BNRUtil.isBNRSupported()) {
            return false
        }
        val isAvailableBackup = HostManagerInterface.getInstance().isAvailableBackup
        val isRestoreSkippedInOOBE = HostManagerInterface.getInstance().getOOBERestoreSkipStatus()
        val isRestoreButtonClicked = HostManagerInterface.getInstance().getRestoreSuccessStatus()
        // Example key for device ID "abc": "abc_tips_bnr_restore_not_now_button_clicked" in the
        // "tips_bnr_restore" file. A missing key or a null context counts as false.
        val sharedPreferences =
            mContext?.getSharedPreferences("tips_bnr_restore", Context.MODE_PRIVATE)
        val isNotNowButtonClicked = sharedPreferences?.getBoolean(
            mDeviceID + "_tips_bnr_restore_not_now_button_clicked",
            false
        ) ?: false
        Log.i(
            TAG,
            "isRestoreSkippedInOOBE = $isRestoreSkippedInOOBE, " +
                "isRestoreButtonClicked = $isRestoreButtonClicked, " +
                "isNotNowButtonClicked = $isNotNowButtonClicked, " +
                "isBackupAvailable = $isAvailableBackup"
        )

        // Example: skipped=true, restored=false, notNow=false, backup=true registers the receiver
        // and returns true; flipping any one of them returns false and registers nothing.
        if (isRestoreSkippedInOOBE && !isRestoreButtonClicked &&
            !isNotNowButtonClicked && isAvailableBackup
        ) {
            registerRestoreCompleteActionReceiver()
            return true
        }
        return false
    }

    override fun getInstance(): InlineCueInterface? {
        return this
    }

    override fun getCardData(): CardData? {
        return null
    }

    override fun getCueName(): String {
        return TAG
    }

    override fun getPriority(): Int? {
        return mPriority
    }

    override fun setPriority(priority: Int) {
        mPriority = priority
    }

    override fun show_() {
        inlineCueView?.show()
    }

    override fun doCloseButtonAction(context: Context) {
        Log.i(TAG, "doCloseButtonAction")
    }

    override fun doActionButtonAction(context: Context) {
        Log.i(TAG, "doActionButtonAction")
    }

    /**
     * Runs super.initView first, then attaches the listener, then fills the text. The editor is
     * created once here and reused by onClose.
     */
    override fun initView() {
        super.initView()
        val sharedPreferences =
            mContext?.getSharedPreferences("tips_bnr_restore", Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        mInlineCueView.setListener(object : InlineCueView.IHandler {
            override fun onClick() {
                Log.i(TAG, "initView() >> onClick()")
            }

            override fun onButtonClick() {
                Log.i(TAG, "initView() >>onButtonClick()")
                executeCueAction()
            }

            override fun onClose() {
                Log.i(TAG, "initView() >> onClose()")
                // Writes the flag that canShow reads, so the card is not offered again for this
                // device ID.
                editor?.putBoolean(mDeviceID + "_tips_bnr_restore_not_now_button_clicked", true)?.apply()
                editor?.apply()
                dismissCueAction()
                // Cleanup comes before doNext so the receiver is released before the next cue
                // takes over.
                doNext()
            }
        })
        initContent()
    }

    override fun isShown(): Boolean? {
        return inlineCueView?.isShown
    }
}
