/*
 * Exposes six SQLite tables of the search database through a content provider, sending every URI
 * through one UriMatcher to per-table query, insert, bulk insert, update and delete helpers. Each
 * table has a collection URI and a "/#" single-row URI, and single-row operations add an _id test
 * taken from the URI's last segment to the caller's selection. The database helper is created in
 * onCreate only when search is supported, and every helper checks for it again. Without it,
 * queries return null, deletes and updates return -1, bulk inserts return 0 and single inserts
 * throw. Writes notify the content resolver on the request URI, and query cursors register that
 * URI so their observers reload. saved_queries can only be queried, deleted and inserted one row
 * at a time.
 */
package com.samsung.wearable.hostmanager.searchable.db

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.provider.BaseColumns
import android.text.TextUtils

import com.samsung.wearable.hostmanager.searchable.util.SearchLog
import com.samsung.wearable.hostmanager.searchable.util.Util

/**
 * SearchContentProvider for storing 1. wearable manager settings 2. search history queries 3. suggestion
 * settings 4. Dictionary words table. 5. Entry tag index table for adding tags to the entries 6. Dictionary
 * words without spaces.
 */

class SearchContentProvider : ContentProvider() {

    /**
     * Created in onCreate only when Util.isSearchSupport is true and null otherwise. Every helper
     * below tests it and returns a fallback value when it is null, except the single-row inserts,
     * which throw.
     */
    private var openHelper: SearchDatabaseHelper? = null
    /**
     * Captured in onCreate and used only to reach the content resolver for change notifications
     * and cursor notification URIs. While it is null, those calls are skipped through the ?.
     * chain.
     */
    private var mContext: Context? = null

    /**
     * Collection URIs delete by the caller's selection alone, and single-row URIs also restrict to
     * the URI's id. Example: deleting .../word_table/12 with a null selection runs a delete on
     * word_table where _id = '12'.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // Stays -1 when there is no database or the helper caught an exception, so callers can
        // tell that case apart from 0 rows deleted.
        var count = -1
        when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> {
                count = deleteItems("prefs_index", selection, selectionArgs)
            }
            WM_SETTINGS_ITEM -> {
                count = deleteItem(uri, "prefs_index", selection, selectionArgs)
            }
            SEARCH_HISTORY_ITEMS -> {
                count = deleteItems("saved_queries", selection, selectionArgs)
            }
            SEARCH_HISTORY_ITEM -> {
                count = deleteItem(uri, "saved_queries", selection, selectionArgs)
            }
            SUGGESTION_SETTINGS_ITEMS -> {
                count = deleteItems("tag_index_table", selection, selectionArgs)
            }
            SUGGESTION_SETTINGS_ITEM -> {
                count = deleteItem(uri, "tag_index_table", selection, selectionArgs)
            }
            DICTIONARY_WORD_ITEMS -> {
                count = deleteItems("word_table", selection, selectionArgs)
            }
            DICTIONARY_WORD_ITEM -> {
                count = deleteItem(uri, "word_table", selection, selectionArgs)
            }
            SUGGESTION_TAG_ITEM -> {
                count = deleteItem(uri, "entry_tag_index_table", selection, selectionArgs)
            }
            SUGGESTION_TAG_ITEMS -> {
                count = deleteItems("entry_tag_index_table", selection, selectionArgs)
            }
            NO_SPACE_DICTIONARY_WORD_ITEM -> {
                count = deleteItem(uri, "no_space_word_table", selection, selectionArgs)
            }
            NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                count = deleteItems("no_space_word_table", selection, selectionArgs)
            }
            else -> {
                // Any URI outside the matcher, including one whose last segment is not numeric,
                // fails here before any database work or notification.
                throw UnsupportedOperationException()
            }
        }
        // Notify content observers when no selection was given or rows were deleted
        if (selection == null || count > 0) {
            mContext?.contentResolver?.notifyChange(uri, null)
        }
        return count
    }

    /**
     * Returns a dir type for each collection URI and an item type for each single-row URI, so
     * every code pair shares one table suffix. Unknown URIs throw instead of returning null.
     */
    override fun getType(uri: Uri): String? {
        return when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/prefs_index"
            WM_SETTINGS_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/prefs_index"
            SEARCH_HISTORY_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/saved_queries"
            SEARCH_HISTORY_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/saved_queries"
            SUGGESTION_SETTINGS_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/tag_index_table"
            SUGGESTION_SETTINGS_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/tag_index_table"
            SUGGESTION_TAG_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/entry_tag_index_table"
            SUGGESTION_TAG_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/entry_tag_index_table"
            DICTIONARY_WORD_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/word_table"
            DICTIONARY_WORD_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/word_table"
            NO_SPACE_DICTIONARY_WORD_ITEMS -> "vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/no_space_word_table"
            NO_SPACE_DICTIONARY_WORD_ITEM -> "vnd.android.cursor.item/com.samsung.wearable.Fit3.searchprovider/no_space_word_table"
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
    }

