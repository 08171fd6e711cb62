/*
 * Rebuilds the app's search tables and exposes bulk insert and delete operations on them through a
 * content resolver. parseSearchXmlAndInsertToDB parses the searchable XML assets into menu items,
 * derives tag, word and no-space word rows from them, clears five tables and bulk inserts the new
 * rows, all on one background thread. Progress is published through a replaying shared flow: true
 * when a rebuild is queued, false when it finishes, null when it is interrupted. The singleton's
 * content resolver and the rebuild share the static context set by getInstance, so getInstance
 * with a non-null context must run before any other call.
 */
package com.samsung.wearable.hostmanager.searchable.db

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.RemoteException
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.searchable.entity.SearchDictionaryWordItem
import com.samsung.wearable.hostmanager.searchable.entity.SearchNoSpaceDictionaryWordItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchWearableMenuItem
import com.samsung.wearable.hostmanager.searchable.parser.SearchDBXmlParser
import com.samsung.wearable.hostmanager.searchable.util.SearchLog
import com.samsung.wearable.hostmanager.searchable.util.Util
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Singleton reached only through getInstance; the private constructor keeps every caller on the
 * one executor and progress flow.
 */
class SearchContentProviderOperationHelper private constructor() {
    /**
     * One worker thread runs the progress emissions and rebuild tasks in the order they are
     * submitted, so two rebuilds never overlap and their emissions stay in order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Read once, when the singleton is first built, from whatever mContext holds at that moment;
     * if that first context was null this stays null and every insert or delete returns null.
     */
    private val contentResolver: ContentResolver? = mContext?.contentResolver

    // true while the database is being rebuilt, false when done, null if the update failed
    private val _isDatabaseUpdateOnProgress = MutableSharedFlow<Boolean?>(REPLAY_COUNT)
    /**
     * With a replay of one, a collector that subscribes after an emission still receives the
     * latest state at once.
     */
    val isDatabaseUpdateOnProgress: SharedFlow<Boolean?> = _isDatabaseUpdateOnProgress

