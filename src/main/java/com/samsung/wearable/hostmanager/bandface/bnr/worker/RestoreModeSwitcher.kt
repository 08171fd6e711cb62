/*
 * Holds whether restore mode is on, together with the listener that receives restore results.
 * Assigning a non-null listener turns the mode on, and assigning null turns it off. reset clears
 * both.
 */
package com.samsung.wearable.hostmanager.bandface.bnr.worker

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class RestoreModeSwitcher {
    private val TAG = "RestoreModeSwitcher"

    var isEnable : Boolean = false
        set(enable) {
            BFLOG.d(TAG,"setEnable $enable")
            field = enable
        }

    var restoreJobListener: RestoreJobListener? = null
        set(listener) {
            BFLOG.d(TAG,"setRestoreJobListener $listener")
            if(listener == null){
                isEnable = false
            }else{
                isEnable = true
            }
            field = listener;
        }

    fun reset(){
        isEnable = false
        restoreJobListener = null
    }

}
