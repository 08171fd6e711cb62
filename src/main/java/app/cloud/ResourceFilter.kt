/*
 * Keeps only those resources of a ContentInfo that pass every registered ResourceMatcher: matchers
 * are added with addFilter, then applyFilters rebuilds the resource list through matches and
 * stores it with setResources.
 */
package app.cloud

import android.util.Log
import app.download.ContentInfo
import app.download.ContentResource

class ResourceFilter{

    val filters = ArrayList<ResourceMatcher>()

    init{
        filters.clear()
    }

    fun addFilter(filter: ResourceMatcher) {
        (filters as ArrayList<ResourceMatcher>).add(filter)
    }

    fun applyFilters(contentInfo: ContentInfo) {
        // With no matchers the resource list is left as it was rather than replaced.
        if (filters.size == 0)       return
        Log.d(TAG,"apply() : ${filters.size}")

        val list = ArrayList<ContentResource>()
        val resList = contentInfo.getResources()
        resList.forEach {
            if (matches(it)) {
                list.add(it)
            }
        }
        contentInfo.setResources(list)
    }

    fun matches(resource: ContentResource): Boolean {
        filters.forEach {
            if (!it.matches(resource)) {
                return false
            }
        }
        return true
    }

    companion object {
        val TAG: String  = "CloudHelper_" + ResourceFilter::class.simpleName
    }


}
