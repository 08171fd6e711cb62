/*
 * Exposes the "settings" key/value table from GearPluginDatabaseHelper as a content provider, and
 * also serves files from the app's internal files directory. onCreate opens one writable database,
 * and delete, insert, query and update all reuse it, so they depend on onCreate having run first.
 * Each of those methods resolves the URI through sUriMatcher and throws IllegalArgumentException
 * for unknown URIs. Each also logs and swallows database exceptions, and notifies observers of the
 * URI only when something changed. openFile resolves the URI's last path segment inside the files
 * directory and refuses a file that escapes that directory or does not exist.
 */
package com.samsung.wearable.bandplugin.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GearSettingsProvider extends ContentProvider {

    /**
     * Helper created in onCreate; the writable database it opens is cached in db.
     */
    private GearPluginDatabaseHelper mHelper = null;

    /**
     * Shared writable handle used by every CRUD method; it stays null until onCreate runs.
     */
    private SQLiteDatabase db;

    public static final String AUTHORITY = "com.samsung.wearable.fit3plugin";
    private static final String TAG = GearSettingsProvider.class.getSimpleName();

    private static final int GEAR_SETTINGS = 1;

    private static final int WIPE_OUT = 100;

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");

    /**
     * Only the "settings" path is registered, so match returns NO_MATCH (-1) for any other URI and
     * each method sends it to its default branch.
     */
    private static final UriMatcher sUriMatcher;
    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, "settings", GEAR_SETTINGS);
    }

    /**
     * Returns the absolute internal files directory ending in a separator; openFile uses it as the
     * root that a requested file must stay inside.
     */
    public static String getGearOPath(Context context) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator;
        Log.d(TAG, "file path: " + path);
        return path;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 if the delete throws, so no notification is sent in that case.
        int count = 0;
        switch (sUriMatcher.match(uri)) {
            case GEAR_SETTINGS:
                try {
                    // selection and selectionArgs go straight to SQLiteDatabase.delete; a null
                    // selection deletes every row and returns how many there were.
                    count = db.delete(GearPluginDatabaseHelper.GearPluginEventQuery.TABLE, selection, selectionArgs);
                } catch (Exception e) {
                    Log.d(TAG, "Exception delete e: " + e.getMessage());
                }
                break;
            case WIPE_OUT:
                try {
                    db.delete(GearPluginDatabaseHelper.GearPluginEventQuery.TABLE, null, null);
                } catch (Exception e) {
                    Log.d(TAG, "Exception delete e: " + e.getMessage());
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported Uri for delete: " + uri);
        }
        // Observers are notified only when rows were actually removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Matched codes map to fixed type strings; an unmatched URI throws instead of returning
        // null.
        switch (sUriMatcher.match(uri)) {
            case WIPE_OUT:
                return "settings/wipe_out";
            case GEAR_SETTINGS:
                return "settings";
            default:
                throw new IllegalArgumentException("Unsupported Uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (sUriMatcher.match(uri)) {
            case GEAR_SETTINGS:
                // -1 is what SQLiteDatabase.insert returns on failure, and the value also stays -1
                // when insert throws.
                long rowId = -1;
                try {
                    rowId = db.insert(GearPluginDatabaseHelper.GearPluginEventQuery.TABLE, null, values);
                } catch (Exception e) {
                    Log.d(TAG, "Exception insert e: " + e.getMessage());
                }
                // The URI is built even on failure, so a failed insert returns the table URI
                // ending in "/-1" rather than null; row 5 gives ".../settings/5".
                Uri url = ContentUris.withAppendedId(uri, rowId);
                if (rowId != -1) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return url;
            default:
                throw new IllegalArgumentException("Unsupported Uri for insertion: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        Log.d(TAG, "provider oncreate");
        mHelper = new GearPluginDatabaseHelper(getContext());
        // Opening here runs GearPluginDatabaseHelper.onCreate on first use, which creates the
        // settings table before any query reaches it.
        db = mHelper.getWritableDatabase();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Log.i(TAG, "openFile uri: " + uri + ", mode: " + mode);
        String basePath = GearSettingsProvider.getGearOPath(HostManagerApplication.getAppContext());
        String filePath = basePath;

        // Only the last path segment is used; a URI ending in "/icon.png" maps to "icon.png" in
        // the files directory.
        String filename = uri.getLastPathSegment();
        filePath += File.separator + filename;

        Log.d(TAG, " file name from the lastpathsegment:: " + filename + " filepath:: " + filePath);

        File file = new File(filePath);
        // Canonical paths resolve ".." and symbolic links, so a decoded segment such as "../x" is
        // rejected here before the existence check.
        if (!isInDirectory(new File(basePath), file)) {
            throw new FileNotFoundException("No files supported by provider at " + uri);
        }
        if (file.exists()) {
            Log.d(TAG, "file exists");
        } else {
            throw new FileNotFoundException("No files supported by provider at " + uri);
        }
        // The mode argument is only logged; the descriptor is always opened read-write.
        int fileMode = ParcelFileDescriptor.MODE_READ_WRITE;
        return ParcelFileDescriptor.open(file, fileMode);
    }

    private static boolean isInDirectory(File dir, File file) {
        try {
            // Appending the separator stops a sibling directory such as ".../files2" from passing
            // the prefix test for ".../files". Any IOException during canonicalisation counts as
            // outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Stays null when the query throws, so callers can receive a null cursor.
        Cursor c = null;
        switch (sUriMatcher.match(uri)) {
            case GEAR_SETTINGS:
                try {
                    // distinct is false, and no groupBy, having or limit is applied; projection,
                    // selection and sortOrder pass through unchanged.
                    c = db.query(false, GearPluginDatabaseHelper.GearPluginEventQuery.TABLE, projection, selection,
                            selectionArgs, null, null, sortOrder, null);
                } catch (Exception e) {
                    Log.d(TAG, "Exception query e: " + e.getMessage());
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported Uri: " + uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Stays 0 when the update throws. Observers are notified only when rows were changed.
        int count = 0;
        switch (sUriMatcher.match(uri)) {
            case GEAR_SETTINGS:
                try {
                    // The table's columns are keyField and keyValue; a null selection updates
                    // every row.
                    count = db.update(GearPluginDatabaseHelper.GearPluginEventQuery.TABLE, values, selection, selectionArgs);
                } catch (Exception e) {
                    Log.d(TAG, "Exception update e: " + e.getMessage());
                }
                break;
            default:
                throw new IllegalArgumentException("Unsupported Uri: " + uri);
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
