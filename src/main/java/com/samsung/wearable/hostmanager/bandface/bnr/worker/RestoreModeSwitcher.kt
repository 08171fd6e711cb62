package com.samsung.wearable.hostmanager.bandface.bnr.worker

import com.samsung.wearable.hostmanager.bandface.log.BFLOG

class RestoreModeSwitcher {
    private var enable : Boolean = false
    private var restoreJobListener: RestoreJobListener? = null
    private val TAG = "RestoreModeSwitcher"

    fun getRestoreJobListener(): RestoreJobListener? {
        return restoreJobListener
    }

    fun isEnable(): Boolean {
        return enable
    }

    fun reset(){
        enable = false
        restoreJobListener = null
    }

    fun setEnable(enable : Boolean) {
        BFLOG.d(TAG,"setEnable $enable")
        this.enable = enable
    }

    /**
     * Passing null turns restore mode off and a listener turns it on. setEnable can still change
     * the flag on its own afterwards.
     */
    fun setRestoreJobListener(listener: RestoreJobListener?) {
        BFLOG.d(TAG,"setRestoreJobListener $listener")
        if(listener == null){
            setEnable(false)
        }else{
            setEnable(true)
        }
        restoreJobListener = listener;
    }

}