    /**
     * The instance is created on first access to this holder, which getInstance makes only after
     * assigning mContext, so the resolver above sees the context passed to the first call.
     */
    object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        val instance = SearchContentProviderOperationHelper()
    }

    companion object {
        private const val TAG = "SearchContentProviderOperationHelper"
        /**
         * Only the latest progress state is kept for new collectors.
         */
        private const val REPLAY_COUNT = 1

        /**
         * Volatile because it is written by callers of getInstance and read on the executor thread
         * during a rebuild.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var mContext: Context? = null

        @JvmStatic
        fun getInstance(context: Context?): SearchContentProviderOperationHelper {
            // Every call replaces the shared context, even with null, and keeps the application
            // context instead of the caller's activity or service.
            mContext = context?.applicationContext
            if (mContext == null) SearchLog.e(
                TAG,
                "Context is null"
            ) else SearchLog.i(TAG, "Context is not null")
            return InstanceHolder.instance
        }
    }

    /**
     * Returns the provider's row count, null when there is no resolver, and 0 when any exception
     * occurs, including a null uri or array hitting the non-null assertions below.
     */
    private fun bulkInsert(uri: Uri?, cvsArray: Array<ContentValues?>?): Int? {
        var bulkInserted: Int? = null
        try {
            bulkInserted = contentResolver?.bulkInsert(uri!!, cvsArray!!)
        } catch (e: Exception) {
            SearchLog.ew(TAG, "bulkInsert() failed for uri: $uri with error: ${e.message}")
            e.printStackTrace()
            // A failure is reported as zero rows rather than thrown, so callers cannot tell a
            // failed insert from an empty one.
            bulkInserted = 0
        }
        return bulkInserted
    }

    /**
     * Counts rows across all tag groups, e.g. {"a": [x, y], "b": [z]} gives 3, so one array can
     * hold every row.
     */
    private fun getMapSizeForCvsArray(items: Map<String, List<SearchWearableMenuItem>>) =
        items.flatMap { it.value }.size

    /**
     * Returns null when the helper cannot open the database (the SQLiteException is logged and
     * swallowed) or when no helper instance is returned.
     */
    private fun getWritableDatabase(): SQLiteDatabase? {
        var writableDatabase: SQLiteDatabase? = null
        try {
            writableDatabase = SearchDatabaseHelper.getInstance(mContext)?.writableDatabase
        } catch (e: SQLiteException) {
            SearchLog.e(
                TAG,
                "Cannot open writable database" + e.localizedMessage
            )
        }
        return writableDatabase
    }


    /**
     * Builds one row per menu item, in list order, copying each menu item field into its column,
     * then inserts them in one call; the result follows bulkInsert's null-or-zero rules.
     */
    fun bulkInsertWMSettingsItems(items: List<SearchWearableMenuItem>): Int? {
        val contentValues = arrayOfNulls<ContentValues>(items.size)
        var i = 0
        for (wearableMenuItem in items) {
            val cv = ContentValues().apply {
                put("asset", wearableMenuItem.menuItem.asset)
                put("header", wearableMenuItem.menuItem.headerName)
                put("title", wearableMenuItem.menuItem.title)
                put("subtext", wearableMenuItem.menuItem.subtitle)
                put("path", wearableMenuItem.menuItem.path)
                put("depth", wearableMenuItem.menuItem.depth)
                put("icon", wearableMenuItem.menuItem.iconPath)
                put("fragment", wearableMenuItem.menuItem.fragment)
                put("valid", wearableMenuItem.menuItem.watchSupport)
                put("menutype", wearableMenuItem.menuItem.menuType)
                put("menuid", wearableMenuItem.menuItem.menuId)
                put("state", wearableMenuItem.menuItem.state)
                put("clickid", wearableMenuItem.menuItem.clickId)
                put(
                    "controlstate",
                    wearableMenuItem.menuItem.controlState
                )
                put(
                    "ctrlattr",
                    wearableMenuItem.menuItem.controlValue
                )
            }
            contentValues[i] = cv
            i++
        }
        return bulkInsert(Contract.WMSearchSettingsTable.CONTENT_URI, contentValues)
    }

    /**
     * Flattens the tag map into one row per (tag, menu item) pair, so an item listed under two
     * tags yields two rows that differ only in tagvalue.
     */
    fun bulkInsertSuggestionSettingsItems(items: Map<String, List<SearchWearableMenuItem>>): Int? {
        val size = getMapSizeForCvsArray(items)
        val contentValues = arrayOfNulls<ContentValues>(size)
        var i = 0
        SearchLog.i(TAG, "bulkInsertSuggestionSettingsItems: size: $size")
        for (entry in items) {
            val itemTag = entry.key
            SearchLog.i(TAG, "bulkInsertSuggestionSettingsItems: itemTag: $itemTag")
            // Groups whose tag key is empty add no rows, and the index i is not advanced for them.
            itemTag.takeIf { it.isNotEmpty() }?.let {
                for (wearableMenuItem in entry.value) {
                    SearchLog.d(
                        TAG,
                        "bulkInsertSuggestionSettingsItems $wearableMenuItem"
                    )
                    // Each row stores the group's tag next to the same menu item columns written
                    // by bulkInsertWMSettingsItems.
                    contentValues[i] = ContentValues().apply {
                        put("tagvalue", itemTag)
                        put(
                            "asset",
                            wearableMenuItem.menuItem.asset
                        )
                        put(
                            "header",
                            wearableMenuItem.menuItem.headerName
                        )
                        put(
                            "title",
                            wearableMenuItem.menuItem.title
                        )
                        put(
                            "subtext",
                            wearableMenuItem.menuItem.subtitle
                        )
                        put(
                            "path",
                            wearableMenuItem.menuItem.path
                        )
                        put(
                            "depth",
                            wearableMenuItem.menuItem.depth
                        )
                        put(
                            "icon",
                            wearableMenuItem.menuItem.iconPath
                        )
                        put(
                            "fragment",
                            wearableMenuItem.menuItem.fragment
                        )
                        put(
                            "valid",
                            wearableMenuItem.menuItem.watchSupport
                        )
                        put(
                            "menutype",
                            wearableMenuItem.menuItem.menuType
                        )
                        put(
                            "menuid",
                            wearableMenuItem.menuItem.menuId
                        )
                        put(
                            "state",
                            wearableMenuItem.menuItem.state
                        )
                        put(
                            "clickid",
                            wearableMenuItem.menuItem.clickId
                        )
                        put(
                            "controlstate",
                            wearableMenuItem.menuItem.controlState
                        )
                        put(
                            "ctrlattr",
                            wearableMenuItem.menuItem.controlValue
                        )
                    }
                    i++
                }
            }
        }
        return bulkInsert(Contract.SearchSuggestionSettingsTable.CONTENT_URI, contentValues)
    }

    /**
     * One row per distinct word item, storing the word with the asset, menu id and menu type of
     * the menu item it came from.
     */
    fun bulkInsertDictionaryWordItems(words: Set<SearchDictionaryWordItem>): Int? {
        val dictionaryWordItems = arrayOfNulls<ContentValues>(words.size)
        var i = 0
        SearchLog.i(TAG, "bulkInsertDictionaryWordItems: size: ${words.size}")
        for (item in words) {
            SearchLog.d(TAG, "bulkInsertDictionaryWordItems: word: $item")
            val cv = ContentValues().apply {
                put("wordvalue", item.word)
                put("asset", item.asset)
                put("menuid", item.menuId)
                put("menutype", item.menuType)
            }
            dictionaryWordItems[i] = cv
            i++
        }
        return bulkInsert(Contract.SearchDictionaryTable.CONTENT_URI, dictionaryWordItems)
    }

    /**
     * One row per tag name, taken from the initial suggestion tag values.
     */
    fun bulkInsertSuggestionTagItems(tagItems: Set<String>): Int? {
        val contentValues = arrayOfNulls<ContentValues>(tagItems.size)
        var i = 0
        SearchLog.i(TAG, "bulkInsertSuggestionTagItems: size: ${tagItems.size}")
        for (tag in tagItems) {
            val cv = ContentValues().apply {
                put("tagname", tag)
            }
            // The post-increment stores the row at the current index before advancing, filling
            // slots 0 to size - 1.
            contentValues[i++] = cv
        }
        return bulkInsert(Contract.SearchSuggestionTable.CONTENT_URI, contentValues)
    }

    /**
     * Stores each spaceless word with the original title or subtitle it came from, using
     * snake_case column names unlike the other tables.
     */
    fun bulkInsertNoSpaceDictionaryWordItems(words: Set<SearchNoSpaceDictionaryWordItem>): Int? {
        val dictionaryWordItems = arrayOfNulls<ContentValues>(words.size)
        var i = 0
        SearchLog.i(TAG, "bulkInsertNoSpaceDictionaryWordItems: size: ${words.size}")
        for (item in words) {
            SearchLog.d(TAG, "bulkInsertNoSpaceDictionaryWordItems: word: $item")
            val cv = ContentValues().apply {
                put("word", item.word)
                put("associated_word", item.associatedWord)
                put("asset", item.asset)
                put("menu_id", item.menuId)
                put("menu_type", item.menuType)
            }
            dictionaryWordItems[i] = cv
            i++
        }
        return bulkInsert(Contract.SearchNoSpaceDictionaryTable.CONTENT_URI, dictionaryWordItems)
    }

    /**
     * Uses the same failure rules as bulkInsert: null without a resolver, 0 after any exception,
     * otherwise the provider's deleted row count.
     */
    fun delete(uri: Uri?, selection: String?, selectionArgs: Array<String>?): Int? {
        var deleted: Int? = null
        try {
            deleted = contentResolver?.delete(uri!!, selection, selectionArgs)
        } catch (e: Exception) {
            SearchLog.ew(
                TAG,
                "delete() failed for uri: $uri with error: ${e.message}"
            )
            e.printStackTrace()
            deleted = 0
        }
        return deleted
    }


    /**
     * A null selection with null arguments asks the provider to delete every row of the table; the
     * four methods below do the same for their tables.
     */
    fun deleteAllWMSettingsItems(): Int? {
        return delete(Contract.WMSearchSettingsTable.CONTENT_URI, null, null)
    }

    fun deleteAllSuggestionSettingsItems(): Int? {
        return delete(Contract.SearchSuggestionSettingsTable.CONTENT_URI, null, null)
    }

    fun deleteAllDictionaryWordItems(): Int? {
        return delete(Contract.SearchDictionaryTable.CONTENT_URI, null, null)
    }

    fun deleteAllSuggestionTagItems(): Int? {
        return delete(Contract.SearchSuggestionTable.CONTENT_URI, null, null)
    }

    fun deleteAllNoSpaceDictionaryWordItems(): Int? {
        return delete(Contract.SearchNoSpaceDictionaryTable.CONTENT_URI, null, null)
    }

    /**
     * Returns at once; the progress emission and the rebuild run later on the executor thread, and
     * callers learn the outcome only through isDatabaseUpdateOnProgress.
     */
    fun parseSearchXmlAndInsertToDB() {
        SearchLog.i(TAG, "parseSearchXmlAndInsertToTable")

        // Submitted before the rebuild task, so on the single-thread executor the true state is
        // dispatched first.
        CoroutineScope(executor.asCoroutineDispatcher()).launch {
            SearchLog.i(TAG, "parseSearchXmlAndInsertToTable() database update on progress")
            _isDatabaseUpdateOnProgress.emit(true)
        }

        executor.execute {

            // The current XML version is saved to preferences before any parsing or writing, so it
            // is recorded even when the rebuild later fails.
            val currentXMLVersion = Util.getCurrentXMLVersion(HMApplication.getAppContext())
            SearchLog.dw(
                TAG,
                "parseSearchXmlAndInsertToTable current xml version : $currentXMLVersion"
            )
            Util.saveXMLVersionInPref(HMApplication.getAppContext(), currentXMLVersion)

            val menuItems: MutableList<SearchWearableMenuItem> = mutableListOf()

            // Parses every searchable asset and concatenates their menu items in asset order; with
            // no context the list stays empty, and the tables are then only cleared and refilled
            // with tag rows.
            mContext?.let { context ->
                SearchDBXmlParser.parseSearchableAssetList(context).forEach { asset ->
                    menuItems.addAll(SearchDBXmlParser.parseMenuItems(context, asset))
                }
            }
            val tagMap = Util.createTagMapFromXmlData(menuItems)

            SearchLog.d(TAG, "parseSearchXmlAndInsertToDB: tagMap: $tagMap")
            SearchLog.i(TAG, "parseSearchXmlAndInsertToDB: tagMapSize: ${tagMap.size}")

            // Re-fetching the singleton refreshes the shared context and returns this same
            // instance; with no context it is null and every database call below is skipped
            // through the safe calls.
            val instance = mContext?.let {
                getInstance(it)
            }

            val items: MutableSet<SearchDictionaryWordItem> = mutableSetOf()
            val noSpaceItems: MutableSet<SearchNoSpaceDictionaryWordItem> = mutableSetOf()
            val suggestionTagValues =
                Util.getSuggestionTAGInitialValues(HMApplication.getAppContext())
            // Matches runs of punctuation characters other than '-'
            val regex = """[^\P{P}\-]+""".toRegex()

            for (item in menuItems) {
                // Punctuation becomes a space before splitting, so adjacent separators leave empty
                // words, which are dropped. For example, "Wi-Fi, Bluetooth" becomes
                // "wi-fi  bluetooth" and splits into "wi-fi" and "bluetooth".
                val titleWords = regex.replace(item.menuItem.title, " ").lowercase(Locale.ROOT)
                    .split(" ").filter { it.isNotEmpty() }
                val subtitleWords = regex.replace(item.menuItem.subtitle, " ").lowercase(
                    Locale.ROOT
                ).split(" ").filter { it.isNotEmpty() }

                // Only spaces are removed; case and punctuation stay, so "Wi-Fi calling" becomes
                // "Wi-Ficalling" and is stored with the original "Wi-Fi calling".
                val noSpaceTitle = item.menuItem.title.replace(" ", "")
                val noSpaceSubtitle = item.menuItem.subtitle.replace(" ", "")

                for (title in titleWords) {
                    items.add(
                        SearchDictionaryWordItem(
                            title,
                            item.menuItem.asset,
                            item.menuItem.menuId,
                            item.menuItem.menuType
                        )
                    )
                }
                for (subtitle in subtitleWords) {
                    items.add(
                        SearchDictionaryWordItem(
                            subtitle,
                            item.menuItem.asset,
                            item.menuItem.menuId,
                            item.menuItem.menuType
                        )
                    )
                }
                // Each menu item adds two no-space entries, one for its title and one for its
                // subtitle, even when the split word lists are empty.
                noSpaceItems.add(
                    SearchNoSpaceDictionaryWordItem(
                        noSpaceTitle,
                        item.menuItem.title,
                        item.menuItem.asset,
                        item.menuItem.menuId,
                        item.menuItem.menuType
                    )
                )
                noSpaceItems.add(
                    SearchNoSpaceDictionaryWordItem(
                        noSpaceSubtitle,
                        item.menuItem.subtitle,
                        item.menuItem.asset,
                        item.menuItem.menuId,
                        item.menuItem.menuType
                    )
                )
            }

            // All five tables are cleared before any insert, so the tables are empty until the
            // inserts below complete, and rows from an earlier rebuild are never mixed with new
            // ones.
            try {
                instance?.deleteAllWMSettingsItems()
                instance?.deleteAllSuggestionSettingsItems()
                instance?.deleteAllDictionaryWordItems()
                instance?.deleteAllSuggestionTagItems()
                instance?.deleteAllNoSpaceDictionaryWordItems()

                // Each non-null insert count is passed to the preferences in turn, with the
                // settings table first and the no-space dictionary last.
                val id = instance?.bulkInsertWMSettingsItems(menuItems)

                if (id != null) {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToDB: id: $id"
                    )
                    Util.saveDBInsertResultInPref(HMApplication.getAppContext(), id)
                }

                val newId = instance?.bulkInsertSuggestionSettingsItems(tagMap)
                if (newId != null) {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToDB: newId: $newId"
                    )
                    Util.saveDBInsertResultInPref(HMApplication.getAppContext(), newId)
                }

                val wordId = instance?.bulkInsertDictionaryWordItems(items)
                if (wordId != null) {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToDB: wordId: $wordId"
                    )
                    Util.saveDBInsertResultInPref(HMApplication.getAppContext(), wordId)
                }

                val entryTagId = instance?.bulkInsertSuggestionTagItems(suggestionTagValues)
                if (entryTagId != null) {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToDB: entryTagId: $entryTagId"
                    )
                    Util.saveDBInsertResultInPref(HMApplication.getAppContext(), entryTagId)
                }

                val CId = instance?.bulkInsertNoSpaceDictionaryWordItems(noSpaceItems)
                if (CId != null) {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToDB: entryTagId: $CId"
                    )
                    Util.saveDBInsertResultInPref(HMApplication.getAppContext(), CId)
                }

                // Reached even when individual deletes or inserts failed, because those return 0
                // instead of throwing; false only means the sequence ran to its end.
                CoroutineScope(executor.asCoroutineDispatcher()).launch {
                    SearchLog.i(
                        TAG,
                        "parseSearchXmlAndInsertToTable() database update is completed"
                    )
                    _isDatabaseUpdateOnProgress.emit(false)
                }
            } catch (e: RemoteException) {
                SearchLog.ew(TAG, "parseSearchXmlAndInsertToDB: problem in inserting in db")

                // Null tells collectors the rebuild stopped inside the database step, distinct
                // from true and false.
                CoroutineScope(executor.asCoroutineDispatcher()).launch {
                    SearchLog.ew(
                        TAG,
                        "parseSearchXmlAndInsertToTable() database update interrupted"
                    )
                    _isDatabaseUpdateOnProgress.emit(null)
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens the writable database and runs the helper's reconstruct on the calling thread, passing
     * null when the open fails, then queues the asynchronous repopulation.
     */
    fun recreateSearchDB() {
        val writableDatabase = getWritableDatabase()
        SearchDatabaseHelper.getInstance(mContext)?.reconstruct(writableDatabase)
        parseSearchXmlAndInsertToDB()
    }
}
