/*
 * Turns content-provider cursors and JSON objects into search entities, decides whether a settings
 * or tips item may be shown, caps the recent-query history and escapes LIKE wildcards. The row
 * parser reads only the cursor's current row, while the history converter walks the cursor itself,
 * and both look columns up by name. Saving a query goes through the
 * SearchContentProviderOperationHelper singleton in three steps: insert, fetch the whole list,
 * then delete one entry if the list is too long. The object keeps no mutable state of its own, so
 * each method depends only on its arguments and the helper's storage.
 */
package com.samsung.wearable.bandplugin.searchable.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import org.json.JSONException
import org.json.JSONObject

object SearchDBUtil {
    private const val TAG = "SearchDBUtil"

    const val S_HEALTH_APP = "SHealthApplication"

    /**
     * The caller must already have moved the cursor onto a row, and getColumnIndex gives -1 for a
     * missing column, which is the lint check the annotation hides. For TIPS the path loses every
     * match of selectString, then every '>', then surrounding whitespace. For example,
     * selectString "Tips" and path "Tips > Battery" give " > Battery", then "  Battery", then
     * "Battery". selectString is compiled as a regular expression, so characters such as '.' or
     * '(' act as regex syntax rather than literal text.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun parseWMSearchSettingsAndTipsItems(
        cursor: Cursor,
        selectString: String,
        sourceData: SearchSourceData
    ): SearchSettingsAndTipsCommonItem {
        val assetValue = cursor.getString(cursor.getColumnIndex("asset"))
        val titleValue = cursor.getString(cursor.getColumnIndex("title"))
        val subTextValue = cursor.getString(cursor.getColumnIndex("subtext"))
        val headerValue = cursor.getString(cursor.getColumnIndex("header"))
        val pathValue =
            if ( sourceData == SearchSourceData.TIPS ) {
                val tempPathValue = cursor.getString(cursor.getColumnIndex("path"))
                val regex1 = selectString.toRegex()
                var pathWithoutSelect = regex1.replace(tempPathValue, "")
                val regex2 = ">".toRegex()
                pathWithoutSelect = regex2.replace(pathWithoutSelect, "")
                pathWithoutSelect.trim { it <= ' ' }
            } else {
                cursor.getString(cursor.getColumnIndex("path"))
            }
        val iconValue = cursor.getString(cursor.getColumnIndex("icon"))
        val fragmentValue = cursor.getString(cursor.getColumnIndex("fragment"))
        val depthValue = cursor.getString(cursor.getColumnIndex("depth"))
        val menuTypeValue = cursor.getInt(cursor.getColumnIndex("menutype"))
        val stateValue = cursor.getInt(cursor.getColumnIndex("state"))
        val menuIdValue = cursor.getInt(cursor.getColumnIndex("menuid"))
        val clickIdValue = cursor.getString(cursor.getColumnIndex("clickid"))
        val ctrlStateValue = cursor.getInt(cursor.getColumnIndex("controlstate"))
        val ctrlAttrValue = cursor.getString(cursor.getColumnIndex("ctrlattr"))
        // Only a stored value of exactly 1 means supported; 0 or any other integer gives false.
        val validValue = cursor.getInt(cursor.getColumnIndex("valid"))
            .let { it == 1 }
        val mSearchSettingsItem = SearchSettingsAndTipsCommonItem(
            id = 0,
            asset = assetValue,
            title =  titleValue,
            subtitle = subTextValue,
            headerName =  headerValue,
            path = pathValue,
            depth =  depthValue,
            fragment = fragmentValue,
            iconPath = iconValue,
            menuType = menuTypeValue,
            state =  stateValue,
            menuId = menuIdValue,
            clickId =  clickIdValue,
            controlState =  ctrlStateValue,
            controlValue = ctrlAttrValue,
            watchSupport =  validValue
        )
        SearchLog.d(TAG, "parseWMSearchSettingsAndTipsItems() item: $mSearchSettingsItem")
        return mSearchSettingsItem
    }

    /**
     * A null cursor gives an empty list. Reading starts from the cursor's current position, so
     * rows it has already passed are skipped, and the cursor is left open for the caller to close.
     */
    @SuppressLint("Range")
    @JvmStatic
    fun convertWMRecentHistoryCursorToResult(cursor: Cursor?): MutableList<SearchRecentQueryItem> {
        val recentHistoryItems = mutableListOf<SearchRecentQueryItem>()
        if (null != cursor) {
            SearchLog.iw(TAG, "convertWMRecentHistoryCursorToResult() cursor not null, count ${cursor.count}")
            while (cursor.moveToNext()) {
                val queryIndex = SearchRecentQueryItem()
                val query = cursor.getString(cursor.getColumnIndex("query"))
                val timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"))
                queryIndex.query = query
                queryIndex.timestamp = timeStamp
                recentHistoryItems.add(queryIndex)
                SearchLog.d(TAG, "convertWMRecentHistoryCursorToResult() query: $query timeStamp: $timeStamp")
            }
        }
        return recentHistoryItems
    }


