/*
 * Abstract named font source that can point to a parent source; create builds a URI-backed source
 * with no parent.
 */
package app.source;

import android.content.Context;
import android.net.Uri;

public abstract class FontSource {
    public final FontSource parent;

    public FontSource(FontSource fontSource) {
        this.parent = fontSource;
    }

    public static FontSource create(Context context, Uri uri) {
        return new UriFontSource(null, context, uri);
    }

    public abstract String getName();
}
