/*
 * Bridges the setup wizard's final data-sync step to a band face listener. Building the single
 * instance registers it with SetupWizardEventHandler. A reservation request is acknowledged and
 * its callback handler kept. A later data-sync start runs the listener's onStarted and onCompleted
 * around finishing that reservation.
 */
package com.samsung.wearable.hostmanager.bandface.oobe

import android.content.Context

import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.oobe.SetupWizardCallbackHandler
import com.samsung.wearable.hostmanager.oobe.SetupWizardEventHandler

class BandFaceOobeManager private constructor(context: Context, val oobeListner: BandFaceOobeListener) : SetupWizardEventHandler.SetupWizardEventHandlerListener {

    /**
     * Set only by a reservation request; while it is null, startOOBESync skips finishing the final
     * step.
     */
    var resultOobeListener: SetupWizardCallbackHandler? = null

    interface BandFaceOobeListener {
        fun onStarted()
        fun onCompleted()
    }

    companion object {
        private var instance : BandFaceOobeManager? = null

        /**
         * Later calls return the first instance and ignore their context and listener arguments.
         */
        @Synchronized
        fun getInstance(context: Context, oobeListner: BandFaceOobeListener) : BandFaceOobeManager{
            return if (instance == null) {
                BandFaceOobeManager(context, oobeListner).also { instance = it }
            } else {
                instance!!
            }
        }
    }

    private val TAG = "BandFaceOobeManager"

    init {
        SetupWizardEventHandler.getInstance().registerSetupWizardEventHandler(this)
    }

    private fun startOOBESync() {
        BFLOG.d(TAG, "startOOBESync:: start")
        oobeListner.onStarted()

        BFLOG.d(TAG, "startOOBESync:: End")
        // Finishes the step under the same TAG used to reserve it, and does so before onCompleted
        // fires.
        resultOobeListener?.finishSyncForFinalStep(TAG)
        oobeListner.onCompleted()
    }

    override fun onRequestReservationNeedToSyncForFinalStep(resultListener: SetupWizardCallbackHandler) {
        BFLOG.d(TAG, "onRequestReservationNeedToSyncForFinalStep")
        resultListener.reservationNeedToSyncForFinalStep(TAG)
        resultOobeListener = resultListener
    }

    override fun onStartDataSync() {
        BFLOG.d(TAG, "onStartDataSync")
        startOOBESync()
    }


}
