package com.samsung.wearable.hostmanager.searchable.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.provider.BaseColumns
import com.samsung.wearable.hostmanager.searchable.db.Contract.SearchDatabaseTables
import com.samsung.wearable.hostmanager.searchable.util.SearchLog

/**
 * The search database behind SearchContentProvider: one table for each table of Contract.
 */
class SearchDatabaseHelper(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        SearchLog.i(TAG, "onCreate")
        createTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        SearchLog.i(TAG, "onUpgrade: $oldVersion -> $newVersion")
        reconstruct(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        reconstruct(db)
    }

    /**
     * Drops every search table and creates them again, empty.
     */
    fun reconstruct(db: SQLiteDatabase?) {
        if (db == null) {
            SearchLog.ew(TAG, "reconstruct: no database")
            return
        }
        for (table in TABLES) {
            db.execSQL("DROP TABLE IF EXISTS $table")
        }
        createTables(db)
    }

    private fun createTables(db: SQLiteDatabase) {
        val settingsColumns = with(Contract.WMSearchSettingsTable) {
            "$COLUMN_TITLE TEXT, $COLUMN_HEADER TEXT, $COLUMN_MENU_ID INTEGER, " +
                "$COLUMN_MENU_TYPE INTEGER, $COLUMN_STATE INTEGER, $COLUMN_SUBTEXT TEXT, " +
                "$COLUMN_ICON TEXT, $COLUMN_PATH TEXT, $COLUMN_FRAGMENT TEXT, " +
                "$COLUMN_CONTROL_STATE INTEGER, $COLUMN_CONTROL_VALUE TEXT, $COLUMN_VALID INTEGER, " +
                "$COLUMN_ASSET TEXT, $COLUMN_CLICK_ID TEXT, $COLUMN_DEPTH TEXT"
        }
        val id = "${BaseColumns._ID} INTEGER PRIMARY KEY AUTOINCREMENT"
        db.execSQL("CREATE TABLE ${SearchDatabaseTables.TABLE_WM_SETTINGS_INDEX} ($id, $settingsColumns)")
        db.execSQL(
            "CREATE TABLE ${SearchDatabaseTables.TABLE_HISTORY_INDEX} ($id, " +
                "${Contract.SearchHistoryTable.COLUMN_QUERY} TEXT, " +
                "${Contract.SearchHistoryTable.COLUMN_TIME_STAMP} INTEGER)"
        )
        db.execSQL(
            "CREATE TABLE ${SearchDatabaseTables.TABLE_SUGGESTION_SETTINGS_INDEX} ($id, " +
                "${Contract.SearchSuggestionSettingsTable.COLUMN_SUGGESTION_TAG} TEXT, $settingsColumns)"
        )
        db.execSQL(
            "CREATE TABLE ${SearchDatabaseTables.TABLE_SUGGESTION_TAG_INDEX} ($id, " +
                "${Contract.SearchSuggestionTable.COLUMN_SUGGESTION_NAME} TEXT)"
        )
        db.execSQL(
            with(Contract.SearchDictionaryTable) {
                "CREATE TABLE ${SearchDatabaseTables.TABLE_DICTIONARY_WORD_INDEX} ($id, " +
                    "$COLUMN_WORD_VALUE TEXT, $COLUMN_WORD_MENU_ID INTEGER, " +
                    "$COLUMN_WORD_MENU_TYPE INTEGER, $COLUMN_WORD_ASSET TEXT)"
            }
        )
        db.execSQL(
            with(Contract.SearchNoSpaceDictionaryTable) {
                "CREATE TABLE ${SearchDatabaseTables.TABLE_NO_SPACE_DICTIONARY_WORD_INDEX} ($id, " +
                    "$COLUMN_WORD TEXT, $COLUMN_ASSOCIATED_WORD TEXT, $COLUMN_WORD_ASSET TEXT, " +
                    "$COLUMN_WORD_MENU_ID INTEGER, $COLUMN_WORD_MENU_TYPE INTEGER)"
            }
        )
    }

    companion object {
        private const val TAG = "SearchDatabaseHelper"
        private const val DATABASE_NAME = "searchable.db"
        private const val DATABASE_VERSION = 1
        private val TABLES = arrayOf(
            SearchDatabaseTables.TABLE_WM_SETTINGS_INDEX,
            SearchDatabaseTables.TABLE_HISTORY_INDEX,
            SearchDatabaseTables.TABLE_SUGGESTION_SETTINGS_INDEX,
            SearchDatabaseTables.TABLE_SUGGESTION_TAG_INDEX,
            SearchDatabaseTables.TABLE_DICTIONARY_WORD_INDEX,
            SearchDatabaseTables.TABLE_NO_SPACE_DICTIONARY_WORD_INDEX
        )

        @Volatile
        private var instance: SearchDatabaseHelper? = null

        /**
         * The one helper of the process, made on the application context; null without a context.
         */
        @JvmStatic
        fun getInstance(context: Context?): SearchDatabaseHelper? {
            if (context == null) return instance
            return instance ?: synchronized(this) {
                instance ?: SearchDatabaseHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}
