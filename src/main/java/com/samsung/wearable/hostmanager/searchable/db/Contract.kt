package com.samsung.wearable.hostmanager.searchable.db

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.BaseColumns

/**
 * Helper class that defines mapping between database tables and URI endpoints
 */
object Contract {

    /**
     * The content provider authority.
     */
    const val CONTENT_AUTHORITY = "com.samsung.wearable.Fit3.searchprovider"

    /**
     * Base of all URIs which apps will use to contact the content provider
     */
    val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")

    /** Defines database tables used in the search provider */
    interface SearchDatabaseTables {

        // Each table name is also the URI path segment its table object appends to
        // BASE_CONTENT_URI. Renaming a table therefore changes its content URI and MIME types. For
        // example, the list type for prefs_index is
        // vnd.android.cursor.dir/com.samsung.wearable.Fit3.searchprovider/prefs_index.
        companion object {
            const val TABLE_WM_SETTINGS_INDEX = "prefs_index"
            const val TABLE_HISTORY_INDEX = "saved_queries"
            const val TABLE_SUGGESTION_SETTINGS_INDEX = "tag_index_table"
            const val TABLE_SUGGESTION_TAG_INDEX = "entry_tag_index_table"
            const val TABLE_DICTIONARY_WORD_INDEX = "word_table"
            /**
             * The table that uses this name, SearchNoSpaceDictionaryTable, has underscored column
             * names, unlike the other tables.
             */
            const val TABLE_NO_SPACE_DICTIONARY_WORD_INDEX = "no_space_word_table"
        }
    }

    /** Defines table and ColumnEntries for searchable settings  */
    object WMSearchSettingsTable : BaseColumns {

        // table content_URI
        private const val PATH_WM_SETTINGS_INDEX = SearchDatabaseTables.TABLE_WM_SETTINGS_INDEX

        /** The content URI to access the searchable settings from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WM_SETTINGS_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of settings.  */
        const val CONTENT_ITEMS_TYPE: String = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_WM_SETTINGS_INDEX

        /** The MIME type of a [.CONTENT_URI] for a single setting.  */
        const val CONTENT_ITEM_TYPE: String = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_WM_SETTINGS_INDEX

        /**
         * These are the database column spellings, such as menuid and clickid, not the underscored
         * element tags like menu_id and click_id.
         */
        const val COLUMN_TITLE = "title"
        const val COLUMN_HEADER = "header"
        const val COLUMN_MENU_ID = "menuid"
        const val COLUMN_MENU_TYPE = "menutype"
        const val COLUMN_STATE = "state"
        const val COLUMN_SUBTEXT = "subtext"
        const val COLUMN_ICON = "icon"
        const val COLUMN_PATH = "path"
        const val COLUMN_FRAGMENT = "fragment"
        const val COLUMN_CONTROL_STATE = "controlstate"
        /**
         * The control value is stored under the name ctrlattr, not controlvalue.
         */
        const val COLUMN_CONTROL_VALUE = "ctrlattr"
        const val COLUMN_VALID = "valid"
        const val COLUMN_ASSET = "asset"
        const val COLUMN_CLICK_ID = "clickid"
        const val COLUMN_DEPTH = "depth"

        /**
         * Build [Uri] for requested row in the settings table
         * @param id of the row in database
         * @return Uri for the requested setting
         */
        fun buildUri(id: Long?): Uri {
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }

    /** Defines table and ColumnEntries for search history  */
    object SearchHistoryTable : BaseColumns {

        // URI related fields
        private const val PATH_HISTORY_INDEX = SearchDatabaseTables.TABLE_HISTORY_INDEX

        /** The content URI to access the saved searches from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_HISTORY_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of searches.  */
        const val CONTENT_ITEMS_TYPE: String = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_HISTORY_INDEX

        /** The MIME type of a [.CONTENT_URI] for a single previous search.  */
        const val CONTENT_ITEM_TYPE: String = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_HISTORY_INDEX

        /**
         * The history table defines only these two columns besides the _id name from BaseColumns.
         */
        const val COLUMN_QUERY = "query"
        const val COLUMN_TIME_STAMP = "timestamp"

        /**
         * Build [Uri] for requested row in the history table
         * @param id of the row in database
         * @return Uri for the requested search
         */
        fun buildUri(id: Long?): Uri {
            // A null id maps to -1, so the URI ends in saved_queries/-1.
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }

    /** Defines table and ColumnEntries for search suggestion settings  */
    object SearchSuggestionSettingsTable : BaseColumns {

        // URI related fields
        private const val PATH_SUGGESTION_SETTINGS_INDEX = SearchDatabaseTables.TABLE_SUGGESTION_SETTINGS_INDEX

        /** The content URI to access the suggestion settings from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SUGGESTION_SETTINGS_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of suggestion settings.  */
        const val CONTENT_ITEMS_TYPE: String = (ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_SUGGESTION_SETTINGS_INDEX)

        /** The MIME type of a [.CONTENT_URI] for a single suggestion setting.  */
        const val CONTENT_ITEM_TYPE: String = (ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_SUGGESTION_SETTINGS_INDEX)

