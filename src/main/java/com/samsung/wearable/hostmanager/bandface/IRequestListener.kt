/*
 * Callbacks for incoming requests to set, install, fetch or restore band faces.
 */
package com.samsung.wearable.hostmanager.bandface

interface IRequestListener {
    fun onSetCurrentBandFaceRequest(id:Int, samplerId: Int)
    fun onSetInstallRequest(id: Int, samplerId: Int)
    fun onGetBandFacesRequest()
    fun onGetCurrentBandFaceRequest()
    fun onRestoreRequest()
}
