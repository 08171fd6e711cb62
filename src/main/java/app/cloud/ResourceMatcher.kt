package app.cloud

import app.download.ContentResource

/**
 * Picks the resources of a content listing that a request downloads.
 */
interface ResourceMatcher {
    fun matches(resource: ContentResource): Boolean
}