    /**
     * get throws JSONException for a missing key, and each cast throws ClassCastException when the
     * stored type differs, for example a menutype held as the string "3". Fields absent from the
     * JSON become empty strings or 0, with id -1 and watchSupport true. The result has view type
     * 1001 and no action controller.
     */
    @Throws(JSONException::class)
    fun getSettingsItemDataFromBundle(jsonObject: JSONObject): SearchSettingsItem {
        val assetData: String = jsonObject.get("asset") as String
        val titleData: String = jsonObject.get("title") as String
        val fragmentData: String = jsonObject.get("fragment") as String
        val depthData: String = jsonObject.get("depth") as String
        val menuTypeData: Int = jsonObject.get("menutype") as Int
        val menuIdData: Int = jsonObject.get("menuid") as Int
        val stateData: Int = jsonObject.get("state") as Int
        val clickIdData: String = jsonObject.get("clickid") as String
        val settingsAndTipsCommonItem = SearchSettingsAndTipsCommonItem(
            id = -1,
            asset = assetData,
            headerName = "",
            title = titleData,
            subtitle = "",
            path = "",
            fragment = fragmentData,
            depth = depthData,
            watchSupport = true,
            menuType = menuTypeData,
            menuId = menuIdData,
            state = stateData,
            clickId = clickIdData,
            iconPath = "",
            controlState = 0,
            controlValue = "",
        )
        val settingsItemData = SearchSettingsItem(settingsAndTipsCommonItem, ArrayList())
        settingsItemData.viewType = 1001
        settingsItemData.actionController = null
        SearchLog.d(TAG, "getSettingsItemDataFromBundle() item: $settingsItemData")
        return settingsItemData
    }

    /**
     * do/while(false) acts as a breakable block: each failed check breaks out before itemValidity
     * is set to true. An item with watchSupport false is rejected at once. When
     * bitAtGivenPosSetOrUnset(menuType, 1) returns 1, SearchSettingsAndTipsItemVisibilityUtil
     * decides the result. In every other case the item is valid.
     */
    @JvmStatic
    fun isValidSettingAndTipsItem(
        context: Context,
        item: SearchSettingsAndTipsCommonItem
    ): Boolean {
        var itemValidity = false
        do {
            // CASE#3: check watch support
            if (!item.watchSupport) {
                SearchLog.ew(TAG, "isValidSettingAndTipsItem() this menu item is not supported in this watch: ${item.title}")
                break
            }
            // CASE#1: check if menu type == no menu --> valid, hence no check required
            // CASE#2: if menu type != no menu, then check menu show/hide state --> if hide, then invalid
            if (bitAtGivenPosSetOrUnset(item.menuType, 1) == 1) {
                if (SearchSettingsAndTipsItemVisibilityUtil.isMenuNeededToDisplay(
                        context = context,
                        asset = item.asset,
                        menuID = item.menuId
                    )
                ) {
                    // do nothing
                } else {
                    // Do not make it valid
                    SearchLog.d(TAG, "isValidSettingAndTipsItem() menu is hidden asset: ${item.asset} menuId: ${item.menuId}")
                    break
                }
            }
            itemValidity = true
        } while (false)

        SearchLog.d(TAG, "isValidSettingAndTipsItem() result: $itemValidity")
        return itemValidity
    }

    /**
     * The timestamp is the current epoch milliseconds, stored as a string. After the insert, the
     * list is fetched again, and if it holds more than five entries, the entry at index 5 is
     * deleted by its query text. Because each call removes at most one entry, a list that is
     * already longer only shrinks by one per save. Any exception gives false without undoing an
     * insert that has already happened.
     */
    fun saveQueryToWMRecentHistoryIndex(query: String): Boolean {
        var result = false
        val timestamp = System.currentTimeMillis()
        val queryIndex = SearchRecentQueryItem()
        queryIndex.query = query
        queryIndex.timestamp = timestamp.toString()
        try {
            SearchContentProviderOperationHelper.getInstance().insertIntoTableWMRecentHistoryIndex(queryIndex)

            val searchQueryItems: List<SearchRecentQueryItem> = SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
            if (searchQueryItems.size > 5) {
                SearchLog.iw(TAG, "saveQueryToWMRecentHistoryIndex() last query item is deleting: ${searchQueryItems[5]}")
                SearchContentProviderOperationHelper.getInstance().deleteFromWMRecentHistoryIndex(searchQueryItems[5].query)
            }
            result = true
        } catch (e: Exception) {
            SearchLog.ew(TAG, "saveQueryToWMRecentHistoryIndex() Cannot update saved Search queries ${e.localizedMessage}")
            e.printStackTrace()
        }
        return result
    }

    /**
     * Each '%' and '_' gets a backslash before it, so "50%_off" becomes "50\%\_off". A LIKE clause
     * that uses backslash as its escape character then matches these characters literally.
     * Backslashes already in the query are left as they are.
     */
    @JvmStatic
    fun filterSqliteMetaChar(query: String): String {
        var filteredQuery: String = query
        val sqLiteMetaChars = arrayOf("%", "_")

        for ( mCharacter in sqLiteMetaChars ) {
            if ( query.contains(mCharacter) ) {
                filteredQuery = filteredQuery.replace(mCharacter, "\\${mCharacter}")
            }
        }
        SearchLog.d(TAG, "filterSqliteMetaChar() filtered Query: $filteredQuery")
        return filteredQuery
    }
}
