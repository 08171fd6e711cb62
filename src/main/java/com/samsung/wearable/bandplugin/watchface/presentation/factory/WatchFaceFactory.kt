/*
 * Builds a new MyPhotoWatchface for headless rendering on each call. It uses the given context and
 * the gallery folder path that BandFaceSharedUtil returns for 0, and passes the caller's selection
 * map as the final constructor argument.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.factory

import android.content.Context
import colors.MyPhotoWatchface
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil
import display.DisplayMode
import java.util.HashMap
import watchface.WatchFace
import watchstate.FaceContext

class WatchFaceFactory {
    fun getWatchFace(context: Context, selection: HashMap<String, String>): WatchFace {
        return MyPhotoWatchface(
            FaceContext(
                context,
                "0",
                FaceContext.Platform
                    .ANDROID_HEADLESS,
            ),
            DisplayMode.ANDROIDX_HEADLESS,
            {},
            BandFaceSharedUtil.getMyPhotoGalleryFolderPath(context, 0),
            0,
            0,
            selection,
        )
    }
}
