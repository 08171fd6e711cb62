package com.samsung.wearable.bandplugin.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.wearable.bandplugin.util.Log;

/**
 * Opens the "gearSettings.db" file that backs GearSettingsProvider, which holds a single key/value
 * "settings" table.
 */
public class GearPluginDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = GearPluginDatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "gearSettings.db";

    /** Database version. */
    private static final int DATABASE_VERSION = 1;

    /**
     * Runs only when the database file does not exist yet. The IF NOT EXISTS clause keeps a
     * repeated run harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate() => Database version: " + DATABASE_VERSION);
        String query = GearPluginEventQuery.CREATE_TABLE;
        Log.d(TAG, "onCreate() query:: " + query);
        db.execSQL(query);
    }

    /**
     * With DATABASE_VERSION at 1 this is not reached. Raising the version calls it, and as written
     * it leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Queries and columns of the settings table.
     */
    public interface GearPluginEventQuery {
        /** Table name. */
        String TABLE = "settings";

        /** Columns of the table. */
        String[] COLUMNS = {
                "keyField",
                "keyValue",
        };

        /** Column number of keyfield. */
        int KEY_FIELD = 0;
        /** Column number of keyvalue. */
        int KEY_VALUE = 1;

        /** DB creation sql query. */
        // @formatter:off
        String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE + "("
                        + COLUMNS[KEY_FIELD] + " TEXT, "
                        + COLUMNS[KEY_VALUE] + " TEXT )";
        // @formatter:on

        /** DB deletion sql query. */
        String DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;
    }

    /** Create DatabaseHelper instance. */
    public GearPluginDatabaseHelper(Context context) {
        // Passing null uses the default cursor factory. The version given here decides whether
        // onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
