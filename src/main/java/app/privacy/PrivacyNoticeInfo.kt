/*
 * Result given to callbacks: the stored map table and the files path.
 */
package app.privacy

data class PrivacyNoticeInfo(
    val mapTable: String?,
    val path: String?
)
