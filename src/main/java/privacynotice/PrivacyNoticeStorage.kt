/*
 * Builds the privacy notice layout under the app's files directory: a privacy_notice root holding
 * download and files subfolders. Each getter recomputes its path from AppContext.get() and creates
 * missing folders on access, so callers never create them first. Directory paths end with a
 * separator, so file names can be appended directly.
 */
package privacynotice

import android.content.Context
import ui.AppContext
import java.io.File

object PrivacyNoticeStorage {
    class PrivacyNoticeDir(context: Context) : File(context.filesDir.absolutePath + File.separator + "privacy_notice") {
        init {
            ensureDir()
        }
    }
    val noticeRoot: String
        get() {
            return PrivacyNoticeDir(AppContext.get()).toDirPath()
        }
    val downloadDir: File
        get() = File(noticeRoot + "download").ensureDir()
    val downloadPath: String
        get() = downloadDir.toDirPath()

    fun getZipFile() : File {
        return File(downloadPath + "wearable_privacy_notice_files.zip")
    }

    val filesDir: File
        get() = File(noticeRoot + "files").ensureDir()
    val filesPath: String
        get() = filesDir.toDirPath()

    val mapTableFile: File
        get() = File(filesPath + "wearable_privacy_notice_map_table.json")

    fun readMapTable(): String? {
        return with(FileTextReader) { mapTableFile.readText() }
    }

    fun File.ensureDir(): File {
        if(!this.exists())
            // mkdir makes only the last level; the parent already exists because noticeRoot
            // constructs PrivacyNoticeDir before any subfolder is requested.
            this.mkdir()
        return this
    }

    fun File.toDirPath(): String {
        return this.absolutePath + File.separator
    }
}
