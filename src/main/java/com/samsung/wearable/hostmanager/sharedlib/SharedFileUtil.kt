/*
 * Provides static file helpers: copying by path, by File or by stream, deleting single files,
 * lists and whole trees, reading a file into bytes, extracting a zip stream into a directory, and
 * clipping a bitmap to a circle. Helpers that log paths pass them through checkAddress, so
 * address-like prefixes are masked outside eng builds. Most helpers catch their own exceptions and
 * report failure only through a false or null return or through logs, so callers check return
 * values rather than catching. The path-based copyFile delegates to the File-based one, and
 * deleteFiles and deleteFilesRecursively build on the two deleteFile overloads.
 */
package com.samsung.wearable.hostmanager.sharedlib

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.nio.channels.NonReadableChannelException
import java.nio.channels.NonWritableChannelException
import java.util.ArrayList
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

object SharedFileUtil {
    private const val TAG = "SharedFileUtils"
    private const val VULNERABLE_FILE_PATH_SIGNATURE = "../"
    /**
     * 10 KiB chunk size used by unzip when copying each entry's bytes.
     */
    private const val BUFFER_SIZE = 10 * 1024

    // Matches the first four octets of a Bluetooth address separated by ':', '-' or '_'
    private val btAddressPattern = Pattern.compile("([0-9A-Fa-f]{2}[:_-]){4}")

