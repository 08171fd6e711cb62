package app.download

/**
 * One file of a content listing: its name, extension and tag, and where to fetch it.
 */
class ContentResource(
    private val name: String,
    private val extension: String,
    private val tag: String?,
    val url: String
) {
    fun name(): String = name

    fun extension(): String = extension

    fun tag(): String? = tag
}
