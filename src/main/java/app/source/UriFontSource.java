/*
 * Font source backed by a Context and a Uri. Each getName call asks FontLoader.load afresh and
 * caches nothing.
 */
package app.source;

import android.content.Context;
import android.net.Uri;

public class UriFontSource
    extends FontSource {
    public Context context;
    public Uri uri;

    public UriFontSource(FontSource fontSource, Context context, Uri uri) {
        super(fontSource);
        this.context = context;
        this.uri = uri;
    }

    @Override public String getName() {
        return FontLoader.load(this.context, this.uri);
    }
}
