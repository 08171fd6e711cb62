package com.samsung.wearable.bandplugin.searchable.repositories

/**
* Interface to add the common methods to Repository
*/
interface SearchRepository {
   /**
    * Updates the query text.
    *
    * @param searchQuery to be updated.
    */
   fun setQueryText(searchQuery: String?)
}
