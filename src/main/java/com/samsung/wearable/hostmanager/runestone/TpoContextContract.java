/*
 * Constants for a context content provider: its authority and URIs, the column names of its
 * condition and event tables, two intent extra keys, and the string values held in the category,
 * context and subcategory columns. RunestoneSAPService queries CONTENT_SNAPSHOT_URI, reads
 * COLUMN_TPO_CONTEXT and COLUMN_TIME, and compares contexts against TPO_CONTEXT_FOREIGN_COUNTRY.
 * TpoContextProviderChangedReceiver reads the two EXTRA_ keys from a broadcast. Each value is a
 * string or a Uri built once when the class loads, and neither this class nor its nested classes
 * can be instantiated.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TpoContextContract {

    private TpoContextContract() {
    }

    public static final String AUTHORITY = "com.samsung.android.rubin.context.tpocontext";
    /**
     * Base for every table URI below; each CONTENT_ URI is this value with one path appended by
     * Uri.withAppendedPath.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final String PATH_TPO_CONTEXT_CONDITION = "tpo_context_condition";
    public static final String PATH_TPO_CONTEXT_EVENT = "tpo_context_event";

    /**
     * Nested under the event path, so the snapshot URI shares the event table's first path segment
     * and differs only by the trailing snapshot segment.
     */
    public static final String PATH_TPO_CONTEXT_SNAPSHOT = "tpo_context_event/snapshot";

    /**
     * TpoContextCondition table
     */
    public static final class TpoContextCondition implements BaseColumns {
        /**
         * Holds only constants; implementing BaseColumns also adds the _ID and _COUNT names to
         * this table's columns.
         */
        private TpoContextCondition() {
        }

        /** CONTENT URI */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                PATH_TPO_CONTEXT_CONDITION);

        /** TPO context */
        public static final String COLUMN_TPO_CONTEXT = "tpo_context";

        /** Is confident. */
        public static final String COLUMN_IS_CONFIDENT = "is_confident";

        /** Is enough sampling. */
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";
    }

    /** TpoContextEvent table */
    public static final class TpoContextEvent implements BaseColumns {
        /**
         * Follows the same pattern as TpoContextCondition. COLUMN_ID reuses BaseColumns._ID, which
         * is distinct from COLUMN_REFERENCE_ID, a plain column named id.
         */
        private TpoContextEvent() {
        }

        /** CONTENT URI */
        public static final Uri CONTENT_URI
                = Uri.withAppendedPath(AUTHORITY_URI, PATH_TPO_CONTEXT_EVENT);

        /** Snapshot CONTENT URI */
        public static final Uri CONTENT_SNAPSHOT_URI
                = Uri.withAppendedPath(AUTHORITY_URI, PATH_TPO_CONTEXT_SNAPSHOT);

        /** COLUMN_ID */
        public static final String COLUMN_ID = BaseColumns._ID;

        /** Category. */
        public static final String COLUMN_CATEGORY = "category";

        /** The TPO Context constraint. **/
        public static final String COLUMN_TPO_CONTEXT = "tpo_context";

        /** Reference id */
        public static final String COLUMN_REFERENCE_ID = "id";

        /** Reference URI */
        public static final String COLUMN_REFERENCE_URI = "reference_uri";

        /** Extra information */
        public static final String COLUMN_EXTRA_INFORMATION = "extra_information";

        /** Event happened time */
        public static final String COLUMN_EVENT_TIME = "event_time";

        /** Time */
        public static final String COLUMN_TIME = "time";

        /** Time zone id */
        public static final String COLUMN_TIMEZONE_ID = "timezone_id";

        /** Is this context a trigger context. */
        public static final String COLUMN_IS_TRIGGER_CONTEXT = "is_trigger_context";

        /** Is this context sampling is enough */
        public static final String COLUMN_IS_ENOUGH_SAMPLING = "is_enough_sampling";

        /** Confidence */
        public static final String COLUMN_CONFIDENCE = "confidence";

        /** The Context Sub Category. */
        public static final String COLUMN_SUBCATEGORY = "subcategory";

        /** The base time. */
        public static final String COLUMN_BASE_TIME = "base_time";

        /** The expired time. */
        public static final String COLUMN_EXPIRED_TIME = "expired_time";

        /**
         * Key for a list of Bundle snapshots, read by TpoContextProviderChangedReceiver through
         * getParcelableArrayListExtra.
         */
        public static final String EXTRA_TPO_SNAPSHOT = "tpo_snapshot";

        /**
         * Same text as COLUMN_TPO_CONTEXT, but this names an intent extra holding a string list
         * while that names a cursor column, so the two are looked up in different places.
         */
        public static final String EXTRA_TPO_CONTEXT = "tpo_context";

    }

    /**
     * Values of the category column.
     */
    public static final String TPO_CATEGORY_TIME = "TIME";
    public static final String TPO_CATEGORY_PLACE = "PLACE";
    public static final String TPO_CATEGORY_OCCASION = "OCCASION";

    /**
     * Each context value from here to HOME_OUT is its constant's name without the TPO_CONTEXT_
     * prefix. Values are matched by exact, case-sensitive equals.
     */
    public static final String TPO_CONTEXT_ON_TRIP = "ON_TRIP";
    public static final String TPO_CONTEXT_FINISHED_TRIP = "FINISHED_TRIP";
    public static final String TPO_CONTEXT_CANCELLED_TRIP = "CANCELLED_TRIP";

    public static final String TPO_CONTEXT_HOME = "HOME";
    public static final String TPO_CONTEXT_SCHOOL = "SCHOOL";
    public static final String TPO_CONTEXT_WORK = "WORK";
    public static final String TPO_CONTEXT_FREQUENTLY_VISITED_PLACE = "FREQUENTLY_VISITED_PLACE";
    public static final String TPO_CONTEXT_DAILY_LIVING_AREA = "DAILY_LIVING_AREA";
    public static final String TPO_CONTEXT_OUT_AND_ABOUT = "OUT_AND_ABOUT";
    public static final String TPO_CONTEXT_UNUSUAL_AREA = "UNUSUAL_AREA";
    /**
     * The only context value compared in this package, in isForeignSnapShotLatest.
     */
    public static final String TPO_CONTEXT_FOREIGN_COUNTRY = "FOREIGN_COUNTRY";
    public static final String TPO_CONTEXT_HOME_COUNTRY = "HOME_COUNTRY";

    public static final String TPO_CONTEXT_USER_DEFINED_PLACE = "USER_DEFINED_PLACE";
    public static final String TPO_CONTEXT_NEAR_HOME = "NEAR_HOME";
    public static final String TPO_CONTEXT_NEAR_SCHOOL = "NEAR_SCHOOL";
    public static final String TPO_CONTEXT_NEAR_WORK = "NEAR_WORK";

    public static final String TPO_CONTEXT_CAR = "CAR";
    /**
     * Same text as TPO_SUBCATEGORY_WAKEUP, so the string alone cannot tell a context from a
     * subcategory; the column it came from decides.
     */
    public static final String TPO_CONTEXT_WAKEUP = "WAKEUP";
    public static final String TPO_CONTEXT_PROBABLY_ASLEEP = "PROBABLY_ASLEEP";

    /**
     * Same text as TPO_SUBCATEGORY_DRIVING; as with WAKEUP, only the source column tells them
     * apart.
     */
    public static final String TPO_CONTEXT_DRIVING = "DRIVING";
    public static final String TPO_CONTEXT_FINISH_DRIVING = "FINISH_DRIVING";
    public static final String TPO_CONTEXT_PARKING = "PARKING";

    public static final String TPO_CONTEXT_COMMUTING_TO_SCHOOL = "COMMUTING_TO_SCHOOL";
    public static final String TPO_CONTEXT_COMMUTING_TO_WORK = "COMMUTING_TO_WORK";
    public static final String TPO_CONTEXT_COMMUTING_TO_HOME = "COMMUTING_TO_HOME";
    public static final String TPO_CONTEXT_FINISH_COMMUTING = "FINISH_COMMUTING";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_SCHOOL_TIME
            = "BEFORE_COMMUTING_TO_SCHOOL_TIME";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_WORK_TIME
            = "BEFORE_COMMUTING_TO_WORK_TIME";
    public static final String TPO_CONTEXT_BEFORE_COMMUTING_TO_HOME_TIME
            = "BEFORE_COMMUTING_TO_HOME_TIME";

    public static final String TPO_CONTEXT_WORKING = "WORKING";
    public static final String TPO_CONTEXT_FINISH_WORKING = "FINISH_WORKING";
    public static final String TPO_CONTEXT_STUDYING = "STUDYING";
    public static final String TPO_CONTEXT_REFRESHING = "REFRESHING";
    public static final String TPO_CONTEXT_FINISH_REFRESHING = "FINISH_REFRESHING";
    public static final String TPO_CONTEXT_MUSIC_LISTENING = "MUSIC_LISTENING";
    public static final String TPO_CONTEXT_FINISH_MUSIC_LISTENING = "FINISH_MUSIC_LISTENING";
    public static final String TPO_CONTEXT_FINISH_STUDYING = "FINISH_STUDYING";
    public static final String TPO_CONTEXT_BEFORE_BEDTIME = "BEFORE_BEDTIME";
    public static final String TPO_CONTEXT_BEFORE_WAKEUP_TIME = "BEFORE_WAKEUP_TIME";
    public static final String TPO_CONTEXT_BEFORE_DRIVING = "BEFORE_DRIVING";
    public static final String TPO_CONTEXT_HOME_IN = "HOME_IN";
    public static final String TPO_CONTEXT_HOME_OUT = "HOME_OUT";

    /**
     * Unlike context values, subcategory text does not always match the constant's name: COMMUTING
     * gives COMMUTING_TIME and SLEEP gives SLEEP_TIME.
     */
    public static final String TPO_SUBCATEGORY_COMMUTING = "COMMUTING_TIME";
    public static final String TPO_SUBCATEGORY_DRIVING = "DRIVING";
    public static final String TPO_SUBCATEGORY_SLEEP = "SLEEP_TIME";
    public static final String TPO_SUBCATEGORY_WAKEUP = "WAKEUP";
    public static final String TPO_SUBCATEGORY_COMMUTING_STATE = "COMMUTING_STATE";
    public static final String TPO_SUBCATEGORY_CURRENT_PLACE = "CURRENT_PLACE";
    /**
     * The foreign-country subcategory value is COUNTRY_INFO, not FOREIGN_COUNTRY, so a subcategory
     * check must use this constant and not TPO_CONTEXT_FOREIGN_COUNTRY.
     */
    public static final String TPO_SUBCATEGORY_FOREIGN_COUNTRY = "COUNTRY_INFO";
    public static final String TPO_SUBCATEGORY_DAILY_LIVING = "DAILY_LIVING";

}
