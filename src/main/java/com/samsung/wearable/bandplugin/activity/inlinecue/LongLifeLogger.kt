/*
 * Buffers log lines per category in memory and writes them, with simple masking, to size-capped
 * files under the app's private dumpstate directory. Each Category gets a LoggerItem in loggerMap
 * (file-backed) and can also get one in memoryMap. addLog and addMemoryLog append timestamped
 * lines, and a full buffer is flushed to its file before the next line is stored.
 * generateLongLifeLog is the dump entry point: it throttles requests, calls subscribed listeners
 * and prints memory buffers on the calling thread, then on a new thread flushes the buffers and
 * copies the files to external storage and to a shared log directory. initLongLifeLog sets the
 * model prefix and package name that file names and paths are built from, so it should run before
 * the first flush.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.samsung.wearable.bandplugin.util.SharedCommonUtils
import com.samsung.wearable.hostmanager.sharedlib.SharedFileUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.regex.Pattern

/**
 * Carries no instance state; everything lives in the companion object, so the logger is shared by
 * the whole process.
 */
class LongLifeLogger {
    /**
     * Callback registered per Category through subscribe and invoked by notifyDump when a dump is
     * requested.
     */
    interface LongLifeLogListener {
        fun onDump(key: Category?, dumpType: DumpType?)
        /**
         * Called instead of the two-argument form when generateLongLifeLog received a non-null
         * writer; notifyDump prints a banner line to the writer first.
         */
        fun onDump(key: Category?, dumpType: DumpType?, writer: PrintWriter?)
    }

    /**
     * Identifies who requested the dump; it is only passed to listeners and named in log messages
     * and banners.
     */
    enum class DumpType {
        SYSTEM, EXCEPTION, INTENT
    }

    /**
     * INTERNAL marks a loggerMap item and MEMORY a memoryMap item; dump uses it to skip memory
     * items on some devices and in the end-marker text.
     */
    enum class CategoryType {
        INTERNAL, MEMORY
    }

    /**
     * Each name becomes part of the log file name, e.g. "_dumpState-CM.log"; addLog calls for
     * categories without a loggerMap entry are ignored.
     */
    enum class Category {
        CM, WIFI_P2P, HM, HM_FC, PM, NS_AM, ESIM, CS, CT, SM, WF, FMM, STICKER,
        SEARCH, LBS,
        SelloutDir, CMC, WatchDump, QuickPanel, WApps, IC, BNR, PAY, SelfDiagnostic, STF
    }