    /**
     * Only collection URIs are accepted. A URI ending in an id, such as .../saved_queries/3,
     * reaches the else branch and throws. The returned URI comes from the per-table helper and
     * carries the new row id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Forces a non-null ContentValues, so a null argument throws NullPointerException before
        // the URI is matched.
        values!!
        var resultUri: Uri? = null
        when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> {
                resultUri = insertSearchSettingsItems(uri, values)
            }
            SEARCH_HISTORY_ITEMS -> {
                resultUri = insertSearchHistoryItems(uri, values)
            }
            SUGGESTION_SETTINGS_ITEMS -> {
                resultUri = insertSearchSuggestionSettingsItems(uri, values)
            }
            SUGGESTION_TAG_ITEMS -> {
                resultUri = insertSuggestionTagItems(uri, values)
            }
            DICTIONARY_WORD_ITEMS -> {
                resultUri = insertDictionaryWordItems(uri, values)
            }
            NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                resultUri = insertNoSpaceDictionaryWordItems(uri, values)
            }
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
        // Reached only after a helper has returned. Each helper throws SQLException when an insert
        // fails, so observers are notified only for rows that were actually stored.
        mContext?.contentResolver?.notifyChange(uri, null)
        return resultUri
    }

    /**
     * Always reports successful creation, even when search is unsupported. In that case openHelper
     * stays null and later calls hit the fallbacks described on openHelper.
     */
    override fun onCreate(): Boolean {
        SearchLog.i(TAG, "onCreate")
        mContext = context
        if (Util.isSearchSupport) {
            openHelper = SearchDatabaseHelper(mContext)
        }
        return true
    }

