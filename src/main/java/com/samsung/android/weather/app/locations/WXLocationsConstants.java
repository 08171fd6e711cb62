/*
 * Groups the integer and string constants used by the locations screens, with each set held in its
 * own annotation type. Fields declared in an annotation type are implicitly public static final,
 * so they act as compile-time constants. SOURCE retention means the annotations themselves do not
 * exist at runtime.
 */
package com.samsung.android.weather.app.locations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WXLocationsConstants {

    /**
     * ON is 0 and OFF is 1, so a zero value means the mode is on. MultiSelectMode uses the same
     * order.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionMode {
        int ON = 0;
        int OFF = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshStatus {
        int IDLE = 0;
        int ING = 1;
        int END = 2;
        int EXTERNAL_ING = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FindCurrentLocation {
        int IDLE = 0;
        int ING = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MultiSelectMode {
        int ON = 0;
        int OFF = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationsType {
        int DEFAULT = 1;
        int SELECT = 2;
        int GEAR = 3;
    }

    /**
     * IDLE is -1, which keeps it apart from the ADD and REMOVE values of 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HeaderStatus {
        int ADD = 0;
        int REMOVE = 1;
        int IDLE = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListItemTag {
        String CURRENT_LOCATION_HEADER = "CURRENT_LOCATION_HEADER";
        String SUB_HEADER_FAVORITE_LOCATION = "SUB_HEADER_FAVORITE_LOCATION";
        String FAVORITE_LOCATION = "FAVORITE_LOCATION";
        String SUB_HEADER_OTHER_LOCATIONS = "SUB_HEADER_OTHER_LOCATIONS";
        String SUB_HEADER_LOCATIONS = "SUB_HEADER_LOCATIONS";
        String LAST_LOCATION = "LAST_LOCATION";
    }

    /**
     * Values start at 1001 and are all distinct, so no two row kinds share a view type number.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int LOCATION_ITEM = 1001;
        int CURRENT_LOCATION_HEADER = 1002;
        int SELECT_LOCATION_ITEM = 1003;
        int SUB_HEADER_FAVORITE_LOCATION = 1004;
        int SUB_HEADER_OTHER_LOCATIONS = 1005;
        int SUB_HEADER_LOCATIONS = 1006;
    }

    /**
     * VISIBLE_GONE is 0 and the other four states run from 1 to 4, so all five values are
     * distinct.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionItemStatus {
        int VISIBLE_ALL = 1;
        int VISIBLE_GONE = 0;
        int SET_FAVORITE_DIM = 2;
        int DELETE_ONLY = 3;
        int DELETE_ALL = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionModeEvent {
        int CREATE = 1;
        int DESTROY = 2;
        int MENU_DELETE = 3;
        int ALL_SELECT = 4;
        int ALL_UN_SELECT = 5;
        int MENU_SET_FAVORITE = 6;
        int NONE = -1;
    }

    /**
     * These boolean aliases let visibility and check states be read by name. GONE and UNCHECKED
     * both equal false.
     */
    public static final boolean GONE = false;
    public static final boolean VISIBLE = true;

    public static final boolean UNCHECKED = false;
    public static final boolean CHECKED = true;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SaveInstanceKey {
        String ACTION_MODE = "actionMode";
        String SELECT_KEYS = "selectKeys";
    }
}