    companion object {
        /**
         * Version thresholds compared with the installed version of the app named by PACKAGE_NAME
         * in shouldLogCopyToExternalStorage.
         */
        object SAMSUNG_MEMBERS {
            const val PACKAGE_NAME = "com.samsung.android.voc"
            const val VERSION_SHOULD_COPY_UNDER_P = 247900000
            /**
             * An installed version at or above this value stops the copy to external storage;
             * lower versions allow it.
             */
            const val VERSION_SHOULD_COPY_UPPER_P = 360000000
        }

        /**
         * One fixed-size line buffer plus its log file. size is the number of lines held before a
         * flush, and maxFileSize is the byte size at which the file is rotated or restarted.
         * Public methods that touch the buffer are synchronized on the item, so buffer and counter
         * change under one lock.
         */
        class LoggerItem(key: Category, size: Int, maxFileSize: Int) {
            /**
             * Number of buffered lines not yet written, and also the next free index in mMsgLog.
             */
            var mbCounter = 0
            /**
             * Matches four hex byte pairs, each followed by ':' or '-', i.e. the first four octets
             * of a MAC-style address; printBuff replaces them and keeps the rest.
             */
            private val BT_ADDRESS_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){4}")
            /**
             * Matches a dotted identifier of at least two segments, each starting with a letter;
             * used to mask package names for NS_AM.
             */
            private val PACKAGE_NAME_PATTERN = Pattern.compile("([A-Za-z]{1}[A-Za-z\\d_]*\\.)+[A-Za-z][A-Za-z\\d_]*")
            private val SAMSUNG_PACKAGE_NAME_PATTERN = Pattern.compile("com.samsung.a")

            /**
             * true unless the build type is eng.
             */
            private val isUserBinary = "eng" != Build.TYPE
            /**
             * Capacity of mMsgLog; fillBuff flushes when the counter reaches it.
             */
            private var mMaxArrayLines : Int
            /**
             * Byte threshold used by createLogFile; 0 disables file writing entirely.
             */
            private var mMaxFileSize: Int

            /**
             * Slots 0 until mbCounter hold pending lines; writeBuffToFile nulls each slot it
             * writes.
             */
            var mMsgLog : Array<String?>?

            var mKey : Category?
            private var mFileName: String
            /**
             * Returns the file to append to, creating the directory and file as needed, or null
             * when writing is disabled or creation fails. The size check happens before appending,
             * so a file can pass mMaxFileSize by up to one buffer's worth. Example: a CM file at
             * 1,048,700 bytes with a 1,048,576 cap is renamed to the "_old.log" name, replacing
             * any earlier one, and a new empty file is created. For a category not in
             * separate_list, the file is simply deleted and the log starts again.
             */
            private fun createLogFile(): File? {
                File(internalPackageLogDirectory).mkdirs()
                if (0 == mMaxFileSize) {
                    return null
                }
                val logFile = sModelName + mFileName
                val writelog = File(internalPackageLogDirectory, logFile)
                try {
                    if (writelog.length() >= mMaxFileSize) {
                        if (isSeparateLogFile(mKey!!)) {
                            val oldlogFile = File(internalPackageLogDirectory, logFile.replace(".log", "_old.log"))
                            if (oldlogFile.exists()) oldlogFile.delete()
                            writelog.renameTo(oldlogFile)
                        }
                        // After a successful rename this delete finds nothing; for non-rotating
                        // categories it discards the full file.
                        writelog.delete()
                    }
                    if (!writelog.exists()) {
                        writelog.createNewFile()
                    }
                    return writelog
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }

            /**
             * Masks package names before lines reach the file. On non-eng builds for NS_AM, the
             * first package-like match keeps the first letter of each segment and stars the rest,
             * so "com.example.app" becomes "c**.e******.a**", and matches are replaced with that
             * result. Any exception returns the line unchanged. For HM, matches of
             * SAMSUNG_PACKAGE_NAME_PATTERN are replaced by a fixed mask. Other categories pass
             * through.
             */
            private fun getPrivacyPackageName(logMsg: String): String {
                if (isUserBinary && isCategoryNs && !logMsg.isNullOrEmpty()) {
                    try {
                        val matcher = PACKAGE_NAME_PATTERN.matcher(logMsg)
                        if (!matcher.find()) {
                            return logMsg
                        }
                        val packageName = matcher.group(0) ?: return logMsg
                        val sb = StringBuilder()
                        for (p1 in packageName.split("\\.".toRegex()).toTypedArray()) {
                            val len = p1.length
                            val first = p1.substring(0, 1)
                            // The regex "." matches any character, so every character after the
                            // first becomes '*'. Segments are never empty here, because the
                            // pattern requires a letter at the start of each one.
                            val last = p1.substring(1, len).replace(".".toRegex(), "*")
                            sb.append(first).append(last).append(".")
                        }
                        val sbLen = sb.length
                        sb.delete(sbLen - 1, sbLen) // remove last '.'
                        return matcher.replaceAll(sb.toString())
                    } catch (err: Exception) {
                        return logMsg
                    }
                }
                // Reached by every line except non-empty NS_AM lines on non-eng builds; only HM
                // lines are changed here.
                return if (isCategoryHm) {
                    SAMSUNG_PACKAGE_NAME_PATTERN.matcher(logMsg)
                            .replaceAll("***.*******.*")
                } else logMsg
            }

            private val isCategoryHm: Boolean
                get() = mKey === Category.HM
            private val isCategoryNs: Boolean
                get() = mKey === Category.NS_AM

            /**
             * Linear scan of separate_list; true means the category keeps one rotated "_old.log"
             * file instead of being truncated.
             */
            private fun isSeparateLogFile(key: Category?): Boolean {
                for (category in separate_list) {
                    if (category === key) {
                        return true
                    }
                }
                return false
            }

            /**
             * Appends all pending lines to the log file. It returns early when file writing is
             * disabled or nothing is buffered. The channel is positioned at its current size, so
             * new lines always go to the end. mbCounter is reset in finally whether or not the
             * write succeeded, so lines from a failed flush are not retried and their slots are
             * overwritten by later messages.
             */
            private fun startWriteFile() {
                if (0 == mMaxFileSize) {
                    return
                }
                if (0 == mbCounter) {
                    return
                }
                val writelog = createLogFile()
                var channel: FileChannel? = null
                var log: RandomAccessFile? = null
                try {
                    log = if (writelog != null) RandomAccessFile(writelog, "rw") else null
                    channel = log?.channel
                    if (channel != null) {
                        val maxpos = channel.size()
                        channel.position(maxpos)
                        writeBuffToFile(channel, mbCounter)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        channel?.close()
                        log?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    mbCounter = 0
                }
            }

            /**
             * Handles slots 0 until maxpos, which here is the pending line count, not a file
             * position. Each non-empty slot is masked, encoded as UTF-8 and written, then cleared.
             * An IOException on one line is printed and the loop goes on with the next.
             */
            private fun writeBuffToFile(mChannel: FileChannel, maxpos: Int) {
                var buffer: ByteBuffer? = null
                for (i in 0 until maxpos) {
                    if (!TextUtils.isEmpty(mMsgLog!![i])) {
                        mMsgLog!![i] = getPrivacyPackageName(mMsgLog!![i]!!)
                        buffer = ByteBuffer.wrap(mMsgLog!![i]!!.toByteArray(StandardCharsets.UTF_8))
                    }
                    if (buffer != null) {
                        try {
                            mChannel.write(buffer)
                            mMsgLog!![i] = null
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // Copy internal long life log to
            // sdcard/log/GearLog/*
            @Synchronized
            fun copyToSdcard() {
                // Copies this item's current file from the private directory to the external log
                // directory under the same name, and for separate_list categories its "_old.log"
                // file too. It copies what is on disk, so buffered lines are included only if
                // dumpLog ran first, as generateLongLifeLog's thread ensures.
                val sPath = Environment.getExternalStorageDirectory().toString()
                val saveDir = "$sPath$externalLogDirectory"
                File(saveDir).mkdirs() // if it doesn't exist, make one.
                val sFileName = sModelName + mFileName
                // saveDir already ends with a separator, so the name is appended directly.
                val destSavefile = File("$saveDir$sFileName")
                SharedFileUtil.copyFile(
                    File(
                        internalPackageLogDirectory,
                        sFileName
                    ), destSavefile
                )
                if (isSeparateLogFile(mKey)) {
                    val logFileName = sFileName.replace(".log", "_old.log")
                    SharedFileUtil.copyFile(
                        File(
                            internalPackageLogDirectory,
                            logFileName
                        ), File(
                            "$saveDir$sFileName".replace(".log", "_old.log")
                        )
                    )
                }
            }

            /**
             * Flushes pending lines to the file now, rather than waiting for the buffer to fill.
             */
            @Synchronized
            fun dumpLog() {
                startWriteFile()
            }

            @Synchronized
            fun fillBuff(LogMsg: String) {
                val time = System.currentTimeMillis()
                val date = Date(time)
                val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS")
                val formattedDate = dateFormat.format(date)
                val pid = Process.myPid()
                val tid = Process.myTid()
                val msg = "$formattedDate  $pid  $tid $LogMsg"
                if (mbCounter >= mMaxArrayLines) {
                    startWriteFile()
                    // Needed when mMaxFileSize is 0: startWriteFile then returns before its
                    // finally block, so only this reset discards the full buffer.
                    mbCounter = 0
                }
                mMsgLog!![mbCounter] = msg
                ++mbCounter
            }

            // Only for before write file.
            val size: Int
                get() = mbCounter

            /**
             * Prints pending, not yet flushed lines, with the first four octets of MAC-style
             * addresses replaced: "AA:BB:CC:DD:EE:FF" prints as "##:##:##:##:EE:FF". With
             * isImportantOnly, only lines containing ".[" are printed, such as the "[END_TAG]"
             * marker that dump adds.
             */
            @Synchronized
            fun printBuff(writer: PrintWriter, isImportantOnly: Boolean) {
                for (i in 0 until mbCounter) {
                    if (isImportantOnly && !mMsgLog!![i]!!.contains(".[")) {
                        continue
                    }
                    if (null != mMsgLog!![i]) {
                        writer.print(BT_ADDRESS_PATTERN.matcher(mMsgLog!![i]).replaceAll("##:##:##:##:"))
                    }
                }
            }

            /**
             * Every slot starts null. The file name depends only on the category, while the model
             * prefix and directory are read each time a file is used.
             */
            init {
                mMsgLog = arrayOfNulls(size)
                mMaxArrayLines = size
                mMaxFileSize = maxFileSize
                mKey = key
                mFileName = "_dumpState-$key.log"
            }
        }

        private val TAG = LongLifeLogger::class.java.simpleName
        /**
         * One listener per category; a later subscribe replaces the earlier one, and notifyDump
         * skips a stored null.
         */
        private var mListeners: HashMap<Category, LongLifeLogListener?> =
            HashMap()
        /**
         * Defaults used until initLongLifeLog runs; sModelName prefixes every log file name and
         * sPackageName selects the private directory.
         */
        private var sModelName = "GearX"
        private var sPackageName = "com.samsung.android.gearxplugin"

        /**
         * for control limitation about call of long life logger dump
         */
        private val GET_DUMP_MIN_INTERVAL_TIME = 30 * 1000
        /**
         * Time in milliseconds of the last accepted generateLongLifeLog call; the starting value 0
         * lets the first call through.
         */
        private var mLastDumpTime: Long = 0

        /**
         * Don't change category value.
         * You have to change category whenever adding new category
         */
        var loggerMap: MutableMap<Category, LoggerItem?>? =
            LinkedHashMap()

        /**
         * Don't change category value.
         * You have to change category whenever adding new category
         */
        var memoryMap: MutableMap<Category, LoggerItem?>? =
            LinkedHashMap()

        // Copy internal long life log to /data/log/GearLog/*
        private fun copyToInternalDataLogStorage(
            INTERNAL_PACKAGE_LOG_DIRECTORY: File,
            INTERNAL_GEAR_LOG_DIRECTORY: File
        ) {
            // Copies every entry of the package log directory into the shared log directory under
            // the same name, overwriting earlier copies, and opens permissions on the directory
            // and on each copied file. A missing or unreadable source directory makes listFiles
            // return null, and then nothing is copied. Each file is handled in its own try, so one
            // failure is logged and the rest are still copied; use closes the streams.
            var ins: FileInputStream
            var out: FileOutputStream
            val tmpFiles: Array<File>? = INTERNAL_PACKAGE_LOG_DIRECTORY.listFiles()
            if (tmpFiles == null) {
                Log.w(
                    TAG,
                    "copyToInternalDataLogStorage() : INTERNAL_PACKAGE_LOG_DIRECTORY is null"
                )
                return
            }
            if (!INTERNAL_GEAR_LOG_DIRECTORY.exists()) {
                Log.w(
                    TAG,
                    "copyToInternalDataLogStorage() : INTERNAL_GEAR_LOG_DIRECTORY is null. make folder = " + INTERNAL_GEAR_LOG_DIRECTORY.mkdirs()
                )
            }
            setFilePermissions(INTERNAL_GEAR_LOG_DIRECTORY)
            try {
                val buf = ByteArray(1024)
                var len: Int
                for (tmpFile in tmpFiles) {
                    try {
                        val out_file = File(INTERNAL_GEAR_LOG_DIRECTORY.absolutePath + File.separator + tmpFile.name)
                        ins = FileInputStream(tmpFile)
                        ins.use {
                            out = FileOutputStream(out_file)
                            out.use {
                                // Copies in 1024-byte chunks until read returns -1 at end of file.
                                while ((ins.read(buf).also { len = it }) > 0) {
                                    out.write(buf, 0, len)
                                }
                            }
                        }
                        setFilePermissions(out_file)
                    } catch (e: Exception) {
                        Log.w(
                            TAG,
                            "copyToInternalDataLogStorage() : error move file = " + tmpFile.name + "."
                        )
                    }
                }
            } catch (e: IOException) {
                Log.w(TAG, "copyToInternalDataLogStorage() : error move files = $e")
            }
        }

        private val internalDataLogDirectory: String
            get() = File.separator + "data" +
                    File.separator + "log" + File.separator
        private val internalGearLogDirectory: String
            get() = internalDataLogDirectory +
            "GearLog" + File.separator
        /**
         * Built from sPackageName on each access and ending in a separator, so callers append file
         * names directly; LoggerItem creates the directory on demand.
         */
        val internalPackageLogDirectory: String
            get() = File.separator + "data" +
                    File.separator + "data" + File.separator + sPackageName +
                    File.separator + "files" + File.separator + "dumpstate" + File.separator

        // copy internal package log to
        // /data/log/GearLog/
        internal fun copyToInternalStorageLongLifeLog() {
            // Runs last in the dump thread, after dumpAllCategories, so the copies include freshly
            // flushed lines.
            copyToInternalDataLogStorage(
                File(
                    internalPackageLogDirectory
                ), File(internalGearLogDirectory)
            )
        }

        /**
         * Relative path appended to the external storage root in LoggerItem.copyToSdcard.
         */
        private val externalLogDirectory: String
            get() = File.separator + "log" +
                    File.separator + "GearLog" + File.separator
        /**
         * Categories whose full file is kept once as "_old.log" on rotation; categories not
         * listed, such as WIFI_P2P, CS, CT and SM, lose their whole file when it reaches the cap.
         */
        private val separate_list = arrayOf(
            Category.CM,
            Category.HM,
            Category.HM_FC,
            Category.NS_AM,
            Category.ESIM,
            Category.WF,
            Category.STICKER,
            Category.SEARCH,
            Category.SelloutDir,
            Category.CMC,
            Category.WatchDump,
            Category.QuickPanel,
            Category.WApps,
            Category.IC,
            Category.BNR,
            Category.SelfDiagnostic,
            Category.STF
        )

        /**
         * Decides whether logs go to external storage on devices where the device check applies.
         * It returns false for a null context, or when the app named by
         * SAMSUNG_MEMBERS.PACKAGE_NAME is installed at version 360000000 or above. It returns true
         * otherwise, including when that app is not installed or the PackageManager is null.
         * Example: version 359999999 gives true, and 360000000 gives false.
         */
        private fun shouldLogCopyToExternalStorage(context: Context?): Boolean {
            if (null == context) {
                Log.w(TAG, "shouldLogCopyToExternalStorage() : context is null")
                return false
            }
            val pm = context.packageManager
            if (null != pm) {
                try {
                    val info = pm.getPackageInfo(
                        SAMSUNG_MEMBERS.PACKAGE_NAME,
                        PackageManager.GET_META_DATA
                    )
                    if (null == info) {
                        Log.w(TAG, "shouldLogCopyToExternalStorage() : app is not installed")
                        return false
                    }
                    val versionCode: Long = info.longVersionCode
                    Log.i(TAG,
                            "shouldLogCopyToExternalStorage() : Samsung Members app versionCode = $versionCode"
                        )
                    val needPermissionUpperPMinVersion =
                        SAMSUNG_MEMBERS.VERSION_SHOULD_COPY_UPPER_P
                    if (versionCode >= needPermissionUpperPMinVersion) {
                        return false
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.w(
                        TAG,
                        "shouldLogCopyToExternalStorage() : NameNotFoundException"
                    )
                }
            }
            Log.i(
                TAG,
                "shouldLogCopyToExternalStorage() : LLL should save external storage"
            )
            return true
        }

        /**
         * Must be called before the first flush or copy, since file names and the private
         * directory are derived from these values on every use.
         */
        fun initLongLifeLog(modelName: String, packageName: String) {
            sModelName = modelName
            sPackageName = packageName
        }

        /**
         * Null keys and categories without a loggerMap entry, such as PM or PAY, are ignored; the
         * appended newline keeps each message on its own line in the file.
         */
        fun addLog(key: Category?, message: String) {
            loggerMap?.get(key)?.fillBuff(message + "\n")
        }

        /**
         * Only CM, FMM and LBS have memory buffers; other keys are ignored.
         */
        fun addMemoryLog(key: Category?, message: String) {
            memoryMap?.get(key)?.fillBuff(message + "\n")
        }

        /**
         * Flushes one item. Null or empty items are skipped, and MEMORY items are skipped entirely
         * when the SharedCommonUtils device check is true, so they stay in memory. Every other
         * category first gets an end-marker line, e.g. "LongLifeLogger.[END_TAG] INTERNAL dump()
         * is done.", which contains ".[" and so passes printBuff's important-only filter. HM_FC
         * gets no marker.
         */
        fun dump(type: CategoryType, category: Category, item: LoggerItem?) {
            if (item == null || item.size == 0) {
                return
            }
            if (CategoryType.MEMORY == type && SharedCommonUtils.isSamsungDevice()) {
                return
            }
            if (category != Category.HM_FC) {
                item.fillBuff(
                    TAG + "." + "[END_TAG] " + type
                        .name + " dump() is done.\n"
                )
            }
            item.dumpLog()
        }

        /**
         * Runs in enum order; a category's memory buffer is flushed only when that category also
         * has an internal logger, right after that logger.
         */
        fun dumpAllCategories() {
            for (category in Category.values()) {
                val item = loggerMap?.get(category)
                dump(CategoryType.INTERNAL, category, item)
                if (item != null) {
                    dump(CategoryType.MEMORY, category, memoryMap?.get(category))
                }
            }
        }

        /**
         * Calls each subscribed listener in enum order on the caller's thread. With a writer, a
         * banner naming the category and dump type is printed before each callback. The try covers
         * the whole loop, so an exception from one listener stops the remaining ones and is only
         * logged.
         */
        private fun notifyDump(dumpType: DumpType, writer: PrintWriter?) {
            try {
                for (category in Category.values()) {
                    val callback = mListeners[category]
                    if (null != callback) {
                        Log.d(TAG, "notifyDump() : callback to " + category.name)
                        if (null == writer) {
                            callback.onDump(category, dumpType)
                        } else {
                            writer.println(
                                "==============onDump() : [" + category.name
                                        + "] dump from " + dumpType.name + "==============\n"
                            )
                            callback.onDump(category, dumpType, writer)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "notifyDump() : $e")
            }
        }

        /**
         * Prints every non-empty memory buffer under a header. Flushing clears a buffer, so only
         * lines not yet flushed appear; this runs before the dump thread flushes them.
         */
        private fun printAllMemoryLog(writer: PrintWriter?) {
            if (null == writer) {
                Log.w(TAG, "printAllMemoryLog() : writer is null")
                return
            }
            try {
                for (category in Category.values()) {
                    val memoryOfCategory = memoryMap?.get(category)
                    if (memoryOfCategory != null && memoryOfCategory.size > 0) {
                        writer.println("============== " + category.name + " memory log ==============\n")
                        memoryOfCategory.printBuff(writer, false)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "notifyDump() : Exception - $e")
            }
        }

        /**
         * Throws on a null writer when the category has a logger; does nothing for categories
         * without one.
         */
        fun printBuff(key: Category?, writer: PrintWriter?, isImportantOnly: Boolean) {
            Log.d(TAG, "printBuff")
            val item = loggerMap?.get(key)
            item?.printBuff(writer!!, isImportantOnly)
        }

        /**
         * Sends an item's pending lines to logcat at warning level when writer is null; otherwise
         * prints them to the writer under a header with the category and line count.
         */
        private fun printLog(writer: PrintWriter?, item: LoggerItem?) {
            if (item != null) {
                if (null == writer) {
                    Log.w(TAG, "====== " + item.mKey!!.name + " - size : " + item.mbCounter + " =====")
                    for (i in 0 until item.mbCounter) {
                        Log.w(TAG, item.mMsgLog!![i]!!)
                    }
                } else {
                    writer.println("\n\n===== " + item.mKey!!.name + " - size : " + item.mbCounter + " =====\n")
                    for (i in 0 until item.mbCounter) {
                        writer.print(item.mMsgLog!![i])
                    }
                }
            }
        }

        /**
         * Makes the file readable by everyone and writable by its owner only.
         * Directories stay traversable by everyone.
         *
         * @param file
         * target full name that file you want to change permission
         */
        @SuppressLint("SetWorldReadable", "SetWorldWritable")
        fun setFilePermissions(file: File) {
            // Each of the three calls is attempted even if an earlier one fails; failures and a
            // missing file are only logged, never thrown.
            if (file.exists()) {
                if (!file.setReadable(true, false)) {
                    Log.w(TAG, "setPermissions() : setReadable FAIL")
                }
                if (!file.setWritable(true, true)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
                if (!file.setExecutable(true, !file.isDirectory)) {
                    Log.w(TAG, "setPermissions() : setWritable FAIL")
                }
            } else {
                Log.w(TAG, "setPermissions() : file not exist")
            }
        }

        /**
         * A null listener is stored too, which replaces any earlier listener for the category, so
         * notifyDump then skips that category.
         */
        fun subscribe(category: Category, listener: LongLifeLogListener?) {
            if (null == listener) {
                Log.w(TAG, "subscribe() : listener is null")
            }
            mListeners[category] = listener
            Log.d(TAG, "subscribe() : " + category.name + " - " + listener)
        }

        // copy the category's internal package log to /sdcard/log/GearLog
        private fun copyToSdcard(key: Category) {
            // Categories without a loggerMap entry are skipped.
            val item = loggerMap?.get(key)
            item?.copyToSdcard()
        }

        /**
         * On devices where the SharedCommonUtils check is true, copying depends on
         * shouldLogCopyToExternalStorage; on all others it always runs.
         */
        internal fun copyToSdcardAllCategories(context: Context?) {
            if (SharedCommonUtils.isSamsungDevice() && !shouldLogCopyToExternalStorage(context)) {
                return
            }
            for (category in Category.values()) copyToSdcard(category)
        }

        /**
         * create Long life log thread
         *
         * @param dumpType
         *            who request log
         */
        fun generateLongLifeLog(context: Context?, dumpType: DumpType, writer: PrintWriter?) {
            // Throttles requests: a call within 30,000 ms of the last accepted one, inclusive, is
            // dropped. Example: with the last call at 100000, a call at 130000 is rejected and one
            // at 130001 runs. Listener callbacks and memory printing run synchronously, so they
            // can use the writer. The flush and the two copies run on a new thread in that order,
            // so both copies see freshly written files. The caller does not wait for that thread.
            val currentTime = System.currentTimeMillis()
            if (currentTime - mLastDumpTime <= GET_DUMP_MIN_INTERVAL_TIME) {
                Log.w(
                    TAG,
                    "generateLongLifeLog() : it was already request get dump. please try again later"
                )
                return
            }
            mLastDumpTime = currentTime
            Log.d(
                TAG,
                "generateLongLifeLog() : request from " + dumpType.name
            )
            notifyDump(dumpType, writer)
            printAllMemoryLog(writer)
            object : Thread("THR:plugin_dump") {
                override fun run() {
                    // dump into /data/data/
                    dumpAllCategories()

                    // copy into /sdcard/log/GearLog
                    copyToSdcardAllCategories(context)

                    // copy into /data/log/GearLog
                    copyToInternalStorageLongLifeLog()
                }
            }.start()
        }

        /**
         * Sets per-category capacities: the number of lines held before a flush, and a file cap of
         * 1048576 (1 MiB) or 2097152 (2 MiB) bytes. Example: CM buffers 2048 lines and rotates at
         * 1 MiB, while WIFI_P2P and CMC flush every 10 lines. Categories missing here, such as PM,
         * FMM, LBS and PAY, have no file logger.
         */
        init {
            loggerMap!![Category.CM] =
                LoggerItem(Category.CM,  2048, 1048576)
            loggerMap!![Category.WIFI_P2P] =
                LoggerItem(Category.WIFI_P2P, 10, 1048576)
            loggerMap!![Category.HM] =
                LoggerItem(Category.HM, 2048, 2097152)
            loggerMap!![Category.HM_FC] =
                LoggerItem(Category.HM_FC, 2048, 1048576)
            loggerMap!![Category.NS_AM] =
                LoggerItem(Category.NS_AM, 2048, 1048576)
            loggerMap!![Category.ESIM] =
                LoggerItem(Category.ESIM, 2048, 1048576)
            loggerMap!![Category.CS] =
                LoggerItem(Category.CS, 2048, 1048576)
            loggerMap!![Category.CT] =
                LoggerItem(Category.CT, 2048, 1048576)
            loggerMap!![Category.SM] =
                LoggerItem(Category.SM, 2048, 1048576)
            loggerMap!![Category.WF] =
                LoggerItem(Category.WF, 2048, 2097152)
            loggerMap!![Category.STICKER] =
                LoggerItem(Category.STICKER, 2048, 2097152)
            loggerMap!![Category.SEARCH] =
                LoggerItem(Category.SEARCH, 2048, 2097152)
            loggerMap!![Category.SelloutDir] =
                LoggerItem(Category.SelloutDir, 2048, 2097152)
            loggerMap!![Category.CMC] =
                LoggerItem(Category.CMC, 10, 2097152)
            loggerMap!![Category.WatchDump] =
                LoggerItem(Category.WatchDump, 2048, 2097152)
            loggerMap!![Category.QuickPanel] =
                LoggerItem(Category.QuickPanel, 2048, 2097152)
            loggerMap!![Category.WApps] =
                LoggerItem(Category.WApps, 2048, 2097152)
            loggerMap!![Category.IC] =
                LoggerItem(Category.IC, 2048, 2097152)
            loggerMap!![Category.BNR] =
                LoggerItem(Category.BNR, 2048, 2097152)
            loggerMap!![Category.SelfDiagnostic] =
                LoggerItem(Category.SelfDiagnostic, 2048, 2097152)
            loggerMap!![Category.STF] =
                LoggerItem(Category.STF, 1024, 2097152)

            // Memory buffers reach a file only through dump, which skips them when the device
            // check is true; printAllMemoryLog shows their pending lines.
            memoryMap!![Category.CM] =
                LoggerItem(Category.CM, 100, 1048576)
            memoryMap!![Category.FMM] =
                LoggerItem(Category.FMM, 100, 1048576)
            memoryMap!![Category.LBS] =
                LoggerItem(Category.LBS, 100, 1048576)
        }
    }
}
