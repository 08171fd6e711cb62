/*
 * Glide request listener that saves each successfully fetched category image to device storage and
 * logs the outcome. The adapter creates one per network load, giving it the folder and image name
 * to save under. Both callbacks return false, so Glide still puts the image or error into the
 * target view itself.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

/**
 * The adapter reference is used only to log its categoryPosition next to the index captured when
 * the load started.
 */
class CategoryImageRequestListener(
    private val categoryPositionIndex: Int,
    private val adapter: BandFaceFit3CategoryContentsRecycleAdapter,
    private val filePath: String,
    private val imageName: String,
    private val url: String
) :
    RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        BFLOG.i(
            TAG,
            "Category View: Position $categoryPositionIndex ${adapter.categoryPosition}"
        )
        // A null resource is only logged, and nothing is written.
        if (resource != null) {
            // Converts the drawable to a bitmap and saves it to storage under the folder and image
            // name.
            BandFaceSharedUtil.saveBandFaceImageToDeviceFilePath(
                filePath,
                imageName,
                resource.toBitmap()
            )
        } else {
            BFLOG.i(TAG, "Category View: Drawable is empty $url")
        }
        // Returning false lets Glide go on and set the drawable into the ImageView.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        BFLOG.i(TAG, "Category View: onLoadFailed")
        // Nothing is saved on failure, so the next bind of this cell finds no file and requests
        // the network again.
        return false
    }

    companion object {
        /**
         * Reuses the adapter's tag text so this listener's logs appear alongside the adapter's.
         */
        private const val TAG = "BandFaceFit3CategoryContentsRecycleAdapter"
    }
}