        /**
         * tagvalue is the only column not in WMSearchSettingsTable. Every other name here repeats
         * that table's names exactly.
         */
        const val COLUMN_SUGGESTION_TAG = "tagvalue"
        const val COLUMN_TITLE = "title"
        const val COLUMN_HEADER = "header"
        const val COLUMN_MENU_ID = "menuid"
        const val COLUMN_MENU_TYPE = "menutype"
        const val COLUMN_STATE = "state"
        const val COLUMN_SUBTEXT = "subtext"
        const val COLUMN_ICON = "icon"
        const val COLUMN_PATH = "path"
        const val COLUMN_FRAGMENT = "fragment"
        const val COLUMN_CONTROL_STATE = "controlstate"
        const val COLUMN_CONTROL_VALUE = "ctrlattr"
        const val COLUMN_VALID = "valid"
        const val COLUMN_ASSET = "asset"
        const val COLUMN_CLICK_ID = "clickid"
        const val COLUMN_DEPTH = "depth"

        /**
         * Build [Uri] for requested row in the suggestion settings table
         * @param id of the row in database
         * @return Uri for the requested suggestion setting
         */
        fun buildUri(id: Long?): Uri {
            // A null id maps to -1, so the URI ends in tag_index_table/-1.
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }

    /** Defines table and ColumnEntries for Suggestions Tags  */
    object SearchSuggestionTable : BaseColumns {
        // table content_URI
        private const val PATH_SUGGESTION_TAG_INDEX = SearchDatabaseTables.TABLE_SUGGESTION_TAG_INDEX

        /** The content URI to access the search tags from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SUGGESTION_TAG_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of search tags.  */
        const val CONTENT_ITEMS_TYPE: String = (ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_SUGGESTION_TAG_INDEX)

        /** The MIME type of a [.CONTENT_URI] for a single search tag.  */
        const val CONTENT_ITEM_TYPE: String = (ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_SUGGESTION_TAG_INDEX)

        /**
         * BaseColumns supplies the _id name, and tagname is the only other column defined here.
         */
        const val COLUMN_SUGGESTION_NAME = "tagname"

        /**
         * Build [Uri] for requested row in the search tag table
         * @param id of the row in database
         * @return Uri for the requested Search Tag
         */
        fun buildUri(id: Long?): Uri {
            // A null id maps to -1, so the URI ends in entry_tag_index_table/-1.
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }

    /** Defines table and ColumnEntries for Search Dictionary  */
    object SearchDictionaryTable : BaseColumns {

        // table content_URI
        private const val PATH_DICTIONARY_WORD_INDEX = SearchDatabaseTables.TABLE_DICTIONARY_WORD_INDEX

        /** The content URI to access the dictionary words from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DICTIONARY_WORD_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of words.  */
        const val CONTENT_ITEMS_TYPE: String = (ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_DICTIONARY_WORD_INDEX)

        /** The MIME type of a [.CONTENT_URI] for a single word.  */
        const val CONTENT_ITEM_TYPE: String = (ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_DICTIONARY_WORD_INDEX)

        /**
         * These columns use the unseparated spellings menuid and menutype, unlike
         * SearchNoSpaceDictionaryTable's menu_id and menu_type. A query must use the constants of
         * the table it targets.
         */
        const val COLUMN_WORD_VALUE = "wordvalue"
        const val COLUMN_WORD_MENU_ID = "menuid"
        const val COLUMN_WORD_MENU_TYPE = "menutype"
        const val COLUMN_WORD_ASSET = "asset"

        /**
         * Build [Uri] for requested word database
         * @param id of the row in database
         * @return Uri for the requested Search Word
         */
        fun buildUri(id: Long?): Uri {
            // A null id maps to -1, so the URI ends in word_table/-1.
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }

    /** Defines table and ColumnEntries for Search No Space Base Dictionary  */
    object SearchNoSpaceDictionaryTable : BaseColumns {

        // table content_URI
        private const val PATH_NO_SPACE_DICTIONARY_WORD_INDEX = SearchDatabaseTables.TABLE_NO_SPACE_DICTIONARY_WORD_INDEX
        /** The content URI to access the no-space dictionary words from  */
        val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NO_SPACE_DICTIONARY_WORD_INDEX).build()

        /** The MIME type of the [.CONTENT_URI] for a list of words.  */
        const val CONTENT_ITEMS_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_NO_SPACE_DICTIONARY_WORD_INDEX

        /** The MIME type of a [.CONTENT_URI] for a single word.  */
        const val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" +
                CONTENT_AUTHORITY + "/" + PATH_NO_SPACE_DICTIONARY_WORD_INDEX

        const val COLUMN_WORD_ASSET = "asset"
        /**
         * These names are underscored, so the menuid and menutype constants from
         * SearchDictionaryTable do not match this table.
         */
        const val COLUMN_WORD_MENU_ID = "menu_id"
        const val COLUMN_WORD_MENU_TYPE = "menu_type"
        const val COLUMN_WORD = "word"
        const val COLUMN_ASSOCIATED_WORD = "associated_word"

        /**
         * Build [Uri] for requested word database
         * @param id of the row in database
         * @return Uri for the requested Search Word
         */
        fun buildUri(id: Long?): Uri {
            // A null id maps to -1, so the URI ends in no_space_word_table/-1.
            return ContentUris.withAppendedId(CONTENT_URI, id ?: -1)
        }
    }
}
