package com.samsung.wearable.bandplugin.watchface.userimagepicker.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Which permissions the photo picker still needs: the storage pair before API 33, the media
 * images permission from 33 on, and the camera for taking a photo.
 */
object BandFacePermissionUtils {

    private fun storagePermission(): String =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_EXTERNAL_STORAGE
        else Manifest.permission.READ_MEDIA_IMAGES

    fun getStoragePermissionStatus(context: Context): Int =
        ContextCompat.checkSelfPermission(context, storagePermission())

    fun getRequiredStoragePermissionsList(storagePermissionStatus: Int): Array<String> {
        if (storagePermissionStatus == PackageManager.PERMISSION_GRANTED) {
            return arrayOf()
        }
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }
    }

    fun getRequiredCameraPermissionsList(cameraPermissionStatus: Int, storagePermissionStatus: Int): Array<String> {
        val list = ArrayList<String>()
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.CAMERA)
        }
        list.addAll(getRequiredStoragePermissionsList(storagePermissionStatus))
        return list.toTypedArray()
    }
}
