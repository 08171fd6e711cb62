package app.download

/**
 * The content server's answer for one content key: the HTTP status, the listing's etag and its
 * resources (after the request's filters, the ones that were downloaded).
 */
class ContentInfo(
    private val statusCode: Int,
    private val etag: String?,
    private var resources: List<ContentResource>
) {
    fun statusCode(): Int = statusCode

    fun etag(): String? = etag

    fun getResources(): List<ContentResource> = resources

    fun setResources(resources: List<ContentResource>) {
        this.resources = resources
    }
}
