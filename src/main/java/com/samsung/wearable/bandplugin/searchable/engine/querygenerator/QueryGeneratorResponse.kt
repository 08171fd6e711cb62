/*
 * Result of one generator: a success flag plus the candidate, which stays null when nothing was
 * generated.
 */
package com.samsung.wearable.bandplugin.searchable.engine.querygenerator

import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery

data class QueryGeneratorResponse(
    val isQueryGenerated: Boolean,
    val data: SearchCandidateQuery? = null,
)
