/*
 * Builds a dialog suited to the device's cover type and filters the key events it receives. The
 * constructor picks the dialog from coverSize: CLEAR and LED get a fullscreen black theme with no
 * title bar, and every other value gets a plain untitled dialog. Once shown, the dialog consumes
 * the key-down of a fixed set of hardware keys and lets only the matching key-up through. Touch
 * events are logged and then handled normally.
 */
package com.samsung.wearable.bandplugin.fmp.alertview

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window

class Cover(mContext: Context, coverSize: Int) {
    private var mDialog: CoverDialog

    init {
        Log.i(TAG, "Cover")
        // NORMAL, MINI, SMART and any unknown value all build the same sized dialog. For example,
        // coverSize 7 falls to else and gets the same dialog as NORMAL.
        mDialog = when (coverSize) {
            CLEAR,
            LED -> CoverDialog(mContext)
            NORMAL,
            MINI,
            SMART -> CoverDialog(mContext, coverSize)
            else -> CoverDialog(mContext, coverSize)
        }
    }

    inner class CoverDialog : Dialog {
        /**
         * Used only for CLEAR and LED covers.
         */
        constructor(context: Context) : super(
            context,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ) {
            Log.i(TAG, "CoverDialog")
            Log.i(TAG, "creating full screen dialog for clear / LED view cover")
            // requestWindowFeature must run before any content is set, so it is called here in the
            // constructor.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

        /**
         * coverSize is only logged; the dialog uses the context's default dialog theme.
         */
        constructor(context: Context, coverSize: Int) : super(context) {
            Log.i(TAG, "creating normal dialog for sView / sView Mini cover")
            Log.i(TAG, "mCoverViewSize : $coverSize")
            requestWindowFeature(Window.FEATURE_NO_TITLE)

        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            val isKeyUp = event.action == KeyEvent.ACTION_UP
            // For the listed keys, any action other than ACTION_UP returns true and is consumed,
            // so only the key-up reaches Dialog's normal dispatch. Every other key passes through
            // unchanged.
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.KEYCODE_VOLUME_DOWN,
                KeyEvent.KEYCODE_POWER,
                KeyEvent.KEYCODE_CAMERA,
                KeyEvent.KEYCODE_HOME,
                KeyEvent.KEYCODE_BACK,
                79, // -> KEYCODE_HEADSETHOOK
                80,// -> KEYCODE_FOCUS
                168,  // KEYCODE_ZOOM_IN
                169 // KEYCODE_ZOOM_OUT
                 -> if (isKeyUp) {
                    Log.i(TAG, "Received key event for AlarmSnooze")
                    return super@CoverDialog.dispatchKeyEvent(event)
                } else {
                    return true
                }

            }
            return super.dispatchKeyEvent(event)
        }

        /**
         * Only logs the event; Dialog decides whether it is consumed.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            Log.i(TAG, "onTouchEvent event = $event")
            return super.onTouchEvent(event)
        }
    }

    companion object {
        private const val TAG = "FMPCover"
        const val NORMAL = 0x0 // for S view
        const val MINI = 0x1   // for Mini S view
        const val CLEAR = 0x2  // for Clear view
        const val SMART = 0x3
        const val LED = 0x4
    }
}
