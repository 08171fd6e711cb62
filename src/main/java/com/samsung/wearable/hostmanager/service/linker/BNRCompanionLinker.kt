/*
 * Singleton that holds one backup-and-restore companion listener and forwards registrations to it.
 * create stores the listener, which makes the inherited isCreated return true. Registrations made
 * while no listener is set are dropped without any error.
 */
package com.samsung.wearable.hostmanager.service.linker

import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBNRStatus
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore

/**
 * Holds the instance of IBNRCompanionLinkerListener and forwards BNR and BNRStatus
 * listener registrations to it.
 */
object BNRCompanionLinker : BaseCompanionLinker() {

    /**
     * The receiving side implements this contract. It extends the base listener type so that
     * getListener can return it.
     */
    interface IBNRCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun registerBNRListener(
                listener: IBackupAndRestore,
                registerModule: BackupRestoreModuleName
        )

        fun registerBNRStatusListener(
                listener: IBNRStatus,
                registerModule: BackupRestoreModuleName
        )
    }

    /**
     * Null until create is called, and each later create call replaces it.
     */
    private var mListener: IBNRCompanionLinkerListener? = null

    override fun getListener(): IBaseCompanionLinkerListener? = mListener

    fun create(listener: IBNRCompanionLinkerListener) {
        mListener = listener
    }

    /**
     * Hands the listener and its module name to the stored listener unchanged.
     */
    fun registerBNRListener(
            listener: IBackupAndRestore,
            registerModule: BackupRestoreModuleName
    ) {
        mListener?.registerBNRListener(listener, registerModule)
    }

    fun registerBNRStatusListener(
            listener: IBNRStatus,
            registerModule: BackupRestoreModuleName
    ) {
        mListener?.registerBNRStatusListener(listener, registerModule)
    }
}
