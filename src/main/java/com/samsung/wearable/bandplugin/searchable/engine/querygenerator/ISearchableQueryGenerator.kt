/*
 * Contract shared by each generator: map a query to a response saying whether a candidate was
 * produced.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

interface ISearchableQueryGenerator {
    fun generateSearchQuery(query: String): QueryGeneratorResponse
}
