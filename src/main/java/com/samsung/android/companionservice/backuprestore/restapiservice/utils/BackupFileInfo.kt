/*
 * Mutable holder for one backup file's location, type, size, hash and timestamp, plus its upload
 * URL and token.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

class BackupFileInfo {

    var fileKey: String? = null
    var value: String? = null
    var filePath: String? = null
    var fileName: String? = null
    var fileType: String? = null
    var filesize: Long = 0
    var fileHash: String? = null
    var fileTimestamp: Long = 0
    var uploadUrl: String? = null
    var uploadToken: String? = null
}
