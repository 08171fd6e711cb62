package com.samsung.android.weather.domain.content.type;

/**
 * Constants of the local weather database.
 */
public final class WXDBConstants {
    private WXDBConstants() {
    }

    /**
     * Default values of TABLE_SETTING_INFO's columns; the table holds one row, whose id is
     * COL_SETTING_ID.
     */
    public static final class Default {
        public static final int COL_SETTING_ID = 1;
        public static final int COL_SETTING_RESTORE = 0;
        public static final int COL_SETTING_RECOMMEND_UPDATE_TIME = 0;
        public static final int COL_SETTING_MIGRATION_DONE = 0;
        public static final int COL_SETTING_SHOW_WLAN_POPUP = 0;
        public static final int COL_SETTING_SHOW_MOBILE_POPUP = 0;
        public static final int COL_SETTING_SHOW_CHARGER_POPUP = 0;

        private Default() {
        }

        /**
         * Defaults of the columns that schema 960 dropped, still needed to migrate older
         * databases.
         */
        public static final class DropOn960 {
            public static final int COL_SETTING_REFRESH_STATE = 0;
            public static final int COL_SETTING_LOCATING_THE_CURRENT_STATE = 0;
            public static final int COL_SETTING_WIDGET_BACKGROUND_COLOR_FOR_COVER = 0;
            public static final float COL_SETTING_WIDGET_BACKGROUND_TRANSPARENCY_FOR_COVER = 0.0f;

            private DropOn960() {
            }
        }
    }
}
