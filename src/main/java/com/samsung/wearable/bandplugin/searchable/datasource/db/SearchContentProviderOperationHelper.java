/*
 * Gives the search feature one shared gateway to its content-provider tables, reading and writing
 * through a single ContentResolver taken from the application context when getInstance first
 * builds the object. Every public fetch goes through the private query, insert and delete
 * wrappers, which log and swallow provider failures and signal them with null or -1, so callers
 * see an empty list rather than an exception. Settings-and-tips searches choose one of three asset
 * filters from SearchSourceData, then parse each row with SearchDBUtil and keep only items that
 * pass its validity check. Recent-history and suggestion writes delete any equal row before
 * inserting, so each value is stored once.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.db;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.SHealthSettingsListIndex;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.WMDictionaryWordsIndex;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.WMRecentHistoryIndex;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.WMSettingsAndTipsIndex;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.WMSettingsAndTipsSuggestionListIndex;
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContract.WMSuggestionListIndex;
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery;
import com.samsung.wearable.bandplugin.searchable.utils.SearchDBUtil;
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog;
import com.samsung.wearable.bandplugin.searchable.utils.SearchSettingsAndTipsItemVisibilityUtil;
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData;
import com.samsung.wearable.hostmanager.searchable.SearchableMenuItems;
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem;
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem;
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a database helper class which is responsible for all database transactions.
 *
 */
public final class SearchContentProviderOperationHelper {

    private static final String TAG = "SearchContentProviderOperationHelper";

    /**
     * Created lazily by getInstance under the class lock and kept for the life of the process,
     * together with whatever context HostManagerApplication.getAppContext returned when it was
     * built.
     */
    @SuppressLint("StaticFieldLeak")
    private static SearchContentProviderOperationHelper instance;

    /**
     * Final and set once in the constructor; the wrappers still test it for null so a missing
     * resolver turns into an empty result instead of a NullPointerException.
     */
    private final ContentResolver mCr;
    private final Context mContext;

    /**
     * Private constructor
     */
    private SearchContentProviderOperationHelper() {
        SearchLog.iw(TAG, "SearchContentProviderOperationHelper() initialized");
        // The context must be read first because the resolver is derived from it; it is also kept
        // for string resources and the visibility and validity checks.
        mContext = HostManagerApplication.getAppContext();
        mCr = mContext.getContentResolver();
    }

    /**
     * delete operation for the database.
     * @param uri               The uri to with rows must be deleted
     * @param selection         A filter to apply to rows before deleting,
     *                          passing null will delete all rows
     * @param selectionArgs     You may include ?s in selection, which will be replaced by
     *                          the values from selectionArgs, in order that they appear in the selection.
     *                          The values will be bound as Strings
     * @return                  Returns the number of rows deleted
     */
    private int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returning -1 rather than 0 lets a caller tell "could not run" apart from "ran but
        // matched no rows".
        if (mCr == null) {
            SearchLog.ew(TAG, "delete() mCr is null, could not delete from database");
            return -1;
        }

