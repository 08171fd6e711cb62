package app.source;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** Names a font file by its URI: the provider's display name, else the URI's last segment. */
public abstract class FontLoader {
    public static String load(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a provider URI (a file: URI, or no such provider): fall back to the path
        }
        return uri.getLastPathSegment();
    }
}
