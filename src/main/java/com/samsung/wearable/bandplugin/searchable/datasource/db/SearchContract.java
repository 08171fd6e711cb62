package com.samsung.wearable.bandplugin.searchable.datasource.db;

import android.net.Uri;

import com.samsung.wearable.hostmanager.searchable.db.Contract;

/**
 * The search index tables that the search screens read, each with its content URI and the columns
 * a query asks for. All but the health app's settings list are tables of the host manager's
 * search provider ({@link Contract}).
 */
public final class SearchContract {
    private SearchContract() {
    }

    /** Settings and tips rows, the columns that SearchDBUtil.parseWMSearchSettingsAndTipsItems reads. */
    private static final String[] SETTINGS_AND_TIPS_COLUMNS = {
            "title", "header", "menuid", "menutype", "state", "subtext", "icon", "path", "fragment",
            "controlstate", "ctrlattr", "valid", "asset", "clickid", "depth"};

    public static final class WMSettingsAndTipsIndex {
        public static final Uri contentUri = Contract.WMSearchSettingsTable.INSTANCE.getCONTENT_URI();
        public static final String[] sColumnsToDisplay = SETTINGS_AND_TIPS_COLUMNS;
    }

    public static final class WMSettingsAndTipsSuggestionListIndex {
        public static final Uri contentUri = Contract.SearchSuggestionSettingsTable.INSTANCE.getCONTENT_URI();
        public static final String[] sColumnsToDisplay = SETTINGS_AND_TIPS_COLUMNS;
    }

    public static final class WMRecentHistoryIndex {
        public static final Uri contentUri = Contract.SearchHistoryTable.INSTANCE.getCONTENT_URI();
        public static final String[] sColumnsToDisplay = {"query", "timestamp"};
    }

    public static final class WMSuggestionListIndex {
        public static final Uri contentUri = Contract.SearchSuggestionTable.INSTANCE.getCONTENT_URI();
        public static final String[] sColumnsToDisplay = {"tagname"};
    }

    public static final class WMDictionaryWordsIndex {
        public static final Uri contentUri = Contract.SearchDictionaryTable.INSTANCE.getCONTENT_URI();
        public static final String[] sColumnsToDisplay = {"wordvalue", "menuid", "menutype", "asset"};
    }

    /** The watch settings that the health app lists for search, from its own provider. */
    public static final class SHealthSettingsListIndex {
        public static final Uri contentUri =
                Uri.parse("content://com.sec.android.app.shealth.searchprovider/watch_settings");
        public static final String[] sColumnsToDisplay = {"title", "subTitle", "id"};
    }
}
