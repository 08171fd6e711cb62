package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.notification.CommonSchema;
import app.notification.NotificationDao;
import app.notification.ProfileSchema;
import app.notification.ResyncSchema;
import app.notification.SessionSchema;
import ui.AppContext;

/**
 * The update client's database ("dm.db" in the app's databases). A caller takes the database,
 * uses it and hands it back with release; it stays open for the next caller.
 */
public final class DatabaseManager {
    private static final String TAG = "DatabaseManager";
    private static Helper helper;

    private DatabaseManager() {}

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "dm.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            NotificationDao.createTable(db);
            CommonSchema.createTable(db);
            ProfileSchema.createTable(db);
            SessionSchema.createTable(db);
            ResyncSchema.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            NotificationDao.dropTable(db);
            CommonSchema.dropTable(db);
            ProfileSchema.dropTable(db);
            SessionSchema.dropTable(db);
            ResyncSchema.dropTable(db);
            onCreate(db);
        }
    }

    private static synchronized Helper helper() {
        if (helper == null) {
            helper = new Helper(AppContext.get());
        }
        return helper;
    }

    /** Null when the database can't be opened. */
    public static SQLiteDatabase getReadableDatabase() {
        try {
            return helper().getReadableDatabase();
        } catch (RuntimeException e) {
            Log.e(TAG, "open: " + e);
            return null;
        }
    }

    /** Null when the database can't be opened for writing. */
    public static SQLiteDatabase getWritableDatabase() {
        try {
            return helper().getWritableDatabase();
        } catch (RuntimeException e) {
            Log.e(TAG, "open: " + e);
            return null;
        }
    }

    public static void release(SQLiteDatabase db) {
    }
}
