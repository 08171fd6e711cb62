/*
 * Base activity for the watch-face crop screens. Before creation it applies the crop theme and
 * requests an action bar, then reads the display name from the launching intent. It registers a
 * ConnectionManager listener in onCreate and removes it in onDestroy, and the listener's
 * disconnect callback ends the activity. onSaveInstanceState writes a flag that onCreate reads
 * back on recreation. Back, Up and every other options item simply finish, and subclasses build
 * their bar through setActionBar, which first runs the setCropTitle hook.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.Window

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.samsung.wearable.bandplugin.ConnectionManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.bandplugin.watchface.constant.BandFaceUIConstant
import com.samsung.wearable.bandplugin.watchface.data.model.customize.CropDataItem
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

import java.util.ArrayList

private const val TAG = "WatchFaceCropBaseActivity"

open class WatchFaceCropBaseActivity : AppCompatActivity() {
    private var isConnectedWithGear = false
    /**
     * Filled in onCreate by setDisplayName; the two lists below start empty and are only filled by
     * subclasses.
     */
    var cropDisplayName: String = ""
    var cropDataItemList: ArrayList<CropDataItem> = arrayListOf()
    var imageExtensionList: ArrayList<String> = arrayListOf()

    /**
     * Held in a field so the same instance is passed to subscribe in onCreate and unsubscribe in
     * onDestroy.
     */
    private val mConnectionManager = object : ConnectionManager.IEvents {
        override fun onConnected() {
            BFLOG.d(TAG, "onConnected: ")
            isConnectedWithGear = true
        }

        override fun onDisconnected() {
            BFLOG.d(TAG, "onDisconnected: ")
            isConnectedWithGear = false
            finish()
        }

        override fun onReceived(intent: Intent) {}
    }

    private fun setDisplayName() {
        BFLOG.w(TAG, "setDisplayName()")
        // If the extra is absent, toString on the null result gives the text "null", not an empty
        // string.
        cropDisplayName = intent.getStringExtra(BandFaceUIConstant.KEY_CROP_DISPLAY_NAME).toString()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BFLOG.w(TAG, "onCreate()")
        // requestWindowFeature only takes effect before content is added, so both calls must run
        // before super.onCreate, whose fragment host already asks the action bar for its menu.
        setTheme(R.style.Theme_GalleryCrop)
        requestWindowFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)
        ConnectionManager.getInstance().subscribe(mConnectionManager)
        setDisplayName()

        // A crop screen recreated from saved state for a caller is closed instead of shown again
        savedInstanceState?.let {
            if (callingActivity != null && it.getBoolean(VIEW_CREATED_BEFORE)) {
                BFLOG.w(TAG, "onSaveInstanceState leave")
                finish()
            }
        }
    }

    override fun onDestroy() {
        BFLOG.w(TAG, "onDestroy()")
        ConnectionManager.getInstance().unsubscribe(mConnectionManager)
        super.onDestroy()
    }

    /**
     * Every item id, not only home, is logged as the Up button and closes the screen; returning
     * true consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        BFLOG.d(TAG, "onOptionsItemSelected() : ${item.itemId}")
        SALogUtil.insertSALogWithEventValue(
            "WF501",
            "1000",
            "Up button",
            "Up button"
        )
        finish()
        return true
    }

    override fun onPause() {
        BFLOG.w(TAG, "onPause()")
        super.onPause()
    }

    override fun onResume() {
        BFLOG.w(TAG, "onResume()")
        super.onResume()
    }

    override fun onSaveInstanceState(saveState: Bundle) {
        BFLOG.w(TAG, "onSaveInstanceState enter")
        super.onSaveInstanceState(saveState)
        // let is called without a safe call, so the flag is written whether or not callingActivity
        // is null; onCreate does the caller check.
        this.callingActivity.let {
            saveState.putBoolean(VIEW_CREATED_BEFORE, true)
        }
    }

    override fun onStart() {
        BFLOG.w(TAG, "onStart()")
        super.onStart()
    }

    /**
     * Call after the content view exists; the title hook runs before the bar flags are set.
     */
    fun setActionBar() {
        BFLOG.w(TAG, "setActionBar()")
        setCropTitle()
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.app_background)))
        }
    }

    /**
     * Empty by default so subclasses that need no title can skip overriding it.
     */
    open fun setCropTitle() {
    }

}