        // Any exception from the provider is logged and mapped to -1, so no provider error reaches
        // callers of this wrapper.
        try {
            return mCr.delete(uri, selection, selectionArgs);
        } catch (Exception e) {
            SearchLog.ew(TAG, "delete() exception: " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * This method is returning the list of conditional word list from database according to condition
     * @return                  List of conditional words
     */
    @SuppressLint("Range")
    private List<String> getConditionalWMDictionaryWordList() {
        // Words collected across all conditional menus; a menu that fails, matches nothing or is
        // hidden simply adds nothing.
        List<String> conditionalWordList = new ArrayList<>();

        // Runs one provider query per conditional menu item, so the cost grows with the size of
        // getAllConditionalItemList.
        for (SearchableMenuItems menu : SearchableMenuItems.getAllConditionalItemList()) {
            // Matches rows for this one menu whose menutype is 1 or 3, which is the exact
            // complement of the non-conditional query's filter. Because there are no % or _
            // characters, each LIKE compares the whole value, case-insensitively for ASCII in
            // SQLite.
            String selection = "asset LIKE ? AND menuid LIKE ? AND (menutype LIKE ? OR menutype LIKE ?)";
            // The argument order must follow the placeholders: a menu with asset "a" and id 7
            // binds {"a", "7", "1", "3"}, the id being turned into text so it can be compared with
            // LIKE.
            String[] selectionArray = new String[] {menu.getAsset(), String.valueOf(menu.getMenuId()), "1", "3"};

            // Try-with-resources closes the cursor after each menu; a null cursor from query is
            // allowed here and is simply not closed.
            try (Cursor cursor = query(WMDictionaryWordsIndex.contentUri, WMDictionaryWordsIndex.sColumnsToDisplay,
                    selection, selectionArray, null)) {
                if (cursor != null && cursor.getCount() > 0) {
                    SearchLog.d(TAG, "getConditionalWMDictionaryWordList: cursor is not null cursor count: " +
                            cursor.getCount());

                    // The visibility check is made once per menu, so a hidden menu drops all of
                    // its matched words together, while a shown menu adds every one of them.
                    if (SearchSettingsAndTipsItemVisibilityUtil.isMenuNeededToDisplay(mContext, menu.getAsset(), menu.getMenuId())) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // The column index is looked up on every row; if "wordvalue" were not
                            // in sColumnsToDisplay, getColumnIndex would return -1 and getString
                            // would throw, ending this menu's loop in the catch below.
                            String word = cursor.getString(cursor.getColumnIndex("wordvalue"));
                            SearchLog.d(TAG, String.format("getConditionalWMDictionaryWordList() conditional word is: " +
                                    " %s", word));
                            conditionalWordList.add(word);
                            cursor.moveToNext();
                        }
                    }
                } else {
                    SearchLog.e(TAG, "getConditionalWMDictionaryWordList: cursor is null.");
                }
            } catch (Exception e) {
                SearchLog.i(TAG, "getNonConditionalWMDictionaryWordList() exception: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
        return conditionalWordList;
    }

    /**
     * This is returning a singleton instance of SearchContentProviderOperationHelper
     */
    public static synchronized SearchContentProviderOperationHelper getInstance() {
        SearchLog.d(TAG, "getInstance() enter.");
        // The method is synchronized, so two threads calling at once cannot both see null and
        // build two helpers.
        if (instance == null) {
            SearchLog.iw(TAG, "getInstance() instance is null thus creating new instance");
            instance = new SearchContentProviderOperationHelper();
        }
        return instance;
    }

    /**
     * This is returning the list of non-conditional word list from database according to condition
     * @return                  List of non-conditional words
     */
    @SuppressLint("Range")
    private List<String> getNonConditionalWMDictionaryWordList() {
        // Returned even when the query fails, so callers always get a list, possibly empty.
        List<String> wordValueList = new ArrayList<>();

        // Selects every word whose menutype is neither 1 nor 3, that is, words shown whatever any
        // menu's visibility is; a row with a null menutype matches neither this nor the
        // conditional query, because NOT LIKE on NULL is not true.
        String selection = "menutype NOT LIKE ? AND menutype NOT LIKE ?";

        String[] selectionArray = new String[] {"1", "3"};

        try (Cursor cursor = query(WMDictionaryWordsIndex.contentUri, WMDictionaryWordsIndex.sColumnsToDisplay,
                selection, selectionArray, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                SearchLog.d(TAG, "getNonConditionalWMDictionaryWordList: cursor is not null, count: " + cursor.getCount());
                // The cursor is moved to the first row explicitly because a fresh cursor sits
                // before it, and the loop relies on isAfterLast rather than on moveToNext's return
                // value.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String word = cursor.getString(cursor.getColumnIndex("wordvalue"));
                    wordValueList.add(word);
                    SearchLog.d(TAG, String.format("getNonConditionalWMDictionaryWordList() dictionary word: %s", word));
                    cursor.moveToNext();
                }
            } else {
                SearchLog.ew(TAG, "getNonConditionalWMDictionaryWordList: cursor is null or empty");
            }
        } catch (Exception e) {
            SearchLog.i(TAG, "getNonConditionalWMDictionaryWordList() exception: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return wordValueList;
    }

    /**
     * This method is responsible for fuzzy querying database for settings and tips item list
     */
    @SuppressLint("DefaultLocale")
    private List<SearchSettingsAndTipsCommonItem> getFuzzyResultForSettingsAndTipsItems(String query,
                                                                                        SearchSourceData searchType) {
        // A null searchType throws here, before the try block, so that case reaches the caller
        // instead of giving an empty list.
        SearchLog.d(TAG, "getFuzzyResultForSettingsAndTipsItems() query: " + query +
                " searchType: " + searchType.toString());

        List<SearchSettingsAndTipsCommonItem> filteredList = new ArrayList<>();

        Cursor cursor = null;
        try {
            // If searchType is a value the switch does not list, both stay null and the provider
            // is queried with no filter at all.
            String selection = null;
            String[] selectionArray = null;
            switch (searchType) {
                case TIPS:
                    // The query text itself is never bound; only its length goes into the SQL, so
                    // rows whose title and subtext are both shorter than the query are dropped.
                    // For "wifi", length 4, this reads "(LENGTH(title) >= 4 OR LENGTH(subtext) >=
                    // 4) AND asset LIKE ?". The length is formatted with %d as an integer.
                    selection = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND %s LIKE ?",
                            "title",
                            query.length(),
                            "subtext",
                            query.length(),
                            "asset");
                    // The % wildcards on both sides make this a substring match on asset, so any
                    // asset containing tips_and_user_manual counts as a tip.
                    selectionArray = new String[] {"%tips_and_user_manual%"};
                    break;

                case GALAXY_WEARABLE_SETTINGS:
                    // Same length filter, with four asset placeholders joined by OR, so a row
                    // qualifies when its asset contains any one of the four names bound below.
                    selection = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND (%s LIKE ? OR %s LIKE ? OR %s LIKE ? OR %s LIKE ?)",
                            "title",
                            query.length(),
                            "subtext",
                            query.length(),
                            "asset",
                            "asset",
                            "asset",
                            "asset");
                    // Order does not matter here, since every placeholder is an alternative of the
                    // same OR group.
                    selectionArray = new String[]{"%drawer%", "%galaxy_wearable_settings%", "%home%", "%band_face%"};
                    break;

                case BAND_SETTINGS:
                    // Band settings are defined by exclusion: a row qualifies only when its asset
                    // contains none of the five names used by the TIPS and
                    // GALAXY_WEARABLE_SETTINGS branches, so the three cases split rows by asset.
                    selection = String.format("(LENGTH(%s) >= %d OR LENGTH(%s) >= %d) AND (%s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ? AND %s NOT LIKE ?)",
                            "title",
                            query.length(),
                            "subtext",
                            query.length(),
                            "asset",
                            "asset",
                            "asset",
                            "asset",
                            "asset");
                    // Holds exactly five patterns to fill the five NOT LIKE placeholders; adding a
                    // name to either other branch needs a matching entry here to keep the split.
                    selectionArray = new String[]{"%tips_and_user_manual%", "%drawer%", "%galaxy_wearable_settings%", "%home%", "%band_face%"};
                    break;
            }

            // The cursor is kept outside try-with-resources and is closed in the finally block,
            // which also covers the path where parsing throws partway through.
            cursor = query(WMSettingsAndTipsIndex.contentUri, WMSettingsAndTipsIndex.sColumnsToDisplay, selection,
                    selectionArray, null);
            if (cursor != null && cursor.getCount() > 0) {
                SearchLog.iw(TAG, "getFuzzyResultForSettingsAndTipsItems: cursor is not null, count: " + cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each row becomes a common item through SearchDBUtil and is then checked with
                    // isValidSettingAndTipsItem, so the returned list can be shorter than the
                    // cursor count.
                    SearchSettingsAndTipsCommonItem item = SearchDBUtil.parseWMSearchSettingsAndTipsItems(cursor, "",
                            searchType);
                    if (SearchDBUtil.isValidSettingAndTipsItem(mContext, item)) {
                        SearchLog.d(TAG, "getFuzzyResultForSettingsAndTipsItems() item: " + item);
                        filteredList.add(item);
                    }
                    cursor.moveToNext();
                }
            } else {
                SearchLog.e(TAG, "getFuzzyResultForSettingsAndTipsItems: cursor is null or empty");
            }
            // Logged on every successful path, including when the cursor was empty, so a size of 0
            // does not by itself mean a failure.
            SearchLog.iw(TAG, "getFuzzyResultForSettingsAndTipsItems() filteredList size: " + filteredList.size());
        } catch (Exception e) {
            SearchLog.ew(TAG, "getFuzzyResultForSettingsAndTipsItems() error: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filteredList;
    }

    /**
     * This is a private method responsible for insert operation for the database.
     * @param uri               The uri to which data must be inserted
     * @param values            The new row values
     * @return                  The row URI of the inserted row
     */
    private Uri insert(Uri uri, ContentValues values) {
        // A null return is the single failure signal here; it covers a missing resolver, a thrown
        // exception and a provider that itself returns null.
        if (mCr == null) {
            SearchLog.ew(TAG, "insert() mCr is null, could not insert into database");
            return null;
        }

        try {
            return mCr.insert(uri, values);
        } catch (Exception e) {
            SearchLog.ew(TAG, "insert() exception: " + e.getLocalizedMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This is a private method responsible for any query with the database.
     * @param uri               The uri to query
     * @param projection        The columns that should be returned
     * @param selection         A filter that limits which query can be return.
     * @param selectionArgs     You may include ?s in whereClause, which will be replaced by
     *                          the values from whereArgs, in order that they appear in the selection.
     * @param sortOrder         The order in which rows in the cursor should be sorted
     * @return                  A cursor or null
     */
    private Cursor query(Uri uri, String[] projection, String selection,
                         String[] selectionArgs, String sortOrder) {
        // A null uri is rejected here, so a content URI that is not set up yields a logged null
        // instead of an exception from the resolver.
        if (mCr == null || uri == null) {
            SearchLog.ew(TAG, "query() null value found for mCr || uri");
            return null;
        }

        try {
            // Callers own the returned cursor and must close it; every caller in this class does
            // so through try-with-resources, finally or an explicit close.
            return mCr.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception ex) {
            SearchLog.ew(TAG, "query exception: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * This method is responsible for deleting query
     */
    public int deleteFromWMRecentHistoryIndex(String query) {
        // Left null when the query is null, and a null where clause makes the provider delete
        // every row, so passing null clears the whole recent history.
        String WHERE_CLAUSE = null;
        String[] WHERE_VALUES = null;

        SearchLog.iw(TAG, "deleteFromWMRecentHistoryIndex() delete query: " + query);

        try {
            if (query != null) {
                // An exact equality match, unlike the LIKE filters elsewhere, so only rows whose
                // stored query equals the argument are removed.
                WHERE_CLAUSE = "query = ?";

                WHERE_VALUES = new String[]{query};
            }

            // Returns the deleted-row count, 0 if nothing matched, or -1 when the delete wrapper
            // could not run or threw.
            return delete(WMRecentHistoryIndex.contentUri, WHERE_CLAUSE, WHERE_VALUES);
        } catch (Exception e) {
            SearchLog.ew(TAG, "deleteFromWMRecentHistoryIndex() exception: " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * This method is responsible for fetching all sHealth data.
     * @return list of SearchSettingsAndTipsCommonItem
     */
    @SuppressLint("Range")
    public List<SearchSettingsAndTipsCommonItem> fetchAllSHealthSearchSettingsItems() {
        SearchLog.iw(TAG, "fetchSHealthSearchSettingsItems() inside");
        List<SearchSettingsAndTipsCommonItem> list = new ArrayList<>();
        // No selection, projection limits or sort order are given, so every row of the health
        // settings table is read in provider order.
        try (Cursor cursor = query(SHealthSettingsListIndex.contentUri, SHealthSettingsListIndex.sColumnsToDisplay,
                null, null, null)) {
            if (cursor == null) {
                SearchLog.iw(TAG, "fetchSHealthSearchSettingsItems() cursor is null");
                // An early return inside try-with-resources is fine here: the null resource is
                // skipped on close and the empty list goes back to the caller.
                return list;
            }

            if (cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so moveToNext alone walks every row
                // and stops at the end; the count check in front of it changes nothing for an
                // empty cursor.
                while (cursor.moveToNext()) {
                    // This string is looked up once per row even though it never changes within
                    // the loop.
                    String sHealthAsset = mContext.getString(R.string.menu_samsung_health);
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String subtitle = cursor.getString(cursor.getColumnIndex("subTitle"));
                    String clickId = cursor.getString(cursor.getColumnIndex("id"));

                    String sub_category = mContext.getString(R.string.menu_samsung_health);
                    String rid = "2";

                    // Every item gets the same fixed category values, with rid "2" and the
                    // "SHealthApplication" name; only title, subtitle and the row's id, which
                    // getClickId returns per the log below, vary from row to row.
                    SearchSettingsAndTipsCommonItem item = new SearchSettingsAndTipsCommonItem(0, "sHealth", sHealthAsset,
                            title, subtitle, sub_category, rid, "SHealthApplication", true, "", 2,
                            -1, 6, clickId, 0,
                            "");
                    SearchLog.d(TAG, "fetchSHealthSearchSettingsItems() item, title: " + item.getTitle() +
                            " subtitle: " + item.getSubtitle() + " clickId: " + item.getClickId());
                    list.add(item);
                }
            }
        } catch (Exception e) {
            SearchLog.ew(TAG, "fetchSHealthSearchSettingsItems() exception: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        SearchLog.iw(TAG, "fetchSHealthSearchSettingsItems() list item size: " + list.size());
        return list;
    }

    /**
     * This method is fetching the conditional and non-conditional word list from database
     * @return                  List of all words, conditional and non-conditional
     */
    @SuppressLint("Range")
    public List<String> fetchSearchActivityWMDictionaryWordList() {
        SearchLog.i(TAG, "fetchSearchActivityWMDictionaryWordList() inside");
        List<String> wordValueList = new ArrayList<>();

        // Non-conditional words come first and conditional words follow; duplicates across or
        // within the two lists are kept, so the count is the plain sum of both.
        wordValueList.addAll(getNonConditionalWMDictionaryWordList());
        wordValueList.addAll(getConditionalWMDictionaryWordList());

        SearchLog.i(TAG, "fetchSearchActivityWMDictionaryWordList() dictionary word count: " + wordValueList.size());
        return wordValueList;
    }

    /**
     * This method is returning the list of recent History items
     * @return List<SearchRecentQueryItem>
     */
    public List<SearchRecentQueryItem> fetchWMRecentHistoryIndexItems() {
        SearchLog.i(TAG, "fetchWMRecentHistoryIndexItems() inside");
        // Sorted by rowId from newest to oldest, so the entries inserted most recently tend to
        // come first.
        Cursor c = query(WMRecentHistoryIndex.contentUri, WMRecentHistoryIndex.sColumnsToDisplay, null,
                null, "rowId DESC");
        List<SearchRecentQueryItem> recentHistories = new ArrayList<>();

        if (c != null) {
            SearchLog.iw(TAG, "fetchWMRecentHistoryIndexItems() cursor is not null, cursor count: " +
                    c.getCount());
            // Turning the cursor rows into items is left to SearchDBUtil; the cursor is closed
            // right after that call returns.
            recentHistories = SearchDBUtil.convertWMRecentHistoryCursorToResult(c);
            c.close();
        }
        // A null cursor leaves the list empty, so callers never get null.
        return recentHistories;
    }

    /**
     * This is returning the list of Settings and Tips suggestion list items to show on UI.
     * @return                  The list of suggestion for SearchSuggestionTAGItem type
     */
    @SuppressLint("Range")
    public List<SearchSuggestionTAGItem> fetchWMSearchSuggestionItems() {
        SearchLog.i(TAG, "fetchWMSearchSuggestionItems() inside");
        List<SearchSuggestionTAGItem> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Sorted by rowId descending, so tags added or re-added most recently are listed
            // first.
            cursor = query(WMSuggestionListIndex.contentUri, WMSuggestionListIndex.sColumnsToDisplay, null, null,
                    "rowId DESC");

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    SearchLog.iw(TAG, "fetchWMSearchSuggestionItems: cursor is not null, count: " + cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits every row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        String tagName = cursor.getString(cursor.getColumnIndex("tagname"));
                        // Only the tag name comes from the row; every item gets an empty second
                        // value and the same constant 1001.
                        list.add(new SearchSuggestionTAGItem(tagName, "", Integer.valueOf(1001)));
                    }
                } else {
                    SearchLog.e(TAG, "fetchWMSearchSuggestionItems: cursor count <= 0");
                }
            } else {
                SearchLog.iw(TAG, "fetchWMSearchSuggestionItems() cursor is null return empty list");
            }
        } catch (Exception e) {
            SearchLog.i(TAG, "fetchWMSearchSuggestionItems() exception: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * This is returning the titles and subtitles of all settings and tips items on the database
     * @return                      The list of titles and subtitles
     */
    @SuppressLint("Range")
    public List<String> fetchWMSettingsAndTipsItemNoSpaceUniqueList() {
        List<String> list = new ArrayList<>();
        // This projection is local and narrower than the table's shared column list, so only the
        // two text columns are read.
        String[] sColumnsToDisplay = new String[]{"title", "subtext"};

        try (Cursor cursor = query(WMSettingsAndTipsIndex.contentUri, sColumnsToDisplay, null,
                null, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                SearchLog.i(TAG, "fetchWMSettingsAndTipsItemNoSpaceUniqueList() cursor is not null, count: " +
                        cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String subtitle = cursor.getString(cursor.getColumnIndex("subtext"));

                    SearchLog.d(TAG, String.format("fetchWMSettingsAndTipsItemNoSpaceUniqueList() Title %s, Subtitle %s",
                            title, subtitle));
                    // Each row adds two entries, title then subtitle, so the list is twice the row
                    // count. Values are kept as stored: nothing here removes spaces or duplicates,
                    // and a null column adds a null entry.
                    list.add(title);
                    list.add(subtitle);
                    cursor.moveToNext();
                }
            } else {
                SearchLog.e(TAG, "fetchWMSettingsAndTipsItemNoSpaceUniqueList() cursor is null.");
            }
        } catch (Exception e) {
            SearchLog.e(TAG, "fetchWMSettingsAndTipsItemNoSpaceUniqueList() error: " +
                    e.getLocalizedMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * This method is responsible for returning the settings and tips item list
     * which matches the user query. UI should show only these items
     */
    public List<SearchSettingsAndTipsCommonItem> fetchWMSettingsAndTipsItems(SearchCandidateQuery candidateQuery,
                                                                             SearchSourceData searchType) {
        // A null candidateQuery throws here; the fuzzy flag alone picks which of the two private
        // searches runs on the query text.
        boolean fuzzySearch = candidateQuery.isFuzzySearch();
        String query = candidateQuery.getQueryText();

        return fuzzySearch ?
                getFuzzyResultForSettingsAndTipsItems(query, searchType) :
                getNonFuzzyResultsForSettingsAndTipsItems(query, searchType);
    }

    /**
     * This method is responsible for returning the settings and tips
     * item list which matches the user query. UI should show only these items
     */
    public List<SearchSettingsAndTipsCommonItem> fetchWMSettingsAndTipsSuggestionListItems(String query, SearchSourceData searchType) {
        // The query text is used as given, with no wildcard wrapping or filtering of
        // metacharacters.
        SearchLog.i(TAG, "fetchWMSettingsAndTipsSuggestionListItems() tag: " + query);
        List<SearchSettingsAndTipsCommonItem> filteredList = new ArrayList<>();

        Cursor cursor = null;
        try {
            String selection = null;
            String[] selectionArray = null;
            switch (searchType) {
                case TIPS:
                    // The tag filter binds the query as is: without % it must match the whole tag
                    // value (ASCII case-insensitive in SQLite), while any % or _ it contains still
                    // act as wildcards.
                    selection = "(tagvalue LIKE ?) AND asset LIKE ?";

                    // Placeholders are filled in order, so the query must stay first to line up
                    // with tagvalue.
                    selectionArray = new String[] {query, "%tips_and_user_manual%"};
                    break;

                case GALAXY_WEARABLE_SETTINGS:
                    // The same four asset names as the settings branch of the fuzzy search, here
                    // queried against the suggestion-list table instead.
                    selection = "(tagvalue LIKE ?) AND (asset LIKE ? OR asset LIKE ? OR asset LIKE ? OR asset LIKE ?)";

                    selectionArray = new String[] {
                            query,
                            "%drawer%",
                            "%galaxy_wearable_settings%",
                            "%home%",
                            "%band_face%"};
                    break;

                case BAND_SETTINGS:
                    // Excludes all five asset names, which keeps band settings apart from the
                    // other two categories in this table too.
                    selection = "(tagvalue LIKE ?) AND (asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ?)";

                    selectionArray = new String[] {
                            query,
                            "%tips_and_user_manual%",
                            "%drawer%",
                            "%galaxy_wearable_settings%",
                            "%home%",
                            "%band_face%"
                    };

                    break;
            }

            // This reads from the suggestion-list index, not the main settings-and-tips index, but
            // parses and validates rows the same way as the two searches.
            cursor = query(WMSettingsAndTipsSuggestionListIndex.contentUri, WMSettingsAndTipsSuggestionListIndex.sColumnsToDisplay,
                    selection, selectionArray, null);

            if (cursor != null && cursor.getCount() > 0) {
                SearchLog.iw(TAG, "fetchWMSettingsAndTipsSuggestionListItems: cursor is not null, count: " +
                        cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Rows are parsed and then filtered by isValidSettingAndTipsItem, so the
                    // result only includes items that pass that check.
                    SearchSettingsAndTipsCommonItem item = SearchDBUtil.parseWMSearchSettingsAndTipsItems(cursor,
                            "", searchType);
                    if (SearchDBUtil.isValidSettingAndTipsItem(mContext, item)) {
                        SearchLog.d(TAG, "fetchWMSettingsAndTipsSuggestionListItems() item: " + item);
                        filteredList.add(item);
                    }
                    cursor.moveToNext();
                }
            } else {
                SearchLog.e(TAG, "fetchWMSettingsAndTipsSuggestionListItems: cursor is null or empty");
            }
            SearchLog.iw(TAG, "fetchWMSettingsAndTipsSuggestionListItems() filteredList size: " + filteredList.size());
        } catch (Exception e) {
            SearchLog.ew(TAG, "fetchWMSettingsAndTipsSuggestionListItems() error: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filteredList;
    }

    /**
     * This is a private method responsible for non fuzzy querying database for settings and tips item list
     */
    private List<SearchSettingsAndTipsCommonItem> getNonFuzzyResultsForSettingsAndTipsItems(String query,
                                                                                            SearchSourceData sourceData) {
        SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() query: " + query + " sourceData: " +
                sourceData.toString());
        List<SearchSettingsAndTipsCommonItem> filteredList = new ArrayList<>();

        // Filtering comes before the % wrapping so that only the user's text is processed and the
        // added wildcards survive; a filtered value of "sound" becomes "%sound%", which matches it
        // anywhere in title or subtext.
        String formattedQuery = SearchDBUtil.filterSqliteMetaChar(query);
        formattedQuery = "%" + formattedQuery + "%";

        Cursor cursor = null;
        try {
            String selection = null;
            String[] selectionArray = null;
            // As in the fuzzy search, a value the switch does not list leaves selection and args
            // null, and every row is returned before validation.
            switch (sourceData) {
                case TIPS:
                    // The same pattern fills both the title and the subtext placeholder, so a
                    // match in either column is enough.
                    selection = "(title LIKE ? OR subtext LIKE ?) AND asset LIKE ?";

                    selectionArray = new String[] {
                            formattedQuery,
                            formattedQuery,
                            "%tips_and_user_manual%"
                    };
                    break;

                case GALAXY_WEARABLE_SETTINGS:
                    selection = "(title LIKE ? OR subtext LIKE ?) AND (asset LIKE ? OR asset LIKE ? OR asset LIKE ? OR asset LIKE ?)";

                    selectionArray = new String[] {
                            formattedQuery,
                            formattedQuery,
                            "%drawer%",
                            "%galaxy_wearable_settings%",
                            "%home%",
                            "%band_face%"
                    };
                    break;

                case BAND_SETTINGS:
                    // Seven placeholders in total, two for the text and five exclusions, and the
                    // array below must keep the same count and order.
                    selection = "(title LIKE ? OR subtext LIKE ?) AND (asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ? AND asset NOT LIKE ?)";

                    selectionArray = new String[] {
                            formattedQuery,
                            formattedQuery,
                            "%tips_and_user_manual%",
                            "%drawer%",
                            "%galaxy_wearable_settings%",
                            "%home%",
                            "%band_face%"
                    };
                    break;
            }

            cursor = query(WMSettingsAndTipsIndex.contentUri, WMSettingsAndTipsIndex.sColumnsToDisplay, selection,
                    selectionArray, null);
            // An empty or null cursor only logs; the empty list is still returned normally.
            if (cursor != null && cursor.getCount() > 0) {
                SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems: cursor is not null, count: " + cursor.getCount());
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    SearchSettingsAndTipsCommonItem item = SearchDBUtil.parseWMSearchSettingsAndTipsItems(cursor, "",
                            sourceData);
                    if (SearchDBUtil.isValidSettingAndTipsItem(mContext, item)) {
                        SearchLog.d(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() item: " + item);
                        filteredList.add(item);
                    }
                    cursor.moveToNext();
                }
            } else {
                SearchLog.e(TAG, "getNonFuzzyResultsForSettingsAndTipsItems: cursor is null or empty");
            }
        } catch (Exception e) {
            SearchLog.ew(TAG, "getNonFuzzyResultsForSettingsAndTipsItems() error: " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filteredList;
    }

    /**
     * This method is responsible for inserting Query to a Table Index
     */
    public void insertIntoTableWMRecentHistoryIndex(SearchRecentQueryItem item) {
        // A null item throws here, outside the try block, so that case reaches the caller.
        SearchLog.iw(TAG, "insertIntoTableWMRecentHistoryIndex() item: " + item.toString());

        ContentValues values = new ContentValues();
        values.put("query", item.getQuery());
        values.put("timestamp", item.getTimestamp());

        try {
            Uri databaseUri = WMRecentHistoryIndex.contentUri;
            // Removing any earlier row with the same query before inserting keeps each query
            // stored once and gives the re-entered one a new row; a failed delete returns -1,
            // which is ignored, and the insert is still attempted.
            delete(databaseUri, "query = ?", new String[] {item.getQuery()});
            Uri result = insert(databaseUri, values);
            // A null result means the insert wrapper failed or the provider returned nothing; it
            // is only logged and the caller is not told.
            if (result != null) {
                SearchLog.i(TAG, "insertIntoTableWMRecentHistoryIndex() query inserted to path: " +
                        result.getPath());
            }
            // Logged whether or not the insert gave back a row URI, so this line does not prove
            // the row was stored.
            SearchLog.i(TAG, "insertIntoTableWMRecentHistoryIndex() inserted query: " + item.getQuery());
        } catch (Exception e) {
            SearchLog.e(TAG, "insertIntoTableWMRecentHistoryIndex() exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * This method is responsible for inserting suggestion to a Table Index
     */
    public void insertIntoTableWMSuggestionListIndex(SearchSuggestionTAGItem item) {
        SearchLog.iw(TAG, "insertIntoTableWMSuggestionListIndex() item: " + item.toString());
        ContentValues values = new ContentValues();
        // Only the suggestion text is written; the other values an item carries are not stored in
        // this table.
        values.put("tagname", item.getSuggestion());

        try {
            Uri databaseUri = WMSuggestionListIndex.contentUri;
            // Deleting an equal tag first keeps one row per tag and gives the newest one a fresh
            // row, which the rowId-descending fetch then tends to list first.
            delete(databaseUri, "tagname = ?", new String[] {item.getSuggestion()});
            Uri result = insert(databaseUri, values);
            if (result != null) {
                SearchLog.i(TAG, "insertIntoTableWMSuggestionListIndex() suggestion inserted to path: " +
                        result.getPath());
            }
            SearchLog.i(TAG, "insertIntoTableWMSuggestionListIndex() inserted suggestion: " + item.getSuggestion());
        } catch (Exception e) {
            SearchLog.e(TAG, "insertIntoTableWMSuggestionListIndex() exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
