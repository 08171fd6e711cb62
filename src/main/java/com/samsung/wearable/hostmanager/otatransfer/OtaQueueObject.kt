/*
 * Bundles an app id, file and the callback reporting its transfer.
 */
package com.samsung.wearable.hostmanager.otatransfer

import com.samsung.wearable.hostmanager.aidl.OtaFTStatusCallback
import java.io.File

data class OtaQueueObject(val appId: Int, val file: File, val mCallback: OtaFTStatusCallback)