    /**
     * Replaces outputFile with a byte copy of inputFile in two phases: the first decides whether
     * copying may proceed (the input must exist, and any existing output must be deleted first),
     * and the second performs a single channel transfer. Returns true only when the transfer moved
     * at least one byte, so an empty input file yields false and no output file is written.
     */
    @JvmStatic
    fun copyFile(inputFile: File, outputFile: File?): Boolean {
        var canCopyFile = false
        try {
            if (!inputFile.exists()) {
                PrivacyLOG.i(TAG, "No such input file exists.")
                canCopyFile = false
            } else {
                canCopyFile = true
                if (outputFile != null && outputFile.exists()) {
                    canCopyFile = outputFile.delete()
                    if (!canCopyFile) {
                        PrivacyLOG.i(TAG, "It could not delete previous file located")
                    }
                } else {
                    PrivacyLOG.i(TAG, "outputFile not existed")
                }
            }
        } catch (e: Exception) {
            PrivacyLOG.e(TAG, e.toString())
            e.printStackTrace()
        }

        if (!canCopyFile) {
            return false
        }
        outputFile?.setReadable(true)

        var result = false
        // Any channel or I/O exception below is only printed, so the method returns false instead
        // of throwing.
        try {
            inputFile.inputStream().use { srcStream ->
                val available = srcStream.available()
                PrivacyLOG.i(TAG, "start Copy size : $available")
                // available() on a freshly opened file stream reports the bytes left to read, so a
                // zero-length input skips creating the destination entirely.
                if (available > 0)
                    FileOutputStream(outputFile).use { dstStream ->
                        srcStream.channel.use { srcChannel ->
                            dstStream.channel.use { dstChannel ->
                                val transferResult = srcChannel.transferTo(
                                    0,
                                    srcChannel.size(), dstChannel
                                )
                                if (transferResult <= 0) {
                                    PrivacyLOG.i(TAG, "transfer failed.")
                                    result = false
                                } else {
                                    result = true
                                    PrivacyLOG.i(
                                        TAG, "Output file size: ${outputFile?.length()}\n" +
                                                "Output file save"
                                    )
                                }
                            }
                        }
                    }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NonReadableChannelException) {
            e.printStackTrace()
        } catch (e: NonWritableChannelException) {
            e.printStackTrace()
        } catch (e: ClosedChannelException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Deletes the file at filePath and returns true only if it existed and File.delete succeeded;
     * an empty path, a missing file or a thrown exception all yield false.
     */
    @JvmStatic
    fun deleteFile(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            PrivacyLOG.i(TAG, "deleteFile() - filePath isEmpty")
            return false
        }

        PrivacyLOG.i(TAG, "deleteFile() - filePath : ${checkAddress(filePath)}")

        var isDelete = false
        try {
            val file = File(filePath)
            if (file.exists()) {
                isDelete = file.delete()
                if (!isDelete) {
                    PrivacyLOG.e(TAG, "deleteFile : cannot delete... !!!")
                }
            } else {
                PrivacyLOG.e(TAG, "file does not exists!!!")
            }
        } catch (e: Exception) {
            PrivacyLOG.e(TAG, e.toString())
            e.printStackTrace()
        }
        return isDelete
    }

    /**
     * Best-effort delete used by deleteFilesRecursively: the outcome is only logged at debug
     * level, never returned, and the absolute path is logged unmasked.
     */
    fun deleteFile(file: File) {
        try {
            val result = file.delete()
            PrivacyLOG.d(TAG, "deleteFile() : ${file.absolutePath} : $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Trims every character at or below the space character from both ends of each path, then
     * delegates to the File-based copyFile. Null, empty or whitespace-only paths return false
     * without touching the file system.
     */
    @JvmStatic
    fun copyFile(src: String?, dst: String?): Boolean {
        PrivacyLOG.i(TAG, "copyFile src : ${checkAddress(src)} dst : ${checkAddress(dst)}")
        var result = false
        if (src != null && dst != null) {
            val srcPath = src.trim { it <= ' ' }
            val dstPath = dst.trim { it <= ' ' }
            if (srcPath.isNotEmpty() && dstPath.isNotEmpty()) {
                result = copyFile(File(srcPath), File(dstPath))
                PrivacyLOG.d(TAG, "input file exists: " + checkAddress(src))
            } else {
                PrivacyLOG.d(TAG, "No such input file exists: " + checkAddress(src))
            }
        }
        PrivacyLOG.d(
            TAG,
            "copyFile(" + checkAddress(src) + ", " + checkAddress(dst) + ")-->result = " + result
        )
        return result
    }

    /**
     * Copies src to dest through a 1024-byte buffer until read returns -1, then flushes. Both
     * streams are closed on every path, so callers must not use either stream afterwards; failures
     * are logged and not rethrown.
     */
    @JvmStatic
    fun copyFile(src: InputStream, dest: OutputStream) {
        PrivacyLOG.d(TAG, "copyFile() : $dest")
        try {
            val byteArray = ByteArray(1024)
            var len: Int
            while ((src.read(byteArray).also { len = it }) != -1) {
                dest.write(byteArray, 0, len)
            }
            dest.flush()
            dest.close()
            src.close()
        } catch (e: IOException) {
            e.printStackTrace()
            PrivacyLOG.e(TAG, "copyFile: ${e.message}")
        } catch (e: Exception) {
            e.printStackTrace()
            PrivacyLOG.e(TAG, "copyFile: ${e.message}")
        } finally {
            try {
                dest.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                src.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Masks Bluetooth addresses in log output except on eng builds
    @JvmStatic
    private fun checkAddress(msg: String?): String? {
        // Example: outside eng builds "AA:BB:CC:DD:EE:FF" becomes "##:##:##:##:EE:FF", leaving the
        // last two octets visible; null or empty input is returned unchanged.
        return if (isEngBuild() || TextUtils.isEmpty(msg) || msg == null) {
            msg
        } else {
            btAddressPattern.matcher(msg).replaceAll("##:##:##:##:")
        }
    }

    /**
     * Deletes every path in the list through deleteFile(String), but the returned flag reflects
     * only the last path, so earlier failures do not affect it. Null or empty lists return false.
     */
    @JvmStatic
    fun deleteFiles(files: ArrayList<String>?): Boolean {
        var isDelete = false
        if (files != null && files.size > 0) {
            for (next in files) {
                isDelete = deleteFile(next)
            }
        }
        return isDelete
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size in which only a centred circle of the source
     * is drawn; the source bitmap is not modified. Returns null for null input or when creation
     * throws.
     */
    @JvmStatic
    fun getCircularCroppedBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        var output: Bitmap? = null
        try {
            val bw = bitmap.width
            val bh = bitmap.height
            output = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val path = Path()
            // The centre uses (size - 1) / 2 and the radius is half the shorter side, so a 100x60
            // bitmap gives centre (49.5, 29.5) and radius 30, trimming the wider sides.
            val cx: Float = (bw - 1f) / 2f
            val cy: Float = (bh - 1f) / 2f
            val r: Float = bw.toFloat().coerceAtMost(bh.toFloat()) / 2f
            path.addCircle(cx, cy, r, Path.Direction.CCW)
            // Clipping before drawing confines the bitmap draw to the circle; pixels outside keep
            // the new bitmap's transparent initial value.
            canvas.clipPath(path)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return output
    }

    /**
     * Returns whether anything exists at path; an empty path or an exception gives false.
     */
    @JvmStatic
    fun isFileExit(path: String): Boolean {
        if (TextUtils.isEmpty(path)) {
            PrivacyLOG.i(TAG, "isFileExit() - filePath isEmpty")
            return false
        }
        var result = false
        try {
            result = File(path).exists()
            PrivacyLOG.d(TAG, "isFileExit $result / ${checkAddress(path)}")
        } catch (e: Exception) {
            PrivacyLOG.e(TAG, e.toString())
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun mkdirsIfIsNotExist(path: String): Boolean {
        // Only one trailing slash is removed, so "a/b/" becomes "a/b". Returns true when something
        // already exists at the path, even a plain file, and otherwise the result of mkdirs.
        val pathWithoutLastSlash = if (path.endsWith('/')) {
            path.removeSuffix("/")
        } else {
            path
        }
        val dir = File(pathWithoutLastSlash)
        return if (!dir.exists()) {
            dir.mkdirs()
        } else {
            true
        }
    }

    /**
     * Deletes depth-first: each child directory is emptied before its own delete, because
     * File.delete cannot remove a non-empty directory. listFiles returns null for a plain file or
     * an unreadable directory, in which case only parentPath itself is deleted. Failures are only
     * logged.
     */
    fun deleteFilesRecursively(parentPath: File) {
        parentPath.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteFilesRecursively(it)
            } else {
                deleteFile(it)
            }
        }
        deleteFile(parentPath)
    }

    /**
     * Reads the whole file into one array sized from file.length(), looping because read may
     * return fewer bytes than asked. If the stream ends early, the IOException is caught along
     * with any other error and the method returns null.
     */
    fun getBytesFromFile(file: File): ByteArray? {
        PrivacyLOG.i(TAG, "getBytesFromFile()")
        var bytes: ByteArray? = null
        try {
            FileInputStream(file).use { inputStream ->
                val length = file.length().toInt()
                val buffer = ByteArray(length)
                var offset = 0
                while (offset < length) {
                    val read = inputStream.read(buffer, offset, length - offset)
                    if (read < 0) {
                        break
                    }
                    offset += read
                }
                if (offset < length) {
                    throw IOException("Could not completely read file " + file.name)
                }
                bytes = buffer
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Reads the rest of the stream as text with Kotlin's default UTF-8 reader and closes the
     * stream.
     */
    fun InputStream.getString(): String {
        return reader().use { it.readText() }
    }

    /**
     * Build.TYPE is "eng" only on engineering builds; checkAddress uses this to decide whether to
     * leave addresses unmasked.
     */
    fun isEngBuild() = "eng" == Build.TYPE

    /**
     * Writes the receiver's remaining bytes to filePath, creating or truncating the file; the
     * output stream is closed here but the receiver stream is left open. FileNotFoundException
     * propagates to the caller.
     */
    @Throws(FileNotFoundException::class)
    fun InputStream.toFile(filePath: String) {
        val file = File(filePath)
        file.outputStream().use { outputStream ->
            this.copyTo(outputStream)
        }
    }

    /**
     * Extracts every entry of the zip stream under destination and returns true on success. Any
     * exception, including a rejected entry path or a directory that cannot be created, makes it
     * return false while keeping whatever was already extracted.
     */
    fun unzip(compressedFile: InputStream?, destination: String): Boolean {
        val buffer = ByteArray(SharedFileUtil.BUFFER_SIZE)
        var outStream: FileOutputStream? = null
        var zipStream: ZipInputStream? = null
        try {
            val zipInputStream = ZipInputStream(compressedFile)
            zipStream = zipInputStream
            var nextEntry = zipInputStream.nextEntry
            while (nextEntry != null) {
                // Both paths are canonicalised so that ".." segments and symbolic links are
                // resolved before comparison; an entry named "../x" resolves outside destination
                // and is rejected.
                val unzipTargetFile = File(destination, nextEntry.name)
                val canonicalPath = unzipTargetFile.canonicalPath
                val destinationCanonicalPath = File(destination).canonicalPath
                // Reject entries that would be extracted outside the destination directory
                if (canonicalPath != destinationCanonicalPath &&
                    !canonicalPath.startsWith(destinationCanonicalPath + File.separator)
                ) {
                    throw SecurityException(
                        "Unzip failed. Unzip path $canonicalPath dose not contain " +
                                "destination directory: $destination"
                    )
                }
                val dirToEnsure = if (nextEntry.isDirectory) {
                    unzipTargetFile
                } else {
                    unzipTargetFile.parentFile
                }
                // Creates a directory entry's own directory, or a file entry's parent, before
                // writing, so file entries without a preceding directory record still get their
                // parents.
                if (!dirToEnsure.isDirectory && !dirToEnsure.mkdirs()) {
                    throw FileNotFoundException(
                        "Failed to ensure directory: " + dirToEnsure.absolutePath
                    )
                }
                // A file that already exists is left untouched and the entry's bytes are skipped,
                // so extraction never overwrites existing files.
                if (!nextEntry.isDirectory && !unzipTargetFile.exists() && unzipTargetFile.createNewFile()) {
                    val fileOutputStream = FileOutputStream(unzipTargetFile)
                    outStream = fileOutputStream
                    var bytesRead: Int
                    while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                        fileOutputStream.write(buffer, 0, bytesRead)
                    }
                    zipInputStream.closeEntry()
                    fileOutputStream.close()
                }
                nextEntry = zipInputStream.nextEntry
            }
            zipInputStream.close()
        } catch (e: Exception) {
            return false
        } finally {
            // outStream only holds the most recently opened entry stream, so this closes a file
            // left open by an exception in the middle of an entry.
            if (outStream != null) {
                try {
                    outStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                zipStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }
}
