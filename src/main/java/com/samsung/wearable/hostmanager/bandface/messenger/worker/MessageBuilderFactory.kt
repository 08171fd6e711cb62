/*
 * Turns a command container into the outgoing byte frame for the band. build switches on the
 * container's command value and creates a new builder for that command on every call, so no
 * builder state carries over between frames. Only requests are built here: for every listed
 * command, isRequest false yields null. Commands whose builders take the container can read
 * arguments from it. The plain get queries build from the command alone.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker

import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.AddImageListRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.CancelEditInfoRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.DeleteImageListRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetAllInfoRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetBandFaceListRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetCurrentBandFaceRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetCurrentOrderRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetEditInfoRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.GetImageListRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.InstallBandFaceRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.SetCurrentBandFaceRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.SetCurrentOrderRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.SetEditInfoRequestBuilder
import com.samsung.wearable.hostmanager.bandface.messenger.worker.builder.UninstallBandFaceRequestBuilder

object MessageBuilderFactory {

    private var TAG = "MessageBuilderFactory"

    /**
     * Returns the request frame, or null whenever isRequest is false. Example: a GET_ALL_INFO
     * container with isRequest true yields GetAllInfoRequestBuilder's bytes, while the same
     * container with false yields null.
     */
    fun build(data: CommandDataContainer, isRequest: Boolean): ByteArray? {
        // Logs the command and direction before branching, so calls that return null are still
        // recorded.
        BFLOG.d(TAG, "MessageBuilderFactory.build ${data.value} $isRequest")
        return when (data.value) {
            // Set Current Watchface
            CommandValue.SET_CURRENT_BANDFACE -> {
                // The builder reads its fields from data, so data must carry whatever this builder
                // expects for SET_CURRENT_BANDFACE.
                if (isRequest) SetCurrentBandFaceRequestBuilder().build(data) else null
            }

            // Get Current Watchface
            CommandValue.GET_CURRENT_BANDFACE -> {
                // Parameterless query: the frame depends only on the command, and data's other
                // contents are ignored.
                if (isRequest) GetCurrentBandFaceRequestBuilder().build() else null
            }

            // Get Watchface List
            CommandValue.GET_BANDFACE_LIST -> {
                if (isRequest) GetBandFaceListRequestBuilder().build() else null
            }

            // Get All Info
            CommandValue.GET_ALL_INFO -> {
                if (isRequest) GetAllInfoRequestBuilder().build() else null
            }

            // Install Watchface
            CommandValue.INSTALL_BANDFACE -> {
                // Install and uninstall both pass the whole container to their builders.
                if (isRequest) InstallBandFaceRequestBuilder().build(data) else null
            }

            // Uninstall Watchface
            CommandValue.DELETE_BANDFACE -> {
                if (isRequest) UninstallBandFaceRequestBuilder().build(data) else null
            }

            // Get Edit Info
            CommandValue.GET_EDIT_INFO -> {
                // Unlike the plain get queries, GET_EDIT_INFO passes data, so its builder can read
                // arguments from the container.
                if (isRequest) GetEditInfoRequestBuilder().build(data) else null
            }

            // Set Edit Info
            CommandValue.SET_EDIT_INFO -> {
                if (isRequest) SetEditInfoRequestBuilder().build(data) else null
            }

            // Cancel Edit Info
            CommandValue.CANCEL_EDIT_INFO -> {
                if (isRequest) CancelEditInfoRequestBuilder().build(data) else null
            }

            // Get Current BandFace Order
            CommandValue.GET_CURRENT_ORDER -> {
                // Ignores data, like the other parameterless gets. By contrast, the
                // SET_CURRENT_ORDER builder below needs the container.
                if (isRequest) GetCurrentOrderRequestBuilder().build() else null
            }

            // Set Current WatchFace Order
            CommandValue.SET_CURRENT_ORDER -> {
                if (isRequest) SetCurrentOrderRequestBuilder().build(data) else null
            }

            // Add Image List
            CommandValue.ADD_IMAGE_LIST -> {
                if (isRequest) AddImageListRequestBuilder().build(data) else null
            }

            // Delete Image List
            CommandValue.DELETE_IMAGE_LIST -> {
                if (isRequest) DeleteImageListRequestBuilder().build(data) else null
            }

            // Get Image List
            CommandValue.GET_IMAGE_LIST -> {
                // GET_IMAGE_LIST also passes data, unlike the other get queries without arguments.
                if (isRequest) GetImageListRequestBuilder().build(data) else null
            }

            else -> TODO()
        }
    }
}