    /**
     * Dispatches the same way as delete: collection URIs pass the selection through, and
     * single-row URIs add the id test. The helpers swallow exceptions, so the cursor is null when
     * there is no database or the query threw.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor?
        when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> {
                cursor = queryItems("prefs_index", projection, selection, selectionArgs, sortOrder)
            }
            WM_SETTINGS_ITEM -> {
                cursor = queryItem(uri, "prefs_index", projection, selection, selectionArgs, sortOrder)
            }
            SEARCH_HISTORY_ITEMS -> {
                cursor = queryItems("saved_queries", projection, selection, selectionArgs, sortOrder)
            }
            SEARCH_HISTORY_ITEM -> {
                cursor = queryItem(uri, "saved_queries", projection, selection, selectionArgs, sortOrder)
            }
            SUGGESTION_SETTINGS_ITEMS -> {
                cursor = queryItems("tag_index_table", projection, selection, selectionArgs, sortOrder)
            }
            SUGGESTION_SETTINGS_ITEM -> {
                cursor = queryItem(uri, "tag_index_table", projection, selection, selectionArgs, sortOrder)
            }
            DICTIONARY_WORD_ITEMS -> {
                cursor = queryItems("word_table", projection, selection, selectionArgs, sortOrder)
            }
            DICTIONARY_WORD_ITEM -> {
                cursor = queryItem(uri, "word_table", projection, selection, selectionArgs, sortOrder)
            }
            SUGGESTION_TAG_ITEM -> {
                cursor = queryItem(uri, "entry_tag_index_table", projection, selection, selectionArgs, sortOrder)
            }
            SUGGESTION_TAG_ITEMS -> {
                cursor = queryItems("entry_tag_index_table", projection, selection, selectionArgs, sortOrder)
            }
            NO_SPACE_DICTIONARY_WORD_ITEM -> {
                cursor = queryItem(uri, "no_space_word_table", projection, selection, selectionArgs, sortOrder)
            }
            NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                cursor = queryItems("no_space_word_table", projection, selection, selectionArgs, sortOrder)
            }
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
        // Registers the request URI on the cursor. A later notifyChange on that same URI, from
        // insert, update, delete or bulkInsert, then tells the cursor's observers to reload.
        cursor?.setNotificationUri(mContext?.contentResolver, uri)
        return cursor
    }

    /**
     * saved_queries has no branch here, so updating a search history URI throws
     * UnsupportedOperationException. Collection URIs go to updateItems and single-row URIs go to
     * updateItem, and each of those matches the URI again to pick the table.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // -1 means there was no database, an exception was caught, or the helper had no branch for
        // the code. It is returned unchanged and triggers no notification.
        var count = -1
        when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> {
                count = updateItems(uri, values, selection, selectionArgs)
            }
            WM_SETTINGS_ITEM -> {
                count = updateItem(uri, values, selection, selectionArgs)
            }
            SUGGESTION_SETTINGS_ITEMS -> {
                count = updateItems(uri, values, selection, selectionArgs)
            }
            SUGGESTION_SETTINGS_ITEM -> {
                count = updateItem(uri, values, selection, selectionArgs)
            }
            DICTIONARY_WORD_ITEMS -> {
                count = updateItems(uri, values, selection, selectionArgs)
            }
            DICTIONARY_WORD_ITEM -> {
                count = updateItem(uri, values, selection, selectionArgs)
            }
            SUGGESTION_TAG_ITEMS -> {
                count = updateItems(uri, values, selection, selectionArgs)
            }
            SUGGESTION_TAG_ITEM -> {
                count = updateItem(uri, values, selection, selectionArgs)
            }
            NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                count = updateItems(uri, values, selection, selectionArgs)
            }
            NO_SPACE_DICTIONARY_WORD_ITEM -> {
                count = updateItem(uri, values, selection, selectionArgs)
            }
            else -> throw UnsupportedOperationException()
        }
        // Unlike delete, update notifies only when rows actually changed, so a null selection that
        // changed nothing sends no notification.
        if (count > 0) {
            mContext?.contentResolver?.notifyChange(uri, null)
        }
        return count
    }

    /**
     * Inserts all given rows into the table addressed by the uri within a single transaction.
     */
    override fun bulkInsert(uri: Uri, cvsArray: Array<ContentValues>): Int {
        // There is no -1 sentinel here, because the bulk helpers count only rows for which insert
        // returned a row id. The result is 0 when nothing went in.
        var count = 0
        // saved_queries and every single-row URI are missing from this switch and throw. Each
        // supported branch notifies only when at least one row was inserted.
        when (sUriMatcher.match(uri)) {
            WM_SETTINGS_ITEMS -> {
                count = bulkInsertSearchSettingsItems(cvsArray)
                if (count > 0) {
                    mContext?.contentResolver?.notifyChange(uri, null)
                }
            }
            SUGGESTION_SETTINGS_ITEMS -> {
                count = bulkInsertSuggestionSearchSettingsItems(uri, cvsArray)
                if (count > 0) {
                    mContext?.contentResolver?.notifyChange(uri, null)
                }
                SearchLog.i(TAG, "bulkInsert: SEARCH_TAG_ITEMS: $count cvsArrayCount: ${cvsArray.size}")
            }
            DICTIONARY_WORD_ITEMS -> {
                count = bulkInsertDictionaryWordItems(uri, cvsArray)
                if (count > 0) {
                    mContext?.contentResolver?.notifyChange(uri, null)
                }
                SearchLog.i(TAG, "bulkInsert: SEARCH_WORD_ITEMS: $count cvsArrayCount: ${cvsArray.size}")
            }
            SUGGESTION_TAG_ITEMS -> {
                count = bulkInsertSuggestionTagItems(uri, cvsArray)
                if (count > 0) {
                    mContext?.contentResolver?.notifyChange(uri, null)
                }
                SearchLog.i(TAG, "bulkInsert: ENTRY_TAG_ITEMS: $count cvsArrayCount: ${cvsArray.size}")
            }
            NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                count = bulkInsertNoSpaceDictionaryWordItems(uri, cvsArray)
                if (count > 0) {
                    mContext?.contentResolver?.notifyChange(uri, null)
                }
            }
            else -> throw UnsupportedOperationException()
        }
        return count
    }

    /**
     * Holds the URI codes and the matcher shared by all instances. The hundreds digit picks the
     * table and a trailing 1 marks a single-row URI. Example: 400 addresses all of word_table and
     * 401 addresses one word_table row by id.
     */
    companion object {
        private const val TAG = "SearchContentProvider"

        /** Database operations  */
        private val sUriMatcher = buildUriMatcher()
        /**
         * Compile-time constants are inlined where they are used, so buildUriMatcher sees these
         * values even though sUriMatcher is initialized above them.
         */
        const val WM_SETTINGS_ITEMS = 100
        const val WM_SETTINGS_ITEM = 101
        const val SEARCH_HISTORY_ITEMS = 200
        const val SEARCH_HISTORY_ITEM = 201
        const val SUGGESTION_SETTINGS_ITEMS = 300
        const val SUGGESTION_SETTINGS_ITEM = 301
        const val DICTIONARY_WORD_ITEMS = 400
        const val DICTIONARY_WORD_ITEM = 401
        const val SUGGESTION_TAG_ITEMS = 500
        const val SUGGESTION_TAG_ITEM = 501
        const val NO_SPACE_DICTIONARY_WORD_ITEMS = 600
        const val NO_SPACE_DICTIONARY_WORD_ITEM = 601

        /**
         * Builds URI matcher for all the search extension database operations for Search Provider
         */
        fun buildUriMatcher(): UriMatcher {
            // NO_MATCH makes match() return -1 for any URI not added below. The public methods
            // send that value to their throwing else branches.
            val matcher = UriMatcher(UriMatcher.NO_MATCH)
            val authority = "com.samsung.wearable.Fit3.searchprovider"

            // for WM settings
            matcher.addURI(authority, "prefs_index",
                    WM_SETTINGS_ITEMS)
            // "#" matches only a numeric path segment, so ContentUris.parseId on a matched
            // single-row URI is given a digit string. A URI ending in /abc matches nothing.
            matcher.addURI(authority, "prefs_index" + "/#",
                    WM_SETTINGS_ITEM)

            // for search history queries
            matcher.addURI(authority, "saved_queries",
                    SEARCH_HISTORY_ITEMS)
            matcher.addURI(authority, "saved_queries" + "/#",
                    SEARCH_HISTORY_ITEM)

            // for search suggestion settings
            matcher.addURI(authority,
                    "tag_index_table",
                    SUGGESTION_SETTINGS_ITEMS)
            matcher.addURI(authority,
                    "tag_index_table" + "/#",
                    SUGGESTION_SETTINGS_ITEM)

            // for dictionary words
            matcher.addURI(authority, "word_table", DICTIONARY_WORD_ITEMS)
            matcher.addURI(authority, "word_table" + "/#",
                    DICTIONARY_WORD_ITEM)

            // for tags of search entries. Used in tag/autocomplete suggestions
            matcher.addURI(authority, "entry_tag_index_table", SUGGESTION_TAG_ITEMS)
            matcher.addURI(authority, "entry_tag_index_table" + "/#",
                    SUGGESTION_TAG_ITEM)

            // for dictionary words without spaces
            matcher.addURI(authority, "no_space_word_table",
                    NO_SPACE_DICTIONARY_WORD_ITEMS)
            matcher.addURI(authority, "no_space_word_table" + "/#",
                    NO_SPACE_DICTIONARY_WORD_ITEM)
            return matcher
        }

        /**
         * Adds 'AND _id = id' in the where statement for queries addressing a single item by id.
         * @param whereStatement The initial where statement.
         * @param id The id to be added.
         * @return The where statement with an appended id.
         */
        private fun addKeyIdCheckToWhereStatement(whereStatement: String?, id: Long): String {
            // A null or empty where statement yields just the id test. Otherwise the id test is
            // joined with AND. Example: ("word = ?", 7) gives "(word = ?) AND _id = '7'", and (null,
            // 7) gives "_id = '7'".
            var newWhereStatement = if (TextUtils.isEmpty(whereStatement)) "" else "($whereStatement) AND "
            // The id is written into the SQL text as a quoted literal, not as a bound argument, so
            // selectionArgs still lines up only with the placeholders in the caller's selection.
            newWhereStatement += BaseColumns._ID + " = '" + id.toString() + "'"
            return newWhereStatement
        }
    }

    /**
     * Handles bulk insertion of wearable manager settings items.
     *
     * @param cvsArray The array of ContentValues of settings items.
     * @return Number of inserted rows.
     */
    private fun bulkInsertSearchSettingsItems(cvsArray: Array<ContentValues>): Int {
        // The writable database is opened before the try, so a failure to open it propagates to
        // the caller. A null helper gives a null database, every id is then null, and nothing is
        // counted.
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        var count = 0

        // One transaction wraps all rows, so the whole batch is committed once at endTransaction
        // instead of once per insert.
        writableDatabase?.beginTransaction()
        try {
            for (cv in cvsArray) {
                // SQLiteDatabase.insert reports a failed row as -1 instead of throwing, so that
                // row is not counted while the rest of the batch still commits. Example: three
                // rows where the second fails give a count of 2.
                val id: Long? = if (writableDatabase != null) writableDatabase.insert("prefs_index", null, cv) else null
                if (id != null && id != -1L) {
                    count++
                }
            }
            // Reached only if the loop finished without throwing. An exception skips this call,
            // and endTransaction in finally then rolls back every row of the batch.
            writableDatabase?.setTransactionSuccessful()
        } finally {
            writableDatabase?.endTransaction()
        }
        return count
    }

    /**
     * Handles bulk insertion of search suggestion settings items.
     *
     * @param uri The Uri of the table.
     * @param cvsArray The array of ContentValues of suggestion settings.
     * @return Number of inserted rows.
     */
    private fun bulkInsertSuggestionSearchSettingsItems(uri: Uri, cvsArray: Array<ContentValues>): Int {
        // Uses the same transaction and counting rules as bulkInsertSearchSettingsItems, applied
        // to tag_index_table. The insert uses ?. here, so a null database yields null ids and a
        // count of 0.
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        var returnCount = 0
        SearchLog.i(TAG, "bulkInsertSuggestionSearchSettingsItems: uri: $uri content values: $cvsArray")
        writableDatabase?.beginTransaction()
        try {
            for (cv in cvsArray) {
                val id: Long? = writableDatabase?.insert("tag_index_table", null, cv)
                // Logged before the increment, so the count shown does not yet include the row
                // just inserted.
                SearchLog.d(TAG, "bulkInsertSuggestionSearchSettingsItems: id $id returnCount: $returnCount")
                if (id != null && id != -1L) {
                    returnCount++
                }
            }
            writableDatabase?.setTransactionSuccessful()
        } finally {
            writableDatabase?.endTransaction()
        }
        return returnCount
    }

    /**
     * Handles bulk insertion of entry tag items.
     *
     * @param uri The Uri of the table.
     * @param cvsArray The array of ContentValues of entry tags.
     * @return Number of inserted rows.
     */
    private fun bulkInsertSuggestionTagItems(uri: Uri, cvsArray: Array<ContentValues>): Int {
        // Same batching for entry_tag_index_table: one transaction, rows counted only when insert
        // returned a row id, and the whole batch rolled back if any insert throws.
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        var returnCount = 0
        SearchLog.i(TAG, "bulkInsertSuggestionTagItems: uri: $uri content values $cvsArray")
        writableDatabase?.beginTransaction()
        try {
            for (cv in cvsArray) {
                val id: Long? = writableDatabase?.insert("entry_tag_index_table", null, cv)
                SearchLog.d(TAG, "bulkInsertEntryTagItems: id: $id returnCount: $returnCount")
                if (id != null && id != -1L) {
                    returnCount++
                }
            }
            writableDatabase?.setTransactionSuccessful()
        } finally {
            writableDatabase?.endTransaction()
        }
        return returnCount
    }

    /**
     * Handles bulk insertion of dictionary words.
     *
     * @param uri The Uri of the table.
     * @param cvsArray The array of ContentValues of dictionary words.
     * @return Number of inserted rows.
     */
    private fun bulkInsertDictionaryWordItems(uri: Uri, cvsArray: Array<ContentValues>): Int {
        // Same batching for word_table. The uri only feeds the log line.
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        var returnCount = 0

        SearchLog.i(TAG, "bulkInsertTagItems: uri: $uri content values: $cvsArray")
        writableDatabase?.beginTransaction()
        try {
            for (cv in cvsArray) {
                val id: Long? = writableDatabase?.insert("word_table", null, cv)
                SearchLog.d(TAG, "bulkInsertTagItems: id $id returnCount: $returnCount")
                if (id != null && id != -1L) {
                    returnCount++
                }
            }
            writableDatabase?.setTransactionSuccessful()
        } finally {
            writableDatabase?.endTransaction()
        }
        return returnCount
    }

    /**
     * Handles bulk insertion of dictionary words without spaces.
     *
     * @param uri The Uri of the table.
     * @param cvsArray The array of ContentValues of no space dictionary words.
     * @return Number of inserted rows.
     */
    private fun bulkInsertNoSpaceDictionaryWordItems(uri: Uri, cvsArray: Array<ContentValues>): Int {
        // Same batching for no_space_word_table. The uri only feeds the log line.
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        var returnCount = 0
        SearchLog.i(TAG, "bulkInsertNoSpaceDictionaryWordItems: uri: $uri content values $cvsArray")
        writableDatabase?.beginTransaction()
        try {
            for (cv in cvsArray) {
                val id: Long? = writableDatabase?.insert("no_space_word_table", null, cv)
                SearchLog.d(TAG, "bulkInsertNoSpaceDictionaryWordItems: id: $id returnCount: $returnCount")
                if (id != null && id != -1L) {
                    returnCount++
                }
            }
            writableDatabase?.setTransactionSuccessful()
        } finally {
            writableDatabase?.endTransaction()
        }
        return returnCount
    }

    /**
     * Falls back to 0 when there is no database. That value fails the rowId > 0 test just as
     * insert's -1 error result does, so both cases throw SQLException. On success,
     * Contract.WMSearchSettingsTable.buildUri turns the new row id into the returned URI.
     */
    private fun insertSearchSettingsItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("prefs_index", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.WMSearchSettingsTable.buildUri(rowId)
        }
        // android.database.SQLException is unchecked, so it propagates out of insert and the
        // notifyChange there is skipped.
        throw SQLException("Failed to insert row into $uri")
    }

    /**
     * Same rule for saved_queries: a row id above 0 becomes a URI through
     * Contract.SearchHistoryTable.buildUri, and any other result throws.
     */
    private fun insertSearchHistoryItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("saved_queries", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.SearchHistoryTable.buildUri(rowId)
        } else {
            throw SQLException("Failed to insert row into $uri")
        }
    }

    /**
     * Same rule for tag_index_table, with the URI built by
     * Contract.SearchSuggestionSettingsTable.buildUri.
     */
    private fun insertSearchSuggestionSettingsItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("tag_index_table", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.SearchSuggestionSettingsTable.buildUri(rowId)
        }
        throw SQLException("Failed to insert row into $uri")
    }

    /**
     * Same rule for entry_tag_index_table, with the URI built by
     * Contract.SearchSuggestionTable.buildUri.
     */
    private fun insertSuggestionTagItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("entry_tag_index_table", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.SearchSuggestionTable.buildUri(rowId)
        }
        throw SQLException("Failed to insert entry tag row into $uri")
    }

    /**
     * Same rule for word_table, with the URI built by Contract.SearchDictionaryTable.buildUri.
     */
    private fun insertDictionaryWordItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("word_table", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.SearchDictionaryTable.buildUri(rowId)
        } else {
            throw SQLException("Failed to insert row into $uri")
        }
    }

    /**
     * Same rule for no_space_word_table, with the URI built by
     * Contract.SearchNoSpaceDictionaryTable.buildUri.
     */
    private fun insertNoSpaceDictionaryWordItems(uri: Uri, cvs: ContentValues): Uri? {
        val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
        val rowId: Long = writableDatabase?.insert("no_space_word_table", null, cvs) ?: 0
        if (rowId > 0) {
            return Contract.SearchNoSpaceDictionaryTable.buildUri(rowId)
        }
        throw SQLException("Failed to insert entry tag row into $uri")
    }

    /**
     * Deletes the search items with the addressed id.
     *
     * @param uri Uri to a specific item.
     * @param tableName The table name in which the item is located.
     * @param selection where statement, combined with the Uri item id.
     * @param selectionArgs String arguments for the where statement.
     * @return SQL delete result.
     */
    private fun deleteItem(uri: Uri, tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        // Holds the row count returned by delete. It stays -1 when there is no database or
        // anything below threw.
        var numColumnsDeleted = -1
        try {
            val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
            if (writableDatabase != null) {
                // parseId runs inside the try, so an id that cannot be parsed is logged and
                // becomes -1 instead of reaching the caller as an exception.
                numColumnsDeleted = writableDatabase.delete(
                        tableName,
                        addKeyIdCheckToWhereStatement(selection, ContentUris.parseId(uri)),
                        selectionArgs)
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "Exception deleteItem e: " + e.message)
        }
        return numColumnsDeleted
    }

    /**
     * Passes the caller's selection through unchanged. A null selection removes every row, and
     * SQLiteDatabase.delete documents a row count only for a non-null where clause, so the result
     * may be 0 in that case.
     */
    private fun deleteItems(tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        var numColumnsDeleted = -1
        try {
            val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
            if (writableDatabase != null) {
                numColumnsDeleted = writableDatabase.delete(tableName, selection, selectionArgs)
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "Exception deleteItems e: " + e.message)
        }
        return numColumnsDeleted
    }

    /**
     * Returns the item with the addressed id from our database.
     *
     * @param uri Uri to a specific item.
     * @param tableName The table name in which the item is located.
     * @param projection Table projection to query.
     * @param selection where statement, combined with the Uri item id.
     * @param selectionArgs String arguments for the where statement.
     * @param sortOrder The order of SQL query result.
     * @return SQL query result.
     */
    private fun queryItem(
            uri: Uri,
            tableName: String,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            // Uses the readable database. Exceptions from opening it, parsing the id or running
            // the query are logged and leave the cursor null.
            val readableDatabase = if (openHelper != null) openHelper!!.readableDatabase else null
            if (readableDatabase != null) {
                // The id test is added to the caller's selection, so selectionArgs binds only the
                // caller's placeholders. Example: a null selection on .../prefs_index/4 queries
                // where _id = '4'.
                cursor = readableDatabase.query(tableName, projection,
                        addKeyIdCheckToWhereStatement(selection, ContentUris.parseId(uri)), selectionArgs,
                        null, null, sortOrder)
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "queryItem() Exception queryItem e: " + e.message)
        }
        return cursor
    }

    private fun queryItems(
            tableName: String,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        try {
            val readableDatabase = if (openHelper != null) openHelper!!.readableDatabase else null
            if (readableDatabase != null) {
                // groupBy and having are always null. The selection, its arguments and sortOrder
                // pass through untouched, unlike update, which rewrites its selection.
                cursor = readableDatabase.query(tableName, projection, selection, selectionArgs, null,
                        null, sortOrder)
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "queryItems() Exception queryItems e: " + e.message)
        }
        return cursor
    }

    /**
     * For update callers, a non-null selection that comes with arguments must be a bare column
     * name, because it is rewritten before the table is chosen. Example: selection "word" with
     * args ["a", "b"] becomes "word = ?  OR  word = ?", which updates rows whose word is a or b.
     */
    private fun updateItems(
            uri: Uri,
            cvs: ContentValues?,
            selection: String?,
            selectionArgs: Array<String>?): Int {
        val processedSelection = addSelectionArgs(selection, selectionArgs, " OR ")
        var numColumnsUpdated = -1
        try {
            val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
            if (writableDatabase != null) {
                // Only collection codes have branches here. Any other code leaves the result at -1
                // without touching the table.
                when (sUriMatcher.match(uri)) {
                    WM_SETTINGS_ITEMS -> {
                        numColumnsUpdated = writableDatabase.update("prefs_index", cvs,
                                processedSelection, selectionArgs)
                    }
                    SUGGESTION_SETTINGS_ITEMS -> {
                        numColumnsUpdated = writableDatabase.update(
                                "tag_index_table", cvs, processedSelection,
                                selectionArgs)
                    }
                    DICTIONARY_WORD_ITEMS -> {
                        numColumnsUpdated = writableDatabase.update("word_table", cvs,
                                processedSelection, selectionArgs)
                    }
                    SUGGESTION_TAG_ITEMS -> {
                        numColumnsUpdated = writableDatabase.update("entry_tag_index_table", cvs,
                                processedSelection, selectionArgs)
                    }
                    NO_SPACE_DICTIONARY_WORD_ITEMS -> {
                        numColumnsUpdated = writableDatabase.update("no_space_word_table",
                                cvs, processedSelection, selectionArgs)
                    }
                }
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "Exception updateItems e: " + e.message)
        }
        return numColumnsUpdated
    }

    /**
     * Updates the search item with the addressed id.
     *
     * @param uri Uri to a specific item.
     * @param cvs Values to be updated.
     * @param selection where statement, combined with the Uri item id.
     * @param selectionArgs String arguments for the where statement.
     * @return SQL update result.
     */
    private fun updateItem(
            uri: Uri,
            cvs: ContentValues?,
            selection: String?,
            selectionArgs: Array<String>?): Int {
        // The selection is rewritten into placeholder terms before the id is appended, so
        // selectionArgs must hold only the values for those terms. Example: selection "word", args
        // ["a"] and a uri ending in 7 give "(word = ?) AND _id = '7'".
        val processedSelection = addSelectionArgs(selection, selectionArgs, " OR ")
        // -1 means there was no database, an exception was caught, or the URI code has no branch
        // below.
        var numColumnsUpdated = -1
        try {
            // The database is fetched inside each branch, so a code without a branch never opens
            // it.
            when (sUriMatcher.match(uri)) {
                WM_SETTINGS_ITEM -> {
                    val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
                    if (writableDatabase != null) {
                        // processedSelection may be null. addKeyIdCheckToWhereStatement then
                        // yields only the id test, so the update is restricted to rows with that
                        // _id.
                        numColumnsUpdated = writableDatabase.update("prefs_index", cvs,
                                addKeyIdCheckToWhereStatement(processedSelection,
                                        ContentUris.parseId(uri)), selectionArgs)
                    }
                }
                SUGGESTION_SETTINGS_ITEM -> {
                    val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
                    if (writableDatabase != null) {
                        numColumnsUpdated = writableDatabase.update(
                                "tag_index_table", cvs,
                                addKeyIdCheckToWhereStatement(processedSelection,
                                        ContentUris.parseId(uri)), selectionArgs)
                    }
                }
                DICTIONARY_WORD_ITEM -> {
                    val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
                    if (writableDatabase != null) {
                        numColumnsUpdated = writableDatabase.update("word_table", cvs,
                                addKeyIdCheckToWhereStatement(processedSelection,
                                        ContentUris.parseId(uri)), selectionArgs)
                    }
                }
                SUGGESTION_TAG_ITEM -> {
                    val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
                    if (writableDatabase != null) {
                        numColumnsUpdated = writableDatabase.update("entry_tag_index_table", cvs,
                                addKeyIdCheckToWhereStatement(processedSelection,
                                        ContentUris.parseId(uri)), selectionArgs)
                    }
                }
                NO_SPACE_DICTIONARY_WORD_ITEM -> {
                    val writableDatabase = if (openHelper != null) openHelper!!.writableDatabase else null
                    if (writableDatabase != null) {
                        numColumnsUpdated = writableDatabase.update(
                                "no_space_word_table", cvs,
                                addKeyIdCheckToWhereStatement(processedSelection,
                                        ContentUris.parseId(uri)), selectionArgs)
                    }
                }
            }
        } catch (e: Exception) {
            SearchLog.e(TAG, "Exception updateItem e: " + e.message)
        }
        return numColumnsUpdated
    }

    // Builds "selection = ? <operation> selection = ? ..." with one placeholder per argument
    private fun addSelectionArgs(selection: String?, selectionArgs: Array<String>?, operation: String): String? {
        // Without arguments the selection is used as it is. A null where clause makes
        // SQLiteDatabase.update match every row: updateItems then changes the whole table, and
        // updateItem falls back to the id test alone.
        if (selection == null || selectionArgs == null) {
            return selection
        }
        // Starts empty and grows one term per argument, so N arguments give exactly N
        // placeholders, matching the array the caller later binds.
        var newSelection = ""
        // Emits one fewer OR-joined term than there are arguments, and the line below adds the
        // last term. Example: "tag" with ["x", "y", "z"] gives "tag = ?  OR  tag = ?  OR  tag =
        // ?". An empty array still produces the single term "tag = ?".
        for (i in 0 until selectionArgs.size - 1) {
            newSelection += "$selection = ? $operation "
        }
        newSelection += selection + " = ?"
        // Only logs the built selection and each argument. The arguments are not changed, and the
        // caller passes the same array to SQLiteDatabase.update.
        SearchLog.dw(TAG, "selection = $newSelection selectionArgs = ")
        for (arg in selectionArgs) {
            SearchLog.d(TAG, "$arg ")
        }
        return newSelection
    }
}
