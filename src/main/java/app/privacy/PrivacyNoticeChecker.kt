/*
 * Checks for an updated privacy notice zip at most once per ignore period. When the server answers
 * 200, it stores the new etag, unzips the download and validates it. Every waiting callback then
 * gets a PrivacyNoticeInfo read from storage. The running flag and pending callbacks are in the
 * companion, so all instances share them: an execute call made while another check runs only
 * queues its callback, which is notified when that check finishes.
 */
package app.privacy

import app.cloud.ResourceMatcher
import app.download.ContentInfo
import app.download.ContentResource
import app.download.ResourceRequest
import app.task.BaseTask
import app.util.Logger2
import app.util.Preferences
import privacynotice.PrivacyNoticeStorage
import privacynotice.PrivacyNoticeUnzipper
import privacynotice.PrivacyNoticeValidator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivacyNoticeChecker(private val contentKey: String) : BaseTask() {
    abstract class CompleteCallback {
        abstract fun onComplete(info: PrivacyNoticeInfo)
    }

    class ZipFileMatcher : ResourceMatcher {
        override fun matches(resource: ContentResource): Boolean {
            val name = "${resource.name()}.${resource.extension()}"
            Logger2.debug(TAG, "name= $name, tag=${resource.tag()}")
            // Only an exact match of name plus extension against FILENAME passes; the tag is only
            // logged.
            return FILENAME == name
        }
    }

    private val resourceFilter = ZipFileMatcher()
    private var callback: CompleteCallback? = null

    private var ignoreDays = DEFAULT_IGNORE_DAY

    /**
     * Pending callbacks are kept in a set, so registering the same callback twice still notifies
     * it once; a null callback adds nothing.
     */
    private fun registerCallback()
    {
        callback?.let {
            pendingCallbacks.add(it)
        }
    }

    /**
     * Builds the result once, hands the same info to every queued callback, then empties the queue
     * so each callback fires once per run.
     */
    private fun executeCallbacks() {
        Logger2.debug(TAG, "executeCallback() : ${pendingCallbacks.size}")
        val privacyNoticeInfo = buildResult()
        notifyCallbacks(privacyNoticeInfo)
        clearCallbacks()
    }

    private fun clearCallbacks() {
        pendingCallbacks.clear()
    }

    private fun buildResult(): PrivacyNoticeInfo {
        return PrivacyNoticeInfo(
            mapTable = PrivacyNoticeStorage.readMapTable(),
            path = PrivacyNoticeStorage.filesPath
        )
    }

    protected fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * A stored timestamp of 0 (never checked) makes elapsed huge, so the check is due. For
     * example, with ignoreDays 1 the limit is 86,400,000 ms, and a check 30 hours ago (108,000,000
     * ms) passes. With ignoreDays 0, any positive elapsed time passes.
     */
    protected fun hasIgnoreDayPassed(): Boolean {
        val ts = Preferences.getLong("timestamp", 0L)
        val elapsed = currentTimeMillis() - ts
        val sdf = SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.getDefault())
        val tsDate = sdf.format(Date(ts))
        // Integer division gives whole days elapsed, so 30 hours logs as 1.
        Logger2.info(TAG, "hasIgnoreDayPassed() last check time = $tsDate (passed ${elapsed / 86400000}days)")
        return elapsed > 86400000L * ignoreDays
    }

    fun isRunning(): Boolean {
        Logger2.debug(TAG, "isRunning : $running")
        return running
    }

    fun finish() {
        running = false
        executeCallbacks()
    }

    fun onExecuteStart() {
        running = true
        // Stored files that fail validation make the next check due at once
        if (!PrivacyNoticeValidator().validate()) ignoreDays =
            0

        Logger2.info(TAG, "onExecuteStart() ignoreDay=$ignoreDays")
    }

    override fun execute() {
        // Registering before the running test lets a caller that returns early still be notified
        // by the check already in progress.
        registerCallback()
        if (isRunning()) {
            return
        }
        onExecuteStart()
        if (!hasIgnoreDayPassed()) {
            Logger2.info(TAG, "hasIgnoreDayPassed() It's not passed ignore time")
            // When the check is not due, callbacks still get the currently stored content.
            finish()
            return
        }

        val request = ResourceRequest(contentKey, PrivacyNoticeStorage.downloadPath)
        request.setFilter(resourceFilter)
        val etag = Preferences.getString("etag")
        // A missing etag is sent as an empty string.
        request.setEtag(etag ?: "")
        request.setCallback(object : ResourceRequest.Callback {
            override fun onResponse(resourceInfo: ContentInfo) {
                Logger2.info(TAG, "status = ${resourceInfo.statusCode()}")
                // The timestamp is saved on any response but not on error, so a failed request is
                // retried on the next execute.
                saveTimestamp()
                // Only a 200 replaces the etag and the unpacked files; other status codes keep the
                // existing files.
                if(resourceInfo.statusCode() == 200) {
                    saveEtag(resourceInfo.etag())
                }
                finish()
            }

            override fun onError(code: Int, msg: String) {
                Logger2.error(TAG, "onError code:$code, msg:$msg")
                finish()
            }
        })
        request.start()
    }

    private fun saveTimestamp() {
        Preferences.putLong("timestamp", currentTimeMillis())
    }

    private fun saveEtag(etag: String?) {
        Preferences.putString("etag", etag)
        // Unzipping must come before validation so that validation checks the new files.
        PrivacyNoticeUnzipper().resetAndUnzip()
        PrivacyNoticeValidator().validate()
    }

    private fun notifyCallbacks(info: PrivacyNoticeInfo) {
        for (callback in pendingCallbacks) {
            callback.onComplete(info)
        }
    }

    /**
     * The callback is only queued when execute runs.
     */
    fun setCallback(callback: CompleteCallback): PrivacyNoticeChecker {
        this.callback = callback
        return this
    }

    /**
     * onExecuteStart sets this to 0 when stored files fail validation, and the override stays on
     * this instance.
     */
    fun setIgnoreDays(days: Int) {
        this.ignoreDays = days
    }

    companion object {
        private val TAG = PrivacyNoticeChecker::class.simpleName
        private const val DEFAULT_IGNORE_DAY = 1

        private const val FILENAME = "wearable_privacy_notice_files.zip"
        private var running = false
        private val pendingCallbacks = hashSetOf<CompleteCallback>()
    }
}
