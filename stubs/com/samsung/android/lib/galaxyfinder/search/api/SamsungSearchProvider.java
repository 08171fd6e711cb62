// Stand-in for the phone search app's SDK (galaxyfinder): a provider that answers search queries with its items.
package com.samsung.android.lib.galaxyfinder.search.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.CancellationSignal;

import oe.a_2;
import searchitem.SimpleSearchItem;

public abstract class SamsungSearchProvider extends ContentProvider {
    /** Columns of the cursor that query returns, one row per result item. */
    public static final String[] COLUMNS = {"_id", "title", "subtitle", "category", "intent_uri"};

    public abstract Icon getModuleIcon();

    public abstract String getModuleLabel();

    public abstract a_2 getSearchResult(String query, int limit, CancellationSignal cancellationSignal);

    public abstract Intent makeInAppSearchIntent();

    public abstract Intent makeAppLaunchIntent();

    /**
     * The query text is the uri's last path segment (or the first selection argument), the limit
     * its "limit" parameter.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String query = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : uri.getLastPathSegment();
        String limitParam = uri.getQueryParameter("limit");
        int limit = limitParam != null ? Integer.parseInt(limitParam) : -1;
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        a_2 result = getSearchResult(query, limit, new CancellationSignal());
        if (result != null) {
            for (SimpleSearchItem item : result.getItems()) {
                if (limit >= 0 && cursor.getCount() >= limit) {
                    break;
                }
                cursor.addRow(new Object[] {item.id, item.title, item.subtitle, item.category,
                        item.action != null ? item.action.toUri() : null});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
