package com.samsung.wearable.providers.sacalendar.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.knox.SemPersonaManager

object CrossProfileUriConverter {
    private fun maybeAddUserId(uri: Uri?, userId: Int): Uri? {
        if (uri == null) {
            return null
        }
        // Returns null, not the input, for user id -2, for non-content schemes, or when the
        // authority already carries user info.
        if (userId != -2 && "content" == uri.scheme && !uriHasUserId(uri)) {
            val builder: Uri.Builder = uri.buildUpon()
            builder.encodedAuthority("$userId@" + uri.encodedAuthority)
            return builder.build()
        }
        return null
    }

    private fun uriHasUserId(uri: Uri?): Boolean {
        return uri != null && !TextUtils.isEmpty(uri.userInfo)
    }
    
    fun convertToCrossProfileUri(context: Context, uri: Uri): Uri? {
        val workId = SemPersonaManager.getKnoxInfoForApp(context, "getWorkInfo")
            .getInt("getWorkId", -1)

        return if (workId == -1) null else maybeAddUserId(uri, workId)
    }
}
